// Stand-in for DonManfred's MaterialCircleProgress B4A wrapper (outside code no registry serves), written from its callers.
package de.donmanfred;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/** An indeterminate ProgressBar drawing a spinning arc, with an optional white disc behind it and an arrow at its head. */
public class MaterialCircleProgressWrapper extends ViewWrapper<ProgressBar> {
    private final CircleDrawable circle = new CircleDrawable();

    @Override
    protected ProgressBar createView(BA ba) {
        ProgressBar p = new ProgressBar(ba.context);
        p.setIndeterminate(true);
        p.setIndeterminateDrawable(circle);
        return p;
    }

    public void setColors(int[] colors) { circle.colors = colors.clone(); circle.invalidateSelf(); }

    public void setCircleBackgroundEnabled(boolean enabled) { circle.background = enabled; circle.invalidateSelf(); }

    public void setProgressStrokeWidth(int width) { circle.stroke = width; circle.invalidateSelf(); }

    public void setShowArrow(boolean show) { circle.arrow = show; circle.invalidateSelf(); }

    public void setArrowHeight(int height) { circle.arrowHeight = height; circle.invalidateSelf(); }

    public void setArrowWidth(int width) { circle.arrowWidth = width; circle.invalidateSelf(); }

    /** ProgressBar turns the level of an indeterminate drawable from 0 to 10000 per cycle; the arc turns with it. */
    static class CircleDrawable extends Drawable {
        int[] colors = {Color.BLACK};
        boolean background, arrow;
        float stroke = 4, arrowWidth = 10, arrowHeight = 5;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            RectF r = new RectF(getBounds());
            float cx = r.centerX(), cy = r.centerY(), radius = Math.min(r.width(), r.height()) / 2f;
            if (background) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFFFAFAFA);
                canvas.drawCircle(cx, cy, radius, paint);
            }
            float turn = getLevel() / 10000f;
            float arcRadius = radius - stroke - arrowHeight;
            // The arc keeps a fixed 270-degree sweep and only rotates; the Material spinner this
            // imitates instead grows and shrinks its arc as it turns.
            float start = turn * 720f, sweep = 270f;
            paint.setColor(colors[(int) (turn * colors.length) % colors.length]);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            canvas.drawArc(new RectF(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius), start, sweep, false, paint);
            if (arrow) {
                double a = Math.toRadians(start + sweep);
                float ex = cx + (float) (arcRadius * Math.cos(a)), ey = cy + (float) (arcRadius * Math.sin(a));
                float ox = (float) Math.cos(a) * arrowWidth / 2, oy = (float) Math.sin(a) * arrowWidth / 2;
                float tx = (float) -Math.sin(a) * arrowHeight, ty = (float) Math.cos(a) * arrowHeight;
                Path p = new Path();
                p.moveTo(ex - ox, ey - oy);
                p.lineTo(ex + ox, ey + oy);
                p.lineTo(ex + tx, ey + ty);
                p.close();
                paint.setStyle(Paint.Style.FILL);
                canvas.drawPath(p, paint);
            }
        }

        @Override
        protected boolean onLevelChange(int level) { invalidateSelf(); return true; }

        @Override
        public void setAlpha(int alpha) { paint.setAlpha(alpha); }

        @Override
        public void setColorFilter(ColorFilter filter) { paint.setColorFilter(filter); }

        @Override
        public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }
}
