/*
 * Checks the app's shared helper modules inside the running program: toast placement, the
 * error_war dialogs, starter's file provider, zipmanager round trips and the player layout
 * script's scaling. startProgram saves a user and starts the program before each test, then keeps
 * menu's activity BA. The module calls below receive that BA as their context. Each test uses
 * fresh helper instances or static module methods, so no test depends on another.
 */
package com.garbelio.zaban_targhi;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import com.garbelio.zaban_targhi.designerscripts.LS_player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;

/** The app's shared modules, used from the running program (menu's BA, the starter's fileprovider). */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
    /**
     * menu's BA from the started program; it is null until startProgram has run.
     */
    BA ba;

    @Before
    public void startProgram() throws Exception {
        Host.saveUser();
        Host.start();
        ba = menu.mostCurrent.activityBA;
    }

    @Test
    public void toastsShowTheirTextAtTheirPlace() throws Exception {
        // The third argument is passed as both false and true across the calls; only the text and
        // the placement are checked.
        toastshow._showtoastbottom(ba, "پایین", false);
        assertToast("پایین", Gravity.BOTTOM);
        toastshow._showtoasttop(ba, "بالا", true);
        assertToast("بالا", Gravity.TOP);
        toastshow._showtoastcenter(ba, "وسط", false);
        assertToast("وسط", Gravity.CENTER);
    }

    private static void assertToast(String text, int place) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        // Compares only the vertical gravity bits. For example, CENTER is
        // CENTER_VERTICAL|CENTER_HORIZONTAL, and the mask leaves CENTER_VERTICAL.
        assertEquals(place & Gravity.VERTICAL_GRAVITY_MASK, ShadowToast.getLatestToast().getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
    }

    @Test
    public void errorWarDialogsShowTitleAndMessageAndCloseOnConfirm() throws Exception {
        error_war dialogs = new error_war();
        dialogs._initialize(ba);
        // Each case names the show method and its expected title; warning shows the same title as
        // error.
        String[][] cases = {{"error", "خطا"}, {"success", "موفقیت"}, {"warning", "خطا"}};
        for (String[] c : cases) {
            if (c[0].equals("error")) dialogs._showerror("پیام " + c[0]);
            else if (c[0].equals("success")) dialogs._showsuccess("پیام " + c[0]);
            else dialogs._showwarning("پیام " + c[0]);
            // The dialog appears only after the main looper runs its posted work.
            Host.idle();
            android.app.Dialog d = Host.dialog();
            assertTrue(d.isShowing());
            // The dialog's first two texts are the title and then the message.
            assertEquals(List.of(c[1], "پیام " + c[0]), Host.texts(d.getWindow().getDecorView()).subList(0, 2));
            Host.button(DialogInterface.BUTTON_POSITIVE).performClick();
            Host.idle();
            assertFalse(d.isShowing());
        }
    }

    @Test
    public void fileproviderGivesContentUriAndSetsItOnIntent() throws Exception {
        // The file name is placed under the shared path of the app's provider authority.
        Object uri = starter._fileprovider._geturi("a.txt");
        assertEquals("content://com.garbelio.zaban_targhi.provider/shared/a.txt", uri.toString());
        IntentWrapper intent = new IntentWrapper();
        intent.setObject(new Intent(Intent.ACTION_VIEW));
        starter._fileprovider._setintenturi(intent, "a.txt");
        assertEquals(uri, intent.getObject().getData());
        // The read-grant flag is masked out because other flags may also be set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getObject().getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void zipmanagerZipsAndUnzipsByteForByteAndFailsOnMissingSource() throws Exception {
        File dir = Host.app().getFilesDir();
        File a = new File(dir, "a.txt"), b = new File(dir, "b.bin");
        // A UTF-8 text file and a binary file that includes bytes 0 and 255 test that the round
        // trip is byte for byte.
        Files.write(a.toPath(), "واژه".getBytes(StandardCharsets.UTF_8));
        Files.write(b.toPath(), new byte[]{0, 1, 2, (byte) 255});
        zipmanager zip = new zipmanager();
        zip._initialize(ba);
        String archive = new File(dir, "x.zip").getPath();
        assertTrue(zip.zipFilesBridge(new String[]{a.getPath(), b.getPath()}, archive));
        File out = new File(dir, "out");
        assertTrue(zip.unzipFilesBridge(archive, out.getPath()));
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(new File(out, "a.txt").toPath()));
        assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(new File(out, "b.bin").toPath()));

        // A missing source makes the bridge return false rather than throw.
        assertFalse(zip.zipFilesBridge(new String[]{new File(dir, "missing").getPath()}, archive));

        // a file in a folder that has no entry of its own, as many zip tools write it
        try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(archive))) {
            // The only entry is lesson/a.txt, with no separate entry for the lesson folder.
            z.putNextEntry(new java.util.zip.ZipEntry("lesson/a.txt"));
            z.write(Files.readAllBytes(a.toPath()));
        }
        // Unzipping has to create the lesson folder itself before writing a.txt.
        assertTrue(zip.unzipFilesBridge(archive, out.getPath()));
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(new File(out, "lesson/a.txt").toPath()));
    }

    @Test
    @Config(qualifiers = "w640dp-h940dp")
    public void playerLayoutScriptScalesItsViews() throws Exception {
        LabelWrapper label = new LabelWrapper();
        label.Initialize(ba, "");
        // The label is placed at left 10 and top 20, with width 100 and height 50.
        menu.mostCurrent._activity.AddView(label.getObject(), 10, 20, 100, 50);
        LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        views.put("label", new LayoutBuilder.ViewWrapperAndAnchor(label));
        // Runs the script for a 640 by 940 screen at scale 1.
        LS_player.LS_general(views, 640, 940, 1);
        // 1 + 0.3 * ((640 + 940) / 750 - 1) = 1.332
        assertEquals(133, label.getWidth());
        // Sizes are truncated, not rounded: 50 × 1.332 = 66.6 gives 66, 10 × 1.332 = 13.32 gives
        // 13, and 100 × 1.332 = 133.2 gives 133.
        assertEquals(66, label.getHeight());
        assertEquals(13, label.getLeft());
    }
}
