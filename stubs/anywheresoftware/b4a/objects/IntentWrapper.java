// Stand-in for the B4A runtime's IntentWrapper (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

/** An Intent. */
public class IntentWrapper extends AbsObjectWrapper<Intent> {
}
