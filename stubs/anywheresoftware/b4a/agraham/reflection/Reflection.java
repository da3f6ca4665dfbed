// Stand-in for agraham's Reflection library for B4A (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.agraham.reflection;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

/** Reaches members of Target through Java reflection. */
public class Reflection {
    public Object Target;

    /** Calls Target's one-argument method; the argument is given as text with its type name ("java.lang.int" for int). */
    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Class<?> t;
        Object value;
        switch (type) {
            case "java.lang.boolean": t = boolean.class; value = Boolean.parseBoolean(arg); break;
            case "java.lang.int": t = int.class; value = (int) Double.parseDouble(arg); break;
            case "java.lang.long": t = long.class; value = (long) Double.parseDouble(arg); break;
            case "java.lang.float": t = float.class; value = Float.parseFloat(arg); break;
            case "java.lang.double": t = double.class; value = Double.parseDouble(arg); break;
            default: t = Class.forName(type); value = arg;
        }
        Method m = null;
        for (Class<?> k = Target.getClass(); m == null && k != null; k = k.getSuperclass()) {
            try {
                m = k.getDeclaredMethod(method, t);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        if (m == null) throw new NoSuchMethodException(method + "(" + type + ")");
        m.setAccessible(true);
        try {
            return m.invoke(Target, value);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof Exception) throw (Exception) c;
            throw (Error) c;
        }
    }

    /** The activity of the module whose BA is ba (its current activity for a process BA), or null. */
    public Activity GetActivity(BA ba) {
        if (ba.activity != null) return ba.activity;
        BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    /** Raises sub(viewTag, action, x, y, motionEvent) for each touch on the view Target; its Boolean result consumes the touch. */
    public void SetOnTouchListener(final BA ba, final String sub) {
        ((View) Target).setOnTouchListener((v, e) -> {
            Object r = ba.raiseEvent(v, sub, v.getTag(), e.getAction(), e.getX(), e.getY(), e);
            return r instanceof Boolean && (Boolean) r;
        });
    }
}
