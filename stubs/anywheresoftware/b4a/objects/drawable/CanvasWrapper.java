// Stand-in for the B4A runtime's CanvasWrapper (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;

/** An android Canvas over a bitmap the size of a view. */
public class CanvasWrapper {
    private View view;
    private Canvas canvas;

    /** Draws on a bitmap of target's size; text is measured with target's display metrics. */
    public void Initialize(View target) {
        view = target;
        canvas = new Canvas(Bitmap.createBitmap(Math.max(1, target.getWidth()), Math.max(1, target.getHeight()), Bitmap.Config.ARGB_8888));
    }

    /** The width in pixels of text in typeface at textSize (sp, as labels take it). */
    public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (canvas == null) throw new RuntimeException("Canvas should first be initialized.");
        p.setTypeface(typeface);
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, view.getResources().getDisplayMetrics()));
        return p.measureText(text);
    }

    /** A Bitmap. */
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }
}
