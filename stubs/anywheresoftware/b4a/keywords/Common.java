// Stand-in for the B4A runtime's Common keywords (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.WeakHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static final float Density = Resources.getSystem().getDisplayMetrics().density;

    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    public static final anywheresoftware.b4a.keywords.constants.Colors Colors = new anywheresoftware.b4a.keywords.constants.Colors();
    public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = new anywheresoftware.b4a.keywords.constants.Gravity();
    public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = new anywheresoftware.b4a.keywords.constants.KeyCodes();
    public static final Bit Bit = new Bit();
    public static final Regex Regex = new Regex();

    private static WeakReference<ProgressDialog> progressDialog;
    /** The BA of the sub waiting (Wait For ... Complete) for each resumable sub. */
    private static final WeakHashMap<BA.ResumableSub, BA> completeWaiters = new WeakHashMap<>();

    /** A library view that the designer creates and then hands its properties. */
    public interface DesignerCustomView {
        void _initialize(BA ba, Object tag, String eventName);
        void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);
    }

    /** What a resumable sub returns to its caller, who may Wait For its Complete event. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static int DipToCurrent(int length) { return (int) (length * BALayout.getDeviceScale()); }

    /** Percent of the activity's width; a BA without a laid out activity panel takes the screen's. */
    public static int PerXToCurrent(float percent, BA ba) {
        int w = ba.vg != null && ba.vg.getWidth() > 0 ? ba.vg.getWidth() : ba.context.getResources().getDisplayMetrics().widthPixels;
        return (int) (w * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        int h = ba.vg != null && ba.vg.getHeight() > 0 ? ba.vg.getHeight() : ba.context.getResources().getDisplayMetrics().heightPixels;
        return (int) (h * percent / 100);
    }

    public static void LogImpl(String logId, String message, int color) { BA.Log(message); }

    /** The object whose event is running. */
    public static Object Sender(BA ba) { return BA.senderHolder.get(); }

    /** The exception caught by the module's last Try. */
    public static Exception LastException(BA ba) { return ba.getLastException(); }

    public static char Chr(int code) { return (char) code; }

    public static long Round(double d) { return Math.round(d); }

    public static double Floor(double d) { return Math.floor(d); }

    /** number with thousands separators, at least minimumIntegers digits and at most maximumFractions decimals. */
    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance(BA.cul);
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        return f.format(number);
    }

    /** A value put in a smart string: with no format, numbers as B4A writes them and anything else as its text. */
    public static String SmartStringFormatter(String format, Object value) {
        if (format.isEmpty()) return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : String.valueOf(value);
        throw new IllegalArgumentException("Unknown smart string format: " + format);
    }

    public static List ArrayToList(Object[] array) {
        return (List) AbsObjectWrapper.ConvertToWrapper(new List(), new ArrayList<>(Arrays.asList(array)));
    }

    /** The bitmap in fileName of dir (File.DirAssets or a folder). */
    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        Bitmap b;
        try (InputStream in = dir.equals(anywheresoftware.b4a.objects.streams.File.getDirAssets())
                ? BA.applicationContext.getAssets().open(fileName) : new FileInputStream(new java.io.File(dir, fileName))) {
            b = BitmapFactory.decodeStream(in);
        }
        if (b == null) throw new IOException("Not a bitmap: " + fileName);
        CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
        w.setObject(b);
        return w;
    }

    /** Starts an activity module (its getObject() class) or an Intent, from the module's activity when it has one. */
    public static void StartActivity(BA ba, Object activity) {
        Object o = activity instanceof ObjectWrapper ? ((ObjectWrapper<?>) activity).getObject() : activity;
        Activity host = activityOf(ba);
        Context context = host != null ? host : ba.context;
        Intent intent;
        if (o instanceof Class) intent = new Intent(context, (Class<?>) o);
        else if (o instanceof Intent) intent = (Intent) o;
        else throw new IllegalArgumentException("StartActivity takes an activity module or an Intent, not " + o);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Calls sub of another module now: nothing is called while that activity is paused. */
    public static Object CallSubNew(BA ba, Object component, String sub) { return callSub(component, sub); }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object argument) {
        return callSub(component, sub, argument);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object argument1, Object argument2) {
        return callSub(component, sub, argument1, argument2);
    }

    private static Object callSub(Object component, String sub, Object... args) {
        BA target = moduleBA(component);
        return target == null ? null : target.raiseEvent(null, sub, args);
    }

    /**
     * Calls sub once the current event has returned. A module that is not running (a service not created, a paused
     * activity) is started first and the call waits for it.
     */
    public static void CallSubDelayed(final BA ba, final Object component, final String sub) {
        BA.handler.post(() -> deliverDelayed(ba, component, sub, 0));
    }

    private static void deliverDelayed(final BA ba, final Object component, final String sub, final int tries) {
        BA target = moduleBA(component);
        if (target != null && (!target.isActivityPaused() || target.eventsTarget != null)) {
            target.raiseEvent(null, sub);
            return;
        }
        if (tries == 0 && component instanceof Class) {
            Class<?> c = (Class<?>) component;
            if (Service.class.isAssignableFrom(c)) ba.context.startService(new Intent(ba.context, c));
            else if (Activity.class.isAssignableFrom(c) && staticField(c, "mostCurrent") == null) StartActivity(ba, c);
        }
        if (tries < 500) BA.handler.postDelayed(() -> deliverDelayed(ba, component, sub, tries + 1), 10);
        else BA.LogInfo("CallSubDelayed: " + component + " did not start, " + sub + " was not called.");
    }

    /** An activity that is being created already has its mostCurrent; a paused one has none. */
    private static Object staticField(Class<?> c, String name) {
        try {
            return c.getField(name).get(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The BA that raises a module's subs: the processBA of an activity or service module, the ba of a class instance. */
    private static BA moduleBA(Object component) {
        if (component instanceof B4AClass.ImplB4AClass) return ((B4AClass.ImplB4AClass) component).ba;
        if (component instanceof Class) {
            try {
                return (BA) ((Class<?>) component).getField("processBA").get(null);
            } catch (NoSuchFieldException e) {
                throw new IllegalArgumentException(component + " is not a B4A module", e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException(component + " is not a B4A module");
    }

    /** The activity a BA shows on: its own, or for a process or class BA the module's current activity. */
    private static Activity activityOf(BA ba) {
        if (ba.activity != null) return ba.activity;
        WeakReference<BA> a = ba.sharedProcessBA.activityBA;
        return a == null || a.get() == null ? null : a.get().activity;
    }

    /** Resumes rs when event is raised by sender (any sender when null); a resumable sub sender is waited for its Complete. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        if (sender instanceof ObjectWrapper) sender = ((ObjectWrapper<?>) sender).getObjectOrNull();
        if (sender instanceof BA.ResumableSub && event.equalsIgnoreCase("complete")) completeWaiters.put((BA.ResumableSub) sender, ba);
        ba.waitFor(event, rs, sender);
    }

    /** Ends rs with value: after the current event, the sub waiting for rs's Complete resumes with it. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
        BA.handler.post(() -> {
            BA waiter = completeWaiters.remove(rs);
            if (waiter != null) waiter.raiseEvent(rs, "complete", new Object[]{value});
        });
    }

    /** Runs the messages of this thread's looper that are due, so the UI works during a long sub. */
    public static void DoEvents() {
        Looper looper = Looper.myLooper();
        if (looper == null) throw new IllegalStateException("DoEvents needs a looper thread");
        MessageQueue queue = looper.getQueue();
        try {
            Field head = MessageQueue.class.getDeclaredField("mMessages");
            head.setAccessible(true);
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            for (int i = 0; i < 100; i++) {
                Message m;
                synchronized (queue) {
                    m = (Message) head.get(queue);
                }
                // next() would block at a sync barrier (no target) or before a message that is not due
                if (m == null || m.getTarget() == null || m.getWhen() > SystemClock.uptimeMillis()) return;
                m = (Message) next.invoke(queue);
                m.getTarget().dispatchMessage(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Shows a spinning progress dialog with text over the module's activity; one at a time. */
    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        Activity a = activityOf(ba);
        if (a == null || a.isFinishing()) {
            BA.LogInfo("ProgressDialogShow: no activity to show on.");
            return;
        }
        ProgressDialog d = new ProgressDialog(a);
        d.setMessage(text);
        d.setIndeterminate(true);
        d.setCancelable(cancelable);
        d.show();
        progressDialog = new WeakReference<>(d);
    }

    public static void ProgressDialogHide() {
        ProgressDialog d = progressDialog == null ? null : progressDialog.get();
        progressDialog = null;
        if (d != null && d.isShowing()) d.dismiss();
    }
}
