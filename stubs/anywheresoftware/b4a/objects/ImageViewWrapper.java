// Stand-in for the B4A runtime's ImageViewWrapper (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import android.view.Gravity;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

/** An ImageView. */
public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    protected ImageView createView(BA ba) { return new ImageView(ba.context); }

    /** Gravity.FILL stretches the image over the view; CENTER shows it unscaled in the middle; others fit it in. */
    public void setGravity(int gravity) {
        getObject().setScaleType(gravity == Gravity.FILL ? ImageView.ScaleType.FIT_XY
                : gravity == Gravity.CENTER ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER);
    }
}
