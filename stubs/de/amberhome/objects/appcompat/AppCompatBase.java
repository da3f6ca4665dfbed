// Stand-in for the click-effect helper of amberhome's AppCompat B4A library (outside code no registry serves), written from its callers.
package de.amberhome.objects.appcompat;

import android.content.res.TypedArray;
import android.view.View;

import anywheresoftware.b4a.BA;

public class AppCompatBase {
    /** Puts the theme's touch ripple over the view (borderless: the unbounded ripple), keeping its background. */
    public void SetClickEffect(BA ba, Object view, boolean borderless) {
        View v = (View) view;
        TypedArray a = v.getContext().obtainStyledAttributes(new int[]{borderless
                ? android.R.attr.selectableItemBackgroundBorderless : android.R.attr.selectableItemBackground});
        v.setForeground(a.getDrawable(0));
        a.recycle();
    }
}
