/*
 * Drives the clasha screen with Robolectric the way a user reaches it: backend started, user
 * saved, menu, dictionary, then an ad tap. clasha's own requests end in the network-error toast,
 * so the tests post the same form fields to the backend through post. The answers go straight to
 * clasha's static handlers (_amir_onnext, _amir_show_buy_onnext, _amir_first_buy_onnext). The
 * order is fixed. diction comes first, then clasha, which waits for that toast. Then feedParts,
 * which waits for the wallet error toast, runs before any card is looked up. Cards are found by
 * their tag; toasts and dialogs through Robolectric shadows.
 */
package com.garbelio.zaban_targhi;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * clasha, the parts of a book, reached as the user reaches it: menu -> "دیکشنری" -> diction -> an ad on the
 * dictionary home. Its request URLs are hidden, so its requests reach their error paths;
 * the answers are fed to its handlers as the backend replacement gives them (Part.php, add_req_buy.php).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClashaTest {
    /**
     * The toast clasha shows when a request fails. clasha waits for it to know the parts request
     * has ended.
     */
    static final String NET_ERROR = "خطا در اتصال به اینترنت";
    /**
     * The toast that follows a fed parts answer. feedParts waits for it so the grid is complete
     * before a test touches it.
     */
    static final String WALLET_ERROR = "خطایی در بارگذاری مقدار کیف پول پیش آمد";
    /**
     * Set by diction from Host.backend. post and the download URLs in the delete test are built on
     * it, so diction must run before either.
     */
    static String backendUrl;

    @After
    public void stop() throws Exception {
        backend.Backend.stop();
    }

    /** Starts the backend (paid parts marked by the caller after this) and the program, up to the dictionary home. */
    static Activity diction() throws Exception {
        backendUrl = Host.backend();
        Host.saveUser();
        Activity menu = Host.start();
        // The menu entry's click starts diction; Host.open turns the started intent into a running
        // activity.
        Host.find(menu.getWindow().getDecorView(), "دیکشنری").performClick();
        return Host.open(Host.nextActivity());
    }

    /** Taps the ad on the dictionary home and opens clasha; waits for the parts request to end (its error path). */
    static Activity clasha(Activity diction, String ad) throws Exception {
        // The ad text appears only once diction has loaded its ads, so the test waits for it
        // before clicking.
        Host.waitFor(() -> Host.find(diction.getWindow().getDecorView(), ad) != null);
        Host.find(diction.getWindow().getDecorView(), ad).performClick();
        Intent next = Host.nextActivity();
        assertEquals(clasha.class.getName(), next.getComponent().getClassName());
        Activity c = Host.open(next);
        // Opening clasha sends the parts request. Its failure toast marks that the request has
        // ended, so the answer fed afterwards is the last one handled.
        Host.waitFor(() -> NET_ERROR.equals(toast()));
        // settle lets clasha's fades and slides finish, so visibility checks see the final state.
        settle();
        return c;
    }

    /** Feeds clasha the backend's Part.php answer for the book chosen, as the user it sends; draws the grid. */
    static void feedParts(Activity c) throws Exception {
        // Sends the user id and the book the ad stored in zir_magmoe, the same fields clasha
        // sends. The answer therefore matches the one the app would get.
        String answer = post("zaban/Part.php", "User", menu._s_id, "id_book", String.valueOf(zir_magmoe._id_book));
        clasha._amir_onnext(new sylavio.retrofit.Amir_ResponseBody(answer));
        Host.waitFor(() -> WALLET_ERROR.equals(toast()));
        settle();
    }

    static Activity book501(String... paid) throws Exception {
        Activity d = diction();
        // paid is read in pairs, part then days left. book501("2", "30") marks part 2 of book 501
        // bought by user "1" with 30 days left. A "0" leaves it expired, as in
        // expiredPartOffersBuyAgain.
        for (int i = 0; i < paid.length; i += 2) backend.Backend.markPaid("1", "501", paid[i], Integer.parseInt(paid[i + 1]));
        Activity c = clasha(d, "کتاب مکالمه");
        feedParts(c);
        return c;
    }

    @Test
    public void gridShowsPartsWithTheirStates() throws Exception {
        // Only part 2 is marked. Parts 1 and 3 keep the backend's own states, free and priced.
        Activity c = book501("2", "30");
        Host.screenshot(c, "clasha-grid");
        List<String> texts = Host.texts(c);
        assertTrue(texts.contains(" کتاب آموزشی مکالمه روزمره"));
        assertTrue(texts.contains("سه درس مکالمه انگلیسی برای شروع، با صدا و متن."));
        // No visible ProgressBar means the loading circle was hidden once the answer was handled.
        assertFalse(visible(c, android.widget.ProgressBar.class));
        // free part
        assertEquals(List.of("باز کردن", "درس اول", " رایگان ", " اشتراک تا بی نهایت "), Host.texts(card(c, 0)));
        // bought, 30 days left
        assertEquals(List.of("باز کردن", "درس دوم", "50,000", " اتمام اشتراک : {o}30"), Host.texts(card(c, 1)));
        // priced with a discount: the price and the discount price, and the discount badge
        assertEquals(List.of("خرید کردن", "درس سوم", "80,000", " اشتراک {o}180", "60,000"), Host.texts(card(c, 2)));
        // Child 1 of the third card is the discount badge, shown because part 3 has a discount
        // price.
        assertEquals(View.VISIBLE, card(c, 2).getChildAt(1).getVisibility());
    }

    @Test
    public void emptyAnswerShowsNoDataLabels() throws Exception {
        Activity c = clasha(diction(), "کتاب گرامر");
        // The no-parts answer is fed without waiting for the wallet toast; Host.idle alone lets it
        // be handled.
        feedPartsNoWallet(c);
        Host.screenshot(c, "clasha-empty");
        assertTrue(Host.texts(c).contains("اطلاعاتی برای نمایش وجود ندارد.انشاالله در آینده نزدیک اطلاعات این بخش بارگذاری میشود"));
        assertTrue(Host.texts(c).contains(String.valueOf((char) 0xF070)));
    }

    void feedPartsNoWallet(Activity c) throws Exception {
        String answer = post("zaban/Part.php", "User", menu._s_id, "id_book", String.valueOf(zir_magmoe._id_book));
        // Checks the empty case first, so a backend that returned parts would fail here rather
        // than in the label checks.
        assertTrue(answer.startsWith("{\"Suceess\":false"));
        clasha._amir_onnext(new sylavio.retrofit.Amir_ResponseBody(answer));
        Host.idle();
    }

    @Test
    public void networkErrorShowsToastAndHidesCircle() throws Exception {
        Activity c = clasha(diction(), "کتاب مکالمه");
        Host.screenshot(c, "clasha-error");
        // Nothing is fed in this test: the error path alone must hide the circle and leave the
        // grid hidden.
        assertEquals(NET_ERROR, toast());
        assertFalse(visible(c, android.widget.ProgressBar.class));
        assertFalse(visible(c, androidx.recyclerview.widget.RecyclerView.class));
    }

    @Test
    public void walletSumFromFedAnswer() throws Exception {
        Activity c = book501();
        // The balance is zero until a wallet answer is handled.
        assertEquals(0, clasha._walletbalance);
        clasha._amir_show_buy_onnext(new sylavio.retrofit.Amir_ResponseBody("{\"Suceess\":\"true\","
                + "\"Price_kharid\":{\"Suceess1\":\"true\",\"Price1\":[{\"Price\":\"30000\"},{\"Price\":\"20000\"}]},"
                + "\"show_tw_sharg\":[{\"info\":[{\"Price\":15000}]},{\"info\":[]}],"
                + "\"Price_kharid_kifpool\":{\"Suceess2\":\"true\",\"Price2\":[{\"Price\":\"5000\"}]}}"));
        // Price1 entries and show_tw_sharg infos add, and Price2 entries subtract. An empty info
        // list adds nothing. So 30000 + 20000 + 15000 - 5000 = 60000.
        assertEquals(30000 + 20000 + 15000 - 5000, clasha._walletbalance);
        // exactly the discount price of part 3: the wallet purchase is sent (its hidden URL: the error toast)
        card(c, 2).performClick();
        // Cleared so the toast awaited next can only come from the wallet purchase.
        ShadowToast.reset();
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        Host.waitFor(() -> toast() != null);
        // st_price is the file clasha writes the charged price to before sending. It is read back
        // as text.
        assertEquals("60000", read("st_price"));
        assertEquals(NET_ERROR, toast());
    }

    @Test
    public void freeOrBoughtPartOpensPlayer() throws Exception {
        Activity c = book501("2", "30");
        card(c, 0).performClick();
        Intent next = Host.nextActivity();
        assertEquals(pakhsh.class.getName(), next.getComponent().getClassName());
        // The two fields record the tapped card's book and part as clasha hands them to pakhsh.
        assertEquals("501/1", clasha._what_ori_book + "/" + clasha._what_ori_part);
        card(c, 1).performClick();
        assertEquals(pakhsh.class.getName(), Host.nextActivity().getComponent().getClassName());
        assertEquals("501/2", clasha._what_ori_book + "/" + clasha._what_ori_part);
        // next is the first intent, the one for part 1, so the player shown is part 1's.
        Host.screenshot(Host.open(next), "clasha-player");
    }

    @Test
    public void expiredPartOffersBuyAgain() throws Exception {
        Activity c = book501("3", "0");
        // Part 3 with 0 days left is expired. Its card offers buying again, and the click shows
        // the expiry dialog instead of starting the player.
        assertTrue(Host.texts(card(c, 2)).contains("خرید مجدد"));
        card(c, 2).performClick();
        assertTrue(texts(dialog()).contains("اتمام مهلت استفاده"));
        Host.screenshot(dialog(), "clasha-expired-dialog");
        assertNull(Host.nextActivity());
    }

    @Test
    public void onlinePurchaseOpensPaymentPage() throws Exception {
        Activity c = book501();
        card(c, 2).performClick();
        List<String> texts = texts(dialog());
        assertTrue(texts.contains("خرید کردن"));
        assertTrue(texts.contains("آیا مایلید این بخش را خریداری کنید ؟"));
        Host.screenshot(dialog(), "clasha-buy-dialog");
        assertNull(Host.nextActivity());
        ShadowToast.reset();
        // The positive button is the online purchase. Its request ends in the network toast, so
        // the test sends the same fields to add_req_buy.php itself.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        Host.waitFor(() -> toast() != null);
        assertEquals(NET_ERROR, toast());
        // add_req_buy.php's answer to the fields clasha sends: it takes only the charged (discount) price
        String answer = post("zaban/add_req_buy.php", "User", menu._s_id, "Book", String.valueOf(zir_magmoe._id_book),
                "Part", read("st_part"), "Price", read("st_price"));
        // The answer to the fields clasha stored in st_part and st_price drives the handler that
        // opens the payment page.
        clasha._amir_first_buy_onnext(new sylavio.retrofit.Amir_ResponseBody(answer));
        Intent pay = Host.nextActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        // Takes the hex digits after "token":". If the answer held no token, replaceAll would
        // leave the whole answer and the URL check below would fail.
        String token = answer.replaceAll(".*\"token\":\"([0-9a-f]+)\".*", "$1");
        assertEquals("https://app-backend.example/zaban/bay_pro/Pey/request.php?Auth=" + token, pay.getDataString());
        // the page pays nothing: the part stays unpaid
        assertTrue(post("zaban/Part.php", "User", "1", "id_book", "501").contains("\"Original_Part\":\"3\",\"Title_FA\":\"درس سوم\",\"Title_EN\":\"Lesson 3\",\"Price\":\"80000\",\"takhfif\":\"60000\",\"expiration\":\"180\",\"Buy\":\"false\""));
    }

    @Test
    public void refusedPurchaseRequestShowsGatewayToast() throws Exception {
        book501();
        // the backend gives no token for a part at a price other than its charged one
        String answer = post("zaban/add_req_buy.php", "User", menu._s_id, "Book", "501", "Part", "3", "Price", "80000");
        clasha._amir_first_buy_onnext(new sylavio.retrofit.Amir_ResponseBody(answer));
        // Without a token clasha shows the gateway toast and starts no activity.
        assertEquals("خطا در اتصال به درگاه.لطفا مجددا تلاش فرمایید.", toast());
        assertNull(Host.nextActivity());
    }

    @Test
    public void walletPurchaseWithTooLittleBalanceShowsToast() throws Exception {
        Activity c = book501();
        // Part 2's price is 50000 and no wallet answer was fed, so the balance is 0.
        card(c, 1).performClick();
        ShadowToast.reset();
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("عدم شارژ کافی", toast());
        // st_price is written even though the wallet purchase is refused.
        assertEquals("50000", read("st_price"));
    }

    @Test
    public void longPressDeletesDownloadedPartOnConfirm() throws Exception {
        Activity c = book501();
        File dir = Host.app().getFilesDir();
        // where pakhsh saves part 1's two lessons: the folders, and the files beside them by index
        File[] part1 = {new File(dir, "zabanapp/piv/b5011"), new File(dir, "zabanapp/sound/b5011"), new File(dir, "zabanapp/piv/b50110"),
                new File(dir, "zabanapp/piv/b50111"), new File(dir, "zabanapp/sound/b50110"), new File(dir, "zabanapp/sound/b50111")};
        // A file that is not among part 1's paths; it must survive the delete.
        File other = new File(dir, "zabanapp/sound/b50120");
        // mkdirs also creates the zabanapp/piv and zabanapp/sound parents. The createNewFile calls
        // below need those, since createNewFile does not make parent folders.
        part1[0].mkdirs();
        part1[1].mkdirs();
        for (int i = 2; i < part1.length; i++) assertTrue(part1[i].createNewFile());
        assertTrue(other.createNewFile());
        // A long press on the first card opens the delete confirmation.
        card(c, 0).performLongClick();
        Dialog d = dialog();
        assertTrue(texts(d).contains("آیا میخواهید این درس را حذف کنید؟"));
        Host.screenshot(d, "clasha-delete-dialog");
        Host.button(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        // The path is the assertion message, naming any file the delete left behind.
        for (File f : part1) assertFalse(f.getPath(), f.exists());
        assertTrue(other.exists());
        assertEquals("حذف با موفقیت انجام شد", toast());
        // reopened, the part downloads its lessons again
        card(c, 0).performClick();
        // Opens the player for part 1 again.
        Host.open(Host.nextActivity());
        // Waits until pakhsh is current and has hidden _ref_view before its answer is fed.
        Host.waitFor(() -> pakhsh.mostCurrent._ref_view != null && pakhsh.mostCurrent._ref_view.getObject().getVisibility() != View.VISIBLE);
        // Download URLs point at the backend's files folder.
        String files = backendUrl + "zaban/files/";
        // Two items for book 501 part 1, fed to pakhsh's handler the way the parts answer is fed
        // to clasha.
        pakhsh._amir_onnext(new sylavio.retrofit.Amir_ResponseBody("{\"Book\":[" + PakhshTest.item("501", "1", files + "lesson1.mp3",
                files + "lesson2.pdf", "1", "v1") + "," + PakhshTest.item("501", "1", files + "lesson1.mp3", files + "lesson2.pdf", "1", "v1") + "]}"));
        // The download panel and its animation show while the lessons download; the wait below
        // ends when the panel hides.
        assertTrue(pakhsh.mostCurrent._p_tar.getVisible());
        assertTrue(pakhsh.mostCurrent._lottiedownloading.getVisible());
        Host.waitFor(() -> !pakhsh.mostCurrent._p_tar.getVisible());
        // part1[5], the sound file at index 1, exists again after the download.
        assertTrue(part1[5].isFile());
    }

    @Test
    public void backClosesTheScreen() throws Exception {
        Activity c = book501();
        // Back finishes clasha without starting another activity.
        c.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle();
        assertTrue(c.isFinishing());
        assertNull(Host.nextActivity());
    }

    // helpers

    /** Lets the main looper's clock run for the code's animations (1 s fades, 630 ms slides). */
    static void settle() {
        // Advances the paused main looper's clock by 2 s, past the longest animation. Host.idle
        // then runs whatever that released.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Host.idle();
    }

    static String toast() {
        // null when no toast has been shown since the last reset.
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    static String read(String name) throws Exception {
        // Reads a file clasha wrote in the app's files dir; throws if it is missing.
        return new String(java.nio.file.Files.readAllBytes(new File(Host.app().getFilesDir(), name).toPath()), StandardCharsets.UTF_8);
    }

    static Dialog dialog() {
        Dialog d = Host.dialog();
        // Fails the test if the latest dialog has already been dismissed.
        assertTrue(d.isShowing());
        return d;
    }

    static List<String> texts(Dialog d) {
        return Host.texts(d.getWindow().getDecorView());
    }

    static void dialogButton(int which) {
        // Host.idle runs the handlers the button's click posts.
        Host.button(which).performClick();
        Host.idle();
    }

    /** The card of the grid's part at index (the panel clasha tags "part,index"). */
    static ViewGroup card(Activity c, int index) {
        // Matches a tag such as "part,2" by its ending.
        ViewGroup g = tagged(c.getWindow().getDecorView(), "," + index);
        assertNotNull("no card " + index, g);
        return g;
    }

    static ViewGroup tagged(View v, String suffix) {
        if (v instanceof ViewGroup) {
            // Only ViewGroups are tested, so a tagged plain view is never returned. The walk is
            // depth-first and returns the first match in child order.
            if (v.getTag() instanceof String && ((String) v.getTag()).endsWith(suffix)) return (ViewGroup) v;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewGroup g = tagged(((ViewGroup) v).getChildAt(i), suffix);
                if (g != null) return g;
            }
        }
        return null;
    }

    static boolean visible(Activity c, Class<?> cls) {
        return visible(c.getWindow().getDecorView(), cls);
    }

    static boolean visible(View v, Class<?> cls) {
        // A hidden view hides its whole subtree, so the walk stops there. A visible instance
        // anywhere below makes the result true.
        if (v.getVisibility() != View.VISIBLE) return false;
        if (cls.isInstance(v)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (visible(((ViewGroup) v).getChildAt(i), cls)) return true;
        return false;
    }

    /** Posts form fields to the backend replacement as the app's requests do; returns the answer. */
    static String post(String path, String... kv) throws Exception {
        StringBuilder b = new StringBuilder();
        // kv is read as name/value pairs. For example ("User", "1", "id_book", "501") becomes
        // User=1&id_book=501. An odd count throws on the last name.
        for (int i = 0; i < kv.length; i += 2)
            b.append(i == 0 ? "" : "&").append(URLEncoder.encode(kv[i], "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        // backendUrl must end with "/" because the paths do not start with one.
        HttpURLConnection h = (HttpURLConnection) new URL(backendUrl + path).openConnection();
        h.setDoOutput(true);
        h.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = h.getOutputStream()) {
            o.write(b.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so a backend error fails the test here.
        return new String(h.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
