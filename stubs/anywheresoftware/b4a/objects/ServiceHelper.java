// Stand-in for the B4A runtime's ServiceHelper (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Service plumbing: services are started with the platform's startService, and the host creates them. */
public class ServiceHelper {
    /** Made in a service's onCreate. */
    public ServiceHelper(Service service) {
    }

    /**
     * Once per process, from the starter's onCreate: DipToCurrent needs the density before an activity sets it, and
     * an uncaught error raises the starter's application_error(error, stack trace); unless that returns false the
     * error then goes on to the handler there was before.
     */
    public static void init() {
        BALayout.setDeviceScale(BA.applicationContext.getResources().getDisplayMetrics().density);
        final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            Object goOn = Boolean.TRUE;
            try {
                BA starter = (BA) Class.forName(BA.packageName + ".starter").getField("processBA").get(null);
                StringWriter trace = new StringWriter();
                error.printStackTrace(new PrintWriter(trace));
                B4AException e = new B4AException();
                e.setObject(error instanceof Exception ? (Exception) error : new Exception(error));
                if (starter.subExists("application_error"))
                    goOn = starter.raiseEvent2(null, true, "application_error", false, e, trace.toString());
            } catch (Exception | LinkageError ignored) {
                // no starter to tell: the error goes on
            }
            if (Boolean.FALSE.equals(goOn)) return;
            if (before != null) before.uncaughtException(thread, error);
            else error.printStackTrace();
        });
    }

    /** The starter service: every activity waits for its create before its own activity_create. */
    public static class StarterHelper {
        private static final ArrayList<Runnable> waitForLayouts = new ArrayList<>();
        private static boolean starterCreated, starterStarting;
        private static Runnable deferredStart;

        /**
         * True when the starter has been created and the activity posts its waitForLayout itself. Otherwise starts the
         * starter (once) and keeps waitForLayout until the starter's onCreate calls runWaitForLayouts. Activities pass
         * isService false; a service has no layout to wait for, which changes nothing here.
         */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean isService) {
            if (starterCreated) return true;
            waitForLayouts.add(waitForLayout);
            if (!starterStarting) {
                starterStarting = true;
                activity.startService(new Intent(activity, starterClass(activity.getClass())));
            }
            return false;
        }

        /** The class starter of the activity's package. */
        private static Class<?> starterClass(Class<?> activity) {
            try {
                return Class.forName(activity.getPackage().getName() + ".starter");
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("The app has no starter service", e);
            }
        }

        /** From the starter's onCreate, after service_create: the waiting activities go on. */
        public static void runWaitForLayouts() {
            starterCreated = true;
            starterStarting = false;
            for (Runnable r : waitForLayouts) BA.handler.post(r);
            waitForLayouts.clear();
        }

        /** Runs the starter's handleStart when its create is done (onCreate comes first) and returns true; else false. */
        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (!starterCreated || processBA == null) return false;
            handleStart.run();
            return true;
        }

        /** The starter's start deferred until its create is done; runWaitForLayouts runs it. */
        public static void addWaitForLayout(Runnable r) {
            deferredStart = r;
            waitForLayouts.add(r);
        }

        /** Called by the deferred start once it ran: it is not kept for a later runWaitForLayouts. */
        public static void removeWaitForLayout() {
            waitForLayouts.remove(deferredStart);
            deferredStart = null;
        }

        /** The intent the service was started with; a start forwarded by the starter's receiver is that receiver's intent. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            IntentWrapper w = new IntentWrapper();
            Intent forwarded = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
            w.setObject(forwarded != null ? forwarded : intent);
            return w;
        }

        /**
         * Starts the service from a broadcast receiver. isStarter: the service is the starter, so activities that come
         * meanwhile wait for this start instead of starting it again. baClass is this runtime's BA, nothing to load.
         */
        public static void startServiceFromReceiver(Context context, Intent intent, boolean isStarter, Class<?> baClass) {
            if (isStarter && !starterCreated) starterStarting = true;
            context.startService(intent);
        }
    }
}
