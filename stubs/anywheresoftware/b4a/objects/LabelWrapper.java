// Stand-in for the B4A runtime's LabelWrapper (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

import anywheresoftware.b4a.BA;

/** A TextView. */
public class LabelWrapper extends ViewWrapper<TextView> {
    @Override
    protected TextView createView(BA ba) { return new TextView(ba.context); }

    public String getText() { return getObject().getText().toString(); }

    public void setText(CharSequence text) { getObject().setText(text); }
}
