// The library's SweetAlert dialog wrapper, written from its callers on the served
// cn.pedant.SweetAlert.SweetAlertDialog (com.github.f0ris.sweetalert:library).
package hossein.wrapper.b4a;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;
import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Type 1 error, 2 success, 3 warning, 4 custom image. The buttons raise eventname_confirmclick and
 * eventname_cancleclick (spelt so) and leave the dialog open for the sub to Dismiss; a button whose sub is
 * missing closes the dialog, as the library does.
 */
public class SweetAlertDialogWrapper {
    private SweetAlertDialog dialog;

    public void Initialize(final BA ba, String eventName, int type, Activity activity) {
        final String event = eventName.toLowerCase(BA.cul);
        dialog = new SweetAlertDialog(activity, type);
        if (!event.isEmpty() && ba.subExists(event + "_confirmclick"))
            dialog.setConfirmClickListener(d -> ba.raiseEvent(d, event + "_confirmclick"));
        if (!event.isEmpty() && ba.subExists(event + "_cancleclick"))
            dialog.setCancelClickListener(d -> ba.raiseEvent(d, event + "_cancleclick"));
    }

    public void CustomImage(Drawable d) { dialog.setCustomImage(d); }

    public void TitleText(String t) { dialog.setTitleText(t); }

    public void ContentText(String t) { dialog.setContentText(t); }

    public void ConfirmText(String t) { dialog.setConfirmText(t); }

    public void CancelText(String t) { dialog.setCancelText(t); }

    public void Show() { dialog.show(); }

    public void Dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
