// Stand-in for the B4A runtime's AnimationWrapper (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** An android.view.animation.Animation; raises eventname_animationend when the module has that sub. */
public class AnimationWrapper extends AbsObjectWrapper<Animation> {
    /** Moves the view from (fromDX, fromDY) to (toDX, toDY), in pixels relative to its place. */
    public void InitializeTranslate(final BA ba, String eventName, float fromDX, float fromDY, float toDX, float toDY) {
        final Animation a = new TranslateAnimation(fromDX, toDX, fromDY, toDY);
        final String event = eventName.toLowerCase(BA.cul) + "_animationend";
        if (ba.subExists(event)) a.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) { }

            public void onAnimationEnd(Animation animation) { ba.raiseEventFromUI(AnimationWrapper.this, event); }

            public void onAnimationRepeat(Animation animation) { }
        });
        setObject(a);
    }

    public void setDuration(long duration) { getObject().setDuration(duration); }

    public void Start(View view) { view.startAnimation(getObject()); }
}
