/*
 * Shows a screen with a top bar, one or more address labels and a zoomable map image fetched from
 * a server, plus a button that shares the stored coordinates as a map link. _activity_create
 * builds the bar, spinner and disabled share button, sets up Retrofit and sends the address
 * request. _amir_adress_onnext adds a label per address and then sends the map request.
 * _amir_map_onnext hides the spinner, shows the image, keeps the coordinates and enables sharing.
 * The static _contenttopy acts as a vertical layout cursor that every added view reads and each
 * address label moves down, so the map is placed below the addresses. The remaining methods route
 * Android lifecycle, key, menu and permission callbacks into processBA events, raising
 * activity_create only after the first layout pass.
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

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;

import com.dr.trans.AdvanceTransform;

import de.amberhome.objects.appcompat.AppCompatBase;
import de.donmanfred.MaterialCircleProgressWrapper;

import hossein.wrapper.b4a.ZoomageViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.martinpearman.b4a.squareup.picasso.Picasso;

/**
 * Android activity whose UI logic lives in static underscore methods that reach the live instance
 * through mostCurrent, while the instance methods forward framework callbacks as named events
 * through processBA.
 */
public class adress_map extends Activity implements B4AActivity{
	/**
	 * The instance that currently owns the screen; set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set, so static code must not assume it is non-null after a
	 * pause.
	 */
	public static adress_map mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a real width, so afterFirstLayout runs only once
	 * per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; passed as the
	 * firsttime flag of that event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher created once in onCreate and reused by later instances;
	 * activityBA is rebuilt for each instance in afterFirstLayout.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak handle to an instance that paused without finishing, so the next onCreate can finish it
     * instead of leaving two copies alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * process as paused.
     */
    public static boolean dontPause;
    /**
     * Cached answers to whether activity_keypress and activity_keyup handlers exist; null means
     * not yet looked up, and the first key event fills them.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    
public LabelWrapper _lab_toz = null;
public error_war _error_war = null;
public ZoomageViewWrapper _mapimageview = null;
public LabelWrapper _lab_profile = null;
public PanelWrapper _pan_bala = null;
public LabelWrapper _lb_onvan = null;
public MaterialCircleProgressWrapper _ref_view = null;
/**
 * Y position in pixels where the next content view goes, starting under the top bar and moved down
 * by each address label.
 */
public static float _contenttopy = 0f;
public LabelWrapper _lab_show_phone = null;
public Retrofit _retrofit = null;
public Amir_RetrofitManager _manager_add = null;
public Builder _builder_add = null;
/**
 * Coordinates from the last map entry, as comma-separated text; reset to empty by _globals and
 * needed by the share click.
 */
public static String _latlong_asli = "";
/**
 * The two request paths are filled once per process by _process_globals and are not reset by
 * _globals.
 */
public static String _url_adress = "";
public static String _url_map = "";
public com.garbelio.zaban_targhi.main _main = null;
public com.garbelio.zaban_targhi.sabtnam _sabtnam = null;
public com.garbelio.zaban_targhi.forget _forget = null;
public com.garbelio.zaban_targhi.player_offline _player_offline = null;
public com.garbelio.zaban_targhi.app_security _app_security = null;
public com.garbelio.zaban_targhi.changefontbylabelsize _changefontbylabelsize = null;
public com.garbelio.zaban_targhi.clasha _clasha = null;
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
 * Builds the static part of the screen and starts the first request; the map and address views are
 * added later by the response handlers.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
AppCompatBase _clickeffect = null;
BitmapDrawable _bd = null;
LabelWrapper _labtitle = null;
ColorDrawable _bc = null;
mostCurrent._error_war._initialize(processBA);
mostCurrent._activity.setColor(Colors.RGB((int) (248),(int) (248),(int) (248)));
// top bar
mostCurrent._pan_bala.Initialize(mostCurrent.activityBA,"");
// The bar starts at 56dip plus 10dip tall and is resized at the end once the title label is
// placed.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pan_bala.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (Common.DipToCurrent((int) (56))+Common.DipToCurrent((int) (10))));
// The bar colour is read from the menu module as numeric text and parsed as a double before the
// int cast, so that value must be a valid number string.
mostCurrent._pan_bala.setColor((int)(Double.parseDouble(mostCurrent._menu._w_rang)));
mostCurrent._lab_profile.Initialize(mostCurrent.activityBA,"lab_profile");
mostCurrent._pan_bala.AddView((android.view.View)(mostCurrent._lab_profile.getObject()),Common.DipToCurrent((int) (12)),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (56)),Common.DipToCurrent((int) (56)));
mostCurrent._lab_profile.setTypeface(TypefaceWrapper.getMATERIALICONS());
mostCurrent._lab_profile.setText(BA.ObjectToCharSequence(Common.Chr((int) (58132))));
mostCurrent._lab_profile.setTextColor(Colors.White);
mostCurrent._lab_profile.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
mostCurrent._lab_profile.setTextSize((float) (36));
_clickeffect = new AppCompatBase();
// Gives the profile label a touch ripple; its click goes to _lab_profile_click through the event
// name passed to Initialize.
_clickeffect.SetClickEffect(mostCurrent.activityBA,(Object)(mostCurrent._lab_profile.getObject()),Common.True);
mostCurrent._lb_onvan.Initialize(mostCurrent.activityBA,"lb_onvan");
// Centres the 56dip icon by subtracting half its width (28dip) from the half-width point.
mostCurrent._pan_bala.AddView((android.view.View)(mostCurrent._lb_onvan.getObject()),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (28))),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (56)),Common.DipToCurrent((int) (56)));
_bd = new BitmapDrawable();
_bd.Initialize(Common.LoadBitmap(File.getDirAssets(),"icon.png").getObject());
mostCurrent._lb_onvan.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
_labtitle = new LabelWrapper();
_labtitle.Initialize(mostCurrent.activityBA,"");
// Places the title 10dip below the profile label, which ends at 10 + 56 = 66dip, so the title
// starts at 76dip and is 32dip tall.
mostCurrent._pan_bala.AddView((android.view.View)(_labtitle.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),(int) (mostCurrent._lab_profile.getTop()+mostCurrent._lab_profile.getHeight()+Common.DipToCurrent((int) (10))),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.DipToCurrent((int) (32)));
_labtitle.setText(BA.ObjectToCharSequence("مسیریابی موسسه "));
_labtitle.setTypeface((android.graphics.Typeface)(mostCurrent._main._appfont.getObject()));
_labtitle.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
mostCurrent._changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,_labtitle,(int) (15));
_labtitle.setTextColor(Colors.White);
// With the numbers above the title ends at 108dip, so the bar becomes 108 + 15 = 123dip tall; at
// density 1 on an 800px-high screen _contenttopy then becomes 123 + 16 = 139.
mostCurrent._pan_bala.setHeight((int) (_labtitle.getTop()+_labtitle.getHeight()+Common.DipToCurrent((int) (15))));
// content starts below the top bar
_contenttopy = (float) (mostCurrent._pan_bala.getTop()+mostCurrent._pan_bala.getHeight()+Common.PerYToCurrent((float) (2),mostCurrent.activityBA));
// loading indicator
mostCurrent._ref_view.Initialize(processBA,"ref_view");
// The spinner is centred horizontally the same way as the icon and sits at the content start until
// a response handler fades it out.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ref_view.getObject()),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.DipToCurrent((int) (28))),(int) (_contenttopy),Common.DipToCurrent((int) (56)),Common.DipToCurrent((int) (56)));
mostCurrent._ref_view.setColors(new int[]{-277246});
mostCurrent._ref_view.setCircleBackgroundEnabled(Common.True);
mostCurrent._ref_view.setProgressStrokeWidth(Common.DipToCurrent((int) (2)));
mostCurrent._ref_view.setShowArrow(Common.True);
mostCurrent._ref_view.setArrowHeight(Common.DipToCurrent((int) (5)));
mostCurrent._ref_view.setArrowWidth(Common.DipToCurrent((int) (10)));
mostCurrent._ref_view.BringToFront();
// share location button, enabled once the map data arrives
mostCurrent._lab_show_phone.Initialize(mostCurrent.activityBA,"lab_show_phone");
// Anchored to the screen bottom: its top is 62dip above the bottom edge and it is 32dip tall,
// leaving 30dip below it, which matches the 60dip the map image leaves free.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lab_show_phone.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-Common.DipToCurrent((int) (62))),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.DipToCurrent((int) (32)));
mostCurrent._lab_show_phone.setText(BA.ObjectToCharSequence("اشتراک گذاری موقعیت مکانی موسسه"));
mostCurrent._lab_show_phone.setTypeface((android.graphics.Typeface)(mostCurrent._main._appfont.getObject()));
mostCurrent._lab_show_phone.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
mostCurrent._changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,mostCurrent._lab_show_phone,(int) (14));
mostCurrent._lab_show_phone.setTextColor(Colors.Black);
_bc = new ColorDrawable();
// Rounded 10dip corners with a 1dip dark grey border over the same light grey as the activity
// background.
_bc.Initialize2(Colors.RGB((int) (248),(int) (248),(int) (248)),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (1)),Colors.DarkGray);
mostCurrent._lab_show_phone.setBackground((android.graphics.drawable.Drawable)(_bc.getObject()));
// Disabled here so that a click before _latlong_asli has been set cannot reach the share handler.
mostCurrent._lab_show_phone.setEnabled(Common.False);
// The builder holds the base URL, and the two request paths from _process_globals are resolved
// against it.
mostCurrent._builder_add.Initialize(processBA).baseUrl("https://api.example/").WithManager();
mostCurrent._retrofit.Initialize(processBA,mostCurrent._builder_add);
// The manager is kept so that the back key handler can cancel pending requests.
mostCurrent._manager_add = mostCurrent._retrofit.getUtils().GetRetrofitManager(mostCurrent._retrofit);
// Only the address request is sent here; the map request is chained from the address success
// handler, so the two never run at the same time.
_send_dar_adress();
return "";
}
/**
 * Handles the back key by going to the menu screen and closing this one; returning true tells
 * HandleKeyDelayed the key was handled, so it does not finish the activity a second time.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
Common.StartActivity(processBA,(Object)(mostCurrent._menu.getObject()));
mostCurrent._activity.Finish();
// Pending requests from this manager are cancelled as the screen closes.
mostCurrent._manager_add.CancelAll(processBA);
return Common.True;
 };
return Common.False;
}
/**
 * Receives failures of the address request, matched by the Amir_adress event name; hides the
 * spinner over 1000 ms, logs the message and code, and shows the connection error toast.
 */
public static String  _amir_adress_onerror(String _message,int _errorcode) throws Exception{
mostCurrent._ref_view.SetVisibleAnimated((int) (1000),Common.False);
Common.LogImpl("",_message,0);
Common.LogImpl("",BA.NumberToString(_errorcode),0);
mostCurrent._toastshow._showtoastbottom(mostCurrent.activityBA,"خطا در اتصال به سرور.",Common.False);
return "";
}
/**
 * Parses the address response: a JSON object with a success flag and a Book list of objects that
 * each carry an adress field.
 */
public static String  _amir_adress_onnext(Amir_ResponseBody _listresult) throws Exception{
JSONParser _json = null;
Map _map1 = null;
List _list1 = null;
Map _map2 = null;
try {
_json = new JSONParser();
// Any parse or cast failure from here on is caught below, which hides the spinner and shows the
// same toast as a network error.
_json.Initialize(_listresult.getString());
_map1 = new Map();
_map1 = _json.NextObject();
_list1 = new List();
_list1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_map1.Get((Object)("Book"))));
// The flag is compared as text with the string form of true, so both a JSON boolean true and the
// string "true" pass; any other value leaves the screen as it is and no map request is sent.
if (BA.ObjectToString(_map1.Get((Object)("Suceess"))).equals(BA.ObjectToString(Common.True))) { 
_map2 = new Map();
final int _size = _list1.getSize();
for (int _index = 0; _index < _size; _index++) {
_map2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_list1.Get(_index)));
// Each entry adds its own label, and _showaddresslabel moves _contenttopy down by 70dip each time,
// so two addresses push the map 140dip lower.
_showaddresslabel(BA.ObjectToString(_map2.Get((Object)("adress"))));
}
// Sent only after every address label is placed, so the map image is laid out below the last
// label.
_send_dar_map();
 };
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
			Common.LogImpl("",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
mostCurrent._ref_view.SetVisibleAnimated((int) (1000),Common.False);
mostCurrent._toastshow._showtoastbottom(mostCurrent.activityBA,"خطا در اتصال به سرور.",Common.False);};
return "";
}
public static String  _amir_map_onerror(String _message,int _errorcode) throws Exception{
mostCurrent._ref_view.SetVisibleAnimated((int) (1000),Common.False);
Common.LogImpl("",_message,0);
Common.LogImpl("",BA.NumberToString(_errorcode),0);
mostCurrent._toastshow._showtoastbottom(mostCurrent.activityBA,"خطا در اتصال به سرور.",Common.False);
return "";
}
/**
 * Handles the map response, matched by the Amir_map event name; the JSON has the same shape as the
 * address response but each entry carries image and latlong fields.
 */
public static String  _amir_map_onnext(Amir_ResponseBody _listresult) throws Exception{
JSONParser _json = null;
Map _map1 = null;
List _list1 = null;
Map _map2 = null;
String _url = "";
String _latlong = "";
// Hidden before parsing, so the spinner goes away whether the content loads or the parse fails.
mostCurrent._ref_view.SetVisibleAnimated((int) (1000),Common.False);
try {
_json = new JSONParser();
_json.Initialize(_listresult.getString());
_map1 = new Map();
_map1 = _json.NextObject();
_list1 = new List();
_list1 = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_map1.Get((Object)("Book"))));
// Same text comparison of the success flag as in the address handler; on any other value no image
// is shown and sharing stays disabled.
if (BA.ObjectToString(_map1.Get((Object)("Suceess"))).equals(BA.ObjectToString(Common.True))) { 
_map2 = new Map();
final int _size = _list1.getSize();
_url = "";
_latlong = "";
// the last entry wins
for (int _index = 0; _index < _size; _index++) {
_map2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_list1.Get(_index)));
_url = BA.ObjectToString(_map2.Get((Object)("image")));
_latlong = BA.ObjectToString(_map2.Get((Object)("latlong")));
}
_showmapimage(_url);
// Stored only on success, so _latlong_asli is still empty while the share button is disabled.
_latlong_asli = _latlong;
// Enabled only after _latlong_asli is set, which is the precondition of _lab_show_phone_click.
mostCurrent._lab_show_phone.setEnabled(Common.True);
 };
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
			Common.LogImpl("",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
mostCurrent._toastshow._showtoastbottom(mostCurrent.activityBA,"خطا در اتصال به سرور.",Common.False);};
return "";
}
/**
 * Recreates the view and request wrappers for each new instance; afterFirstLayout calls it through
 * the globals event before activity_create.
 */
public static String  _globals() throws Exception{
mostCurrent._lab_toz = new LabelWrapper();
mostCurrent._error_war = new com.garbelio.zaban_targhi.error_war();
mostCurrent._mapimageview = new ZoomageViewWrapper();
mostCurrent._lab_profile = new LabelWrapper();
mostCurrent._pan_bala = new PanelWrapper();
mostCurrent._lb_onvan = new LabelWrapper();
mostCurrent._ref_view = new MaterialCircleProgressWrapper();
// Reset so the layout cursor for this instance starts at zero, before _activity_create moves it
// below the top bar.
_contenttopy = 0f;
mostCurrent._lab_show_phone = new LabelWrapper();
mostCurrent._retrofit = new Retrofit();
mostCurrent._manager_add = new Amir_RetrofitManager();
mostCurrent._builder_add = new Builder();
// Cleared so the coordinates of an earlier instance are not reused before the map response
// arrives.
_latlong_asli = "";
return "";
}
/**
 * Profile icon click: opens the menu screen and finishes this one, without cancelling requests as
 * the back key does.
 */
public static String  _lab_profile_click() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._menu.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * Shares the stored coordinates as plain text through a system chooser, as a map link built from
 * the two comma-separated parts.
 */
public static String  _lab_show_phone_click() throws Exception{
String _message = "";
String[] _latlong = null;
IntentWrapper _share = null;
_message = "";
_latlong = new String[(int) (0)];
Arrays.fill(_latlong,"");
// Splits on a comma, so "a,b" gives ["a","b"]; the next line reads parts 0 and 1, which the
// disabled-until-loaded button relies on.
_latlong = Regex.Split(",",_latlong_asli);
_message = "https://maps.google.com/maps?q="+_latlong[(int) (0)]+","+_latlong[(int) (1)]+"";
_share = new IntentWrapper();
_share.Initialize("android.intent.action.SEND","");
_share.SetType("text/plain");
_share.PutExtra("android.intent.extra.TEXT",(Object)(_message));
// Wraps the SEND intent in a chooser with the given title, so the user picks the target app each
// time.
_share.WrapAsIntentChooser("به اشتراک گذاری ...");
Common.StartActivity(processBA,(Object)(_share.getObject()));
return "";
}
/**
 * Adds a bordered, zoomable image view that fills the space between _contenttopy and the share
 * button and loads the image URL into it.
 */
public static String  _showmapimage(String _url) throws Exception{
LabelWrapper _back_m = null;
ColorDrawable _bc = null;
AdvanceTransform _tra = null;
Picasso _picasso = null;
// border behind the map image
_back_m = new LabelWrapper();
_back_m.Initialize(mostCurrent.activityBA,"");
// The border label is 1dip larger than the image on every side: 1dip further left and up, and 2dip
// wider and taller.
mostCurrent._activity.AddView((android.view.View)(_back_m.getObject()),(int) (Common.PerXToCurrent((float) (2),mostCurrent.activityBA)-Common.DipToCurrent((int) (1))),(int) (_contenttopy+Common.PerYToCurrent((float) (1),mostCurrent.activityBA)-Common.DipToCurrent((int) (1))),Common.PerXToCurrent((float) (96),mostCurrent.activityBA)+Common.DipToCurrent((int) (2)),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(_contenttopy+Common.PerYToCurrent((float) (2),mostCurrent.activityBA))-Common.DipToCurrent((int) (60))+Common.DipToCurrent((int) (2))));
_bc = new ColorDrawable();
_bc.Initialize2(Colors.Transparent,Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (1)),Colors.DarkGray);
_back_m.setBackground((android.graphics.drawable.Drawable)(_bc.getObject()));
mostCurrent._mapimageview.Initialize(processBA,"");
// Top is _contenttopy plus 1% of the height; height is the screen height minus (_contenttopy + 2%)
// minus 60dip. At density 1, 800px tall and _contenttopy 200, the top is 208 and the height 800 -
// 216 - 60 = 524, ending at 732 above the share button at 738.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._mapimageview.getObject()),(int) (Common.PerXToCurrent((float) (2),mostCurrent.activityBA)),(int) (_contenttopy+Common.PerYToCurrent((float) (1),mostCurrent.activityBA)),Common.PerXToCurrent((float) (96),mostCurrent.activityBA),(int) (Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-(_contenttopy+Common.PerYToCurrent((float) (2),mostCurrent.activityBA))-Common.DipToCurrent((int) (60))));
_picasso = new Picasso();
_tra = new AdvanceTransform();
_picasso.Initialize(processBA);
// Loading is asynchronous; Picasso fetches the URL, applies the corner transform with a 10dip
// value and sets the result into the view when it arrives.
_picasso.LoadUrl(_url).Transform(_tra.Transform((int) (0),Common.DipToCurrent((int) (10)))).IntoImageView((android.widget.ImageView)(mostCurrent._mapimageview.getObject()));
mostCurrent._mapimageview.setZoomable(Common.True);
mostCurrent._mapimageview.setDoubleTapToZoom(Common.True);
mostCurrent._mapimageview.setAutoCenter(Common.True);
mostCurrent._mapimageview.setEnabled(Common.True);
// Zoom, double tap zoom, panning and bound limits are set after the load request, before the image
// has arrived.
mostCurrent._mapimageview.setRestrictBounds(Common.True);
mostCurrent._mapimageview.setTranslatable(Common.True);
return "";
}
/**
 * Runs once per process to fill the two request paths used by _send_dar_adress and _send_dar_map.
 */
public static String  _process_globals() throws Exception{
_url_adress = main.decodeString(new byte[] {},422057);
_url_map = main.decodeString(new byte[] {},189502);
return "";
}
/**
 * Sends a GET to the address path with one query parameter; the reply goes to the _amir_adress_
 * handlers through the event name.
 */
public static String  _send_dar_adress() throws Exception{
Map _params1 = null;
_params1 = new Map();
_params1.Initialize();
_params1.Put((Object)(""),(Object)(1));
// The event name passed to Get matches the prefix of _amir_adress_onnext and _amir_adress_onerror.
mostCurrent._retrofit.Get("Amir_adress",_url_adress,(java.util.Map)(_params1.getObject()));
return "";
}
public static String  _send_dar_map() throws Exception{
Map _params1 = null;
_params1 = new Map();
_params1.Initialize();
_params1.Put((Object)(""),(Object)(1));
mostCurrent._retrofit.Get("Amir_map",_url_map,(java.util.Map)(_params1.getObject()));
return "";
}
/**
 * Places one 60dip address label at the current _contenttopy and moves the cursor below it.
 */
public static String  _showaddresslabel(String _adress_txt) throws Exception{
ColorDrawable _bc = null;
// The same _lab_toz field is initialized again for each address, so after several calls it refers
// only to the last label, while the earlier ones stay in the activity.
mostCurrent._lab_toz.Initialize(mostCurrent.activityBA,"");
// Top is _contenttopy + 5dip; with the 60dip height and the 5dip gap added below, each call moves
// the cursor down by 70dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lab_toz.getObject()),(int) (Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),(int) (_contenttopy+Common.DipToCurrent((int) (5))),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.DipToCurrent((int) (60)));
mostCurrent._lab_toz.setText(BA.ObjectToCharSequence(_adress_txt));
mostCurrent._lab_toz.setTypeface((android.graphics.Typeface)(mostCurrent._main._appfont.getObject()));
mostCurrent._lab_toz.setTextColor(Colors.Black);
mostCurrent._lab_toz.setGravity(Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL));
mostCurrent._changefontbylabelsize._setlabelfontsize(mostCurrent.activityBA,mostCurrent._lab_toz,(int) (14));
_bc = new ColorDrawable();
_bc.Initialize2(Colors.RGB((int) (248),(int) (248),(int) (248)),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (1)),Colors.DarkGray);
mostCurrent._lab_toz.setBackground((android.graphics.drawable.Drawable)(_bc.getObject()));
// 10dip padding on the right only, matching the right gravity so the text does not touch the
// rounded border.
mostCurrent._lab_toz.setPadding(new int[]{Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (0))});
// next content goes below this label
_contenttopy = (float) (mostCurrent._lab_toz.getTop()+mostCurrent._lab_toz.getHeight()+Common.DipToCurrent((int) (5)));
return "";
}
/**
 * Pause and resume handlers are empty, so nothing is saved or reloaded when the screen is left or
 * shown again.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}

/**
 * Runs the process globals initializer of the main module through reflection; any failure becomes
 * an unchecked exception that stops the creation of this screen.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Raises the globals event on processBA, which runs _globals for this instance.
 */
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
/**
 * Key up first offers the event to hooks, then to an activity_keyup handler if one exists; a null
 * or true result consumes the key, otherwise the default handling runs.
 */
@Override
public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
        return true;
    if (onKeyUpSubExist == null)
        onKeyUpSubExist = processBA.subExists("activity_keyup");
    if (onKeyUpSubExist) {
        Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
        if (res == null || res == true)
            return true;
    }
    return super.onKeyUp(keyCode, event);
}
/**
 * Key down offers the event to hooks first; when an activity_keypress handler exists, back on API
 * 18 and above is posted to the handler and consumed at once, and other keys are dispatched
 * directly.
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
        return true;
    if (onKeySubExist == null)
        onKeySubExist = processBA.subExists("activity_keypress");
    if (onKeySubExist) {
        if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
            HandleKeyDelayed hk = new HandleKeyDelayed();
            hk.kc = keyCode;
            BA.handler.post(hk);
            return true;
        }
        else {
            boolean res = new HandleKeyDelayed().runDirectly(keyCode);
            if (res)
                return true;
        }
    }
    return super.onKeyDown(keyCode, event);
}
/**
 * Carries a key code so dispatch can run either later on the handler or at once through
 * runDirectly.
 */
private class HandleKeyDelayed implements Runnable {
    int kc;
    public void run() {
        runDirectly(kc);
    }
    /**
     * Raises activity_keypress; a null or true result counts as handled, and an unhandled back key
     * finishes the activity so back still closes the screen.
     */
    public boolean runDirectly(int keyCode) {
        Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
        if (res == null || res == true) {
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }
}

/**
 * Forwards each permission with a flag that is true when its result equals PERMISSION_GRANTED (0),
 * raising one activity_permissionresult event per entry.
 */
@Override
public void onRequestPermissionsResult(int requestCode,
    String[] permissions, int[] grantResults) {
for (int i = 0;i < permissions.length;i++) {
    Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
    processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            }
 }
/**
 * Passes results to processBA first, then lets hooks see the request and result codes.
 */
@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
	processBA.onActivityResult(requestCode, resultCode, data);
    processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}
    
    /**
     * Returns this class so other screens can open it with StartActivity, as this screen does with
     * the menu module.
     */
    public static Class<?> getObject() {
		return adress_map.class;
	}
    /**
     * Stores the new intent so later getIntent calls see it, then notifies hooks.
     */
    @Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with whether the activity is finishing, then marks the process paused
     * and clears mostCurrent unless dontPause is set.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        // Skips the pause work when a newer instance has already become mostCurrent.
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (adress_map) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (adress_map) Pause event (activity is not paused). **");
        // mostCurrent is still this instance here, since the checks above return early otherwise.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Kept only when not finishing, so a later onCreate can finish this instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Drops the weak handle so no later onCreate tries to finish a destroyed instance.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this instance current and posts activity_resume, except during the first creation when
     * afterFirstLayout raises it instead.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // The ResumeMessage is posted only when activityBA exists, so resume never runs before
        // create.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Delays the resume event to the handler and holds the activity weakly so a queued message
     * does not keep a closed screen alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		/**
		 * Raises activity_resume only if the same instance is still mostCurrent when the message
		 * runs.
		 */
		public void run() {
            adress_map mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (adress_map) Resume **");
            // Checked again after logging so a change of the current instance in between does not
            // raise resume for the wrong screen.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	   /**
	    * Start and stop only notify hooks; no event handler is raised for them.
	    */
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
     * Raises activity_windowfocuschanged only when a handler with that name exists.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a menu item click into an event named after the item, with a _click suffix.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Builds the options menu from menuItems, enabling the action bar home button through
     * reflection when a home click handler exists; without items it returns false so no menu is
     * shown.
     */
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                // Reflection failures are printed and ignored, so a missing action bar does not
                // stop menu creation.
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
			    mi.setIcon(bmi.drawable);
            // Items marked addToBar are shown in the action bar, set through reflection from API
            // 11.
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased with the framework culture so they match the lowercase
			// handler names.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 /**
  * One fixed item id raises activity_actionbarhomeclick; every other item goes to the default
  * handling.
  */
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * Only notifies hooks and always returns true so the menu is shown.
 */
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * Creates processBA once per process, finishes a leftover earlier instance, applies no-title and
  * fullscreen window settings, then waits for layout before raising any create event.
  */
 @Override
 public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The device density is stored only on the first creation, together with processBA.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.garbelio.zaban_targhi", "com.garbelio.zaban_targhi.adress_map");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (adress_map).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Cleared so nothing uses a BA from an earlier instance before afterFirstLayout sets the
        // new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
    }
	/**
	 * Collects items added before the menu is built; onCreateOptionsMenu reads them.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then fixes its size and runs
	 * afterFirstLayout.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Width 0 means the first layout pass has not happened yet, so percent-based sizes
			// would come out as zero.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout parameters to the measured size so later changes do not resize the
			// root layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the activity-level BA and wrapper, runs the process and per-instance globals, then
	 * raises activity_create and activity_resume in that order.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// Bound to this instance and its layout; static code reaches it as mostCurrent.activityBA.
		activityBA = new BA(this, layout, processBA, "com.garbelio.zaban_targhi", "com.garbelio.zaban_targhi.adress_map");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so each new instance numbers its views from the start.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.garbelio.zaban_targhi.adress_map", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before instance globals, so the request paths exist before
        // _activity_create sends the first request.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (adress_map) Create, isFirst = " + isFirst + " **");
        // isFirst is cleared right after the event, so only the first creation in the process
        // passes true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another screen and changed mostCurrent; in that case
		// resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (adress_map) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

}
