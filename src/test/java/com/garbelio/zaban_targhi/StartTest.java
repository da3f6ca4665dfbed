package com.garbelio.zaban_targhi;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    static void dump(android.view.View v, String ind) {
        int[] l = new int[2]; v.getLocationOnScreen(l);
        System.out.println(ind + v.getClass().getSimpleName() + " " + l[0] + "," + l[1] + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof android.widget.TextView ? " " + ((android.widget.TextView) v).getText() : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void startWithoutUserShowsSignIn() throws Exception {
        Activity a = Host.start();
        System.out.println(a.getClass() + " " + Host.texts(a));
        Host.screenshot(a, "start");
        dump(a.getWindow().getDecorView(), "");
        assertTrue(a instanceof sabtnam);
    }
}
