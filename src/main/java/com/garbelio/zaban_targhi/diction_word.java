package com.garbelio.zaban_targhi;

import PNBroadcastReceiver.PNBrodcastReceiver;

import sylavio.retrofit.Amir_ResponseBody;
import sylavio.retrofit.Amir_RetrofitManager;
import sylavio.retrofit.Builder;
import sylavio.retrofit.Retrofit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import valvivik.amin.shahedi.asyncytask.AriaAsyncTaskNewObject;
import valvivik.amin.shahedi.asyncytask.DownloaderNewObject;
import valvivik.amin.shahedi.files.AriaFile;

import de.amberhome.objects.appcompat.AppCompatBase;
import de.donmanfred.MaterialCircleProgressWrapper;

import hossein.wrapper.b4a.SweetAlertDialogWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds two kinds of state: instance wrappers that the static event handlers reach through
 * mostCurrent, and static values that outlive one instance, such as the databases, URLs and
 * download id. The static handlers dereference mostCurrent without a null check, so they rely on
 * running while an instance is current; onPause clears it unless dontPause is set.
 */
public class diction_word extends FragmentActivity implements B4AActivity {
    /**
     * Download source handed to the Aria downloader in _d_aria_doinbackground;
     * _amir_dic_asli_onnext sets it from the second entry of the archive reply, and _globals
     * resets it to empty on each create.
     */
    public static String _db_dic_asli = "";
    /**
     * Meaning shown for the current entry; it is stored with the word when the favourite toggle
     * inserts a dic_fav row.
     */
    public static String _fav_mean = "";
    /**
     * Search word of the current entry with newlines removed by _show_dic_id; it keys the
     * favourite and history rows and is also the sound file name looked up under
     * zabanapp/sound_db.
     */
    public static String _fav_vocab = "";
    /**
     * Version number of the sound archive taken from the archive reply; _checksoundandplay
     * compares it with the number stored on disk, so a larger value here triggers a new download.
     * Example: stored 3 and reply 5 runs the download, while both 5 plays the word.
     */
    public static int _id_download_asli;
    /**
     * Headset gate flag: 1 after a headset hook or play/pause key reaches _activity_keypress, 0
     * after an unplug broadcast or a play attempt without a plugged headset. _lab_nav21_click
     * plays only when this is 1 and the last plug state is "1".
     */
    public static int _int_heahphon;
    /**
     * Request URLs filled in _process_globals from main.decodeString; _send_dar_dic_asli,
     * _p2_confirmclick1 and _send_dar post to them respectively.
     */
    public static String _url_dic_asli = "";
    public static String _url_first_buy = "";
    public static String _url_part = "";
    /**
     * Connection to sampledic_db.db in internal storage, opened in _activity_create only when not
     * yet initialized and kept for the process; it holds the dic_fav favourites and is queried for
     * dic_res history rows.
     */
    public static SQL mainDb;
    /**
     * Cursor over the dic_fav rows of the current word, reopened and closed inside _show_dic_id.
     */
    public static SQL.CursorWrapper favCursor;
    /**
     * Dictionary database whose directory and file name come from the zaban_sample_dics_pn list
     * file; _send_dar_dic opens it only when it is not yet initialized.
     */
    public static SQL dictDb;
    public static SQL.CursorWrapper dictCursor;
    /**
     * Connection used only for inserting dic_res history rows; _show_dic_id opens it on the same
     * file name as mainDb the first time it runs.
     */
    public static SQL resDb;
    /**
     * Set by WaitForLayout once it has handed control to afterFirstLayout; onCreate clears it so
     * each new instance waits for its own first layout.
     */
    static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but keeps the process marked active and
     * leaves mostCurrent in place.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = true;
    public static final boolean includeTitle = false;
    /**
     * True until the first activity_create of the process; it is passed to that event as the
     * first-time flag and limits the shell announcement to one time.
     */
    static boolean isFirst = true;
    /**
     * Instance that receives UI events; set in onCreate and onResume, compared against this in
     * afterFirstLayout, onPause and the posted runnables to drop work for a replaced instance, and
     * cleared on a real pause.
     */
    public static diction_word mostCurrent;
    /**
     * Weak reference to an instance paused without finishing; the next onCreate finishes it so one
     * copy stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide B4A context created by the first onCreate; it resolves sub names such as
     * activity_create to the static methods here and outlives single instances.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached results of looking up the activity_keypress and activity_keyup handlers; null until
     * the first key event, so each lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public PanelWrapper _pan_bala = null;
    public LabelWrapper _lb_onvan = null;
    public ScrollViewWrapper _scrool = null;
    public LabelWrapper _lab_loghat = null;
    public LabelWrapper _lab_talafoz = null;
    public LabelWrapper _lab_naghsh = null;
    public LabelWrapper _lab_adad = null;
    public LabelWrapper _lab_mana = null;
    public LabelWrapper _lab_rishe = null;
    public LabelWrapper _lab_coding = null;
    public LabelWrapper _lab_motaradef = null;
    public LabelWrapper _lab_motazad = null;
    public LabelWrapper _lab_masal = null;
    public LabelWrapper _lab_toz = null;
    public ImageViewWrapper _logo = null;
    public B4XViewWrapper.XUI _xui = null;
    public LabelWrapper _lab_nav2 = null;
    /**
     * Parallel lists filled by _amir_onnext, one element per part in the reply's Book array:
     * bought flag, price, discount, expiration text, active flag and days to end. Element i of
     * each list belongs to the same part; the screen reads element 0 of each.
     */
    public List _list_buy = null;
    public List _list_price = null;
    public List _list_takhfif = null;
    public List _list_bakhsh = null;
    public List _list_part = null;
    public List _list_expiration = null;
    public List _list_exp_off_on = null;
    public List _list_exp_day = null;
    public Retrofit _retrofit = null;
    /**
     * Manager taken from the Retrofit utilities after initialization; CancelAll on it drops
     * pending requests before back, search or the dialog's cancel closes the screen.
     */
    public Amir_RetrofitManager _manager_add = null;
    public Builder _builder_add = null;
    public MaterialCircleProgressWrapper _ref_view = null;
    public SweetAlertDialogWrapper _alertdialog = null;
    public Reflection _reflection = null;
    /**
     * Parallel lists from the archive reply holding each entry's download source and version id,
     * appended in reply order.
     */
    public List _list_id = null;
    public List _list_db = null;
    public DownloaderNewObject _downloader = null;
    public AriaAsyncTaskNewObject _d_aria = null;
    public AriaFile _soundfile = null;
    public MediaPlayerWrapper _player = null;
    public Phone _phone = null;
    /**
     * Purchase card, hidden until _buildbookcard fills and shows it; taps raise
     * p_grid_asli11_click.
     */
    public PanelWrapper _p_grid_asli11 = null;
    public PanelWrapper _p_tar1 = null;
    public LabelWrapper _lab_nav21 = null;
    /**
     * Error-message helper initialized in _activity_create and used by the play control's headset
     * checks.
     */
    public error_war _errorwar = null;
    /**
     * Receiver for headset plug broadcasts raising pn_onreceive; registered in _activity_create
     * and unregistered when the user closes the screen.
     */
    public PNBrodcastReceiver _headsetreceiver = null;
    /**
     * Last state extra from a headset broadcast; it starts as a plain Object, whose text matches
     * neither "1" nor "0" until the first broadcast arrives.
     */
    public Object _headsetstate = null;
    public LabelWrapper _lab_search = null;
    public main _main = null;
    public sabtnam _sabtnam = null;
    public forget _forget = null;
    public player_offline _player_offline = null;
    public adress_map _adress_map = null;
    public app_security _app_security = null;
    public changefontbylabelsize _fontresizer = null;
    public clasha _clasha = null;
    public diction _diction = null;
    public ertebat _ertebat = null;
    public firebasemessaging _firebasemessaging = null;
    public func _func = null;
    public kif_pool _kif_pool = null;
    public kif_pool_show _kif_pool_show = null;
    public media _media = null;
    public menu _menu = null;
    public moarefi _moarefi = null;
    public notific _notific = null;
    public pakhsh _pakhsh = null;
    public profile _profile = null;
    public savabegh _savabegh = null;
    public shartasli _shartasli = null;
    public starter _starter = null;
    public tanzimat _tanzimat = null;
    public toastshow _toastshow = null;
    public zir_magmoe _zir_magmoe = null;
    public zir_magmoe1 _zir_magmoe1 = null;

    /**
     * Creates or reuses the process BA, finishes any earlier instance, installs a bare BALayout as
     * content and defers the rest to afterFirstLayout, because the layout has no size until
     * Android measures it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set before anything else so WaitForLayout and afterFirstLayout can tell whether this
        // instance is still the current one.
        mostCurrent = this;
        // The first creation in a process builds the BA and registers this class's subs; later
        // creations reuse it and only clean up a leftover instance.
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "com.garbelio.zaban_targhi",
                    "com.garbelio.zaban_targhi.diction_word")).loadHtSubs(getClass());
            // Records the density that DipToCurrent uses to turn dip into pixels; at density 2.0,
            // 56 dip becomes 112 pixels.
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            WeakReference<Activity> previousOne = diction_word.previousOne;
            if (previousOne != null) {
                Activity activity = previousOne.get();
                // Finishing the leftover keeps a single copy alive; the identity check stops the
                // new instance from finishing itself.
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (diction_word).");
                    activity.finish();
                }
            }
        }
        // Stays marked paused until afterFirstLayout or ResumeMessage clears the flag.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN, matching the
        // includeTitle and fullScreen constants; the feature request has to come before
        // setContentView, which Android rejects afterwards.
        getWindow().requestFeature(1);
        getWindow().setFlags(1024, 1024);
        // Dropped here and republished by afterFirstLayout once the new activity BA exists.
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        afterFirstLayout = false;
        WaitForLayout layout = new WaitForLayout();
        // The layout poll is posted from here, 5 ms later, only when the starter helper returns
        // true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, layout, false)) {
            BA.handler.postDelayed(layout, 5L);
        }
    }

    /**
     * Runs once per instance after the first layout pass: builds the activity BA, runs the
     * globals, then raises activity_create and activity_resume in that order.
     */
    private void afterFirstLayout() {
        // Another instance may have become current during the layout wait; the stale one then does
        // nothing.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, diction_word.processBA, "com.garbelio.zaban_targhi",
                "com.garbelio.zaban_targhi.diction_word");
        diction_word.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Reset so the views this instance creates get ids counted from the start again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell-mode runtime only: announces the first start, hands the new instance to the shell
        // and rebinds the activity wrapper.
        if (BA.isShellModeRuntimeCheck(diction_word.processBA)) {
            if (isFirst) {
                diction_word.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            BA processBA = diction_word.processBA;
            processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.zaban_targhi.diction_word", processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals, then _globals, then activity_create, because
        // _activity_create calls methods on wrappers that _globals allocates and would hit the
        // null fields the constructor leaves.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (diction_word) Create, isFirst = " + isFirst + " **");
        diction_word.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared after the first create so later instances receive false as the first-time flag.
        isFirst = false;
        // activity_create can start or finish other screens, so currency is checked again before
        // resuming.
        if (this != mostCurrent) {
            return;
        }
        diction_word.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (diction_word) Resume **");
        diction_word.processBA.raiseEvent(null, "activity_resume");
        // Invoked by reflection on API 11 and later so the options menu is rebuilt with the items
        // added during activity_create.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects items added while the screen is created; onCreateOptionsMenu turns them into real
     * menu entries.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * Builds the options menu from the collected items. A handler for activity_actionbarhomeclick
     * enables the action-bar home button by reflection; a hook returning true replaces the default
     * building; with no collected items false is returned and no menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu optionsMenu) {
        super.onCreateOptionsMenu(optionsMenu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{optionsMenu})) {
            return true;
        }
        ArrayList<B4AMenuItem> menuItems = this.menuItems;
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem item : menuItems) {
            MenuItem menuItem = optionsMenu.add(item.title);
            if (item.drawable != null) {
                menuItem.setIcon(item.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (item.addToBar) {
                        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied to items flagged for
                        // the bar.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with the BA culture and gets _click appended on tap, so
            // an item named "Refresh" raises refresh_click.
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    /**
     * The home button raises activity_actionbarhomeclick and is consumed; any other item goes to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lets hooks adjust the menu each time it opens; returning true keeps the menu shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu optionsMenu) {
        super.onPrepareOptionsMenu(optionsMenu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{optionsMenu});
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

    /**
     * Raises activity_windowfocuschanged only when a handler exists, passing the new focus state.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Class handle that StartActivity and CallSubDelayed use to address this screen.
     */
    public static Class<?> getObject() {
        return diction_word.class;
    }

    /**
     * A hook can consume the key first. When an activity_keypress handler exists, back on API 18
     * and later is consumed at once and dispatched on a later handler pass, while other keys are
     * dispatched at once and reach the framework only when the handler returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            }
            // Because _activity_keypress returns true for every key, each key is consumed here
            // while that handler exists.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Key-up follows the same pattern with activity_keyup but runs synchronously; a null result
     * counts as handled.
     */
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
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Stores the new intent so later getIntent calls see it instead of the launch intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Ignored before afterFirstLayout has built _activity or when a newer instance is current.
     * Otherwise it closes open message boxes, raises activity_pause with isFinishing as the
     * user-closed flag and, unless dontPause, marks the process paused and clears mostCurrent.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (diction_word) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (diction_word) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance paused without finishing is remembered so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    /**
     * A destroyed instance no longer needs finishing, so the leftover reference is dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * The first resume after creation has no activityBA yet and is covered by afterFirstLayout;
     * later resumes post ResumeMessage to raise activity_resume on a later handler pass.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Passes the result to the process BA first, then to hooks, which receive only the two codes
     * and not the intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        processBA.onActivityResult(requestCode, resultCode, intent);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    /**
     * Raising the globals event runs _globals, which allocates this instance's wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one activity_permissionresult per permission in array order; grant value 0 is
     * PackageManager.PERMISSION_GRANTED, so the event carries true for granted permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] eventArgs = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, eventArgs);
        }
    }

    /**
     * Runs initializeProcessGlobals on the package's main class through reflection; any reflection
     * failure is rethrown unchecked and aborts creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the screen and starts the data flow. Views are added top-down and later positions are
     * computed from the top and height of views added earlier, so each AddView has to precede the
     * reads of its geometry that follow it.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        // Writes the flag that _pn_onreceive checks before acting on headset broadcasts.
        File.WriteString(File.getDirInternal(), "whate_act_sample", "1");
        // Event prefix pn routes broadcasts to _pn_onreceive; HEADSET_PLUG is the one action
        // listened for, and _activity_pause unregisters the receiver when the user closes the
        // screen.
        mostCurrent._headsetreceiver.Initialize(processBA, "pn");
        mostCurrent._headsetreceiver.AddAction("android.intent.action.HEADSET_PLUG");
        mostCurrent._headsetreceiver.RegisterReceiver();
        mostCurrent._errorwar._initialize(processBA);
        // Static connection, so it is opened on the first create of the process and reused by
        // later ones.
        if (!mainDb.IsInitialized()) {
            mainDb.Initialize(File.getDirInternal(), "sampledic_db.db", false);
        }
        // All lists are initialized here, before any request is posted, because the reply handlers
        // append to them.
        mostCurrent._list_buy.Initialize();
        mostCurrent._list_price.Initialize();
        mostCurrent._list_bakhsh.Initialize();
        mostCurrent._list_takhfif.Initialize();
        mostCurrent._list_part.Initialize();
        mostCurrent._list_expiration.Initialize();
        mostCurrent._list_exp_off_on.Initialize();
        mostCurrent._list_exp_day.Initialize();
        mostCurrent._list_id.Initialize();
        mostCurrent._list_db.Initialize();
        mostCurrent._activity.setColor(Colors.RGB(248, 248, 248));
        // Prefix d_aria routes the background task to _d_aria_doinbackground,
        // _d_aria_onprogressupdate and _d_aria_onpostexecute.
        mostCurrent._d_aria.Initialize(processBA, "d_aria");
        mostCurrent._downloader.Initialize(mostCurrent._d_aria);
        mostCurrent._pan_bala.Initialize(mostCurrent.activityBA, "");
        // Header panel at full width and 66 dip tall for now; its real height is set once the
        // subtitle is placed.
        mostCurrent._activity.AddView(mostCurrent._pan_bala.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.DipToCurrent(56) + Common.DipToCurrent(10));
        // menu._w_rang holds the theme colour as numeric text and is parsed this way at every use;
        // text such as "-16777216" gives that int, while non-numeric text throws
        // NumberFormatException.
        mostCurrent._pan_bala.setColor((int) Double.parseDouble(menu._w_rang));
        mostCurrent._lb_onvan.Initialize(mostCurrent.activityBA, "lb_onvan");
        mostCurrent._pan_bala.AddView(mostCurrent._lb_onvan.getObject(), Common.DipToCurrent(15),
                Common.DipToCurrent(10), Common.DipToCurrent(65), Common.DipToCurrent(65));
        BitmapDrawable _bg_onvan = new BitmapDrawable();
        _bg_onvan.Initialize(Common.LoadBitmap(File.getDirAssets(), "icon.png").getObject());
        mostCurrent._lb_onvan.setBackground(_bg_onvan.getObject());
        LabelWrapper _lab_onvan = new LabelWrapper();
        _lab_onvan.Initialize(mostCurrent.activityBA, "");
        // The title sits between icon and logo, from 90 dip to 90 dip short of the right edge; on
        // a 400 dip wide screen it is 220 dip wide and ends at 310 dip, while the logo starts at
        // 320 dip.
        mostCurrent._pan_bala.AddView(_lab_onvan.getObject(), Common.DipToCurrent(90),
                Common.DipToCurrent(10),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(180),
                Common.DipToCurrent(65));
        _lab_onvan.setText(BA.ObjectToCharSequence("T-Coding"));
        _lab_onvan.setTypeface(TypefaceWrapper.CreateNew(main._wordfont.getObject(), TypefaceWrapper.STYLE_BOLD));
        _lab_onvan.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, _lab_onvan, 35);
        _lab_onvan.setTextColor(Colors.White);
        mostCurrent._logo.Initialize(mostCurrent.activityBA, "");
        // Logo pinned to the right: x is the full width minus a 15 dip margin minus its 65 dip
        // width.
        mostCurrent._pan_bala.AddView(mostCurrent._logo.getObject(),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(15)
                - Common.DipToCurrent(65), Common.DipToCurrent(10), Common.DipToCurrent(65), Common.DipToCurrent(65));
        mostCurrent._logo.setGravity(Gravity.FILL);
        // The bitmap is loaded at the logo's own size and passed through _roundcornerbitmap with a
        // corner radius far above 65 dip, no padding and a fixed background colour.
        B4XViewWrapper _logo_view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                mostCurrent._logo.getObject());
        _logo_view.SetBitmap(_roundcornerbitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "logo_borideh.jpeg",
                mostCurrent._logo.getWidth(),
                mostCurrent._logo.getHeight(), false), Common.DipToCurrent(1000),
                Common.DipToCurrent(0), -1316949).getObject());
        LabelWrapper _lab_onvan_zir = new LabelWrapper();
        _lab_onvan_zir.Initialize(mostCurrent.activityBA, "");
        // Subtitle top is 15 dip under the icon's bottom, 10 + 65 + 15 = 90 dip, and it spans the
        // middle 70% of the width.
        mostCurrent._pan_bala.AddView(_lab_onvan_zir.getObject(), Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                Common.DipToCurrent(15) + (mostCurrent._lb_onvan.getTop() + mostCurrent._lb_onvan.getHeight()),
                Common.PerXToCurrent(70.0F, mostCurrent.activityBA), Common.DipToCurrent(32));
        _lab_onvan_zir.setText(BA.ObjectToCharSequence("A Dictionary of  T-Coding by Dr.Alex Doe"));
        _lab_onvan_zir.setTypeface(TypefaceWrapper.CreateNew(main._wordfont.getObject(), TypefaceWrapper.STYLE_BOLD));
        _lab_onvan_zir.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, _lab_onvan_zir, 16);
        _lab_onvan_zir.setTextColor(Colors.White);
        // Header height becomes the subtitle's bottom plus 8 dip, 90 + 32 + 8 = 130 dip; the
        // scroll area and spinner below are placed from this value.
        mostCurrent._pan_bala.setHeight(_lab_onvan_zir.getTop() + _lab_onvan_zir.getHeight() + Common.DipToCurrent(8));
        mostCurrent._lab_search.Initialize(mostCurrent.activityBA, "lab_search");
        // Search control shares the subtitle row at 2% from the left; its clicks go to
        // _lab_search_click, which closes the screen.
        mostCurrent._pan_bala.AddView(mostCurrent._lab_search.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.DipToCurrent(15) + (mostCurrent._lb_onvan.getTop() + mostCurrent._lb_onvan.getHeight()),
                Common.DipToCurrent(32), Common.DipToCurrent(32));
        mostCurrent._lab_search.setTypeface(TypefaceWrapper.getMATERIALICONS());
        // The text is a single code point from the Material Icons font set just above.
        mostCurrent._lab_search.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59574))));
        mostCurrent._lab_search.setTextColor(Colors.White);
        mostCurrent._lab_search.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        // Passes 2% of the screen height as the size argument, so the icon follows the display
        // height.
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, mostCurrent._lab_search,
                Common.PerYToCurrent(2.0F, mostCurrent.activityBA));
        AppCompatBase _appbase = new AppCompatBase();
        // Adds a click effect to the search icon.
        _appbase.SetClickEffect(mostCurrent.activityBA, mostCurrent._lab_search.getObject(), false);
        // The inner panel starts 10000 dip tall; _show_dic_id later sets it to the rendered
        // content's height.
        mostCurrent._scrool.Initialize2(mostCurrent.activityBA, Common.DipToCurrent(10000), "");
        // The scroll area starts 10 dip below the header and ends above a bottom margin. At 1
        // pixel per dip with an 800 pixel screen and a 130 pixel header: top 140, height 800 -
        // (130 + 16) - 15 = 639.
        mostCurrent._activity.AddView(mostCurrent._scrool.getObject(), 0,
                mostCurrent._pan_bala.getTop() + mostCurrent._pan_bala.getHeight()
                + Common.DipToCurrent(10), Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                - (mostCurrent._pan_bala.getTop() + mostCurrent._pan_bala.getHeight()
                + Common.PerYToCurrent(2.0F, mostCurrent.activityBA)) - Common.DipToCurrent(15));
        Reflection _rf = new Reflection();
        _rf.Target = mostCurrent._scrool.getObject();
        // Scrollbar hidden; overscroll mode 2 is View.OVER_SCROLL_NEVER, so no edge effect shows.
        _rf.RunMethod2("setVerticalScrollBarEnabled", BA.ObjectToString(false), "java.lang.boolean");
        _rf.RunMethod2("setOverScrollMode", BA.NumberToString(2), "java.lang.int");
        mostCurrent._ref_view.Initialize(processBA, "ref_view");
        // Spinner centred horizontally, half the width minus half its 56 dip size, and placed 2%
        // of the height under the header; the reply handlers fade it out.
        mostCurrent._activity.AddView(mostCurrent._ref_view.getObject(),
                Common.PerXToCurrent(50.0F, mostCurrent.activityBA) - Common.DipToCurrent(28),
                mostCurrent._pan_bala.getTop() + mostCurrent._pan_bala.getHeight()
                + Common.PerYToCurrent(2.0F, mostCurrent.activityBA), Common.DipToCurrent(56),
                Common.DipToCurrent(56));
        mostCurrent._ref_view.setColors(new int[]{-277246});
        mostCurrent._ref_view.setCircleBackgroundEnabled(true);
        mostCurrent._ref_view.setProgressStrokeWidth(Common.DipToCurrent(2));
        mostCurrent._ref_view.setShowArrow(true);
        mostCurrent._ref_view.setArrowHeight(Common.DipToCurrent(5));
        mostCurrent._ref_view.setArrowWidth(Common.DipToCurrent(10));
        // Client built with a base address and a manager. The event name given to each Post or Get
        // picks the handlers: Amir goes to _amir_onnext and _amir_onerror, while Amir_first_buy
        // and Amir_dic_asli go to their matching subs.
        mostCurrent._builder_add.Initialize(processBA).baseUrl("https://service.example/").WithManager();
        mostCurrent._retrofit.Initialize(processBA, mostCurrent._builder_add);
        mostCurrent._manager_add = mostCurrent._retrofit.getUtils().GetRetrofitManager(mostCurrent._retrofit);
        // Purchase card 29% wide starting at 35.5%, so it is centred (35.5 + 14.5 = 50); its top
        // is half the screen height minus 19.75% of it, about 500 - 197 = 303 on a 1000 pixel
        // screen.
        mostCurrent._p_grid_asli11.Initialize(mostCurrent.activityBA, "p_grid_asli11");
        mostCurrent._activity.AddView(mostCurrent._p_grid_asli11.getObject(),
                Common.PerXToCurrent(35.5F, mostCurrent.activityBA),
                (int) (mostCurrent._activity.getHeight() / 2.0 - Common.PerYToCurrent(19.75F, mostCurrent.activityBA)),
                Common.PerXToCurrent(29.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(39.5F, mostCurrent.activityBA));
        mostCurrent._p_grid_asli11.setVisible(false);
        // Zero-width, full-height panel kept hidden; _buildbookcard shows it together with the
        // card.
        mostCurrent._p_tar1.Initialize(mostCurrent.activityBA, "");
        mostCurrent._activity.AddView(mostCurrent._p_tar1.getObject(), 0, 0, 0,
                mostCurrent._activity.getHeight());
        mostCurrent._p_tar1.setVisible(false);
        // Order: purchase request posted, entry rendered synchronously, archive request posted.
        // The rendering creates the play control disabled and the archive reply enables it, though
        // the headset key path in _activity_keypress calls the click handler whatever that state
        // is.
        _send_dar();
        _send_dar_dic();
        _send_dar_dic_asli();
        return "";
    }

    /**
     * Returns true for every key, so HandleKeyDelayed treats each one as handled and back does not
     * fall through to the default finish. Back cancels pending requests, opens the diction screen
     * and closes this one.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            mostCurrent._manager_add.CancelAll(processBA);
            Common.StartActivity(processBA, diction.getObject());
            mostCurrent._activity.Finish();
        } else if (_keycode == 25) {
            Phone.SetVolume(3, Phone.GetVolume(3) - 1, true);
        } else if (_keycode == 24) {
            Phone.SetVolume(3, Phone.GetVolume(3) + 1, true);
        } else if (_keycode == 79 || _keycode == 85) {
            _int_heahphon = 1;
            if (mostCurrent._player.IsInitialized()) {
                mostCurrent._player.Play();
            } else {
                _lab_nav21_click();
            }
        }
        return true;
    }

    /**
     * Pauses playback on any pause; the headset receiver is released only when the user closes the
     * screen, so it stays registered across a pause that leaves the activity alive.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        if (mostCurrent._player.IsInitialized() && mostCurrent._player.IsPlaying()) {
            mostCurrent._player.Pause();
        }
        if (_userclosed) {
            mostCurrent._headsetreceiver.UnregisterReceiver();
        }
        return "";
    }

    /**
     * Archive request failed: logs message and code, shows a bottom toast and fades the spinner
     * out over 1000 ms; the play control stays disabled.
     */
    public static String _amir_dic_asli_onerror(String _error, int _errorcode) throws Exception {
        Common.LogImpl("", _error, 0);
        Common.LogImpl("", BA.NumberToString(_errorcode), 0);
        toastshow._showtoastbottom(mostCurrent.activityBA,
                "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",
                false);
        mostCurrent._ref_view.SetVisibleAnimated(1000, false);
        return "";
    }

    /**
     * Archive reply. The spinner is hidden and the play control enabled before parsing, so both
     * happen even when the body is malformed.
     */
    public static String _amir_dic_asli_onnext(Amir_ResponseBody _r) throws Exception {
        mostCurrent._ref_view.SetVisibleAnimated(1000, false);
        mostCurrent._lab_nav21.setEnabled(true);
        Common.LogImpl("", _r.getString(), 0);
        try {
            JSONParser _parser = new JSONParser();
            _parser.Initialize(_r.getString());
            Map _json = _parser.NextObject();
            List _booklist = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) _json.Get("Book"));
            // Success is compared as text: BA.ObjectToString(true) is "true", so both a JSON true
            // and the string "true" match.
            if (BA.ObjectToString(_json.Get("Suceess")).equals(BA.ObjectToString(true))) {
                int _count = _booklist.getSize();
                // Each entry appends one source and one version id; the lists are not cleared
                // here, so a repeated reply adds after the earlier entries.
                for (int _i = 0; _i < _count; _i++) {
                    Map _book = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _booklist.Get(_i));
                    String _db_name = BA.ObjectToString(_book.Get(""));
                    String _id_download = BA.ObjectToString(_book.Get("id_download"));
                    mostCurrent._list_db.Add(_db_name);
                    mostCurrent._list_id.Add(_id_download);
                }
                // The second entry, index 1, is chosen; a version of "7" becomes the int 7. With
                // fewer than two entries Get(1) throws, the catch logs it and both statics keep
                // their previous values.
                _db_dic_asli = BA.ObjectToString(mostCurrent._list_db.Get(1));
                _id_download_asli = (int) BA.ObjectToNumber(mostCurrent._list_id.Get(1));
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * Payment-token request failed: logs, shows a toast and hides the modal progress that
     * _p2_confirmclick1 opened.
     */
    public static String _amir_first_buy_onerror(String _error, int _errorcode) throws Exception {
        Common.LogImpl("", _error, 0);
        Common.LogImpl("", BA.NumberToString(_errorcode), 0);
        toastshow._showtoastbottom(mostCurrent.activityBA,
                "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",
                false);
        Common.ProgressDialogHide();
        return "";
    }

    /**
     * Payment-token reply: on success the token goes to _factor_buy, which opens the browser;
     * otherwise a toast is shown. The progress dialog is hidden first in both cases.
     */
    public static String _amir_first_buy_onnext(Amir_ResponseBody _r) throws Exception {
        Common.ProgressDialogHide();
        try {
            JSONParser _parser = new JSONParser();
            _parser.Initialize(_r.getString());
            Map _json = _parser.NextObject();
            String _success = BA.ObjectToString(_json.Get("Suceess"));
            String _token = BA.ObjectToString(_json.Get("token"));
            if (_success.equals(BA.ObjectToString(true))) {
                _factor_buy(_token);
            } else {
                toastshow._showtoastbottom(mostCurrent.activityBA,
                        "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u062f\u0631\u06af\u0627\u0647.\u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f.",
                        false);
                Common.ProgressDialogHide();
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * Purchase-state request failed: same cleanup as the archive failure.
     */
    public static String _amir_onerror(String _error, int _errorcode) throws Exception {
        Common.LogImpl("", _error, 0);
        Common.LogImpl("", BA.NumberToString(_errorcode), 0);
        toastshow._showtoastbottom(mostCurrent.activityBA,
                "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a",
                false);
        mostCurrent._ref_view.SetVisibleAnimated(1000, false);
        return "";
    }

    /**
     * Purchase-state reply. Each part in Book adds one element to each of the six parallel lists,
     * keeping them aligned by index.
     */
    public static String _amir_onnext(Amir_ResponseBody _r) throws Exception {
        Common.LogImpl("", _r.getString(), 0);
        try {
            JSONParser _parser = new JSONParser();
            _parser.Initialize(_r.getString());
            Map _json = _parser.NextObject();
            if (BA.ObjectToString(_json.Get("Suceess")).equals(BA.ObjectToString(true))) {
                List _partlist = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) _json.Get("Book"));
                int _count = _partlist.getSize();
                for (int _i = 0; _i < _count; _i++) {
                    Map _part = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _partlist.Get(_i));
                    String _discount = BA.ObjectToString(_part.Get(""));
                    String _price = BA.ObjectToString(_part.Get("Price"));
                    String _buy = BA.ObjectToString(_part.Get("Buy"));
                    String _date_to_end_day = BA.ObjectToString(_part.Get("date_to_end_day"));
                    String _exp_off_on = BA.ObjectToString(_part.Get("exp_off_on"));
                    String _expiration = BA.ObjectToString(_part.Get("expiration"));
                    mostCurrent._list_buy.Add(_buy);
                    mostCurrent._list_price.Add(_price);
                    mostCurrent._list_takhfif.Add(_discount);
                    mostCurrent._list_expiration.Add(_expiration);
                    mostCurrent._list_exp_off_on.Add(_exp_off_on);
                    mostCurrent._list_exp_day.Add(_date_to_end_day);
                }
                // When the first part is bought and its active flag is "true", its days-to-end
                // value is written to sound_pool_sample. An empty Book array makes Get(0) throw,
                // and the catch logs it.
                if (mostCurrent._list_buy.Get(0).equals("true") && mostCurrent._list_exp_off_on.Get(0).equals("true")) {
                    File.WriteString(File.getDirInternal(), "sound_pool_sample",
                            BA.ObjectToString(mostCurrent._list_exp_day.Get(0)));
                }
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            // The spinner is hidden here only when parsing fails; on success it stays until the
            // archive handlers hide it.
            mostCurrent._ref_view.SetVisibleAnimated(1000, false);
        }
        return "";
    }

    /**
     * Fills and shows the purchase card from part 0. Rows stack downward, each from the previous
     * row's top plus height plus 0.5% of the width, so moving an AddView shifts the rows after it.
     * NumberFormat with 0 minimum integers and at most 2 fractions adds grouping, so 125000
     * becomes "125,000".
     */
    public static String _buildbookcard() throws Exception {
        String _price_text = Common.NumberFormat(BA.ObjectToNumber(mostCurrent._list_price.Get(0)), 0, 2);
        mostCurrent._p_tar1.setVisible(true);
        // The card appears with a 750 ms animation, at the same time as the extra panel.
        mostCurrent._p_grid_asli11.SetVisibleAnimated(750, true);
        ColorDrawable _card_background = new ColorDrawable();
        // White fill, no corner radius and a 1 pixel grey border.
        _card_background.Initialize2(Colors.White, 0, 1, Colors.Gray);
        mostCurrent._p_grid_asli11.setBackground(_card_background.getObject());
        LabelWrapper _header = new LabelWrapper();
        _header.Initialize(mostCurrent.activityBA, "");
        mostCurrent._p_grid_asli11.AddView(_header.getObject(),
                Common.PerXToCurrent(0.0F, mostCurrent.activityBA), 0,
                Common.PerXToCurrent(29.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(11.0F, mostCurrent.activityBA));
        ColorDrawable _label_background = new ColorDrawable();
        _label_background.Initialize(Colors.LightGray, 0);
        _header.setBackground(_label_background.getObject());
        // The eight values are x/y radius pairs clockwise from top-left, so only the header's two
        // top corners get radius 12.
        _setcornerradii((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _header.getObject()), 12.0F, 12.0F, 12.0F, 12.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        ImageViewWrapper _discount_image = new ImageViewWrapper();
        _discount_image.Initialize(mostCurrent.activityBA, "");
        mostCurrent._p_grid_asli11.AddView(_discount_image.getObject(),
                Common.PerXToCurrent(0.0F, mostCurrent.activityBA), 0,
                Common.PerXToCurrent(29.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA));
        // The discount image shows only when part 0's discount is not "0".
        if (!mostCurrent._list_takhfif.Get(0).equals("0")) {
            _discount_image.setVisible(true);
            _discount_image.setGravity(Gravity.FILL);
            B4XViewWrapper _discount_view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    _discount_image.getObject());
            _discount_view.SetBitmap(_roundcornerbitmap(B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "",
                    _discount_image.getWidth(), _discount_image.getHeight(), false), 12.0F, Common.DipToCurrent(0), -1316949)
                    .getObject());
        } else {
            _discount_image.setVisible(false);
        }
        LabelWrapper _buy_label = new LabelWrapper();
        _buy_label.Initialize(mostCurrent.activityBA, "");
        // Buy button 19% wide at 5%, centred in the 29% card (5 + 9.5 = 14.5); its top is 2% of
        // the width below the header.
        mostCurrent._p_grid_asli11.AddView(_buy_label.getObject(),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                _header.getTop() + _header.getHeight() + Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(19.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA));
        _buy_label.setText(BA.ObjectToCharSequence("\u062e\u0631\u06cc\u062f \u06a9\u0631\u062f\u0646"));
        // Reinitializing gives the button its own background with radius 35 and no border.
        _label_background.Initialize2(-11742920, 35, 0, Colors.Black);
        _buy_label.setBackground(_label_background.getObject());
        _buy_label.setTypeface(main._appfont.getObject());
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, _buy_label, 15);
        _buy_label.setTextColor(Colors.White);
        _buy_label.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        LabelWrapper _title_label = new LabelWrapper();
        _title_label.Initialize(mostCurrent.activityBA, "");
        mostCurrent._p_grid_asli11.AddView(_title_label.getObject(),
                Common.PerXToCurrent(1.0F, mostCurrent.activityBA),
                _buy_label.getTop() + _buy_label.getHeight()
                + Common.PerXToCurrent(0.5F, mostCurrent.activityBA),
                Common.PerXToCurrent(27.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(6.0F, mostCurrent.activityBA));
        _title_label.setText(BA.ObjectToCharSequence("\u0635\u0648\u062a \u062f\u06cc\u06a9\u0634\u0646\u0631\u06cc"));
        _title_label.setTypeface(main._appfont.getObject());
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, _title_label, 15);
        _title_label.setTextColor(Colors.Black);
        _title_label.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        LabelWrapper _price_label = new LabelWrapper();
        _price_label.Initialize(mostCurrent.activityBA, "");
        mostCurrent._p_grid_asli11.AddView(_price_label.getObject(),
                Common.PerXToCurrent(1.0F, mostCurrent.activityBA),
                _title_label.getTop() + _title_label.getHeight()
                + Common.PerXToCurrent(0.5F, mostCurrent.activityBA),
                Common.PerXToCurrent(27.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(6.0F, mostCurrent.activityBA));
        _price_label.setText(BA.ObjectToCharSequence(_price_text + ""));
        _price_label.setTypeface(main._appfont.getObject());
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, _price_label, 15);
        _price_label.setTextColor(Colors.Black);
        _price_label.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        LabelWrapper _expiration_label = new LabelWrapper();
        _expiration_label.Initialize(mostCurrent.activityBA, "");
        // The expiration label sits at a fixed 5% from the card top, inside the header band that
        // runs from 0 to 11%.
        mostCurrent._p_grid_asli11.AddView(_expiration_label.getObject(),
                Common.PerXToCurrent(1.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(27.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA));
        RichStringBuilder.RichString _expiration_text = new RichStringBuilder.RichString();
        _expiration_text.Initialize(BA.ObjectToCharSequence(" \u0627\u0634\u062a\u0631\u0627\u06a9 {o}"
                + BA.ObjectToString(mostCurrent._list_expiration.Get(0)) + ""));
        _expiration_label.setText(BA.ObjectToCharSequence(_expiration_text.Color2(Colors.Red, "").getObject()));
        _expiration_label.setTypeface(main._appfont.getObject());
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, _expiration_label, 15);
        _expiration_label.setTextColor(Colors.Black);
        _expiration_label.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        LabelWrapper _discount_label = new LabelWrapper();
        _discount_label.Initialize(mostCurrent.activityBA, "");
        mostCurrent._p_grid_asli11.AddView(_discount_label.getObject(),
                Common.PerXToCurrent(1.0F, mostCurrent.activityBA),
                _price_label.getTop() + _price_label.getHeight()
                + Common.PerXToCurrent(0.5F, mostCurrent.activityBA),
                Common.PerXToCurrent(27.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(6.0F, mostCurrent.activityBA));
        String _discount_text = BA.ObjectToString(mostCurrent._list_takhfif.Get(0));
        _discount_label.setVisible(false);
        _discount_label.setText(BA.ObjectToCharSequence(Common.NumberFormat(Double.parseDouble(_discount_text), 0, 2)
                + ""));
        _discount_label.setTypeface(main._appfont.getObject());
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, _discount_label, 15);
        _discount_label.setTextColor(Colors.Black);
        _discount_label.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        // Strike line, 2 dip tall, placed 3% below the price row's top, halfway through that 6%
        // row, so it crosses the original price.
        LabelWrapper _strike_line = new LabelWrapper();
        _strike_line.Initialize(mostCurrent.activityBA, "");
        mostCurrent._p_grid_asli11.AddView(_strike_line.getObject(),
                Common.PerXToCurrent(1.0F, mostCurrent.activityBA),
                _title_label.getTop() + _title_label.getHeight()
                + Common.PerXToCurrent(0.5F, mostCurrent.activityBA)
                + Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(27.0F, mostCurrent.activityBA), Common.DipToCurrent(2));
        _strike_line.setColor(Colors.LightGray);
        _strike_line.setVisible(false);
        // A free part (price "0") shows neither strike line nor discount; a priced part with a
        // discount other than "0" shows both; otherwise both stay hidden. Example: price "50000"
        // and discount "40000" show 50,000 struck through with 40,000 below it.
        if (mostCurrent._list_price.Get(0).equals("0")) {
            _strike_line.setVisible(false);
            _discount_label.setVisible(false);
        } else if (!mostCurrent._list_takhfif.Get(0).equals("0")) {
            _strike_line.setVisible(true);
            _discount_label.setVisible(true);
        }
        return "";
    }

    /**
     * Returns a copy of the source drawn on an off-screen panel of the same size: the whole area
     * is filled with the background colour inside a rounded clip, then the source is drawn into a
     * rectangle inset by padding with radius corner - 0.7 x padding. Example: corner 12 and
     * padding 10 give an inner rectangle from 10 to width - 10 with radius 5; both callers pass
     * padding 0, so the bitmap fills the panel under the full corner.
     */
    public static B4XViewWrapper.B4XBitmapWrapper _roundcornerbitmap(B4XViewWrapper.B4XBitmapWrapper _source,
            float _corner, int _padding, int _backgroundcolor) throws Exception {
        B4XCanvas _canvas = new B4XCanvas();
        B4XViewWrapper _xview = B4XViewWrapper.XUI.CreatePanel(processBA, "");
        _xview.SetLayoutAnimated(0, 0, 0, (int) _source.getWidth(), (int) _source.getHeight());
        _canvas.Initialize(_xview);
        B4XCanvas.B4XPath _path = new B4XCanvas.B4XPath();
        _path.InitializeRoundedRect(_canvas.getTargetRect(), _corner);
        _canvas.ClipPath(_path);
        B4XCanvas.B4XRect _target = _canvas.getTargetRect();
        float _paddingf = _padding;
        _canvas.DrawRect(_target, _backgroundcolor, true, _paddingf);
        _canvas.RemoveClip();
        B4XCanvas.B4XRect _r = new B4XCanvas.B4XRect();
        _r.Initialize(_paddingf, _paddingf, _canvas.getTargetRect().getWidth() - _paddingf,
                _canvas.getTargetRect().getHeight() - _paddingf);
        _path.InitializeRoundedRect(_r, (float) (_corner - _padding * 0.7));
        _canvas.ClipPath(_path);
        _canvas.DrawBitmap(_source.getObject(), _r);
        _canvas.RemoveClip();
        _canvas.Invalidate();
        B4XViewWrapper.B4XBitmapWrapper _result = _canvas.CreateBitmap();
        // Released after CreateBitmap has produced the result.
        _canvas.Release();
        return _result;
    }

    /**
     * Runs on the task's background thread: makes sure zabanapp/sound_db exists, points the target
     * at sound.zip inside it and downloads _db_dic_asli there, returning the downloader's result.
     * An exception is logged and null is returned, which onpostexecute treats as failure.
     */
    public static Object _d_aria_doinbackground(Object[] _params) throws Exception {
        try {
            if (!File.Exists(File.getDirInternal(), "zabanapp/sound_db")) {
                File.MakeDir(File.getDirInternal(), "zabanapp/sound_db");
            }
            mostCurrent._soundfile.initialize(File.getDirInternal(), "zabanapp/sound_db/sound.zip");
            return mostCurrent._d_aria.getDownloader()
                    .Download(processBA, _db_dic_asli, mostCurrent._soundfile.GetPath());
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            return null;
        }
    }

    /**
     * Runs after the task ends. Only the text "done" counts as success; anything else, including
     * the null from a failed background step, takes the cleanup branch.
     */
    public static String _d_aria_onpostexecute(Object _result) throws Exception {
        try {
            if (BA.ObjectToString(_result).equals("done")) {
                toastshow._showtoasttop(mostCurrent.activityBA,
                        "\u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0635\u0648\u0631\u062a \u06af\u0631\u0641\u062a.",
                        false);
                Common.LogImpl("", "tamame kar hae task anjam shod va task baste shod", 0);
                Common.ProgressDialogHide();
                try {
                    // After a successful download the current word is played when its file exists
                    // in the sound folder; errors here are only logged.
                    if (File.Exists(File.getDirInternal() + "/zabanapp/sound_db/", _fav_vocab + "")) {
                        _play_sound(_fav_vocab + "", File.getDirInternal() + "/zabanapp/sound_db/");
                    } else if (File.Exists(File.getDirInternal() + "/zabanapp/sound_db/", _fav_vocab + "")) {
                        _play_sound(_fav_vocab + "", File.getDirInternal() + "/zabanapp/sound_db/");
                    } else if (File.Exists(File.getDirInternal() + "/zabanapp/sound_db/", _fav_vocab + "")) {
                        _play_sound(_fav_vocab + "", File.getDirInternal() + "/zabanapp/sound_db/");
                    } else if (File.Exists(File.getDirInternal() + "/zabanapp/sound_db/", _fav_vocab + "")) {
                        _play_sound(_fav_vocab + "", File.getDirInternal() + "/zabanapp/sound_db/");
                    }
                } catch (Exception e) {
                    processBA.setLastException(e);
                    Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                }
            } else {
                toastshow._showtoastbottom(mostCurrent.activityBA,
                        "\u062f\u0627\u0646\u0644\u0648\u062f \u0628\u0627 \u0645\u0634\u06a9\u0644 \u0645\u0648\u0627\u062c\u0647 \u0634\u062f.",
                        false);
                Common.ProgressDialogHide();
                Common.LogImpl("", "nashod", 0);
                File.Delete(File.getDirInternal(), "");
                // The partly written sound folder is removed recursively so a later attempt starts
                // without it.
                if (File.Exists(File.getDirInternal(), "zabanapp/sound_db")) {
                    _deletefolder(File.getDirInternal() + "/zabanapp/sound_db");
                }
                mostCurrent._d_aria.Cancel(true);
            }
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
        }
        return "";
    }

    /**
     * A progress value of -1 triggers the same cleanup as a failed download and cancels the task;
     * other values are ignored.
     */
    public static String _d_aria_onprogressupdate(int _progress) throws Exception {
        if (_progress == -1) {
            try {
                toastshow._showtoastbottom(mostCurrent.activityBA,
                        "\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0634\u0645\u0627 \u0642\u0637\u0639  \u0648 \u062f\u0627\u0646\u0644\u0648\u062f \u0645\u062a\u0648\u0642\u0641 \u0634\u062f.",
                        false);
                File.Delete(File.getDirInternal(), "");
                if (File.Exists(File.getDirInternal(), "zabanapp/sound_db")) {
                    _deletefolder(File.getDirInternal() + "/zabanapp/sound_db");
                }
                Common.ProgressDialogHide();
                mostCurrent._d_aria.Cancel(true);
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.LogImpl("", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            }
        }
        return "";
    }

    /**
     * Shows the download prompt as a sweet-alert dialog whose event prefix ppp routes its buttons
     * to _ppp_confirmclick and _ppp_cancleclick; the activity comes from reflection.
     * _checksoundandplay schedules it with CallSubDelayed.
     */
    public static String _diction_asli() throws Exception {
        mostCurrent._alertdialog.Initialize(processBA, "ppp", 4, mostCurrent._reflection.GetActivity(processBA));
        BitmapDrawable _icon = new BitmapDrawable();
        _icon.Initialize(Common.LoadBitmap(File.getDirAssets(), "icon.png").getObject());
        _icon.setGravity(Gravity.FILL);
        mostCurrent._alertdialog.CustomImage(_icon.getObject());
        mostCurrent._alertdialog.TitleText("\u062f\u0627\u0646\u0644\u0648\u062f \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0627\u0648\u0644\u06cc\u0647");
        mostCurrent._alertdialog.ContentText("\u0644\u0637\u0641\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f.");
        mostCurrent._alertdialog.ConfirmText("\u062f\u0627\u0646\u0644\u0648\u062f \u0645\u06cc\u06a9\u0646\u0645");
        mostCurrent._alertdialog.CancelText("");
        mostCurrent._alertdialog.Show();
        return "";
    }

    /**
     * Opens a progress dialog that the user cannot cancel and starts the Aria task with no
     * parameters; the task's post-execute or progress handler hides the dialog.
     */
    public static String _down_diction_asli() throws Exception {
        Common.ProgressDialogShow2(mostCurrent.activityBA,
                BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u062f\u0627\u0646\u0644\u0648\u062f \u0627\u0637\u0644\u0627\u0639\u0627\u062a\u060c\u0644\u0637\u0641\u0627 \u06a9\u0645\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f."),
                false);
        mostCurrent._d_aria.Run((Object[]) Common.Null);
        return "";
    }

    /**
     * Appends the token and the app parameter to the payment address and opens it in the browser
     * through an intent.
     */
    public static String _factor_buy(String _token) throws Exception {
        String _url_pey = "https://service.example/zaban/bay_pro/Pey/request.php?Auth=" + _token + "&app=app1";
        Common.StartActivity(processBA, Phone.PhoneIntents.OpenBrowser(_url_pey));
        return "";
    }

    /**
     * Sets HTML on a label by calling this activity's setHtmlText24 or setHtmlText by name through
     * JavaObject; the two-argument Html.fromHtml exists from API 24, hence the version split.
     */
    public static String _sethtmllabel(LabelWrapper _label, String _html) throws Exception {
        JavaObject _context = new JavaObject();
        _context.InitializeContext(processBA);
        if (Phone.getSdkVersion() >= 24) {
            _context.RunMethod("setHtmlText24", new Object[]{_label.getObject(), _html});
        } else {
            _context.RunMethod("setHtmlText", new Object[]{_label.getObject(), _html});
        }
        return "";
    }

    /**
     * Allocates this instance's wrappers and resets per-screen statics; initializeGlobals raises
     * it before activity_create on every create, so each instance gets fresh wrappers while the
     * static databases and URLs are kept.
     */
    public static String _globals() throws Exception {
        mostCurrent._pan_bala = new PanelWrapper();
        mostCurrent._lb_onvan = new LabelWrapper();
        mostCurrent._scrool = new ScrollViewWrapper();
        mostCurrent._lab_loghat = new LabelWrapper();
        mostCurrent._lab_talafoz = new LabelWrapper();
        mostCurrent._lab_naghsh = new LabelWrapper();
        mostCurrent._lab_adad = new LabelWrapper();
        mostCurrent._lab_mana = new LabelWrapper();
        mostCurrent._lab_rishe = new LabelWrapper();
        mostCurrent._lab_coding = new LabelWrapper();
        mostCurrent._lab_motaradef = new LabelWrapper();
        mostCurrent._lab_motazad = new LabelWrapper();
        mostCurrent._lab_masal = new LabelWrapper();
        mostCurrent._lab_toz = new LabelWrapper();
        mostCurrent._logo = new ImageViewWrapper();
        mostCurrent._xui = new B4XViewWrapper.XUI();
        mostCurrent._lab_nav2 = new LabelWrapper();
        _fav_mean = "";
        _fav_vocab = "";
        mostCurrent._list_buy = new List();
        mostCurrent._list_price = new List();
        mostCurrent._list_takhfif = new List();
        mostCurrent._list_bakhsh = new List();
        mostCurrent._list_part = new List();
        mostCurrent._list_expiration = new List();
        mostCurrent._list_exp_off_on = new List();
        mostCurrent._list_exp_day = new List();
        mostCurrent._retrofit = new Retrofit();
        mostCurrent._manager_add = new Amir_RetrofitManager();
        mostCurrent._builder_add = new Builder();
        mostCurrent._ref_view = new MaterialCircleProgressWrapper();
        mostCurrent._alertdialog = new SweetAlertDialogWrapper();
        mostCurrent._reflection = new Reflection();
        _id_download_asli = 0;
        _db_dic_asli = "";
        mostCurrent._list_id = new List();
        mostCurrent._list_db = new List();
        mostCurrent._downloader = new DownloaderNewObject();
        mostCurrent._d_aria = new AriaAsyncTaskNewObject();
        mostCurrent._soundfile = new AriaFile();
        mostCurrent._player = new MediaPlayerWrapper();
        mostCurrent._phone = new Phone();
        mostCurrent._p_grid_asli11 = new PanelWrapper();
        mostCurrent._p_tar1 = new PanelWrapper();
        mostCurrent._lab_nav21 = new LabelWrapper();
        _int_heahphon = 0;
        mostCurrent._errorwar = new error_war();
        mostCurrent._headsetreceiver = new PNBrodcastReceiver();
        mostCurrent._headsetstate = new Object();
        mostCurrent._lab_search = new LabelWrapper();
        return "";
    }

    /**
     * Calls deleteRecursive on the activity by name, so that method has to stay public with a
     * single String parameter.
     */
    public static String _deletefolder(String _parentfolderpath) throws Exception {
        JavaObject _rec = new JavaObject();
        _rec.InitializeContext(processBA);
        _rec.RunMethod("deleteRecursive", new Object[]{_parentfolderpath});
        return "";
    }

    /**
     * Picks the play control's action from part 0: bought and active, or free with price "0",
     * leads to the download-or-play flow; any other combination shows the purchase card. The flow
     * compares the stored version with _id_download_asli: no stored version schedules the prompt,
     * a smaller one downloads, an equal or larger one plays. Example: stored 3 with current 5
     * downloads, stored 5 plays.
     */
    public static String _checksoundandplay() throws Exception {
        if (mostCurrent._list_buy.Get(0).equals("true")
                && mostCurrent._list_exp_off_on.Get(0).equals("true")) {
            // Without a stored version, the current id is saved first and the prompt runs after
            // this event finishes through CallSubDelayed.
            if (!File.Exists(File.getDirInternal(), "")) {
                File.WriteString(File.getDirInternal(), "", BA.NumberToString(_id_download_asli));
                Common.CallSubDelayed(processBA, getObject(), "diction_asli");
            } else if (Double.parseDouble(File.ReadString(File.getDirInternal(), "")) < _id_download_asli) {
                _down_diction_asli();
            } else {
                try {
                    if (File.Exists(File.getDirInternal() + "/zabanapp/sound_db/", _fav_vocab + "")) {
                        _play_sound(_fav_vocab + "", File.getDirInternal() + "/zabanapp/sound_db/");
                    } else if (File.Exists(File.getDirInternal() + "/zabanapp/sound_db/", _fav_vocab + "")) {
                        _play_sound(_fav_vocab + "", File.getDirInternal() + "/zabanapp/sound_db/");
                    } else if (File.Exists(File.getDirInternal() + "/zabanapp/sound_db/", _fav_vocab + "")) {
                        _play_sound(_fav_vocab + "", File.getDirInternal() + "/zabanapp/sound_db/");
                    } else if (File.Exists(File.getDirInternal() + "/zabanapp/sound_db/", _fav_vocab + "")) {
                        _play_sound(_fav_vocab + "", File.getDirInternal() + "/zabanapp/sound_db/");
                    }
                } catch (Exception e) {
                    processBA.setLastException(e);
                    toastshow._showtoastbottom(mostCurrent.activityBA,
                            "\u0686\u0646\u06cc\u0646 \u0641\u0627\u06cc\u0644 \u0628\u0627 \u0627\u06cc\u0646 \u0622\u062f\u0631\u0633 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f",
                            false);
                    Common.LogImpl("",
                            BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                }
            }
            // The stored version is overwritten with the current id on each path of this branch,
            // so the next tap compares equal and takes the play path.
            File.WriteString(File.getDirInternal(), "", BA.NumberToString(_id_download_asli));
        } else if (mostCurrent._list_price.Get(0).equals("0")) {
            // Free parts mark sound_pool_sample with "1" before running the same flow.
            File.WriteString(File.getDirInternal(), "sound_pool_sample", "1");
            if (!File.Exists(File.getDirInternal(), "")) {
                File.WriteString(File.getDirInternal(), "", BA.NumberToString(_id_download_asli));
                Common.CallSubDelayed(processBA, getObject(), "diction_asli");
            } else if (Double.parseDouble(File.ReadString(File.getDirInternal(), "")) < _id_download_asli) {
                _down_diction_asli();
            } else {
                try {
                    if (File.Exists(File.getDirInternal() + "/zabanapp/sound_db/", _fav_vocab + "")) {
                        _play_sound(_fav_vocab + "", File.getDirInternal() + "/zabanapp/sound_db/");
                    } else if (File.Exists(File.getDirInternal() + "/zabanapp/sound_db/", _fav_vocab + "")) {
                        _play_sound(_fav_vocab + "", File.getDirInternal() + "/zabanapp/sound_db/");
                    } else if (File.Exists(File.getDirInternal() + "/zabanapp/sound_db/", _fav_vocab + "")) {
                        _play_sound(_fav_vocab + "", File.getDirInternal() + "/zabanapp/sound_db/");
                    } else if (File.Exists(File.getDirInternal() + "/zabanapp/sound_db/", _fav_vocab + "")) {
                        _play_sound(_fav_vocab + "", File.getDirInternal() + "/zabanapp/sound_db/");
                    }
                } catch (Exception e) {
                    processBA.setLastException(e);
                    toastshow._showtoastbottom(mostCurrent.activityBA,
                            "\u0686\u0646\u06cc\u0646 \u0641\u0627\u06cc\u0644 \u0628\u0627 \u0627\u06cc\u0646 \u0622\u062f\u0631\u0633 \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f",
                            false);
                    Common.LogImpl("",
                            BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                }
            }
            File.WriteString(File.getDirInternal(), "", BA.NumberToString(_id_download_asli));
        } else if (mostCurrent._list_buy.Get(0).equals("true")
                && mostCurrent._list_exp_off_on.Get(0).equals("false")) {
            _buildbookcard();
        } else {
            _buildbookcard();
        }
        return "";
    }

    /**
     * Toggles the favourite using the label's glyph as the state: the 59518 glyph means not
     * stored, so a dic_fav row is inserted and the glyph switched to 59517; otherwise every row
     * for the word is deleted and the glyph switched back.
     */
    public static String _lab_nav2_click() throws Exception {
        if (mostCurrent._lab_nav2.getText().equals(BA.ObjectToString(Common.Chr(59518)))) {
            mostCurrent._lab_nav2.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59517))));
            mainDb.ExecNonQuery2("INSERT INTO dic_fav(id_online,mean,vocab) VALUES ('',?,?)",
                    Common.ArrayToList(new Object[]{_fav_mean, _fav_vocab}));
            toastshow._showtoasttop(mostCurrent.activityBA,
                    "\u0628\u0647 \u0644\u06cc\u0633\u062a \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u0627\u0636\u0627\u0641\u0647 \u0634\u062f",
                    false);
        } else {
            mainDb.ExecNonQuery2("delete from dic_fav where vocab=?", Common.ArrayToList(new Object[]{_fav_vocab}));
            mostCurrent._lab_nav2.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59518))));
            toastshow._showtoasttop(mostCurrent.activityBA,
                    "\u0627\u0632 \u0644\u06cc\u0633\u062a \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u06cc \u0647\u0627 \u062d\u0630\u0641 \u0634\u062f",
                    false);
        }
        return "";
    }

    public static String _lab_nav21_click() throws Exception {
        // the headset state extra arrives as a number, so it is compared by its text
        String _state = BA.ObjectToString(mostCurrent._headsetstate);
        // Only state "1" goes on, and only when a headset key set the flag; state "0" shows an
        // error and clears the flag. Any other text, such as the initial Object before the first
        // broadcast, does nothing.
        if (_state.equals("1")) {
            if (_int_heahphon == 1) {
                _checksoundandplay();
            } else {
                mostCurrent._errorwar._showerror("\u0628\u0631\u0627\u06cc \u067e\u062e\u0634 \u060c \u0644\u0637\u0641\u0627 \u0627\u0632 \u062f\u06a9\u0645\u0647 \u0647\u0646\u0632\u0641\u0631\u06cc \u062e\u0648\u062f \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc\u062f");
            }
        } else if (_state.equals("0")) {
            mostCurrent._errorwar._showerror("\u0628\u0631\u0627\u06cc \u0627\u062f\u0627\u0645\u0647 \u060c \u0644\u0637\u0641\u0627 \u0647\u0646\u0632\u0641\u0631\u06cc \u062e\u0648\u062f \u0631\u0627 \u0645\u062a\u0635\u0644 \u0646\u0645\u0627\u06cc\u06cc\u062f");
            _int_heahphon = 0;
        }
        return "";
    }

    /**
     * Cancels pending requests and closes the screen without opening another, unlike the back key.
     */
    public static String _lab_search_click() throws Exception {
        mostCurrent._manager_add.CancelAll(processBA);
        mostCurrent._activity.Finish();
        return "";
    }

    public static String _p_grid_asli11_click() throws Exception {
        _p2_confirmclick1();
        return "";
    }

    /**
     * Sends the purchase request. The discount is sent as the price when it is not "0", otherwise
     * the list price; device and user fields come from menu, the book and part ids are fixed
     * numbers, and the Amir_first_buy handlers close the progress opened after posting.
     */
    public static String _p2_confirmclick1() throws Exception {
        String _price;
        if (!mostCurrent._list_takhfif.Get(0).equals("0")) {
            _price = BA.ObjectToString(mostCurrent._list_takhfif.Get(0));
        } else {
            _price = BA.ObjectToString(mostCurrent._list_price.Get(0));
        }
        Common.LogImpl("", _price, 0);
        Map _map1 = new Map();
        _map1.Initialize();
        _map1.Put("DeviceModel", menu._s_devicemodel);
        _map1.Put("DeviceBrand", menu._s_devicebrand);
        _map1.Put("DeviceID", menu._s_deviceid);
        _map1.Put("User", menu._s_id);
        _map1.Put("Book", 178901);
        _map1.Put("Part", 17891);
        _map1.Put("Price", _price);
        mostCurrent._retrofit.Post("Amir_first_buy", _url_first_buy, (java.util.Map) _map1.getObject());
        Common.ProgressDialogShow2(mostCurrent.activityBA,
                BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u062f\u0631\u06af\u0627\u0647"),
                false);
        return "";
    }

    /**
     * Removes every ASCII digit; "word12" becomes "word".
     */
    public static String _removedigits(String _text) throws Exception {
        return _text.replace("0", "").replace("1", "").replace("2", "").replace("3", "")
                .replace("4", "").replace("5", "").replace("6", "").replace("7", "")
                .replace("8", "").replace("9", "");
    }

    /**
     * Creates the player lazily with event prefix mediapayer1, pauses any current playback, then
     * loads and plays the named file from the directory; ("cat", ".../zabanapp/sound_db/") plays
     * the file cat in that folder.
     */
    public static String _play_sound(String _soundnamefile, String _directory) throws Exception {
        if (!mostCurrent._player.IsInitialized()) {
            mostCurrent._player.Initialize2(processBA, "mediapayer1");
        }
        if (mostCurrent._player.IsPlaying()) {
            mostCurrent._player.Pause();
        }
        mostCurrent._player.Load(_directory, _soundnamefile);
        mostCurrent._player.Play();
        return "";
    }

    /**
     * Headset broadcast handler: acts only when whate_act_sample holds "1" and the action is
     * HEADSET_PLUG. It stores the intent's state extra, which Android sets to 0 for unplugged and
     * 1 for plugged, then runs _pupla after this event returns.
     */
    public static String _pn_onreceive(String _action, String[] _params, Object _intent) throws Exception {
        if (File.Exists(File.getDirInternal(), "whate_act_sample")) {
            if (File.ReadString(File.getDirInternal(), "whate_act_sample").equals("1")
                    && _action.equals("android.intent.action.HEADSET_PLUG")) {
                Common.LogImpl("", _action, 0);
                Common.LogImpl("", BA.ObjectToString(_intent), 0);
                IntentWrapper _received = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(),
                        (Intent) _intent);
                Common.LogImpl("", _received.ExtrasToString(), 0);
                Common.LogImpl("", BA.ObjectToString(_received.GetExtra("state")), 0);
                mostCurrent._headsetstate = _received.GetExtra("state");
                Common.CallSubDelayed(processBA, getObject(), "pupla");
            }
        }
        return "";
    }

    /**
     * Cancel on the download prompt: removes the marker that _checksoundandplay wrote before
     * scheduling the prompt, cancels requests, closes this screen and opens the diction screen.
     */
    public static String _ppp_cancleclick() throws Exception {
        File.Delete(File.getDirInternal(), "");
        mostCurrent._alertdialog.Dismiss();
        mostCurrent._manager_add.CancelAll(processBA);
        mostCurrent._activity.Finish();
        Common.StartActivity(processBA, diction.getObject());
        return "";
    }

    /**
     * Confirm on the download prompt: closes it and starts the download.
     */
    public static String _ppp_confirmclick() throws Exception {
        mostCurrent._alertdialog.Dismiss();
        _down_diction_asli();
        return "";
    }

    /**
     * Creates the static database and cursor objects once per process and fills the three request
     * URLs from main.decodeString.
     */
    public static String _process_globals() throws Exception {
        mainDb = new SQL();
        favCursor = new SQL.CursorWrapper();
        dictDb = new SQL();
        dictCursor = new SQL.CursorWrapper();
        resDb = new SQL();
        _url_part = main.decodeString(new byte[]{}, 969807);
        _url_first_buy = main.decodeString(new byte[]{}, 906714);
        _url_dic_asli = main.decodeString(new byte[]{}, 943820);
        return "";
    }

    /**
     * Runs after a headset broadcast: on unplug it clears the headset flag and pauses playback; a
     * plug event changes nothing here.
     */
    public static String _pupla() throws Exception {
        if (BA.ObjectToString(mostCurrent._headsetstate).equals("0")) {
            _int_heahphon = 0;
            if (mostCurrent._player.IsInitialized() && mostCurrent._player.IsPlaying()) {
                mostCurrent._player.Pause();
            }
        }
        return "";
    }

    /**
     * Posts device model, brand, id, OS version and user id under event Amir; the reply fills the
     * purchase lists.
     */
    public static String _send_dar() throws Exception {
        Map _map1 = new Map();
        _map1.Initialize();
        _map1.Put("DeviceModel", menu._s_devicemodel);
        _map1.Put("DeviceBrand", menu._s_devicebrand);
        _map1.Put("DeviceID", menu._s_deviceid);
        _map1.Put("OSVersion", menu._s_osversion);
        _map1.Put("User", menu._s_id);
        _map1.Put("id_book", "");
        mostCurrent._retrofit.Post("Amir", _url_part, (java.util.Map) _map1.getObject());
        return "";
    }

    /**
     * Renders the stored entry: opens the dictionary database named by zaban_sample_dics_pn,
     * selects the DIC_Sheet rows whose vocabulary_search equals the id in zaban_sample_dics_id and
     * passes their columns to _show_dic_id.
     */
    public static String _send_dar_dic() throws Exception {
        // Element 0 is the directory and element 1 the file name of the dictionary database.
        List _dic_info = File.ReadList(File.getDirInternal(), "zaban_sample_dics_pn");
        if (!dictDb.IsInitialized()) {
            dictDb.Initialize(BA.ObjectToString(_dic_info.Get(0)), BA.ObjectToString(_dic_info.Get(1)), false);
        }
        String _word_id = File.ReadString(File.getDirInternal(), "zaban_sample_dics_id");
        dictCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                dictDb.ExecQuery2("select * from DIC_Sheet where vocabulary_search=?", new String[]{_word_id}));
        // Each row overwrites the same variables, so with several matches the last row wins; with
        // none the loop is skipped and _show_dic_id receives empty strings.
        int _lastrow = dictCursor.getRowCount() - 1;
        String _diction_vocabulary = "";
        String _diction_pronunciation = "";
        String _diction_grammar_role = "";
        String _diction_number = "";
        String _diction_translation = "";
        String _diction_t_code = "";
        String _diction_synonyms = "";
        String _diction_example = "";
        String _diction_contradictory = "";
        String _diction_description = "";
        String _vocabulary_search = "";
        String _diction_morphophonemics = "";
        String _diction_vocabulary1 = "";
        for (int _i = 0; _i <= _lastrow; _i++) {
            dictCursor.setPosition(_i);
            _diction_t_code = dictCursor.GetString("t-code");
            _diction_pronunciation = dictCursor.GetString("pronunciation");
            _diction_synonyms = dictCursor.GetString("synonyms");
            _diction_description = dictCursor.GetString("description");
            _diction_example = dictCursor.GetString("example");
            _diction_contradictory = dictCursor.GetString("contradictory");
            // The number column is parsed and rounded to a whole number, so "3.0" gives "3";
            // non-numeric text throws.
            _diction_number = BA.NumberToString(Common.Round(Double.parseDouble(dictCursor.GetString("number"))));
            _diction_vocabulary = dictCursor.GetString("vocabulary");
            _diction_grammar_role = dictCursor.GetString("grammar_role");
            _diction_translation = dictCursor.GetString("meaning");
            _vocabulary_search = dictCursor.GetString("vocabulary_search");
            _diction_morphophonemics = dictCursor.GetString("morphophonemics");
            _diction_vocabulary1 = dictCursor.GetString("vocabulary");
        }
        dictCursor.Close();
        Common.LogImpl("", _diction_pronunciation, 0);
        _show_dic_id(_diction_vocabulary, _diction_pronunciation, _diction_grammar_role, _diction_number,
                _diction_translation, _diction_t_code, _diction_synonyms, _diction_example, _diction_contradictory,
                _diction_description, _vocabulary_search, _diction_morphophonemics, _diction_vocabulary1);
        return "";
    }

    /**
     * Requests the sound-archive list under event Amir_dic_asli, using GET where the other two
     * requests use POST.
     */
    public static String _send_dar_dic_asli() throws Exception {
        Map _map1 = new Map();
        _map1.Initialize();
        _map1.Put("", 1);
        mostCurrent._retrofit.Get("Amir_dic_asli", _url_dic_asli, (java.util.Map) _map1.getObject());
        return "";
    }

    /**
     * Sets per-corner radii by calling setCornerRadii by name on the view's background. The
     * instanceof check passes for any drawable, so the call works only when the real background
     * class has setCornerRadii(float[]); a view without a background skips it.
     */
    public static String _setcornerradii(ConcreteViewWrapper _cv, float _topleft_x, float _topleft_y,
            float _topright_x, float _topright_y, float _bottomright_x, float _bottomright_y, float _bottomleft_x, float _bottomleft_y)
            throws Exception {
        JavaObject _background = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _cv.getBackground());
        if (_cv.getBackground() instanceof Drawable || _cv.getBackground() instanceof GradientDrawable) {
            _background.RunMethod("setCornerRadii", new Object[]{new float[]{_topleft_x, _topleft_y, _topright_x,
                    _topright_y, _bottomright_x, _bottomright_y, _bottomleft_x, _bottomleft_y}});
        }
        return "";
    }

    /**
     * Lays out the entry in the scroll panel and records it as history, favourite state and play
     * control. Headline labels are chained left to right, each x taken from the previous label's
     * measured width; the sections below stack downward, each optional one added only for
     * non-empty text, with _bottom tracking the last divider.
     */
    public static String _show_dic_id(String _diction_vocabulary, String _diction_pronunciation,
            String _diction_grammar_role, String _diction_number, String _diction_translation, String _diction_t_code,
            String _diction_synonyms, String _diction_example, String _diction_contradictory,
            String _diction_description, String _vocabulary_search, String _diction_morphophonemics,
            String _diction_vocabulary1) throws Exception {
        // Newlines are removed from the search word, so "cat\n" becomes "cat"; the result keys the
        // favourite and history rows and names the sound file.
        String _vocab = _vocabulary_search.replace("\n", "");
        _fav_mean = _diction_translation;
        _fav_vocab = _vocab;
        String _search_id = File.ReadString(File.getDirInternal(), "zaban_sample_dics_id");
        if (!resDb.IsInitialized()) {
            resDb.Initialize(File.getDirInternal(), "sampledic_db.db", false);
        }
        // A history row is inserted only when none exists for the word, so repeat visits add
        // nothing; the lookup goes through mainDb and the insert through resDb, both on
        // sampledic_db.db.
        SQL.CursorWrapper _res_cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mainDb.ExecQuery2("select * from dic_res where vocab=?", new String[]{_vocab}));
        if (_res_cursor.getRowCount() == 0) {
            resDb.ExecNonQuery2("INSERT INTO dic_res(id_online,mean,vocab) VALUES (?,?,?)",
                    Common.ArrayToList(new Object[]{_search_id, _diction_translation, _vocab}));
        }
        _res_cursor.Close();
        PanelWrapper _header_panel = new PanelWrapper();
        _header_panel.Initialize(mostCurrent.activityBA, "");
        // Coloured strip behind the headline, 3% from the left and 91% of the width minus 45 dip
        // wide; it may be widened later to cover the play control.
        mostCurrent._scrool.getPanel()
                .AddView(_header_panel.getObject(), Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                Common.DipToCurrent(5),
                Common.PerXToCurrent(91.0F, mostCurrent.activityBA) - Common.DipToCurrent(45),
                Common.DipToCurrent(35));
        ColorDrawable _header_background = new ColorDrawable();
        // Rounded with a 10 dip radius.
        _header_background.Initialize((int) Double.parseDouble(menu._w_rang), Common.DipToCurrent(10));
        _header_panel.setBackground(_header_background.getObject());
        // Paragraph contents are wrapped in a 17 px span: <p>cat</p> becomes <p><span
        // style="font-size:17px">cat</span></p>, and text without those tags is unchanged.
        _diction_vocabulary = _diction_vocabulary.replace("<p>", "<p><span style=\"font-size:17px\">");
        _diction_vocabulary = _diction_vocabulary.replace("</p>", "</span></p>");
        mostCurrent._lab_loghat.Initialize(mostCurrent.activityBA, "");
        mostCurrent._scrool.getPanel()
                .AddView(mostCurrent._lab_loghat.getObject(),
                Common.PerXToCurrent(3.0F, mostCurrent.activityBA) + Common.DipToCurrent(2),
                Common.DipToCurrent(15), Common.PerXToCurrent(93.0F, mostCurrent.activityBA),
                Common.DipToCurrent(35));
        _sethtmllabel(mostCurrent._lab_loghat, _diction_vocabulary);
        // The width shrinks to the text measured at size 17, so the next label can start right
        // after it.
        _width_lab(mostCurrent._lab_loghat, main._wordfont, 17.0F);
        mostCurrent._lab_loghat.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        mostCurrent._lab_loghat.setTextColor(Colors.White);
        TypefaceWrapper _pronunciation_font = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
                TypefaceWrapper.LoadFromAssets(""));
        mostCurrent._lab_talafoz.Initialize(mostCurrent.activityBA, "");
        // Pronunciation follows the word directly: x is the word's left plus its measured width.
        mostCurrent._scrool.getPanel()
                .AddView(mostCurrent._lab_talafoz.getObject(),
                mostCurrent._lab_loghat.getLeft() + mostCurrent._lab_loghat.getWidth(),
                Common.DipToCurrent(7) + Common.DipToCurrent(9), Common.DipToCurrent(85), Common.DipToCurrent(20));
        mostCurrent._lab_talafoz.setTypeface(TypefaceWrapper.CreateNew(_pronunciation_font.getObject(), TypefaceWrapper.STYLE_BOLD));
        // Symbols and digits are stripped before display, so "{kat}1" becomes "kat".
        mostCurrent._lab_talafoz.setText(BA.ObjectToCharSequence(_removesymbols(_diction_pronunciation)));
        mostCurrent._lab_talafoz.setGravity(Bit.Or(Gravity.CENTER, Gravity.TOP));
        mostCurrent._lab_talafoz.setTextSize(13.0F);
        // _width_lab resets the gravity to centred, overriding the top alignment set just above.
        _width_lab(mostCurrent._lab_talafoz, _pronunciation_font, 13.0F);
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, mostCurrent._lab_talafoz, 13);
        mostCurrent._lab_talafoz.setTextColor(Colors.White);
        mostCurrent._lab_naghsh.Initialize(mostCurrent.activityBA, "");
        // Grammar role starts 2 dip after the pronunciation; its 94% starting width is replaced by
        // the measured text width.
        mostCurrent._scrool.getPanel()
                .AddView(mostCurrent._lab_naghsh.getObject(),
                mostCurrent._lab_talafoz.getLeft() + mostCurrent._lab_talafoz.getWidth()
                + Common.DipToCurrent(2), Common.DipToCurrent(7),
                Common.PerXToCurrent(94.0F, mostCurrent.activityBA), Common.DipToCurrent(35));
        mostCurrent._lab_naghsh.setText(BA.ObjectToCharSequence(_diction_grammar_role));
        mostCurrent._lab_naghsh.setTypeface(TypefaceWrapper.CreateNew(main._wordfont.getObject(), TypefaceWrapper.STYLE_BOLD));
        mostCurrent._lab_naghsh.setGravity(Bit.Or(Gravity.CENTER, Gravity.TOP));
        mostCurrent._lab_naghsh.setTextSize(14.0F);
        _width_lab(mostCurrent._lab_naghsh, main._wordfont, 14.0F);
        mostCurrent._lab_naghsh.setTextColor(Colors.White);
        mostCurrent._lab_adad.Initialize(mostCurrent.activityBA, "");
        // Number badge, a 20 dip square placed 6 dip after the grammar role, later given a 500
        // radius background.
        mostCurrent._scrool.getPanel()
                .AddView(mostCurrent._lab_adad.getObject(),
                mostCurrent._lab_naghsh.getWidth() + mostCurrent._lab_naghsh.getLeft()
                + Common.DipToCurrent(6), Common.DipToCurrent(15), Common.DipToCurrent(20), Common.DipToCurrent(20));
        mostCurrent._lab_adad.setText(BA.ObjectToCharSequence(_diction_number));
        mostCurrent._lab_adad.setTypeface(TypefaceWrapper.CreateNew(main._wordfont.getObject(), TypefaceWrapper.STYLE_BOLD));
        mostCurrent._lab_adad.setTextColor((int) Double.parseDouble(menu._w_rang));
        mostCurrent._lab_adad.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, mostCurrent._lab_adad, 15);
        ColorDrawable _cd_adad = new ColorDrawable();
        _cd_adad.Initialize2(Colors.White, 500, 0, Colors.Black);
        mostCurrent._lab_adad.setBackground(_cd_adad.getObject());
        // Right edge of the badge, computed with its height because it is square; a left of 200
        // gives 220.
        float _adad_right = mostCurrent._lab_adad.getLeft() + mostCurrent._lab_adad.getHeight();
        if (!_diction_vocabulary1.equals("")) {
            mostCurrent._lab_nav21.Initialize(mostCurrent.activityBA, "lab_nav21");
            // The play control takes a fixed slot 83 dip left of the 94% line when the headline
            // ends before it; otherwise it follows the badge by 2 dip and the strip stretches to
            // cover it. At 400 pixels wide and 1 pixel per dip the slot is 376 - 83 = 293: an edge
            // of 250 uses 293, while an edge of 310 puts the control at 312 and makes the strip
            // 312 + 34 + 1 = 347 wide.
            if (_adad_right <= Common.PerXToCurrent(94.0F, mostCurrent.activityBA) - Common.DipToCurrent(45)
                    - Common.DipToCurrent(38)) {
                mostCurrent._scrool.getPanel()
                        .AddView(mostCurrent._lab_nav21.getObject(),
                        Common.PerXToCurrent(94.0F, mostCurrent.activityBA) - Common.DipToCurrent(45)
                        - Common.DipToCurrent(38), Common.DipToCurrent(0) + Common.DipToCurrent(5),
                        Common.DipToCurrent(34), Common.DipToCurrent(34));
            } else {
                mostCurrent._scrool.getPanel()
                        .AddView(mostCurrent._lab_nav21.getObject(), (int) (_adad_right + Common.DipToCurrent(2)),
                        Common.DipToCurrent(0) + Common.DipToCurrent(5), Common.DipToCurrent(34),
                        Common.DipToCurrent(34));
                _header_panel.setWidth(mostCurrent._lab_nav21.getLeft()
                        + mostCurrent._lab_nav21.getHeight() + Common.DipToCurrent(1));
            }
            // The typeface is set twice; the Material Icons one set later is in effect when the
            // glyph is drawn.
            mostCurrent._lab_nav21.setTypeface(main._appfont.getObject());
            mostCurrent._lab_nav21.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57424))));
            mostCurrent._lab_nav21.setTypeface(TypefaceWrapper.getMATERIALICONS());
            changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, mostCurrent._lab_nav21, 50);
            mostCurrent._lab_nav21.setTextColor(Colors.White);
            mostCurrent._lab_nav21.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
            // Stays disabled until the archive reply arrives in _amir_dic_asli_onnext.
            mostCurrent._lab_nav21.setEnabled(false);
        }
        // An existing dic_fav row for the word selects the stored-state glyph for the favourite
        // control.
        favCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                mainDb.ExecQuery2("select * from dic_fav where vocab=?", new String[]{_fav_vocab}));
        mostCurrent._lab_nav2.Initialize(mostCurrent.activityBA, "lab_nav2");
        // Favourite control fixed 38 dip left of the 94% line, to the right of the play slot.
        mostCurrent._scrool.getPanel()
                .AddView(mostCurrent._lab_nav2.getObject(),
                Common.PerXToCurrent(94.0F, mostCurrent.activityBA) - Common.DipToCurrent(38),
                Common.DipToCurrent(5), Common.DipToCurrent(35), Common.DipToCurrent(35));
        mostCurrent._lab_nav2.setTypeface(main._appfont.getObject());
        if (favCursor.getRowCount() == 0) {
            mostCurrent._lab_nav2.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59518))));
        } else {
            mostCurrent._lab_nav2.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59517))));
        }
        favCursor.Close();
        mostCurrent._lab_nav2.setTypeface(TypefaceWrapper.getMATERIALICONS());
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, mostCurrent._lab_nav2, 50);
        mostCurrent._lab_nav2.setTextColor((int) Double.parseDouble(menu._w_rang));
        mostCurrent._lab_nav2.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        // A 1 dip divider 3 dip under the headline, spanning the middle 70%.
        LabelWrapper _title_divider = new LabelWrapper();
        _title_divider.Initialize(mostCurrent.activityBA, "");
        mostCurrent._scrool.getPanel()
                .AddView(_title_divider.getObject(), Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                mostCurrent._lab_loghat.getTop() + mostCurrent._lab_loghat.getHeight()
                + Common.DipToCurrent(3), Common.PerXToCurrent(70.0F, mostCurrent.activityBA),
                Common.DipToCurrent(1));
        _title_divider.setColor((int) Double.parseDouble(menu._w_rang));
        LabelWrapper _meaning_title = new LabelWrapper();
        _meaning_title.Initialize(mostCurrent.activityBA, "");
        // Section headings sit at 80% with right alignment and their bodies run full width below;
        // the root, T-code and description sections repeat this layout.
        mostCurrent._scrool.getPanel()
                .AddView(_meaning_title.getObject(), Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                _title_divider.getHeight() + _title_divider.getTop() + Common.DipToCurrent(8),
                Common.PerXToCurrent(14.0F, mostCurrent.activityBA), Common.DipToCurrent(35));
        _meaning_title.setText(BA.ObjectToCharSequence(""));
        _meaning_title.setTypeface(TypefaceWrapper.CreateNew(main._appfont.getObject(), TypefaceWrapper.STYLE_BOLD));
        _meaning_title.setTextColor((int) Double.parseDouble(menu._w_rang));
        _meaning_title.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, _meaning_title, 15);
        mostCurrent._lab_mana.Initialize(mostCurrent.activityBA, "");
        mostCurrent._scrool.getPanel()
                .AddView(mostCurrent._lab_mana.getObject(),
                Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                _meaning_title.getHeight() + _meaning_title.getTop(),
                Common.PerXToCurrent(90.0F, mostCurrent.activityBA), Common.DipToCurrent(35));
        mostCurrent._lab_mana.setText(BA.ObjectToCharSequence(_diction_translation));
        mostCurrent._lab_mana.setTypeface(main._appfont.getObject());
        mostCurrent._lab_mana.setGravity(Bit.Or(Gravity.RIGHT, Gravity.TOP));
        mostCurrent._lab_mana.setTextSize(15.0F);
        mostCurrent._lab_mana.setTextColor(Colors.Black);
        StringUtils _su = new StringUtils();
        // The height is measured from the wrapped text so the divider below lands just under the
        // last line.
        mostCurrent._lab_mana.setHeight(_su.MeasureMultilineTextHeight(mostCurrent._lab_mana.getObject(),
                BA.ObjectToCharSequence(mostCurrent._lab_mana.getText())));
        LabelWrapper _meaning_divider = new LabelWrapper();
        _meaning_divider.Initialize(mostCurrent.activityBA, "");
        mostCurrent._scrool.getPanel()
                .AddView(_meaning_divider.getObject(), Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                mostCurrent._lab_mana.getTop() + mostCurrent._lab_mana.getHeight()
                + Common.DipToCurrent(8), Common.PerXToCurrent(70.0F, mostCurrent.activityBA),
                Common.DipToCurrent(1));
        _meaning_divider.setColor((int) Double.parseDouble(menu._w_rang));
        // bottom edge of the last section added, used to place the next one
        float _bottom;
        // Each optional section starts a few dip below _bottom and, when added, moves _bottom to
        // its own divider; with all of them empty the scroll panel ends 10 dip under the meaning
        // divider.
        if (!_diction_morphophonemics.equals("")) {
            LabelWrapper _root_title = new LabelWrapper();
            _root_title.Initialize(mostCurrent.activityBA, "");
            mostCurrent._scrool.getPanel()
                    .AddView(_root_title.getObject(), Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                    _meaning_divider.getHeight() + _meaning_divider.getTop() + Common.DipToCurrent(5),
                    Common.PerXToCurrent(14.0F, mostCurrent.activityBA), Common.DipToCurrent(35));
            _root_title.setText(BA.ObjectToCharSequence("\u0631\u06cc\u0634\u0647 \u06cc\u0627\u0628\u06cc:"));
            _root_title.setTypeface(TypefaceWrapper.CreateNew(main._appfont.getObject(), TypefaceWrapper.STYLE_BOLD));
            _root_title.setTextColor((int) Double.parseDouble(menu._w_rang));
            _root_title.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
            changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, _root_title, 15);
            mostCurrent._lab_rishe.Initialize(mostCurrent.activityBA, "");
            mostCurrent._scrool.getPanel()
                    .AddView(mostCurrent._lab_rishe.getObject(),
                    Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                    _root_title.getHeight() + _root_title.getTop(),
                    Common.PerXToCurrent(90.0F, mostCurrent.activityBA), Common.DipToCurrent(35));
            mostCurrent._lab_rishe.setText(BA.ObjectToCharSequence(_diction_morphophonemics));
            mostCurrent._lab_rishe.setTypeface(main._appfont.getObject());
            mostCurrent._lab_rishe.setGravity(Bit.Or(Gravity.RIGHT, Gravity.TOP));
            mostCurrent._lab_rishe.setTextSize(15.0F);
            mostCurrent._lab_rishe.setTextColor(Colors.Black);
            StringUtils _su_rishe = new StringUtils();
            mostCurrent._lab_rishe.setHeight(_su_rishe.MeasureMultilineTextHeight(mostCurrent._lab_rishe.getObject(),
                    BA.ObjectToCharSequence(mostCurrent._lab_rishe.getText())));
            LabelWrapper _root_divider = new LabelWrapper();
            _root_divider.Initialize(mostCurrent.activityBA, "");
            mostCurrent._scrool.getPanel()
                    .AddView(_root_divider.getObject(), Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                    mostCurrent._lab_rishe.getTop() + mostCurrent._lab_rishe.getHeight()
                    + Common.DipToCurrent(8), Common.PerXToCurrent(70.0F, mostCurrent.activityBA),
                    Common.DipToCurrent(1));
            _root_divider.setColor((int) Double.parseDouble(menu._w_rang));
            _bottom = _root_divider.getTop() + _root_divider.getHeight();
        } else {
            _bottom = _meaning_divider.getTop() + _meaning_divider.getHeight();
        }
        // T-code section, added only for a non-empty code; its body height is measured like the
        // meaning's.
        if (!_diction_t_code.equals("")) {
            LabelWrapper _code_title = new LabelWrapper();
            _code_title.Initialize(mostCurrent.activityBA, "");
            mostCurrent._scrool.getPanel()
                    .AddView(_code_title.getObject(), Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                    (int) (_bottom + Common.DipToCurrent(5)),
                    Common.PerXToCurrent(14.0F, mostCurrent.activityBA), Common.DipToCurrent(35));
            _code_title.setText(BA.ObjectToCharSequence(":T-code"));
            _code_title.setTypeface(TypefaceWrapper.CreateNew(main._wordfont.getObject(), TypefaceWrapper.STYLE_BOLD));
            _code_title.setTextColor((int) Double.parseDouble(menu._w_rang));
            _code_title.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
            changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, _code_title, 15);
            mostCurrent._lab_coding.Initialize(mostCurrent.activityBA, "");
            mostCurrent._scrool.getPanel()
                    .AddView(mostCurrent._lab_coding.getObject(),
                    Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                    _code_title.getHeight() + _code_title.getTop(),
                    Common.PerXToCurrent(90.0F, mostCurrent.activityBA), Common.DipToCurrent(35));
            String _highlighted = _diction_t_code.replace(_removedigits(_vocab), "" + _removedigits(_vocab) + "");
            RichStringBuilder.RichString _richtext = new RichStringBuilder.RichString();
            _richtext.Initialize(BA.ObjectToCharSequence(_highlighted));
            _richtext.Color2((int) Double.parseDouble(menu._w_rang), "");
            mostCurrent._lab_coding.setText(BA.ObjectToCharSequence(_richtext.getObject()));
            mostCurrent._lab_coding.setTypeface(main._appfont.getObject());
            mostCurrent._lab_coding.setTextSize(15.0F);
            mostCurrent._lab_coding.setGravity(0);
            mostCurrent._lab_coding.setGravity(Bit.Or(Gravity.TOP, Gravity.RIGHT));
            mostCurrent._lab_coding.setTextColor(Colors.Black);
            StringUtils _su_coding = new StringUtils();
            mostCurrent._lab_coding.setHeight(_su_coding.MeasureMultilineTextHeight(mostCurrent._lab_coding.getObject(),
                    BA.ObjectToCharSequence(mostCurrent._lab_coding.getText())));
            LabelWrapper _code_divider = new LabelWrapper();
            _code_divider.Initialize(mostCurrent.activityBA, "");
            mostCurrent._scrool.getPanel()
                    .AddView(_code_divider.getObject(), Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                    mostCurrent._lab_coding.getTop() + mostCurrent._lab_coding.getHeight()
                    + Common.DipToCurrent(8), Common.PerXToCurrent(70.0F, mostCurrent.activityBA),
                    Common.DipToCurrent(1));
            _code_divider.setColor((int) Double.parseDouble(menu._w_rang));
            _bottom = _code_divider.getTop() + _code_divider.getHeight();
        }
        // Example, synonym and antonym sections use left-aligned English headings at 3% and bodies
        // with a 10 dip left padding.
        if (!_diction_example.equals("")) {
            LabelWrapper _example_title = new LabelWrapper();
            _example_title.Initialize(mostCurrent.activityBA, "");
            mostCurrent._scrool.getPanel()
                    .AddView(_example_title.getObject(), Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                    (int) (_bottom + Common.DipToCurrent(2)), Common.DipToCurrent(80), Common.DipToCurrent(25));
            _example_title.setText(BA.ObjectToCharSequence("example : "));
            _example_title.setTypeface(TypefaceWrapper.CreateNew(main._wordfont.getObject(), TypefaceWrapper.STYLE_BOLD));
            _example_title.setTextColor((int) Double.parseDouble(menu._w_rang));
            _example_title.setGravity(Bit.Or(Gravity.BOTTOM, Gravity.CENTER));
            changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, _example_title, 16);
            mostCurrent._lab_masal.Initialize(mostCurrent.activityBA, "");
            mostCurrent._scrool.getPanel()
                    .AddView(mostCurrent._lab_masal.getObject(),
                    Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                    _example_title.getHeight() + _example_title.getTop() + Common.DipToCurrent(8),
                    Common.PerXToCurrent(90.0F, mostCurrent.activityBA), Common.DipToCurrent(70));
            String _highlighted = _diction_example.replace(_removedigits(_vocab), "" + _removedigits(_vocab) + "");
            RichStringBuilder.RichString _richtext = new RichStringBuilder.RichString();
            _richtext.Initialize(BA.ObjectToCharSequence(_highlighted));
            _richtext.Color2((int) Double.parseDouble(menu._w_rang), "");
            mostCurrent._lab_masal.setText(BA.ObjectToCharSequence(_richtext.getObject()));
            mostCurrent._lab_masal.setTypeface(main._wordfont.getObject());
            mostCurrent._lab_masal.setGravity(Bit.Or(Gravity.LEFT, Gravity.TOP));
            mostCurrent._lab_masal.setTextSize(15.0F);
            mostCurrent._lab_masal.setTextColor(Colors.Black);
            mostCurrent._lab_masal.setPadding(new int[]{Common.DipToCurrent(10), Common.DipToCurrent(0),
                    Common.DipToCurrent(0), Common.DipToCurrent(0)});
            StringUtils _su_masal = new StringUtils();
            mostCurrent._lab_masal.setHeight(_su_masal.MeasureMultilineTextHeight(mostCurrent._lab_masal.getObject(),
                    BA.ObjectToCharSequence(mostCurrent._lab_masal.getText())));
            LabelWrapper _example_divider = new LabelWrapper();
            _example_divider.Initialize(mostCurrent.activityBA, "");
            mostCurrent._scrool.getPanel()
                    .AddView(_example_divider.getObject(), Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                    mostCurrent._lab_masal.getTop() + mostCurrent._lab_masal.getHeight()
                    + Common.DipToCurrent(8), Common.PerXToCurrent(70.0F, mostCurrent.activityBA),
                    Common.DipToCurrent(1));
            _example_divider.setColor((int) Double.parseDouble(menu._w_rang));
            _bottom = _example_divider.getTop() + _example_divider.getHeight();
        }
        // The synonym body sits 3 dip under its heading instead of the example's 8.
        if (!_diction_synonyms.equals("")) {
            LabelWrapper _synonym_title = new LabelWrapper();
            _synonym_title.Initialize(mostCurrent.activityBA, "");
            mostCurrent._scrool.getPanel()
                    .AddView(_synonym_title.getObject(), Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                    (int) (_bottom + Common.DipToCurrent(2)), Common.DipToCurrent(80), Common.DipToCurrent(25));
            _synonym_title.setText(BA.ObjectToCharSequence("synonym : "));
            _synonym_title.setTypeface(TypefaceWrapper.CreateNew(main._wordfont.getObject(), TypefaceWrapper.STYLE_BOLD));
            _synonym_title.setTextColor((int) Double.parseDouble(menu._w_rang));
            _synonym_title.setGravity(Bit.Or(Gravity.BOTTOM, Gravity.CENTER));
            changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, _synonym_title, 16);
            mostCurrent._lab_motaradef.Initialize(mostCurrent.activityBA, "");
            mostCurrent._scrool.getPanel()
                    .AddView(mostCurrent._lab_motaradef.getObject(),
                    Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                    _synonym_title.getHeight() + _synonym_title.getTop() + Common.DipToCurrent(3),
                    Common.PerXToCurrent(90.0F, mostCurrent.activityBA), Common.DipToCurrent(70));
            mostCurrent._lab_motaradef.setText(BA.ObjectToCharSequence(_diction_synonyms));
            mostCurrent._lab_motaradef.setTypeface(main._wordfont.getObject());
            mostCurrent._lab_motaradef.setGravity(Bit.Or(Gravity.LEFT, Gravity.TOP));
            mostCurrent._lab_motaradef.setTextSize(15.0F);
            mostCurrent._lab_motaradef.setTextColor(Colors.Black);
            mostCurrent._lab_motaradef.setPadding(new int[]{Common.DipToCurrent(10),
                    Common.DipToCurrent(0), Common.DipToCurrent(0), Common.DipToCurrent(0)});
            StringUtils _su_motaradef = new StringUtils();
            mostCurrent._lab_motaradef.setHeight(_su_motaradef.MeasureMultilineTextHeight(
                    mostCurrent._lab_motaradef.getObject(),
                    BA.ObjectToCharSequence(mostCurrent._lab_motaradef.getText())));
            LabelWrapper _synonym_divider = new LabelWrapper();
            _synonym_divider.Initialize(mostCurrent.activityBA, "");
            mostCurrent._scrool.getPanel()
                    .AddView(_synonym_divider.getObject(), Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                    mostCurrent._lab_motaradef.getTop()
                    + mostCurrent._lab_motaradef.getHeight() + Common.DipToCurrent(8),
                    Common.PerXToCurrent(70.0F, mostCurrent.activityBA), Common.DipToCurrent(1));
            _synonym_divider.setColor((int) Double.parseDouble(menu._w_rang));
            _bottom = _synonym_divider.getHeight() + _synonym_divider.getTop();
        }
        // The antonym section follows the synonym layout.
        if (!_diction_contradictory.equals("")) {
            LabelWrapper _antonym_title = new LabelWrapper();
            _antonym_title.Initialize(mostCurrent.activityBA, "");
            mostCurrent._scrool.getPanel()
                    .AddView(_antonym_title.getObject(), Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                    (int) (_bottom + Common.DipToCurrent(2)), Common.DipToCurrent(80), Common.DipToCurrent(25));
            _antonym_title.setText(BA.ObjectToCharSequence("antonym : "));
            _antonym_title.setTypeface(TypefaceWrapper.CreateNew(main._wordfont.getObject(), TypefaceWrapper.STYLE_BOLD));
            _antonym_title.setTextColor((int) Double.parseDouble(menu._w_rang));
            _antonym_title.setGravity(Bit.Or(Gravity.BOTTOM, Gravity.CENTER));
            changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, _antonym_title, 16);
            mostCurrent._lab_motazad.Initialize(mostCurrent.activityBA, "");
            mostCurrent._scrool.getPanel()
                    .AddView(mostCurrent._lab_motazad.getObject(),
                    Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                    _antonym_title.getHeight() + _antonym_title.getTop() + Common.DipToCurrent(3),
                    Common.PerXToCurrent(90.0F, mostCurrent.activityBA), Common.DipToCurrent(70));
            mostCurrent._lab_motazad.setText(BA.ObjectToCharSequence(_diction_contradictory));
            mostCurrent._lab_motazad.setTypeface(main._wordfont.getObject());
            mostCurrent._lab_motazad.setGravity(Bit.Or(Gravity.LEFT, Gravity.TOP));
            mostCurrent._lab_motazad.setTextSize(15.0F);
            mostCurrent._lab_motazad.setTextColor(Colors.Black);
            mostCurrent._lab_motazad.setPadding(new int[]{Common.DipToCurrent(10), Common.DipToCurrent(0),
                    Common.DipToCurrent(0), Common.DipToCurrent(0)});
            StringUtils _su_motazad = new StringUtils();
            mostCurrent._lab_motazad.setHeight(_su_motazad.MeasureMultilineTextHeight(
                    mostCurrent._lab_motazad.getObject(),
                    BA.ObjectToCharSequence(mostCurrent._lab_motazad.getText())));
            LabelWrapper _antonym_divider = new LabelWrapper();
            _antonym_divider.Initialize(mostCurrent.activityBA, "");
            mostCurrent._scrool.getPanel()
                    .AddView(_antonym_divider.getObject(), Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                    mostCurrent._lab_motazad.getTop() + mostCurrent._lab_motazad.getHeight()
                    + Common.DipToCurrent(8), Common.PerXToCurrent(70.0F, mostCurrent.activityBA),
                    Common.DipToCurrent(1));
            _antonym_divider.setColor((int) Double.parseDouble(menu._w_rang));
            _bottom = _antonym_divider.getHeight() + _antonym_divider.getTop();
        }
        // The description heading is pinned to the right and its body fills the space to its left
        // at the same top, so both share one band.
        if (!_diction_description.equals("")) {
            LabelWrapper _description_title = new LabelWrapper();
            _description_title.Initialize(mostCurrent.activityBA, "");
            mostCurrent._scrool.getPanel()
                    .AddView(_description_title.getObject(),
                    Common.PerXToCurrent(94.0F, mostCurrent.activityBA) - Common.DipToCurrent(80),
                    (int) (_bottom + Common.DipToCurrent(8)), Common.DipToCurrent(80),
                    Common.DipToCurrent(70));
            _description_title.setText(BA.ObjectToCharSequence("\u062a\u0648\u0636\u06cc\u062d\u0627\u062a :"));
            _description_title.setTypeface(TypefaceWrapper.CreateNew(main._appfont.getObject(), TypefaceWrapper.STYLE_BOLD));
            _description_title.setTextColor((int) Double.parseDouble(menu._w_rang));
            _description_title.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
            changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA, _description_title, 15);
            mostCurrent._lab_toz.Initialize(mostCurrent.activityBA, "");
            mostCurrent._scrool.getPanel()
                    .AddView(mostCurrent._lab_toz.getObject(),
                    Common.PerXToCurrent(3.0F, mostCurrent.activityBA),
                    (int) (_bottom + Common.DipToCurrent(8)),
                    Common.PerXToCurrent(91.0F, mostCurrent.activityBA) - Common.DipToCurrent(83),
                    Common.DipToCurrent(70));
            mostCurrent._lab_toz.setText(BA.ObjectToCharSequence(_diction_description));
            mostCurrent._lab_toz.setTypeface(main._appfont.getObject());
            mostCurrent._lab_toz.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
            mostCurrent._lab_toz.setTextSize(16.0F);
            mostCurrent._lab_toz.setTextColor(Colors.Black);
            StringUtils _su_toz = new StringUtils();
            mostCurrent._lab_toz.setHeight(_su_toz.MeasureMultilineTextHeight(mostCurrent._lab_toz.getObject(),
                    BA.ObjectToCharSequence(mostCurrent._lab_toz.getText())));
            LabelWrapper _description_divider = new LabelWrapper();
            _description_divider.Initialize(mostCurrent.activityBA, "");
            mostCurrent._scrool.getPanel()
                    .AddView(_description_divider.getObject(), Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                    mostCurrent._lab_toz.getTop() + mostCurrent._lab_toz.getHeight()
                    + Common.DipToCurrent(8), Common.PerXToCurrent(70.0F, mostCurrent.activityBA),
                    Common.DipToCurrent(1));
            _description_divider.setColor((int) Double.parseDouble(menu._w_rang));
            // The scroll panel ends 10 dip below the description text; without a description it
            // ends 10 dip below _bottom, so 420 becomes 430.
            mostCurrent._scrool.getPanel()
                    .setHeight(mostCurrent._lab_toz.getTop()
                    + mostCurrent._lab_toz.getHeight() + Common.DipToCurrent(10));
        } else {
            mostCurrent._scrool.getPanel().setHeight((int) (_bottom + Common.DipToCurrent(10)));
        }
        return "";
    }

    /**
     * Strips the listed punctuation and every ASCII digit; "{kat}:2" becomes "kat".
     */
    public static String _removesymbols(String _text) throws Exception {
        return _text.replace("", "").replace("", "").replace("", "").replace("", "")
                .replace("", "").replace("", "").replace("", "").replace("", "")
                .replace("", "").replace("", "").replace("", "").replace("", "")
                .replace("", "").replace("", "").replace("", "").replace("", "")
                .replace("", "").replace("", "").replace("", "").replace("", "")
                .replace("", "").replace("", "").replace("", "").replace("", "")
                .replace("", "").replace("", "").replace("{", "").replace("}", "")
                .replace("'", "").replace(":", "").replace("\"", "").replace("<", "")
                .replace(">", "").replace("?", "").replace("@", "").replace("%", "")
                .replace("^", "").replace("&", "").replace("_", "").replace("=", "")
                .replace("1", "").replace("2", "").replace("3", "").replace("4", "")
                .replace("5", "").replace("6", "").replace("7", "").replace("8", "")
                .replace("9", "").replace("0", "").replace("`", "").replace("~", "");
    }

    /**
     * Measures the label's current text in the given font and size on a canvas tied to the scroll
     * view, sets the label width to that many pixels and centres its gravity; the text has to be
     * set first, since the width comes from it.
     */
    public static String _width_lab(LabelWrapper _matn, TypefaceWrapper _font, float _size) throws Exception {
        CanvasWrapper _canvas = new CanvasWrapper();
        _canvas.Initialize(mostCurrent._scrool.getObject());
        _matn.setWidth((int) _canvas.MeasureStringWidth(_matn.getText(), _font.getObject(), _size));
        _matn.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
        return "";
    }

    /**
     * Flag 8192 is WindowManager.LayoutParams.FLAG_SECURE, which keeps the window out of
     * screenshots and non-secure displays.
     */
    public void _onCreate() {
        getWindow().setFlags(8192, 8192);
    }

    /**
     * Depth-first: children are removed before their directory because java.io.File.delete fails
     * on a non-empty directory; each delete result is ignored.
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
     * Mode 0 is Html.FROM_HTML_MODE_LEGACY; the link movement method makes links in the text
     * respond to taps.
     */
    public void setHtmlText24(TextView view, String html) {
        view.setText(Html.fromHtml(html, 0));
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Variant for API levels below 24, using the single-argument fromHtml.
     */
    public void setHtmlText(TextView view, String html) {
        view.setText(Html.fromHtml(html));
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Resume needs no work here, since views and requests are set up in _activity_create.
     */
    public static String _activity_resume() throws Exception {
        return "";
    }

    /**
     * Raises activity_resume on a later handler pass, but only if the instance it was created for
     * is still current; the weak reference does not keep a finished instance alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            diction_word mostCurrent = diction_word.mostCurrent;
            if (mostCurrent != null && mostCurrent == activity.get()) {
                diction_word.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (diction_word) Resume **");
                // Currency is checked again after unpausing, before the event is raised.
                if (mostCurrent != diction_word.mostCurrent) {
                    return;
                }
                diction_word.processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * Dispatches a key to activity_keypress. A false result lets back finish the screen and other
     * keys fall through; true or null counts as handled.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) diction_word.processBA.raiseEvent2(diction_word.this._activity, false,
                    "activity_keypress", false, keyCode);
            if (handled != null && !handled) {
                if (keyCode == KeyCodes.KEYCODE_BACK) {
                    diction_word.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Raises the item's event name plus _click with the item's title as sender, and consumes each
     * click.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            diction_word.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the content layout has a non-zero width, then fixes its layout params
     * to the measured size and calls afterFirstLayout; it stops early if an earlier run already
     * did so or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (diction_word.afterFirstLayout) {
                return;
            }
            if (diction_word.mostCurrent == null) {
                return;
            }
            if (diction_word.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // The measured width and height are copied into the layout params as fixed values
            // before afterFirstLayout adds views.
            diction_word.mostCurrent.layout.getLayoutParams().height = diction_word.mostCurrent.layout.getHeight();
            diction_word.mostCurrent.layout.getLayoutParams().width = diction_word.mostCurrent.layout.getWidth();
            diction_word.afterFirstLayout = true;
            diction_word.mostCurrent.afterFirstLayout();
        }
    }
}
