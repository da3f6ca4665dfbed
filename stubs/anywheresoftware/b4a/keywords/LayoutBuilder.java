// Stand-in for the B4A runtime's LayoutBuilder (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/** What the designer scripts (designerscripts/LS_*) call: the AutoScaleRate / AutoScaleAll of a layout. */
public class LayoutBuilder {
    private static double scaleRate;

    /** A view of a loaded layout. */
    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) { this.vw = vw; }
    }

    public static void setScaleRate(double rate) { scaleRate = rate; }

    /**
     * Scales each view's left, top, width, height and text size by 1 + rate * (size / reference - 1), where size is the
     * screen's width + height in dip and the reference 320 + 430 dip, so a bigger screen gets bigger views.
     */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double scale = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / (750.0 * dm.density) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<?> w = v.vw;
            w.setLeft((int) (w.getLeft() * scale));
            w.setTop((int) (w.getTop() * scale));
            if (w.getWidth() > 0) w.setWidth((int) (w.getWidth() * scale));
            if (w.getHeight() > 0) w.setHeight((int) (w.getHeight() * scale));
            if (w.getObject() instanceof TextView) {
                TextView t = (TextView) w.getObject();
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * scale));
            }
        }
    }
}
