package com.garbelio.zaban_targhi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Does what Android does for the program under Robolectric: starts it from the launcher intent, creates the
 * services and activities it asks for, and shows what is on screen.
 */
public class Host {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the backend replacement on a free port and points the app's requests at it (the setting backend.url). */
    public static String backend() throws Exception {
        String url = backend.Backend.start(0);
        System.setProperty("backend.url", url);
        return url;
    }

    /** Saves the backend data's user 1 as the app saves a signed-in user: four device lines, then the user's six. */
    public static void saveUser() throws Exception {
        anywheresoftware.b4a.objects.streams.File.WriteString(app().getFilesDir().getPath(), "zabantagh_sabt.stg",
                "robolectric\nunknown\n0\n35\n1\n\nتهران\nسارا\n09120000001\nsara@example.com\n");
    }

    /** Starts the launcher activity of the manifest and follows the screens it opens until one stays. */
    public static Activity start() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return follow(open(launch));
    }

    /** Creates the activity an intent names, as Android would. */
    public static Activity open(Intent intent) {
        try {
            org.junit.Assert.assertNotNull("not in the manifest: " + intent, app().getPackageManager().resolveActivity(intent, 0));
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and creates the services the program started, until nothing is left to do. */
    public static void idle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent s = shadowOf(app()).getNextStartedService();
            if (s == null) {
                if (!shadowOf(Looper.getMainLooper()).isIdle()) continue;
                return;
            }
            try {
                org.junit.Assert.assertNotNull("not in the manifest: " + s, app().getPackageManager().resolveService(s, 0));
                Class<? extends Service> cls = Class.forName(s.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(cls, s).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The screen opened last from current, or current when it opened none. */
    public static Activity follow(Activity current) {
        for (Intent next; (next = nextActivity()) != null; ) current = open(next);
        return current;
    }

    /** Runs the program while time passes (network answers, downloads, timers) until done holds, 5 s at most. */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            if (done.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            idle();
            Thread.sleep(20);
        }
        org.junit.Assert.fail("condition not reached");
    }

    /** The next activity the program asked Android to start, or null. */
    public static Intent nextActivity() {
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The dialog shown last, when the program has shown one. */
    public static android.app.Dialog dialog() {
        idle();
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** A button of the dialog shown last: an AlertDialog's, or a SweetAlert dialog's (confirm -1, cancel -2). */
    public static android.widget.Button button(int which) {
        android.app.Dialog d = dialog();
        return d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((cn.pedant.SweetAlert.SweetAlertDialog) d).getButton(which);
    }

    /** The first TextView showing text, or null. */
    public static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** The texts of the visible TextViews, in view order. */
    public static ArrayList<String> texts(View v) {
        ArrayList<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    public static ArrayList<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Saves a picture of the activity's window to target/screens/name.png. */
    public static void screenshot(Activity a, String name) throws Exception {
        idle();
        screenshot(a.getWindow().getDecorView(), name);
    }

    /** Saves a picture of the dialog's window to target/screens/name.png. */
    public static void screenshot(android.app.Dialog d, String name) throws Exception {
        screenshot(d.getWindow().getDecorView(), name);
    }

    private static void screenshot(View v, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        new File("target/screens").mkdirs();
        try (FileOutputStream o = new FileOutputStream("target/screens/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
