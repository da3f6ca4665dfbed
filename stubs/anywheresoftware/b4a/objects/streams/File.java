// Stand-in for the B4A runtime's File (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects.streams;

import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;

public class File {
    /** An InputStream. */
    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }
}
