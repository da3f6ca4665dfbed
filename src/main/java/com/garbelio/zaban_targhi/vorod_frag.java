/*
 * Builds and runs a sign-in form shown inside a fragment: a phone field, a password field, a
 * forgot-password link and a gradient login button with loading, success and failure animations.
 * _initialize creates the objects and starts the fragment, whose create-view event builds the
 * whole layout in _amir1_oncreateview. A tap on the login button checks the fields, and _send_dar
 * posts them with device details through the Retrofit wrapper. The reply comes back to
 * _amir_onnext or _amir_onerror, which swap the animations. _userinfolist is shared: _send_dar
 * fills it with device data, and _amir_onnext appends the user's data and writes the list to
 * internal storage.
 */
package com.garbelio.zaban_targhi;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class vorod_frag extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Filled on the first initialization and then reused by every later instance, so the method
     * table is loaded by reflection only once per class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created only once per instance, so calling _initialize again does not
        // replace it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.zaban_targhi.vorod_frag");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is called by reflection. Otherwise it is raised as an
        // event. Either way, every field below is given a fresh object before _initialize goes on.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.garbelio.zaban_targhi.vorod_frag.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public com.sylavio.fragments.Amir_Fragment _fragment = null;
/**
 * Full URL that _send_dar posts to. The host part is repeated as the Retrofit base URL in
 * _amir1_oncreateview.
 */
public String _signinurl = "";
public hossein.wrapper.b4a.SweetAlertDialogWrapper _alertdialog = null;
public anywheresoftware.b4a.agraham.reflection.Reflection _reflection = null;
public anywheresoftware.b4a.objects.IME _ime = null;
/**
 * Full-size overlay shown only while a sign-in request is in flight, so taps land on it and not on
 * the form.
 */
public anywheresoftware.b4a.objects.PanelWrapper _p_tar1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_pas = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _ed_pas = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_phone = null;
public de.amberhome.objects.appcompat.ACEditTextWrapper _ed_phone = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_sabt_taeid = null;
public anywheresoftware.b4a.objects.LabelWrapper _lab_forget = null;
/**
 * Holder panel for the login label and the three animations, which share its bounds.
 */
public anywheresoftware.b4a.objects.PanelWrapper _lab_sabt_taeid1 = null;
public ir.hitexroid.lottie.Hitex_LottieAnimationView _lottieloader = null;
public ir.hitexroid.lottie.Hitex_LottieAnimationView _lottiesuccess = null;
public ir.hitexroid.lottie.Hitex_LottieAnimationView _lottiefailure = null;
public com.garbelio.zaban_targhi.error_war _errornotifier = null;
public sylavio.retrofit.Retrofit _retrofit = null;
/**
 * Replaced in _amir1_oncreateview with the manager taken from _retrofit, and used only to cancel
 * pending requests before leaving this screen.
 */
public sylavio.retrofit.Amir_RetrofitManager _manager_add = null;
public sylavio.retrofit.Builder _builder_add = null;
/**
 * Cleared and refilled with device data by _send_dar, then extended with user data by _amir_onnext
 * before it is written to storage.
 */
public anywheresoftware.b4a.objects.collections.List _userinfolist = null;
public com.garbelio.zaban_targhi.main _mainscreen = null;
public com.garbelio.zaban_targhi.sabtnam _registerscreen = null;
public com.garbelio.zaban_targhi.forget _forgetscreen = null;
public com.garbelio.zaban_targhi.player_offline _player_offline = null;
public com.garbelio.zaban_targhi.adress_map _adress_map = null;
public com.garbelio.zaban_targhi.app_security _app_security = null;
public com.garbelio.zaban_targhi.changefontbylabelsize _fontresizer = null;
public com.garbelio.zaban_targhi.clasha _classascreen = null;
public com.garbelio.zaban_targhi.diction _dictionscreen = null;
public com.garbelio.zaban_targhi.diction_word _diction_word = null;
public com.garbelio.zaban_targhi.ertebat _contactscreen = null;
public com.garbelio.zaban_targhi.firebasemessaging _firebasemessaging = null;
public com.garbelio.zaban_targhi.func _helperfunctions = null;
public com.garbelio.zaban_targhi.kif_pool _kif_pool = null;
public com.garbelio.zaban_targhi.kif_pool_show _kif_pool_show = null;
public com.garbelio.zaban_targhi.media _mediascreen = null;
public com.garbelio.zaban_targhi.menu _menuscreen = null;
public com.garbelio.zaban_targhi.moarefi _introscreen = null;
public com.garbelio.zaban_targhi.notific _notificationscreen = null;
public com.garbelio.zaban_targhi.pakhsh _broadcastscreen = null;
public com.garbelio.zaban_targhi.profile _profilescreen = null;
public com.garbelio.zaban_targhi.savabegh _historyscreen = null;
public com.garbelio.zaban_targhi.shartasli _termsscreen = null;
public com.garbelio.zaban_targhi.starter _starterservice = null;
public com.garbelio.zaban_targhi.tanzimat _settingsscreen = null;
public com.garbelio.zaban_targhi.toastshow _toasthelper = null;
public com.garbelio.zaban_targhi.zir_magmoe _zir_magmoe = null;
public com.garbelio.zaban_targhi.zir_magmoe1 _zir_magmoe1 = null;
public String  _class_globals() throws Exception{
_fragment = new com.sylavio.fragments.Amir_Fragment();
_signinurl = "https://api.example/zaban/Sign_In.php";
_alertdialog = new hossein.wrapper.b4a.SweetAlertDialogWrapper();
_reflection = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ime = new anywheresoftware.b4a.objects.IME();
_p_tar1 = new anywheresoftware.b4a.objects.PanelWrapper();
_lab_pas = new anywheresoftware.b4a.objects.LabelWrapper();
_ed_pas = new de.amberhome.objects.appcompat.ACEditTextWrapper();
_lab_phone = new anywheresoftware.b4a.objects.LabelWrapper();
_ed_phone = new de.amberhome.objects.appcompat.ACEditTextWrapper();
_lab_sabt_taeid = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_forget = new anywheresoftware.b4a.objects.LabelWrapper();
_lab_sabt_taeid1 = new anywheresoftware.b4a.objects.PanelWrapper();
_lottieloader = new ir.hitexroid.lottie.Hitex_LottieAnimationView();
_lottiesuccess = new ir.hitexroid.lottie.Hitex_LottieAnimationView();
_lottiefailure = new ir.hitexroid.lottie.Hitex_LottieAnimationView();
_errornotifier = new com.garbelio.zaban_targhi.error_war();
_retrofit = new sylavio.retrofit.Retrofit();
_manager_add = new sylavio.retrofit.Amir_RetrofitManager();
_builder_add = new sylavio.retrofit.Builder();
_userinfolist = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Must be the first call on a new instance, because _fragment and every view wrapper only exist
 * after innerInitialize has run _class_globals.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// The "Amir1" event prefix ties the fragment's create-view event to _amir1_oncreateview, where all
// views are built.
_fragment.Initialize(ba,"Amir1","");
return "";
}
// Animates the focused field's label to the highlight color and dims the other one.
public String  _highlightlabels(anywheresoftware.b4a.objects.LabelWrapper _selected,anywheresoftware.b4a.objects.LabelWrapper _other) throws Exception{
// The first argument is the animation duration, so with 0 both colors change at once instead of
// fading.
_selected.SetTextColorAnimated((int) (0),(int) (-16039169));
_other.SetTextColorAnimated((int) (0),(int) (-8617162));
// Any focus move also restores the login button after a failed attempt, since _amir_onerror leaves
// it hidden.
_reset_animations();
return "";
}
// Hides any login result animation and shows the login button again.
public String  _reset_animations() throws Exception{
// Each check asks IsInitialized first, so a call made before _amir1_oncreateview has built the
// views changes nothing.
if (_lottieloader.IsInitialized() && _lottieloader.getVisible()) { 
_lottieloader.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// The login label is the only view made visible again here. The loader, success and failure
// animations are all hidden.
if (_lab_sabt_taeid.IsInitialized() && !_lab_sabt_taeid.getVisible()) { 
_lab_sabt_taeid.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
if (_lottiesuccess.IsInitialized() && _lottiesuccess.getVisible()) { 
_lottiesuccess.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (_lottiefailure.IsInitialized() && _lottiefailure.getVisible()) { 
_lottiefailure.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public String  _ed_mail_textchanged(String _old,String _new) throws Exception{
_reset_animations();
return "";
}
public String  _ed_name_textchanged(String _old,String _new) throws Exception{
_reset_animations();
return "";
}
public String  _ed_pas_focuschanged(boolean _hasfocus) throws Exception{
_highlightlabels(_lab_pas,_lab_phone);
return "";
}
/**
 * A password edit after a failed attempt hides the failure animation and brings the login button
 * back.
 */
public String  _ed_pas_textchanged(String _old,String _new) throws Exception{
_reset_animations();
return "";
}
public String  _ed_phone_focuschanged(boolean _hasfocus) throws Exception{
_highlightlabels(_lab_phone,_lab_pas);
return "";
}
/**
 * Same reset as the password field, so editing either field returns the form to its ready state.
 */
public String  _ed_phone_textchanged(String _old,String _new) throws Exception{
_reset_animations();
return "";
}
/**
 * Builds the form top to bottom. Most views take their top from the previous view's top plus
 * height, so these steps must keep this order.
 */
public String  _amir1_oncreateview(anywheresoftware.b4a.objects.PanelWrapper _root1) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _rootbackground = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _phonebackground = null;
anywheresoftware.b4a.objects.LabelWrapper _lbicon = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _passwordbackground = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
// Width 90%x with a left of 5%x leaves 5%x on each side, which centers the card horizontally.
_root1.setTop((int) (0));
_root1.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),ba));
_root1.setLeft(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba));
_rootbackground = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The second argument is a corner radius of 0. The bottom corners are then rounded by
// _setcornerradii just below.
_rootbackground.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (0));
_root1.setBackground((android.graphics.drawable.Drawable)(_rootbackground.getObject()));
// setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
// These values round only the two bottom corners, by 20dip each.
_setcornerradii((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_root1.getObject()))),(float) (0.0),(float) (0.0),(float) (0.0),(float) (0.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_root1.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
_root1.BringToFront();
// Initialized here, before any sign-in, because _send_dar clears and fills this list.
_userinfolist.Initialize();
_errornotifier._initialize(ba);
// The builder must be fully configured before it is passed to _retrofit.Initialize. The manager is
// then taken from that Retrofit object so CancelAll acts on the same requests.
_builder_add.Initialize(ba).baseUrl("https://api.example/").WithManager();
_retrofit.Initialize(ba,_builder_add);
_manager_add = (sylavio.retrofit.Amir_RetrofitManager)(_retrofit.getUtils().GetRetrofitManager(_retrofit));
_ime.Initialize("ime2");
_ime.AddHeightChangedEvent(ba);
_lab_phone.Initialize(ba,"");
// The phone label sits at 5%x, 1%y with a size of 78%x by 5%y. Every view below is placed relative
// to it.
_root1.AddView((android.view.View)(_lab_phone.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (78),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba));
_lab_phone.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(main._appfont.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_lab_phone.setText(BA.ObjectToCharSequence("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647"));
changefontbylabelsize._setlabelfontsize(ba,_lab_phone,(int) (15));
_lab_phone.setTextColor((int) (-8617162));
_lab_phone.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM));
_ed_phone.Initialize(ba,"ed_phone");
// The field's top is the label's bottom plus 0.5%y. A width of 80%x from a left of 5%x ends 5%x
// short of the card's 90%x width, so the field is centered in the card.
_root1.AddView((android.view.View)(_ed_phone.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),(int) (_lab_phone.getTop()+_lab_phone.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.5),ba)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba));
_ed_phone.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(main._appfont.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_ed_phone.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
changefontbylabelsize._setlabelfontsize(ba,(anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_ed_phone.getObject()))),(int) (15));
// Padding is given as left, top, right, bottom. The 3%y on the left equals the icon's width, so
// typed text starts after the icon placed over this field.
_ed_phone.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.3),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.3),ba)});
_ed_phone.setWrap(anywheresoftware.b4a.keywords.Common.False);
_ed_phone.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_ed_phone.setForceDoneButton(anywheresoftware.b4a.keywords.Common.False);
_ed_phone.setInputType((int) (2));
// The IME filter caps input at 11 characters. With the check in _lab_sabt_taeid_click requiring at
// least 11, only an exact length of 11 passes.
_ime.SetLengthFilter((android.widget.EditText)(_ed_phone.getObject()),(int) (11));
_ed_phone.setTextColor((int) (-8617162));
_ed_phone.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_phonebackground = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The corner-radius argument here is Colors.Transparent, which is 0. The 1dip border is kept, and
// all corners are then set to 10dip by func._setcornerradii.
_phonebackground.Initialize2((int) (539330303),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (-12627531));
_ed_phone.setBackground((android.graphics.drawable.Drawable)(_phonebackground.getObject()));
func._setcornerradii(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_ed_phone.getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_lbicon = new anywheresoftware.b4a.objects.LabelWrapper();
_lbicon.Initialize(ba,"");
// Icon top equals the field top plus 1%y. For example, with the label at 1%y and 5%y tall, the
// field starts at 6.5%y and the icon at 7.5%y. A 3%y icon then leaves 1%y above and below inside
// the 5%y field.
_root1.AddView((android.view.View)(_lbicon.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),(int) (_lab_phone.getTop()+_lab_phone.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.5),ba)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),ba));
_lbicon.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
// The code point is drawn with the Material Icons typeface, so it renders as an icon glyph rather
// than a letter.
_lbicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (58148))));
_lbicon.setTextColor((int) (-10520577));
_lbicon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
changefontbylabelsize._setlabelfontsize(ba,_lbicon,(int) (35));
_lab_pas.Initialize(ba,"");
// The password label starts 1%y below the phone field, using the same 5%x left and 78%x width as
// the phone label.
_root1.AddView((android.view.View)(_lab_pas.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),(int) (_ed_phone.getTop()+_ed_phone.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (78),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba));
_lab_pas.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(main._appfont.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_lab_pas.setText(BA.ObjectToCharSequence("\u06af\u0630\u0631\u0648\u0627\u0698\u0647"));
changefontbylabelsize._setlabelfontsize(ba,_lab_pas,(int) (15));
_lab_pas.setTextColor((int) (-8617162));
_lab_pas.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM));
_ed_pas.Initialize(ba,"ed_pas");
_root1.AddView((android.view.View)(_ed_pas.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),(int) (_lab_pas.getTop()+_lab_pas.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.5),ba)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba));
_ed_pas.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(main._appfont.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_ed_pas.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
changefontbylabelsize._setlabelfontsize(ba,(anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_ed_pas.getObject()))),(int) (15));
_ed_pas.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.3),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.3),ba)});
_ed_pas.setWrap(anywheresoftware.b4a.keywords.Common.False);
_ed_pas.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// Password mode masks the typed characters. The phone field does not set it.
_ed_pas.setPasswordMode(anywheresoftware.b4a.keywords.Common.True);
_ed_pas.setForceDoneButton(anywheresoftware.b4a.keywords.Common.False);
_ed_pas.setTextColor((int) (-8617162));
_ed_pas.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_passwordbackground = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_passwordbackground.Initialize2((int) (539330303),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (-12627531));
_ed_pas.setBackground((android.graphics.drawable.Drawable)(_passwordbackground.getObject()));
func._setcornerradii(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_ed_pas.getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// These run after _setlabelfontsize was called on both edit fields, so these sizes replace whatever
// that call set.
_ed_pas.setTextSize((float) (14));
_ed_phone.setTextSize((float) (14));
// A new wrapper is needed for the second icon. The first icon stays in the card because AddView
// has already attached its view.
_lbicon = new anywheresoftware.b4a.objects.LabelWrapper();
_lbicon.Initialize(ba,"");
// Placed with the same offset rule as the phone icon, so it is centered vertically inside the
// password field.
_root1.AddView((android.view.View)(_lbicon.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),(int) (_lab_pas.getTop()+_lab_pas.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),ba)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0.5),ba)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),ba));
_lbicon.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_lbicon.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (57679))));
_lbicon.setTextColor((int) (-10520577));
_lbicon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
changefontbylabelsize._setlabelfontsize(ba,_lbicon,(int) (35));
_lab_forget.Initialize(ba,"lab_forget");
// The link starts 1.5%y below the password field, a larger gap than the 1%y between the other
// rows.
_root1.AddView((android.view.View)(_lab_forget.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),ba),(int) (_ed_pas.getTop()+_ed_pas.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1.5),ba)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (78),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),ba));
_lab_forget.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(main._appfont.getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_lab_forget.setText(BA.ObjectToCharSequence("\u06af\u0630\u0631\u0648\u0627\u0698\u0647 \u062e\u0648\u062f \u0631\u0627 \u0641\u0631\u0627\u0645\u0648\u0634 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f \u061f"));
changefontbylabelsize._setlabelfontsize(ba,_lab_forget,(int) (13));
_lab_forget.setTextColor((int) (-10520577));
_lab_forget.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
func._settextcolors(ba,_lab_forget,(int) (-12361729),anywheresoftware.b4a.keywords.Common.Colors.Red);
_lab_sabt_taeid1.Initialize(ba,"lab_sabt_taeid1");
// Left is 45%x minus 16.5%x, which is 28.5%x. With a width of 33%x the center lands at 45%x, the
// middle of the 90%x card. The height is a fixed 40dip.
_root1.AddView((android.view.View)(_lab_sabt_taeid1.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (45),ba)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (16.5),ba)),(int) (_lab_forget.getTop()+_lab_forget.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (3),ba)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lottieloader.Initialize(ba,"LAV");
// This 80dip square is offset -20dip vertically, so its center sits at 20dip, the middle of the
// 40dip panel. It is also centered horizontally at (33%x - 80dip) / 2.
_lab_sabt_taeid1.AddView((android.view.View)(_lottieloader.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))*2)/(double)2),(int) ((-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))*2,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))*2);
_lottieloader.SetAnimation(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"data.json");
_lottieloader.SetLoop(anywheresoftware.b4a.keywords.Common.True);
// The loader loops from creation, so showing it later only needs a visibility change, with no
// restart.
_lottieloader.PlayAnimation();
_lottiesuccess.Initialize(ba,"LAV2");
// Same geometry as the loader. Its single non-looping run starts here while it is still hidden.
_lab_sabt_taeid1.AddView((android.view.View)(_lottiesuccess.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))*2)/(double)2),(int) ((-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))*2,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))*2);
_lottiesuccess.SetAnimation(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"data1.json");
_lottiesuccess.SetLoop(anywheresoftware.b4a.keywords.Common.False);
_lottiesuccess.PlayAnimation();
_lottiefailure.Initialize(ba,"LAV3");
// The failure animation is a 40dip square that fills the panel's height and is centered
// horizontally. It does not loop, so each error calls PlayAnimation again.
_lab_sabt_taeid1.AddView((android.view.View)(_lottiefailure.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)))/(double)2),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lottiefailure.SetAnimation(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"data2.json");
_lottiefailure.SetLoop(anywheresoftware.b4a.keywords.Common.False);
_lab_sabt_taeid.Initialize(ba,"lab_sabt_taeid");
// The login label covers the whole panel, so it hides the animations underneath while it is
// visible.
_lab_sabt_taeid1.AddView((android.view.View)(_lab_sabt_taeid.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),ba),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lab_sabt_taeid.setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
_lab_sabt_taeid.setText(BA.ObjectToCharSequence("\u0648\u0631\u0648\u062f"));
changefontbylabelsize._setlabelfontsize(ba,_lab_sabt_taeid,(int) (18));
_lab_sabt_taeid.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lab_sabt_taeid.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),new int[]{(int) (-225502),(int) (-88794)});
// A radius of 600dip is far larger than the 40dip height, which rounds both ends of the button
// fully.
_gd.setCornerRadius((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (600))));
_lab_sabt_taeid.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
new de.amberhome.objects.appcompat.AppCompatBase().SetClickEffect(ba,_lab_sabt_taeid.getObject(),anywheresoftware.b4a.keywords.Common.True);
// The same gradient is also set on the holder panel, so the button shape stays on screen while the
// label is hidden and an animation shows.
_lab_sabt_taeid1.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
// Starting state: only the login label is shown. The same state is restored later by
// _reset_animations.
_lottieloader.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lottiesuccess.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lottiefailure.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lab_sabt_taeid.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lab_sabt_taeid.BringToFront();
// The card's height is set only after all children are placed: the button panel's bottom plus 2%y.
_root1.setHeight((int) (_lab_sabt_taeid1.getTop()+_lab_sabt_taeid1.getHeight()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),ba)));
_p_tar1.Initialize(ba,"p_tar1");
// Added last so it is drawn above every other child. It reads the card height just set above, so
// it covers the whole form.
_root1.AddView((android.view.View)(_p_tar1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_root1.getHeight());
_p_tar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Runs when the request posted with the "Amir" prefix fails, or its reply cannot be read. The login
 * button stays hidden until a field edit or focus change calls _reset_animations.
 */
public String  _amir_onerror(String _errormessage,int _code) throws Exception{
// Both the message and the numeric code are logged. The code is 0 when this is called from the
// catch in _amir_onnext.
anywheresoftware.b4a.keywords.Common.LogImpl("34718593",_errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("34718594",BA.NumberToString(_code),0);
_errornotifier._showerror("\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a");
// Swaps the loader for the failure animation and removes the overlay, so the form takes taps again
// while the button stays hidden.
_lottieloader.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lottiefailure.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lottiefailure.PlayAnimation();
_p_tar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Reads the sign-in reply as a JSON object. A "true" value under "Suceess" counts as success, and
 * any other value as rejected credentials. Any exception is routed to _amir_onerror.
 */
public String  _amir_onnext(sylavio.retrofit.Amir_ResponseBody _value) throws Exception{
String _response = "";
String _success = "";
String _constumerkey = "";
String _constumerstate = "";
String _constumername = "";
String _constumerphone = "";
String _constumeremail = "";
String _constumernumbermoaref = "";
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
try {
_response = _value.getString();
anywheresoftware.b4a.keywords.Common.LogImpl("34653060",_value.getString(),0);
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_response);
_map1 = new anywheresoftware.b4a.objects.collections.Map();
// NextObject expects a JSON object at the top level. A reply that is not one throws, and the catch
// below handles it.
_map1 = _parser.NextObject();
// The key is looked up exactly as spelled here, so the reply must use this same spelling.
_success = BA.ObjectToString(_map1.Get((Object)("Suceess")));
_constumerkey = BA.ObjectToString(_map1.Get((Object)("Id")));
_constumerstate = BA.ObjectToString(_map1.Get((Object)("State")));
_constumername = BA.ObjectToString(_map1.Get((Object)("Name")));
_constumerphone = BA.ObjectToString(_map1.Get((Object)("Number")));
_constumeremail = BA.ObjectToString(_map1.Get((Object)("Email")));
_constumernumbermoaref = BA.ObjectToString(_map1.Get((Object)("Number_moaref")));
anywheresoftware.b4a.keywords.Common.LogImpl("34653074",_constumerkey,0);
// Only the exact text "true" counts as success. For example "True" or "1" takes the else branch.
if ((_success.equals("true")==anywheresoftware.b4a.keywords.Common.True)) { 
// These six entries follow the four device entries added by _send_dar. The saved list therefore
// holds ten items: product, manufacturer, device id, SDK version, then Id, Number_moaref, State,
// Name, Number and Email.
_userinfolist.Add((Object)(_constumerkey));
_userinfolist.Add((Object)(_constumernumbermoaref));
_userinfolist.Add((Object)(_constumerstate));
_userinfolist.Add((Object)(_constumername));
_userinfolist.Add((Object)(_constumerphone));
_userinfolist.Add((Object)(_constumeremail));
anywheresoftware.b4a.keywords.Common.LogImpl("34653087",BA.ObjectToString(_userinfolist),0);
// The success animation is made visible here but not replayed, unlike the failure animation.
_lottiesuccess.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lottieloader.setVisible(anywheresoftware.b4a.keywords.Common.False);
_p_tar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The server's Name value is put in front of the fixed welcome text. The dialog's confirm button
// leads on through _pp_confirmclick.
_showwelcomedialog(_constumername+" \u062c\u0627\u0646 \u0648\u0631\u0648\u062f \u0645\u062c\u062f\u062f \u0634\u0645\u0627 \u0631\u0627 \u062e\u0648\u0634\u0627\u0645\u062f \u0645\u06cc\u06af\u0648\u06cc\u06cc\u0645 ");
// Persist the signed-in user's details for later sessions.
anywheresoftware.b4a.keywords.Common.File.WriteList(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"zabantagh_sabt.stg",_userinfolist);
 }else {
// Rejected credentials get the same animation handling as a connection error, with a different
// message.
_errornotifier._showerror("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0635\u062d\u06cc\u062d \u0646\u0645\u06cc\u0628\u0627\u0634\u062f");
_lottieloader.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lottiefailure.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lottiefailure.PlayAnimation();
_p_tar1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 } 
       catch (Exception e122) {
			// Any exception in the try lands here, including one from the file write after the
			// welcome dialog has opened. The stored exception is read back through LastException
			// for the log and the error handler.
			ba.setLastException(e122);
anywheresoftware.b4a.keywords.Common.LogImpl("34653109",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_amir_onerror(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),(int) (0));
 };
return "";
}
public String  _lab_forget_click() throws Exception{
// Pending requests on the manager are cancelled before the forget activity starts.
_manager_add.CancelAll(ba);
anywheresoftware.b4a.keywords.Common.StartActivity(ba,forget.getObject());
return "";
}
// Validates the phone number and password, then sends the sign-in request.
public String  _lab_sabt_taeid_click() throws Exception{
// The keyboard is hidden before any check, so it is gone whichever branch runs.
_ime.HideKeyboard(ba);
// Example checks: an empty field gives the first error. "09123456789" passes the length and prefix
// test. "9123456789" or a 10-digit "0912345678" falls to the final format error.
if (_ed_phone.getText().equals("")) { 
_errornotifier._showerror("\u0644\u0637\u0641\u0627 \u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
 }else if (_ed_phone.getText().length()>=11 && _ed_phone.getText().startsWith("09")) { 
// The password is checked only for being empty. Any non-empty text is sent.
if (_ed_pas.getText().equals("")) { 
_errornotifier._showerror("\u0644\u0637\u0641\u0627 \u067e\u0633\u0648\u0631\u062f \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
 }else {
// The request is sent first. The loader, the hidden button and the overlay then mark it as in
// flight until _amir_onnext or _amir_onerror changes them.
_send_dar();
_lottieloader.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lab_sabt_taeid.setVisible(anywheresoftware.b4a.keywords.Common.False);
_p_tar1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
_errornotifier._showerror("\u0641\u0631\u0645\u062a \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0628\u0631\u0627\u06cc \u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0627\u0634\u062a\u0628\u0627\u0647 \u0645\u06cc\u0628\u0627\u0634\u062f");
 };
return "";
}
public String  _p_tar1_click() throws Exception{
// Runs only while the overlay is visible, which is during a pending request. It shows a toast in
// place of letting the tap through.
toastshow._showtoastbottom(ba,"\u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0644\u0637\u0641\u0627 \u0645\u0646\u062a\u0638\u0631 \u0628\u0645\u0627\u0646\u06cc\u062f",anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Confirm handler for the welcome dialog, whose event prefix is "pp". It cancels outstanding
 * requests, opens the menu activity and closes the dialog.
 */
public String  _pp_confirmclick() throws Exception{
_manager_add.CancelAll(ba);
anywheresoftware.b4a.keywords.Common.StartActivity(ba,menu.getObject());
_alertdialog.Dismiss();
return "";
}
// Posts the credentials and device information to the sign-in endpoint.
public String  _send_dar() throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
// Clearing first keeps a repeated attempt from stacking device entries on top of those from an
// earlier one.
_userinfolist.Clear();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
// The map keys are the field names sent to the server. The phone and password are sent exactly as
// typed.
_map1.Put((Object)("Number"),(Object)(_ed_phone.getText()));
_map1.Put((Object)("Password"),(Object)(_ed_pas.getText()));
_map1.Put((Object)("DeviceModel"),(Object)(anywheresoftware.b4a.phone.Phone.getProduct()));
_map1.Put((Object)("DeviceBrand"),(Object)(anywheresoftware.b4a.phone.Phone.getManufacturer()));
_map1.Put((Object)("DeviceID"),(Object)(func._android_id(ba)));
// Only the device values go into _userinfolist here. The phone and password are not added.
_userinfolist.Add((Object)(anywheresoftware.b4a.phone.Phone.getProduct()));
_userinfolist.Add((Object)(anywheresoftware.b4a.phone.Phone.getManufacturer()));
_userinfolist.Add((Object)(func._android_id(ba)));
_map1.Put((Object)("OSVersion"),(Object)(anywheresoftware.b4a.phone.Phone.getSdkVersion()));
_userinfolist.Add((Object)(anywheresoftware.b4a.phone.Phone.getSdkVersion()));
// "Amir" is the event prefix, so the reply is delivered to _amir_onnext and a failure to
// _amir_onerror.
_retrofit.Post("Amir",_signinurl,(java.util.Map)(_map1.getObject()));
return "";
}
/**
 * Takes x/y radius pairs for the four corners and applies them to the view's current background
 * drawable by name through JavaObject.
 */
public String  _setcornerradii(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,float _topleftx,float _toplefty,float _toprightx,float _toprighty,float _bottomrightx,float _bottomrighty,float _bottomleftx,float _bottomlefty) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _view.getBackground());
// instanceof is false for a null background, so a view without one is left unchanged. Any non-null
// drawable passes the first test, so it must offer a setCornerRadii(float[]) method.
if (_view.getBackground() instanceof android.graphics.drawable.Drawable || _view.getBackground() instanceof android.graphics.drawable.GradientDrawable) { 
_jo.RunMethod("setCornerRadii",new Object[]{(Object)(new float[]{_topleftx,_toplefty,_toprightx,_toprighty,_bottomrightx,_bottomrighty,_bottomleftx,_bottomlefty})});
 };
return "";
}
/**
 * The dialog is initialized again on each call with the "pp" prefix, and it is tied to the current
 * activity obtained through Reflection.
 */
public String  _showwelcomedialog(String _message) throws Exception{
_alertdialog.Initialize(ba,"pp",(int) (2),_reflection.GetActivity(ba));
_alertdialog.TitleText("\u062e\u0648\u0634 \u0622\u0645\u062f\u06cc\u062f");
_alertdialog.ContentText(_message);
_alertdialog.ConfirmText("\u0628\u0627\u0634\u0647");
_alertdialog.Show();
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
// The sender is recorded, and then SubNotFound is always returned, so no sub is run here.
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
