// Stand-in for the B4A runtime's B4XViewWrapper and XUI (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/** Any view, handled the same whatever its kind. */
public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private ConcreteViewWrapper view() {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject((View) getObject());
        return w;
    }

    /** Moves and sizes the view; the change is animated over duration ms when the view is on screen. */
    public void SetLayoutAnimated(int duration, final int left, final int top, final int width, final int height) {
        final ConcreteViewWrapper v = view();
        if (duration <= 0 || !v.getObject().isAttachedToWindow()) {
            v.setLeft(left);
            v.setTop(top);
            v.setWidth(width);
            v.setHeight(height);
            return;
        }
        final int l0 = v.getLeft(), t0 = v.getTop(), w0 = v.getWidth(), h0 = v.getHeight();
        android.animation.ValueAnimator a = android.animation.ValueAnimator.ofFloat(0, 1);
        a.setDuration(duration);
        a.addUpdateListener(x -> {
            float f = (Float) x.getAnimatedValue();
            v.setLeft(Math.round(l0 + (left - l0) * f));
            v.setTop(Math.round(t0 + (top - t0) * f));
            v.setWidth(Math.round(w0 + (width - w0) * f));
            v.setHeight(Math.round(h0 + (height - h0) * f));
        });
        a.start();
    }

    /** An ImageView shows the bitmap; any other view gets it as its background. */
    public void SetBitmap(Bitmap bitmap) {
        View v = (View) getObject();
        if (v instanceof ImageView) ((ImageView) v).setImageBitmap(bitmap);
        else v.setBackground(new BitmapDrawable(v.getResources(), bitmap));
    }

    /** A Bitmap. */
    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public float getWidth() { return getObject().getWidth(); }

        public float getHeight() { return getObject().getHeight(); }
    }

    /** The cross-platform helpers. */
    public static class XUI {
        /** A new empty panel (a BALayout). */
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            B4XViewWrapper w = new B4XViewWrapper();
            w.setObject(p.getObject());
            return w;
        }

        /** Loads dir/fileName scaled to width x height, or to fit inside them keeping its shape. */
        public static B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio)
                throws java.io.IOException {
            Bitmap b = Common.LoadBitmap(dir, fileName).getObject();
            float sx = (float) width / b.getWidth(), sy = (float) height / b.getHeight();
            if (keepAspectRatio) sx = sy = Math.min(sx, sy);
            B4XBitmapWrapper w = new B4XBitmapWrapper();
            w.setObject(Bitmap.createScaledBitmap(b, Math.max(1, Math.round(b.getWidth() * sx)),
                    Math.max(1, Math.round(b.getHeight() * sy)), true));
            return w;
        }
    }
}
