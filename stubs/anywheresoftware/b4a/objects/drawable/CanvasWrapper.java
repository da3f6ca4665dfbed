// Stand-in for the B4A runtime's CanvasWrapper (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CanvasWrapper {
    /** A Bitmap. */
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public int getWidth() { return getObject().getWidth(); }

        public int getHeight() { return getObject().getHeight(); }
    }
}
