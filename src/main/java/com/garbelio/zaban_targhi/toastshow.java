/*
 * Static helpers show a MaterialToast with the given text at the bottom, top or center of the
 * screen. Each builds a new toast, chooses LENGTH_LONG or LENGTH_SHORT from the flag, and passes a
 * typeface loaded from assets; the three differ only in the integer given as the position
 * argument: 3, 1 and 2.
 */
package com.garbelio.zaban_targhi;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import com.valdesekamdem.library.mdtoast.MaterialToast;

public class toastshow{
    private static toastshow mostCurrent = new toastshow();
    public static Object getObject() {
        // There is no instance to return, so every call fails.
        throw new RuntimeException("Code module does not support this method.");
    }
    public Common __c = null;
    public main mainModule = null;
    public sabtnam sabtnam = null;
    public forget forget = null;
    public player_offline _player_offline = null;
    public adress_map _adress_map = null;
    public app_security _app_security = null;
    public changefontbylabelsize changeFontByLabelSize = null;
    public clasha clasha = null;
    public diction diction = null;
    public diction_word _diction_word = null;
    public ertebat ertebat = null;
    public firebasemessaging firebaseMessaging = null;
    public func func = null;
    public kif_pool _kif_pool = null;
    public kif_pool_show _kif_pool_show = null;
    public media media = null;
    public menu menu = null;
    public moarefi moarefi = null;
    public notific notific = null;
    public pakhsh pakhsh = null;
    public profile profile = null;
    public savabegh savabegh = null;
    public shartasli shartAsli = null;
    public starter starterModule = null;
    public tanzimat tanzimat = null;
    public zir_magmoe _zir_magmoe = null;
    public zir_magmoe1 _zir_magmoe1 = null;
public static String  _showtoastbottom(BA _ba,String _text,boolean _long) throws Exception{
MaterialToast _toast = null;
_toast = new MaterialToast();
// The flag only selects the duration; for example, _long false gives LENGTH_SHORT with position 3.
if (_long==Common.True) { 
_toast.Initialize2(_ba,_text,_toast.LENGTH_LONG,3,Common.Typeface.LoadFromAssets(""));
 }else {
_toast.Initialize2(_ba,_text,_toast.LENGTH_SHORT,3,Common.Typeface.LoadFromAssets(""));
 };
return "";
}
public static String  _showtoasttop(BA _ba,String _text,boolean _long) throws Exception{
MaterialToast _toast = null;
_toast = new MaterialToast();
if (_long==Common.True) { 
_toast.Initialize2(_ba,_text,_toast.LENGTH_LONG,1,Common.Typeface.LoadFromAssets(""));
 }else {
_toast.Initialize2(_ba,_text,_toast.LENGTH_SHORT,1,Common.Typeface.LoadFromAssets(""));
 };
return "";
}
public static String  _showtoastcenter(BA _ba,String _text,boolean _long) throws Exception{
MaterialToast _toast = null;
_toast = new MaterialToast();
if (_long==Common.True) { 
_toast.Initialize2(_ba,_text,_toast.LENGTH_LONG,2,Common.Typeface.LoadFromAssets(""));
 }else {
_toast.Initialize2(_ba,_text,_toast.LENGTH_SHORT,2,Common.Typeface.LoadFromAssets(""));
 };
return "";
}
/**
 * Nothing is initialized, so calls here do nothing.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
