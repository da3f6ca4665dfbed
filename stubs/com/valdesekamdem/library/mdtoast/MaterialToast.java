// Stand-in for the B4A wrapper of valdesekamdem's MDToast (outside code no registry serves), written from its callers.
package com.valdesekamdem.library.mdtoast;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.widget.Toast;

import anywheresoftware.b4a.BA;

/** Initialize2 shows a real Toast at once, its text coloured by type (0 info, 1 success, 2 warning, 3 error). */
public class MaterialToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT, LENGTH_LONG = Toast.LENGTH_LONG;
    private static final int[] TYPE_COLORS = {0xFF3F51B5, 0xFF388E3C, 0xFFF57C00, 0xFFD32F2F};

    public void Initialize2(BA ba, String text, int duration, int type, Typeface typeface) {
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(TYPE_COLORS[type]), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (typeface != null) s.setSpan(new TypefaceSpan(typeface), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        Toast.makeText(ba.context, s, duration).show();
    }
}
