// Stand-in for the B4A runtime's LabelWrapper (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

/** A TextView. */
public class LabelWrapper extends ViewWrapper<TextView> {
    @Override
    protected TextView createView(BA ba) { return new TextView(ba.context); }

    public String getText() { return getObject().getText().toString(); }

    public void setText(CharSequence text) { getObject().setText(text); }

    public void setTextColor(int color) { getObject().setTextColor(color); }

    /** In sp, as B4A sizes text. */
    public void setTextSize(float size) { getObject().setTextSize(size); }

    public void setTypeface(Typeface typeface) { getObject().setTypeface(typeface); }

    public void setGravity(int gravity) { getObject().setGravity(gravity); }

    /** Changes the text colour to color, fading through the colours over duration ms. */
    public void SetTextColorAnimated(int duration, int color) {
        final TextView v = getObject();
        if (duration <= 0) {
            v.setTextColor(color);
            return;
        }
        ValueAnimator a = ValueAnimator.ofObject(new ArgbEvaluator(), v.getCurrentTextColor(), color);
        a.setDuration(duration);
        a.addUpdateListener(x -> v.setTextColor((Integer) x.getAnimatedValue()));
        a.start();
    }
}
