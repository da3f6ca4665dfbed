/*
 * Builds the main menu. activity_create loads the saved user's fifth and sixth entries from
 * zabantagh_sabt.stg when the file exists, and reads the device model, maker, Android id and SDK
 * version into process globals. It then draws a 110dip header, copies the sample dictionary
 * database if it is missing, and adds five labels that each open one screen. All five labels share
 * the entry event, and _entry_click starts the class stored in the tapped label's tag. The
 * lifecycle code matches the other screens'.
 */
package com.garbelio.zaban_targhi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The hub the screens return to. Its process globals hold the theme colour and the signed-in
 * user and device, which the screens send with their requests.
 */
public class menu extends Activity implements B4AActivity{
	public static menu mostCurrent;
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
        // processBA lasts for the process; only the first create builds it, and later creates
        // finish a leftover paused menu.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.zaban_targhi", "com.garbelio.zaban_targhi.menu");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (menu).");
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
        // wl goes to the starter helper and is posted here only when the helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			// Until the layout is measured its width is 0, so the poll is repeated every 5 ms.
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
		activityBA = new BA(this, layout, processBA, "com.garbelio.zaban_targhi", "com.garbelio.zaban_targhi.menu");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Goes through main, so _w_rang holds the theme colour text before activity_create parses
        // it.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (menu) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may already have paused or replaced this instance, in which case resume
		// is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (menu) Resume **");
        processBA.raiseEvent(null, "activity_resume");
	}
	@Override
	public void addMenuItem(B4AMenuItem menuItem) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(menuItem);
	}
    public static Class<?> getObject() {
		return menu.class;
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null || this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (menu) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only a menu that is not finishing is kept, so the next create can finish it.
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
            BA.LogInfo("** Activity (menu) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public static void  initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
       }
/** The theme colour as numeric text, parsed by every screen. */
public static String _w_rang = "";
/**
 * _s_id and _s_moarefi are filled from the saved user file in activity_create and stay empty when
 * it is missing. The four device fields are read on every create.
 */
public static String _s_id = "";
public static String _s_moarefi = "";
public static String _s_devicemodel = "";
public static String _s_devicebrand = "";
public static String _s_deviceid = "";
public static String _s_osversion = "";
public static int _counter = 0;
public static int _player_type = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pan_bala = null;
/**
 * Runs once per process through main: the user and device fields start empty and the two counters
 * start at zero.
 */
public static String  _process_globals() throws Exception{
// Kept as numeric text. Each screen parses it with Double.parseDouble and casts to int, which
// gives back -10520577.
_w_rang = BA.NumberToString(-10520577);
_s_id = "";
_s_moarefi = "";
_s_devicemodel = "";
_s_devicebrand = "";
_s_deviceid = "";
_s_osversion = "";
_counter = (int) (0);
_player_type = (int) (0);
return "";
}
public static String  _globals() throws Exception{
mostCurrent._pan_bala = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
LabelWrapper _lab_onvan = null;
// the saved user: product, manufacturer, device id, SDK version, Id, Number_moaref, State, Name, Number, Email
if (File.Exists(File.getDirInternal(),"zabantagh_sabt.stg")) { 
// The list follows the order in the comment above, so index 4 is Id and index 5 is Number_moaref.
// The file must hold at least six entries, or Get fails.
List _user = File.ReadList(File.getDirInternal(),"zabantagh_sabt.stg");
_s_id = BA.ObjectToString(_user.Get((int) (4)));
_s_moarefi = BA.ObjectToString(_user.Get((int) (5)));
 };
// Read on every create, whether or not a user is saved.
_s_devicemodel = Phone.getProduct();
_s_devicebrand = Phone.getManufacturer();
_s_deviceid = func._android_id(mostCurrent.activityBA);
_s_osversion = BA.NumberToString(Phone.getSdkVersion());
mostCurrent._activity.setColor(Colors.RGB((int) (248),(int) (248),(int) (248)));
mostCurrent._pan_bala.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pan_bala.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (110)));
mostCurrent._pan_bala.setColor((int)(Double.parseDouble(_w_rang)));
_lab_onvan = new LabelWrapper();
_lab_onvan.Initialize(mostCurrent.activityBA,"");
// The title fills the whole header, and its size is fitted down from 25.
mostCurrent._pan_bala.AddView((android.view.View)(_lab_onvan.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (110)));
_lab_onvan.setText(BA.ObjectToCharSequence("منوی اصلی"));
_lab_onvan.setTypeface(TypefaceWrapper.CreateNew(main._appfont.getObject(),TypefaceWrapper.STYLE_BOLD));
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,_lab_onvan,(int) (25));
_lab_onvan.setTextColor(Colors.White);
_lab_onvan.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
// diction_word reads the sample dictionary (DIC_Sheet, dic_fav, dic_res) from the asset sampledic_db.db and shows its word
if (!File.Exists(File.getDirInternal(),"sampledic_db.db")) { 
// Runs only when the copy is missing, so an existing internal copy is kept. The path list and the
// starting id in zaban_sample_dics_id are written only in that same run.
File.Copy(File.getDirAssets(),"sampledic_db.db",File.getDirInternal(),"sampledic_db.db");
File.WriteList(File.getDirInternal(),"zaban_sample_dics_pn",Common.ArrayToList(new Object[]{File.getDirInternal(),"sampledic_db.db"}));
File.WriteString(File.getDirInternal(),"zaban_sample_dics_id","happy/خوشحال");
 };
// The index sets the row: its top is 125dip plus 66dip per index. Index 0 starts 15dip under the
// 110dip header, and index 4 starts at 389dip.
_addentry("دیکشنری",diction.getObject(),(int) (0));
_addentry("واژه",diction_word.getObject(),(int) (1));
_addentry("مولتی مدیا",media.getObject(),(int) (2));
_addentry("اطلاعیه ها",notific.getObject(),(int) (3));
_addentry("مسیریابی موسسه",adress_map.getObject(),(int) (4));
return "";
}
// One button per screen: the label's tag is the screen it opens.
public static String  _addentry(String _text,Object _screen,int _index) throws Exception{
LabelWrapper _lab = new LabelWrapper();
_lab.Initialize(mostCurrent.activityBA,"entry");
// 90%x wide and 56dip high at 5%x from the left, which leaves 10dip between rows on the 66dip
// step.
mostCurrent._activity.AddView((android.view.View)(_lab.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (Common.DipToCurrent((int) (125))+_index*Common.DipToCurrent((int) (66))),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.DipToCurrent((int) (56)));
_lab.setText(BA.ObjectToCharSequence(_text));
_lab.setTag(_screen);
_lab.setColor(Colors.White);
_lab.setTypeface(main._appfont.getObject());
// Theme-coloured text on white, fitted down from size 18.
changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,_lab,(int) (18));
_lab.setTextColor((int)(Double.parseDouble(_w_rang)));
_lab.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
return "";
}
public static String  _entry_click() throws Exception{
// The sender is the tapped label. Its tag is the Class object passed to _addentry, which
// StartActivity opens.
LabelWrapper _lab = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (android.widget.TextView)(Common.Sender(mostCurrent.activityBA)));
Common.StartActivity(processBA,_lab.getTag());
return "";
}
}
