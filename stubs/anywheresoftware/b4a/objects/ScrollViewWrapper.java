// Stand-in for the B4A runtime's ScrollViewWrapper (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** A vertical ScrollView holding one BALayout panel whose height sets the scroll range. */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    /** Initialize2's height; the view is made with it, so plain Initialize gives a panel of height 0. */
    private int panelHeight;

    public void Initialize2(BA ba, int height, String eventName) {
        panelHeight = height;
        Initialize(ba, eventName);
    }

    @Override
    protected ScrollView createView(BA ba) {
        ScrollView sv = new ScrollView(ba.context);
        sv.addView(new ScrollPanel(ba.context), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, panelHeight));
        return sv;
    }

    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject((BALayout) getObject().getChildAt(0));
        return p;
    }

    /** Takes the height of its layout params, as the ScrollView measures its child without a height limit. */
    static class ScrollPanel extends BALayout {
        ScrollPanel(Context context) { super(context); }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (getLayoutParams() != null && getLayoutParams().height >= 0)
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(getLayoutParams().height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
