// Stand-in for the B4A runtime's B4AException (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

/** An exception handed to Application_Error. */
public class B4AException extends AbsObjectWrapper<Exception> {
}
