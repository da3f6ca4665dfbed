// Stand-in for the B4A runtime's CSBuilder (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayDeque;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Builds styled text: a style call opens a span that covers the text appended until it is popped. */
public class CSBuilder extends AbsObjectWrapper<CharSequence> {
    private final ArrayDeque<Object[]> open = new ArrayDeque<>();

    public CSBuilder Initialize() {
        open.clear();
        setObject(new SpannableStringBuilder());
        return this;
    }

    public CSBuilder Append(CharSequence text) {
        ((SpannableStringBuilder) getObject()).append(text);
        return this;
    }

    /** Opens a span whose click raises eventName_click(tag). */
    public CSBuilder Clickable(final BA ba, String eventName, final Object tag) {
        final String event = eventName.toLowerCase(BA.cul) + "_click";
        open.push(new Object[]{new ClickableSpan() {
            @Override
            public void onClick(View widget) { ba.raiseEvent(widget, event, tag); }
        }, getObject().length()});
        return this;
    }

    /** Closes every open span at the current end of the text. */
    public CSBuilder PopAll() {
        SpannableStringBuilder sb = (SpannableStringBuilder) getObject();
        while (!open.isEmpty()) {
            Object[] s = open.pop();
            sb.setSpan(s[0], (Integer) s[1], sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /** Lets the clickable spans shown in the TextView receive clicks. */
    public void EnableClickEvents(TextView view) { view.setMovementMethod(LinkMovementMethod.getInstance()); }
}
