// Stand-in for the B4A runtime's CustomViewWrapper (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

/** Puts a custom view where the designer's base panel stood. */
public class CustomViewWrapper {
    public static void replaceBaseWithView(PanelWrapper base, View view) {
        ViewGroup b = base.getObject();
        ViewGroup parent = (ViewGroup) b.getParent();
        int i = parent.indexOfChild(b);
        parent.removeViewAt(i);
        parent.addView(view, i, b.getLayoutParams());
    }
}
