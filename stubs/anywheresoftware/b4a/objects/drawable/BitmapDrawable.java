// Stand-in for the B4A runtime's BitmapDrawable (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** An android BitmapDrawable. */
public class BitmapDrawable extends AbsObjectWrapper<android.graphics.drawable.BitmapDrawable> {
    public void Initialize(Bitmap bitmap) {
        setObject(new android.graphics.drawable.BitmapDrawable(BA.applicationContext.getResources(), bitmap));
    }

    /** Where the bitmap sits in the drawable's bounds; Gravity.FILL stretches it over them. */
    public void setGravity(int gravity) { getObject().setGravity(gravity); }
}
