/*
 * Routes the platform activity lifecycle into named events that the static subs at the end of the
 * class handle. onCreate builds the process-wide BA once, finishes any stale earlier instance,
 * installs a fullscreen BALayout and hands off to WaitForLayout. WaitForLayout polls until that
 * layout has a size, then calls afterFirstLayout, which creates the activity BA, runs the globals
 * and raises activity_create and then activity_resume. The static mostCurrent is how the static
 * subs reach the live instance. It must point here before any event fires; onPause clears it and
 * onResume sets it back.
 */
package com.garbelio.zaban_targhi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.streams.File;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Plays a video full screen with android's VideoView: media's link (media._bool_player true) or
 * the file pakhsh downloaded (pakhsh._s_film under File.DirInternal).
 */
public class player_offline extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; the runnables return early when it is
	 * null, so a callback that lands after a pause does nothing.
	 */
	public static player_offline mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Holds an instance that was paused without finishing; the next onCreate finishes it so one
     * copy of this screen stays alive, and onDestroy resets it.
     */
    public static WeakReference<Activity> previousOne;
public anywheresoftware.b4a.keywords.Common __c = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA is static, so only the first instance in the process builds it and loads the
        // subs; later instances reuse both.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.zaban_targhi", "com.garbelio.zaban_targhi.player_offline");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (player_offline).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout or ResumeMessage lifts this flag.
        processBA.setActivityPaused(true);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Cleared here and set again in afterFirstLayout once this instance's activity BA exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for each new instance so WaitForLayout runs the create path again for this layout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns false, the post here is skipped and wl, which the helper
        // also receives, is left to it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// A width of 0 means no layout pass has happened yet; the check repeats every 5 ms
			// until one has.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Freezes the measured height and width into the layout params before any view is
			// added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have taken mostCurrent while the layout was pending; that one does
        // the create instead.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.garbelio.zaban_targhi", "com.garbelio.zaban_targhi.player_offline");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (player_offline) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent no longer points here after activity_create returns, the resume step is
		// skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (player_offline) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem menuItem) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(menuItem);
	}
    public static Class<?> getObject() {
		return player_offline.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause if create never ran (_activity is null) or a newer instance already
        // owns mostCurrent.
        if (_activity == null || this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (player_offline) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing; _activity_pause below pauses the video whatever its value.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that may come back is remembered; a finishing one is not.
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
			// The message is stale if this activity was paused or replaced between the post and
			// the run.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (player_offline) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
/**
 * Finds the app's main class by name at run time and invokes its initializeProcessGlobals; any
 * reflective failure, such as a missing class or method, is rethrown unchecked and stops the
 * create path.
 */
public static void  initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
       }
public android.widget.VideoView _videoview = null;
/**
 * Runs on every create, not only the first, so each instance builds its own VideoView and
 * controller.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
android.widget.MediaController _controller = null;
mostCurrent._activity.setColor(Colors.Black);
mostCurrent._videoview = new android.widget.VideoView(mostCurrent);
// 100 percent of the activity's width and height, converted to pixels for the current screen.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._videoview),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_controller = new android.widget.MediaController(mostCurrent);
_controller.setAnchorView(mostCurrent._videoview);
mostCurrent._videoview.setMediaController(_controller);
// The flag and both source fields belong to other modules and are read only here, so they must be
// set before this screen opens.
if (media._bool_player) { 
mostCurrent._videoview.setVideoURI(android.net.Uri.parse(media._s_link));
 }else {
mostCurrent._videoview.setVideoPath(File.Combine(File.getDirInternal(),pakhsh._s_film));
 };
// VideoView accepts start before the source is prepared and begins playing once it is ready.
mostCurrent._videoview.start();
return "";
}
/**
 * Pauses on every pause, including a user close; no resume sub exists here, so playback restarts
 * only from the controller.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._videoview.pause();
return "";
}
}
