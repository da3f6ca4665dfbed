// The library's SweetAlert dialog wrapper, missing from the first commit, written from its callers on a plain android AlertDialog.
package hossein.wrapper.b4a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import anywheresoftware.b4a.BA;

/**
 * Type 1 error, 2 success, 3 warning, 4 custom image. The buttons raise eventname_confirmclick and
 * eventname_cancleclick (spelt so) and leave the dialog open for the sub to Dismiss; a button whose sub is
 * missing closes the dialog. A blank button text hides that button.
 */
public class SweetAlertDialogWrapper {
    private BA ba;
    private String eventName;
    private AlertDialog.Builder builder;
    private int type;
    private Drawable image;
    private String confirm = "", cancel = "";
    private AlertDialog dialog;

    public void Initialize(BA ba, String eventName, int type, Activity activity) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        this.type = type;
        builder = new AlertDialog.Builder(activity);
        image = null;
        confirm = cancel = "";
    }

    public void CustomImage(Drawable d) { image = d; }

    public void TitleText(String t) { builder.setTitle(t); }

    public void ContentText(String t) { builder.setMessage(t); }

    public void ConfirmText(String t) { confirm = t; }

    public void CancelText(String t) { cancel = t; }

    public void Show() {
        if (type == 4 && image != null) builder.setIcon(image);
        else if (type == 1 || type == 3) builder.setIcon(android.R.drawable.ic_dialog_alert);
        else if (type == 2) builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton(confirm, null).setNegativeButton(cancel, null);
        dialog = builder.create();
        dialog.show();
        wire(dialog.getButton(DialogInterface.BUTTON_POSITIVE), eventName + "_confirmclick");
        wire(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), eventName + "_cancleclick");
    }

    private void wire(Button b, final String event) {
        final AlertDialog d = dialog;
        b.setOnClickListener(v -> {
            if (!eventName.isEmpty() && ba.subExists(event)) ba.raiseEvent(d, event);
            else d.dismiss();
        });
    }

    public void Dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
