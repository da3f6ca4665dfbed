package com.garbelio.zaban_targhi;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;

/** Code module: the labels' text size, scaled with the screen like the %x-sized views. */
public class changefontbylabelsize{
// _size is meant for a 360dip-wide screen; wider or narrower screens scale it by their width.
public static String  _setlabelfontsize(BA _ba,LabelWrapper _lbl,int _size) throws Exception{
_lbl.setTextSize((float) (_size*Common.PerXToCurrent((float) (100),_ba)/(double)Common.DipToCurrent((int) (360))));
return "";
}
}
