// Stand-in for amberhome's MaterialDialogs B4A wrapper (outside code no registry serves), written from its callers.
package de.amberhome.materialdialogs;

import android.app.AlertDialog;

import anywheresoftware.b4a.AbsObjectWrapper;

/** A shown dialog, handed to the eventname_buttonpressed / _itemselected / _onshow / _oncancel / _ondismiss subs. */
public class MaterialDialogWrapper extends AbsObjectWrapper<AlertDialog> {
    public static final String ACTION_POSITIVE = "POSITIVE", ACTION_NEGATIVE = "NEGATIVE", ACTION_NEUTRAL = "NEUTRAL";

    public void Dismiss() { getObject().dismiss(); }

    /** No builder member the app calls adds a check box prompt, so none is ever checked. */
    public boolean getPromptCheckBoxChecked() { return false; }
}
