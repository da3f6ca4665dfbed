/*
 * Drives the media, notifications and address-and-map screens from their menu entries, and checks
 * the crash-report upload. Each screen test opens the screen with fromMenu and waits for the error
 * toast that the screen's own request ends in. It then calls the module's static answer handler
 * with JSON built here and checks the labels, card tags, rounded images and the activities that
 * clicks start. setUp starts the backend and saves a user before each test, and tearDown stops the
 * backend after it. card, find and rounded wait for views that load asynchronously.
 */
package com.garbelio.zaban_targhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import sylavio.retrofit.Amir_ResponseBody;

/**
 * Multimedia, notifications, address and map, crash report: each screen is opened from the menu; its hidden
 * request URL leads to the error path, then the answers the test builds are fed to the module's onnext sub.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaNotificMapTest {
    /**
     * Backend root returned by Host.backend; relative paths such as zaban/files/... are appended
     * to it directly.
     */
    private String base;
    /**
     * One served picture used both as a cover and as a link; rounded() expects it to come out 64
     * pixels wide.
     */
    private String image;

    @Before
    public void setUp() throws Exception {
        // The backend must be running before the screens load images, because every image URL
        // below is built on base.
        base = Host.backend();
        image = base + "zaban/files/book501.png";
        Host.saveUser();
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the backend after each test lets the next test's setUp start it again.
        backend.Backend.stop();
    }

    @Test
    public void mediaListsItemsAndTypeOneOpensPlayer() throws Exception {
        Activity a = fromMenu("مولتی مدیا");
        // The answer below is fed only after the screen's own request has ended in this toast, so
        // the rows checked come from the test's JSON alone.
        awaitToast("خطا در اتصال به اینترنت");
        // Two rows: type "1" with a cover and an mp4 link, and type "2" whose cover_link is empty
        // and whose link is the image itself.
        media._amir_notif_media_onnext(new Amir_ResponseBody("{\"Suceess\":true,\"Book\":["
                + "{\"type\":\"1\",\"tarikh\":\"1402/05/01\",\"cover_link\":\"" + image + "\",\"link\":\"" + base
                + "zaban/files/lesson1.mp4\",\"matn\":\"ویدیوی درس اول\"},"
                + "{\"type\":\"2\",\"tarikh\":\"1402/05/02\",\"cover_link\":\"\",\"link\":\"" + image
                + "\",\"matn\":\"تصویر درس دوم\"}]}"));
        // The first card is tagged with the string "true#0"; the second card is found by the
        // Boolean false.
        ViewGroup video = card(a, "true#0");
        // Row 1 may not be laid out yet; scrolling to it lets find() reach its card.
        media.mostCurrent.recyclerView.getObject().scrollToPosition(1);
        ViewGroup picture = card(a, false);
        // Polls until both cards show the loaded, corner-cut picture, including the card whose
        // cover_link was empty.
        Host.waitFor(() -> rounded(video) && rounded(picture));
        assertTrue(Host.texts(a).containsAll(java.util.Arrays.asList("ویدیوی درس اول", "تصویر درس دوم")));
        assertEquals(View.VISIBLE, video.getChildAt(2).getVisibility()); // play icon on type 1
        assertEquals(View.GONE, picture.getChildAt(2).getVisibility());
        assertEquals("1402/05/02", media.mostCurrent._list_tarikh.Get(1)); // kept, not shown by the code
        Host.screenshot(a, "media");

        // Tapping the type 1 card starts player_offline, which is given the row's link as its
        // video URI.
        video.performClick();
        Activity player = Host.open(Host.nextActivity());
        assertTrue(player instanceof player_offline);
        VideoView v = player_offline.mostCurrent._videoview;
        assertEquals(base + "zaban/files/lesson1.mp4", shadowOf(v).getVideoURIString());

        // The profile label leads back to menu.
        media.mostCurrent._lab_profile.getObject().performClick();
        assertEquals(menu.class.getName(), Host.nextActivity().getComponent().getClassName());
    }

    @Test
    public void notificationsListTitleTextDate() throws Exception {
        Activity a = fromMenu("اطلاعیه ها");
        awaitToast("خطا در اتصال به اینترنت");
        // Here Suceess is the string "true", while the media answer used the JSON boolean true.
        notific._amir_onnext(new Amir_ResponseBody("{\"Suceess\":\"true\",\"Book\":["
                + "{\"title\":\"تعطیلی کلاس ها\",\"matn\":\"کلاس های جمعه تشکیل نمی شود\",\"tarikh\":\"1402/06/01\"},"
                + "{\"title\":\"ثبت نام ترم جدید\",\"matn\":\"ثبت نام از شنبه آغاز می شود\",\"tarikh\":\"1402/06/05\"}]}"));
        // Waits for the last date, which belongs to the second row, before checking all the other
        // texts.
        Host.waitFor(() -> Host.texts(a).contains("1402/06/05"));
        assertTrue(Host.texts(a).containsAll(java.util.Arrays.asList("تعطیلی کلاس ها", "کلاس های جمعه تشکیل نمی شود",
                "1402/06/01", "ثبت نام ترم جدید", "ثبت نام از شنبه آغاز می شود")));
        Host.screenshot(a, "notific");
        // Calls onKeyDown directly instead of dispatching the event; the screen then starts menu.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(menu.class.getName(), Host.nextActivity().getComponent().getClassName());
    }

    @Test
    public void addressLabelsMapImageAndShare() throws Exception {
        Activity a = fromMenu("مسیریابی موسسه");
        // The address screen's error toast has different wording from the media screen's,
        // including a final period.
        awaitToast("خطا در اتصال به سرور.");
        TextView share = Host.find(a.getWindow().getDecorView(), "اشتراک گذاری موقعیت مکانی موسسه");
        // Sharing stays disabled until a map answer arrives.
        assertFalse(share.isEnabled());
        // After the reset the latest toast is null, so the awaitToast below can only pass when a
        // new toast with the same text appears.
        ShadowToast.reset();
        adress_map._amir_adress_onnext(new Amir_ResponseBody("{\"Suceess\":true,\"Book\":["
                + "{\"adress\":\"تهران، خیابان انقلاب، پلاک ۱\"},{\"adress\":\"کرج، میدان آزادی\"}]}"));
        assertTrue(Host.texts(a).containsAll(java.util.Arrays.asList("تهران، خیابان انقلاب، پلاک ۱", "کرج، میدان آزادی")));
        awaitToast("خطا در اتصال به سرور."); // the map request's URL is hidden too
        assertFalse(share.isEnabled());

        // The map answer carries the picture and "35.7,51.4"; sharing becomes enabled only after
        // this answer.
        adress_map._amir_map_onnext(new Amir_ResponseBody("{\"Suceess\":true,\"Book\":[{\"image\":\"" + image
                + "\",\"latlong\":\"35.7,51.4\"}]}"));
        ImageView map = adress_map.mostCurrent._mapimageview.getObject();
        Host.waitFor(() -> rounded(map));
        assertTrue(share.isEnabled());
        Host.screenshot(a, "adress_map");

        // Share starts a chooser wrapping an ACTION_SEND whose text is the query URL built from
        // latlong.
        share.performClick();
        Intent chooser = Host.nextActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://maps.google.com/maps?q=35.7,51.4", send.getStringExtra(Intent.EXTRA_TEXT));

        adress_map.mostCurrent._lab_profile.getObject().performClick();
        assertEquals(menu.class.getName(), Host.nextActivity().getComponent().getClassName());
    }

    /** Answers without success: media's toast, notific's "nothing" label. */
    @Test
    public void unsuccessfulAnswers() throws Exception {
        fromMenu("مولتی مدیا");
        awaitToast("خطا در اتصال به اینترنت");
        // With Suceess false and an empty Book, media shows a load-error toast and no rows.
        media._amir_notif_media_onnext(new Amir_ResponseBody("{\"Suceess\":false,\"Book\":[]}"));
        assertEquals("خطا در بارگذاری اطلاعات", ShadowToast.getTextOfLatestToast());

        // Starts menu again within the same test and opens notifications.
        Activity a = fromMenu("اطلاعیه ها");
        notific._amir_onnext(new Amir_ResponseBody("{\"Suceess\":false,\"Book\":[]}"));
        assertTrue(Host.texts(a).contains("اطلاعاتی برای نمایش وجود ندارد.انشاالله در آینده نزدیک اطلاعات این بخش بارگذاری میشود"));
    }

    /**
     * An uncaught error reaches starter's application_error, which posts a form to the hidden path. Both its Puts use
     * the empty key, so the stack trace put second is the one field sent.
     */
    @Test
    public void crashReportIsPosted() throws Exception {
        // Starts the program so that starter can catch the uncaught error below.
        Host.start();
        // Java runs the uncaught-exception handler on the dying thread, so once join() returns the
        // handler has run.
        Thread t = new Thread(() -> { throw new IllegalStateException("crash for the report"); });
        t.start();
        t.join();
        // the path is hidden (empty): the POST goes to the root of backend.url, which the replacement does not serve
        backend.Backend.Request[] r = new backend.Backend.Request[1];
        // Polls until the last request recorded is the one to "/", since other requests may come
        // before it.
        Host.waitFor(() -> (r[0] = backend.Backend.lastRequest()) != null && r[0].path().equals("/"));
        assertEquals("POST", r[0].method());
        // Only the empty key arrives, because the second Put replaced the first.
        assertEquals(java.util.Set.of(""), r[0].fields().keySet());
        assertTrue(r[0].fields().get("").startsWith("java.lang.IllegalStateException: crash for the report"));
        // The root answers 404, and the upload logs that answer under the B4A tag, which shows the
        // response was handled.
        Host.waitFor(() -> ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("Not Found,404")));
    }

    /**
     * Starts menu, taps the entry found by its visible text, then opens and returns the activity
     * that the tap started.
     */
    private static Activity fromMenu(String entry) {
        Activity menu = Host.start();
        Host.find(menu.getWindow().getDecorView(), entry).performClick();
        return Host.open(Host.nextActivity());
    }

    private static void awaitToast(String text) throws Exception {
        // text.equals(null) is false, so the wait continues while no toast has been shown.
        Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The media card (the row's first child) whose tag is tag. */
    private static ViewGroup card(Activity a, Object tag) throws Exception {
        // Rows bind asynchronously; waitFor retries the tree search until a card with the tag
        // exists.
        ViewGroup[] found = new ViewGroup[1];
        Host.waitFor(() -> (found[0] = find(a.getWindow().getDecorView(), tag)) != null);
        return found[0];
    }

    /**
     * Depth-first, parent before children, and only ViewGroups match; tags are compared with
     * equals, so Boolean.FALSE matches a Boolean tag. Returns null when nothing matches.
     */
    private static ViewGroup find(View v, Object tag) {
        if (v instanceof ViewGroup && tag.equals(v.getTag())) return (ViewGroup) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewGroup g = find(((ViewGroup) v).getChildAt(i), tag);
                if (g != null) return g;
            }
        return null;
    }

    /** True when the image view shows the served picture with AdvanceTransform's rounded corners. */
    private static boolean rounded(View v) {
        // Accepts an ImageView itself, or a card whose first child is the image.
        ImageView iv = v instanceof ImageView ? (ImageView) v : (ImageView) ((ViewGroup) v).getChildAt(0);
        Drawable d = iv.getDrawable();
        // A placeholder or a drawable not yet loaded returns false so that waitFor tries again.
        if (!(d instanceof BitmapDrawable) || !d.getClass().getSimpleName().equals("PicassoDrawable")) return false;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        assertNotNull(b);
        // A 64-wide bitmap whose corner pixel (0,0) is fully transparent while its centre (32,32)
        // is opaque has had its corners cut.
        return b.getWidth() == 64 && android.graphics.Color.alpha(b.getPixel(0, 0)) == 0 && android.graphics.Color.alpha(b.getPixel(32, 32)) == 255;
    }
}
