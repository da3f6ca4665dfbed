// Stand-in for the B4A wrapper of valdesekamdem's MDToast (outside code no registry serves), written from its callers.
package com.valdesekamdem.library.mdtoast;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.Gravity;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

/** Initialize2 shows a real Toast at once at the place its callers name by number: 1 top, 2 centre, 3 bottom. */
public class MaterialToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT, LENGTH_LONG = Toast.LENGTH_LONG;
    private static final int[] PLACES = {Gravity.BOTTOM, Gravity.TOP, Gravity.CENTER, Gravity.BOTTOM};

    public void Initialize2(BA ba, String text, int duration, int place, Typeface typeface) {
        SpannableString s = new SpannableString(text);
        if (typeface != null) s.setSpan(new TypefaceSpan(typeface), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        Toast toast = Toast.makeText(ba.context, s, duration);
        toast.setGravity(PLACES[place] | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }
}
