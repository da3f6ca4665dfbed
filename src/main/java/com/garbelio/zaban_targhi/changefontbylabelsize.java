package com.garbelio.zaban_targhi;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;

/** Code module: the labels' text size, made to fit the label. */
public class changefontbylabelsize{
// Starts from _size and makes it smaller while the label's text does not fit the label's width and height.
public static String  _setlabelfontsize(BA _ba,LabelWrapper _lbl,int _size) throws Exception{
float _s = _size;
_lbl.setTextSize(_s);
while (_s > 1 && !_fits(_lbl)) {
_s = _s - 1;
_lbl.setTextSize(_s);
}
return "";
}
// Each word fits the label's inner width, and the text wrapped there fits its inner height; a label with no size set fits.
private static boolean _fits(LabelWrapper _lbl) {
android.widget.TextView _t = _lbl.getObject();
int _w = _lbl.getWidth() - _t.getPaddingLeft() - _t.getPaddingRight();
int _h = _lbl.getHeight() - _t.getPaddingTop() - _t.getPaddingBottom();
if (_w <= 0 || _h <= 0) return true;
CharSequence _text = _t.getText();
for (String _word : _text.toString().split("\\s+")) {
if (_t.getPaint().measureText(_word) > _w) return false;
}
return android.text.StaticLayout.Builder.obtain(_text, 0, _text.length(), _t.getPaint(), _w).build().getHeight() <= _h;
}
}
