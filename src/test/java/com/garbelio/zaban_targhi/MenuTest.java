/*
 * Walks each menu entry in a single test: it taps the entry by its text, checks the simple class
 * name of the activity started, sends a full back press and checks which activity the screen
 * starts next. Only the menu is started once; each screen opened is left behind as the loop moves
 * on.
 */
package com.garbelio.zaban_targhi;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Menu, the hub: each entry opens its screen, whose back opens menu again (or where its code sends it). */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @After
    public void stop() throws Exception {
        backend.Backend.stop();
    }

    @Test
    public void eachEntryOpensItsScreenAndBackOpensMenu() throws Exception {
        Host.backend();
        Host.saveUser();
        Activity menuScreen = Host.start();
        // diction_word's back goes to diction, as its code sends it
        String[][] entries = {{"دیکشنری", "diction", "menu"}, {"واژه", "diction_word", "diction"},
                {"مولتی مدیا", "media", "menu"}, {"اطلاعیه ها", "notific", "menu"}, {"مسیریابی موسسه", "adress_map", "menu"}};
        for (String[] entry : entries) {
            // performClick returns true only if a listener handled the tap; the entry text is the
            // failure message.
            assertTrue(entry[0], Host.find(menuScreen.getWindow().getDecorView(), entry[0]).performClick());
            Activity screen = Host.open(Host.nextActivity());
            assertEquals(entry[1], screen.getClass().getSimpleName());
            // A down and an up are both sent, so a screen acting on either half of the back press
            // is covered.
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            Intent back = Host.nextActivity();
            // When Host.nextActivity finds nothing, the screen's own shadow is asked for the
            // activity it started.
            if (back == null) back = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
            assertEquals(entry[1], "com.garbelio.zaban_targhi." + entry[2], back.getComponent().getClassName());
        }
    }

}
