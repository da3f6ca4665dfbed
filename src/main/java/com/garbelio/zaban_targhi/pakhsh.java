/*
 * Fetches a list of items for the Book and Part chosen in clasha, downloads any of their files
 * missing from internal storage, and then presents them according to the first item's type: a PDF
 * with sound for "1", a pager of zoomable images with sound for "2", or a hand-off to
 * player_offline for "3". The Activity overrides are B4A scaffolding that builds processBA and
 * activityBA and turns lifecycle, key, menu and permission callbacks into named events for the
 * static underscore methods. Those methods share state through static fields and the mostCurrent
 * instance. Control runs from onCreate through WaitForLayout and afterFirstLayout to _globals and
 * _activity_create, then _send_dar, the response handler, _check_files, the download task and
 * finally _show_content.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.ariagplib.ARIAlib;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import valvivik.amin.shahedi.asyncytask.AriaAsyncTaskNewObject;
import valvivik.amin.shahedi.asyncytask.DownloaderNewObject;
import valvivik.amin.shahedi.files.AriaFile;

import com.sylavio.rv.Amir_RecyclerView;

import de.amberhome.objects.appcompat.ACSeekBarWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;
import de.amberhome.viewpager.AHPageContainer;
import de.amberhome.viewpager.AHViewPager;
import de.donmanfred.MaterialCircleProgressWrapper;

import ehsan.narmani.progressnumberview.EN_ProgressNumberView;

import hossein.wrapper.b4a.SweetAlertDialogWrapper;
import hossein.wrapper.b4a.ZoomageViewWrapper;

import ir.sylavio.animation.animation;
import ir.hitex.pdfwiewer.Hitex_PdfViewer;
import ir.hitexroid.lottie.Hitex_LottieAnimationView;
import ir.ralmelio.b4a.MdSwitchButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the framework can push menu items into it. Most behaviour lives in
 * static methods that reach the live instance through mostCurrent. That field is null from an
 * onPause without dontPause until the next onResume or onCreate.
 */
public class pakhsh extends Activity implements B4AActivity {
    /**
     * Counts the files still to download. The response handler sets it, each 100% progress update
     * lowers it, and it serves as a non-zero guard before partial files are deleted and the task
     * is cancelled.
     */
    public static int _int_down;
    /**
     * Index of the page the image pager shows. The next and pre labels move it by one and a list
     * click sets it; their checks keep it between 0 and the list size minus 1.
     */
    public static int _int_page;
    /**
     * _s_book and _s_part are concatenated with no separator into every storage path. For example,
     * book "3" and part "2" give the folder zabanapp/piv/b32 and the files zabanapp/piv/b320, b321
     * and so on.
     */
    public static String _s_book = "";
    /**
     * Path of the last index's content file. _check_files and the download task write it only when
     * the first item has type "3".
     */
    public static String _s_film = "";
    public static String _s_part = "";
    /**
     * URL that _send_dar posts to; it is set in _process_globals.
     */
    public static String _url_sv = "";
    /**
     * _player and _timer1 are static. They are created once per process in _process_globals and
     * outlive any single activity instance.
     */
    public static MediaPlayerWrapper _player;
    public static Timer _timer1;
    /**
     * Only "1" lets the play label start playback; "0" makes play and row clicks show a warning
     * instead.
     */
    public static String _content_type = "";
    /**
     * _lastclicktime records when the title icon was last pressed down. _clickdelay, 4000 ms from
     * _globals, is how long it must be held before the delete dialog opens.
     */
    public static long _lastclicktime;
    public static long _clickdelay;
    /**
     * Last number written into a row label by _rv_onbindviewholder, that is the bound position
     * plus one.
     */
    public static int _list_position;
    /**
     * Set once WaitForLayout has handed the sized layout to afterFirstLayout, so any further
     * queued WaitForLayout run returns at once.
     */
    static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    /**
     * True until the first activity_create of this process has run; it is passed to
     * _activity_create as its first-time flag.
     */
    static boolean isFirst = true;
    /**
     * Instance currently in the foreground. Every static event method reads its views through this
     * field, so those methods must only run while it is set.
     */
    public static pakhsh mostCurrent;
    /**
     * Held weakly so that the next onCreate can finish a paused, not finishing instance without
     * keeping it alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide event dispatcher. The first onCreate creates it and later instances reuse it.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached results of looking up the activity_keypress and activity_keyup handlers, filled on
     * the first key event; null means the lookup has not happened yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public ACSeekBarWrapper _seekbar = null;
    public LabelWrapper _positionlabel = null;
    public LabelWrapper _lab_pay = null;
    public LabelWrapper _lab_play = null;
    public LabelWrapper _lab_pause = null;
    public ZoomageViewWrapper _zoomview = null;
    public Hitex_PdfViewer _pdfviewer = null;
    public LabelWrapper _lab_nex_pdf = null;
    public LabelWrapper _lab_pre_pdf = null;
    public LabelWrapper _lab_night = null;
    public DownloaderNewObject _downloader = null;
    public AriaAsyncTaskNewObject _d_aria = null;
    public ARIAlib _test_conn = null;
    public AriaFile _ariafile = null;
    /**
     * Full-screen white panel that holds the download label, animations, progress bar and
     * remaining-files label. Its visibility marks a download in progress for the cleanup guards.
     */
    public PanelWrapper _p_tar = null;
    public LabelWrapper _lab_download = null;
    public EN_ProgressNumberView _progressview = null;
    public Hitex_LottieAnimationView _lottiedownloading = null;
    public Hitex_LottieAnimationView _lottiesuccess = null;
    public Hitex_LottieAnimationView _lottieerror = null;
    public Retrofit _retrofit = null;
    public Amir_RetrofitManager _manager_add = null;
    public Builder _builder_add = null;
    public MaterialCircleProgressWrapper _ref_view = null;
    /**
     * The four lists are filled in step by the response handler, so index i of each belongs to the
     * same item. _list_type1's size is the item count used everywhere else.
     */
    public List _list_s_sound = null;
    public List _list_pdf_image_videos = null;
    public List _list_type1 = null;
    public List _list_update = null;
    public Amir_RecyclerView _recyclerview = null;
    public LabelWrapper _lab_profile = null;
    public error_war _error_war = null;
    public MdSwitchButton _nightswitch = null;
    public AHViewPager _pager = null;
    public AHPageContainer _pagecontainer = null;
    public LabelWrapper _lab_next = null;
    public LabelWrapper _lab_pre = null;
    public LabelWrapper _lab_dars = null;
    public LabelWrapper _lab_int_down = null;
    /**
     * Label that serves as the header bar above the item list; it is hidden together with the list
     * when a row is opened.
     */
    public LabelWrapper _p_rv_asli = null;
    public Phone _phonehelper = null;
    public SweetAlertDialogWrapper _alert_dialog = null;
    public Reflection _reflection = null;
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
    public notific _notific = null;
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
        // Set first so WaitForLayout and afterFirstLayout can tell whether this instance is still
        // the newest one.
        mostCurrent = this;
        // The first instance in the process builds processBA and sets the device scale. Later
        // instances instead finish the earlier paused one kept in previousOne, unless it is this
        // same object.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "com.garbelio.zaban_targhi",
                    "com.garbelio.zaban_targhi.pakhsh")).loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            if (previousOne != null) {
                Activity activity = previousOne.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (pakhsh).");
                    activity.finish();
                }
            }
        }
        // Events stay paused until afterFirstLayout has created the views and raised
        // activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature before any content is set, so the no-title request must
        // come before setContentView below.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Cleared so nothing dispatches into the previous instance's activityBA until
        // afterFirstLayout stores a new weak reference.
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        // Reset because the flag is static and may still be true from an earlier instance;
        // otherwise WaitForLayout would return without building this one.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout wait is scheduled here to run after 5
        // ms; wl is also handed to the helper itself.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
            BA.handler.postDelayed(wl, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout wait was pending; only the
        // newest instance builds its views.
        if (this != mostCurrent) {
            return;
        }
        // activityBA ties views to this instance's layout while processBA stays shared. The shared
        // reference is weak so it does not keep the activity alive.
        activityBA = new BA(this, layout, pakhsh.processBA, "com.garbelio.zaban_targhi", "com.garbelio.zaban_targhi.pakhsh");
        pakhsh.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the instance is announced to the shell and the activity wrapper is rebuilt
        // for it before the normal path continues.
        if (BA.isShellModeRuntimeCheck(pakhsh.processBA)) {
            if (isFirst) {
                pakhsh.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.zaban_targhi.pakhsh", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters. Process globals come first, then _globals (through the globals event)
        // creates the wrapper objects, and only then can _activity_create call Initialize on them.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (pakhsh) Create, isFirst = " + isFirst + " **");
        pakhsh.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // Checked again because mostCurrent can change during activity_create; resume is raised
        // only for the instance that is still current.
        if (this != mostCurrent) {
            return;
        }
        pakhsh.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (pakhsh) Resume **");
        pakhsh.processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so this code also loads on API levels below 11, which lack the
        // method. It makes Android rebuild the options menu now that handlers exist.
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
        // The list is created on first use; its items only become Android menu entries in
        // onCreateOptionsMenu.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {
        super.onCreateOptionsMenu(menu1);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick
            // handler exists. Reflection keeps this working on API levels without ActionBar.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles menu creation returns true and replaces the default item building.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu1})) {
            return true;
        }
        // Returning false with no items added means Android shows no menu.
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
                        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, which puts items flagged addToBar
                        // into the action bar when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(item1, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each entry raises the event <eventname>_click, lower-cased with the B4A culture,
            // when tapped.
            item1.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar home button; its click becomes the
        // activity_actionbarhomeclick event.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu1) {
        super.onPrepareOptionsMenu(menu1);
        // Returns true whatever the hook does, so the menu stays displayable.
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
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return pakhsh.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // From API 18 on, the back key is handled on a later message-loop pass and reported as
            // consumed at once. Other keys get the handler's answer directly.
            if (kc == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = kc;
                BA.handler.post(delayed);
                return true;
            }
            // runDirectly returns false only when the handler answers false for a key other than
            // back; only then does the default handling run.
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
            // A null result counts like true and consumes the key; only an explicit false lets the
            // default handling run.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent instead of the one that first
        // started the activity.
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // There is nothing to do before afterFirstLayout has built _activity, or when this
        // instance is no longer the current one.
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (pakhsh) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (pakhsh) Pause event (activity is not paused). **");
        }
        // activity_pause is raised while mostCurrent is still set, because _activity_pause reads
        // mostCurrent's views; clearing it first would leave that handler nothing to read.
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // A paused instance that is not finishing is remembered so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference so a later onCreate does not try to finish a destroyed instance.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Becomes current again at once, so the static handlers can reach its views.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Before afterFirstLayout has run, activityBA is null and afterFirstLayout raises
        // activity_resume itself. Afterwards, ResumeMessage raises it on a later message-loop
        // pass.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // processBA receives the full result, while the hook gets only the two codes and not the
        // data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals to create fresh wrapper objects on
        // mostCurrent.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult event per permission, carrying true when its grant
        // result is 0 (Android's PERMISSION_GRANTED). The two arrays are read at the same index.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Delegates to main's initializeProcessGlobals, found by reflection under the app's
            // package. Any failure, including a missing class or method, is rethrown unchecked.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds every view of the screen in code, hides the ones for a later stage, sets up the
     * request client and sends the request. The response handlers then decide what becomes
     * visible. The wrappers come from _globals, so this must run after it.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        _content_type = "1";
        // The task raises its d_aria_* events to this class's handlers, and the downloader is
        // bound to that task.
        mostCurrent._d_aria.Initialize(processBA, "d_aria");
        mostCurrent._downloader.Initialize(mostCurrent._d_aria);
        // The lists must be initialized before the response handler adds to them.
        mostCurrent._list_s_sound.Initialize();
        mostCurrent._list_pdf_image_videos.Initialize();
        mostCurrent._list_type1.Initialize();
        mostCurrent._list_update.Initialize();
        mostCurrent._error_war._initialize(processBA);

        // The panel spans 0% to 100% of both width and height, covering the whole screen in white
        // while a download runs.
        mostCurrent._p_tar.Initialize(mostCurrent.activityBA, "");
        mostCurrent._activity.AddView(mostCurrent._p_tar.getObject(), 0,
                Common.PerYToCurrent(0.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent._p_tar.setColor(Colors.White);

        mostCurrent._lab_download.Initialize(mostCurrent.activityBA, "lab_download");
        // Positions are percentages of the screen. On a 1080 by 1920 screen this label sits 54 px
        // from the left and 192 px from the top and is 972 px wide.
        mostCurrent._p_tar.AddView(mostCurrent._lab_download.getObject(),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(10.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(90.0F, mostCurrent.activityBA), Common.DipToCurrent(40));
        mostCurrent._lab_download.setTypeface(main._appfont.getObject());
        mostCurrent._lab_download.setText(BA.ObjectToCharSequence(" \u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u060c \u0644\u0637\u0641\u0627 \u0635\u0628\u0631 \u0646\u0645\u0627\u06cc\u06cc\u062f "));
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, mostCurrent._lab_download, 14);
        mostCurrent._lab_download.setTextColor(Colors.Black);
        mostCurrent._lab_download.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));

        mostCurrent._lottiedownloading.Initialize(mostCurrent.activityBA, "");
        // The three animations share one square, 40% of the screen width on each side and 5% of
        // the height below the label. They are switched by visibility and PlayAnimation, and only
        // the downloading one is played here.
        mostCurrent._p_tar.AddView(mostCurrent._lottiedownloading.getObject(),
                Common.PerXToCurrent(30.0F, mostCurrent.activityBA),
                mostCurrent._lab_download.getTop() + mostCurrent._lab_download.getHeight()
                + Common.PerYToCurrent(5.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(40.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(40.0F, mostCurrent.activityBA));
        mostCurrent._lottiedownloading.SetAnimation(File.getDirAssets(), "downloading.json");
        mostCurrent._lottiedownloading.SetLoop(true);
        mostCurrent._lottiedownloading.PlayAnimation();

        mostCurrent._lottiesuccess.Initialize(mostCurrent.activityBA, "");
        mostCurrent._p_tar.AddView(mostCurrent._lottiesuccess.getObject(),
                Common.PerXToCurrent(30.0F, mostCurrent.activityBA),
                mostCurrent._lab_download.getTop() + mostCurrent._lab_download.getHeight()
                + Common.PerYToCurrent(5.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(40.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(40.0F, mostCurrent.activityBA));
        mostCurrent._lottiesuccess.SetAnimation(File.getDirAssets(), "suc_download.json");
        // The success and error animations do not loop, so each plays once when started.
        mostCurrent._lottiesuccess.SetLoop(false);
        mostCurrent._lottiesuccess.setVisible(false);

        mostCurrent._lottieerror.Initialize(mostCurrent.activityBA, "");
        mostCurrent._p_tar.AddView(mostCurrent._lottieerror.getObject(),
                Common.PerXToCurrent(30.0F, mostCurrent.activityBA),
                mostCurrent._lab_download.getTop() + mostCurrent._lab_download.getHeight()
                + Common.PerYToCurrent(5.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(40.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(40.0F, mostCurrent.activityBA));
        mostCurrent._lottieerror.SetAnimation(File.getDirAssets(), "data3.json");
        mostCurrent._lottieerror.SetLoop(false);

        mostCurrent._progressview.Initialize(mostCurrent.activityBA, "");
        // The progress bar sits 3% of the height below the animation square. Its top is read from
        // that view's top and height, so the animation must be added first.
        mostCurrent._p_tar.AddView(mostCurrent._progressview.getObject(),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                mostCurrent._lottiedownloading.getTop() + mostCurrent._lottiedownloading.getHeight()
                + Common.PerYToCurrent(3.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(90.0F, mostCurrent.activityBA), Common.DipToCurrent(40));
        mostCurrent._progressview.SetProgressColor(-16039169);
        mostCurrent._progressview.SetProgressTextColor(Colors.Black);
        mostCurrent._progressview.SetProgressTextSize(40);
        mostCurrent._progressview.SetUnreachedBarColor(Colors.RGB(223, 223, 223));

        mostCurrent._lab_int_down.Initialize(mostCurrent.activityBA, "");
        // Its top adds the progress bar's 40 dip height and a further 5% of the height, which
        // places it below the bar without reading the bar's position.
        mostCurrent._p_tar.AddView(mostCurrent._lab_int_down.getObject(),
                Common.PerXToCurrent(30.0F, mostCurrent.activityBA),
                mostCurrent._lottiedownloading.getTop() + mostCurrent._lottiedownloading.getHeight()
                + Common.PerYToCurrent(3.0F, mostCurrent.activityBA) + Common.DipToCurrent(40)
                + Common.PerYToCurrent(5.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(40.0F, mostCurrent.activityBA), Common.DipToCurrent(40));
        mostCurrent._lab_int_down.setText(BA.ObjectToCharSequence("\u062a\u0639\u062f\u0627\u062f \u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc \u0628\u0627\u0642\u06cc\u0645\u0627\u0646\u062f\u0647 : "));
        mostCurrent._lab_int_down.setTypeface(main._appfont.getObject());
        mostCurrent._lab_int_down.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, mostCurrent._lab_int_down, 14);
        mostCurrent._lab_int_down.setTextColor(Colors.Black);

        ColorDrawable _border = new ColorDrawable();
        // Initialize2 makes a rounded rectangle from a fill colour, a corner radius of 10 dip, a
        // border width of 1 dip and a border colour.
        _border.Initialize2(Colors.RGB(248, 248, 248), Common.DipToCurrent(10), Common.DipToCurrent(1), Colors.DarkGray);
        mostCurrent._lab_int_down.setBackground(_border.getObject());

        mostCurrent._activity.setColor(Colors.RGB(248, 248, 248));

        mostCurrent._lab_pay.Initialize(mostCurrent.activityBA, "");
        // Bottom bar whose height is 21% of the screen width, anchored to the bottom edge. On a
        // 1080 by 1920 screen it starts at 1920 - 226 = 1694 px.
        mostCurrent._activity.AddView(mostCurrent._lab_pay.getObject(), 0,
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(21.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(21.0F, mostCurrent.activityBA));
        mostCurrent._lab_pay.setColor(-1249292);

        mostCurrent._lab_play.Initialize(mostCurrent.activityBA, "lab_play");
        // The play and pause labels occupy the same 13%-wide square, centred with its left edge at
        // 50% minus 6.5%. They are swapped by visibility rather than moved.
        mostCurrent._activity.AddView(mostCurrent._lab_play.getObject(),
                Common.PerXToCurrent(50.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(6.5F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(13.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(13.0F, mostCurrent.activityBA));
        mostCurrent._lab_play.setText(BA.ObjectToCharSequence(Common.Chr(57399)));
        mostCurrent._lab_play.setTypeface(TypefaceWrapper.getMATERIALICONS());
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, mostCurrent._lab_play, 45);
        ColorDrawable _drw = new ColorDrawable();
        mostCurrent._lab_play.setTextColor(Colors.White);
        // A 1000 dip corner radius on a square far smaller than that draws a circle.
        _drw.Initialize(-10520577, Common.DipToCurrent(1000));
        mostCurrent._lab_play.setBackground(_drw.getObject());
        mostCurrent._lab_play.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));

        mostCurrent._lab_pause.Initialize(mostCurrent.activityBA, "lab_pause");
        mostCurrent._activity.AddView(mostCurrent._lab_pause.getObject(),
                Common.PerXToCurrent(50.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(6.5F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(13.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(13.0F, mostCurrent.activityBA));
        mostCurrent._lab_pause.setText(BA.ObjectToCharSequence(Common.Chr(57396)));
        mostCurrent._lab_pause.setTypeface(TypefaceWrapper.getMATERIALICONS());
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, mostCurrent._lab_pause, 45);
        _drw = new ColorDrawable();
        mostCurrent._lab_pause.setTextColor(Colors.White);
        _drw.Initialize(-10520577, Common.DipToCurrent(1000));
        mostCurrent._lab_pause.setBackground(_drw.getObject());
        mostCurrent._lab_pause.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));

        mostCurrent._lab_nex_pdf.Initialize(mostCurrent.activityBA, "lab_nex_pdf");
        // The two PDF page buttons are 10% of the width wide, placed at 30% and 60%, and sit 3% of
        // the width lower than the play square's top.
        mostCurrent._activity.AddView(mostCurrent._lab_nex_pdf.getObject(),
                Common.PerXToCurrent(30.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(15.0F, mostCurrent.activityBA)
                + Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(10.0F, mostCurrent.activityBA));
        mostCurrent._lab_nex_pdf.setText(BA.ObjectToCharSequence(Common.Chr(58843)));
        mostCurrent._lab_nex_pdf.setTypeface(TypefaceWrapper.getMATERIALICONS());
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, mostCurrent._lab_nex_pdf, 32);
        _drw = new ColorDrawable();
        mostCurrent._lab_nex_pdf.setTextColor(Colors.White);
        _drw.Initialize(-10520577, Common.DipToCurrent(1000));
        mostCurrent._lab_nex_pdf.setBackground(_drw.getObject());
        mostCurrent._lab_nex_pdf.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));

        mostCurrent._lab_pre_pdf.Initialize(mostCurrent.activityBA, "lab_pre_pdf");
        mostCurrent._activity.AddView(mostCurrent._lab_pre_pdf.getObject(),
                Common.PerXToCurrent(60.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(15.0F, mostCurrent.activityBA)
                + Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(10.0F, mostCurrent.activityBA));
        mostCurrent._lab_pre_pdf.setText(BA.ObjectToCharSequence(Common.Chr(58840)));
        mostCurrent._lab_pre_pdf.setTypeface(TypefaceWrapper.getMATERIALICONS());
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, mostCurrent._lab_pre_pdf, 32);
        _drw = new ColorDrawable();
        mostCurrent._lab_pre_pdf.setTextColor(Colors.White);
        _drw.Initialize(-10520577, Common.DipToCurrent(1000));
        mostCurrent._lab_pre_pdf.setBackground(_drw.getObject());
        mostCurrent._lab_pre_pdf.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));

        mostCurrent._pdfviewer.Initialize(mostCurrent.activityBA, "");
        // The PDF viewer starts under the 56 dip top bar and ends 19% of the width above the
        // bottom. The bottom bar is 21% tall, so the two overlap by 2% of the width.
        mostCurrent._activity.AddView(mostCurrent._pdfviewer.getObject(), 0,
                Common.DipToCurrent(56), Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(19.0F, mostCurrent.activityBA) - Common.DipToCurrent(56));

        mostCurrent._seekbar.Initialize(mostCurrent.activityBA, "barPosition");
        // The seek bar is raised 11 dip above the bottom bar's top. Its events arrive as
        // barposition_* because of the name barPosition.
        mostCurrent._activity.AddView(mostCurrent._seekbar.getObject(), 0,
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(21.0F, mostCurrent.activityBA) - Common.DipToCurrent(11),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(32));

        mostCurrent._positionlabel.Initialize(mostCurrent.activityBA, "lblPosition");
        // The position label sits directly under the seek bar; its top is read from the seek bar's
        // top and height.
        mostCurrent._activity.AddView(mostCurrent._positionlabel.getObject(),
                Common.PerXToCurrent(70.0F, mostCurrent.activityBA),
                mostCurrent._seekbar.getTop() + mostCurrent._seekbar.getHeight(),
                Common.PerXToCurrent(28.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(15.0F, mostCurrent.activityBA) - Common.DipToCurrent(11));
        mostCurrent._positionlabel.setTypeface(main._appfont.getObject());
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, mostCurrent._positionlabel, 13);
        mostCurrent._positionlabel.setTextColor(Colors.Black);
        mostCurrent._positionlabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.TOP));

        LabelWrapper _back_lab = new LabelWrapper();
        _back_lab.Initialize(mostCurrent.activityBA, "");
        mostCurrent._activity.AddView(_back_lab.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(56));
        // The bar colour comes from menu._w_rang, a numeric string parsed as a double and cast to
        // int. A non-numeric value throws here and stops the rest of create.
        _back_lab.setColor((int) Double.parseDouble(menu._w_rang));

        mostCurrent._nightswitch.Initialize(mostCurrent.activityBA, "mdsw");
        // The switch raises its events with the prefix mdsw, which _mdsw_checkedchange handles.
        mostCurrent._activity.AddView(mostCurrent._nightswitch.getObject(),
                Common.PerXToCurrent(57.0F, mostCurrent.activityBA) + Common.DipToCurrent(28),
                Common.DipToCurrent(8) + Common.DipToCurrent(2), Common.DipToCurrent(55), Common.DipToCurrent(40));
        mostCurrent._nightswitch.setCheckColor(Colors.Black);
        mostCurrent._nightswitch.setBorderWidth(0.0F);
        mostCurrent._nightswitch.setButtonColor(-10520577);
        mostCurrent._nightswitch.setShowIndicator(false);

        mostCurrent._lab_night.Initialize(mostCurrent.activityBA, "");
        // The night label's left edge is the switch's left edge plus the switch's 55 dip width
        // plus a 5 dip gap. Its width is the remaining space to the right edge minus another 5
        // dip.
        mostCurrent._activity.AddView(mostCurrent._lab_night.getObject(),
                Common.PerXToCurrent(57.0F, mostCurrent.activityBA) + Common.DipToCurrent(55)
                + Common.DipToCurrent(28) + Common.DipToCurrent(5), Common.DipToCurrent(8),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - (Common.PerXToCurrent(57.0F,
                mostCurrent.activityBA) + Common.DipToCurrent(55) + Common.DipToCurrent(28)
                + Common.DipToCurrent(5)) - Common.DipToCurrent(5), Common.DipToCurrent(40));
        mostCurrent._lab_night.setText(BA.ObjectToCharSequence("\u0641\u0639\u0627\u0644 \u06a9\u0631\u062f\u0646 \u062d\u0627\u0644\u062a \u0634\u0628"));
        mostCurrent._lab_night.setTypeface(TypefaceWrapper.CreateNew(main._appfont.getObject(), TypefaceWrapper.STYLE_BOLD));
        mostCurrent._lab_night.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, mostCurrent._lab_night, 14);
        mostCurrent._lab_night.setTextColor(Colors.White);

        mostCurrent._lab_profile.Initialize(mostCurrent.activityBA, "lab_profile");
        mostCurrent._activity.AddView(mostCurrent._lab_profile.getObject(), Common.DipToCurrent(12), 0,
                Common.DipToCurrent(56), Common.DipToCurrent(56));
        mostCurrent._lab_profile.setTypeface(TypefaceWrapper.getMATERIALICONS());
        mostCurrent._lab_profile.setText(BA.ObjectToCharSequence(Common.Chr(58132)));
        mostCurrent._lab_profile.setTextColor(Colors.White);
        mostCurrent._lab_profile.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        mostCurrent._lab_profile.setTextSize(36.0F);
        AppCompatBase _v = new AppCompatBase();
        // Adds a touch ripple to the profile label, whose click goes to _lab_profile_click.
        _v.SetClickEffect(mostCurrent.activityBA, mostCurrent._lab_profile.getObject(), true);
        mostCurrent._lab_profile.BringToFront();

        LabelWrapper _lb_onvan = new LabelWrapper();
        _lb_onvan.Initialize(mostCurrent.activityBA, "lb_onvan");
        mostCurrent._activity.AddView(_lb_onvan.getObject(),
                Common.PerXToCurrent(50.0F, mostCurrent.activityBA) - Common.DipToCurrent(28),
                Common.DipToCurrent(2), Common.DipToCurrent(52), Common.DipToCurrent(52));
        BitmapDrawable _bmp = new BitmapDrawable();
        _bmp.Initialize(Common.LoadBitmap(File.getDirAssets(), "icon.png").getObject());
        _lb_onvan.setBackground(_bmp.getObject());
        _lb_onvan.BringToFront();

        // Every playback and PDF control starts hidden. _show_pdf or _show_images makes the
        // matching set visible once the files are in place.
        mostCurrent._lab_pay.setVisible(false);
        mostCurrent._lab_play.setVisible(false);
        mostCurrent._lab_pause.setVisible(false);
        mostCurrent._pdfviewer.setVisible(false);
        mostCurrent._lab_nex_pdf.setVisible(false);
        mostCurrent._lab_pre_pdf.setVisible(false);
        mostCurrent._nightswitch.setVisible(false);
        mostCurrent._lab_night.setVisible(false);
        mostCurrent._seekbar.setVisible(false);
        mostCurrent._positionlabel.setVisible(false);
        mostCurrent._p_tar.setVisible(false);

        // The circular progress stays visible from here until a response or an error hides it.
        mostCurrent._ref_view.Initialize(processBA, "ref_view");
        mostCurrent._activity.AddView(mostCurrent._ref_view.getObject(),
                Common.PerXToCurrent(50.0F, mostCurrent.activityBA) - Common.DipToCurrent(28),
                Common.DipToCurrent(56) + Common.DipToCurrent(10), Common.DipToCurrent(56), Common.DipToCurrent(56));
        mostCurrent._ref_view.setColors(new int[]{-277246});
        mostCurrent._ref_view.setCircleBackgroundEnabled(true);
        mostCurrent._ref_view.setProgressStrokeWidth(Common.DipToCurrent(2));
        mostCurrent._ref_view.setShowArrow(true);
        mostCurrent._ref_view.setArrowHeight(Common.DipToCurrent(5));
        mostCurrent._ref_view.setArrowWidth(Common.DipToCurrent(10));

        // A raw touch listener on the title icon delivers every touch action, not only clicks, to
        // _btntest_touch. That handler needs the down and up times to measure how long the icon
        // was held.
        Reflection _rr = new Reflection();
        _rr.Target = _lb_onvan.getObject();
        _rr.SetOnTouchListener(processBA, "btnTest_Touch");

        // The client and its manager must exist before _send_dar posts; _lab_back later uses the
        // manager to cancel requests still pending.
        mostCurrent._builder_add.Initialize(processBA).baseUrl("https://api.example/").WithManager();
        mostCurrent._retrofit.Initialize(processBA, mostCurrent._builder_add);
        mostCurrent._manager_add = mostCurrent._retrofit.getUtils().GetRetrofitManager(mostCurrent._retrofit);
        _send_dar();
        return "";
    }

    public static boolean _activity_keypress(int _keycode) throws Exception {
        // Back runs the same handling as the profile label. The true returned below stops
        // runDirectly from finishing the activity itself, so _lab_back decides whether to close.
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            _lab_back();
        }
        // Key codes 25 and 24 are Android's volume down and volume up. They step stream 3,
        // Android's music stream, by one and show the volume UI.
        if (_keycode == 25) {
            Phone.SetVolume(3, Phone.GetVolume(3) - 1, true);
        } else if (_keycode == 24) {
            Phone.SetVolume(3, Phone.GetVolume(3) + 1, true);
        }
        return true;
    }

    public static String _activity_orientationchanged(float _old, float _new, float _changevalue) throws Exception {
        Common.LogImpl("", BA.NumberToString(_old), 0);
        Common.LogImpl("", BA.NumberToString(_new), 0);
        Common.LogImpl("", BA.NumberToString(_changevalue), 0);
        return "";
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        // A playing track is paused and the play button shown, so returning to the screen finds a
        // paused state.
        if (_player.IsInitialized() && _player.IsPlaying()) {
            _player.Pause();
            mostCurrent._lab_play.setVisible(true);
            mostCurrent._lab_pause.setVisible(false);
        }
        // Outside a playback view (seek bar never set up or hidden), both buttons are hidden
        // again.
        if (!mostCurrent._seekbar.IsInitialized() || !mostCurrent._seekbar.getVisible()) {
            mostCurrent._lab_play.setVisible(false);
            mostCurrent._lab_pause.setVisible(false);
        }
        // The timer stops so ticks do not touch the views while the activity is paused.
        _timer1.setEnabled(false);
        return "";
    }

    public static String _amir_onerror(String _message, int _code) throws Exception {
        // On a request failure the message and code are logged, a toast is shown and the circular
        // progress is hidden; nothing is downloaded.
        Common.LogImpl("", _message, 0);
        Common.LogImpl("", BA.NumberToString(_code), 0);
        toastshow._showtoastbottom(mostCurrent.activityBA,
                "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",
                false);
        mostCurrent._ref_view.SetVisibleAnimated(1000, false);
        return "";
    }

    public static String _amir_onnext(Amir_ResponseBody _body) throws Exception {
        Common.LogImpl("", _body.getString(), 0);
        try {
            JSONParser _jp = new JSONParser();
            // The body is expected to hold an object whose Book key is an array of objects, each
            // with Book, Part, sound, pdf_image_videos, type and update keys.
            _jp.Initialize(_body.getString());
            Map _response = _jp.NextObject();
            List _book = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) _response.Get("Book"));
            int _size = _book.getSize();
            String _book_value = "";
            String _part_value = "";
            String _type = "";
            // Only the list fields are collected for every item. _book_value, _part_value and
            // _type end up holding the last item's values, which set the path segments and the
            // file count below.
            for (int _i = 0; _i < _size; _i++) {
                Map _item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _book.Get(_i));
                _book_value = BA.ObjectToString(_item.Get("Book"));
                _part_value = BA.ObjectToString(_item.Get("Part"));
                String _sound = BA.ObjectToString(_item.Get("sound"));
                String _pdf_image_videos = BA.ObjectToString(_item.Get("pdf_image_videos"));
                _type = BA.ObjectToString(_item.Get("type"));
                String _update = BA.ObjectToString(_item.Get("update"));
                mostCurrent._list_type1.Add(_type);
                mostCurrent._list_pdf_image_videos.Add(_pdf_image_videos);
                mostCurrent._list_s_sound.Add(_sound);
                mostCurrent._list_update.Add(_update);
            }
            // Book and Part go into file paths unescaped, so values containing a path separator or
            // NUL are refused before they are stored. The exception lands in the catch below.
            if (!_is_name_segment(_book_value) || !_is_name_segment(_part_value)) {
                throw new IllegalArgumentException("Unexpected Book or Part value");
            }
            _s_book = _book_value;
            _s_part = _part_value;
            // Video lessons have no sound files, so only one download per item.
            if (_type.equals("3")) {
                _int_down = mostCurrent._list_type1.getSize();
            } else {
                // For example, four items whose last type is "1" give 4 * 2 = 8 files: one content
                // file and one sound file each.
                _int_down = mostCurrent._list_type1.getSize() * 2;
            }
            mostCurrent._ref_view.SetVisibleAnimated(1000, false);
            // Only now, with the lists and path segments set, can the files be checked.
            _check_files();
        } catch (Exception e) {
            // Any parse, cast or validation failure ends here and is reported with the same toast
            // as a failed request.
            processBA.setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            mostCurrent._ref_view.SetVisibleAnimated(1000, false);
            toastshow._showtoastbottom(mostCurrent.activityBA,
                    "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",
                    false);
        }
        return "";
    }

    private static boolean _is_name_segment(String _s) {
        // True when the value has no slash, backslash or NUL; an empty string passes.
        return _s.indexOf('/') < 0 && _s.indexOf('\\') < 0 && _s.indexOf('\0') < 0;
    }

    public static String _anmim_play_pause(LabelWrapper _lab_play, LabelWrapper _lab_pause) throws Exception {
        // Flips the first label in and the second out, both starting together and lasting 500 ms
        // each; visibility is left unchanged.
        animation _anim = new animation();
        _anim.initialize(_anim.getAnimations().FlipInY());
        _anim.duration(500L);
        _anim.play(_lab_play.getObject());
        animation _anim1 = new animation();
        _anim1.initialize(_anim1.getAnimations().FlipOutY());
        _anim1.duration(500L);
        _anim1.play(_lab_pause.getObject());
        return "";
    }

    /**
     * Builds the image-mode controls and a pager with one zoomable page per item, each page loaded
     * from the downloaded file of the same index. It then builds the item list and leaves only the
     * list showing.
     */
    public static String _show_images() throws Exception {
        mostCurrent._lab_next.Initialize(mostCurrent.activityBA, "lab_next");
        // Next sits right of the play square with a 2% gap, and pre sits left of it at 50% minus
        // 6.5% minus 13%. Both are 11% wide, and their click handlers step the page index in
        // opposite directions.
        mostCurrent._activity.AddView(mostCurrent._lab_next.getObject(),
                Common.PerXToCurrent(50.0F, mostCurrent.activityBA)
                + Common.PerXToCurrent(6.5F, mostCurrent.activityBA)
                + Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(14.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(11.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(11.0F, mostCurrent.activityBA));
        mostCurrent._lab_next.setText(BA.ObjectToCharSequence(Common.Chr(58824)));
        mostCurrent._lab_next.setTypeface(TypefaceWrapper.getMATERIALICONS());
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, mostCurrent._lab_next, 30);
        ColorDrawable _drw = new ColorDrawable();
        mostCurrent._lab_next.setTextColor(Colors.White);
        _drw.Initialize(-10520577, Common.DipToCurrent(1000));
        mostCurrent._lab_next.setBackground(_drw.getObject());
        mostCurrent._lab_next.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        mostCurrent._lab_next.BringToFront();

        mostCurrent._lab_pre.Initialize(mostCurrent.activityBA, "lab_pre");
        mostCurrent._activity.AddView(mostCurrent._lab_pre.getObject(),
                Common.PerXToCurrent(50.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(6.5F, mostCurrent.activityBA)
                - Common.PerXToCurrent(13.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(14.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(11.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(11.0F, mostCurrent.activityBA));
        mostCurrent._lab_pre.setText(BA.ObjectToCharSequence(Common.Chr(58820)));
        mostCurrent._lab_pre.setTypeface(TypefaceWrapper.getMATERIALICONS());
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, mostCurrent._lab_pre, 30);
        _drw = new ColorDrawable();
        mostCurrent._lab_pre.setTextColor(Colors.White);
        _drw.Initialize(-10520577, Common.DipToCurrent(1000));
        mostCurrent._lab_pre.setBackground(_drw.getObject());
        mostCurrent._lab_pre.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        mostCurrent._lab_pre.BringToFront();

        mostCurrent._lab_dars.Initialize(mostCurrent.activityBA, "");
        // A rounded box 40% of the width plus 4 dip wide, centred, sitting 40 dip above the bottom
        // bar's top.
        mostCurrent._activity.AddView(mostCurrent._lab_dars.getObject(),
                Common.PerXToCurrent(50.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(20.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(21.0F, mostCurrent.activityBA) - Common.DipToCurrent(40),
                Common.PerXToCurrent(40.0F, mostCurrent.activityBA) + Common.DipToCurrent(4),
                Common.DipToCurrent(32));
        mostCurrent._lab_dars.setTypeface(main._appfont.getObject());
        mostCurrent._lab_dars.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, mostCurrent._lab_dars, 14);
        mostCurrent._lab_dars.setTextColor(Colors.Black);
        ColorDrawable _border = new ColorDrawable();
        _border.Initialize2(Colors.RGB(248, 248, 248), Common.DipToCurrent(10), Common.DipToCurrent(1), Colors.DarkGray);
        mostCurrent._lab_dars.setBackground(_border.getObject());

        // The container must be initialized before the pager, which takes it as its page source;
        // pager events use the prefix vp.
        mostCurrent._pagecontainer.Initialize(mostCurrent.activityBA);
        mostCurrent._pager.Initialize2(mostCurrent.activityBA, mostCurrent._pagecontainer, "vp");
        mostCurrent._activity.AddView(mostCurrent._pager.getObject(), 0,
                Common.DipToCurrent(58), Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(21.0F, mostCurrent.activityBA) - Common.DipToCurrent(58)
                - Common.DipToCurrent(3));

        // Image mode sets up the player and timer here, and _show_pdf does the same for PDF mode,
        // so whichever mode runs prepares them before any play.
        _player.Initialize2(processBA, "");
        // While enabled, timer1 fires every 400 ms and refreshes the seek bar and time label
        // through _timer1_tick.
        _timer1.Initialize(processBA, "timer1", 400L);
        int _limit = mostCurrent._list_type1.getSize() - 1;
        for (int _i = 0; _i <= _limit; _i++) {
            // Initialize gives the wrapper a new view on each pass. After the loop, _zoomview
            // refers to the view of the last page added, and the reset calls elsewhere act on that
            // view.
            mostCurrent._zoomview.Initialize(processBA, "");
            mostCurrent._pagecontainer.AddPage(mostCurrent._zoomview.getObject(), "");
            mostCurrent._zoomview.setTag(_i);
            // Page i shows the file zabanapp/piv/b<book><part><i> from internal storage, so this
            // must only run once _check_files or the download has put the files in place.
            mostCurrent._zoomview.setImageBitmap(Common.LoadBitmap(File.getDirInternal(),
                    "zabanapp/piv/b" + _s_book + "" + _s_part + "" + BA.NumberToString(_i)).getObject());
            mostCurrent._zoomview.setZoomable(true);
            mostCurrent._zoomview.setDoubleTapToZoom(true);
            mostCurrent._zoomview.setAutoCenter(true);
            mostCurrent._zoomview.setEnabled(true);
            mostCurrent._zoomview.setRestrictBounds(true);
            mostCurrent._zoomview.setTranslatable(true);
        }
        // Swiping is off, so pages change only through the next and pre labels and through row
        // clicks.
        mostCurrent._pager.setPagingEnabled(false);

        mostCurrent._lab_play.setVisible(false);
        mostCurrent._lab_pay.setVisible(false);
        mostCurrent._seekbar.setVisible(false);
        mostCurrent._positionlabel.setVisible(false);
        mostCurrent._pager.setVisible(false);
        mostCurrent._lab_next.setVisible(false);
        mostCurrent._lab_pre.setVisible(false);
        mostCurrent._lab_dars.setVisible(false);

        // The item list is built last and stays visible; a row click hides it and shows the pager.
        _list_doros();
        return "";
    }

    public static String _barposition_valuechanged(int _value, boolean _userchanged) throws Exception {
        // Changes made by code, such as _timer1_tick's setValue, are ignored so the player is not
        // moved to its own position again.
        if (!_userchanged) {
            return "";
        }
        double _d1 = _value;
        double _d2 = _player.getDuration();
        // The bar value is read as a percent. For example, value 25 on a 200,000 ms track seeks to
        // 50,000 ms, and the tick then redraws the bar and label at once.
        _player.setPosition((int) (_d1 / 100.0 * _d2));
        _timer1_tick();
        return "";
    }

    // Holding the title icon longer than the click delay offers to delete this part's files.
    public static boolean _btntest_touch(Object _sender, int _event, float _x, float _y, Object _motionevent) throws Exception {
        // Wraps the touched view to read its size for the inside-the-bounds check.
        ConcreteViewWrapper _cv = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) Common.Sender(mostCurrent.activityBA));
        // switchObjectToInt gives 0 for down, 1 for move, 2 for up and -1 for any other action.
        // Down stores the time; move and the rest do nothing.
        int _case = BA.switchObjectToInt(_event, ActivityWrapper.ACTION_DOWN, ActivityWrapper.ACTION_MOVE, ActivityWrapper.ACTION_UP);
        if (_case != 0) {
            // Only an up inside the view's bounds counts, so lifting outside cancels. With the
            // 4000 ms delay, down at 10,000 and up at 15,000 gives 5,000 and opens the dialog,
            // while up at 12,000 gives 2,000 and only logs.
            if (_case == 2 && _x > 0.0F && _x < _cv.getWidth() && _y > 0.0F && _y < _cv.getHeight()) {
                if (DateTime.getNow() - _lastclicktime > _clickdelay) {
                    // The dialog raises its events with the prefix p2, handled by _p2_confirmclick
                    // and _p2_cancleclick.
                    mostCurrent._alert_dialog.Initialize(processBA, "p2", 3, mostCurrent._reflection.GetActivity(processBA));
                    mostCurrent._alert_dialog.TitleText("\u062d\u0630\u0641 \u06a9\u0631\u062f\u0646");
                    mostCurrent._alert_dialog.ContentText("\u0622\u06cc\u0627 \u0645\u06cc\u062e\u0648\u0627\u0647\u06cc\u062f \u0641\u0627\u06cc\u0644 \u0647\u0627\u06cc \u0645\u0631\u0628\u0648\u0637\u0647 \u0631\u0627 \u062d\u0630\u0641 \u06a9\u0646\u06cc\u062f.");
                    mostCurrent._alert_dialog.ConfirmText("\u062d\u0630\u0641 \u0645\u06cc\u06a9\u0646\u0645");
                    mostCurrent._alert_dialog.CancelText("");
                    mostCurrent._alert_dialog.Show();
                } else {
                    Common.LogImpl("", "Button Click", 0);
                }
            }
        } else {
            _lastclicktime = DateTime.getNow();
        }
        // Returning true consumes every touch, so the icon gets no separate click handling.
        return true;
    }

    public static String _milliseconds2text(int _ms) throws Exception {
        // Rounds to whole seconds first, then splits into minutes and seconds. For example,
        // 125,400 ms rounds to 125 s, which gives 2 minutes and 5 seconds and prints as 2:05,
        // because seconds get at least two digits and minutes at least one.
        int _seconds = (int) Common.Round(_ms / 1000.0);
        int _minutes = (int) Common.Floor(_seconds / 60.0);
        _seconds = _seconds % 60;
        return Common.NumberFormat(_minutes, 1, 0) + ":" + Common.NumberFormat(_seconds, 2, 0);
    }

    /**
     * Handler the _d_aria task runs after _d_aria.Run. It makes the folders if needed, then
     * downloads the content file and the sound file for each index. It returns one downloader
     * result per file, content results first, for _d_aria_onpostexecute to check.
     */
    public static Object _d_aria_doinbackground(Object[] _params) throws Exception {
        try {
            // The cleanup paths delete this part's files only when these folders exist, so the
            // folders are made before any download.
            if (!File.Exists(File.getDirInternal(), "zabanapp/piv/b" + _s_book + "" + _s_part)) {
                File.MakeDir(File.getDirInternal(), "zabanapp/piv/b" + _s_book + "" + _s_part);
            }
            if (!File.Exists(File.getDirInternal(), "zabanapp/sound/b" + _s_book + "" + _s_part)) {
                File.MakeDir(File.getDirInternal(), "zabanapp/sound/b" + _s_book + "" + _s_part);
            }
            List _download_results = new List();
            _download_results.Initialize();
            int _limit = mostCurrent._list_type1.getSize() - 1;
            for (int _i = 0; _i <= _limit; _i++) {
                // The first item's type decides for every index. Types "1", "2" and "3" all
                // download pdf_image_videos[i] to zabanapp/piv/b<book><part><i>.
                if (mostCurrent._list_type1.Get(0).equals("1")) {
                    mostCurrent._ariafile.initialize(File.getDirInternal(),
                            "zabanapp/piv/b" + _s_book + "" + _s_part + "" + BA.NumberToString(_i));
                    _download_results.Add(mostCurrent._d_aria.getDownloader()
                            .Download(processBA, BA.ObjectToString(mostCurrent._list_pdf_image_videos.Get(_i)),
                            mostCurrent._ariafile.GetPath()));
                } else if (mostCurrent._list_type1.Get(0).equals("2")) {
                    mostCurrent._ariafile.initialize(File.getDirInternal(),
                            "zabanapp/piv/b" + _s_book + "" + _s_part + "" + BA.NumberToString(_i));
                    _download_results.Add(mostCurrent._d_aria.getDownloader()
                            .Download(processBA, BA.ObjectToString(mostCurrent._list_pdf_image_videos.Get(_i)),
                            mostCurrent._ariafile.GetPath()));
                } else if (mostCurrent._list_type1.Get(0).equals("3")) {
                    mostCurrent._ariafile.initialize(File.getDirInternal(),
                            "zabanapp/piv/b" + _s_book + "" + _s_part + "" + BA.NumberToString(_i));
                    _download_results.Add(mostCurrent._d_aria.getDownloader()
                            .Download(processBA, BA.ObjectToString(mostCurrent._list_pdf_image_videos.Get(_i)),
                            mostCurrent._ariafile.GetPath()));
                    // For type "3", _s_film ends up as the path of the last index.
                    _s_film = "zabanapp/piv/b" + _s_book + "" + _s_part + "" + BA.NumberToString(_i);
                }
            }
            int _limit0 = mostCurrent._list_type1.getSize() - 1;
            for (int _i0 = 0; _i0 <= _limit0; _i0++) {
                // Sound files come only for types "1" and "2", in a second pass, so sound_i lands
                // at zabanapp/sound/b<book><part><i>.
                if (mostCurrent._list_type1.Get(0).equals("1") || mostCurrent._list_type1.Get(0).equals("2")) {
                    mostCurrent._ariafile.initialize(File.getDirInternal(),
                            "zabanapp/sound/b" + _s_book + "" + _s_part + "" + BA.NumberToString(_i0));
                    _download_results.Add(mostCurrent._d_aria.getDownloader()
                            .Download(processBA, BA.ObjectToString(mostCurrent._list_s_sound.Get(_i0)),
                            mostCurrent._ariafile.GetPath()));
                }
            }
            Common.LogImpl("", BA.ObjectToString(_download_results), 0);
            return _download_results.getObject();
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            // a status other than "done": _d_aria_onpostexecute reports the failed download
            return Common.ArrayToList(new Object[]{BA.ObjectToString(Common.LastException(mostCurrent.activityBA))}).getObject();
        }
    }

    public static String _d_aria_onpostexecute(Object _result) throws Exception {
        try {
            // The task's result is read as a list of statuses; any entry not equal to "done" marks
            // the whole run as failed.
            List _state = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _result);
            int _limit = _state.getSize() - 1;
            // Stays empty unless a failure is found, so an empty result list also counts as
            // success. A list with a single entry other than "done" sets it to "false".
            String _all_done = "";
            for (int _i = 0; _i <= _limit; _i++) {
                if (!_state.Get(_i).equals("done")) {
                    _all_done = BA.ObjectToString(false);
                }
            }
            if (!_all_done.equals(BA.ObjectToString(false))) {
                // On success the panel is hidden and the content shown from the files just saved.
                mostCurrent._lottiesuccess.setVisible(true);
                mostCurrent._lottiesuccess.PlayAnimation();
                mostCurrent._p_tar.SetVisibleAnimated(10, false);
                mostCurrent._lottiedownloading.setVisible(false);
                toastshow._showtoastbottom(mostCurrent.activityBA,
                        "\u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0635\u0648\u0631\u062a \u06af\u0631\u0641\u062a.",
                        false);
                Common.LogImpl("", "tamame kar hae task anjam shod va task baste shod", 0);
                _show_content();
            } else {
                toastshow._showtoastbottom(mostCurrent.activityBA,
                        "\u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f.",
                        false);
                mostCurrent._lottieerror.PlayAnimation();
                mostCurrent._lottiedownloading.setVisible(false);
                mostCurrent._lottieerror.setVisible(true);
                Common.LogImpl("", "nashod", 0);
                // Partial files are removed and the task cancelled only while files are still
                // pending and the download panel is showing.
                if (_int_down != 0 && mostCurrent._p_tar.IsInitialized() && mostCurrent._p_tar.getVisible()) {
                    if (File.Exists(File.getDirInternal(), "zabanapp/piv/b" + _s_book + "" + _s_part)) {
                        _delete_folder(File.getDirInternal() + "/zabanapp/piv/b" + _s_book + "" + _s_part);
                    }
                    if (File.Exists(File.getDirInternal(), "zabanapp/sound/b" + _s_book + "" + _s_part)) {
                        _delete_folder(File.getDirInternal() + "/zabanapp/sound/b" + _s_book + "" + _s_part);
                    }
                    mostCurrent._d_aria.Cancel(true);
                }
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    public static String _d_aria_onprogressupdate(int _percent) throws Exception {
        try {
            // Each update carries one percent value, and 100 counts one more finished file. For
            // example, with 8 files the label reads 7 after the first one completes.
            mostCurrent._progressview.SetProgress(_percent);
            if (_percent == 100) {
                _int_down--;
            }
            mostCurrent._lab_int_down.setText(BA.ObjectToCharSequence("\u062a\u0639\u062f\u0627\u062f \u0641\u0627\u06cc\u0644\u200c\u0647\u0627\u06cc \u0628\u0627\u0642\u06cc\u0645\u0627\u0646\u062f\u0647 : "
                    + BA.NumberToString(_int_down)));
            mostCurrent._lab_int_down.setTypeface(main._appfont.getObject());
            mostCurrent._lab_int_down.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
            changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, mostCurrent._lab_int_down, 14);
            mostCurrent._lab_int_down.setTextColor(Colors.Black);
            // -1 marks a failed download. It shows the error animation and a toast, and deletes
            // this part's files at once.
            if (_percent == -1) {
                mostCurrent._lottieerror.PlayAnimation();
                mostCurrent._lottiedownloading.setVisible(false);
                mostCurrent._lottieerror.setVisible(true);
                toastshow._showtoastbottom(mostCurrent.activityBA,
                        "\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0634\u0645\u0627 \u0642\u0637\u0639  \u0648 \u062f\u0627\u0646\u0644\u0648\u062f \u0645\u062a\u0648\u0642\u0641 \u0634\u062f.",
                        false);
                if (File.Exists(File.getDirInternal(), "zabanapp/piv/b" + _s_book + "" + _s_part)) {
                    _delete_folder(File.getDirInternal() + "/zabanapp/piv/b" + _s_book + "" + _s_part);
                }
                if (File.Exists(File.getDirInternal(), "zabanapp/sound/b" + _s_book + "" + _s_part)) {
                    _delete_folder(File.getDirInternal() + "/zabanapp/sound/b" + _s_book + "" + _s_part);
                }
                // The task is cancelled only while files are still pending and the download panel
                // is showing.
                if (_int_down != 0 && mostCurrent._p_tar.IsInitialized() && mostCurrent._p_tar.getVisible()) {
                    if (File.Exists(File.getDirInternal(), "zabanapp/piv/b" + _s_book + "" + _s_part)) {
                        _delete_folder(File.getDirInternal() + "/zabanapp/piv/b" + _s_book + "" + _s_part);
                    }
                    if (File.Exists(File.getDirInternal(), "zabanapp/sound/b" + _s_book + "" + _s_part)) {
                        _delete_folder(File.getDirInternal() + "/zabanapp/sound/b" + _s_book + "" + _s_part);
                    }
                    mostCurrent._d_aria.Cancel(true);
                }
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * Chooses by the first item's type: "2" opens the image pager and "1" opens the PDF. "3"
     * clears media._bool_player, closes this screen and opens player_offline. Any other value does
     * nothing, and an empty list makes Get(0) throw, which is only logged.
     */
    public static String _show_content() throws Exception {
        try {
            if (mostCurrent._list_type1.Get(0).equals("2")) {
                _show_images();
            } else if (mostCurrent._list_type1.Get(0).equals("1")) {
                _show_pdf();
            } else if (mostCurrent._list_type1.Get(0).equals("3")) {
                media._bool_player = false;
                mostCurrent._activity.Finish();
                Common.StartActivity(processBA, player_offline.getObject());
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    public static String _fini() throws Exception {
        // Runs through CallSubDelayed from _p2_confirmclick, after the event that showed the
        // progress dialog has returned; it hides that dialog and closes the screen.
        Common.ProgressDialogHide();
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Runs for every new instance through the globals event, before _activity_create. It creates
     * fresh wrapper objects on mostCurrent and resets the per-screen static values, so only what
     * _process_globals sets carries over between instances.
     */
    public static String _globals() throws Exception {
        mostCurrent._seekbar = new ACSeekBarWrapper();
        mostCurrent._positionlabel = new LabelWrapper();
        mostCurrent._lab_pay = new LabelWrapper();
        mostCurrent._lab_play = new LabelWrapper();
        mostCurrent._lab_pause = new LabelWrapper();
        mostCurrent._zoomview = new ZoomageViewWrapper();
        mostCurrent._pdfviewer = new Hitex_PdfViewer();
        mostCurrent._lab_nex_pdf = new LabelWrapper();
        mostCurrent._lab_pre_pdf = new LabelWrapper();
        mostCurrent._lab_night = new LabelWrapper();
        mostCurrent._downloader = new DownloaderNewObject();
        mostCurrent._d_aria = new AriaAsyncTaskNewObject();
        mostCurrent._test_conn = new ARIAlib();
        mostCurrent._ariafile = new AriaFile();
        mostCurrent._p_tar = new PanelWrapper();
        mostCurrent._lab_download = new LabelWrapper();
        mostCurrent._progressview = new EN_ProgressNumberView();
        mostCurrent._lottiedownloading = new Hitex_LottieAnimationView();
        mostCurrent._lottiesuccess = new Hitex_LottieAnimationView();
        mostCurrent._lottieerror = new Hitex_LottieAnimationView();
        mostCurrent._retrofit = new Retrofit();
        mostCurrent._manager_add = new Amir_RetrofitManager();
        mostCurrent._builder_add = new Builder();
        mostCurrent._ref_view = new MaterialCircleProgressWrapper();
        mostCurrent._list_s_sound = new List();
        mostCurrent._list_pdf_image_videos = new List();
        mostCurrent._list_type1 = new List();
        mostCurrent._list_update = new List();
        _s_book = "";
        _s_part = "";
        _int_down = 0;
        mostCurrent._recyclerview = new Amir_RecyclerView();
        mostCurrent._lab_profile = new LabelWrapper();
        mostCurrent._error_war = new error_war();
        mostCurrent._nightswitch = new MdSwitchButton();
        mostCurrent._pager = new AHViewPager();
        mostCurrent._pagecontainer = new AHPageContainer();
        mostCurrent._lab_next = new LabelWrapper();
        mostCurrent._lab_pre = new LabelWrapper();
        _int_page = 0;
        mostCurrent._lab_dars = new LabelWrapper();
        mostCurrent._lab_int_down = new LabelWrapper();
        _content_type = "1";
        _list_position = 0;
        mostCurrent._p_rv_asli = new LabelWrapper();
        mostCurrent._phonehelper = new Phone();
        mostCurrent._alert_dialog = new SweetAlertDialogWrapper();
        mostCurrent._reflection = new Reflection();
        _lastclicktime = 0L;
        // Hold time in milliseconds needed on the title icon before the delete dialog opens.
        _clickdelay = 4000L;
        return "";
    }

    public static String _download_or_show(String _all_present) throws Exception {
        // The argument is "false" when a check found a missing file and empty otherwise; any other
        // value goes straight to showing the content.
        if (_all_present.equals(BA.ObjectToString(false))) {
            // The panel is shown before the task starts so that progress updates land on visible
            // views.
            if (mostCurrent._test_conn.TestInterntConnection()) {
                mostCurrent._p_tar.setVisible(true);
                mostCurrent._d_aria.Run((Object[]) Common.Null);
            } else {
                toastshow._showtoastbottom(mostCurrent.activityBA,
                        "\u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0686\u06a9 \u06a9\u0646\u06cc\u062f.",
                        false);
                mostCurrent._lottieerror.PlayAnimation();
                mostCurrent._lottiedownloading.setVisible(false);
                mostCurrent._lottieerror.setVisible(true);
                // This path does not make the panel visible, so the cleanup runs only when an
                // earlier download left the panel showing with files pending.
                if (_int_down != 0 && mostCurrent._p_tar.IsInitialized() && mostCurrent._p_tar.getVisible()) {
                    if (File.Exists(File.getDirInternal(), "zabanapp/piv/b" + _s_book + "" + _s_part)) {
                        _delete_folder(File.getDirInternal() + "/zabanapp/piv/b" + _s_book + "" + _s_part);
                    }
                    if (File.Exists(File.getDirInternal(), "zabanapp/sound/b" + _s_book + "" + _s_part)) {
                        _delete_folder(File.getDirInternal() + "/zabanapp/sound/b" + _s_book + "" + _s_part);
                    }
                    mostCurrent._d_aria.Cancel(true);
                }
            }
        } else {
            // All files are present, so the panel hides and the content opens without downloading.
            mostCurrent._p_tar.SetVisibleAnimated(10, false);
            _show_content();
        }
        return "";
    }

    public static String _delete_folder(String _dir) throws Exception {
        // InitializeContext binds the JavaObject to the current activity, so RunMethod calls this
        // class's deleteRecursive by name; the folder itself is deleted first.
        JavaObject _jo = new JavaObject();
        _jo.InitializeContext(processBA);
        _jo.RunMethod("deleteRecursive", new Object[]{_dir});
        // The lesson's files are saved beside this folder, as its name plus the index (_d_aria_doinbackground):
        // those of this answer, and any further ones left from an earlier version (as clasha's _deletefiletree).
        for (int _i = 0; _i <= mostCurrent._list_type1.getSize() - 1 || new java.io.File(_dir + "" + BA.NumberToString(_i)).exists(); _i++) {
            // For example, with 3 items, the files b320 to b322 and a leftover b323, indices 0 to
            // 2 are deleted by count and 3 because it exists, and the loop stops at 4.
            _jo.RunMethod("deleteRecursive", new Object[]{_dir + "" + BA.NumberToString(_i)});
        }
        return "";
    }

    public static String _lab_back() throws Exception {
        // A download in progress (files pending and the panel showing) is abandoned first. Partial
        // files are deleted, the task is cancelled, a toast is shown and playback is stopped.
        if (_int_down != 0 && mostCurrent._p_tar.IsInitialized() && mostCurrent._p_tar.getVisible()) {
            if (File.Exists(File.getDirInternal(), "zabanapp/piv/b" + _s_book + "" + _s_part)) {
                _delete_folder(File.getDirInternal() + "/zabanapp/piv/b" + _s_book + "" + _s_part);
            }
            if (File.Exists(File.getDirInternal(), "zabanapp/sound/b" + _s_book + "" + _s_part)) {
                _delete_folder(File.getDirInternal() + "/zabanapp/sound/b" + _s_book + "" + _s_part);
            }
            mostCurrent._d_aria.Cancel(true);
            toastshow._showtoastbottom(mostCurrent.activityBA,
                    "\u062f\u0627\u0646\u0644\u0648\u062f \u0645\u062a\u0648\u0642\u0641 \u0634\u062f.", false);
            if (_player.IsInitialized() && _player.IsPlaying()) {
                _player.Pause();
            }
            _timer1.setEnabled(false);
            mostCurrent._lab_play.setVisible(true);
            mostCurrent._lab_pause.setVisible(false);
        }
        // With the pager showing, back returns to the item list and pauses playback. Otherwise it
        // cancels pending requests and closes the screen.
        if (mostCurrent._pager.IsInitialized() && mostCurrent._pager.getVisible()) {
            mostCurrent._recyclerview.SetVisibleAnimated(10, true);
            mostCurrent._p_rv_asli.SetVisibleAnimated(10, true);
            mostCurrent._lab_play.SetVisibleAnimated(10, false);
            mostCurrent._lab_pause.SetVisibleAnimated(10, false);
            mostCurrent._lab_pay.SetVisibleAnimated(10, false);
            mostCurrent._seekbar.SetVisibleAnimated(10, false);
            mostCurrent._positionlabel.SetVisibleAnimated(10, false);
            mostCurrent._pager.SetVisibleAnimated(10, false);
            mostCurrent._lab_next.SetVisibleAnimated(10, false);
            mostCurrent._lab_pre.SetVisibleAnimated(10, false);
            mostCurrent._lab_dars.SetVisibleAnimated(10, false);
            _player.Pause();
        } else {
            mostCurrent._manager_add.CancelAll(processBA);
            mostCurrent._activity.Finish();
        }
        return "";
    }

    public static String _lab_nex_pdf_click() throws Exception {
        // Pages are 0-based, so with 10 pages the last is 9, where a toast is shown instead of
        // moving.
        if (mostCurrent._pdfviewer.getCurrentPage() != mostCurrent._pdfviewer.getPageCount() - 1) {
            mostCurrent._pdfviewer.JumpTo(mostCurrent._pdfviewer.getCurrentPage() + 1);
        } else {
            toastshow._showtoastbottom(mostCurrent.activityBA, "\u0622\u062e\u0631\u06cc\u0646 \u0635\u0641\u062d\u0647", false);
        }
        return "";
    }

    public static String _lab_next_click() throws Exception {
        Common.LogImpl("", BA.NumberToString(_int_page), 0);
        mostCurrent._zoomview.reset(false);
        // Next lowers the page index because pages run in reverse item order, and at page 0 it
        // shows a toast instead. For example, on page 3 of 5, next goes to page 2, which
        // _vp_pagechanged numbers 5 - 2 = 3.
        if (_int_page - 1 != -1) {
            _int_page = _int_page - 1;
            mostCurrent._pager.GotoPage(_int_page, false);
        } else {
            toastshow._showtoastbottom(mostCurrent.activityBA, "\u0622\u062e\u0631\u06cc\u0646 \u062f\u0631\u0633", false);
        }
        return "";
    }

    public static String _lab_pause_click() throws Exception {
        _player.Pause();
        // While the item list is showing, both buttons stay hidden; otherwise play is offered
        // again.
        if (mostCurrent._recyclerview.IsInitialized() && mostCurrent._recyclerview.getVisible()) {
            mostCurrent._lab_play.setVisible(false);
            mostCurrent._lab_pause.setVisible(false);
        } else {
            mostCurrent._lab_play.setVisible(true);
            mostCurrent._lab_pause.setVisible(false);
        }
        return "";
    }

    public static String _lab_play_click() throws Exception {
        if (_content_type.equals("1")) {
            _player.Play();
            _timer1.setEnabled(true);
            mostCurrent._lab_play.setVisible(false);
            mostCurrent._lab_pause.setVisible(true);
        } else if (_content_type.equals("0")) {
            mostCurrent._error_war._showwarning("\u0628\u0631\u0627\u06cc \u0627\u062f\u0627\u0645\u0647 \u060c \u0644\u0637\u0641\u0627 \u0647\u0646\u0632\u0641\u0631\u06cc \u062e\u0648\u062f \u0631\u0627 \u0645\u062a\u0635\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f");
        }
        // The tick runs whatever the type, so the bar and time label are refreshed even when
        // playback was refused.
        _timer1_tick();
        return "";
    }

    public static String _lab_pre_click() throws Exception {
        mostCurrent._zoomview.reset(false);
        Common.LogImpl("", BA.NumberToString(_int_page), 0);
        // Pre raises the page index up to the last page, list size minus 1; there a toast replaces
        // the move.
        if (_int_page + 1 != mostCurrent._list_type1.getSize()) {
            _int_page = _int_page + 1;
            mostCurrent._pager.GotoPage(_int_page, false);
        } else {
            toastshow._showtoastbottom(mostCurrent.activityBA, "\u0627\u0648\u0644\u06cc\u0646 \u062f\u0631\u0633", false);
        }
        return "";
    }

    public static String _lab_pre_pdf_click() throws Exception {
        // Page 0 is the first PDF page; there a toast is shown instead of moving.
        if (mostCurrent._pdfviewer.getCurrentPage() != 0) {
            mostCurrent._pdfviewer.JumpTo(mostCurrent._pdfviewer.getCurrentPage() - 1);
        } else {
            toastshow._showtoastbottom(mostCurrent.activityBA, "\u0627\u0648\u0644\u06cc\u0646 \u0635\u0641\u062d\u0647", false);
        }
        return "";
    }

    public static String _lab_profile_click() throws Exception {
        // The profile label acts exactly like the back key.
        _lab_back();
        return "";
    }

    /**
     * Decides whether this part's files must be fetched. It checks each expected file, then
     * compares the server's update value with the one stored on disk, and finally downloads or
     * shows. _list_type1 must not be empty, since Get(0) on an empty list throws and the catch
     * below only logs it.
     */
    public static String _check_files() throws Exception {
        try {
            List _check = new List();
            _check.Initialize();
            List _check2 = new List();
            _check2.Initialize();
            int _limit = mostCurrent._list_type1.getSize() - 1;
            for (int _i = 0; _i <= _limit; _i++) {
                // Content files are expected for every index whatever the type; sound files only
                // when the first item is not type "3".
                if (mostCurrent._list_type1.Get(0).equals("1")) {
                    _check.Add(File.Exists(File.getDirInternal(),
                            "zabanapp/piv/b" + _s_book + "" + _s_part + "" + BA.NumberToString(_i)));
                } else if (mostCurrent._list_type1.Get(0).equals("2")) {
                    _check.Add(File.Exists(File.getDirInternal(),
                            "zabanapp/piv/b" + _s_book + "" + _s_part + "" + BA.NumberToString(_i)));
                } else if (mostCurrent._list_type1.Get(0).equals("3")) {
                    _check.Add(File.Exists(File.getDirInternal(),
                            "zabanapp/piv/b" + _s_book + "" + _s_part + "" + BA.NumberToString(_i)));
                    _s_film = "zabanapp/piv/b" + _s_book + "" + _s_part + "" + BA.NumberToString(_i);
                }
            }
            if (!mostCurrent._list_type1.Get(0).equals("3")) {
                int _limit2 = mostCurrent._list_type1.getSize() - 1;
                for (int _i = 0; _i <= _limit2; _i++) {
                    _check2.Add(File.Exists(File.getDirInternal(),
                            "zabanapp/sound/b" + _s_book + "" + _s_part + "" + BA.NumberToString(_i)));
                }
            }
            int _limit3 = _check.getSize() - 1;
            // Empty means all files are present, and it becomes "false" once any check fails. For
            // example, with three items and b321 missing, it ends as "false".
            String _all_present = "";
            for (int _i = 0; _i <= _limit3; _i++) {
                if (_check.Get(_i).equals(false)) {
                    _all_present = BA.ObjectToString(false);
                }
            }
            if (!mostCurrent._list_type1.Get(0).equals("3")) {
                int _limit4 = _check2.getSize() - 1;
                for (int _i0 = 0; _i0 <= _limit4; _i0++) {
                    if (_check2.Get(_i0).equals(false)) {
                        _all_present = BA.ObjectToString(false);
                    }
                }
            }
            // The marker file zaban_taraghi_updateb<book><part> stores the first item's update
            // value from the last time this part was checked.
            if (File.Exists(File.getDirInternal(), "zaban_taraghi_updateb" + _s_book + "" + _s_part + "")) {
                Object _update = mostCurrent._list_update.Get(0);
                // A changed update value rewrites the marker, deletes all of this part's files and
                // starts a fresh download, whatever the presence checks found.
                if (!_update.equals(File.ReadString(File.getDirInternal(),
                        "zaban_taraghi_updateb" + _s_book + "" + _s_part + ""))) {
                    File.WriteString(File.getDirInternal(), "zaban_taraghi_updateb" + _s_book + "" + _s_part + "",
                            BA.ObjectToString(mostCurrent._list_update.Get(0)));
                    if (File.Exists(File.getDirInternal(), "zabanapp/piv/b" + _s_book + "" + _s_part)) {
                        _delete_folder(File.getDirInternal() + "/zabanapp/piv/b" + _s_book + "" + _s_part);
                    }
                    if (File.Exists(File.getDirInternal(), "zabanapp/sound/b" + _s_book + "" + _s_part)) {
                        _delete_folder(File.getDirInternal() + "/zabanapp/sound/b" + _s_book + "" + _s_part);
                    }
                    if (mostCurrent._test_conn.TestInterntConnection()) {
                        mostCurrent._d_aria.Run((Object[]) Common.Null);
                        mostCurrent._p_tar.setVisible(true);
                    } else {
                        toastshow._showtoastbottom(mostCurrent.activityBA,
                                "\u0644\u0637\u0641\u0627 \u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0686\u06a9 \u06a9\u0646\u06cc\u062f.",
                                false);
                        mostCurrent._lottieerror.PlayAnimation();
                        mostCurrent._lottiedownloading.setVisible(false);
                        mostCurrent._lottieerror.setVisible(true);
                        if (_int_down != 0 && mostCurrent._p_tar.IsInitialized() && mostCurrent._p_tar.getVisible()) {
                            if (File.Exists(File.getDirInternal(), "zabanapp/piv/b" + _s_book + "" + _s_part)) {
                                _delete_folder(File.getDirInternal() + "/zabanapp/piv/b" + _s_book + "" + _s_part);
                            }
                            if (File.Exists(File.getDirInternal(), "zabanapp/sound/b" + _s_book + "" + _s_part)) {
                                _delete_folder(File.getDirInternal() + "/zabanapp/sound/b" + _s_book + ""
                                        + _s_part);
                            }
                            mostCurrent._d_aria.Cancel(true);
                        }
                    }
                } else {
                    _download_or_show(_all_present);
                }
            } else {
                // First check for this part: the marker is written and the presence result decides
                // what happens.
                File.WriteString(File.getDirInternal(), "zaban_taraghi_updateb" + _s_book + "" + _s_part + "",
                        BA.ObjectToString(mostCurrent._list_update.Get(0)));
                _download_or_show(_all_present);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    public static String _list_doros() throws Exception {
        // Header label directly under the 56 dip top bar, also 56 dip tall and in the same colour
        // as that bar.
        mostCurrent._p_rv_asli.Initialize(mostCurrent.activityBA, "");
        mostCurrent._activity.AddView(mostCurrent._p_rv_asli.getObject(),
                Common.PerXToCurrent(0.0F, mostCurrent.activityBA), Common.DipToCurrent(56),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(56));
        mostCurrent._p_rv_asli.setText(BA.ObjectToCharSequence("\u0644\u06cc\u0633\u062a \u062f\u0631\u0648\u0633"));
        mostCurrent._p_rv_asli.setTypeface(main._appfont.getObject());
        mostCurrent._p_rv_asli.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, mostCurrent._p_rv_asli, 15);
        mostCurrent._p_rv_asli.setTextColor(Colors.White);
        mostCurrent._p_rv_asli.setColor((int) Double.parseDouble(menu._w_rang));

        // The list starts 121 dip (65 + 56) from the screen top, leaving 9 dip under the header,
        // and ends 10 dip above the bottom. rv is the prefix of its rv_* callbacks.
        mostCurrent._recyclerview.Initializer(mostCurrent.activityBA, "rv").ListView().Build();
        mostCurrent._activity.AddView(mostCurrent._recyclerview.getObject(),
                Common.PerXToCurrent(0.0F, mostCurrent.activityBA),
                Common.DipToCurrent(65) + Common.DipToCurrent(56),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(65)
                - Common.DipToCurrent(56) - Common.DipToCurrent(10));
        mostCurrent._recyclerview.setAdapter((RecyclerView.Adapter) mostCurrent._recyclerview.DefaultAdapter().getObject());
        return "";
    }

    public static String _mdsw_checkedchange(boolean _checked) throws Exception {
        // Only the PDF viewer is switched; a toast confirms the new state.
        if (!_checked) {
            mostCurrent._pdfviewer.setNightMode(false);
            toastshow._showtoastbottom(mostCurrent.activityBA,
                    "\u062d\u0627\u0644\u062a \u0634\u0628 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u0634\u062f",
                    false);
        } else {
            mostCurrent._pdfviewer.setNightMode(true);
            toastshow._showtoastbottom(mostCurrent.activityBA,
                    "\u062d\u0627\u0644\u062a \u0634\u0628 \u0641\u0639\u0627\u0644 \u0634\u062f", false);
        }
        return "";
    }

    public static String _p_grid_asli_click() throws Exception {
        // Fires for the row panels built in _rv_oncreateviewholder, whose event prefix is
        // p_grid_asli; the sender's tag is the row position.
        if (_content_type.equals("0")) {
            mostCurrent._error_war._showwarning("\u0644\u0637\u0641\u0627 \u0647\u0646\u0632\u0641\u0631\u06cc \u062e\u0648\u062f \u0631\u0627 \u0645\u062a\u0635\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f");
        } else {
            PanelWrapper _p_grid_asli = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) Common.Sender(mostCurrent.activityBA));
            Common.LogImpl("", BA.ObjectToString(_p_grid_asli.getTag()), 0);
            mostCurrent._recyclerview.SetVisibleAnimated(10, false);
            mostCurrent._p_rv_asli.SetVisibleAnimated(10, false);
            mostCurrent._lab_play.SetVisibleAnimated(10, true);
            mostCurrent._lab_pay.SetVisibleAnimated(10, true);
            mostCurrent._seekbar.SetVisibleAnimated(10, true);
            mostCurrent._positionlabel.SetVisibleAnimated(10, true);
            mostCurrent._pager.SetVisibleAnimated(10, true);
            mostCurrent._lab_next.SetVisibleAnimated(10, true);
            mostCurrent._lab_pre.SetVisibleAnimated(10, true);
            mostCurrent._lab_dars.SetVisibleAnimated(10, true);
            // The list shows lessons in reverse order of the pages.
            int _sub_num = (int) (mostCurrent._list_type1.getSize() - 1 - BA.ObjectToNumber(_p_grid_asli.getTag()));
            // For example, with 5 items the top row has tag 0. It opens page 5 - 1 - 0 = 4 and
            // sound file index 4, and _lab_dars shows 1.
            Common.LogImpl("", BA.NumberToString(_sub_num), 0);
            mostCurrent._lab_dars.setText(BA.ObjectToCharSequence(""
                    + BA.NumberToString(BA.ObjectToNumber(_p_grid_asli.getTag()) + 1.0)));
            mostCurrent._lab_dars.setTypeface(main._appfont.getObject());
            mostCurrent._lab_dars.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
            changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, mostCurrent._lab_dars, 14);
            mostCurrent._lab_dars.setTextColor(Colors.Black);
            mostCurrent._pager.GotoPage(_sub_num, false);
            _int_page = _sub_num;
            // The sound file with the page's index is loaded, so each image page has its own
            // track.
            _player.Load(File.getDirInternal(),
                    "zabanapp/sound/b" + _s_book + "" + _s_part + "" + BA.NumberToString(_sub_num));
            mostCurrent._positionlabel.setText(BA.ObjectToCharSequence(_milliseconds2text(_player.getPosition())
                    + " (" + _milliseconds2text(_player.getDuration()) + ")"));
            mostCurrent._zoomview.reset(false);
            // At page 0 next is hidden, since next lowers the index, and at the last page pre is
            // hidden. A single item takes the first case.
            if (_sub_num == 0) {
                mostCurrent._lab_next.setVisible(false);
                mostCurrent._lab_pre.setVisible(true);
            } else if (_sub_num == mostCurrent._list_type1.getSize() - 1) {
                mostCurrent._lab_next.setVisible(true);
                mostCurrent._lab_pre.setVisible(false);
            } else {
                mostCurrent._lab_next.setVisible(true);
                mostCurrent._lab_pre.setVisible(true);
            }
        }
        return "";
    }

    public static String _p2_cancleclick() throws Exception {
        mostCurrent._alert_dialog.Dismiss();
        return "";
    }

    public static String _p2_confirmclick() throws Exception {
        mostCurrent._alert_dialog.Dismiss();
        // Files are deleted synchronously before the progress dialog appears. Closing is deferred
        // to _fini through CallSubDelayed so that this event returns first.
        if (File.Exists(File.getDirInternal(), "zabanapp/piv/b" + _s_book + "" + _s_part)) {
            _delete_folder(File.getDirInternal() + "/zabanapp/piv/b" + _s_book + "" + _s_part);
        }
        if (File.Exists(File.getDirInternal(), "zabanapp/sound/b" + _s_book + "" + _s_part)) {
            _delete_folder(File.getDirInternal() + "/zabanapp/sound/b" + _s_book + "" + _s_part);
        }
        Common.ProgressDialogShow2(mostCurrent.activityBA,
                BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u062d\u0630\u0641 \u06a9\u0631\u062f\u0646"),
                false);
        Common.CallSubDelayed(processBA, getObject(), "fini");
        return "";
    }

    public static String _process_globals() throws Exception {
        // Runs once per process. The URL comes from main.decodeString, and the player and timer
        // made here are shared by every later instance.
        _url_sv = main.decodeString(new byte[]{}, 812560);
        _player = new MediaPlayerWrapper();
        _timer1 = new Timer();
        _s_film = "";
        return "";
    }

    public static String _pupla() throws Exception {
        // With type "0" a toast is shown. In either case an initialized player is then paused
        // through _lab_pause_click, which also sets the buttons.
        if (_content_type.equals("0")) {
            toastshow._showtoastbottom(mostCurrent.activityBA,
                    "\u0644\u0637\u0641\u0627 \u0647\u0646\u0632\u0641\u0631\u06cc \u062e\u0648\u062f \u0631\u0627 \u0645\u062a\u0635\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f",
                    true);
            if (mostCurrent._recyclerview.IsInitialized()) {
                mostCurrent._recyclerview.getVisible();
            }
            if (mostCurrent._pdfviewer.IsInitialized()) {
                mostCurrent._pdfviewer.getVisible();
            }
        }
        if (_player.IsInitialized()) {
            _lab_pause_click();
        }
        return "";
    }

    public static int _rv_getitemcount() throws Exception {
        // One row per item.
        return mostCurrent._list_type1.getSize();
    }

    public static String _rv_onbindviewholder(PanelWrapper _itemview, int _position) throws Exception {
        // The card built in _rv_oncreateviewholder is the item view's first child. Its first child
        // is the number label and its second is the icon label, so the order of views there must
        // not change.
        PanelWrapper _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) _itemview.GetView(0).getObject());
        // The tag stores the position that _p_grid_asli_click reads; row 0 is labelled 1.
        _p.setTag(_position);
        _list_position = _position + 1;
        LabelWrapper _lab = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _p.GetView(0).getObject());
        _lab.setText(BA.ObjectToCharSequence("" + BA.NumberToString(_list_position)));
        _lab.setTypeface(main._appfont.getObject());
        _lab.setTextSize(15.0F);
        _lab.setTextColor(-10520577);
        _lab.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        _lab.setPadding(new int[]{Common.DipToCurrent(0), Common.DipToCurrent(0), Common.DipToCurrent(10),
                Common.DipToCurrent(0)});
        LabelWrapper _lab_image = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _p.GetView(1).getObject());
        _lab_image.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _lab_image.setText(BA.ObjectToCharSequence(Common.Chr(58820)));
        _lab_image.setTextColor(Colors.Red);
        _lab_image.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, _lab_image, 25);
        // Row height is 60 dip: the 40 dip card plus its 10 dip top offset and 10 dip below.
        _itemview.setHeight(Common.DipToCurrent(40) + Common.DipToCurrent(20));
        return "";
    }

    public static String _rv_oncreateviewholder(PanelWrapper _itemview, int _viewtype) throws Exception {
        PanelWrapper _p = new PanelWrapper();
        // Row card 90% of the width wide with 5% margins, placed 10 dip from the row top; its
        // clicks raise p_grid_asli_click.
        _p.Initialize(mostCurrent.activityBA, "p_grid_asli");
        _itemview.AddView(_p.getObject(), Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                Common.DipToCurrent(10), Common.PerXToCurrent(90.0F, mostCurrent.activityBA), Common.DipToCurrent(40));
        _p.setElevation(Common.DipToCurrent(3));
        ColorDrawable _d = new ColorDrawable();
        _d.Initialize2(Colors.RGB(248, 248, 248), Common.DipToCurrent(10), Common.DipToCurrent(1), Colors.DarkGray);
        _p.setBackground(_d.getObject());
        LabelWrapper _lab_text = new LabelWrapper();
        _lab_text.Initialize(mostCurrent.activityBA, "");
        // Inside the card, the text label spans 3% to 85% and the icon 83% to 89% of the screen
        // width, so the two overlap by 2%.
        _p.AddView(_lab_text.getObject(), Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                Common.DipToCurrent(0), Common.PerXToCurrent(82.0F, mostCurrent.activityBA), Common.DipToCurrent(40));
        LabelWrapper _lab_image = new LabelWrapper();
        _lab_image.Initialize(mostCurrent.activityBA, "");
        _p.AddView(_lab_image.getObject(), Common.PerXToCurrent(83.0F, mostCurrent.activityBA),
                Common.DipToCurrent(0), Common.PerXToCurrent(6.0F, mostCurrent.activityBA), Common.DipToCurrent(40));
        return "";
    }

    public static String _send_dar() throws Exception {
        // Sends the Book and Part chosen in clasha as a map. The first argument of Post is the
        // prefix of the onnext and onerror handlers that receive the result.
        Common.LogImpl("", clasha._what_ori_book, 0);
        Common.LogImpl("", clasha._what_ori_part, 0);
        Map _r_message = new Map();
        _r_message.Initialize();
        _r_message.Put("Book", clasha._what_ori_book);
        _r_message.Put("Part", clasha._what_ori_part);
        mostCurrent._retrofit.Post("Amir", _url_sv, (java.util.Map) _r_message.getObject());
        return "";
    }

    public static String _show_pdf() throws Exception {
        // Shows the PDF controls and loads the content file of index 0 as the PDF, together with
        // the sound file of index 0; other indices are not used in this mode.
        mostCurrent._lab_play.setVisible(true);
        mostCurrent._lab_pay.setVisible(true);
        mostCurrent._pdfviewer.setVisible(true);
        mostCurrent._lab_nex_pdf.setVisible(true);
        mostCurrent._lab_pre_pdf.setVisible(true);
        mostCurrent._nightswitch.setVisible(true);
        mostCurrent._lab_night.setVisible(true);
        mostCurrent._seekbar.setVisible(true);
        mostCurrent._positionlabel.setVisible(true);
        mostCurrent._pdfviewer.LoadAdvanced(File.getDirInternal(), "zabanapp/piv/b" + _s_book + "" + _s_part + "0", 0,
                BA.ObjectToString(Common.Null), true, false, false, 0);
        // Player and timer are set up here too, before Load, because image mode does not run on
        // this path.
        _player.Initialize2(processBA, "");
        _timer1.Initialize(processBA, "timer1", 400L);
        _player.Load(File.getDirInternal(),
                "zabanapp/sound/b" + _s_book + "" + _s_part + "" + BA.NumberToString(0));
        mostCurrent._positionlabel.setText(BA.ObjectToCharSequence(_milliseconds2text(_player.getPosition())
                + " (" + _milliseconds2text(_player.getDuration()) + ")"));
        return "";
    }

    public static String _timer1_tick() throws Exception {
        // The bar value is the played percent: 50,000 of 200,000 ms gives 25. With position and
        // duration both 0, 0/0 is NaN, and the int cast yields 0.
        double _d = _player.getPosition();
        double _d1 = _player.getDuration();
        mostCurrent._seekbar.setValue((int) (_d / _d1 * 100.0));
        mostCurrent._positionlabel.setText(BA.ObjectToCharSequence(_milliseconds2text(_player.getPosition())
                + " (" + _milliseconds2text(_player.getDuration()) + ")"));
        return "";
    }

    public static String _vp_pagechanged(int _position) throws Exception {
        Common.LogImpl("", BA.NumberToString(_position), 0);
        // A page change resets the buttons to play, loads the sound of the new index and renumbers
        // _lab_dars as size minus position; page 4 of 5 reads 1.
        mostCurrent._lab_play.setVisible(true);
        mostCurrent._lab_pause.setVisible(false);
        _player.Load(File.getDirInternal(),
                "zabanapp/sound/b" + _s_book + "" + _s_part + "" + BA.NumberToString(_position));
        mostCurrent._positionlabel.setText(BA.ObjectToCharSequence(_milliseconds2text(_player.getPosition())
                + " (" + _milliseconds2text(_player.getDuration()) + ")"));
        mostCurrent._zoomview.reset(false);
        mostCurrent._lab_dars.setText(BA.ObjectToCharSequence(""
                + BA.NumberToString(mostCurrent._list_type1.getSize() - _position)));
        mostCurrent._lab_dars.setTypeface(main._appfont.getObject());
        mostCurrent._lab_dars.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, mostCurrent._lab_dars, 14);
        mostCurrent._lab_dars.setTextColor(Colors.Black);
        if (_position == 0) {
            mostCurrent._lab_next.setVisible(false);
            mostCurrent._lab_pre.setVisible(true);
        } else if (_position == mostCurrent._list_type1.getSize() - 1) {
            mostCurrent._lab_next.setVisible(true);
            mostCurrent._lab_pre.setVisible(false);
        } else {
            mostCurrent._lab_next.setVisible(true);
            mostCurrent._lab_pre.setVisible(true);
        }
        return "";
    }

    public void _onCreate() {
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    // Called by name through JavaObject.
    public void deleteRecursive(String s) {
        java.io.File file = new java.io.File(s);
        // Children are removed first because java.io.File.delete does not remove a non-empty
        // directory. A plain file skips the loop and is deleted directly.
        if (file.isDirectory()) {
            java.io.File[] files = file.listFiles();
            for (java.io.File file1 : files) {
                deleteRecursive(file1.toString());
            }
        }
        file.delete();
    }

    public static String _activity_resume() throws Exception {
        // Handler for the activity_resume event raised by afterFirstLayout and ResumeMessage; it
        // does nothing here.
        return "";
    }

    public static String _lav2_click() throws Exception {
        return "";
    }

    public static String _p_rosh_touch(int _action, float _x, float _y) throws Exception {
        return "";
    }

    public static String _p_tar_touch(int _action, float _x, float _y) throws Exception {
        return "";
    }

    /**
     * Posted from onResume so activity_resume is raised on a later message-loop pass, and only if
     * the same instance is still current by then.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            // Weak so that a queued message does not keep a closed activity alive.
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            pakhsh mostCurrent = pakhsh.mostCurrent;
            if (mostCurrent != null && mostCurrent == activity.get()) {
                pakhsh.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (pakhsh) Resume **");
                if (mostCurrent != pakhsh.mostCurrent) {
                    return;
                }
                pakhsh.processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * Carries a key code to the activity_keypress handler, either at once or from the message
     * loop. As an inner class it is tied to the instance whose finish it may call.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) pakhsh.processBA.raiseEvent2(pakhsh.this._activity, false, "activity_keypress", false,
                    keyCode);
            // Only an explicit false from the handler passes the key on; for back, that means
            // finishing this activity.
            if (res != null && !res) {
                if (keyCode == KeyCodes.KEYCODE_BACK) {
                    pakhsh.this.finish();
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
            // The item title is passed as the event sender, and returning true marks the click as
            // handled.
            pakhsh.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the root layout has a width, since views are sized from percentages
     * of it.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (pakhsh.afterFirstLayout) {
                return;
            }
            if (pakhsh.mostCurrent == null) {
                return;
            }
            if (pakhsh.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Pins the layout's params to its measured size before any view is added and
            // afterFirstLayout runs.
            pakhsh.mostCurrent.layout.getLayoutParams().height = pakhsh.mostCurrent.layout.getHeight();
            pakhsh.mostCurrent.layout.getLayoutParams().width = pakhsh.mostCurrent.layout.getWidth();
            pakhsh.afterFirstLayout = true;
            pakhsh.mostCurrent.afterFirstLayout();
        }
    }
}
