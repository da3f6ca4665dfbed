// Stand-in for the B4A runtime's Msgbox (outside code no registry serves), written from its callers.
package anywheresoftware.b4a;

import anywheresoftware.b4a.keywords.Common;

/** The B4A dialogs an activity closes when it pauses; the app shows no modal Msgbox, so that is the progress dialog. */
public class Msgbox {
    /** True while dialogs are closed because the activity pauses; the activity clears it afterwards. */
    public static boolean isDismissing;

    public static void dismiss(boolean includeProgress) {
        isDismissing = true;
        if (includeProgress) Common.ProgressDialogHide();
    }
}
