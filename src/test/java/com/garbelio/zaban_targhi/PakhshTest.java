/*
 * Exercises pakhsh, the part player, through the program's own route. setUp reaches clasha, open
 * taps a part's card and waits for the screen's own request to fail, and feed passes a built
 * answer to the static handler and waits until the download ends. The tests then check the files
 * saved under the app's files folder, pdf page labels, play and pause, night mode, image paging,
 * the hand-off of video parts to player_offline, deletion by long press, download again on a new
 * update token, and failures. Saved files are named b plus book, part and row index, so book 501,
 * part 1, row 0 gives zabanapp/piv/b50110 and zabanapp/sound/b50110.
 */
package com.garbelio.zaban_targhi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import sylavio.retrofit.Amir_ResponseBody;

/**
 * The lesson player: clasha's tap on a part opens pakhsh, which asks for the part's files. That URL is hidden,
 * so the request ends in its error path, and each test feeds the answer handler an answer
 * whose files the backend replacement serves.
 */
@RunWith(RobolectricTestRunner.class)
public class PakhshTest {
    /**
     * URL prefix of the files the backend serves.
     */
    String files;
    File dir;
    /**
     * The clasha activity whose part cards open pakhsh; it is reused by each call to open.
     */
    Activity parts;

    /** The program's way to the player (as ClashaTest): menu -> diction -> the ad of book 501 -> clasha, parts 2 and 3 bought. */
    @Before
    public void setUp() throws Exception {
        parts = ClashaTest.book501("2", "30", "3", "30");
        files = ClashaTest.backendUrl + "zaban/files/";
        dir = Host.app().getFilesDir();
    }

    @After
    public void tearDown() throws Exception {
        backend.Backend.stop();
    }

    /** Taps the card of a part of book 501 on clasha and opens the pakhsh it starts. */
    Activity open(String book, String part) throws Exception {
        // Reset so the toast checked below can only come from this opening.
        ShadowToast.reset();
        // Cards are indexed from zero, so part "2" is card 1.
        assertTrue(ClashaTest.card(parts, Integer.parseInt(part) - 1).performClick());
        Activity a = Host.open(Host.nextActivity());
        assertTrue(a instanceof pakhsh);
        // After the tap, clasha's static fields hold the chosen book and part.
        assertEquals(book + "/" + part, clasha._what_ori_book + "/" + clasha._what_ori_part);
        // the hidden URL: the request fails and the spinner goes
        Host.waitFor(() -> pakhsh.mostCurrent._ref_view != null && pakhsh.mostCurrent._ref_view.getObject().getVisibility() != View.VISIBLE);
        assertEquals("خطا در اتصال به اینترنت", ShadowToast.getTextOfLatestToast());
        return a;
    }

    /**
     * Builds one answer row. sound and pdf_image_videos are URLs, type selects the kind used by
     * these tests (1 pdf, 2 images, 3 video), and update is the version token.
     */
    static String item(String book, String part, String sound, String file, String type, String update) {
        return "{\"Book\":\"" + book + "\",\"Part\":\"" + part + "\",\"sound\":\"" + sound + "\",\"pdf_image_videos\":\""
                + file + "\",\"type\":\"" + type + "\",\"update\":\"" + update + "\"}";
    }

    /** Feeds the answer and waits until the download shown in p_tar has ended. */
    void feed(String... items) throws Exception {
        pakhsh._amir_onnext(new Amir_ResponseBody("{\"Book\":[" + String.join(",", items) + "]}"));
        // When nothing needs downloading p_tar never shows, so the first condition ends the wait
        // at once; otherwise the wait ends when either p_tar or the downloading animation is
        // hidden.
        Host.waitFor(() -> !pakhsh.mostCurrent._p_tar.getVisible() || !pakhsh.mostCurrent._lottiedownloading.getVisible());
    }

    /** Tells Robolectric's MediaPlayer about the sounds saved for a part (its shadow plays no real files). */
    void sounds(String bookPart, int n) {
        // Registers a 3000 ms length for each sound path, so the shadow has media info for the
        // files pakhsh plays; this is why the position label later reads (0:03).
        for (int i = 0; i < n; i++)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(dir, "zabanapp/sound/b" + bookPart + i).getPath()),
                    new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /**
     * Depth-first, parent before children; returns the first view the predicate accepts, or null.
     */
    static View find(View v, java.util.function.Predicate<View> p) {
        if (p.test(v)) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), p);
                if (f != null) return f;
            }
        return null;
    }

    static String text(View v) { return ((TextView) v).getText().toString(); }

    static void click(anywheresoftware.b4a.objects.ViewWrapper<?> w) {
        // Asserts that a listener took the tap, then idles so that work posted by the handler runs
        // before the next check.
        assertTrue(((View) w.getObject()).performClick());
        Host.idle();
    }

    /**
     * Opens part 1 and feeds one pdf row (type 1) with one sound and token v1.
     */
    Activity openPdf() throws Exception {
        Activity a = open("501", "1");
        sounds("5011", 1);
        feed(item("501", "1", files + "lesson1.mp3", files + "lesson2.pdf", "1", "v1"));
        return a;
    }

    @Test
    public void pdfLessonDownloadsItsFilesAndShowsTheFirstPage() throws Exception {
        open("501", "1");
        sounds("5011", 1);
        // Calls the handler directly instead of feed, so that the progress state can be seen while
        // the download is still running.
        pakhsh._amir_onnext(new Amir_ResponseBody("{\"Book\":[" + item("501", "1", files + "lesson1.mp3", files + "lesson2.pdf", "1", "v1") + "]}"));
        assertTrue(pakhsh.mostCurrent._p_tar.getVisible());
        assertTrue(pakhsh.mostCurrent._lottiedownloading.getVisible());
        Host.waitFor(() -> !pakhsh.mostCurrent._p_tar.getVisible());
        assertTrue(pakhsh.mostCurrent._lottiesuccess.getVisible());
        // The saved pdf must be byte-identical to the file the backend serves.
        assertArrayEquals(Files.readAllBytes(new File("stubs/backend/data/files/lesson2.pdf").toPath()),
                Files.readAllBytes(new File(dir, "zabanapp/piv/b50110").toPath()));
        assertTrue(new File(dir, "zabanapp/sound/b50110").isFile());
        assertTrue(pakhsh.mostCurrent._pdfviewer.getVisible());
        // The label shows current page / page count; the served pdf has 3 pages.
        assertEquals("1 / 3", text(pakhsh.mostCurrent._pdfviewer.getObject()));
    }

    @Test
    public void pdfNextAndPreviousPage() throws Exception {
        openPdf();
        click(pakhsh.mostCurrent._lab_nex_pdf);
        click(pakhsh.mostCurrent._lab_nex_pdf);
        assertEquals("3 / 3", text(pakhsh.mostCurrent._pdfviewer.getObject()));
        click(pakhsh.mostCurrent._lab_nex_pdf); // last page: stays
        assertEquals("3 / 3", text(pakhsh.mostCurrent._pdfviewer.getObject()));
        click(pakhsh.mostCurrent._lab_pre_pdf);
        assertEquals("2 / 3", text(pakhsh.mostCurrent._pdfviewer.getObject()));
    }

    @Test
    public void playStartsTheSoundAndPauseStopsIt() throws Exception {
        openPdf();
        click(pakhsh.mostCurrent._lab_play);
        assertTrue(pakhsh._player.IsPlaying());
        assertTrue(pakhsh.mostCurrent._lab_pause.getVisible());
        assertFalse(pakhsh.mostCurrent._lab_play.getVisible());
        // Advancing the looper 1.3 seconds lets the position label update; it ends with the 3000
        // ms length, shown as (0:03).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1300));
        assertTrue(text(pakhsh.mostCurrent._positionlabel.getObject()), text(pakhsh.mostCurrent._positionlabel.getObject()).endsWith("(0:03)"));
        click(pakhsh.mostCurrent._lab_pause);
        assertFalse(pakhsh._player.IsPlaying());
        assertTrue(pakhsh.mostCurrent._lab_play.getVisible());
    }

    @Test
    public void nightModeSwitches() throws Exception {
        openPdf();
        View sw = pakhsh.mostCurrent._nightswitch.getObject();
        TextView page = pakhsh.mostCurrent._pdfviewer.getObject();
        sw.performClick();
        Host.idle();
        // The first switch tap paints the page black, and the second tap paints it white again.
        assertEquals(android.graphics.Color.BLACK, ((android.graphics.drawable.ColorDrawable) page.getBackground()).getColor());
        sw.performClick();
        Host.idle();
        assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) page.getBackground()).getColor());
    }

    @Test
    public void imageLessonsShowTheListThenTheImagesWithNextAndPrevious() throws Exception {
        Activity a = open("501", "2");
        // Two sounds are registered, one for each image row.
        sounds("5012", 2);
        feed(item("501", "2", files + "lesson1.mp3", files + "book501.png", "2", "v1"),
                item("501", "2", files + "lesson1.mp3", files + "book502.png", "2", "v1"));
        assertTrue(new File(dir, "zabanapp/piv/b50121").isFile());
        RecyclerView rv = pakhsh.mostCurrent._recyclerview.getObject();
        // Rows bind asynchronously, so the test waits for both.
        Host.waitFor(() -> rv.getChildCount() == 2);
        // the first row: lesson 1, the last page
        assertEquals("1", Host.texts(rv.getChildAt(0)).get(0));
        // Taps the first clickable view inside the row.
        assertTrue(find(rv.getChildAt(0), View::hasOnClickListeners).performClick());
        Host.idle();
        ViewPager pager = pakhsh.mostCurrent._pager.getObject();
        assertTrue(pakhsh.mostCurrent._pager.getVisible());
        // Pages are in reverse order: with 2 images, lesson 1 sits at index 1 and lesson 2 at
        // index 0, so next lowers the index.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("1", text(pakhsh.mostCurrent._lab_dars.getObject()));
        // Each page's image view is tagged with its pager index.
        assertNotNull(((android.widget.ImageView) pager.findViewWithTag(1)).getDrawable());
        click(pakhsh.mostCurrent._lab_next);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("2", text(pakhsh.mostCurrent._lab_dars.getObject()));
        // At index 0 there is no next page, so the next button is hidden.
        assertFalse(pakhsh.mostCurrent._lab_next.getVisible());
        click(pakhsh.mostCurrent._lab_pre);
        assertEquals(1, pager.getCurrentItem());
        // Play also works on an image part.
        click(pakhsh.mostCurrent._lab_play);
        assertTrue(pakhsh._player.IsPlaying());
    }

    @Test
    public void videoLessonIsHandedToPlayerOffline() throws Exception {
        open("501", "3");
        // The sound URL is empty and the file is an mp3, yet type "3" makes pakhsh hand the file
        // to the video player.
        feed(item("501", "3", "", files + "lesson1.mp3", "3", "v1"));
        assertTrue(new File(dir, "zabanapp/piv/b50130").isFile());
        Activity player = Host.open(Host.nextActivity());
        assertTrue(player instanceof player_offline);
        VideoView v = player_offline.mostCurrent._videoview;
        ShadowVideoView sv = shadowOf(v);
        // The player receives the local saved path, not the URL, and is started.
        assertEquals(new File(dir, "zabanapp/piv/b50130").getPath(), sv.getVideoPath());
        assertEquals(ShadowVideoView.START, sv.getCurrentVideoState());
    }

    @Test
    public void deleteRemovesTheFilesAfterTheConfirm() throws Exception {
        Activity a = openPdf();
        // The delete icon is the first view, searching parent before children, whose background is
        // a bitmap.
        View icon = find(a.getWindow().getDecorView(), v -> v.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        long t = SystemClock.uptimeMillis();
        // The down and the up share the same downTime; only the real time between them, set by the
        // sleep, makes this a long press.
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Thread.sleep(4100); // held longer than the click delay (DateTime.Now)
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        android.app.Dialog d = Host.dialog();
        assertTrue(d.isShowing());
        Host.button(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertFalse(d.isShowing());
        assertFalse(new File(dir, "zabanapp/piv/b50110").exists());
        assertFalse(new File(dir, "zabanapp/sound/b50110").exists());
        // After deleting, pakhsh finishes itself.
        assertTrue(a.isFinishing());
    }

    @Test
    public void aNewUpdateTokenFetchesTheFilesAgainTheSameOneDoesNot() throws Exception {
        openPdf();
        File pdf = new File(dir, "zabanapp/piv/b50110");
        // Overwrites the pdf with "old" so that a second download would be visible.
        Files.write(pdf.toPath(), "old".getBytes());
        open("501", "1");
        // With the same token v1 nothing is fetched: p_tar stays hidden and the file keeps "old".
        feed(item("501", "1", files + "lesson1.mp3", files + "lesson2.pdf", "1", "v1"));
        assertFalse(pakhsh.mostCurrent._p_tar.getVisible());
        assertEquals("old", new String(Files.readAllBytes(pdf.toPath())));
        File stale = new File(dir, "zabanapp/sound/b50111"); // a second file of an earlier version
        Files.write(stale.toPath(), "old".getBytes());
        open("501", "1");
        // With token v2 the earlier files are removed as soon as the answer is handled, before the
        // new download starts.
        pakhsh._amir_onnext(new Amir_ResponseBody("{\"Book\":[" + item("501", "1", files + "lesson1.mp3", files + "lesson2.pdf", "1", "v2") + "]}"));
        assertFalse(stale.exists());
        assertTrue(pakhsh.mostCurrent._p_tar.getVisible());
        Host.waitFor(() -> !pakhsh.mostCurrent._p_tar.getVisible());
        assertEquals("1 / 3", text(pakhsh.mostCurrent._pdfviewer.getObject()));
        // The token is stored in a file named zaban_taraghi_update plus b, book and part.
        assertEquals("v2", new String(Files.readAllBytes(new File(dir, "zaban_taraghi_updateb5011").toPath())));
    }

    @Test
    public void aFailedDownloadShowsTheErrorAndKeepsNoFiles() throws Exception {
        open("501", "1");
        // The backend does not serve missing.pdf, so the download fails.
        feed(item("501", "1", files + "lesson1.mp3", files + "missing.pdf", "1", "v1"));
        assertEquals("دانلود با مشکل مواجه شد.", ShadowToast.getTextOfLatestToast());
        assertTrue(pakhsh.mostCurrent._lottieerror.getVisible());
        assertFalse(pakhsh.mostCurrent._pdfviewer.getVisible());
        // The sound that belongs to the failed row is not kept.
        assertFalse(new File(dir, "zabanapp/sound/b50110").exists());
        // no network: nothing is fetched
        shadowOf((android.net.ConnectivityManager) Host.app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open("501", "2");
        pakhsh._amir_onnext(new Amir_ResponseBody("{\"Book\":[" + item("501", "2", files + "lesson1.mp3", files + "book501.png", "2", "v1") + "]}"));
        Host.idle();
        assertEquals("لطفا اتصال اینترنت خود را چک کنید.", ShadowToast.getTextOfLatestToast());
        // No image file is created when there is no network.
        assertFalse(new File(dir, "zabanapp/piv/b50120").exists());
    }
}
