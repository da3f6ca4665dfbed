// Stand-in for the B4A runtime's B4AApplication (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;

public class B4AApplication {
    public static String getPackageName() { return BA.applicationContext.getPackageName(); }
}
