// Stand-in for the B4A runtime's LabelWrapper (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

/** A TextView. */
public class LabelWrapper extends TextViewWrapper<TextView> {
    @Override
    protected TextView createView(BA ba) { return new TextView(ba.context); }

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
