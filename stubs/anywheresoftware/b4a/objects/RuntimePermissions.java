// Stand-in for the B4A runtime's RuntimePermissions (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    /** The app's own folder on external storage (no permission needed), with the sub-folder made when not empty. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        java.io.File dir = BA.applicationContext.getExternalFilesDir(null);
        if (!subFolder.isEmpty()) {
            dir = new java.io.File(dir, subFolder);
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
