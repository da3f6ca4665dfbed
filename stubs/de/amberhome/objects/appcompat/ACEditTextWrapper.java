// Stand-in for amberhome's AppCompat EditText wrapper (outside code no registry serves), written from its callers.
package de.amberhome.objects.appcompat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.TextViewWrapper;

/** An EditText; raises eventname_textchanged(old, new) when the text differs, and eventname_focuschanged(hasFocus). */
public class ACEditTextWrapper extends TextViewWrapper<EditText> {
    @Override
    protected EditText createView(BA ba) { return new EditText(ba.context); }

    @Override
    protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        if (eventName.isEmpty()) return;
        final EditText e = getObject();
        e.addTextChangedListener(new TextWatcher() {
            private String old = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { old = s.toString(); }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                if (!old.equals(s.toString())) ba.raiseEvent(e, eventName + "_textchanged", old, s.toString());
            }
        });
        e.setOnFocusChangeListener((v, hasFocus) -> ba.raiseEvent(e, eventName + "_focuschanged", hasFocus));
    }

    public void setHint(String hint) { getObject().setHint(hint); }

    public void setHintColor(int color) { getObject().setHintTextColor(color); }

    /** Without wrap a long line scrolls sideways. */
    public void setWrap(boolean wrap) { getObject().setHorizontallyScrolling(!wrap); }

    public void setSingleLine(boolean single) { getObject().setSingleLine(single); }

    public void setForceDoneButton(boolean force) {
        getObject().setImeOptions(force ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_UNSPECIFIED);
    }

    public void setInputType(int type) { getObject().setInputType(type); }

    /** Hides the typed characters (dots); set after SingleLine, which replaces the text's transformation. */
    public void setPasswordMode(boolean on) {
        getObject().setTransformationMethod(on ? android.text.method.PasswordTransformationMethod.getInstance() : null);
    }
}
