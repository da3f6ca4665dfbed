// Stand-in for the B4A runtime's TextViewWrapper (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;

/** The text members of every view that shows text (labels, edit texts). */
public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public String getText() { return getObject().getText().toString(); }

    public void setText(CharSequence text) { getObject().setText(text); }

    public void setTextColor(int color) { getObject().setTextColor(color); }

    /** In sp, as B4A sizes text. */
    public void setTextSize(float size) { getObject().setTextSize(size); }

    public void setTypeface(Typeface typeface) { getObject().setTypeface(typeface); }

    public void setGravity(int gravity) { getObject().setGravity(gravity); }
}
