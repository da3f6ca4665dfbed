/*
 * Picks the first screen and sets up process-wide state. initializeProcessGlobals runs the
 * _process_globals of main and of each listed module at most once per process, loading the three
 * shared typefaces first. _activity_create then opens menu when the saved-user file
 * zabantagh_sabt.stg exists in the internal directory, or sabtnam when it does not, and finishes
 * itself. The lifecycle code matches the other screens: wait for a layout, then raise globals,
 * activity_create and activity_resume for the current instance.
 */
package com.garbelio.zaban_targhi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.streams.File;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The launcher: runs every module's process globals once, holds the app's three typefaces, and
 * opens sign-in (sabtnam) when no user is saved, else the menu.
 */
public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    public static WeakReference<Activity> previousOne;
public anywheresoftware.b4a.keywords.Common __c = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first create in the process builds processBA. A later create finishes a paused main
        // left in previousOne.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.zaban_targhi", "com.garbelio.zaban_targhi.main");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// Polls every 5 ms until the layout has a width, then pins the layout params to the
			// measured size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.garbelio.zaban_targhi", "com.garbelio.zaban_targhi.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Called directly here, while the other screens reach it through reflection. It runs
        // before _globals and activity_create.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // isFirst is true only for the first activity_create in this process and is cleared right
        // after it.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem menuItem) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(menuItem);
	}
    public static Class<?> getObject() {
		return main.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes late resume messages and layout polls for this instance do
        // nothing.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) //null while activity_create still waits for the layout
        	BA.handler.post(new ResumeMessage(mostCurrent));
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Set before the calls run, so if one module's process globals throws, none of them is run
     * again on a later create. The exception is rethrown wrapped in a RuntimeException.
     */
    private static boolean processGlobalsRun = false;
/** Persian text. */
public static TypefaceWrapper _appfont = null;
/** English words. */
public static TypefaceWrapper _wordfont = null;
/** Material Icons glyphs. */
public static TypefaceWrapper _iconfont = null;

public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        // main goes first so the typefaces exist before any other module's process globals
		        // run; the rest follow in this fixed order.
		        main._process_globals();
starter._process_globals();
menu._process_globals();
zir_magmoe._process_globals();
adress_map._process_globals();
clasha._process_globals();
diction._process_globals();
diction_word._process_globals();
media._process_globals();
notific._process_globals();
pakhsh._process_globals();
toastshow._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _process_globals() throws Exception{
// Both text faces are loaded from assets, and _iconfont wraps the built-in Material Icons face.
_appfont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), (android.graphics.Typeface)(TypefaceWrapper.LoadFromAssets("DejaVuSans.ttf")));
_wordfont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), (android.graphics.Typeface)(TypefaceWrapper.LoadFromAssets("DejaVuSerif.ttf")));
_iconfont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), (android.graphics.Typeface)(TypefaceWrapper.getMATERIALICONS()));
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// menu reads the user's Id from this same file, so its presence is what sends the app past
// sign-in.
if (File.Exists(File.getDirInternal(),"zabantagh_sabt.stg")) { 
Common.StartActivity(processBA,(Object)(menu.getObject()));
 }else {
Common.StartActivity(processBA,(Object)(sabtnam.getObject()));
 };
// Finishing the launcher keeps it off the back stack, so back from menu or sabtnam does not return
// to this empty screen.
mostCurrent._activity.Finish();
return "";
}
/**
 * Hidden strings: nothing is decoded and the key is not
 * used; the text is what the bytes hold.
 */
public static String decodeString(byte[] _data, int _key) {
return new String(_data, java.nio.charset.StandardCharsets.UTF_8);
}
}
