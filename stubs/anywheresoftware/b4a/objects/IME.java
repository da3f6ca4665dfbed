// Stand-in for the B4A runtime's IME (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

/** The soft keyboard: shows and hides it, and raises eventname_heightchanged and eventname_handleaction. */
public class IME {
    private String event;

    public void Initialize(String eventName) { event = eventName.toLowerCase(BA.cul); }

    /** Raises eventname_heightchanged(newHeight, oldHeight) when the visible height of the activity changes. */
    public void AddHeightChangedEvent(final BA ba) {
        final View content = activity(ba).findViewById(android.R.id.content);
        final int[] last = {-1};
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            content.getWindowVisibleDisplayFrame(r);
            int h = r.height();
            if (last[0] != -1 && h != last[0]) ba.raiseEvent(IME.this, event + "_heightchanged", h, last[0]);
            last[0] = h;
        });
    }

    /** Raises eventname_handleaction when the keyboard's action key is pressed in the field; True consumes the key. */
    public void AddHandleActionEvent(final EditText field, final BA ba) {
        field.setOnEditorActionListener((v, actionId, e) -> {
            Object r = ba.raiseEvent(field, event + "_handleaction");
            return r instanceof Boolean && (Boolean) r;
        });
    }

    /** Keeps the field's text to at most length characters. */
    public void SetLengthFilter(EditText field, int length) {
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void HideKeyboard(BA ba) {
        Activity a = activity(ba);
        View focus = a.getCurrentFocus();
        View v = focus != null ? focus : a.getWindow().getDecorView();
        imm(a).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public void ShowKeyboard(View view) {
        view.requestFocus();
        imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private static InputMethodManager imm(Context c) {
        return (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static Activity activity(BA ba) {
        if (ba.activity != null) return ba.activity;
        BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        if (a == null || a.activity == null) throw new IllegalStateException("No activity for the keyboard");
        return a.activity;
    }
}
