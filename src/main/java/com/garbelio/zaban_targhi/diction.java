/*
 * Runs one Android screen made of a coloured header, a fragment area and a four-tab bottom bar,
 * all built in code once the first layout pass has given the window a size. The lifecycle
 * callbacks keep the static mostCurrent and processBA in step and pass each stage on as a named
 * event. The order is onCreate, then WaitForLayout polling, then afterFirstLayout, which raises
 * globals before activity_create, so _globals has created the view wrappers before
 * _activity_create initializes and places them. Tab taps recolour the bar and swap fragments
 * through _loadfragment, which records _currentfragment to choose an animation. A long press on
 * the header icon or the logo opens a confirm dialog whose handler deletes downloaded files and
 * their marker files, then finishes the screen.
 */
package com.garbelio.zaban_targhi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import com.sylavio.fragments.Amir_Fragment;
import com.sylavio.fragments.Amir_FragmentManager;
import com.sylavio.fragments.Amir_FragmentTransaction;

import de.amberhome.materialdialogs.MaterialDialogBuilderWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;

import hossein.wrapper.b4a.SweetAlertDialogWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Most members are static so that the event handlers, which are static, can reach the live
 * instance only through mostCurrent. Instance fields hold the views built for one creation; static
 * fields outlive the instance and are shared by every later one in the process.
 */
public class diction extends FragmentActivity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. Every static
	 * handler below reads views through it, so they expect an instance to be current.
	 */
	public static diction mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true by WaitForLayout just before it calls
	 * afterFirstLayout. It stops a second pending WaitForLayout from running the setup again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first afterFirstLayout in this process has raised activity_create; it is
	 * passed on as the first-time flag and then cleared for good.
	 */
	static boolean isFirst = true;
	private static boolean processGlobalsRun;
	BALayout layout;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created on the first addMenuItem call; while it stays null, onCreateOptionsMenu returns
     * false and the activity shows no options menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes that
     * instance, so at most one stays alive; onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent pointing at this instance.
     */
    public static boolean dontPause;
    /**
     * Built by the first onCreate in the process and reused by every later instance, so state kept
     * through it survives recreation of the activity.
     */
    public static BA processBA;
    /**
     * Caches whether an activity_keypress sub exists; null means the lookup has not been done yet,
     * and after the first key it never changes.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Index from 1 to 4 of the fragment last committed by _loadfragment; _process_globals sets it
     * to 0, which means nothing has been loaded yet.
     */
    public static int _currentfragment;
public Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _fragmentholder = null;
public anywheresoftware.b4a.objects.PanelWrapper _pan_nav = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_nav = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_nav1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_nav2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_nav3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_toz_riz1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_toz_riz2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_toz_riz3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_toz_riz4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pan_bala = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_onvan = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _logoview = null;
/**
 * Time of the last ACTION_DOWN on the header icon or the logo, in the milliseconds returned by
 * DateTime.getNow; both touch handlers share it.
 */
public static long _lasttouchtime = 0L;
/**
 * Hold time a press must exceed before release opens a delete dialog; _globals sets it to 4000
 * milliseconds on every creation.
 */
public static long _touchdelaytime = 0L;
public static int _int_ime = 0;
public B4XViewWrapper.XUI _xui = null;
public hossein.wrapper.b4a.SweetAlertDialogWrapper _alertdialog = null;
public static int _int_ser_cs = 0;
public static String _s1_ser_cs = "";
public anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
public com.garbelio.zaban_targhi.main _main = null;
public com.garbelio.zaban_targhi.sabtnam _sabtnam = null;
public com.garbelio.zaban_targhi.forget _forget = null;
public com.garbelio.zaban_targhi.player_offline _player_offline = null;
public com.garbelio.zaban_targhi.adress_map _adress_map = null;
public com.garbelio.zaban_targhi.app_security _app_security = null;
public com.garbelio.zaban_targhi.changefontbylabelsize _changefontbylabelsize = null;
public com.garbelio.zaban_targhi.clasha _clasha = null;
public com.garbelio.zaban_targhi.diction_word _diction_word = null;
public com.garbelio.zaban_targhi.ertebat _ertebat = null;
public com.garbelio.zaban_targhi.firebasemessaging _firebasemessaging = null;
public com.garbelio.zaban_targhi.func _func = null;
public com.garbelio.zaban_targhi.kif_pool _kif_pool = null;
public com.garbelio.zaban_targhi.kif_pool_show _kif_pool_show = null;
public com.garbelio.zaban_targhi.media _media = null;
public com.garbelio.zaban_targhi.menu _menu = null;
public com.garbelio.zaban_targhi.moarefi _moarefi = null;
public com.garbelio.zaban_targhi.notific _notific = null;
public com.garbelio.zaban_targhi.pakhsh _pakhsh = null;
public com.garbelio.zaban_targhi.profile _profile = null;
public com.garbelio.zaban_targhi.savabegh _savabegh = null;
public com.garbelio.zaban_targhi.shartasli _shartasli = null;
public com.garbelio.zaban_targhi.starter _starter = null;
public com.garbelio.zaban_targhi.tanzimat _tanzimat = null;
public com.garbelio.zaban_targhi.toastshow _toastshow = null;
public com.garbelio.zaban_targhi.zir_magmoe _zir_magmoe = null;
public com.garbelio.zaban_targhi.zir_magmoe1 _zir_magmoe1 = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mostCurrent = this;
        // Only the first creation in the process builds processBA and sets the device scale. Any
        // later creation instead finishes a surviving earlier instance other than itself.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "com.garbelio.zaban_targhi",
                    "com.garbelio.zaban_targhi.diction")).loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            WeakReference<Activity> previousOne = diction.previousOne;
            if (previousOne != null) {
                Activity activity = previousOne.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (diction).");
                    activity.finish();
                }
            }
        }
        // The screen counts as paused until afterFirstLayout has raised activity_create and then
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature before any content is set, so these window settings have
        // to stay ahead of setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the previous instance's activity context; afterFirstLayout installs a fresh one
        // once the views can be sized.
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        // Cleared so that the WaitForLayout created next is able to run the setup for this
        // instance.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // waitForLayout is handed to the helper as well; only when the call returns true is it
        // also posted here to run after 5 ms.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once per instance, after WaitForLayout sees a measured layout. It builds the activity
     * context, runs the process and instance globals, raises activity_create and then
     * activity_resume.
     */
    private void afterFirstLayout() {
        // A newer instance may have been created before the posted runnable ran; the stale one
        // then stops here without building anything.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, diction.processBA, "com.garbelio.zaban_targhi", "com.garbelio.zaban_targhi.diction");
        diction.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(diction.processBA)) {
            if (isFirst) {
                diction.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            BA processBA = diction.processBA;
            processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.zaban_targhi.diction", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must come first, then instance globals, because _activity_create expects
        // the wrappers made in _globals to exist already.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (diction) Create, isFirst = " + isFirst + " **");
        diction.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // The create event runs application code that can pause or replace this instance, so
        // mostCurrent is checked again before resuming.
        if (this != mostCurrent) {
            return;
        }
        diction.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (diction) Resume **");
        diction.processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection; if the call fails, the exception is only
        // printed and the menu keeps its current state.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // A repeated item is added again, so the menu would show it twice.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {
        super.onCreateOptionsMenu(menu1);
        try {
            // The home button is enabled only when a handler for activity_actionbarhomeclick
            // exists; if the reflective call fails, the stack trace is printed and menu building
            // goes on.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the whole menu, and the stored menuItems are then
        // not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu1})) {
            return true;
        }
        ArrayList<B4AMenuItem> menuItems = this.menuItems;
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem item : menuItems) {
            MenuItem item1 = menu1.add(item.title);
            if (item.drawable != null) {
                item1.setIcon(item.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so a bar item is shown in
                    // the action bar only when it has room.
                    if (item.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(item1, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lower-cased with BA.cul, and a click raises that name with _click
            // appended, for example save_click.
            item1.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar home button; its press is consumed and raised as
        // activity_actionbarhomeclick.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu1) {
        super.onPrepareOptionsMenu(menu1);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu1});
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The event is raised only when a handler for it exists, so the focus change costs nothing
        // otherwise.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return diction.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        // A hook that consumes the key ends handling; otherwise the key goes to activity_keypress
        // if that sub exists, and to the platform if not.
        if (processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // From API 18 on, Back is posted to the handler and reported as handled at once, so
            // the event runs after onKeyDown has returned; other keys run right away.
            if (kc == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = kc;
                BA.handler.post(delayed);
                return true;
            }
            // runDirectly returns false only when the handler returns false for a key other than
            // Back; then the platform handles the key.
            if (new HandleKeyDelayed().runDirectly(kc)) {
                return true;
            }
        }
        return super.onKeyDown(kc, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            // A null result counts as handled, so the platform sees the key-up only when the
            // handler returns false.
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it rather than the one that
        // started the activity.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause before the first layout
        // raises no event.
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        // With dontPause set, only the log text changes here; the pause event below is still
        // raised.
        if (!dontPause) {
            BA.LogInfo("** Activity (diction) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (diction) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        // Only a real pause marks processBA paused and clears mostCurrent; static handlers that
        // run after this expect a current instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance that pauses without finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // activityBA exists only after afterFirstLayout. On the first resume afterFirstLayout
        // raises activity_resume itself; later resumes post a ResumeMessage instead.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // processBA is given the result before the hook, and the hook receives only the request
        // and result codes, not the intent.
        processBA.onActivityResult(requestCode, resultCode, intent);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permissions and grantResults are paired by index, and each pair raises its own event. A
        // result of 0 is PackageManager.PERMISSION_GRANTED, so the second argument is true only
        // for a granted permission.
        for (int i = 0; i < permissions.length; i++) {
            Object[] args = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

 /**
  * Calls initializeProcessGlobals on the package's main class through reflection. Any failure,
  * such as that class lacking the method, is rethrown as a RuntimeException.
  */
 public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
            }
/**
 * Builds the whole screen in code for each new instance: header, subtitle, bottom bar and fragment
 * area, then shows fragment 1.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
File.WriteString(File.getDirInternal(),"whate_act_taraghi","2");
// The database asset is copied only when no copy exists yet, so a copy already in internal storage
// is kept as it is on later launches.
if (!File.Exists(File.getDirInternal(),"taraghidic_db.db")) { 
File.Copy(File.getDirAssets(),"taraghidic_db.db",File.getDirInternal(),"taraghidic_db.db");
 };
diction.mostCurrent._pan_bala.Initialize(diction.mostCurrent.activityBA,"");
// The header spans the full width and is 110dip tall; the fragment area below starts at the same
// 110dip.
diction.mostCurrent._activity.AddView((android.view.View)(diction.mostCurrent._pan_bala.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),diction.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)));
// menu._w_rang holds the theme colour as text; it is parsed as a double and cast to int, so
// "-14601147" gives the ARGB int -14601147.
diction.mostCurrent._pan_bala.setColor((int)(Double.parseDouble(com.garbelio.zaban_targhi.menu._w_rang)));
diction.mostCurrent._lb_onvan.Initialize(diction.mostCurrent.activityBA,"lb_onvan");
// The icon label is a 65dip square placed 15dip from the left and 10dip from the top of the
// header.
diction.mostCurrent._pan_bala.AddView((android.view.View)(diction.mostCurrent._lb_onvan.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon.png").getObject()));
diction.mostCurrent._lb_onvan.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
// The field is reused. _build_nav initializes it again for the Home caption, so after create it
// refers to that bottom-bar label. The header label keeps only its view, and later colour changes
// on this field reach the Home caption.
diction.mostCurrent._lab_toz_riz1 = new anywheresoftware.b4a.objects.LabelWrapper();
diction.mostCurrent._lab_toz_riz1.Initialize(diction.mostCurrent.activityBA,"");
// This title starts 90dip from the left and is 100%x minus 180dip wide, so it leaves 90dip on each
// side. On a 360-pixel-wide screen at density 1 it covers x from 90 to 270.
diction.mostCurrent._pan_bala.AddView((android.view.View)(diction.mostCurrent._lab_toz_riz1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),diction.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
diction.mostCurrent._lab_toz_riz1.setText(BA.ObjectToCharSequence("T-Coding"));
diction.mostCurrent._lab_toz_riz1.setTypeface(TypefaceWrapper.CreateNew(com.garbelio.zaban_targhi.main._appfont.getObject(),TypefaceWrapper.STYLE_BOLD));
diction.mostCurrent._lab_toz_riz1.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
changefontbylabelsize._setlabelfontsize(diction.mostCurrent.activityBA,diction.mostCurrent._lab_toz_riz1,35);
diction.mostCurrent._lab_toz_riz1.setTextColor(Colors.White);
diction.mostCurrent._logoview.Initialize(diction.mostCurrent.activityBA,"");
// The logo's left edge is 100%x minus 15dip minus 65dip, which mirrors the icon's 15dip margin on
// the right; at 360 pixels and density 1 it spans 280 to 345.
diction.mostCurrent._pan_bala.AddView((android.view.View)(diction.mostCurrent._logoview.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),diction.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
diction.mostCurrent._logoview.setGravity(Gravity.FILL);
anywheresoftware.b4a.objects.B4XViewWrapper _img = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(diction.mostCurrent._logoview.getObject()));
// The bitmap is loaded at the logo's own size, then rounded with a 1000dip radius, far more than
// the 65dip view, which gives fully rounded ends; border width is 0.
_img.SetBitmap((android.graphics.Bitmap)(_createroundedbitmap(B4XViewWrapper.XUI.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo_borideh.jpeg",diction.mostCurrent._logoview.getWidth(),diction.mostCurrent._logoview.getHeight(),false),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (-1316949)).getObject()));
anywheresoftware.b4a.agraham.reflection.Reflection _ref1 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref1.Target = diction.mostCurrent._lb_onvan.getObject();
// Registers btnTest_Touch for the icon label; _btntest_touch below has the matching touch
// signature. The logo gets btnTest_Touch1 in the same way.
_ref1.SetOnTouchListener(processBA,"btnTest_Touch");
anywheresoftware.b4a.agraham.reflection.Reflection _ref2 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref2.Target = diction.mostCurrent._logoview.getObject();
_ref2.SetOnTouchListener(processBA,"btnTest_Touch1");
anywheresoftware.b4a.objects.LabelWrapper _lb_dis = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_dis.Initialize(diction.mostCurrent.activityBA,"");
// The subtitle's top is the icon's top plus its height plus 3dip, that is 10 + 65 + 3 = 78dip, and
// with its 32dip height it ends at 110dip, the bottom of the header.
diction.mostCurrent._pan_bala.AddView((android.view.View)(_lb_dis.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),diction.mostCurrent.activityBA),(int) (diction.mostCurrent._lb_onvan.getTop()+diction.mostCurrent._lb_onvan.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),diction.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_lb_dis.setText(BA.ObjectToCharSequence("A Dictionary of  T-Coding by Dr. Sam Example"));
_lb_dis.setTypeface(TypefaceWrapper.CreateNew(com.garbelio.zaban_targhi.main._appfont.getObject(),TypefaceWrapper.STYLE_BOLD));
_lb_dis.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
changefontbylabelsize._setlabelfontsize(diction.mostCurrent.activityBA,_lb_dis,16);
_lb_dis.setTextColor(Colors.White);
// The bottom bar is built before the fragment area, and _build_nav initializes _lab_toz_riz1 again
// for the Home caption.
_build_nav();
diction.mostCurrent._fragmentholder.Initialize(diction.mostCurrent.activityBA,"");
// The fragment area fills the space between header and bar: its height is 100%y minus 56dip minus
// 110dip, so a 640-pixel screen at density 1 gives 474 pixels.
diction.mostCurrent._activity.AddView((android.view.View)(diction.mostCurrent._fragmentholder.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),diction.mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),diction.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))));
diction.mostCurrent._fragmentholder.setColor(Colors.RGB((int) (248),(int) (248),(int) (248)));
com.sylavio.fragments.Amir_FragmentTransaction _fm = new com.sylavio.fragments.Amir_FragmentTransaction();
_fm.Initialize(diction.mostCurrent.activityBA);
// A fragment container needs a view id, so the holder is given one before any fragment is placed
// in it.
_fm.GenerateViewId(diction.mostCurrent._fragmentholder.getObject());
// The first load is not animated, and since _animate is false the same-index check in
// _loadfragment cannot skip it.
_loadfragment((int) (1),false);
return "";
}
/**
 * Hands each key to the top fragment. It returns true on every path: when the fragment handles the
 * key, when it does not, and when the lookup throws.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
Amir_FragmentManager _fm = new Amir_FragmentManager();
_fm.Initialize(mostCurrent.activityBA);
// The last entry in this list is treated as the fragment on top. With an empty list Get receives
// -1, and the resulting exception is caught below.
List _fragments = (List) AbsObjectWrapper.ConvertToWrapper(new List(), _fm.getFragments());
try {
// forwards the key to the fragment on top
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _fragments.Get(_fragments.getSize()-1));
// Reads the top fragment's field named ba and raises frag_onkey on it with the key code, 0 and
// Null. Only a result equal to true returns early.
Object _result = _jo.GetFieldJO("ba").RunMethod("raiseEvent",new Object[]{Common.Null,"frag_onKey".toLowerCase(),new Object[]{_keycode,0,Common.Null}});
if (_result != null && _result.equals(true)) { 
return true;};
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("319529759",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return true;
}
/**
 * Tracks one press on the header icon label: ACTION_DOWN records the time, and ACTION_UP inside
 * the view after a long hold opens the delete dialog. ACTION_MOVE maps to case 1 and does nothing.
 */
public static boolean  _btntest_touch(Object _sender,int _action,float _x,float _y,Object _motionevent) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _touchedview = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (View)(Common.Sender(diction.mostCurrent.activityBA)));
switch (BA.switchObjectToInt(_action,ActivityWrapper.ACTION_DOWN,ActivityWrapper.ACTION_MOVE,ActivityWrapper.ACTION_UP)) {
case 0: {
_lasttouchtime = DateTime.getNow();
 break; }
case 2: {
// A release counts only strictly inside the view's bounds; a finger lifted on the edge or outside
// does nothing.
if (_x>0 && _x<_touchedview.getWidth() && _y>0 && _y<_touchedview.getHeight()) { 
// a press held longer than _touchdelaytime asks to delete the dictionary files
if (DateTime.getNow()-_lasttouchtime>_touchdelaytime) { 
// The event prefix p2 ties the dialog's buttons to _p2_confirmclick and _p2_cancleclick below.
diction.mostCurrent._alertdialog.Initialize(processBA,"p2",3,diction.mostCurrent._ref.GetActivity(processBA));
diction.mostCurrent._alertdialog.TitleText("\u062d\u0630\u0641 \u06a9\u0631\u062f\u0646");
diction.mostCurrent._alertdialog.ContentText("\u0622\u06cc\u0627 \u0645\u06cc\u062e\u0648\u0627\u0647\u06cc\u062f \u0641\u0627\u06cc\u0644 \u0647\u0627\u06cc \u0645\u0631\u0628\u0648\u0637\u0647 \u0631\u0627 \u062d\u0630\u0641 \u06a9\u0646\u06cc\u062f.");
diction.mostCurrent._alertdialog.ConfirmText("\u062d\u0630\u0641 \u0645\u06cc\u06a9\u0646\u0645");
diction.mostCurrent._alertdialog.CancelText("\u0628\u0627\u0632\u06af\u0634\u062a");
diction.mostCurrent._alertdialog.Show();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("318350101","Button Click",0);
 };
 };
 break; }
}
;
return true;
}
/**
 * Same press logic as _btntest_touch, but for the logo; it shares _lasttouchtime with it and opens
 * a dialog with the p21 prefix.
 */
public static boolean  _btntest_touch1(Object _sender,int _action,float _x,float _y,Object _motionevent) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _touchedview = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (View)(Common.Sender(diction.mostCurrent.activityBA)));
switch (BA.switchObjectToInt(_action,ActivityWrapper.ACTION_DOWN,ActivityWrapper.ACTION_MOVE,ActivityWrapper.ACTION_UP)) {
case 0: {
_lasttouchtime = DateTime.getNow();
 break; }
case 2: {
if (_x>0 && _x<_touchedview.getWidth() && _y>0 && _y<_touchedview.getHeight()) { 
// a press held longer than _touchdelaytime asks to delete the sound files
if (DateTime.getNow()-_lasttouchtime>_touchdelaytime) { 
// The prefix p21 routes the buttons to _p21_confirmclick and _p21_cancleclick, which delete the
// sound files rather than the dictionary.
diction.mostCurrent._alertdialog.Initialize(processBA,"p21",3,diction.mostCurrent._ref.GetActivity(processBA));
diction.mostCurrent._alertdialog.TitleText("\u062d\u0630\u0641 \u06a9\u0631\u062f\u0646");
diction.mostCurrent._alertdialog.ContentText("\u0622\u06cc\u0627 \u0645\u06cc\u062e\u0648\u0627\u0647\u06cc\u062f \u0641\u0627\u06cc\u0644 \u0647\u0627\u06cc \u0645\u0631\u0628\u0648\u0637\u0647 \u0631\u0627 \u062d\u0630\u0641 \u06a9\u0646\u06cc\u062f.");
diction.mostCurrent._alertdialog.ConfirmText("\u062d\u0630\u0641 \u0645\u06cc\u06a9\u0646\u0645");
diction.mostCurrent._alertdialog.CancelText("\u0628\u0627\u0632\u06af\u0634\u062a");
diction.mostCurrent._alertdialog.Show();
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("318415637","Button Click",0);
 };
 };
 break; }
}
;
return true;
}
/**
 * Returns a new bitmap the size of _bmp. The full rect is filled in _bordercolor inside a rounded
 * clip of radius _r, then _bmp is drawn into a rect inset by _borderwidth with radius _r minus 0.7
 * times _borderwidth. For example, border 4 and radius 20 give an inset of 4 and an inner radius
 * of 17.2.
 */
public static B4XViewWrapper.B4XBitmapWrapper  _createroundedbitmap(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp,float _r,int _borderwidth,int _bordercolor) throws Exception{
anywheresoftware.b4a.objects.B4XCanvas _c = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p1 = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XPath _path = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r2 = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _b = null;
_c = new anywheresoftware.b4a.objects.B4XCanvas();
_p1 = B4XViewWrapper.XUI.CreatePanel(processBA,"");
// The panel is sized to the bitmap, so the canvas target rect matches the source image one to one.
_p1.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_bmp.getWidth()),(int) (_bmp.getHeight()));
_c.Initialize(_p1);
_path = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
_path.InitializeRoundedRect(_c.getTargetRect(),_r);
_c.ClipPath(_path);
// The filled rect leaves border colour only in the ring outside the inner rect; with a border of 0
// it shows only where the bitmap is transparent.
_c.DrawRect(_c.getTargetRect(),_bordercolor,true,(float) (_borderwidth));
// The outer clip has to be removed before the inner path is clipped, or the second clip would be
// bounded by the first.
_c.RemoveClip();
_r2 = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
_r2.Initialize((float) (_borderwidth),(float) (_borderwidth),_c.getTargetRect().getWidth()-_borderwidth,_c.getTargetRect().getHeight()-_borderwidth);
_path.InitializeRoundedRect(_r2,(float) (_r-_borderwidth*0.7));
_c.ClipPath(_path);
_c.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),_r2);
_c.RemoveClip();
// The canvas is invalidated before CreateBitmap and released only afterwards, so the returned
// bitmap stays usable once the canvas is gone.
_c.Invalidate();
_b = _c.CreateBitmap();
_c.Release();
return _b;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _fini() throws Exception{
// Finishes whichever instance mostCurrent points to when this runs.
diction.mostCurrent._activity.Finish();
return "";
}
/**
 * Reached through CallSubDelayed from the confirm handlers, so the deleting progress dialog is
 * shown before it is hidden and the screen is closed.
 */
public static String  _fini1() throws Exception{
Common.ProgressDialogHide();
_fini();
return "";
}
/**
 * Recreates every view wrapper and the dialog for the new instance, so no view from an earlier
 * instance is reused; it also resets the touch timing.
 */
public static String  _globals() throws Exception{
mostCurrent._fragmentholder = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pan_nav = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lab_nav = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lab_nav1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lab_nav2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lab_nav3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lab_toz_riz1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lab_toz_riz2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lab_toz_riz3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lab_toz_riz4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pan_bala = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lb_onvan = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._logoview = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._xui = new B4XViewWrapper.XUI();
mostCurrent._alertdialog = new hossein.wrapper.b4a.SweetAlertDialogWrapper();
mostCurrent._ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_lasttouchtime = (long) (0);
// The 4000 here is the hold threshold in milliseconds that both touch handlers compare against.
_touchdelaytime = (long) (4000);
return "";
}
/**
 * Runs deleteRecursive through reflection on the context object, which here is this activity, so
 * the deleteRecursive method below does the work.
 */
public static String  _deletefolder(String _folderpath) throws Exception{
JavaObject _jo = new JavaObject();
_jo.InitializeContext(processBA);
_jo.RunMethod("deleteRecursive",new Object[]{(Object)(_folderpath)});
return "";
}
/**
 * Applies the tab colour, resizes the label's font to fit through changefontbylabelsize and
 * centres the text; tab handlers use 35 for the selected icon and 25 for the others.
 */
public static String  _lab_color_font(anywheresoftware.b4a.objects.LabelWrapper _lab,int _rang,int _font_size) throws Exception{
_lab.setTextColor(_rang);
changefontbylabelsize._setlabelfontsize(diction.mostCurrent.activityBA,_lab,_font_size);
_lab.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Replaces the content of _fragmentholder with a new fragment for tabs 1 to 4 and records the
 * index in _currentfragment.
 */
public static String  _loadfragment(int _index,boolean _animate) throws Exception{
com.sylavio.fragments.Amir_Fragment _fragf = null;
com.sylavio.fragments.Amir_FragmentTransaction _fm = null;
// Only an animated request for the tab already shown is skipped, so tapping the current tab does
// nothing, while a non-animated load always goes ahead.
if (_animate && _index==_currentfragment) { 
return "";};
_fragf = new com.sylavio.fragments.Amir_Fragment();
_fm = new com.sylavio.fragments.Amir_FragmentTransaction();
_fm.Initialize(mostCurrent.activityBA);
// switchObjectToInt gives the position of _index in the list, so index 1 becomes case 0, 2 becomes
// 1, 3 becomes 2 and 4 becomes 3.
switch (BA.switchObjectToInt(_index,(int) (1),(int) (2),(int) (3),(int) (4))) {
case 0: {
com.garbelio.zaban_targhi.dicasli_frag _dicasli = new com.garbelio.zaban_targhi.dicasli_frag();
_dicasli._initialize(mostCurrent.activityBA);
_fragf = _dicasli._fragment;
 break; }
case 1: {
com.garbelio.zaban_targhi.dicres_frag _dicres = new com.garbelio.zaban_targhi.dicres_frag();
_dicres._initialize(mostCurrent.activityBA);
_fragf = _dicres._fragment;
 break; }
case 2: {
com.garbelio.zaban_targhi.dicfav_frag _dicfav = new com.garbelio.zaban_targhi.dicfav_frag();
_dicfav._initialize(mostCurrent.activityBA);
_fragf = _dicfav._fragment;
 break; }
case 3: {
com.garbelio.zaban_targhi.dicword_frag _dicword = new com.garbelio.zaban_targhi.dicword_frag();
_dicword._initialize(mostCurrent.activityBA);
_fragf = _dicword._fragment;
 break; }
}
;
// _customanimation reads _currentfragment before it is updated below, so it sees the tab being
// left.
if (_animate) { 
_customanimation(_fm,_index,_currentfragment);
 }else {
_fm.setTransition(0);
 };
_fm.Replace3(mostCurrent._fragmentholder.getObject(),_fragf.getObject());
_fm.Commit();
// Updated only after Commit, so the next call compares against the tab just committed.
_currentfragment = _index;
return "";
}
public static String  _p21_cancleclick() throws Exception{
mostCurrent._alertdialog.Dismiss();
return "";
}
/**
 * Deletes the sound folder, its id file and its marker, shows a progress dialog and then closes
 * the screen through fini1. If anything throws, a toast and a log entry replace the closing; files
 * deleted before the failure stay deleted.
 */
public static String  _p21_confirmclick() throws Exception{
try {
diction.mostCurrent._alertdialog.Dismiss();
_deletefolder(File.getDirInternal()+"/zabanapp/sound_db");
File.Delete(File.getDirInternal(),"id_download_dic1.stg");
// the marker too: dicword_frag trusts it and then never offers the sound download again
File.Delete(File.getDirInternal(),"zaban_taraghi_mozasouby");
Common.ProgressDialogShow2(diction.mostCurrent.activityBA,BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u062d\u0630\u0641 \u06a9\u0631\u062f\u0646"),false);
// CallSubDelayed queues fini1 instead of calling it, so the progress dialog shown above can appear
// before the activity finishes.
Common.CallSubDelayed(processBA,getObject(),"fini1");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
toastshow._showtoastbottom(diction.mostCurrent.activityBA,"\u0645\u0634\u06a9\u0644 \u062f\u0631 \u062d\u0630\u0641 \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u0627\u0633\u062a.\u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627\u0634\u06cc\u062f",true);
anywheresoftware.b4a.keywords.Common.LogImpl("318546702",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(diction.mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _p2_cancleclick() throws Exception{
mostCurrent._alertdialog.Dismiss();
return "";
}
/**
 * Deletes the downloaded dictionary folder, whose path is stored in the list file
 * zaban_taraghi_dics_pn, along with its id and marker files, and then closes the screen through
 * fini1.
 */
public static String  _p2_confirmclick() throws Exception{
try {
anywheresoftware.b4a.objects.collections.List _dic_pn = null;
String _dic_path = "";
diction.mostCurrent._alertdialog.Dismiss();
_dic_pn = File.ReadList(File.getDirInternal(),"zaban_taraghi_dics_pn");
// The first two lines of the list are joined with a slash, so ["/data/a", "dic"] gives
// "/data/a/dic". A list with fewer than two lines throws, and the catch shows the toast.
_dic_path = BA.ObjectToString(_dic_pn.Get((int) (0)))+"/"+BA.ObjectToString(_dic_pn.Get((int) (1)));
_deletefolder(_dic_path);
File.Delete(File.getDirInternal(),"id_download_dic.stg");
// the marker too: dicasli_frag opens the deleted database while it is there, instead of offering the download again
File.Delete(File.getDirInternal(),"zaban_taraghi_modiclh");
Common.ProgressDialogShow2(diction.mostCurrent.activityBA,BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u062d\u0630\u0641 \u06a9\u0631\u062f\u0646"),false);
Common.CallSubDelayed(processBA,getObject(),"fini1");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
toastshow._showtoastbottom(diction.mostCurrent.activityBA,"\u0645\u0634\u06a9\u0644 \u062f\u0631 \u062d\u0630\u0641 \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u0627\u0633\u062a.\u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627\u0634\u06cc\u062f",true);
anywheresoftware.b4a.keywords.Common.LogImpl("318481167",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(diction.mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Builds the 56dip bottom bar with four tab panels, each holding an icon label on top and a
 * caption under it; tab 1 starts out coloured as selected.
 */
public static String  _build_nav() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pan_nav1 = null;
anywheresoftware.b4a.objects.PanelWrapper _pan_nav2 = null;
anywheresoftware.b4a.objects.PanelWrapper _pan_nav3 = null;
anywheresoftware.b4a.objects.PanelWrapper _pan_nav4 = null;
diction.mostCurrent._pan_nav.Initialize(diction.mostCurrent.activityBA,"");
// The bar's top is 100%y minus 56dip, which sits right under the fragment area placed in
// _activity_create.
diction.mostCurrent._activity.AddView((android.view.View)(diction.mostCurrent._pan_nav.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),diction.mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),diction.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
diction.mostCurrent._pan_nav.setColor(Colors.White);
_pan_nav1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pan_nav2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pan_nav3 = new anywheresoftware.b4a.objects.PanelWrapper();
_pan_nav4 = new anywheresoftware.b4a.objects.PanelWrapper();
_pan_nav1.Initialize(diction.mostCurrent.activityBA,"pan_nav1");
// The panels are 20%x wide at 4, 28, 52 and 76%x, a 24%x step that leaves 4%x gaps; each is 32 +
// 23 = 55dip tall inside the 56dip bar.
diction.mostCurrent._pan_nav.AddView((android.view.View)(_pan_nav1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (4),diction.mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),diction.mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (23))));
// Each tab panel gets a click effect, and its event name, such as pan_nav1, matches the
// _pan_nav1_click handler below.
new AppCompatBase().SetClickEffect(diction.mostCurrent.activityBA,_pan_nav1.getObject(),false);
diction.mostCurrent._lab_nav.Initialize(diction.mostCurrent.activityBA,"lab_nav");
_pan_nav1.AddView((android.view.View)(diction.mostCurrent._lab_nav.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),diction.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
diction.mostCurrent._lab_nav.setTypeface(com.garbelio.zaban_targhi.main._iconfont.getObject());
diction.mostCurrent._lab_nav.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe88a)))));
diction.mostCurrent._lab_nav.setTypeface(TypefaceWrapper.getMATERIALICONS());
// Tab 1's icon starts at size 30 in the theme colour, while tabs 2 to 4 start at 25 in -14601147.
changefontbylabelsize._setlabelfontsize(diction.mostCurrent.activityBA,diction.mostCurrent._lab_nav,30);
diction.mostCurrent._lab_nav.setTextColor((int)(Double.parseDouble(com.garbelio.zaban_targhi.menu._w_rang)));
diction.mostCurrent._lab_nav.setGravity(Bit.Or(Gravity.CENTER,Gravity.TOP));
diction.mostCurrent._lab_toz_riz1.Initialize(diction.mostCurrent.activityBA,"");
// Captions start at 33dip and are 20dip tall, ending at 53dip, just under the 32dip icon label and
// inside the 55dip panel.
_pan_nav1.AddView((android.view.View)(diction.mostCurrent._lab_toz_riz1.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (33)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),diction.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
diction.mostCurrent._lab_toz_riz1.setText(BA.ObjectToCharSequence("Home"));
diction.mostCurrent._lab_toz_riz1.setTypeface(TypefaceWrapper.CreateNew(com.garbelio.zaban_targhi.main._appfont.getObject(),TypefaceWrapper.STYLE_BOLD));
diction.mostCurrent._lab_toz_riz1.setGravity(Bit.Or(Gravity.CENTER,Gravity.BOTTOM));
changefontbylabelsize._setlabelfontsize(diction.mostCurrent.activityBA,diction.mostCurrent._lab_toz_riz1,16);
diction.mostCurrent._lab_toz_riz1.setTextColor((int)(Double.parseDouble(com.garbelio.zaban_targhi.menu._w_rang)));
_pan_nav2.Initialize(diction.mostCurrent.activityBA,"pan_nav2");
diction.mostCurrent._pan_nav.AddView((android.view.View)(_pan_nav2.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (28),diction.mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),diction.mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (23))));
new AppCompatBase().SetClickEffect(diction.mostCurrent.activityBA,_pan_nav2.getObject(),false);
diction.mostCurrent._lab_nav1.Initialize(diction.mostCurrent.activityBA,"lab_nav1");
_pan_nav2.AddView((android.view.View)(diction.mostCurrent._lab_nav1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),diction.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
diction.mostCurrent._lab_nav1.setTypeface(com.garbelio.zaban_targhi.main._iconfont.getObject());
diction.mostCurrent._lab_nav1.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe8ba)))));
diction.mostCurrent._lab_nav1.setTypeface(TypefaceWrapper.getMATERIALICONS());
changefontbylabelsize._setlabelfontsize(diction.mostCurrent.activityBA,diction.mostCurrent._lab_nav1,25);
diction.mostCurrent._lab_nav1.setTextColor(-14601147);
diction.mostCurrent._lab_nav1.setGravity(Bit.Or(Gravity.CENTER,Gravity.TOP));
diction.mostCurrent._lab_toz_riz2.Initialize(diction.mostCurrent.activityBA,"");
_pan_nav2.AddView((android.view.View)(diction.mostCurrent._lab_toz_riz2.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (33)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),diction.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
diction.mostCurrent._lab_toz_riz2.setText(BA.ObjectToCharSequence("recently"));
diction.mostCurrent._lab_toz_riz2.setTypeface(TypefaceWrapper.CreateNew(com.garbelio.zaban_targhi.main._appfont.getObject(),TypefaceWrapper.STYLE_BOLD));
diction.mostCurrent._lab_toz_riz2.setGravity(Bit.Or(Gravity.CENTER,Gravity.BOTTOM));
changefontbylabelsize._setlabelfontsize(diction.mostCurrent.activityBA,diction.mostCurrent._lab_toz_riz2,16);
diction.mostCurrent._lab_toz_riz2.setTextColor(-14601147);
_pan_nav3.Initialize(diction.mostCurrent.activityBA,"pan_nav3");
diction.mostCurrent._pan_nav.AddView((android.view.View)(_pan_nav3.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (52),diction.mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),diction.mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (23))));
new AppCompatBase().SetClickEffect(diction.mostCurrent.activityBA,_pan_nav3.getObject(),false);
diction.mostCurrent._lab_nav2.Initialize(diction.mostCurrent.activityBA,"lab_nav2");
_pan_nav3.AddView((android.view.View)(diction.mostCurrent._lab_nav2.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),diction.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
diction.mostCurrent._lab_nav2.setTypeface(com.garbelio.zaban_targhi.main._iconfont.getObject());
diction.mostCurrent._lab_nav2.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe87e)))));
diction.mostCurrent._lab_nav2.setTypeface(TypefaceWrapper.getMATERIALICONS());
changefontbylabelsize._setlabelfontsize(diction.mostCurrent.activityBA,diction.mostCurrent._lab_nav2,25);
diction.mostCurrent._lab_nav2.setTextColor(-14601147);
diction.mostCurrent._lab_nav2.setGravity(Bit.Or(Gravity.CENTER,Gravity.TOP));
diction.mostCurrent._lab_toz_riz3.Initialize(diction.mostCurrent.activityBA,"");
_pan_nav3.AddView((android.view.View)(diction.mostCurrent._lab_toz_riz3.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (33)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),diction.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
diction.mostCurrent._lab_toz_riz3.setText(BA.ObjectToCharSequence("favorite"));
diction.mostCurrent._lab_toz_riz3.setTypeface(TypefaceWrapper.CreateNew(com.garbelio.zaban_targhi.main._appfont.getObject(),TypefaceWrapper.STYLE_BOLD));
diction.mostCurrent._lab_toz_riz3.setGravity(Bit.Or(Gravity.CENTER,Gravity.BOTTOM));
changefontbylabelsize._setlabelfontsize(diction.mostCurrent.activityBA,diction.mostCurrent._lab_toz_riz3,16);
diction.mostCurrent._lab_toz_riz3.setTextColor(-14601147);
_pan_nav4.Initialize(diction.mostCurrent.activityBA,"pan_nav4");
diction.mostCurrent._pan_nav.AddView((android.view.View)(_pan_nav4.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (76),diction.mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),diction.mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (23))));
new AppCompatBase().SetClickEffect(diction.mostCurrent.activityBA,_pan_nav4.getObject(),false);
diction.mostCurrent._lab_nav3.Initialize(diction.mostCurrent.activityBA,"lab_nav3");
_pan_nav4.AddView((android.view.View)(diction.mostCurrent._lab_nav3.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),diction.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
diction.mostCurrent._lab_nav3.setTypeface(com.garbelio.zaban_targhi.main._iconfont.getObject());
diction.mostCurrent._lab_nav3.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe1af)))));
diction.mostCurrent._lab_nav3.setTypeface(TypefaceWrapper.getMATERIALICONS());
changefontbylabelsize._setlabelfontsize(diction.mostCurrent.activityBA,diction.mostCurrent._lab_nav3,25);
diction.mostCurrent._lab_nav3.setTextColor(-14601147);
diction.mostCurrent._lab_nav3.setGravity(Bit.Or(Gravity.CENTER,Gravity.TOP));
diction.mostCurrent._lab_toz_riz4.Initialize(diction.mostCurrent.activityBA,"");
_pan_nav4.AddView((android.view.View)(diction.mostCurrent._lab_toz_riz4.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (33)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),diction.mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
diction.mostCurrent._lab_toz_riz4.setText(BA.ObjectToCharSequence("\u0627\u0634\u062a\u0631\u0627\u06a9 \u0647\u0627"));
diction.mostCurrent._lab_toz_riz4.setTypeface(TypefaceWrapper.CreateNew(com.garbelio.zaban_targhi.main._appfont.getObject(),TypefaceWrapper.STYLE_BOLD));
diction.mostCurrent._lab_toz_riz4.setGravity(Bit.Or(Gravity.CENTER,Gravity.BOTTOM));
changefontbylabelsize._setlabelfontsize(diction.mostCurrent.activityBA,diction.mostCurrent._lab_toz_riz4,16);
diction.mostCurrent._lab_toz_riz4.setTextColor(-14601147);
return "";
}
/**
 * Resets the process-wide values; with _currentfragment back to 0, the next _loadfragment counts
 * as the first load.
 */
public static String  _process_globals() throws Exception{
_currentfragment = 0;
_int_ime = (int) (0);
_int_ser_cs = 0;
_s1_ser_cs = "";
return "";
}
/**
 * Puts every icon back to size 25 and every icon and caption to -14601147, so no tab looks
 * selected.
 */
public static String  _tabee() throws Exception{
_lab_color_font(mostCurrent._lab_nav2,-14601147,(int) (25));
_lab_color_font(mostCurrent._lab_nav1,-14601147,(int) (25));
_lab_color_font(mostCurrent._lab_nav,-14601147,(int) (25));
mostCurrent._lab_toz_riz1.setTextColor(-14601147);
mostCurrent._lab_toz_riz2.setTextColor(-14601147);
mostCurrent._lab_toz_riz3.setTextColor(-14601147);
_lab_color_font(mostCurrent._lab_nav3,-14601147,(int) (25));
mostCurrent._lab_toz_riz4.setTextColor(-14601147);
return "";
}
/**
 * Marks tab 1 as selected: its icon gets the theme colour at size 35, the rest go to -14601147 at
 * 25, then fragment 1 is loaded with animation.
 */
public static String  _pan_nav1_click() throws Exception{
_lab_color_font(diction.mostCurrent._lab_nav,(int)(Double.parseDouble(com.garbelio.zaban_targhi.menu._w_rang)),(int) (35));
_lab_color_font(diction.mostCurrent._lab_nav1,-14601147,(int) (25));
_lab_color_font(diction.mostCurrent._lab_nav2,-14601147,(int) (25));
diction.mostCurrent._lab_toz_riz1.setTextColor((int)(Double.parseDouble(com.garbelio.zaban_targhi.menu._w_rang)));
diction.mostCurrent._lab_toz_riz2.setTextColor(-14601147);
diction.mostCurrent._lab_toz_riz3.setTextColor(-14601147);
_lab_color_font(diction.mostCurrent._lab_nav3,-14601147,(int) (25));
diction.mostCurrent._lab_toz_riz4.setTextColor(-14601147);
_loadfragment((int) (1),true);
return "";
}
/**
 * Same pattern for tab 2: _lab_nav1 and _lab_toz_riz2 take the theme colour, and fragment 2 is
 * loaded.
 */
public static String  _pan_nav2_click() throws Exception{
_lab_color_font(diction.mostCurrent._lab_nav1,(int)(Double.parseDouble(com.garbelio.zaban_targhi.menu._w_rang)),(int) (35));
_lab_color_font(diction.mostCurrent._lab_nav,-14601147,(int) (25));
_lab_color_font(diction.mostCurrent._lab_nav2,-14601147,(int) (25));
diction.mostCurrent._lab_toz_riz1.setTextColor(-14601147);
diction.mostCurrent._lab_toz_riz2.setTextColor((int)(Double.parseDouble(com.garbelio.zaban_targhi.menu._w_rang)));
diction.mostCurrent._lab_toz_riz3.setTextColor(-14601147);
_lab_color_font(diction.mostCurrent._lab_nav3,-14601147,(int) (25));
diction.mostCurrent._lab_toz_riz4.setTextColor(-14601147);
_loadfragment((int) (2),true);
return "";
}
/**
 * Same pattern for tab 3: _lab_nav2 and _lab_toz_riz3 take the theme colour, and fragment 3 is
 * loaded.
 */
public static String  _pan_nav3_click() throws Exception{
_lab_color_font(diction.mostCurrent._lab_nav2,(int)(Double.parseDouble(com.garbelio.zaban_targhi.menu._w_rang)),(int) (35));
_lab_color_font(diction.mostCurrent._lab_nav1,-14601147,(int) (25));
_lab_color_font(diction.mostCurrent._lab_nav,-14601147,(int) (25));
diction.mostCurrent._lab_toz_riz1.setTextColor(-14601147);
diction.mostCurrent._lab_toz_riz2.setTextColor(-14601147);
diction.mostCurrent._lab_toz_riz3.setTextColor((int)(Double.parseDouble(com.garbelio.zaban_targhi.menu._w_rang)));
_lab_color_font(diction.mostCurrent._lab_nav3,-14601147,(int) (25));
diction.mostCurrent._lab_toz_riz4.setTextColor(-14601147);
_loadfragment((int) (3),true);
return "";
}
/**
 * Tab 4 takes the selected colours but loads no fragment; it opens a dialog built from the two
 * pool files, so _currentfragment and the fragment shown stay as they were.
 */
public static String  _pan_nav4_click() throws Exception{
_lab_color_font(diction.mostCurrent._lab_nav2,-14601147,(int) (25));
_lab_color_font(diction.mostCurrent._lab_nav1,-14601147,(int) (25));
_lab_color_font(diction.mostCurrent._lab_nav,-14601147,(int) (25));
_lab_color_font(diction.mostCurrent._lab_nav3,(int)(Double.parseDouble(com.garbelio.zaban_targhi.menu._w_rang)),(int) (35));
diction.mostCurrent._lab_toz_riz1.setTextColor(-14601147);
diction.mostCurrent._lab_toz_riz2.setTextColor(-14601147);
diction.mostCurrent._lab_toz_riz3.setTextColor(-14601147);
diction.mostCurrent._lab_toz_riz4.setTextColor((int)(Double.parseDouble(com.garbelio.zaban_targhi.menu._w_rang)));
// "1" in a pool file stands for the free plan; any other content is shown as is
String _soundpool = "\u0631\u0627\u06cc\u06af\u0627\u0646";
String _dicpool;
// Three cases for the dictionary text: no file gives one fixed text, content "1" gives another,
// and any other content is shown as read.
if (File.Exists(File.getDirInternal(),"dic_pool_taraghi")) {
if (File.ReadString(File.getDirInternal(),"dic_pool_taraghi").equals("1")) {
_dicpool = "\u0631\u0627\u06cc\u06af\u0627\u0646";
 }else {
_dicpool = File.ReadString(File.getDirInternal(),"dic_pool_taraghi");
 };
 }else {
_dicpool = "\u0647\u0646\u0648\u0632 \u062e\u0631\u06cc\u062f\u0627\u0631\u06cc \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.";
 };
// _soundpool already holds the same text as the "1" case, so it is replaced only by content other
// than "1", or by the fixed text when the file does not exist.
if (File.Exists(File.getDirInternal(),"sound_pool_taraghi")) {
if (!File.ReadString(File.getDirInternal(),"sound_pool_taraghi").equals("1")) {
_soundpool = File.ReadString(File.getDirInternal(),"sound_pool_taraghi");
 };
 }else {
_soundpool = "\u0647\u0646\u0648\u0632 \u062e\u0631\u06cc\u062f\u0627\u0631\u06cc \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.";
 };
// The two lines are joined with a newline, and any Latin digits in the file contents are turned
// into Persian digits just below.
String _message = "\u0627\u0634\u062a\u0631\u0627\u06a9 \u062f\u06cc\u06a9\u0634\u0646\u0631\u06cc : "+_dicpool+"\n\u0627\u0634\u062a\u0631\u0627\u06a9 \u0635\u0648\u062a \u0647\u0627\u06cc \u062f\u06cc\u06a9\u0634\u0646\u0631\u06cc : "+_soundpool;
MaterialDialogBuilderWrapper _dialog = new MaterialDialogBuilderWrapper();
_dialog.Initialize(diction.mostCurrent.activityBA,"Dialog");
_dialog.Title(BA.ObjectToCharSequence("\u0627\u0634\u062a\u0631\u0627\u06a9 \u0647\u0627\u06cc \u062f\u06cc\u06a9\u0634\u0646\u0631\u06cc"));
_dialog.Content(BA.ObjectToCharSequence(_topersiandigits(_message)));
// Title and content both use _iconfont here, not _appfont.
_dialog.Typeface(com.garbelio.zaban_targhi.main._iconfont.getObject(),com.garbelio.zaban_targhi.main._iconfont.getObject());
_dialog.TitleColor((int)(Double.parseDouble(com.garbelio.zaban_targhi.menu._w_rang)));
_dialog.PositiveText(BA.ObjectToCharSequence("\u0645\u062a\u0648\u062c\u0647 \u0634\u062f\u0645"));
_dialog.BackgroundColor(Colors.White);
_dialog.PositiveColor((int)(Double.parseDouble(com.garbelio.zaban_targhi.menu._w_rang)));
_dialog.ContentColor(Colors.Black);
_dialog.ContentGravity(MaterialDialogBuilderWrapper.GRAVITY_START);
_dialog.TitleGravity(MaterialDialogBuilderWrapper.GRAVITY_START);
_dialog.ButtonsGravity(MaterialDialogBuilderWrapper.GRAVITY_START);
_dialog.Show();
return "";
}
// replaces Latin digits with Extended Arabic-Indic (Persian) digits
public static String  _topersiandigits(String _text) throws Exception{
// Each digit is replaced in turn; none of the new characters is a Latin digit, so later replaces
// do not touch them. "2024" becomes four Extended Arabic-Indic digits, and everything that is not
// a digit stays as it is.
return _text.replace("0","\u06f0").replace("1","\u06f1").replace("2","\u06f2").replace("3","\u06f3")
.replace("4","\u06f4").replace("5","\u06f5").replace("6","\u06f6").replace("7","\u06f7")
.replace("8","\u06f8").replace("9","\u06f9");
}
/**
 * Chooses the transition for a tab switch: when nothing was loaded before, or the target is any
 * tab other than 1, the four-resource set is used; a switch to tab 1 from another tab uses the
 * two-resource enter2/exit2 set.
 */
public static String  _customanimation(com.sylavio.fragments.Amir_FragmentTransaction _fm,int _indexf,int _lastindexf) throws Exception{
if (_lastindexf==0) { 
_fm.CustomAnimations4("enter","exit","pop_enter","pop_exit");
return "";
 };
if (_indexf==1) { 
_fm.CustomAnimations3("enter2","exit2");
 }else {
_fm.CustomAnimations4("enter","exit","pop_enter","pop_exit");
 };
return "";
}
public static String  _pan_nav_touch(int _action,float _x,float _y) throws Exception{
return "";
}

    public void _onCreate() {
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays once
        // it is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Deletes depth first, removing every child before its directory, because java.io.File.delete
     * removes only empty directories; the results of the delete calls are not checked.
     */
    public void deleteRecursive(String path) {
        java.io.File file = new java.io.File(path);
        if (file.isDirectory()) {
            java.io.File[] children = file.listFiles();
            for (java.io.File child : children) {
                deleteRecursive(child.toString());
            }
        }
        file.delete();
    }

    /**
     * Holds the activity weakly, so a pending message does not keep a destroyed instance alive,
     * and resumes it only if it is still mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            diction mostCurrent = diction.mostCurrent;
            if (mostCurrent != null && mostCurrent == activity.get()) {
                diction.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (diction) Resume **");
                if (mostCurrent != diction.mostCurrent) {
                    return;
                }
                // Raises activity_resume with this instance's _activity as the sender, which
                // afterFirstLayout's first resume does not pass.
                diction.processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * Runs activity_keypress either right away or later from the handler; kc carries the key code
     * for the posted case.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) diction.processBA.raiseEvent2(diction.this._activity, false, "activity_keypress",
                    false, keyCode);
            // Only an explicit false counts as unhandled; then Back finishes the activity and
            // reports true, and any other key is passed back to the platform.
            if (handled != null && !handled) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    diction.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item title is passed as the sender, and the click always reports handled.
            diction.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the layout has a non-zero width, then fixes the layout params to the
     * measured size and runs afterFirstLayout once.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // After the first successful run, every pending copy stops here, so setup happens only
            // once per onCreate.
            if (diction.afterFirstLayout) {
                return;
            }
            // Stops polling while no instance is current, for example after a pause; the next
            // onCreate posts a fresh WaitForLayout.
            if (diction.mostCurrent == null) {
                return;
            }
            if (diction.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // The measured height and width are written into the layout params so later layout
            // passes keep the size the views were built for.
            diction.mostCurrent.layout.getLayoutParams().height = diction.mostCurrent.layout.getHeight();
            diction.mostCurrent.layout.getLayoutParams().width = diction.mostCurrent.layout.getWidth();
            diction.afterFirstLayout = true;
            diction.mostCurrent.afterFirstLayout();
        }
    }
}
