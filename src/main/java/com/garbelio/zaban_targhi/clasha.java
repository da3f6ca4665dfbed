/*
 * Shows the parts of one book as a three-column card grid and lets the user open, buy, re-buy or
 * delete a part. The lifecycle methods wait for the first layout, then raise globals and
 * activity_create through processBA. _activity_create builds the header and posts the parts
 * request; its reply, handled in _amir_onnext, fills ten parallel lists that the recycler events
 * bind by index. A card click stores the chosen part and price in the internal files st_part and
 * st_price, which the purchase methods read back before posting. A wallet purchase goes ahead only
 * when _walletbalance, summed from a separate reply, is at least st_price.
 */
package com.garbelio.zaban_targhi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Most state is static or reached through mostCurrent, so each static event method acts on
 * whichever instance is on screen at that moment, not on the instance that created it.
 */
public class clasha extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is set. The static
	 * handlers and WaitForLayout reach views through it, and WaitForLayout stops when it is null.
	 */
	public static clasha mostCurrent;
	/**
	 * Shared by every instance. It turns true once WaitForLayout has fixed the layout size and
	 * started afterFirstLayout, so any later run of the same runnable returns at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag and cleared right after that event, so only
	 * the first instance in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One BA for the whole process, made by the first onCreate and reused by later instances. It
	 * raises events, runs hooks and keeps the paused flag.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA built in afterFirstLayout. It is null until then, and onResume relies on
	 * that to tell a first create apart from a return to the screen.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing. The next onCreate finishes it, unless it is
     * the new instance itself.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked active and
     * leaves mostCurrent in place.
     */
    public static boolean dontPause;

/**
 * After a click this holds the first tag field, the original part. After a long click it holds the
 * card's list index as text, which _pf_confirmclick parses back into an index.
 */
public static String _part_book = "";
/**
 * List price of the last clicked card. It is written to st_price only when that card's discount is
 * "0".
 */
public static String _price_buy = "";
/**
 * Discount value of the last clicked card. Any value other than "0" replaces the list price in
 * st_price.
 */
public static String _price_exp_buy = "";
public anywheresoftware.b4a.objects.LabelWrapper _lab_toz = null;
public anywheresoftware.b4a.objects.PanelWrapper _p_toz = null;
public de.donmanfred.MaterialCircleProgressWrapper _ref_view = null;
/**
 * Last parsed JSON reply. Each onnext handler replaces it, and _get_part reads the part list from
 * it, so it must run before another reply is parsed.
 */
public anywheresoftware.b4a.objects.collections.Map responseMap = null;
public com.sylavio.rv.Amir_RecyclerView recyclerView = null;
/**
 * First of ten parallel lists. _get_part adds one entry to each for every book item in reply
 * order, so a single index names the same part in all of them.
 */
public anywheresoftware.b4a.objects.collections.List _list_buy = null;
public anywheresoftware.b4a.objects.collections.List _list_price = null;
public anywheresoftware.b4a.objects.collections.List _list_takhfif = null;
public anywheresoftware.b4a.objects.collections.List _list_bakhsh = null;
public anywheresoftware.b4a.objects.collections.List _list_part = null;
public anywheresoftware.b4a.objects.collections.List _list_expiration = null;
public anywheresoftware.b4a.objects.collections.List _list_exp_off_on = null;
public anywheresoftware.b4a.objects.collections.List _list_exp_day = null;
/**
 * Title of the last clicked card, taken from _list_bakhsh at the clicked index.
 */
public static String _s_onvan_film = "";
public anywheresoftware.b4a.objects.AnimationWrapper _anm_lab = null;
public hossein.wrapper.b4a.SweetAlertDialogWrapper confirmDialog = null;
public anywheresoftware.b4a.agraham.reflection.Reflection reflection = null;
public anywheresoftware.b4a.objects.PanelWrapper _pan_bala = null;
public anywheresoftware.b4a.objects.LabelWrapper _lb_onvan = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_profile = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_toz_riz = null;
public sylavio.retrofit.Retrofit retrofit = null;
public sylavio.retrofit.Amir_RetrofitManager _manager_add = null;
public sylavio.retrofit.Builder _builder_add = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI xui = null;
public anywheresoftware.b4a.objects.collections.List _list_original_part = null;
public anywheresoftware.b4a.objects.collections.List _list_original_book = null;
/**
 * Endpoint of the parts request sent by _send_dar. _process_globals sets it and the three
 * endpoints below it.
 */
public static String _url_part = "";
public static String _url_first_buy = "";
public static String _url_first_kifpool = "";
public static String _url_show_sharg = "";
/**
 * Original book and part of the card being opened. They are set just before the player activity
 * starts, and _p_grid_asli_click logs them.
 */
public static String _what_ori_book = "";
public static String _what_ori_part = "";
public com.garbelio.zaban_targhi.main _main = null;
public com.garbelio.zaban_targhi.sabtnam _sabtnam = null;
public com.garbelio.zaban_targhi.forget _forget = null;
public com.garbelio.zaban_targhi.player_offline _player_offline = null;
public com.garbelio.zaban_targhi.adress_map _adress_map = null;
public com.garbelio.zaban_targhi.app_security _app_security = null;
public com.garbelio.zaban_targhi.changefontbylabelsize _changefontbylabelsize = null;
public com.garbelio.zaban_targhi.diction _diction = null;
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
/**
 * Wallet balance in whole units. _amir_show_buy_onnext adds to it and subtracts from it, and
 * _dialog_buttonpressed and _pp_confirmclick compare it with st_price.
 */
public static int _walletbalance = 0;

@Override
	public void onCreate(Bundle savedInstanceState) {
        // The base class must run first so the window exists before the feature and flag calls
        // below.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process builds processBA, loads its event subs and
        // records the screen density that BALayout scales with.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.zaban_targhi", "com.garbelio.zaban_targhi.clasha");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// A paused, unfinished instance left behind in previousOne is finished here so that
			// only one copy of this screen stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (clasha).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout has run the create and resume
        // events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature must come before setContentView, otherwise Android throws, so the title
		// and fullscreen setup run before the layout is attached.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Drops the old instance's activity BA. afterFirstLayout stores a weak reference to the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for each new instance, so WaitForLayout waits again even when an earlier instance
		// already finished its layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The wait for layout starts 5 ms later only when the starter helper returns true.
        // Otherwise the helper is handed wl and starts it itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the layout has a measured width, then starts
	 * afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the first layout pass hasn't happened yet, so pixel positions
			// made from percentages would be wrong.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixing the layout params to the measured size keeps later child layout from resizing
			// the root.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current during the wait. In that case this one skips
        // setup.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.garbelio.zaban_targhi", "com.garbelio.zaban_targhi.clasha");
        
        // Shared code reaches this activity's BA through this weak reference, which doesn't keep a
        // finished activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Extra events are raised only when the shell-mode runtime check passes.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.zaban_targhi.clasha", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come before the activity globals, because _process_globals fills the
        // endpoint strings that _activity_create's first request uses.
        initializeProcessGlobals();		
        // Raises globals, which runs _globals and creates fresh wrappers for every view and list
        // field before activity_create touches them.
        initializeGlobals();
        
        BA.LogInfo("** Activity (clasha) Create, isFirst = " + isFirst + " **");
        // activity_create runs _activity_create here, before the resume event, and gets isFirst as
        // its argument.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create code may finish or replace this instance. If so, it doesn't mark itself
		// active or raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (clasha) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on SDK 11 or later. A failure is
        // only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects items added before the menu is created. onCreateOptionsMenu turns each one into a
	 * real menu entry.
	 */
	@Override
	public void addMenuItem(B4AMenuItem menuItem) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(menuItem);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only if an activity_actionbarhomeclick sub
            // exists, so there is a handler for onOptionsItemSelected to raise.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } 
        // A hook that returns true takes over the menu, and the collected items are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when nothing was added tells Android to show no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem mi : menuItems) {
			android.view.MenuItem menuItem = menu.add(mi.title);
			if (mi.drawable != null)
				menuItem.setIcon(mi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // A value of 1 passed to setShowAsAction puts items flagged addToBar on the
                    // action bar. This runs only on SDK 11 or later.
                    if (mi.addToBar) {
				    android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its lower-cased event name plus "_click", handled by
			// B4AMenuItemsClickListener.
			menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(mi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This id is treated as the home button and raises activity_actionbarhomeclick. Any other id
    // goes to the base class.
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
    // The menu is always shown after the hook runs, because this returns true whatever the hook
    // returns.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
@Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Focus changes are forwarded only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Sends a menu click to processBA with the item title as sender and eventName + "_click" as
	 * the event.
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
		return clasha.class;
	}
	/**
	 * Cached result of subExists for activity_keypress. It is null until the first key press, so
	 * the lookup happens once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// Back on SDK 18 or later is always consumed here and handled in a later message. Other
		// keys are handled at once and fall through to the base class only if the handler returns
		// false.
		if (onKeySubExist) {
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				// If the handler returns false, the key is not consumed, and the base onKeyDown
				// gets it.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs activity_keypress either directly or later from the handler queue, keeping kc for the
	 * later case.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
            runDirectly(kc);
		}
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null result counts as consumed. So does true.
            if (res == null || res.booleanValue())
                return true;
            
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                // If the handler returns false for back, the activity is finished here, because
                // the default back handling was already consumed in onKeyDown.
                finish();
                return true;
            }
            return false;
            
        }
		
	}
    /**
     * Same pattern as onKeyDown for activity_keyup, with the sub lookup also cached, but never
     * posted for later.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res.booleanValue())
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replacing the intent lets later getIntent calls see the newest launch data.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has built _activity has nothing to tear down.
        if (_activity == null)
            return;
        // An instance that is no longer current skips the pause event, so the current instance's
        // state is left alone.
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (clasha) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (clasha) Pause event (activity is not paused). **");
        // The pause event carries isFinishing, so handlers can tell the user closing the screen
        // from a temporary pause.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, events are held and mostCurrent cleared, which stops queued
        // ResumeMessage and WaitForLayout runs from acting on this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that may come back is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Posting the resume event lets onResume return first, and ResumeMessage checks again that
        // this instance is still current.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume later, holding the activity weakly so a queued message doesn't keep
     * it alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// If another instance became current, or this one paused, while the message waited,
			// the resume is dropped.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (clasha) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA for any pending callbacks first, then the hook gets the
		// request and result codes without the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises globals, which runs _globals and creates the per-activity view and list wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        // Raises one activity_permissionresult event per permission, with true when grantResults
        // is 0, the Android value for a granted permission. The permissions and grantResults
        // arrays are read at the same index.
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Runs main's initializeProcessGlobals by reflection. Any failure, including a missing class or
 * method, is rethrown unchecked.
 */
public static void  initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Builds the screen in code and starts loading. The order is lists, header, description panel,
 * progress view, network client, then the request. Every position below the header is worked out
 * from views already placed.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bmp = null;
de.amberhome.objects.appcompat.AppCompatBase _aln = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _clr = null;
// Each list is emptied or created here, so _get_part adds to clean lists for this create.
mostCurrent._list_buy.Initialize();
mostCurrent._list_price.Initialize();
mostCurrent._list_bakhsh.Initialize();
mostCurrent._list_takhfif.Initialize();
mostCurrent._list_part.Initialize();
mostCurrent._list_expiration.Initialize();
mostCurrent._list_exp_off_on.Initialize();
mostCurrent._list_exp_day.Initialize();
mostCurrent._list_original_part.Initialize();
mostCurrent._list_original_book.Initialize();
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (248),(int) (248),(int) (248)));
// Header panel, placed at 100% width and 17% height for now; its height is replaced once its
// labels are placed.
mostCurrent._pan_bala.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pan_bala.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (17),mostCurrent.activityBA));
// The header color comes from menu._w_rang, read as a number. A value that can't be parsed throws
// out of activity_create.
mostCurrent._pan_bala.setColor((int)(Double.parseDouble(menu._w_rang)));
mostCurrent._lb_onvan.Initialize(mostCurrent.activityBA,"lb_onvan");
// Centered icon: left = 50% of width minus half of the 56dip width.
mostCurrent._pan_bala.AddView((android.view.View)(mostCurrent._lb_onvan.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
_bmp = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmp.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon.png").getObject()));
mostCurrent._lb_onvan.setBackground((android.graphics.drawable.Drawable)(_bmp.getObject()));
// Event prefix lab_profile ties clicks on this label to _lab_profile_click.
mostCurrent._lab_profile.Initialize(mostCurrent.activityBA,"lab_profile");
mostCurrent._pan_bala.AddView((android.view.View)(mostCurrent._lab_profile.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
mostCurrent._lab_profile.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
// A Material Icons glyph picked by code point, so it shows only with the typeface set just above.
mostCurrent._lab_profile.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (58132))));
mostCurrent._lab_profile.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lab_profile.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._lab_profile.setTextSize((float) (36));
_aln = new de.amberhome.objects.appcompat.AppCompatBase();
// Adds a click effect to the profile label.
_aln.SetClickEffect(mostCurrent.activityBA,mostCurrent._lab_profile.getObject(),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lab_toz_riz.Initialize(mostCurrent.activityBA,"");
// Subtitle: 10% from the left, 80% wide, starting 10dip below the profile label's bottom.
mostCurrent._pan_bala.AddView((android.view.View)(mostCurrent._lab_toz_riz.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),(int) (mostCurrent._lab_profile.getTop()+mostCurrent._lab_profile.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
mostCurrent._lab_toz_riz.setText(BA.ObjectToCharSequence(" کتاب آموزشی "+zir_magmoe._s_toz_riz));
mostCurrent._lab_toz_riz.setTypeface(main._appfont.getObject());
mostCurrent._lab_toz_riz.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,mostCurrent._lab_toz_riz,(int) (15));
mostCurrent._lab_toz_riz.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Fits the header to its content. Profile top 10dip + 56dip = 66, subtitle top 76, bottom 108,
// plus 15 gives a header 123dip tall.
mostCurrent._pan_bala.setHeight((int) (mostCurrent._lab_toz_riz.getTop()+mostCurrent._lab_toz_riz.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
mostCurrent._p_toz.Initialize(mostCurrent.activityBA,"");
// Description card: 5% from the left, 90% wide, 150dip tall, placed 2% of screen height below the
// header.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._p_toz.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (mostCurrent._pan_bala.getTop()+mostCurrent._pan_bala.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)));
// Elevation puts a shadow under the rounded white card set next.
mostCurrent._p_toz.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_clr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White fill with 10dip corner radius and a 0dip border.
_clr.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (-10975091));
mostCurrent._p_toz.setBackground((android.graphics.drawable.Drawable)(_clr.getObject()));
mostCurrent._lab_toz.Initialize(mostCurrent.activityBA,"");
mostCurrent._p_toz.AddView((android.view.View)(mostCurrent._lab_toz.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (88),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130)));
mostCurrent._lab_toz.setText(BA.ObjectToCharSequence(zir_magmoe._s_toz));
mostCurrent._lab_toz.setTypeface(main._appfont.getObject());
// Gravity RIGHT with CENTER_VERTICAL right-aligns the description text in the card.
mostCurrent._lab_toz.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,mostCurrent._lab_toz,(int) (15));
mostCurrent._lab_toz.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The description card stays hidden until _amir_onnext gets a successful reply.
mostCurrent._p_toz.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Slide-in from 500dip left of its place to its place over 630 ms. _amir_onnext runs it on the
// grid and the description card.
mostCurrent._anm_lab.InitializeTranslate(mostCurrent.activityBA,"Animation",(float) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))));
mostCurrent._anm_lab.setDuration((long) (630));
// Progress spinner shown while the parts request runs, centered 20dip below the description card.
// The reply handlers fade it out.
mostCurrent._ref_view.Initialize(processBA,"ref_view");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ref_view.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28))),(int) (mostCurrent._p_toz.getTop()+mostCurrent._p_toz.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));
mostCurrent._ref_view.setColors(new int[]{(int) (-277246)});
mostCurrent._ref_view.setCircleBackgroundEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ref_view.setProgressStrokeWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._ref_view.setShowArrow(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ref_view.setArrowHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._ref_view.setArrowWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// The Retrofit builder gets a base URL and a manager. The manager is later used to cancel pending
// requests.
mostCurrent._builder_add.Initialize(processBA).baseUrl("https://app-backend.example/").WithManager();
mostCurrent.retrofit.Initialize(processBA,mostCurrent._builder_add);
mostCurrent._manager_add = mostCurrent.retrofit.getUtils().GetRetrofitManager(mostCurrent.retrofit);
// The request goes out last, so every view the reply handlers touch already exists.
_send_dar();
return "";
}
/**
 * Back finishes the screen and cancels pending requests, so no reply handler runs against it
 * afterwards.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) { 
mostCurrent._activity.Finish();
// Requests still waiting from _send_dar, _request_wallet_balance or a purchase are cancelled
// through the shared manager.
mostCurrent._manager_add.CancelAll(processBA);
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Failure of the wallet-purchase post: the message and code are logged, a connection-error toast
 * is shown, and the waiting dialog from _kharidkif_pool is hidden.
 */
public static String  _amir_first_buy_kifpool_onerror(String _message,int _code) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("",_message,0);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.NumberToString(_code),0);
toastshow._showtoastbottom(mostCurrent.activityBA,"خطا در اتصال به اینترنت",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Reply to the wallet purchase. The waiting dialog is hidden first, so it closes on every path,
 * including a parse error.
 */
public static String  _amir_first_buy_kifpool_onnext(sylavio.retrofit.Amir_ResponseBody _res) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("",_res.getString(),0);
try {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res.getString());
mostCurrent.responseMap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent.responseMap = _parser.NextObject();
// The key is spelled Suceess, and its value must turn into the text "true", or the purchase is
// reported as failed.
if (BA.ObjectToString(mostCurrent.responseMap.Get((Object)("Suceess"))).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
toastshow._showtoasttop(mostCurrent.activityBA,"با موفقیت انجام شد",anywheresoftware.b4a.keywords.Common.False);
// After a successful wallet purchase the screen closes. The grid isn't refreshed here.
mostCurrent._activity.Finish();
 }else {
toastshow._showtoastbottom(mostCurrent.activityBA,"خطا در اتصال به درگاه.لطفا مجددا تلاش فرمایید.",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 } 
       catch (Exception e11) {
			// A malformed reply is only logged, and no toast is shown.
			processBA.setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Failure of the online-purchase post, handled the same way as the wallet one: log, toast, hide
 * the dialog.
 */
public static String  _amir_first_buy_onerror(String _message,int _code) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("",_message,0);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.NumberToString(_code),0);
toastshow._showtoastbottom(mostCurrent.activityBA,"خطا در اتصال به اینترنت",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
/**
 * Reply to the online purchase. On success, the token from the reply is handed to _factor_buy,
 * which opens the payment page.
 */
public static String  _amir_first_buy_onnext(sylavio.retrofit.Amir_ResponseBody _res) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
String _buy = "";
String _token = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
try {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res.getString());
mostCurrent.responseMap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent.responseMap = _parser.NextObject();
_buy = BA.ObjectToString(mostCurrent.responseMap.Get((Object)("Suceess")));
_token = BA.ObjectToString(mostCurrent.responseMap.Get((Object)("token")));
// Only the text "true" counts as success. Any other value, or a missing key, gives the
// gateway-error toast.
if ((_buy).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
_factor_buy(_token);
 }else {
toastshow._showtoastbottom(mostCurrent.activityBA,"خطا در اتصال به درگاه.لطفا مجددا تلاش فرمایید.",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * The parts request failed. A toast is shown and the spinner fades out over 1000 ms. No grid or
 * empty-state message is built.
 */
public static String  _amir_onerror(String _message,int _code) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("",_message,0);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.NumberToString(_code),0);
toastshow._showtoastbottom(mostCurrent.activityBA,"خطا در اتصال به اینترنت",anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ref_view.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Handles the parts reply. On success it starts the balance request, fills the lists and builds
 * the grid. Otherwise it shows an empty-state icon and message.
 */
public static String  _amir_onnext(sylavio.retrofit.Amir_ResponseBody _res) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.LabelWrapper _lab1 = null;
anywheresoftware.b4a.keywords.Common.LogImpl("",_res.getString(),0);
try {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res.getString());
mostCurrent.responseMap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent.responseMap = _parser.NextObject();
if (BA.ObjectToString(mostCurrent.responseMap.Get((Object)("Suceess"))).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
// The balance request is sent before _get_part runs. Its reply comes through its own event and
// replaces responseMap only then.
_request_wallet_balance();
// _get_part reads responseMap, so it has to run while that map still holds this parts reply.
_get_part();
// The recycler uses the Recycler event prefix, which ties it to the _recycler_ methods, with three
// columns.
mostCurrent.recyclerView.Initializer(mostCurrent.activityBA,"Recycler").GridView((int) (3)).Build();
// The grid fills the screen below the description card. On a 1000px-tall screen with the card's
// bottom at 400 and density 1: top = 400 + 20 = 420, height = 1000 − 420 − 10 = 570.
mostCurrent._activity.AddView((android.view.View)(mostCurrent.recyclerView.getObject()),(int) (0),(int) (mostCurrent._p_toz.getTop()+mostCurrent._p_toz.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(mostCurrent._p_toz.getTop()+mostCurrent._p_toz.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent.recyclerView.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)(mostCurrent.recyclerView.DefaultAdapter().getObject()));
mostCurrent._p_toz.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The same translate animation runs on the grid and the description card, so both slide in from
// the left.
mostCurrent._anm_lab.Start((android.view.View)(mostCurrent.recyclerView.getObject()));
mostCurrent._anm_lab.Start((android.view.View)(mostCurrent._p_toz.getObject()));
 }else {
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
_lab.Initialize(mostCurrent.activityBA,"");
// Empty-state icon, 20% of width square, placed so its center sits at mid-screen: top = 50% of
// height − 10% of width.
mostCurrent._activity.AddView((android.view.View)(_lab.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
_lab.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
// A FontAwesome glyph by code point, which needs the typeface set above.
_lab.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61552))));
_lab.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lab.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,_lab,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
_lab1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lab1.Initialize(mostCurrent.activityBA,"");
// The message sits 1% of width below the icon, 60% wide.
mostCurrent._activity.AddView((android.view.View)(_lab1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),(int) (_lab.getTop()+_lab.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_lab1.setText(BA.ObjectToCharSequence("اطلاعاتی برای نمایش وجود ندارد.انشاالله در آینده نزدیک اطلاعات این بخش بارگذاری میشود"));
_lab1.setTypeface(main._appfont.getObject());
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,_lab1,(int) (15));
_lab1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lab1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._ref_view.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.False);
 };
// The spinner fades out after both branches.
mostCurrent._ref_view.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e39) {
			processBA.setLastException(e39);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
// A malformed reply is logged and the spinner is hidden, with no message to the user.
mostCurrent._ref_view.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * If the balance can't be loaded, the balance is reset to 0, so a wallet purchase will be refused
 * until a later load works.
 */
public static String  _amir_show_buy_onerror(String _message,int _code) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("",_message,0);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.NumberToString(_code),0);
toastshow._showtoastbottom(mostCurrent.activityBA,"خطایی در بارگذاری مقدار کیف پول پیش آمد",anywheresoftware.b4a.keywords.Common.False);
_walletbalance = (int) (0);
return "";
}
/**
 * Builds _walletbalance from three parts of one reply: online purchases and recharges are added,
 * wallet purchases are subtracted. Each part counts only when its own success flag is "true".
 */
public static String  _amir_show_buy_onnext(sylavio.retrofit.Amir_ResponseBody _res) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
String _suceess = "";
anywheresoftware.b4a.objects.collections.List _price = null;
anywheresoftware.b4a.objects.collections.Map _map2 = null;
int _i = 0;
String _succes = "";
anywheresoftware.b4a.objects.collections.List _price1 = null;
anywheresoftware.b4a.objects.collections.Map _map3 = null;
int _q = 0;
anywheresoftware.b4a.objects.collections.Map _map4 = null;
anywheresoftware.b4a.objects.collections.List _info = null;
int _w = 0;
anywheresoftware.b4a.objects.collections.Map _map6 = null;
anywheresoftware.b4a.objects.collections.List _price2 = null;
String _suceess1 = "";
anywheresoftware.b4a.objects.collections.Map _map8 = null;
int _s = 0;
// The spinner is hidden before parsing, so it goes even if parsing fails.
mostCurrent._ref_view.SetVisibleAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.False);
try {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_res.getString());
mostCurrent.responseMap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent.responseMap = _parser.NextObject();
// purchases paid online are added to the balance
_map1 = new anywheresoftware.b4a.objects.collections.Map();
// A missing Price_kharid object, or a Price1 value that isn't a list, throws, and the catch below
// skips the recharge and wallet-purchase sums too.
_map1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent.responseMap.Get((Object)("Price_kharid"))));
_suceess = BA.ObjectToString(_map1.Get((Object)("Suceess1")));
_price = new anywheresoftware.b4a.objects.collections.List();
_price.setObject((java.util.List)(_map1.Get((Object)("Price1"))));
if ((_suceess).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
_map2 = new anywheresoftware.b4a.objects.collections.Map();
{
final int step11 = 1;
// Loop bound is size − 1, so an empty list gives −1 and the loop doesn't run.
final int limit11 = (int) (_price.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit11 ;_i = _i + step11 ) {
_map2.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_price.Get(_i)));
// Price is parsed as a double and the running total is cast back to int, so fractions are dropped.
// Starting at 0 with prices "10000" and "5000.5" gives 15000.
_walletbalance = (int) (_walletbalance+(double)(Double.parseDouble(BA.ObjectToString(_map2.Get((Object)("Price"))))));
 }
};
 };
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.NumberToString(_walletbalance),0);
// recharges are added to the balance
_succes = BA.ObjectToString(mostCurrent.responseMap.Get((Object)("Suceess")));
_price1 = new anywheresoftware.b4a.objects.collections.List();
// show_tw_sharg is a list of entries, and each holds its own info list of priced items, so two
// nested loops are needed.
_price1.setObject((java.util.List)(mostCurrent.responseMap.Get((Object)("show_tw_sharg"))));
if ((_succes).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
_map3 = new anywheresoftware.b4a.objects.collections.Map();
{
final int step26 = 1;
final int limit26 = (int) (_price1.getSize()-1);
_q = (int) (0) ;
for (;_q <= limit26 ;_q = _q + step26 ) {
_map3.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_price1.Get(_q)));
_info = new anywheresoftware.b4a.objects.collections.List();
_info.setObject((java.util.List)(_map3.Get((Object)("info"))));
_map4 = new anywheresoftware.b4a.objects.collections.Map();
{
final int step34 = 1;
final int limit34 = (int) (_info.getSize()-1);
_w = (int) (0) ;
for (;_w <= limit34 ;_w = _w + step34 ) {
_map4.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_info.Get(_w)));
// ObjectToNumber takes a number or numeric text, and the int cast drops fractions.
_walletbalance += (int) (BA.ObjectToNumber(_map4.Get((Object)("Price"))));
 }
};
 }
};
 };
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.NumberToString(_walletbalance),0);
// purchases paid from the wallet are taken off the balance
_map6 = new anywheresoftware.b4a.objects.collections.Map();
// Wallet purchases are kept in a separate object with its own flag, Suceess2, and price list,
// Price2.
_map6.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent.responseMap.Get((Object)("Price_kharid_kifpool"))));
_price2 = new anywheresoftware.b4a.objects.collections.List();
_price2.setObject((java.util.List)(_map6.Get((Object)("Price2"))));
_suceess1 = BA.ObjectToString(_map6.Get((Object)("Suceess2")));
if ((_suceess1).equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True))) { 
_map8 = new anywheresoftware.b4a.objects.collections.Map();
{
final int step47 = 1;
final int limit47 = (int) (_price2.getSize()-1);
_s = (int) (0) ;
for (;_s <= limit47 ;_s = _s + step47 ) {
_map8.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_price2.Get(_s)));
// Continuing the example, 15000 from online purchases + 5000 from recharges − 12000 from wallet
// purchases leaves a balance of 8000.
_walletbalance = (int) (_walletbalance-(double)(Double.parseDouble(BA.ObjectToString(_map8.Get((Object)("Price"))))));
 }
};
 };
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.NumberToString(_walletbalance),0);
 } 
       catch (Exception e55) {
			processBA.setLastException(e55);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Posts the device and user fields under the Amir_show_buy event, so the reply arrives in the
 * _amir_show_buy_ handlers.
 */
public static String  _request_wallet_balance() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.Put((Object)("DeviceModel"),(Object)(menu._s_devicemodel));
_map.Put((Object)("DeviceBrand"),(Object)(menu._s_devicebrand));
_map.Put((Object)("DeviceID"),(Object)(menu._s_deviceid));
_map.Put((Object)("User"),(Object)(menu._s_id));
// The event name passed to Post is the prefix of the onnext and onerror handlers that receive the
// reply.
mostCurrent.retrofit.Post("Amir_show_buy",_url_show_sharg,(java.util.Map)(_map.getObject()));
return "";
}
/**
 * Returns a copy of the bitmap with rounded corners inside an optional border. It draws on an
 * off-screen panel of the bitmap's size and grabs the result.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper  _create_rounded(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _inputbmp,float _round,int _bordersize,int _bordercolor) throws Exception{
anywheresoftware.b4a.objects.B4XCanvas _c = null;
anywheresoftware.b4a.objects.B4XViewWrapper _mpanel = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XPath _p = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _b = null;
_c = new anywheresoftware.b4a.objects.B4XCanvas();
_mpanel = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(processBA,"");
// The panel takes the input bitmap's exact size, so the canvas and its target rectangle match it
// pixel for pixel.
_mpanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_inputbmp.getWidth()),(int) (_inputbmp.getHeight()));
_c.Initialize(_mpanel);
_p = new anywheresoftware.b4a.objects.B4XCanvas.B4XPath();
_p.InitializeRoundedRect(_c.getTargetRect(),_round);
_c.ClipPath(_p);
// The border color fills the whole rounded shape. The bitmap drawn over it leaves a ring of width
// bordersize showing.
_c.DrawRect(_c.getTargetRect(),_bordercolor,anywheresoftware.b4a.keywords.Common.True,(float) (_bordersize));
_c.RemoveClip();
_r = new anywheresoftware.b4a.objects.B4XCanvas.B4XRect();
// The inner rectangle is inset by bordersize on each side. For a 100×60 bitmap with a 4px border
// it is 4,4,96,56.
_r.Initialize((float) (_bordersize),(float) (_bordersize),_c.getTargetRect().getWidth()-_bordersize,_c.getTargetRect().getHeight()-_bordersize);
// The inner corners use a radius of round − 0.7·bordersize, so the image follows the outer curve.
// With 12 and 4 that is 12 − 2.8 = 9.2. With a border of 0 it is 12.
_p.InitializeRoundedRect(_r,(float) (_round-_bordersize*0.7));
_c.ClipPath(_p);
_c.DrawBitmap(_inputbmp.getObject(),_r);
_c.RemoveClip();
_c.Invalidate();
// The bitmap is taken before Release frees the canvas.
_b = _c.CreateBitmap();
_c.Release();
return _b;
}
/**
 * Asks whether to delete the part chosen by long click. The pf prefix sends the buttons to
 * _pf_confirmclick and _pf_cancleclick.
 */
public static String  _show_delete_dialog() throws Exception{
mostCurrent.confirmDialog.Initialize(processBA,"pf",(int) (3),mostCurrent.reflection.GetActivity(processBA));
mostCurrent.confirmDialog.TitleText("حذف اطلاعات");
mostCurrent.confirmDialog.ContentText("آیا میخواهید این درس را حذف کنید؟");
mostCurrent.confirmDialog.ConfirmText("");
mostCurrent.confirmDialog.CancelText("");
mostCurrent.confirmDialog.Show();
return "";
}
/**
 * Shared handler for both MaterialDialog prompts, the buy and expired dialogs, which use the
 * Dialog event prefix. switchObjectToInt maps positive, negative and neutral to cases 0, 1 and 2.
 */
public static String  _dialog_buttonpressed(de.amberhome.materialdialogs.MaterialDialogWrapper _dialog,String _buttontag) throws Exception{
String _st_price = "";
switch (BA.switchObjectToInt(_buttontag,_dialog.ACTION_POSITIVE,_dialog.ACTION_NEGATIVE,_dialog.ACTION_NEUTRAL)) {
case 0:
anywheresoftware.b4a.keywords.Common.LogImpl("","Positive Button pressed",0);
// Positive is labelled online purchase in both dialogs.
_buy_online();
 break;
case 1:
anywheresoftware.b4a.keywords.Common.LogImpl("","Negative Button pressed",0);
// Negative is the wallet option. It rereads the price that _p_grid_asli_click stored in st_price
// and compares it with the loaded balance.
_st_price = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"st_price");
// With a balance of 8000 and a price of "15000" the test fails and the low-balance toast is shown.
// With a price of "8000" the wallet purchase goes ahead.
if (_walletbalance>=(double)(Double.parseDouble(_st_price))) { 
_kharidkif_pool();
 }else {
toastshow._showtoastbottom(mostCurrent.activityBA,"عدم شارژ کافی",anywheresoftware.b4a.keywords.Common.False);
 };
 break;
case 2:
anywheresoftware.b4a.keywords.Common.LogImpl("","Neutral Button pressed",0);
_dialog.Dismiss();
 break;
}
;
// The checkbox state is logged after any button.
anywheresoftware.b4a.keywords.Common.LogImpl("","CheckBox: "+BA.ObjectToString(_dialog.getPromptCheckBoxChecked()),0);
return "";
}
/**
 * Opens the payment page in the browser, with the gateway token appended as the Auth query value.
 * The result isn't handled in this class.
 */
public static String  _factor_buy(String _token) throws Exception{
String _uri = "";
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = null;
_uri = "https://app-backend.example/zaban/bay_pro/Pey/request.php?Auth="+_token;
_i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.OpenBrowser(_uri)));
return "";
}
/**
 * Copies each item of the reply's Book list into the ten parallel lists. Every field is turned
 * into text, and all the checks elsewhere compare these strings.
 */
public static String  _get_part() throws Exception{
anywheresoftware.b4a.objects.collections.List _days = null;
anywheresoftware.b4a.objects.collections.Map _book = null;
String _title = "";
String _off = "";
String _price = "";
String _part = "";
String _buy = "";
String _day = "";
String _off_on = "";
String _exp = "";
String _ori_part = "";
String _ori_book = "";
int _i = 0;
_days = new anywheresoftware.b4a.objects.collections.List();
// If Book is missing or isn't a list, this throws and the exception reaches the catch in
// _amir_onnext, so the grid isn't built.
_days.setObject((java.util.List)(mostCurrent.responseMap.Get((Object)("Book"))));
_book = new anywheresoftware.b4a.objects.collections.Map();
{
final int step162 = 1;
final int limit162 = (int) (_days.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit162 ;_i = _i + step162 ) {
// The same wrapper is pointed at each item in turn. The values are copied out as strings, so
// reusing it is safe.
_book.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_days.Get(_i)));
_part = BA.ObjectToString(_book.Get((Object)("Title_EN")));
_off = BA.ObjectToString(_book.Get((Object)("takhfif")));
_price = BA.ObjectToString(_book.Get((Object)("Price")));
_title = BA.ObjectToString(_book.Get((Object)("Title_FA")));
_buy = BA.ObjectToString(_book.Get((Object)("Buy")));
_day = BA.ObjectToString(_book.Get((Object)("date_to_end_day")));
_off_on = BA.ObjectToString(_book.Get((Object)("exp_off_on")));
_exp = BA.ObjectToString(_book.Get((Object)("expiration")));
_ori_part = BA.ObjectToString(_book.Get((Object)("Original_Part")));
_ori_book = BA.ObjectToString(_book.Get((Object)("Original_Book")));
// All ten adds happen for every item, which keeps the lists the same length.
// _recycler_getitemcount counts _list_bakhsh.
mostCurrent._list_bakhsh.Add((Object)(_title));
mostCurrent._list_buy.Add((Object)(_buy));
mostCurrent._list_price.Add((Object)(_price));
mostCurrent._list_takhfif.Add((Object)(_off));
mostCurrent._list_part.Add((Object)(_part));
mostCurrent._list_expiration.Add((Object)(_exp));
mostCurrent._list_exp_off_on.Add((Object)(_off_on));
mostCurrent._list_exp_day.Add((Object)(_day));
mostCurrent._list_original_book.Add((Object)(_ori_book));
mostCurrent._list_original_part.Add((Object)(_ori_part));
 }
};
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(mostCurrent._list_exp_day),0);
return "";
}
/**
 * Runs through the globals event before activity_create and gives each view, list, dialog and
 * network field a fresh wrapper. It also resets the click state and the balance.
 */
public static String  _globals() throws Exception{
mostCurrent._lab_toz = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._p_toz = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._ref_view = new de.donmanfred.MaterialCircleProgressWrapper();
mostCurrent.responseMap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent.recyclerView = new com.sylavio.rv.Amir_RecyclerView();
mostCurrent._list_buy = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._list_price = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._list_takhfif = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._list_bakhsh = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._list_part = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._list_expiration = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._list_exp_off_on = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._list_exp_day = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._anm_lab = new anywheresoftware.b4a.objects.AnimationWrapper();
_part_book = "";
_price_buy = "";
_price_exp_buy = "";
mostCurrent.confirmDialog = new hossein.wrapper.b4a.SweetAlertDialogWrapper();
mostCurrent.reflection = new anywheresoftware.b4a.agraham.reflection.Reflection();
mostCurrent._pan_bala = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lb_onvan = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lab_profile = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lab_toz_riz = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.retrofit = new sylavio.retrofit.Retrofit();
mostCurrent._manager_add = new sylavio.retrofit.Amir_RetrofitManager();
mostCurrent._builder_add = new sylavio.retrofit.Builder();
mostCurrent.xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._list_original_part = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._list_original_book = new anywheresoftware.b4a.objects.collections.List();
// The balance starts from 0 for each new instance and is summed again when the balance reply
// arrives.
_walletbalance = 0;
return "";
}
/**
 * Deletes a folder and any numbered siblings. For "/x/b52" it removes /x/b52, then /x/b520,
 * /x/b521 and so on, stopping at the first number that doesn't exist.
 */
public static String  _deletefiletree(String _path) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// JavaObject is bound to processBA's context, and deleteRecursive is then called on it by name.
_jo.InitializeContext(processBA);
// runs deleteRecursive of this class by name
_jo.RunMethod("deleteRecursive",new Object[]{(Object)(_path)});
// pakhsh saves the lesson's files beside the folder, as its name plus the index 0, 1, ...
int _i = 0;
while (new java.io.File(_path+""+BA.NumberToString(_i)).exists()) {
_jo.RunMethod("deleteRecursive",new Object[]{(Object)(_path+""+BA.NumberToString(_i))});
_i = (int) (_i+1);
}
return "";
}
/**
 * Wallet purchase: posts the user, book, stored part and stored price under
 * Amir_first_buy_kifpool, then shows a waiting dialog that the reply handlers hide.
 */
public static String  _kharidkif_pool() throws Exception{
String _st_part = "";
String _st_price = "";
anywheresoftware.b4a.objects.collections.Map _map = null;
// Part and price are read back from the files written on the last card click, so they refer to
// that card even if the lists change.
_st_part = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"st_part");
_st_price = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"st_price");
anywheresoftware.b4a.keywords.Common.LogImpl("",_st_part,0);
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.Put((Object)("DeviceModel"),(Object)(menu._s_devicemodel));
_map.Put((Object)("DeviceBrand"),(Object)(menu._s_devicebrand));
_map.Put((Object)("DeviceID"),(Object)(menu._s_deviceid));
_map.Put((Object)("User"),(Object)(menu._s_id));
_map.Put((Object)("Book"),(Object)(zir_magmoe._id_book));
_map.Put((Object)("Part"),(Object)(_st_part));
_map.Put((Object)("Price"),(Object)(_st_price));
mostCurrent.retrofit.Post("Amir_first_buy_kifpool",_url_first_kifpool,(java.util.Map)(_map.getObject()));
// The waiting dialog can't be cancelled by the user, so only a reply or error handler closes it.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("لطفا صبر کنید."),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Payment-choice prompt with wallet as confirm and online as cancel. Its event prefix is empty, so
 * no handler here is tied to it.
 */
public static String  _kif_pool1() throws Exception{
mostCurrent.confirmDialog.Initialize(processBA,"",(int) (3),mostCurrent.reflection.GetActivity(processBA));
mostCurrent.confirmDialog.TitleText("انتخاب نوع پرداخت");
mostCurrent.confirmDialog.ContentText("لطفا نحوه خرید و پرداخت را مشخص کنید");
mostCurrent.confirmDialog.ConfirmText("کیف پول");
mostCurrent.confirmDialog.CancelText("پرداخت آنلاین");
mostCurrent.confirmDialog.Show();
return "";
}
/**
 * The profile label closes this screen and cancels pending requests, the same as back does.
 */
public static String  _lab_profile_click() throws Exception{
mostCurrent._activity.Finish();
mostCurrent._manager_add.CancelAll(processBA);
return "";
}
/**
 * Handles a card click. The tag "originalPart,index" gives the part and the list index. The card
 * opens if it was bought and is still valid or is free, offers a re-buy if it expired, and offers
 * a purchase otherwise.
 */
public static String  _p_grid_asli_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
String[] _split = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The tag written in _recycler_onbindviewholder, for example "12,3", gives part "12" and index 3.
_split = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_p.getTag()));
_part_book = _split[(int) (0)];
_price_buy = BA.ObjectToString(mostCurrent._list_price.Get((int)(Double.parseDouble(_split[(int) (1)]))));
_price_exp_buy = BA.ObjectToString(mostCurrent._list_takhfif.Get((int)(Double.parseDouble(_split[(int) (1)]))));
_s_onvan_film = BA.ObjectToString(mostCurrent._list_bakhsh.Get((int)(Double.parseDouble(_split[(int) (1)]))));
// A discount other than "0" becomes the stored price. Price "20000" with discount "15000" stores
// "15000", and discount "0" stores "20000".
if ((_price_exp_buy).equals("0") == false) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"st_price",_price_exp_buy);
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"st_price",_price_buy);
 };
// The part is written to its file together with the price, so both purchase paths read a matching
// pair.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"st_part",_part_book);
// Bought and exp_off_on "true" means the part can still be used. The player activity is started
// after the player type is set.
if ((mostCurrent._list_buy.Get((int)(Double.parseDouble(_split[(int) (1)])))).equals((Object)("true")) && (mostCurrent._list_exp_off_on.Get((int)(Double.parseDouble(_split[(int) (1)])))).equals((Object)("true"))) { 
_what_ori_book = BA.ObjectToString(mostCurrent._list_original_book.Get((int)(Double.parseDouble(_split[(int) (1)]))));
_what_ori_part = BA.ObjectToString(mostCurrent._list_original_part.Get((int)(Double.parseDouble(_split[(int) (1)]))));
if (zir_magmoe._s_toz_riz.contains("")) { 
menu._player_type = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(pakhsh.getObject()));
 }else {
menu._player_type = (int) (2);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(pakhsh.getObject()));
 };
 }else if((mostCurrent._list_price.Get((int)(Double.parseDouble(_split[(int) (1)])))).equals((Object)("0"))) { 
_what_ori_book = BA.ObjectToString(mostCurrent._list_original_book.Get((int)(Double.parseDouble(_split[(int) (1)]))));
_what_ori_part = BA.ObjectToString(mostCurrent._list_original_part.Get((int)(Double.parseDouble(_split[(int) (1)]))));
if (zir_magmoe._s_toz_riz.contains("")) { 
menu._player_type = (int) (1);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(pakhsh.getObject()));
 }else {
menu._player_type = (int) (2);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(pakhsh.getObject()));
 };
 }else if((mostCurrent._list_buy.Get((int)(Double.parseDouble(_split[(int) (1)])))).equals((Object)("true")) && (mostCurrent._list_exp_off_on.Get((int)(Double.parseDouble(_split[(int) (1)])))).equals((Object)("false"))) { 
_show_expired_dialog("زمان استفاده شما از این بخش به اتمام رسیده است. آیا مایلید آن را دوباره خریداری کنید؟");
 }else {
// Any other case is an unbought paid part, so the buy dialog is shown.
_show_buy_dialog("آیا مایلید این بخش را خریداری کنید ؟");
 };
anywheresoftware.b4a.keywords.Common.LogImpl("",_part_book,0);
anywheresoftware.b4a.keywords.Common.LogImpl("",_what_ori_book,0);
anywheresoftware.b4a.keywords.Common.LogImpl("",_what_ori_part,0);
return "";
}
/**
 * Handles a long click. Only the index half of the tag is kept in _part_book, and delete is
 * confirmed before anything is removed.
 */
public static String  _p_grid_asli_longclick() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_part_book = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_p.getTag()))[(int) (1)];
_show_delete_dialog();
return "";
}
/**
 * Closes the delete prompt without changing anything.
 */
public static String  _pf_cancleclick() throws Exception{
mostCurrent.confirmDialog.Dismiss();
return "";
}
/**
 * Deletes the downloaded files of the long-clicked part. The stored index finds its original book
 * and part, then the piv and sound folders are cleared.
 */
public static String  _pf_confirmclick() throws Exception{
String _ori_book = "";
String _ori_part = "";
mostCurrent.confirmDialog.Dismiss();
// _part_book holds the list index here, set by the long click. A normal click in between would
// replace it with the part value.
_ori_book = BA.ObjectToString(mostCurrent._list_original_book.Get((int)(Double.parseDouble(_part_book))));
_ori_part = BA.ObjectToString(mostCurrent._list_original_part.Get((int)(Double.parseDouble(_part_book))));
// Folder names join "b", the book and the part with no separator. Book "5" and part "2" give
// zabanapp/piv/b52.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"zabanapp/piv/b"+_ori_book+""+_ori_part)) { 
_deletefiletree(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/zabanapp/piv/b"+_ori_book+""+_ori_part);
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"zabanapp/sound/b"+_ori_book+""+_ori_part)) { 
_deletefiletree(anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/zabanapp/sound/b"+_ori_book+""+_ori_part);
 };
// The grid refresh is queued through CallSubDelayed and runs after this handler returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(clasha.getObject()),"ref");
toastshow._showtoastbottom(mostCurrent.activityBA,"حذف با موفقیت انجام شد",anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Opens the payment-choice prompt when the balance covers the stored price. Otherwise it goes
 * straight to an online purchase.
 */
public static String  _pp_confirmclick() throws Exception{
String _st_price = "";
_st_price = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"st_price");
if (_walletbalance>=(double)(Double.parseDouble(_st_price))) { 
_kif_pool1();
 }else {
_buy_online();
 };
return "";
}
public static String  _pp_cancleclick() throws Exception{
return "";
}
/**
 * The cancel side of the pp1 prompt is online purchase, and its confirm side below is the wallet
 * purchase.
 */
public static String  _pp1_cancleclick() throws Exception{
_buy_online();
return "";
}
public static String  _pp1_confirmclick() throws Exception{
_kharidkif_pool();
return "";
}
/**
 * Runs once per process through initializeProcessGlobals. It fills the four endpoint strings from
 * main.decodeString and clears the state about the opened part.
 */
public static String  _process_globals() throws Exception{
_url_part = main.decodeString(new byte[]{},(int) (645293));
_url_first_buy = main.decodeString(new byte[]{},(int) (608095));
_url_first_kifpool = main.decodeString(new byte[]{},(int) (438513));
_url_show_sharg = main.decodeString(new byte[]{},(int) (590854));
_what_ori_book = "";
_what_ori_part = "";
_s_onvan_film = "";
return "";
}
/**
 * The grid size follows _list_bakhsh, which holds the same number of entries as the other nine
 * lists.
 */
public static int  _recycler_getitemcount() throws Exception{
return mostCurrent._list_bakhsh.getSize();
}
/**
 * Fills one card for the item at _index. Children are fetched by their position in the panel, so
 * the order in _recycler_oncreateviewholder must stay as it is.
 */
public static String  _recycler_onbindviewholder(anywheresoftware.b4a.objects.PanelWrapper _viewholder,int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _clr = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _label_clr = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgv = null;
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _lb_ekhtisasi = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _lab_clr = null;
anywheresoftware.b4a.objects.LabelWrapper _lab_title = null;
anywheresoftware.b4a.objects.LabelWrapper _lab_oldprice = null;
anywheresoftware.b4a.objects.LabelWrapper _lab_price = null;
String _price = "";
anywheresoftware.b4a.objects.LabelWrapper _lab_exp = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _exp_text = null;
anywheresoftware.b4a.objects.LabelWrapper _lab_off = null;
String _off = "";
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(_viewholder.GetView((int) (0)).getObject()));
// The tag is "originalPart,index". The click handlers split it on the comma, so an original part
// that contains a comma would move the index field.
_p.setTag((Object)(BA.ObjectToString(mostCurrent._list_original_part.Get(_index))+","+BA.NumberToString(_index)));
_clr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White card background with a 12px radius and a 1px dark gray border.
_clr.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (12),(int) (1),anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_p.setBackground((android.graphics.drawable.Drawable)(_clr.getObject()));
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_p.GetView((int) (0)).getObject()));
_label_clr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_label_clr.Initialize(anywheresoftware.b4a.keywords.Common.Colors.LightGray,(int) (0));
_label.setBackground((android.graphics.drawable.Drawable)(_label_clr.getObject()));
// The title strip gets 12px rounding on its top corners only, so it sits flush with the card's
// rounded top and square at the bottom.
_setcornerradii((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(),(android.view.View)(_label.getObject())),(float) (12),(float) (12),(float) (12),(float) (12),(float) (0),(float) (0),(float) (0),(float) (0));
_imgv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgv.setObject((android.widget.ImageView)(_p.GetView((int) (1)).getObject()));
// The image strip shows a free badge for price "0" and is hidden otherwise. The checks below can
// replace it with a discount or expired badge.
if ((mostCurrent._list_price.Get(_index)).equals((Object)("0"))) { 
_imgv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
_v.setObject((Object)(_imgv.getObject()));
_imgv.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The badge is resized to the image view's current size and rounded with a 12px radius and no
// border.
_v.SetBitmap(_create_rounded(mostCurrent.xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"raygan.png",_imgv.getWidth(),_imgv.getHeight(),anywheresoftware.b4a.keywords.Common.False),(float) (12),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (-1316949)).getObject());
 }else {
_imgv.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// A discount badge replaces the free badge on the same view, so a free item with a discount shows
// the discount badge.
if ((mostCurrent._list_takhfif.Get(_index)).equals((Object)("0")) == false) { 
_imgv.setVisible(anywheresoftware.b4a.keywords.Common.True);
_imgv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
_v.setObject((Object)(_imgv.getObject()));
_v.SetBitmap(_create_rounded(mostCurrent.xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"takhfif.png",_imgv.getWidth(),_imgv.getHeight(),anywheresoftware.b4a.keywords.Common.False),(float) (12),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (-1316949)).getObject());
 };
_lb_ekhtisasi = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_ekhtisasi.setObject((android.widget.TextView)(_p.GetView((int) (2)).getObject()));
_lab_clr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_lab_title = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_title.setObject((android.widget.TextView)(_p.GetView((int) (3)).getObject()));
_lab_title.setText(BA.ObjectToCharSequence(mostCurrent._list_bakhsh.Get(_index)));
_lab_title.setTypeface(main._appfont.getObject());
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,_lab_title,(int) (15));
_lab_title.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lab_title.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lab_oldprice = new anywheresoftware.b4a.objects.LabelWrapper();
// Child 4 is the 2dip line under the title. It is light gray and hidden by default.
_lab_oldprice.setObject((android.widget.TextView)(_p.GetView((int) (4)).getObject()));
_lab_oldprice.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_lab_oldprice.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lab_price = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_price.setObject((android.widget.TextView)(_p.GetView((int) (5)).getObject()));
_price = BA.ObjectToString(mostCurrent._list_price.Get(_index));
if ((mostCurrent._list_price.Get(_index)).equals((Object)("0"))) { 
_lab_price.setText(BA.ObjectToCharSequence(" رایگان "));
 }else {
// A paid price is formatted with no minimum integer digits and at most two decimals.
_lab_price.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_price),(int) (0),(int) (2))+""));
 };
_lab_price.setTypeface(main._appfont.getObject());
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,_lab_price,(int) (15));
_lab_price.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lab_price.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lab_exp = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_exp.setObject((android.widget.TextView)(_p.GetView((int) (6)).getObject()));
_exp_text = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
// The validity line joins a label with the expiration value. Color2 colors part of it red.
_exp_text.Initialize(BA.ObjectToCharSequence(" اشتراک {o}"+BA.ObjectToString(mostCurrent._list_expiration.Get(_index))+""));
_lab_exp.setText(BA.ObjectToCharSequence(_exp_text.Color2(anywheresoftware.b4a.keywords.Common.Colors.Red,"").getObject()));
_lab_exp.setTypeface(main._appfont.getObject());
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,_lab_exp,(int) (15));
_lab_exp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lab_exp.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lab_off = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_off.setObject((android.widget.TextView)(_p.GetView((int) (7)).getObject()));
_off = BA.ObjectToString(mostCurrent._list_takhfif.Get(_index));
// The discount label starts hidden and is shown only for a paid item with a discount.
_lab_off.setVisible(anywheresoftware.b4a.keywords.Common.False);
if ((mostCurrent._list_takhfif.Get(_index)).equals((Object)("0"))) { 
_lab_off.setText(BA.ObjectToCharSequence(" رایگان "));
 }else {
_lab_off.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_off),(int) (0),(int) (2))+""));
 };
_lab_off.setTypeface(main._appfont.getObject());
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,_lab_off,(int) (15));
_lab_off.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lab_off.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// Free items hide both discount views. A paid item with a nonzero discount shows the line and the
// discounted price.
if ((mostCurrent._list_price.Get(_index)).equals((Object)("0"))) { 
_lab_oldprice.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lab_off.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else if((mostCurrent._list_takhfif.Get(_index)).equals((Object)("0")) == false) { 
_lab_oldprice.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lab_off.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// The free check reads the price label text set above, so it must match that exact spaced text.
if ((_lab_price.getText()).equals(" رایگان ")) { 
_lab_exp.setText(BA.ObjectToCharSequence(" اشتراک تا بی نهایت "));
_lab_exp.setTypeface(main._appfont.getObject());
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,_lab_exp,(int) (15));
_lab_exp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lab_exp.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 };
// The action label and validity line follow the same order of cases as _p_grid_asli_click: open
// while valid, open if free, re-buy when expired, buy otherwise.
if ((mostCurrent._list_buy.Get(_index)).equals((Object)("true")) && (mostCurrent._list_exp_off_on.Get(_index)).equals((Object)("true"))) { 
_lb_ekhtisasi.setText(BA.ObjectToCharSequence("باز کردن"));
_lab_clr.Initialize2((int) (-10520577),(int) (35),(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Black);
_lb_ekhtisasi.setBackground((android.graphics.drawable.Drawable)(_lab_clr.getObject()));
_exp_text = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
// A valid bought part shows its days left from date_to_end_day in place of the expiration text.
_exp_text.Initialize(BA.ObjectToCharSequence(" اتمام اشتراک : {o}"+BA.ObjectToString(mostCurrent._list_exp_day.Get(_index))+""));
_lab_exp.setText(BA.ObjectToCharSequence(_exp_text.Color2(anywheresoftware.b4a.keywords.Common.Colors.Red,"").getObject()));
_lab_exp.setTypeface(main._appfont.getObject());
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,_lab_exp,(int) (15));
_lab_exp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lab_exp.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 }else if((mostCurrent._list_price.Get(_index)).equals((Object)("0"))) { 
_lb_ekhtisasi.setText(BA.ObjectToCharSequence("باز کردن"));
_lab_clr.Initialize2((int) (-10520577),(int) (35),(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Black);
_lb_ekhtisasi.setBackground((android.graphics.drawable.Drawable)(_lab_clr.getObject()));
 }else if((mostCurrent._list_buy.Get(_index)).equals((Object)("true")) && (mostCurrent._list_exp_off_on.Get(_index)).equals((Object)("false"))) { 
_lb_ekhtisasi.setText(BA.ObjectToCharSequence("خرید مجدد"));
_lab_clr.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Red,(int) (35),(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Black);
_lb_ekhtisasi.setBackground((android.graphics.drawable.Drawable)(_lab_clr.getObject()));
// An expired part also gets the expired badge. It replaces any free or discount badge set above.
_imgv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_imgv.setVisible(anywheresoftware.b4a.keywords.Common.True);
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
_v.setObject((Object)(_imgv.getObject()));
_v.SetBitmap(_create_rounded(mostCurrent.xui.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"etmam.png",_imgv.getWidth(),_imgv.getHeight(),anywheresoftware.b4a.keywords.Common.False),(float) (12),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (-1316949)).getObject());
 }else {
_lb_ekhtisasi.setText(BA.ObjectToCharSequence("خرید کردن"));
_lab_clr.Initialize2((int) (-11742920),(int) (35),(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Black);
_lb_ekhtisasi.setBackground((android.graphics.drawable.Drawable)(_lab_clr.getObject()));
 };
_lb_ekhtisasi.setTypeface(main._appfont.getObject());
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,_lb_ekhtisasi,(int) (15));
_lb_ekhtisasi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lb_ekhtisasi.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The row is the card height, 39.5% of width, plus 17dip. On a 1000px-wide screen with density 1
// that is 395 + 17 = 412: 10 above the card and 7 below.
_viewholder.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (39.5),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (17))));
return "";
}
/**
 * Builds the empty card once per view holder. The order of the AddView calls decides the child
 * indexes 0 to 7 that the bind method reads.
 */
public static String  _recycler_oncreateviewholder(anywheresoftware.b4a.objects.PanelWrapper _viewholder,int _viewtype) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _p_lab_title = null;
anywheresoftware.b4a.objects.ImageViewWrapper _p_img = null;
anywheresoftware.b4a.objects.LabelWrapper _lb_ekhtisasi = null;
anywheresoftware.b4a.objects.LabelWrapper _lab_title = null;
anywheresoftware.b4a.objects.LabelWrapper _lab_xat = null;
anywheresoftware.b4a.objects.LabelWrapper _lab_price = null;
anywheresoftware.b4a.objects.LabelWrapper _lab_exp = null;
anywheresoftware.b4a.objects.LabelWrapper _lab_off = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// The p_grid_asli prefix sends clicks and long clicks on every card to the two p_grid_asli
// handlers.
_p.Initialize(mostCurrent.activityBA,"p_grid_asli");
// Each card is 29% of width wide in a three-column grid, with 2% to its left.
_viewholder.AddView((android.view.View)(_p.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (29),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (39.5),mostCurrent.activityBA));
_p_lab_title = new anywheresoftware.b4a.objects.LabelWrapper();
_p_lab_title.Initialize(mostCurrent.activityBA,"");
// Child 0, the top strip, is 11% of width tall across the full card.
_p.AddView((android.view.View)(_p_lab_title.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (29),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (11),mostCurrent.activityBA));
_p_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_p_img.Initialize(mostCurrent.activityBA,"");
// Child 1, the badge, covers the top 5% of width of that strip.
_p.AddView((android.view.View)(_p_img.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (29),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA));
_lb_ekhtisasi = new anywheresoftware.b4a.objects.LabelWrapper();
_lb_ekhtisasi.Initialize(mostCurrent.activityBA,"");
// Child 2, the action label, sits 2% of width below the strip and is 19% wide.
_p.AddView((android.view.View)(_lb_ekhtisasi.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (_p_lab_title.getTop()+_p_lab_title.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (19),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA));
_lab_title = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_title.Initialize(mostCurrent.activityBA,"");
_p.AddView((android.view.View)(_lab_title.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),(int) (_lb_ekhtisasi.getTop()+_lb_ekhtisasi.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0.5),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (27),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
_lab_xat = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_xat.Initialize(mostCurrent.activityBA,"");
// Child 4 is placed 3% of width lower than the price label.
_p.AddView((android.view.View)(_lab_xat.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),(int) (_lab_title.getTop()+_lab_title.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0.5),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (3),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (27),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_lab_price = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_price.Initialize(mostCurrent.activityBA,"");
_p.AddView((android.view.View)(_lab_price.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),(int) (_lab_title.getTop()+_lab_title.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0.5),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (27),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
_lab_exp = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_exp.Initialize(mostCurrent.activityBA,"");
// Child 6, the validity line, is placed at 5% of width from the card top, 27% wide.
_p.AddView((android.view.View)(_lab_exp.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (27),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA));
_lab_off = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_off.Initialize(mostCurrent.activityBA,"");
// Child 7, the discount price, sits under the price label.
_p.AddView((android.view.View)(_lab_off.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (1),mostCurrent.activityBA),(int) (_lab_price.getTop()+_lab_price.getHeight()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0.5),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (27),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (6),mostCurrent.activityBA));
return "";
}
/**
 * Run through CallSubDelayed after a delete. It tells the adapter to redraw from the current
 * lists, which still hold every part.
 */
public static String  _ref() throws Exception{
mostCurrent.recyclerView.getAdapter2().NotifyDataSetChanged();
mostCurrent.recyclerView.getAdapter2().NotifyItemRemoved((int) (0));
return "";
}
/**
 * Posts the user, device details and book id under the Amir event, so the reply reaches
 * _amir_onnext or _amir_onerror.
 */
public static String  _send_dar() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map = null;
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.Put((Object)("DeviceModel"),(Object)(menu._s_devicemodel));
_map.Put((Object)("DeviceBrand"),(Object)(menu._s_devicebrand));
_map.Put((Object)("DeviceID"),(Object)(menu._s_deviceid));
_map.Put((Object)("OSVersion"),(Object)(menu._s_osversion));
_map.Put((Object)("User"),(Object)(menu._s_id));
_map.Put((Object)("id_book"),(Object)(zir_magmoe._id_book));
mostCurrent.retrofit.Post("Amir",_url_part,(java.util.Map)(_map.getObject()));
return "";
}
/**
 * Sets separate x and y radii for each corner, in the order top-left, top-right, bottom-right,
 * bottom-left, by calling setCornerRadii on the view's background through reflection.
 */
public static String  _setcornerradii(anywheresoftware.b4a.objects.ConcreteViewWrapper _v,float _topleftx,float _toplefty,float _toprightx,float _toprighty,float _bottomrightx,float _bottomrighty,float _bottomleftx,float _bottomlefty) throws Exception{
anywheresoftware.b4j.object.JavaObject _back = null;
// The background is wrapped so setCornerRadii can be called by name. Backgrounds made by
// ColorDrawable.Initialize and Initialize2 in this class take this call.
_back = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(),_v.getBackground());
if (_v.getBackground() instanceof android.graphics.drawable.Drawable || _v.getBackground() instanceof android.graphics.drawable.GradientDrawable) { 
_back.RunMethod("setCornerRadii",new Object[]{new float[]{_topleftx,_toplefty,_toprightx,_toprighty,_bottomrightx,_bottomrighty,_bottomleftx,_bottomlefty}});
 };
return "";
}
/**
 * Expired-part prompt. It shares the Dialog prefix with the buy prompt, so both send button
 * presses to _dialog_buttonpressed.
 */
public static String  _show_expired_dialog(String _text) throws Exception{
de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _dialog = null;
_dialog = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
_dialog.Initialize(mostCurrent.activityBA,"Dialog");
_dialog.Title(BA.ObjectToCharSequence("اتمام مهلت استفاده"));
_dialog.Content(BA.ObjectToCharSequence(_text));
// The neutral text is empty, and positive and negative map to online and wallet purchase in
// _dialog_buttonpressed.
_dialog.PositiveText(BA.ObjectToCharSequence("خرید آنلاین")).NegativeText(BA.ObjectToCharSequence("کیف پول")).NeutralText(BA.ObjectToCharSequence(""));
_dialog.Typeface(main._appfont.getObject(),main._appfont.getObject());
_dialog.BackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_dialog.ItemsColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_dialog.NegativeColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_dialog.NeutralColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_dialog.PositiveColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_dialog.ButtonRippleColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_dialog.TitleColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_dialog.ContentColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_dialog.ContentGravity(_dialog.GRAVITY_START);
_dialog.TitleGravity(_dialog.GRAVITY_START);
_dialog.ButtonsGravity(_dialog.GRAVITY_START);
_dialog.Show();
return "";
}
/**
 * Online purchase: posts the stored part and price with the user's referral value under
 * Amir_first_buy, then shows a dialog until the gateway reply arrives.
 */
public static String  _buy_online() throws Exception{
String _st_part = "";
String _st_price = "";
anywheresoftware.b4a.objects.collections.Map _map = null;
_st_part = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"st_part");
_st_price = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"st_price");
anywheresoftware.b4a.keywords.Common.LogImpl("",_st_part,0);
_map = new anywheresoftware.b4a.objects.collections.Map();
_map.Initialize();
_map.Put((Object)("DeviceModel"),(Object)(menu._s_devicemodel));
_map.Put((Object)("DeviceBrand"),(Object)(menu._s_devicebrand));
_map.Put((Object)("DeviceID"),(Object)(menu._s_deviceid));
_map.Put((Object)("User"),(Object)(menu._s_id));
_map.Put((Object)("Book"),(Object)(zir_magmoe._id_book));
_map.Put((Object)("Part"),(Object)(_st_part));
_map.Put((Object)("Price"),(Object)(_st_price));
// User_sharg carries menu._s_moarefi. It is also logged below.
_map.Put((Object)("User_sharg"),(Object)(menu._s_moarefi));
anywheresoftware.b4a.keywords.Common.LogImpl("",menu._s_moarefi,0);
mostCurrent.retrofit.Post("Amir_first_buy",_url_first_buy,(java.util.Map)(_map.getObject()));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("در حال اتصال به درگاه"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Buy prompt for a part that hasn't been bought. It has the same layout and buttons as the expired
 * prompt, and only the title and text differ.
 */
public static String  _show_buy_dialog(String _text) throws Exception{
de.amberhome.materialdialogs.MaterialDialogBuilderWrapper _dialog = null;
_dialog = new de.amberhome.materialdialogs.MaterialDialogBuilderWrapper();
_dialog.Initialize(mostCurrent.activityBA,"Dialog");
_dialog.Title(BA.ObjectToCharSequence("خرید کردن"));
_dialog.Content(BA.ObjectToCharSequence(_text));
_dialog.PositiveText(BA.ObjectToCharSequence("خرید آنلاین")).NegativeText(BA.ObjectToCharSequence("کیف پول")).NeutralText(BA.ObjectToCharSequence(""));
_dialog.Typeface(main._appfont.getObject(),main._appfont.getObject());
_dialog.BackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_dialog.ItemsColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_dialog.NegativeColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_dialog.NeutralColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_dialog.PositiveColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_dialog.ButtonRippleColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_dialog.TitleColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_dialog.ContentColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_dialog.ContentGravity(_dialog.GRAVITY_START);
_dialog.TitleGravity(_dialog.GRAVITY_START);
_dialog.ButtonsGravity(_dialog.GRAVITY_START);
_dialog.Show();
return "";
}
/**
 * Deletes a file, or a folder's contents first and then the folder itself, because a folder with
 * files in it can't be deleted.
 */
public void  deleteRecursive(String _fileordirectory)
	{
	    java.io.File fileOrDirectory = new java.io.File(_fileordirectory);
	    if (fileOrDirectory.isDirectory())
	        for (java.io.File child : fileOrDirectory.listFiles())
	        	deleteRecursive(child.toString());
	    // The result of delete isn't checked, so a file that can't be removed stays without any
	    // error.
	    fileOrDirectory.delete();
	}
}
