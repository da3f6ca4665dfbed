// Stand-in for sylavio's view-animation B4A library (outside code no registry serves), written from its callers.
package ir.sylavio.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/** initialize(getAnimations().X()), duration(ms), play(view): runs the chosen property animation on the view. */
public class animation {
    private PropertyValuesHolder[] technique;
    private long duration = 1000;

    /** The techniques the app picks from. */
    public static class Animations {
        public PropertyValuesHolder[] FlipInY() {
            return new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(View.ROTATION_Y, 90f, 0f),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)};
        }

        public PropertyValuesHolder[] FlipOutY() {
            return new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(View.ROTATION_Y, 0f, 90f),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)};
        }
    }

    public Animations getAnimations() { return new Animations(); }

    public void initialize(PropertyValuesHolder[] technique) { this.technique = technique; }

    public void duration(long ms) { duration = ms; }

    public void play(View view) { ObjectAnimator.ofPropertyValuesHolder(view, technique).setDuration(duration).start(); }
}
