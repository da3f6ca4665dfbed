/*
 * Builds a two-tab sign-in and sign-up screen on top of the same lifecycle bridge the other
 * activities use. Once the layout has a size, afterFirstLayout raises globals, which makes fresh
 * wrappers for the header, holder and two labels. It then raises activity_create, which places the
 * header, adds both tabs through _addtab and calls _loadfragment. A tap on a tab raises its click
 * sub, and _loadfragment swaps a newly built fragment into the holder through an
 * Amir_FragmentTransaction and recolours the two labels.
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
 * Sign-in and sign-up: a header with the two tabs over a holder panel that shows vorod_frag
 * (sign in, first) or sabtnam_frag (sign up) in an Amir_Fragment.
 */
public class sabtnam extends androidx.fragment.app.FragmentActivity implements B4AActivity{
	/**
	 * Static handle that _globals, _activity_create, _addtab and _loadfragment all go through; it
	 * is null between onPause and the next onResume.
	 */
	public static sabtnam mostCurrent;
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
        // Only the first instance in the process creates processBA and loads this class's subs;
        // later instances reuse them.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.zaban_targhi", "com.garbelio.zaban_targhi.sabtnam");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (sabtnam).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        // requestFeature must run before setContentView below, or the platform throws.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // If the starter helper reports false, wl is not posted here and is left to the helper,
        // which receives it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// No width yet means no layout pass; the check repeats every 5 ms.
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
        // Another instance may have replaced this one while it waited for layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.garbelio.zaban_targhi", "com.garbelio.zaban_targhi.sabtnam");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Order matters: process globals first, then _globals to create the wrappers, then
        // activity_create to initialise and place them.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (sabtnam) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Resume is skipped if mostCurrent changed during activity_create.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (sabtnam) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem menuItem) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(menuItem);
	}
    public static Class<?> getObject() {
		return sabtnam.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns without events if create never ran or another instance is current.
        if (_activity == null || this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (sabtnam) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A paused but unfinished screen is kept so a later onCreate can finish it.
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
			// Dropped if the activity was paused or replaced before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (sabtnam) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
/**
 * Calls main's initializeProcessGlobals by reflection; a failure becomes a RuntimeException.
 */
public static void  initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
       }
/**
 * Header panel that holds both tab labels.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pan_bala = null;
/**
 * Container whose view id the fragment transactions target; its content changes on each tab
 * switch.
 */
public anywheresoftware.b4a.objects.PanelWrapper _fragmentholder = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_vorod = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_sabtnam = null;
/**
 * Runs before activity_create on every new instance, so each layout starts from new, uninitialised
 * wrappers.
 */
public static String  _globals() throws Exception{
mostCurrent._pan_bala = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._fragmentholder = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lab_vorod = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lab_sabtnam = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(Colors.RGB((int) (248),(int) (248),(int) (248)));
mostCurrent._pan_bala.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pan_bala.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (110)));
// menu._w_rang stores the colour as text; it is parsed as a double, then cast to int, so a
// non-numeric value throws NumberFormatException and stops create.
mostCurrent._pan_bala.setColor((int)(Double.parseDouble(menu._w_rang)));
// right to left: sign in on the right, sign up on the left
_addtab(mostCurrent._lab_sabtnam,"lab_sabtnam","ثبت نام",(int) (0));
// Each tab takes half the width; on a 1080 px wide screen the sign-up tab spans 0 to 540 and the
// sign-in tab 540 to 1080.
_addtab(mostCurrent._lab_vorod,"lab_vorod","ورود",Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._fragmentholder.Initialize(mostCurrent.activityBA,"");
// The holder starts where the 110 dip header ends and fills the rest; on a 1920 px tall screen at
// density 3 that gives a top of 330 px and a height of 1590 px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._fragmentholder.getObject()),(int) (0),Common.DipToCurrent((int) (110)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (110))));
com.sylavio.fragments.Amir_FragmentTransaction _fm = new com.sylavio.fragments.Amir_FragmentTransaction();
_fm.Initialize(mostCurrent.activityBA);
// the transaction finds the holder by its view id
_fm.GenerateViewId(mostCurrent._fragmentholder.getObject());
// Also gives the tabs their first text colours, since _addtab sets none.
_loadfragment((int) (1));
return "";
}
/**
 * The event name passed in routes a tap on the label to the click sub of the same name, for
 * example lab_vorod to _lab_vorod_click.
 */
public static String  _addtab(LabelWrapper _lab,String _eventname,String _text,int _left) throws Exception{
_lab.Initialize(mostCurrent.activityBA,_eventname);
// Placed 50 dip down and 60 dip tall, so its bottom meets the 110 dip bottom edge of the header.
mostCurrent._pan_bala.AddView((android.view.View)(_lab.getObject()),_left,Common.DipToCurrent((int) (50)),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.DipToCurrent((int) (60)));
_lab.setText(BA.ObjectToCharSequence(_text));
_lab.setTypeface(TypefaceWrapper.CreateNew(main._appfont.getObject(),TypefaceWrapper.STYLE_BOLD));
// The size is set through changefontbylabelsize with the label, not by a fixed setTextSize as in
// the terms screen.
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,_lab,(int) (18));
_lab.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
return "";
}
// 1 shows the sign-in form, 2 the sign-up form; the chosen tab is white, the other dimmed.
public static String  _loadfragment(int _index) throws Exception{
com.sylavio.fragments.Amir_Fragment _fragment = null;
// A new transaction on each call; the one built in activity_create only assigned the holder's view
// id.
com.sylavio.fragments.Amir_FragmentTransaction _fm = new com.sylavio.fragments.Amir_FragmentTransaction();
_fm.Initialize(mostCurrent.activityBA);
// Only 1 selects sign-in; any other value, not just 2, falls to the sign-up branch.
if (_index==1) { 
// A new fragment object is created on every tap, even when the tab already shown is tapped again.
vorod_frag _vorod = new vorod_frag();
_vorod._initialize(mostCurrent.activityBA);
_fragment = _vorod._fragment;
mostCurrent._lab_vorod.setTextColor(Colors.White);
mostCurrent._lab_sabtnam.setTextColor((int) (-1761607681));
 }else {
sabtnam_frag _sabt = new sabtnam_frag();
_sabt._initialize(mostCurrent.activityBA);
_fragment = _sabt._fragment;
mostCurrent._lab_sabtnam.setTextColor(Colors.White);
mostCurrent._lab_vorod.setTextColor((int) (-1761607681));
 };
// Replace3 puts the new fragment in place of whatever the holder shows; nothing takes effect until
// Commit.
_fm.Replace3(mostCurrent._fragmentholder.getObject(),_fragment.getObject());
_fm.Commit();
return "";
}
/**
 * Tapping the sign-in tab reloads the sign-in form.
 */
public static String  _lab_vorod_click() throws Exception{
_loadfragment((int) (1));
return "";
}
/**
 * Tapping the sign-up tab loads the sign-up form.
 */
public static String  _lab_sabtnam_click() throws Exception{
_loadfragment((int) (2));
return "";
}
}
