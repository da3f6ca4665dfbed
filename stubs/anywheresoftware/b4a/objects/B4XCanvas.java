// Stand-in for the B4A runtime's B4XCanvas (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Draws with an android Canvas on a bitmap the size of a view, shown as the view's background. */
public class B4XCanvas {
    private View view;
    private Bitmap bitmap;
    private Canvas canvas;
    private B4XRect targetRect;

    public void Initialize(B4XViewWrapper target) {
        view = (View) target.getObject();
        ConcreteViewWrapper v = new ConcreteViewWrapper();
        v.setObject(view);
        int w = Math.max(1, v.getWidth()), h = Math.max(1, v.getHeight());
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        targetRect = new B4XRect();
        targetRect.Initialize(0, 0, w, h);
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }

    /** The whole drawing area. */
    public B4XRect getTargetRect() { return targetRect; }

    /** Limits the drawing to path until RemoveClip. */
    public void ClipPath(B4XPath path) {
        canvas.save();
        canvas.clipPath(path.getObject());
    }

    public void RemoveClip() { canvas.restore(); }

    public void DrawRect(B4XRect rect, int color, boolean filled, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        canvas.drawRect(rect.getObject(), p);
    }

    /** Draws the bitmap scaled into rect. */
    public void DrawBitmap(Bitmap b, B4XRect rect) {
        canvas.drawBitmap(b, null, rect.getObject(), new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    }

    /** Shows what was drawn. */
    public void Invalidate() { view.invalidate(); }

    /** A copy of what was drawn. */
    public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
        B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
        b.setObject(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        return b;
    }

    /** Ends the drawing; the canvas is unusable afterwards. */
    public void Release() {
        canvas = null;
    }

    /** A rectangle (left, top, right, bottom). */
    public static class B4XRect extends AbsObjectWrapper<RectF> {
        public void Initialize(float left, float top, float right, float bottom) {
            setObject(new RectF(left, top, right, bottom));
        }

        public float getWidth() { return getObject().width(); }

        public float getHeight() { return getObject().height(); }
    }

    /** A path to clip with. */
    public static class B4XPath extends AbsObjectWrapper<Path> {
        /** Makes the path a rectangle with corners rounded by radius. */
        public void InitializeRoundedRect(B4XRect rect, float radius) {
            Path p = new Path();
            p.addRoundRect(rect.getObject(), radius, radius, Path.Direction.CW);
            setObject(p);
        }
    }
}
