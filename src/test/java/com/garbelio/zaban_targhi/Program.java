package com.garbelio.zaban_targhi;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): with the backend replacement running, launches main from the manifest's launcher
 * intent, follows the screens it opens, prints their texts and saves a screenshot of each under target/screens/.
 * -Dsaved.user=true starts with the backend data's user saved, as after a sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Program {
    @Test
    public void start() throws Exception {
        System.out.println("backend replacement at " + Host.backend());
        if (Boolean.getBoolean("saved.user")) Host.saveUser();
        Intent launch = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        int n = 0;
        for (Intent next = launch; next != null; next = Host.nextActivity()) {
            Activity a = Host.open(next);
            String name = (++n) + "-" + a.getClass().getSimpleName();
            Host.screenshot(a, name);
            System.out.println("screen " + name + ": " + Host.texts(a));
        }
        backend.Backend.stop();
    }
}
