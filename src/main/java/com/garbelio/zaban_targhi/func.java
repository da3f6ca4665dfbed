package com.garbelio.zaban_targhi;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

/** Code module of helpers the forms use. */
public class func{
public static String  _android_id(BA _ba) throws Exception{
return android.provider.Settings.Secure.getString(_ba.context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
}
// x/y radius pairs: top-left, top-right, bottom-right, bottom-left; a view without a GradientDrawable background is left as is.
public static String  _setcornerradii(BA _ba,ConcreteViewWrapper _view,float _topleftx,float _toplefty,float _toprightx,float _toprighty,float _bottomrightx,float _bottomrighty,float _bottomleftx,float _bottomlefty) throws Exception{
if (_view.getBackground() instanceof android.graphics.drawable.GradientDrawable) { 
((android.graphics.drawable.GradientDrawable) _view.getBackground()).setCornerRadii(new float[]{_topleftx,_toplefty,_toprightx,_toprighty,_bottomrightx,_bottomrighty,_bottomleftx,_bottomlefty});
 };
return "";
}
// the text colour, and another while the label is pressed
public static String  _settextcolors(BA _ba,LabelWrapper _lbl,int _color,int _pressedcolor) throws Exception{
((android.widget.TextView) _lbl.getObject()).setTextColor(new android.content.res.ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed},new int[]{}},new int[]{_pressedcolor,_color}));
return "";
}
}
