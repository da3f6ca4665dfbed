/*
 * Runs a full-screen Android screen that fetches a list of media entries from a web service and
 * shows them as cards in a scrolling list under a header that collapses as the list scrolls. The
 * lifecycle code builds one process-wide BA, polls until the first layout pass, then builds an
 * activity-level BA and raises the globals, activity_create and activity_resume events by name
 * into the static handlers further down. _activity_create builds the header and a spinner, sets up
 * the Retrofit client and sends a GET whose result comes back through _amir_notif_media_onnext or
 * _amir_notif_media_onerror. On success five parallel lists are filled and the recycler view is
 * built, which then calls _rv_getitemcount, _rv_oncreateviewholder and _rv_onbindviewholder. The
 * static handlers reach views only through mostCurrent, and tapping a playable card stores its
 * link in _s_link and opens player_offline.
 */
package com.garbelio.zaban_targhi;

import sylavio.retrofit.Amir_ResponseBody;
import sylavio.retrofit.Amir_RetrofitManager;
import sylavio.retrofit.Builder;
import sylavio.retrofit.Retrofit;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;

import com.sylavio.rv.Amir_RecyclerView;

import de.amberhome.objects.appcompat.AppCompatBase;
import de.donmanfred.MaterialCircleProgressWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class media extends Activity implements B4AActivity{
	/**
	 * Instance whose views the static handlers use; set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set, and null makes WaitForLayout and ResumeMessage do nothing.
	 */
	public static media mostCurrent;
	/**
	 * False from onCreate until WaitForLayout first sees a non-zero width, so afterFirstLayout
	 * runs once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed as the first-time flag of activity_create and cleared right after it; being static,
	 * later instances in the same process see false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built only when null, so later instances reuse it together with the subs loaded by
	 * loadHtSubs.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it and only one copy stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves mostCurrent set and the BA
     * unpaused.
     */
    public static boolean dontPause;
    public static boolean _bool_player=false;
    /**
     * Address for the GET in _send_dar_notif_media, filled by _process_globals.
     */
    public static String _url_notif_media="";
    /**
     * Link of the last tapped playable card, set just before player_offline is started.
     */
    public static String _s_link="";
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// First creation in the process builds the shared BA from the application context and
		// records display density for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.zaban_targhi", "com.garbelio.zaban_targhi.media");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// A live earlier instance other than this one is finished, so two copies never hold
			// mostCurrent at once.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (media).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has raised activity_create and then clears it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, which is why these steps come
		// before the layout is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the previous instance's activity BA reference until afterFirstLayout stores the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so WaitForLayout does its work again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the helper returns true, polling starts at once with a 5 ms delay.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then pins its size and calls
	 * afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params so the root keeps these dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity BA and wrapper, then raises globals before activity_create because
	 * _activity_create calls Initialize on wrappers that _globals creates.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout was pending; only the current
        // one continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.garbelio.zaban_targhi", "com.garbelio.zaban_targhi.media");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this creation adds.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: raises SHELL on the first run and CREATE, then rebinds the activity
        // wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.zaban_targhi.media", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Runs main's process globals through reflection before this screen's globals and create
        // event.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (media) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can lead to another instance becoming current; the resume part is then
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (media) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection and only on API 11 or later; failures
        // are printed, not thrown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects menu items that onCreateOptionsMenu later turns into real menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();        }
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Only items marked addToBar go into the action bar; the call is made by
                    // reflection.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul so the raised name_click matches the
			// lowercased sub names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This id is treated as the home button and raises activity_actionbarhomeclick; other ids fall
    // to the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
 @Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises <eventName>_click with the item title as sender and always consumes the click.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return media.class;
	}
	/**
	 * Cached subExists results; null means not looked up yet, so the lookup happens on the first
	 * key event.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
				return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// Back on API 18 or later is posted to the handler and consumed at once; the keypress
			// event then runs later on the message loop.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys go to the keypress event inline, and an unhandled key falls through
				// to the default handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result consumes the key; false on back finishes the screen. Here
		 * _activity_keypress returns true for back, so back is consumed by that handler, while
		 * other keys return false and go to the default handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it rather than the one that started
		// the screen.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (media) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (media) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only paused is remembered so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a queued message does not keep it alive, and drops the event if
     * that activity is no longer current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            media mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (media) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
	      android.content.Intent data) {
		// The result goes to the BA first; the hook receives only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission, with granted true when the result is 0,
     * the Android granted value; two permissions give two events.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public Common __c = null;
public LabelWrapper _lab_profile = null;
public PanelWrapper _pan_bala = null;
public Retrofit retrofit = null;
public Amir_RetrofitManager _manager_add = null;
public Builder _builder_add = null;
public MaterialCircleProgressWrapper _ref_view = null;
public Amir_RecyclerView recyclerView = null;
/**
 * Five parallel lists where index i in each describes the same entry; they are filled together in
 * onnext, and _list_type2's size is the item count.
 */
public List _list_type2 = null;
public List _list_tarikh = null;
public List _list_cover_link = null;
public List _list_link = null;
public List _list_matn = null;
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
 * Empties the lists, builds the header with profile button, logo and caption, adds the spinner,
 * sets up Retrofit and sends the request last, so the response handler finds lists and views
 * ready.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
AppCompatBase _b = null;
LabelWrapper _lb_onvan = null;
BitmapDrawable _bd = null;
LabelWrapper _lb_help = null;
_bool_player = true;
// Initialize gives each list a new empty list, so a recreated screen does not keep earlier
// entries.
mostCurrent._list_type2.Initialize();
mostCurrent._list_tarikh.Initialize();
mostCurrent._list_cover_link.Initialize();
mostCurrent._list_link.Initialize();
mostCurrent._list_matn.Initialize();
mostCurrent._activity.setColor(Colors.RGB((int) (248),(int) (248),(int) (248)));
// header panel
mostCurrent._pan_bala.Initialize(mostCurrent.activityBA,"");
// Header starts at 56 + 10 dip high and is resized once the caption is placed.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pan_bala.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (56))+Common.DipToCurrent((int) (10)));
// The colour comes from menu._w_rang parsed as a double, so that field must hold numeric text or
// parseDouble throws.
mostCurrent._pan_bala.setColor((int)(Double.parseDouble(menu._w_rang)));
mostCurrent._lab_profile.Initialize(mostCurrent.activityBA,"lab_profile");
mostCurrent._pan_bala.AddView((android.view.View)(mostCurrent._lab_profile.getObject()),Common.DipToCurrent((int) (12)),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (56)),Common.DipToCurrent((int) (56)));
mostCurrent._lab_profile.setTypeface(TypefaceWrapper.getMATERIALICONS());
mostCurrent._lab_profile.setText(BA.ObjectToCharSequence(Common.Chr((int) (58132))));
mostCurrent._lab_profile.setTextColor(Colors.White);
mostCurrent._lab_profile.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
mostCurrent._lab_profile.setTextSize((float) (36));
_b = new AppCompatBase();
_b.SetClickEffect(mostCurrent.activityBA,(android.view.View)(mostCurrent._lab_profile.getObject()),true);
_lb_onvan = new LabelWrapper();
_lb_onvan.Initialize(mostCurrent.activityBA,"lb_onvan");
// Logo centred by placing it at 50%x minus half its 56 dip width; with a 1080 px width and density
// 3 that is 540 - 84 = 456 px, centre 540.
mostCurrent._pan_bala.AddView((android.view.View)(_lb_onvan.getObject()),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (28))),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (56)),Common.DipToCurrent((int) (56)));
_bd = new BitmapDrawable();
_bd.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"icon.png").getObject()));
_lb_onvan.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
_lb_help = new LabelWrapper();
_lb_help.Initialize(mostCurrent.activityBA,"");
// Caption top is the profile label's 10 dip top plus its 56 dip height plus 10 dip, which is 76
// dip.
mostCurrent._pan_bala.AddView((android.view.View)(_lb_help.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),(int) (mostCurrent._lab_profile.getTop()+mostCurrent._lab_profile.getHeight()+Common.DipToCurrent((int) (10))),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.DipToCurrent((int) (32)));
_lb_help.setText(BA.ObjectToCharSequence(" مولتی مدیا "));
_lb_help.setTypeface(main._appfont.getObject());
_lb_help.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,_lb_help,(int) (15));
_lb_help.setTextColor(Colors.White);
// Header height becomes 76 + 32 + 15 = 123 dip, the caption bottom plus a margin.
mostCurrent._pan_bala.setHeight((int) (_lb_help.getTop()+_lb_help.getHeight()+Common.DipToCurrent((int) (15))));
// loading indicator shown until the server answers
mostCurrent._ref_view.Initialize(processBA,"ref_view");
// Spinner centred like the logo and 20 dip below the header, at 143 dip from the top.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ref_view.getObject()),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (28))),(int) (mostCurrent._pan_bala.getHeight()+mostCurrent._pan_bala.getTop()+Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (56)),Common.DipToCurrent((int) (56)));
mostCurrent._ref_view.setColors(new int[]{(int) (0xfffbc502)});
mostCurrent._ref_view.setCircleBackgroundEnabled(true);
mostCurrent._ref_view.setProgressStrokeWidth(Common.DipToCurrent((int) (2)));
mostCurrent._ref_view.setShowArrow(true);
mostCurrent._ref_view.setArrowHeight(Common.DipToCurrent((int) (5)));
mostCurrent._ref_view.setArrowWidth(Common.DipToCurrent((int) (10)));
mostCurrent._builder_add.Initialize(processBA).baseUrl("https://api.example/").WithManager();
mostCurrent.retrofit.Initialize(processBA,mostCurrent._builder_add);
// The manager is kept so leaving the screen can cancel pending calls with CancelAll.
mostCurrent._manager_add = mostCurrent.retrofit.getUtils().GetRetrofitManager(mostCurrent.retrofit);
_send_dar_notif_media();
return "";
}
/**
 * Back opens the menu screen, finishes this one and cancels pending requests, returning true so
 * the key is consumed; other keys return false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
Common.StartActivity(processBA,(Object)(menu.getObject()));
mostCurrent._activity.Finish();
mostCurrent._manager_add.CancelAll(processBA);
return true;
 };
return false;
}
/**
 * Logs message and code, shows an error toast and fades the spinner out over 1000 ms; the lists
 * stay empty and no list view is created.
 */
public static String  _amir_notif_media_onerror(String _message,int _errorcode) throws Exception{
Common.LogImpl("",_message,(int) (0));
Common.LogImpl("",BA.NumberToString(_errorcode),(int) (0));
toastshow._showtoastbottom(mostCurrent.activityBA,"خطا در اتصال به اینترنت",false);
mostCurrent._ref_view.SetVisibleAnimated((int) (1000),false);
return "";
}
/**
 * Hides the spinner whatever the outcome, parses the body as a JSON object and reads its Book
 * array; entries are used only when the Suceess value prints as true. Any exception while parsing
 * is logged and shown as a toast.
 */
public static String  _amir_notif_media_onnext(Amir_ResponseBody _result) throws Exception{
JSONParser _json = null;
Map _mp = null;
List _lst = null;
int _i = 0;
Map _map1 = null;
String _type = "";
String _tarikh = "";
String _cover_link = "";
String _link = "";
String _matn = "";
mostCurrent._ref_view.SetVisibleAnimated((int) (1000),false);
try {
_json = new JSONParser();
_json.Initialize(_result.getString());
_mp = _json.NextObject();
_lst = (List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List)(_mp.Get((Object)("Book"))));
if (BA.ObjectToString(_mp.Get((Object)("Suceess"))).equals(BA.ObjectToString(true))) { 
{
final int step4 = 1;
// Limit is size minus one, so an empty Book array gives -1, the loop does not run and an empty
// list view is still built.
final int limit4 = (int) (_lst.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
// Each element's five fields are appended to all five lists in the same step, keeping indexes
// aligned.
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),(Map.MyMap)(_lst.Get(_i)));
_type = BA.ObjectToString(_map1.Get((Object)("type")));
_tarikh = BA.ObjectToString(_map1.Get((Object)("tarikh")));
_cover_link = BA.ObjectToString(_map1.Get((Object)("cover_link")));
_link = BA.ObjectToString(_map1.Get((Object)("link")));
_matn = BA.ObjectToString(_map1.Get((Object)("matn")));
mostCurrent._list_type2.Add((Object)(_type));
mostCurrent._list_tarikh.Add((Object)(_tarikh));
mostCurrent._list_cover_link.Add((Object)(_cover_link));
mostCurrent._list_link.Add((Object)(_link));
mostCurrent._list_matn.Add((Object)(_matn));
 }
};
_create_recycler_view();
 }else {
toastshow._showtoastbottom(mostCurrent.activityBA,"خطا در بارگذاری اطلاعات",false);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),(int) (0));
toastshow._showtoastbottom(mostCurrent.activityBA,"خطا در بارگذاری اطلاعات",false);
 };
return "";
}
/**
 * Creates fresh wrappers for this instance; runs before activity_create, which initialises them.
 */
public static String  _globals() throws Exception{
mostCurrent._pan_bala = new PanelWrapper();
mostCurrent._lab_profile = new LabelWrapper();
mostCurrent.retrofit = new Retrofit();
mostCurrent._manager_add = new Amir_RetrofitManager();
mostCurrent._builder_add = new Builder();
mostCurrent._ref_view = new MaterialCircleProgressWrapper();
mostCurrent.recyclerView = new Amir_RecyclerView();
mostCurrent._list_type2 = new List();
mostCurrent._list_tarikh = new List();
mostCurrent._list_cover_link = new List();
mostCurrent._list_link = new List();
mostCurrent._list_matn = new List();
return "";
}
/**
 * Same path as the back key: menu screen, finish and cancel pending calls.
 */
public static String  _lab_profile_click() throws Exception{
Common.StartActivity(processBA,(Object)(menu.getObject()));
mostCurrent._activity.Finish();
mostCurrent._manager_add.CancelAll(processBA);
return "";
}
/**
 * The sender is the card panel, whose event name p_grid_asli is set in _rv_oncreateviewholder. A
 * tag of "true#3" splits into ["true","3"], so _s_link takes _list_link entry 3, menu._counter is
 * set to 2 and player_offline starts.
 */
public static String  _p_grid_asli_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String[] _a = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(Common.Sender(mostCurrent.activityBA)));
// the tag is "true#<position>" for items that open the player
_a = Regex.Split("#",BA.ObjectToString(_p.getTag()));
if ((_a[(int) (0)]).equals(BA.ObjectToString(true))) { 
_s_link = BA.ObjectToString(mostCurrent._list_link.Get((int)(Double.parseDouble(_a[(int) (1)]))));
menu._counter = (int) (2);
Common.StartActivity(processBA,(Object)(player_offline.getObject()));
 }else {
// Cards tagged false split into a single "false" part and only log an empty line.
Common.LogImpl("","",(int) (0));
 };
return "";
}
/**
 * Sets the request address from main.decodeString and resets the player flag and link.
 */
public static String  _process_globals() throws Exception{
_url_notif_media = main.decodeString(new byte[]{},(int) (149424));
_bool_player = false;
_s_link = "";
return "";
}
/**
 * Count follows the parsed entries, so it is zero until the response is handled.
 */
public static int  _rv_getitemcount() throws Exception{
return mostCurrent._list_type2.getSize();
}
/**
 * Fetches the card's children by index 0 to 3, in the order _rv_oncreateviewholder added them:
 * image, type label, icon label and text, so changing that order breaks binding.
 */
public static String  _rv_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _card = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img_cover = null;
com.dr.trans.AdvanceTransform _trans = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
uk.co.martinpearman.b4a.squareup.picasso.Picasso _pic = null;
anywheresoftware.b4a.objects.LabelWrapper _lab_type2 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd4 = null;
anywheresoftware.b4a.objects.LabelWrapper _lab_icon_type = null;
anywheresoftware.b4a.objects.LabelWrapper _lb_matn2 = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
_card = new anywheresoftware.b4a.objects.PanelWrapper();
_card.setObject((android.view.ViewGroup)(_holder.GetView((int) (0)).getObject()));
_img_cover = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img_cover.setObject((android.widget.ImageView)(_card.GetView((int) (0)).getObject()));
_trans = new com.dr.trans.AdvanceTransform();
_bd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// Asset picture shown as placeholder while Picasso loads the remote image.
_bd.Initialize((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"picture1.png").getObject()));
_bd.setGravity(Gravity.FILL);
_pic = new uk.co.martinpearman.b4a.squareup.picasso.Picasso();
_pic.Initialize(processBA);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(Colors.RGB((int) (248),(int) (248),(int) (248)),Common.DipToCurrent((int) (10)),(int) (0),Colors.DarkGray);
_img_cover.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_lab_type2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_type2.setObject((android.widget.TextView)(_card.GetView((int) (1)).getObject()));
_cd4 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd4.Initialize2((int) (0xaaeeeeee),Common.DipToCurrent((int) (10)),(int) (0),Colors.DarkGray);
_lab_type2.setBackground((android.graphics.drawable.Drawable)(_cd4.getObject()));
_lab_icon_type = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_icon_type.setObject((android.widget.TextView)(_card.GetView((int) (2)).getObject()));
_lab_icon_type.setTypeface(TypefaceWrapper.getMATERIALICONS());
_lab_icon_type.setText(BA.ObjectToCharSequence(Common.Chr((int) (57399))));
_lab_icon_type.setTextColor((int) (0xffeeeeee));
_lab_icon_type.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,_lab_icon_type,(int) (60));
_cd4 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A corner radius far above half of the 70 dip side rounds the icon label fully.
_cd4.Initialize2((int) (0xbb000000),Common.DipToCurrent((int) (1000)),(int) (0),Colors.DarkGray);
_lab_icon_type.setBackground((android.graphics.drawable.Drawable)(_cd4.getObject()));
// type "1" shows a cover with a play overlay, type "2" shows the picture itself
if ((mostCurrent._list_type2.Get(_position)).equals("1")) { 
_lab_type2.setVisible(true);
_lab_icon_type.setVisible(true);
_pic.LoadUrl(BA.ObjectToString(mostCurrent._list_cover_link.Get(_position))).Transform(_trans.Transform((int) (0),Common.DipToCurrent((int) (10)))).PlaceholderDrawable((android.graphics.drawable.Drawable)(_bd.getObject())).IntoImageView((android.widget.ImageView)(_img_cover.getObject()));
_card.setTag((Object)(BA.ObjectToString(true)+"#"+BA.NumberToString(_position)));
 }else if((mostCurrent._list_type2.Get(_position)).equals("2")) { 
_lab_type2.setVisible(false);
_lab_icon_type.setVisible(false);
_pic.LoadUrl(BA.ObjectToString(mostCurrent._list_link.Get(_position))).Transform(_trans.Transform((int) (0),Common.DipToCurrent((int) (10)))).PlaceholderDrawable((android.graphics.drawable.Drawable)(_bd.getObject())).IntoImageView((android.widget.ImageView)(_img_cover.getObject()));
// A Boolean false tag reads back as "false", so tapping this card does not open the player.
_card.setTag((Object)(false));
 };
_lb_matn2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_matn2.setObject((android.widget.TextView)(_card.GetView((int) (3)).getObject()));
_lb_matn2.setText(BA.ObjectToCharSequence(mostCurrent._list_matn.Get(_position)));
_lb_matn2.setTypeface(TypefaceWrapper.CreateNew(main._appfont.getObject(),TypefaceWrapper.STYLE_BOLD));
_lb_matn2.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lb_matn2.setTextSize((float) (14));
_lb_matn2.setPadding(new int[]{Common.DipToCurrent((int) (3)),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (3)),Common.DipToCurrent((int) (10))});
_lb_matn2.setTextColor(Colors.Black);
_su = new anywheresoftware.b4a.objects.StringUtils();
// Height is the measured text height plus 5 and 20 dip, room for the 10 dip top and bottom padding
// set just above.
_lb_matn2.setHeight((int) (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lb_matn2.getObject()),BA.ObjectToCharSequence(_lb_matn2.getText()))+Common.DipToCurrent((int) (5))+Common.DipToCurrent((int) (20))));
// Card ends 10 dip below the text and the holder 20 dip below it, leaving a 10 dip gap under each
// card.
_card.setHeight((int) (_lb_matn2.getTop()+_lb_matn2.getHeight()+Common.DipToCurrent((int) (10))));
_holder.setHeight((int) (_lb_matn2.getTop()+_lb_matn2.getHeight()+Common.DipToCurrent((int) (20))));
return "";
}
/**
 * Builds one card inset 5%x and 90%x wide, then adds image, type label, icon label and text in
 * that order; the type label covers the same 80%x square as the image, forming the overlay.
 */
public static String  _rv_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _holder,int _position) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _card = null;
ColorDrawable _cd = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img_cover = null;
anywheresoftware.b4a.objects.LabelWrapper _lab_type = null;
anywheresoftware.b4a.objects.LabelWrapper _lab_icon_type = null;
anywheresoftware.b4a.objects.LabelWrapper _lb_matn = null;
_card = new anywheresoftware.b4a.objects.PanelWrapper();
_card.Initialize(mostCurrent.activityBA,"p_grid_asli");
_holder.AddView((android.view.View)(_card.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (1),mostCurrent.activityBA),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerYToCurrent((float) (40),mostCurrent.activityBA));
_card.setElevation((float) (Common.DipToCurrent((int) (3))));
_cd = new ColorDrawable();
_cd.Initialize2(Colors.White,Common.DipToCurrent((int) (10)),(int) (0),Colors.DarkGray);
_card.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_img_cover = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img_cover.Initialize(mostCurrent.activityBA,"");
_card.AddView((android.view.View)(_img_cover.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.DipToCurrent((int) (5)),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
_lab_type = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_type.Initialize(mostCurrent.activityBA,"");
_card.AddView((android.view.View)(_lab_type.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.DipToCurrent((int) (5)),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
_lab_icon_type = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_icon_type.Initialize(mostCurrent.activityBA,"");
// Icon centred on the image: image left 5%x plus half its 80%x width is 45%x, minus half the 70
// dip size; the same applies vertically from the 5 dip top.
_card.AddView((android.view.View)(_lab_icon_type.getObject()),(int) (Common.PerXToCurrent((float) (5),mostCurrent.activityBA)+Common.PerXToCurrent((float) (40),mostCurrent.activityBA)-Common.DipToCurrent((int) (35))),(int) (Common.DipToCurrent((int) (5))+Common.PerXToCurrent((float) (40),mostCurrent.activityBA)-Common.DipToCurrent((int) (35))),Common.DipToCurrent((int) (70)),Common.DipToCurrent((int) (70)));
_lb_matn = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_matn.Initialize(mostCurrent.activityBA,"");
// Text sits 5 dip below the image, at 5 dip + 80%x + 5 dip; the 15%y height is replaced on
// binding.
_card.AddView((android.view.View)(_lb_matn.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (_img_cover.getTop()+_img_cover.getHeight()+Common.DipToCurrent((int) (5))),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerYToCurrent((float) (15),mostCurrent.activityBA));
return "";
}
/**
 * Builds the list full width and 100%y minus 15 dip high with the default adapter, which calls the
 * rv_ handlers.
 */
public static String  _create_recycler_view() throws Exception{
com.sylavio.rvplugins.Amir_RVToolbarParallax _toolbarparallax = null;
mostCurrent.recyclerView.Initializer(mostCurrent.activityBA,"rv").ListView().Build();
mostCurrent._activity.AddView((android.view.View)(mostCurrent.recyclerView.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (15))));
mostCurrent.recyclerView.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)(mostCurrent.recyclerView.DefaultAdapter().getObject()));
// the header panel slides away while the list scrolls
_toolbarparallax = new com.sylavio.rvplugins.Amir_RVToolbarParallax();
// The header can move up by its own height, and the first item gets that much space so the first
// card starts below the header.
_toolbarparallax.Initialize((java.lang.Object)(mostCurrent.recyclerView.getObject()),(android.view.View)(mostCurrent._pan_bala.getObject()),(int) (-mostCurrent._pan_bala.getHeight()));
_toolbarparallax.AddFirstItemSpace(mostCurrent._pan_bala.getHeight());
_toolbarparallax.setDuration((long) (mostCurrent._pan_bala.getHeight()));
_toolbarparallax.setScrollSpeed((long) (1));
_toolbarparallax.setMinComputeScrollOffset(mostCurrent._pan_bala.getHeight());
// Idle hide size is half the header height; a 123 dip header gives about 61.5 dip.
_toolbarparallax.setIDLEHideSize((long) (mostCurrent._pan_bala.getHeight()/(double)2));
_toolbarparallax.StartScrollListener();
// The list was added after the header, so the header is brought back in front of it.
mostCurrent._pan_bala.BringToFront();
return "";
}
/**
 * Sends a GET to _url_notif_media with a one-entry parameter map; the result comes back to the
 * handlers for the Amir_notif_media event name.
 */
public static String  _send_dar_notif_media() throws Exception{
Map _mp = null;
_mp = new Map();
_mp.Initialize();
_mp.Put((Object)(""),(Object)(1));
mostCurrent.retrofit.Get("Amir_notif_media",_url_notif_media,(java.util.Map)(_mp.getObject()));
return "";
}

/**
 * Calls main's initializeProcessGlobals by reflection; any failure is rethrown as a
 * RuntimeException, which stops creation.
 */
public static void initializeProcessGlobals() {
		try {
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
/**
 * Raised from onPause; this screen does nothing on pause.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Raised after creation and from ResumeMessage; this screen does nothing on resume.
 */
public static String  _activity_resume() throws Exception{
return "";
}
}
