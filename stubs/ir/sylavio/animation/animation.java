// Stand-in for sylavio's view-animation B4A library (outside code no registry serves), written from its callers; it
// hands the techniques on to the served AndroidViewAnimations library (com.daimajia.androidanimations, YoYo).
package ir.sylavio.animation;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/** initialize(getAnimations().X()), duration(ms), play(view): runs the chosen technique on the view. */
public class animation {
    private Techniques technique;
    private long duration = 1000;

    /** The techniques the app picks from. */
    public static class Animations {
        public Techniques FlipInY() { return Techniques.FlipInY; }

        public Techniques FlipOutY() { return Techniques.FlipOutY; }
    }

    public Animations getAnimations() { return new Animations(); }

    public void initialize(Techniques technique) { this.technique = technique; }

    public void duration(long ms) { duration = ms; }

    public void play(View view) { YoYo.with(technique).duration(duration).playOn(view); }
}
