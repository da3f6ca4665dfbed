// Stand-in for the B4A runtime's ViewWrapper (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Wraps a view; Initialize raises eventname_click, _longclick and _touch when the module has those subs. */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;

    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
    }

    /** Makes the view when none is set (subclasses override), then wires the events the module handles. */
    protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        this.ba = ba;
        if (!keepOldObject || getObjectOrNull() == null) setObject(createView(ba));
        if (eventName.isEmpty()) return;
        final T v = getObject();
        if (ba.subExists(eventName + "_click")) v.setOnClickListener(x -> ba.raiseEvent(v, eventName + "_click"));
        if (ba.subExists(eventName + "_longclick")) v.setOnLongClickListener(x -> {
            ba.raiseEvent(v, eventName + "_longclick");
            return true;
        });
        if (ba.subExists(eventName + "_touch")) v.setOnTouchListener((x, e) -> {
            Object r = ba.raiseEvent(v, eventName + "_touch", e.getAction(), e.getX(), e.getY());
            return !(r instanceof Boolean) || (Boolean) r;
        });
    }

    /** The view that Initialize makes; a wrapper that Initialize cannot make a view for sets it itself. */
    protected T createView(BA ba) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " sets its own view");
    }

    /** The BALayout params of a view that sits (or will sit) in a BALayout; null inside other parents. */
    private BALayout.LayoutParams params() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p instanceof BALayout.LayoutParams) return (BALayout.LayoutParams) p;
        if (p != null && getObject().getParent() != null && !(getObject().getParent() instanceof BALayout)) return null;
        BALayout.LayoutParams n = p == null ? new BALayout.LayoutParams() : new BALayout.LayoutParams(0, 0, p.width, p.height);
        getObject().setLayoutParams(n);
        return n;
    }

    public int getLeft() {
        BALayout.LayoutParams p = params();
        return p != null ? p.left : getObject().getLeft();
    }

    public void setLeft(int left) {
        BALayout.LayoutParams p = params();
        if (p != null) p.left = left;
        else if (getObject().getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
            ((ViewGroup.MarginLayoutParams) getObject().getLayoutParams()).leftMargin = left;
        getObject().requestLayout();
    }

    public int getTop() {
        BALayout.LayoutParams p = params();
        return p != null ? p.top : getObject().getTop();
    }

    public void setTop(int top) {
        BALayout.LayoutParams p = params();
        if (p != null) p.top = top;
        else if (getObject().getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
            ((ViewGroup.MarginLayoutParams) getObject().getLayoutParams()).topMargin = top;
        getObject().requestLayout();
    }

    /** The width set on the view; a view sized by its parent (MATCH_PARENT...) reports its laid out width. */
    public int getWidth() {
        params();
        int w = getObject().getLayoutParams().width;
        return w < 0 && getObject().getWidth() > 0 ? getObject().getWidth() : w;
    }

    public void setWidth(int width) {
        params();
        getObject().getLayoutParams().width = width;
        getObject().requestLayout();
    }

    public int getHeight() {
        params();
        int h = getObject().getLayoutParams().height;
        return h < 0 && getObject().getHeight() > 0 ? getObject().getHeight() : h;
    }

    public void setHeight(int height) {
        params();
        getObject().getLayoutParams().height = height;
        getObject().requestLayout();
    }

    public Object getTag() { return getObject().getTag(); }

    public void setTag(Object tag) { getObject().setTag(tag); }

    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }

    public void setVisible(boolean visible) {
        getObject().animate().cancel();
        getObject().setAlpha(1);
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Fades the view in (shown at once) or out (hidden when the fade ends) over duration ms. */
    public void SetVisibleAnimated(int duration, boolean visible) {
        final View v = getObject();
        v.animate().cancel();
        if (duration <= 0) {
            setVisible(visible);
            return;
        }
        if (visible) {
            if (v.getVisibility() != View.VISIBLE) v.setAlpha(0);
            v.setVisibility(View.VISIBLE);
            v.animate().alpha(1).setDuration(duration);
        } else if (v.getVisibility() == View.VISIBLE) {
            v.animate().alpha(0).setDuration(duration).withEndAction(() -> {
                v.setVisibility(View.GONE);
                v.setAlpha(1);
            });
        }
    }

    public void setEnabled(boolean enabled) { getObject().setEnabled(enabled); }

    public void setColor(int color) { getObject().setBackgroundColor(color); }

    public Drawable getBackground() { return getObject().getBackground(); }

    public void setBackground(Drawable background) { getObject().setBackground(background); }

    public void setElevation(float elevation) { getObject().setElevation(elevation); }

    /** Left, top, right, bottom. */
    public void setPadding(int[] padding) { getObject().setPadding(padding[0], padding[1], padding[2], padding[3]); }

    public void BringToFront() {
        getObject().bringToFront();
        if (getObject().getParent() instanceof View) ((View) getObject().getParent()).invalidate();
    }
}
