// Stand-in for the B4A runtime's ConcreteViewWrapper (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import android.view.View;

/** A wrapper for any view. */
public class ConcreteViewWrapper extends ViewWrapper<View> {
}
