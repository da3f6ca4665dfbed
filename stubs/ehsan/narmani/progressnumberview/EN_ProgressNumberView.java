// Stand-in for ehsan narmani's ProgressNumberView B4A wrapper (outside code no registry serves), written from its callers.
package ehsan.narmani.progressnumberview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/** A horizontal bar: the reached part, the percentage as text, then the unreached part. */
public class EN_ProgressNumberView extends ViewWrapper<EN_ProgressNumberView.NumberBar> {
    @Override
    protected NumberBar createView(BA ba) { return new NumberBar(ba.context); }

    public void SetProgress(int progress) { getObject().progress = Math.max(0, Math.min(100, progress)); getObject().invalidate(); }

    public void SetProgressColor(int color) { getObject().reached = color; getObject().invalidate(); }

    public void SetProgressTextColor(int color) { getObject().text.setColor(color); getObject().invalidate(); }

    /** In pixels. */
    public void SetProgressTextSize(int size) { getObject().text.setTextSize(size); getObject().invalidate(); }

    public void SetUnreachedBarColor(int color) { getObject().unreached = color; getObject().invalidate(); }

    public static class NumberBar extends View {
        int progress, reached = 0xFF3F51B5, unreached = Color.LTGRAY;
        final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG), bar = new Paint(Paint.ANTI_ALIAS_FLAG);

        public NumberBar(Context context) {
            super(context);
            text.setTextSize(30);
        }

        @Override
        protected void onDraw(Canvas c) {
            String label = progress + "%";
            float w = getWidth(), cy = getHeight() / 2f, tw = text.measureText(label), gap = tw / 4;
            float reachedEnd = (w - tw - 2 * gap) * progress / 100f;
            bar.setStrokeWidth(Math.max(2, getHeight() / 8f));
            bar.setColor(reached);
            if (reachedEnd > 0) c.drawLine(0, cy, reachedEnd, cy, bar);
            c.drawText(label, reachedEnd + gap, cy - (text.descent() + text.ascent()) / 2, text);
            bar.setColor(unreached);
            if (reachedEnd + tw + 2 * gap < w) c.drawLine(reachedEnd + tw + 2 * gap, cy, w, cy, bar);
        }
    }
}
