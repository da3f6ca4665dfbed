/*
 * Shows the password-recovery screen: a header in menu's theme colour, with an icon label that
 * closes the activity and a title whose size is fitted to its label. The lifecycle code keeps one
 * order. onCreate sets a blank layout, WaitForLayout polls until it has a size, and
 * afterFirstLayout builds the activity's BA, runs the process globals and _globals, then raises
 * activity_create and activity_resume. Pause and resume raise events only for the instance in
 * mostCurrent, which onPause clears.
 */
package com.garbelio.zaban_targhi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Password recovery, opened from the sign-in form's link; its header with the back key returns to the form.
 */
public class forget extends Activity implements B4AActivity{
	public static forget mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Holds an instance that paused without finishing, so the next onCreate can finish it and only
     * one copy stays open; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
public anywheresoftware.b4a.keywords.Common __c = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA lives as long as the process, so only the first create builds it and sets the
        // device scale. Later creates finish a leftover paused instance instead.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.zaban_targhi", "com.garbelio.zaban_targhi.forget");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (forget).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout, because the views have no size yet.
        processBA.setActivityPaused(true);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper, and it is posted here 5 ms later only when the
        // helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A zero width means the layout is not measured yet, so the check repeats every 5 ms.
			// The static afterFirstLayout flag stops a second run.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout to the size it was first measured at.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.garbelio.zaban_targhi", "com.garbelio.zaban_targhi.forget");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals run before _globals, and both run before activity_create, so
        // menu._w_rang and main._appfont are set by the time the header is built.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (forget) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can lead to this instance being paused or replaced. mostCurrent then no
		// longer points here, and resume is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (forget) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem menuItem) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(menuItem);
	}
    public static Class<?> getObject() {
		return forget.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is true when the activity is finishing. Only an activity that is not
        // finishing is kept in previousOne.
        BA.LogInfo("** Activity (forget) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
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
		/**
		 * The weak reference makes a resume posted for an old instance do nothing once another
		 * instance is current or this one is gone.
		 */
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (forget) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
/**
 * Forwards to main.initializeProcessGlobals by reflection. main runs the process globals at most
 * once, so calling this on every create repeats nothing.
 */
public static void  initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
       }
public anywheresoftware.b4a.objects.PanelWrapper _pan_bala = null;
public static String  _globals() throws Exception{
// Runs on each create, so each activity instance gets a new header panel.
mostCurrent._pan_bala = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
LabelWrapper _lab_profile = null;
LabelWrapper _lab_onvan = null;
mostCurrent._activity.setColor(Colors.RGB((int) (248),(int) (248),(int) (248)));
mostCurrent._pan_bala.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pan_bala.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (76)));
// The theme colour is kept as text: "-10520577" parses to -1.0520577E7, which casts back to the
// int -10520577.
mostCurrent._pan_bala.setColor((int)(Double.parseDouble(menu._w_rang)));
_lab_profile = new LabelWrapper();
_lab_profile.Initialize(mostCurrent.activityBA,"lab_profile");
// A 56dip square at 12dip left and 10dip down, leaving 10dip under it in the 76dip header. Its
// lab_profile event name ties it to _lab_profile_click.
mostCurrent._pan_bala.AddView((android.view.View)(_lab_profile.getObject()),Common.DipToCurrent((int) (12)),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (56)),Common.DipToCurrent((int) (56)));
_lab_profile.setTypeface(TypefaceWrapper.getMATERIALICONS());
_lab_profile.setText(BA.ObjectToCharSequence(Common.Chr((int) (58132))));
_lab_profile.setTextColor(Colors.White);
_lab_profile.setTextSize((float) (36));
_lab_profile.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_lab_onvan = new LabelWrapper();
_lab_onvan.Initialize(mostCurrent.activityBA,"");
// Starts 80dip from the left and is 160dip narrower than the screen, so 80dip stays free on each
// side and the title sits centred.
mostCurrent._pan_bala.AddView((android.view.View)(_lab_onvan.getObject()),Common.DipToCurrent((int) (80)),Common.DipToCurrent((int) (10)),(int) (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (160))),Common.DipToCurrent((int) (56)));
_lab_onvan.setText(BA.ObjectToCharSequence("فراموشی رمز عبور"));
_lab_onvan.setTypeface(TypefaceWrapper.CreateNew(main._appfont.getObject(),TypefaceWrapper.STYLE_BOLD));
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,_lab_onvan,(int) (20));
_lab_onvan.setTextColor(Colors.White);
_lab_onvan.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
return "";
}
public static String  _lab_profile_click() throws Exception{
// Finishing this activity returns to the screen below it.
mostCurrent._activity.Finish();
return "";
}
}
