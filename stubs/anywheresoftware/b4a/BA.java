// Stand-in for the B4A runtime's BA (outside code no registry serves), written from the callers in this project.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/** Holds a module's subs and raises events on them: static subs for activities and services, instance subs for classes. */
public class BA {
    public static Context applicationContext;
    public static String packageName;
    public static final Locale cul = Locale.US;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public final SharedProcessBA sharedProcessBA;
    public final String className;
    public final Object eventsTarget;
    public HashMap<String, Method> htSubs;
    public Service service;

    @Retention(RetentionPolicy.RUNTIME) public @interface ShortName { String value(); }
    @Retention(RetentionPolicy.RUNTIME) public @interface Version { float value(); }
    @Retention(RetentionPolicy.RUNTIME) public @interface Author { String value(); }

    /** The state one process module shares with its activity BAs. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean paused;
        Exception lastException;
        final HashMap<String, ArrayList<WaitFor>> waits = new HashMap<>();
    }

    /** A B4A class whose generated callSub may take an event first; SubNotFound hands it on. */
    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** A sub suspended at Wait For or Sleep; resume continues it at its state. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    /** Lets a B4A For Each walk a List. */
    public interface IterableList {
        Object Get(int index);
        int getSize();
    }

    static class WaitFor {
        final ResumableSub rs;
        final Object sender;
        WaitFor(ResumableSub rs, Object sender) { this.rs = rs; this.sender = sender; }
    }

    /** The BA of an activity or service; processBA is null for the process BA itself. */
    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.className = className;
        this.eventsTarget = null;
        if (applicationContext == null || applicationContext != context.getApplicationContext()) {
            applicationContext = context.getApplicationContext();
            packageName = applicationContext.getPackageName();
        }
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        if (processBA != null) htSubs = processBA.htSubs;
    }

    /** The BA of a class instance, raising events on that instance. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.className = className;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getMethods()) {
            if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Calls the sub named event; while the activity is paused only allowDuringPause events go through. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        event = event.toLowerCase(cul);
        if (resumeWaiting(sender, event, params)) return null;
        if (sharedProcessBA.paused && !allowDuringPause && eventsTarget == null) {
            LogInfo("ignoring event: " + event);
            return null;
        }
        Object old = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound) return r;
            }
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null) {
                if (throwErrorIfMissingSub) throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, convertParams(m, params));
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(old);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object[] convertParams(Method m, Object[] params) throws Exception {
        Class<?>[] types = m.getParameterTypes();
        Object[] out = new Object[types.length];
        for (int i = 0; i < types.length && params != null && i < params.length; i++) {
            Object p = params[i];
            if (p != null && AbsObjectWrapper.class.isAssignableFrom(types[i]) && !types[i].isInstance(p)) {
                AbsObjectWrapper w = (AbsObjectWrapper) types[i].getDeclaredConstructor().newInstance();
                w.setObject(p instanceof AbsObjectWrapper ? ((AbsObjectWrapper) p).getObject() : p);
                p = w;
            }
            out[i] = p;
        }
        return out;
    }

    private boolean resumeWaiting(Object sender, String event, Object[] params) {
        ArrayList<WaitFor> list = sharedProcessBA.waits.get(event);
        if (list == null) return false;
        for (WaitFor w : list) {
            if (w.sender == null || w.sender == sender) {
                list.remove(w);
                if (list.isEmpty()) sharedProcessBA.waits.remove(event);
                try {
                    w.rs.resume(this, params);
                } catch (Exception e) {
                    throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                }
                return true;
            }
        }
        return false;
    }

    /** Registers rs to resume when event is next raised by sender (any sender when null). */
    public void waitFor(String event, ResumableSub rs, Object sender) {
        sharedProcessBA.waits.computeIfAbsent(event.toLowerCase(cul), k -> new ArrayList<>()).add(new WaitFor(rs, sender));
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    public Object raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(() -> raiseEvent2(sender, false, event, throwErrorIfMissingSub, params));
        return null;
    }

    public void setActivityPaused(boolean paused) { sharedProcessBA.paused = paused; }

    public boolean isActivityPaused() { return sharedProcessBA.paused; }

    /** Hooks are added by libraries in B4A; no library here adds one, so no hook runs. */
    public boolean runHook(String hook, Object target, Object[] args) { return false; }

    public void setLastException(Exception e) { sharedProcessBA.lastException = e; }

    public Exception getLastException() { return sharedProcessBA.lastException; }

    /** No library here starts an activity for a result, so no result has a listener to go back to. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }

    /**
     * Always false in this stub, so callers never take the path meant for running under the B4A
     * debugger's shell, where the B4A runtime gives true.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) { return false; }

    public static void Log(String message) { android.util.Log.i("B4A", String.valueOf(message)); }

    public static void LogInfo(String message) { Log(message); }

    public static String ObjectToString(Object o) { return String.valueOf(o); }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static String NumberToString(double d) {
        return d == (long) d && !Double.isInfinite(d) ? Long.toString((long) d) : Double.toString(d);
    }

    public static String NumberToString(float f) { return NumberToString((double) f); }

    public static String NumberToString(int i) { return Integer.toString(i); }

    public static String NumberToString(long l) { return Long.toString(l); }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        if (o instanceof Boolean) throw new RuntimeException("Cannot parse: " + o + " as number");
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o));
    }

    /** The index of o among values (compared as B4A compares: numbers by value, else by equals), or -1. */
    public static int switchObjectToInt(Object o, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (o instanceof Number && v instanceof Number) {
                if (((Number) o).doubleValue() == ((Number) v).doubleValue()) return i;
            } else if (String.valueOf(o).equals(String.valueOf(v))) return i;
        }
        return -1;
    }

    public static boolean fastSubCompare(String s1, String s2) { return s1.equalsIgnoreCase(s2); }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object getEnumFromString(Class cls, String name) { return Enum.valueOf(cls, name); }
}
