// Stand-in for the B4A runtime's ViewWrapper (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Wraps a view; Initialize raises eventname_click and eventname_longclick when the module has those subs. */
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
        if (getObject().getId() == View.NO_ID) getObject().setId(++lastId);
        if (eventName.isEmpty()) return;
        final T v = getObject();
        if (ba.subExists(eventName + "_click")) v.setOnClickListener(x -> ba.raiseEvent(v, eventName + "_click"));
        if (ba.subExists(eventName + "_longclick")) v.setOnLongClickListener(x -> {
            ba.raiseEvent(v, eventName + "_longclick");
            return true;
        });
    }

    /** The view that Initialize makes; a wrapper that Initialize cannot make a view for sets it itself. */
    protected T createView(BA ba) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " sets its own view");
    }

    private BALayout.LayoutParams params() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p instanceof BALayout.LayoutParams) return (BALayout.LayoutParams) p;
        BALayout.LayoutParams n = p == null ? new BALayout.LayoutParams() : new BALayout.LayoutParams(0, 0, p.width, p.height);
        getObject().setLayoutParams(n);
        return n;
    }

    public int getLeft() { return params().left; }

    public void setLeft(int left) { params().left = left; getObject().requestLayout(); }

    public int getTop() { return params().top; }

    public void setTop(int top) { params().top = top; getObject().requestLayout(); }

    public int getWidth() { return params().width; }

    public void setWidth(int width) { params().width = width; getObject().requestLayout(); }

    public int getHeight() { return params().height; }

    public void setHeight(int height) { params().height = height; getObject().requestLayout(); }

    public Object getTag() { return getObject().getTag(); }

    public void setTag(Object tag) { getObject().setTag(tag); }

    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }

    public void setVisible(boolean visible) { getObject().setVisibility(visible ? View.VISIBLE : View.GONE); }

    public boolean getEnabled() { return getObject().isEnabled(); }

    public void setEnabled(boolean enabled) { getObject().setEnabled(enabled); }

    public void setColor(int color) { getObject().setBackgroundColor(color); }

    public void RemoveView() {
        if (getObject().getParent() instanceof ViewGroup) ((ViewGroup) getObject().getParent()).removeView(getObject());
    }
}
