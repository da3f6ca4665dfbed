// The library's AriaProgressDialog, written from its callers on android's ProgressDialog.
package valvivik.amin.shahedi.progressdialog;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.BA;

/** A progress dialog whose button raises eventname_buttonclick(which), which being DialogInterface.BUTTON_*. */
public class AriaProgressDialog {
    /**
     * Set only by initialize, so each other method needs initialize to have run first.
     */
    private ProgressDialog dialog;
    private BA ba;
    private String event;

    public void initialize(BA ba, String eventName) {
        this.ba = ba;
        // An empty event name leaves event empty, and the button listener then raises nothing. A
        // name such as "Load" becomes "load_buttonclick".
        event = eventName.isEmpty() ? "" : eventName.toLowerCase(BA.cul) + "_buttonclick";
        // The activity is the dialog's context when the module has one; otherwise the BA's context
        // is used.
        dialog = new ProgressDialog(ba.activity != null ? ba.activity : ba.context);
    }

    public void setPositiveButton(String text) {
        // The event's sender is the wrapped ProgressDialog, not this wrapper. Because this
        // listener is set only on the positive button, which always arrives as BUTTON_POSITIVE.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, (d, which) -> {
            if (!event.isEmpty()) ba.raiseEvent(dialog, event, which);
        });
    }

    public void setTitle(String title) { dialog.setTitle(title); }

    public void STYLE_Horizontal() { dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); }

    public void setCanceledOnTouchOutside(boolean cancel) { dialog.setCanceledOnTouchOutside(cancel); }

    public void setCancelable(boolean cancelable) { dialog.setCancelable(cancelable); }

    public void setMax(int max) { dialog.setMax(max); }

    public void setIndeterminate(boolean indeterminate) { dialog.setIndeterminate(indeterminate); }

    public void setProgress(int progress) { dialog.setProgress(progress); }

    public void Show() { dialog.show(); }

    public void dismiss() { dialog.dismiss(); }
}
