/*
 * Checks which screen main's start leads to, with no backend running. Without a saved user, the
 * starter service sets up its file provider, sharing a files/shared path, and the sign-in form of
 * sabtnam opens. With Host.saveUser(), menu opens instead and fills its static user and device
 * fields from the saved user, Build and Settings.Secure.
 */
package com.garbelio.zaban_targhi;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program's start: main, after the starter service, opens sign-in, or menu for a saved user. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void withoutSavedUserStarterThenSignInForm() {
        Activity a = Host.start();
        assertTrue(starter._fileprovider._usefileprovider);
        assertTrue(starter._fileprovider._sharedpath.endsWith("/files/shared"));
        assertTrue(a instanceof sabtnam);
        assertTrue(Host.texts(a).containsAll(java.util.List.of("شماره تلفن همراه", "گذرواژه", "ورود")));
    }

    @Test
    public void withSavedUserMenuWithUserAndDeviceFields() throws Exception {
        Host.saveUser();
        // ANDROID_ID is set before the start, because menu copies it into _s_deviceid while
        // starting.
        Settings.Secure.putString(Host.app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        Activity a = Host.start();
        assertTrue(a instanceof menu);
        assertEquals("1", menu._s_id);
        assertEquals(Build.PRODUCT, menu._s_devicemodel);
        assertEquals(Build.MANUFACTURER, menu._s_devicebrand);
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), menu._s_osversion);
        assertEquals("a1b2c3", menu._s_deviceid);
    }
}
