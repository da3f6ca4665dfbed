// Stand-in for ir.hitexroid.lottie's Hitex_LottieAnimationView (a B4A wrapper library no registry serves), written from its callers.
package ir.hitexroid.lottie;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

import java.io.FileInputStream;
import java.io.IOException;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

/** A Lottie animation view. */
public class Hitex_LottieAnimationView extends ViewWrapper<LottieAnimationView> {
    @Override
    protected LottieAnimationView createView(BA ba) { return new LottieAnimationView(ba.context); }

    /** Loads the animation JSON from the assets (File.DirAssets) or from a file in dir. */
    public void SetAnimation(String dir, String fileName) throws IOException {
        if (dir.equals(File.getDirAssets())) getObject().setAnimation(fileName);
        else {
            java.io.File f = new java.io.File(dir, fileName);
            getObject().setAnimation(new FileInputStream(f), f.getAbsolutePath());
        }
    }

    public void SetLoop(boolean loop) { getObject().setRepeatCount(loop ? LottieDrawable.INFINITE : 0); }

    public void PlayAnimation() { getObject().playAnimation(); }
}
