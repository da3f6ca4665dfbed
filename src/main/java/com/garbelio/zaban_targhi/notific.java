/*
 * Shows a scrollable list of notification entries fetched over HTTP, inside an Android activity
 * driven by the anywheresoftware.b4a runtime. onCreate sets up the process-wide BA and posts
 * WaitForLayout, which polls until the root layout is measured and then runs afterFirstLayout.
 * afterFirstLayout allocates the view wrappers through _globals and raises activity_create.
 * _activity_create builds the header and the progress indicator, configures Retrofit and sends the
 * request; the reply reaches _amir_onnext or _amir_onerror. _amir_onnext fills three parallel
 * lists and then builds the RecyclerView, whose _rv_* callbacks read those lists by position. The
 * static handlers share state through mostCurrent and processBA, and they assume mostCurrent
 * points at the live instance.
 */
package com.garbelio.zaban_targhi;

import sylavio.retrofit.Amir_ResponseBody;
import sylavio.retrofit.Amir_RetrofitManager;
import sylavio.retrofit.Builder;
import sylavio.retrofit.Retrofit;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;

import com.sylavio.rv.Amir_RecyclerView;
import com.sylavio.rvplugins.Amir_RVToolbarParallax;

import de.amberhome.objects.appcompat.AppCompatBase;
import de.donmanfred.MaterialCircleProgressWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class notific extends Activity implements B4AActivity{
	/**
	 * Request URL argument that _send_dar passes to Retrofit Get, assigned in _process_globals.
	 */
	public static String _url_notif = "";
	/**
	 * Instance currently in front; every static handler reaches views through it. onResume sets
	 * it, and onPause clears it unless dontPause is set.
	 */
	public static notific mostCurrent;
	/**
	 * Reset to false in each onCreate and set to true by WaitForLayout once layout is measured, so
	 * later polls stop.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in this process; afterFirstLayout passes it to the
	 * event and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide runtime, created by the first onCreate and reused by every later instance of
	 * this activity.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while it is null, onCreateOptionsMenu adds nothing and
     * returns false.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference stored by onPause when this instance is not finishing; the next onCreate
     * finishes that instance if it is still alive and is not the new one. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps processBA unpaused and leaves
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Null until the first key press, then caches whether an activity_keypress handler exists, so
     * the lookup happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public LabelWrapper _lab_profile = null;
    public PanelWrapper _pan_bala = null;
    public Retrofit _retrofit = null;
    public Amir_RetrofitManager _manager_add = null;
    public Builder _builder_add = null;
    public MaterialCircleProgressWrapper _ref_view = null;
    public Amir_RecyclerView _recyclerview = null;
    /**
     * Parallel lists: index i of each holds the date, text and title of the same entry. They are
     * filled together in _amir_onnext and read by position in _rv_onbindviewholder.
     */
    public List _list_tarikh = null;
    public List _list_matn = null;
    public List _list_title = null;
    public main _main = null;
    public sabtnam _sabtnam = null;
    public forget _forget = null;
    public player_offline _player_offline = null;
    public adress_map _adress_map = null;
    public app_security _app_security = null;
    public changefontbylabelsize _changefontbylabelsize = null;
    public clasha _clasha = null;
    public diction _diction = null;
    public diction_word _diction_word = null;
    public ertebat _ertebat = null;
    public firebasemessaging _firebasemessaging = null;
    public func _func = null;
    public kif_pool _kif_pool = null;
    public kif_pool_show _kif_pool_show = null;
    public media _media = null;
    public menu _menu = null;
    public moarefi _moarefi = null;
    public pakhsh _pakhsh = null;
    public profile _profile = null;
    public savabegh _savabegh = null;
    public shartasli _shartasli = null;
    public starter _starter = null;
    public tanzimat _tanzimat = null;
    public toastshow _toastshow = null;
    public zir_magmoe _zir_magmoe = null;
    public zir_magmoe1 _zir_magmoe1 = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set first so WaitForLayout and the static handlers resolve to this new instance.
        mostCurrent = this;
        // On first creation this builds the runtime, loads hooks and records the display density;
        // on later creations it instead finishes a still-living older instance.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "com.garbelio.zaban_targhi",
                    "com.garbelio.zaban_targhi.notific")).loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            if (previousOne != null) {
                Activity activity = previousOne.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (notific).");
                    activity.finish();
                }
            }
        }
        // Stays paused until afterFirstLayout or a ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the old activity-level BA; afterFirstLayout installs a fresh one for this
        // instance.
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // WaitForLayout is posted here with a 5 ms delay only when the starter helper returns
        // true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced this one while layout was pending; only mostCurrent
        // continues.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, notific.processBA, "com.garbelio.zaban_targhi", "com.garbelio.zaban_targhi.notific");
        notific.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Restarts view id numbering before this instance creates its views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(notific.processBA)) {
            if (isFirst) {
                notific.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.zaban_targhi.notific", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: the globals event allocates the wrappers (_lab_profile, the lists, and so
        // on) that _activity_create then initializes. Raising activity_create first would
        // dereference nulls.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (notific) Create, isFirst = " + isFirst + " **");
        notific.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can finish or replace this activity, so the instance is checked again
        // before resuming.
        if (this != mostCurrent) {
            return;
        }
        notific.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (notific) Resume **");
        notific.processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                // Called through reflection on API 11 and above so that the options menu is
                // rebuilt from menuItems.
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // Items keep insertion order and each one becomes its own menu entry; adding the same item
        // twice yields two entries.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {
        super.onCreateOptionsMenu(menu1);
        try {
            // The home button is enabled only when a handler for its click exists; reflection
            // failures are printed and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely, and the stored items are
        // skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu1})) {
            return true;
        }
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
                    if (item.addToBar) {
                        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes to the action bar
                        // when it fits.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(item1, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with the runtime's culture, and a click raises the
            // event name plus _click.
            item1.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        // The event is raised only when a handler exists.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return notific.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        // The hook has priority over the keypress handler. Back press on API 18+: the handler runs
        // later through the posted HandleKeyDelayed, and the key is consumed at once.
        if (processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // back key is handled asynchronously on newer platforms
            if (kc == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = kc;
                BA.handler.post(delayed);
                return true;
            }
            // Other keys run synchronously. Here _activity_keypress returns false for anything but
            // back, so runDirectly returns false and the platform handles the key.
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
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null result counts as handled, like true; only an explicit false falls through to
            // the platform.
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls return the newest intent.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is null until afterFirstLayout has run; a pause before that, or on a replaced
        // instance, raises nothing.
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (notific) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (notific) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            // The UserClosed argument is isFinishing, so true means the activity is closing rather
            // than going to the background.
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance that is not finishing is remembered, so a later onCreate can finish it.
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
        // activityBA is null on the first resume after onCreate, where afterFirstLayout raises the
        // resume itself; later resumes go through a posted ResumeMessage.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The hook receives only the two codes, not the result intent.
        processBA.onActivityResult(requestCode, resultCode, intent);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Dispatches to _globals, which allocates fresh wrapper objects for mostCurrent.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One event per permission; a grant result of 0 is PERMISSION_GRANTED, so the boolean
        // argument is true when granted. Events are raised as if from another thread.
        for (int i = 0; i < permissions.length; i++) {
            Object[] args = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Runs main's process-global setup reflectively; any failure, including a missing
            // class or method, is rethrown unchecked.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public static String  _process_globals() throws Exception{
_url_notif = main.decodeString(new byte[]{}, 755523);
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Initializing the lists leaves them empty at each create, so entries from an earlier instance
// don't remain.
mostCurrent._list_tarikh.Initialize();
mostCurrent._list_matn.Initialize();
mostCurrent._list_title.Initialize();
mostCurrent._activity.setColor(Colors.RGB(248, 248, 248));
mostCurrent._pan_bala.Initialize(mostCurrent.activityBA,"");
// Starting height is 56dip + 10dip; it is recomputed once the subtitle label is placed.
mostCurrent._activity.AddView(mostCurrent._pan_bala.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(56)+Common.DipToCurrent(10));
// The header colour comes from menu._w_rang, a string parsed as double and cast to int; a
// non-numeric value throws NumberFormatException out of activity_create.
mostCurrent._pan_bala.setColor((int) Double.parseDouble(menu._w_rang));
// The event name lab_profile routes clicks to _lab_profile_click.
mostCurrent._lab_profile.Initialize(mostCurrent.activityBA,"lab_profile");
mostCurrent._pan_bala.AddView(mostCurrent._lab_profile.getObject(),Common.DipToCurrent(12),Common.DipToCurrent(10),Common.DipToCurrent(56),Common.DipToCurrent(56));
mostCurrent._lab_profile.setTypeface(TypefaceWrapper.getMATERIALICONS());
mostCurrent._lab_profile.setText(BA.ObjectToCharSequence(Common.Chr(58132)));
mostCurrent._lab_profile.setTextColor(Colors.White);
mostCurrent._lab_profile.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
mostCurrent._lab_profile.setTextSize(36.0F);
AppCompatBase _click_effect = new AppCompatBase();
_click_effect.SetClickEffect(mostCurrent.activityBA,mostCurrent._lab_profile.getObject(),true);
LabelWrapper _lb_onvan = new LabelWrapper();
_lb_onvan.Initialize(mostCurrent.activityBA,"lb_onvan");
// The left edge is 50%x minus half of the 56dip width, which centres the label; on a 360dip-wide
// screen that is 180 - 28 = 152dip.
mostCurrent._pan_bala.AddView(_lb_onvan.getObject(),Common.PerXToCurrent(50.0F,mostCurrent.activityBA)-Common.DipToCurrent(28),Common.DipToCurrent(10),Common.DipToCurrent(56),Common.DipToCurrent(56));
BitmapDrawable _bd = new BitmapDrawable();
_bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"icon.png").getObject());
_lb_onvan.setBackground(_bd.getObject());
LabelWrapper _lb_zirnvan = new LabelWrapper();
_lb_zirnvan.Initialize(mostCurrent.activityBA,"");
// Top is the profile label's top plus its height plus 10dip: 10 + 56 + 10 = 76dip.
mostCurrent._pan_bala.AddView(_lb_zirnvan.getObject(),Common.PerXToCurrent(10.0F,mostCurrent.activityBA),mostCurrent._lab_profile.getTop()+mostCurrent._lab_profile.getHeight()+Common.DipToCurrent(10),Common.PerXToCurrent(80.0F,mostCurrent.activityBA),Common.DipToCurrent(32));
_lb_zirnvan.setText(BA.ObjectToCharSequence(""));
_lb_zirnvan.setTypeface(main._appfont.getObject());
_lb_zirnvan.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,_lb_zirnvan,15);
_lb_zirnvan.setTextColor(Colors.White);
// Header height is the subtitle's bottom plus 15dip: 76 + 32 + 15 = 123dip. The parallax settings
// later derive from this height.
mostCurrent._pan_bala.setHeight(_lb_zirnvan.getTop()+_lb_zirnvan.getHeight()+Common.DipToCurrent(15));
mostCurrent._ref_view.Initialize(processBA,"ref_view");
// The progress circle is centred like the logo and placed 20dip below the header; it stays visible
// until one of the response handlers hides it.
mostCurrent._activity.AddView(mostCurrent._ref_view.getObject(),Common.PerXToCurrent(50.0F,mostCurrent.activityBA)-Common.DipToCurrent(28),mostCurrent._pan_bala.getHeight()+mostCurrent._pan_bala.getTop()+Common.DipToCurrent(20),Common.DipToCurrent(56),Common.DipToCurrent(56));
mostCurrent._ref_view.setColors(new int[]{-277246});
mostCurrent._ref_view.setCircleBackgroundEnabled(true);
mostCurrent._ref_view.setProgressStrokeWidth(Common.DipToCurrent(2));
mostCurrent._ref_view.setShowArrow(true);
mostCurrent._ref_view.setArrowHeight(Common.DipToCurrent(5));
mostCurrent._ref_view.setArrowWidth(Common.DipToCurrent(10));
// The builder must be initialized with its base URL before Retrofit.Initialize receives it, and
// the manager is taken from the initialized Retrofit afterwards.
mostCurrent._builder_add.Initialize(processBA).baseUrl("https://notifications.example/").WithManager();
mostCurrent._retrofit.Initialize(processBA,mostCurrent._builder_add);
mostCurrent._manager_add = mostCurrent._retrofit.getUtils().GetRetrofitManager(mostCurrent._retrofit);
// The request is sent on every create; the reply arrives asynchronously in _amir_onnext or
// _amir_onerror.
_send_dar();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Returning true for back tells HandleKeyDelayed the key was handled, so it doesn't call finish()
// a second time.
if (_keycode==KeyCodes.KEYCODE_BACK) {
Common.StartActivity(processBA,menu.getObject());
mostCurrent._activity.Finish();
// Pending requests are cancelled through the manager after the activity is finished.
mostCurrent._manager_add.CancelAll(processBA);
return true;
}
return false;
}
/**
 * On failure the lists stay empty and no RecyclerView is added; the progress circle fades out over
 * 1000 ms.
 */
public static String  _amir_onerror(String _message,int _errorcode) throws Exception{
Common.LogImpl("",_message,0);
Common.LogImpl("",BA.NumberToString(_errorcode),0);
toastshow._showtoastbottom(mostCurrent.activityBA,"\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",false);
mostCurrent._ref_view.SetVisibleAnimated(1000,false);
return "";
}
public static String  _amir_onnext(Amir_ResponseBody _response) throws Exception{
// The progress circle is hidden before parsing, so it also disappears when parsing fails.
mostCurrent._ref_view.SetVisibleAnimated(1000,false);
Common.LogImpl("",_response.getString(),0);
// Any exception from parsing, casts or view setup goes to the catch below, which shows the same
// toast as _amir_onerror.
try {
JSONParser _p = new JSONParser();
_p.Initialize(_response.getString());
Map _j = _p.NextObject();
// Expects a top-level object whose Book field is an array of objects with matn, title and tarikh
// fields.
BA.IterableList _jarray = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _j.Get("Book"));
// The flag is compared as text with the string form of true. For any other value, an empty-state
// icon and message are shown and the list isn't built.
if (!BA.ObjectToString(_j.Get("Suceess")).equals(BA.ObjectToString(true))) {
LabelWrapper _lbl_erore = new LabelWrapper();
_lbl_erore.Initialize(mostCurrent.activityBA,"");
// A square 20%x wide at 40%x, centred vertically by taking half its width from 50%y.
mostCurrent._activity.AddView(_lbl_erore.getObject(),Common.PerXToCurrent(40.0F,mostCurrent.activityBA),Common.PerYToCurrent(50.0F,mostCurrent.activityBA)-Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(20.0F,mostCurrent.activityBA));
_lbl_erore.setTypeface(TypefaceWrapper.getFONTAWESOME());
_lbl_erore.setText(BA.ObjectToCharSequence(Common.Chr(61552)));
_lbl_erore.setTextColor(Colors.DarkGray);
_lbl_erore.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,_lbl_erore,Common.PerXToCurrent(15.0F,mostCurrent.activityBA));
LabelWrapper _nolabel = new LabelWrapper();
_nolabel.Initialize(mostCurrent.activityBA,"");
// Placed 1%x below the icon, 60%x wide starting at 20%x, so it is horizontally centred too.
mostCurrent._activity.AddView(_nolabel.getObject(),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),_lbl_erore.getTop()+_lbl_erore.getHeight()+Common.PerXToCurrent(1.0F,mostCurrent.activityBA),Common.PerXToCurrent(60.0F,mostCurrent.activityBA),Common.DipToCurrent(60));
_nolabel.setText(BA.ObjectToCharSequence("\u0627\u0637\u0644\u0627\u0639\u0627\u062a\u06cc \u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f.\u0627\u0646\u0634\u0627\u0627\u0644\u0644\u0647 \u062f\u0631 \u0622\u06cc\u0646\u062f\u0647 \u0646\u0632\u062f\u06cc\u06a9 \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u06cc\u0646 \u0628\u062e\u0634 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0645\u06cc\u0634\u0648\u062f"));
_nolabel.setTypeface(main._appfont.getObject());
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,_nolabel,15);
_nolabel.setTextColor(Colors.Black);
_nolabel.setGravity(Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL));
return "";
}
int groupLen = _jarray.getSize();
// All three lists are appended in the same iteration, which keeps their indices aligned for
// binding.
for (int index = 0; index < groupLen; index++) {
Map _item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _jarray.Get(index));
String _matn = BA.ObjectToString(_item.Get("matn"));
String _title = BA.ObjectToString(_item.Get("title"));
String _tarikh = BA.ObjectToString(_item.Get("tarikh"));
mostCurrent._list_tarikh.Add(_tarikh);
mostCurrent._list_matn.Add(_matn);
mostCurrent._list_title.Add(_title);
}
// The RecyclerView is created only after the lists are full, so the first item count it reads is
// complete; the event name rv routes its callbacks to the _rv_* methods.
mostCurrent._recyclerview.Initializer(mostCurrent.activityBA,"rv").ListView().Build();
// Full width, height 100%y minus 15dip, top 0: it lies under the header and scrolls beneath it.
mostCurrent._activity.AddView(mostCurrent._recyclerview.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(15));
mostCurrent._recyclerview.setAdapter((RecyclerView.Adapter) mostCurrent._recyclerview.DefaultAdapter().getObject());
Amir_RVToolbarParallax _toolbarparallax = new Amir_RVToolbarParallax();
// The parallax offset, first-item space, duration and minimum offset all equal the header height,
// e.g. a 369 px header gives -369, 369, 369 and 369.
_toolbarparallax.Initialize(mostCurrent._recyclerview.getObject(),mostCurrent._pan_bala.getObject(),-mostCurrent._pan_bala.getHeight());
_toolbarparallax.AddFirstItemSpace(mostCurrent._pan_bala.getHeight());
_toolbarparallax.setDuration(mostCurrent._pan_bala.getHeight());
_toolbarparallax.setScrollSpeed(1L);
_toolbarparallax.setMinComputeScrollOffset(mostCurrent._pan_bala.getHeight());
// Half the header height, truncated to long: a 369 px header gives 184.
_toolbarparallax.setIDLEHideSize((long) (mostCurrent._pan_bala.getHeight()/2.0));
_toolbarparallax.StartScrollListener();
// The RecyclerView was added after the header and would cover it, so the header is raised back to
// the top.
mostCurrent._pan_bala.BringToFront();
}
   catch (Exception e) {
// Records the exception so LastException can log it on the next line.
processBA.setLastException(e);
Common.LogImpl("",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
toastshow._showtoastbottom(mostCurrent.activityBA,"\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",false);
}
return "";
}
public static String  _globals() throws Exception{
// Each instance gets new wrappers, none initialized yet; _activity_create initializes them.
mostCurrent._lab_profile = new LabelWrapper();
mostCurrent._pan_bala = new PanelWrapper();
mostCurrent._retrofit = new Retrofit();
mostCurrent._manager_add = new Amir_RetrofitManager();
mostCurrent._builder_add = new Builder();
mostCurrent._ref_view = new MaterialCircleProgressWrapper();
mostCurrent._recyclerview = new Amir_RecyclerView();
mostCurrent._list_tarikh = new List();
mostCurrent._list_matn = new List();
mostCurrent._list_title = new List();
return "";
}
public static String  _lab_profile_click() throws Exception{
// Same exit path as the back key: open the menu activity, finish, and cancel pending requests.
Common.StartActivity(processBA,menu.getObject());
mostCurrent._activity.Finish();
mostCurrent._manager_add.CancelAll(processBA);
return "";
}
public static int  _rv_getitemcount() throws Exception{
// The title list decides the count; the other two lists have the same size because _amir_onnext
// fills them together.
return mostCurrent._list_title.getSize();
}
public static String  _rv_onbindviewholder(PanelWrapper _itemview,int _position) throws Exception{
// Child 0 of the item view is the card from _rv_oncreateviewholder. The card's children 0 to 3 are
// date, title, text and line in the order they were added, so both methods must keep that order.
PanelWrapper _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _itemview.GetView(0).getObject());
LabelWrapper _tarikh = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _p.GetView(0).getObject());
_tarikh.setText(BA.ObjectToCharSequence(mostCurrent._list_tarikh.Get(_position)));
_tarikh.setTypeface(TypefaceWrapper.CreateNew(main._appfont.getObject(),TypefaceWrapper.STYLE_BOLD));
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,_tarikh,15);
_tarikh.setTextColor(Colors.Gray);
_tarikh.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
LabelWrapper _title = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _p.GetView(1).getObject());
_title.setText(BA.ObjectToCharSequence(mostCurrent._list_title.Get(_position)));
_title.setTypeface(TypefaceWrapper.CreateNew(main._appfont.getObject(),TypefaceWrapper.STYLE_BOLD));
_title.setTextSize(15.0F);
_title.setTextColor(Colors.Black);
_title.setGravity(Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL));
_title.setPadding(new int[]{Common.DipToCurrent(0),Common.DipToCurrent(0),Common.DipToCurrent(10),Common.DipToCurrent(0)});
// Height is measured from the wrapped text, so a long title grows its label instead of being cut
// off.
_title.setHeight(new StringUtils().MeasureMultilineTextHeight(_title.getObject(),BA.ObjectToCharSequence(_title.getText())));
LabelWrapper _matn = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _p.GetView(2).getObject());
_matn.setText(BA.ObjectToCharSequence(mostCurrent._list_matn.Get(_position)));
_matn.setTypeface(main._appfont.getObject());
_matn.setTextSize(14.0F);
_matn.setTextColor(Colors.Gray);
_matn.setGravity(Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL));
_matn.setPadding(new int[]{Common.DipToCurrent(0),Common.DipToCurrent(0),Common.DipToCurrent(10),Common.DipToCurrent(0)});
// The text label is moved 5dip below the measured title before its own height is measured.
_matn.setTop(_title.getTop()+_title.getHeight()+Common.DipToCurrent(5));
_matn.setHeight(new StringUtils().MeasureMultilineTextHeight(_matn.getObject(),BA.ObjectToCharSequence(_matn.getText())));
LabelWrapper _line = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _p.GetView(3).getObject());
ColorDrawable _cd = new ColorDrawable();
// The side strip uses the header colour, parsed the same way as in _activity_create.
_cd.Initialize2((int) Double.parseDouble(menu._w_rang),14,0,Colors.DarkGray);
_line.setBackground(_cd.getObject());
// Strip and card both end 5dip below the text. For a 30dip title at 5dip and 60dip of text, the
// text starts at 40dip and the card is 105dip.
_line.setHeight(_matn.getHeight()+_matn.getTop()+Common.DipToCurrent(5));
_p.setHeight(_matn.getHeight()+_matn.getTop()+Common.DipToCurrent(5));
// 18dip below the text bottom leaves room for the card's 10dip top offset plus its 5dip bottom
// margin; in the example above the item view is 118dip.
_itemview.setHeight(_matn.getTop()+_matn.getHeight()+Common.DipToCurrent(18));
return "";
}
/**
 * Builds one card template per view holder. The heights given here are starting values that
 * _rv_onbindviewholder replaces from the measured text.
 */
public static String  _rv_oncreateviewholder(PanelWrapper _parent,int _viewtype) throws Exception{
PanelWrapper _card = new PanelWrapper();
_card.Initialize(mostCurrent.activityBA,"p_grid_asli");
// The card is 90%x wide at 5%x, with 3dip elevation for a shadow.
_parent.AddView(_card.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.DipToCurrent(10),Common.PerXToCurrent(90.0F,mostCurrent.activityBA),Common.DipToCurrent(105));
_card.setElevation(Common.DipToCurrent(3));
ColorDrawable _cd = new ColorDrawable();
_cd.Initialize2(Colors.White,14,0,Colors.DarkGray);
_card.setBackground(_cd.getObject());
LabelWrapper _tarikh = new LabelWrapper();
_tarikh.Initialize(mostCurrent.activityBA,"");
_card.AddView(_tarikh.getObject(),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),Common.DipToCurrent(5),Common.PerXToCurrent(25.0F,mostCurrent.activityBA),Common.DipToCurrent(30));
LabelWrapper _title = new LabelWrapper();
_title.Initialize(mostCurrent.activityBA,"");
_card.AddView(_title.getObject(),Common.PerXToCurrent(30.0F,mostCurrent.activityBA),Common.DipToCurrent(5),Common.PerXToCurrent(58.0F,mostCurrent.activityBA),Common.DipToCurrent(30));
LabelWrapper _matn = new LabelWrapper();
_matn.Initialize(mostCurrent.activityBA,"");
_card.AddView(_matn.getObject(),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),_title.getTop()+_title.getHeight()+Common.DipToCurrent(5),Common.PerXToCurrent(86.0F,mostCurrent.activityBA),Common.DipToCurrent(60));
LabelWrapper _line = new LabelWrapper();
_line.Initialize(mostCurrent.activityBA,"");
// A 1%x-wide strip at 89%x, the right edge of the card, full card height; binding colours it and
// stretches it.
_card.AddView(_line.getObject(),Common.PerXToCurrent(89.0F,mostCurrent.activityBA),Common.DipToCurrent(0),Common.PerXToCurrent(1.0F,mostCurrent.activityBA),Common.DipToCurrent(105));
return "";
}
public static String  _send_dar() throws Exception{
Map _params = new Map();
_params.Initialize();
_params.Put("",1);
// A GET request on _url_notif relative to the builder's base URL; the event prefix matches the
// _amir_onnext and _amir_onerror handlers in this class.
mostCurrent._retrofit.Get("Amir",_url_notif,(java.util.Map) _params.getObject());
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}

    /**
     * Posted by onResume and run later; the weak reference avoids keeping a destroyed activity
     * alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            notific current = notific.mostCurrent;
            // Acts only if the instance it was created for is still the current one; a newer
            // instance resumes through its own path.
            if (current != null && current == activity.get()) {
                notific.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (notific) Resume **");
                if (current != notific.mostCurrent) {
                    return;
                }
                notific.processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        /**
         * Returns true when the key is handled: for a null or true result, and for back when the
         * handler returns false, in which case finish() is called. Other keys with false return
         * false so the platform handles them.
         */
        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) notific.processBA.raiseEvent2(notific.this._activity, false,
                    "activity_keypress", false, keyCode);
            if (handled != null && !handled) {
                if (keyCode == KeyCodes.KEYCODE_BACK) {
                    notific.this.finish();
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
            // The item title is passed as the event sender, and the listener always consumes the
            // click.
            notific.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops polling once layout is done, or when no instance is current.
            if (notific.afterFirstLayout) {
                return;
            }
            if (notific.mostCurrent == null) {
                return;
            }
            // keep polling until the layout has been measured
            if (notific.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Pins the layout params to the measured pixel size before the views are built.
            notific.mostCurrent.layout.getLayoutParams().height = notific.mostCurrent.layout.getHeight();
            notific.mostCurrent.layout.getLayoutParams().width = notific.mostCurrent.layout.getWidth();
            notific.afterFirstLayout = true;
            notific.mostCurrent.afterFirstLayout();
        }
    }
}
