/*
 * Drives the dictionary's word pages under Robolectric from start to end. Each test starts the
 * backend replacement through Host, saves a signed-in user and opens a word, then checks screen
 * texts, rows in the app's SQLite files, toasts, dialogs and files in the app's files directory.
 * The local view searches walk the tree depth-first and skip any subtree that is not VISIBLE, so
 * labels on hidden tabs never match. Host.idle or Host.waitFor follows every action, because the
 * program's work runs on the main looper, in started services and over the network. The @After
 * step stops the backend that each test started.
 */
package com.garbelio.zaban_targhi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

/** The word pages: dicword_frag (dictionary tab 4, opened from a word of the home list) and diction_word (menu, "واژه"). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DicwordTest {
    /**
     * Single-character labels built from code points; favouriteAddsAndRemovesTheWord expects the
     * heart to read HEART_FULL after adding the word and HEART again after removing it.
     */
    static final String HEART = String.valueOf((char) 59518), HEART_FULL = String.valueOf((char) 59517);

    @After
    public void stop() throws Exception {
        // Every test reaches Host.backend, either through dictionary() or directly, so this stop
        // pairs with exactly one start.
        backend.Backend.stop();
    }

    /** menu -> "دیکشنری": the first run's download of the dictionary (get_dic_id.php's db_dic) is confirmed and done. */
    static Activity dictionary() throws Exception {
        // The backend comes first so backend.url is set before the app makes any request, and the
        // user file is written before start so it already exists when the launcher screen runs.
        Host.backend();
        Host.saveUser();
        click(Host.start(), "دیکشنری");
        // The click above asked for the dictionary activity; nextActivity returns that intent, and
        // open creates it.
        Activity d = Host.open(Host.nextActivity());
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // Waiting for the "happy" row means the confirmed download has finished and the home list
        // has loaded.
        Host.waitFor(() -> find(root(d), "happy") != null);
        return d;
    }

    /** A tap on the word's row in the home list: dicasli_frag writes zaban_taraghi_dics_id and diction loads tab 4. */
    static void word(Activity d, String w) {
        // find matches the whole text exactly; if no visible TextView shows w, find returns null
        // and performClick throws a NullPointerException.
        click(d, w);
        Host.idle();
    }

    static View root(Activity a) { return a.getWindow().getDecorView(); }

    static void click(Activity a, String text) { find(root(a), text).performClick(); }

    /** The first visible view of a kind, e.g. the word page's scroll view (diction's tab bar has a heart too). */
    static <T extends View> T first(View v, Class<T> kind) {
        // Pre-order and depth-first: a view is tested before its children, so the outermost match
        // wins. For example, passing ScrollView.class returns the word page's scroll view, and a
        // heart search inside it misses the tab bar's heart.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (kind.isInstance(v)) return kind.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T p = first(((ViewGroup) v).getChildAt(i), kind);
                if (p != null) return p;
            }
        return null;
    }

    /**
     * Unlike Host.find, this skips views that are not VISIBLE, so a hidden tab's label with the
     * same text is never returned.
     */
    static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    static ArrayList<String> dialogTexts() {
        // Throws a NullPointerException when no dialog has been shown yet, which is why the wait
        // after ShadowDialog.reset checks getLatestDialog for null first.
        return Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static void dialogButton(int which) {
        // Host.button handles both AlertDialog and SweetAlert dialogs; the idle afterwards lets
        // the click's handler and anything it starts run.
        Host.button(which).performClick();
        Host.idle();
    }

    static int rows(String db, String table, String vocab) {
        // Flag 0 opens the file read-write. The count is over rows whose vocab equals the key,
        // such as "happy/خوشحال", and try-with-resources closes the database.
        try (SQLiteDatabase s = SQLiteDatabase.openDatabase(new File(Host.app().getFilesDir(), db).getPath(), null, 0)) {
            return (int) android.database.DatabaseUtils.queryNumEntries(s, table, "vocab=?", new String[]{vocab});
        }
    }

    static String read(String name) throws Exception {
        // Reads the whole file as UTF-8; a missing file throws, so a call to read also asserts
        // that the file exists.
        return new String(java.nio.file.Files.readAllBytes(new File(Host.app().getFilesDir(), name).toPath()), "UTF-8");
    }

    /** HEADSET_PLUG is sticky, as on Android: a receiver registered later gets the last state too. */
    static void headset(int state) {
        // The state extra uses 1 for plugged in and 0 for unplugged, as in the platform's headset
        // broadcast.
        Host.app().sendStickyBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        Host.idle();
    }

    /** A press of the headset's button (KEYCODE_HEADSETHOOK), which diction hands to the fragment on top. */
    static void headsetButton(Activity d) {
        // Only a key-down is delivered; that is enough for the page to react.
        d.onKeyDown(KeyEvent.KEYCODE_HEADSETHOOK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
        Host.idle();
    }

    @Test
    public void wordPageShowsItsFieldsAndLogsItOnce() throws Exception {
        Activity d = dictionary();
        word(d, "happy");
        ArrayList<String> t = Host.texts(d);
        for (String s : new String[]{"happy", "hɑpɪ adj.", "معنا:", "خوشحال، شاد", "ریشه شناسی:", "happ + y", ":T-Code",
                "تی کد: happy = خوشحال", "Example : ", "She looks happy today.", "Synonym : ", "glad , cheerful",
                "Antonym : ", "sad", "توضیحات :", "**happy** یعنی حس خوبی داشتن."})
            assertTrue(s + " in " + t, t.contains(s));
        // the section titles fit their fixed-size labels: one line within the height
        for (String title : new String[]{"Example : ", ":T-Code"}) {
            TextView label = find(root(d), title);
            assertEquals(title, 1, label.getLineCount());
            assertTrue(title, label.getLayout().getHeight() <= label.getHeight() - label.getPaddingTop() - label.getPaddingBottom());
        }
        Host.screenshot(d, "dicword-happy");
        // The first visit writes exactly one dic_res row for the word.
        assertEquals(1, rows("taraghidic_db.db", "dic_res", "happy/خوشحال"));
        d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle();
        word(d, "happy");
        assertTrue(Host.texts(d).contains("معنا:"));
        // After back and a second visit the count is still 1, so reopening a word does not add
        // another row.
        assertEquals(1, rows("taraghidic_db.db", "dic_res", "happy/خوشحال"));
    }

    @Test
    public void favouriteAddsAndRemovesTheWord() throws Exception {
        Activity d = dictionary();
        word(d, "happy");
        // Searching inside the first ScrollView keeps the tab bar's heart out of the match.
        TextView heart = find(first(root(d), android.widget.ScrollView.class), HEART);
        heart.performClick();
        // Each click toggles the favourite: this one inserts the dic_fav row, and the next one
        // deletes it.
        assertEquals(1, rows("taraghidic_db.db", "dic_fav", "happy/خوشحال"));
        assertEquals("به لیست علاقه مندی ها اضافه شد", ShadowToast.getTextOfLatestToast());
        assertEquals(HEART_FULL, heart.getText().toString());
        heart.performClick();
        assertEquals(0, rows("taraghidic_db.db", "dic_fav", "happy/خوشحال"));
        assertEquals("از لیست علاقه مندی ها حذف شد", ShadowToast.getTextOfLatestToast());
        assertEquals(HEART, heart.getText().toString());
    }

    @Test
    public void synonymLinkOpensThatWord() throws Exception {
        Activity d = dictionary();
        word(d, "happy");
        TextView synonyms = find(root(d), "glad , cheerful");
        Spanned s = (Spanned) synonyms.getText();
        // The first span covers only "glad", not the whole comma-separated list, as the next
        // assertion checks.
        ClickableSpan glad = s.getSpans(0, s.length(), ClickableSpan.class)[0];
        assertEquals("glad", s.subSequence(s.getSpanStart(glad), s.getSpanEnd(glad)).toString());
        // The span's onClick is called directly with its TextView, just as a tap on the link would
        // deliver it.
        glad.onClick(synonyms);
        Host.idle();
        // tab 1 searches the linked word; its row opens the word's page
        assertEquals("glad", first(root(d), EditText.class).getText().toString());
        Host.waitFor(() -> find(root(d), "شاد") != null);
        click(d, "شاد");
        Host.idle();
        ArrayList<String> t = Host.texts(d);
        assertTrue(t.toString(), t.contains("شاد، خرسند") && t.contains("I am glad to see you."));
        // glad has antonyms but no description: no description section
        assertFalse(t.contains("توضیحات :"));
    }

    @Test
    public void freeSoundPackageDownloadsUnzipsAndPlays() throws Exception {
        ArrayList<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer the program creates, so the wait below can check whether the
        // newest one is playing.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> players.add(p));
        Activity d = dictionary();
        // The price's last value is set to "0"; pricedSoundShowsThePricePanelAndItsPurchase keeps
        // the default and gets the price panel instead.
        backend.Backend.setPrice("178901", "17891", "0");
        File sounds = new File(Host.app().getFilesDir(), "zabanapp/sound_db");
        // Registers an 800 ms duration and no preparation delay for happy.mp3's path, so the
        // shadow player accepts that data source once the file is unzipped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(sounds, "happy.mp3").getPath()),
                new ShadowMediaPlayer.MediaInfo(800, 0));
        word(d, "happy");
        headset(1);
        // The headset is plugged in first; otherwise the button press only brings up the
        // connect-your-headset message.
        headsetButton(d);
        Host.waitFor(() -> dialogTexts().contains("دانلود اطلاعات اولیه"));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        Host.waitFor(() -> !players.isEmpty() && players.get(players.size() - 1).isPlaying());
        assertTrue(new File(Host.app().getFilesDir(), "tar.zip").exists());
        for (String w : new String[]{"happy", "glad", "sad", "book"}) assertTrue(new File(sounds, w + ".mp3").exists());
        assertEquals("ان زیپ با موفقیت انجام شد", ShadowToast.getTextOfLatestToast());
        // The free package stores "1" here; the paid case stores the paid days, "30".
        assertEquals("1", read("sound_pool_taraghi"));
        // the sounds deleted by a long press on diction's logo: the word's sound offers the download again
        DictionTest.hold((View) diction.mostCurrent._logoview.getObject(), 4100);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(sounds.exists());
        Activity d2 = DictionTest.openDiction(false);
        Host.waitFor(() -> find(root(d2), "happy") != null);
        word(d2, "happy");
        // Clearing the dialogs makes sure the wait below can only match a dialog shown after this
        // press.
        ShadowDialog.reset();
        headsetButton(d2);
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("دانلود اطلاعات اولیه"));
    }

    @Test
    public void theStopButtonStopsTheSoundDownload() throws Exception {
        Activity d = dictionary();
        backend.Backend.setPrice("178901", "17891", "0");
        word(d, "happy");
        headset(1);
        headsetButton(d);
        Host.waitFor(() -> dialogTexts().contains("دانلود اطلاعات اولیه"));
        // a slow network: the package arrives 2 s after it is asked for
        byte[] zip = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend/data/files/tar.zip"));
        // Port 0 lets the system choose a free port; the chosen port is read back for backend.url.
        com.sun.net.httpserver.HttpServer slow = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", x -> {
            // An interrupted sleep returns without any reply; otherwise the zip is sent only after
            // 2 s.
            try { Thread.sleep(2000); } catch (InterruptedException e) { return; }
            x.sendResponseHeaders(200, zip.length);
            x.getResponseBody().write(zip);
            x.close();
        });
        slow.start();
        // The price check is already done, so only the package request that follows goes to the
        // slow server.
        System.setProperty("backend.url", "http://127.0.0.1:" + slow.getAddress().getPort() + "/");
        try {
            dialogButton(DialogInterface.BUTTON_POSITIVE);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Host.idle();
            assertEquals("دانلود متوقف شد.", ShadowToast.getTextOfLatestToast());
            // 100 rounds of 20 ms looper time plus 30 ms sleep take about 3 s of real time, longer
            // than the server's 2 s delay, so the late reply has arrived before the checks.
            for (int i = 0; i < 100; i++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                Thread.sleep(30);
            }
            assertFalse(new File(Host.app().getFilesDir(), "zabanapp/sound_db/happy.mp3").exists());
            // The same toast is checked again: no later toast, such as an unzip success, replaced
            // it.
            assertEquals("دانلود متوقف شد.", ShadowToast.getTextOfLatestToast());
        } finally {
            // Inside finally, so a failed assertion still frees the port; 0 means no grace period.
            slow.stop(0);
        }
    }

    @Test
    public void boughtButExpiredShowsThePriceBoughtAndActiveOffersTheSounds() throws Exception {
        Activity d = dictionary();
        // Marked paid with 0 days, so the price panel still appears.
        backend.Backend.markPaid("1", "178901", "17891", 0);
        word(d, "happy");
        headset(1);
        headsetButton(d);
        Host.waitFor(() -> find(root(d), "خرید کردن") != null);
        // With 30 days, going back and reopening the word makes the page ask again and offer the
        // download.
        backend.Backend.markPaid("1", "178901", "17891", 30);
        d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle();
        word(d, "happy");
        headsetButton(d);
        Host.waitFor(() -> dialogTexts().contains("دانلود اطلاعات اولیه"));
        assertNull(find(root(d), "خرید کردن"));
        assertEquals("30", read("sound_pool_taraghi"));
    }

    @Test
    public void pricedSoundShowsThePricePanelAndItsPurchase() throws Exception {
        Activity d = dictionary();
        word(d, "happy");
        headset(1);
        headsetButton(d);
        Host.waitFor(() -> find(root(d), "خرید کردن") != null);
        ArrayList<String> t = Host.texts(d);
        for (String s : new String[]{"صوت دیکشنری", "150,000 تومان", " اشتراک 365 روزه ", "120,000 تومان "})
            assertTrue(s + " in " + t, t.contains(s));
        Host.screenshot(d, "dicword-price");
        ((View) find(root(d), "خرید کردن").getParent()).performClick();
        // An array element, because the lambda cannot assign a local variable.
        Intent[] pay = new Intent[1];
        Host.waitFor(() -> (pay[0] = shadowOf(d).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, pay[0].getAction());
        // The Auth value must be 32 lowercase hex digits.
        assertTrue(pay[0].getDataString(), pay[0].getDataString()
                .matches("https://api\\.example/zaban/bay_pro/Pey/request\\.php\\?Auth=[0-9a-f]{32}&talaghi=talaghi1"));
        // Asking for payment does not write sound_pool_taraghi.
        assertFalse(new File(Host.app().getFilesDir(), "sound_pool_taraghi").exists());
    }

    @Test
    public void withoutHeadsetTheCodesMessages() throws Exception {
        Activity d = dictionary();
        word(d, "happy");
        headset(0);
        headsetButton(d);
        // No wait is needed here: headsetButton's idle has already shown the dialog.
        assertTrue(dialogTexts().contains("برای ادامه ، لطفا هنزفری خود را متصل نمایید"));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // plugged in, but the play icon tapped instead of the headset's button
        headset(1);
        View play = (View) find(root(d), String.valueOf((char) 57424));
        play.performClick();
        Host.idle();
        assertTrue(dialogTexts().contains("برای پخش ، لطفا از دکمه هنزفری خود استفاده کنید"));
        // Neither press started a download, because no tar.zip was written.
        assertFalse(new File(Host.app().getFilesDir(), "tar.zip").exists());
    }

    @Test
    public void backAndSearchGoWhereTheCodeSendsThem() throws Exception {
        Activity d = dictionary();
        word(d, "happy");
        d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle();
        assertFalse(Host.texts(d).contains("معنا:"));
        // Back from the word page shows the home list again, where "glad" is a row.
        assertNotNull(find(root(d), "glad"));
        word(d, "happy");
        // Giving the search field focus leaves the word page.
        first(root(d), EditText.class).requestFocus();
        Host.idle();
        assertFalse(Host.texts(d).contains("معنا:"));
        // diction_word: back opens diction, the search icon closes the page (back to menu)
        Activity w = wordOfSample();
        w.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.idle();
        // Back starts diction and finishes the page itself.
        assertEquals(diction.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        assertTrue(w.isFinishing());
        w = wordOfSample();
        click(w, String.valueOf((char) 59574));
        assertTrue(w.isFinishing());
    }

    static Activity wordOfSample() {
        // The menu is opened directly rather than from the launcher; the caller must already have
        // started the backend and saved the user.
        Activity m = Host.open(new Intent(Host.app(), menu.class));
        click(m, "واژه");
        return Host.open(Host.nextActivity());
    }

    @Test
    public void dictionWordShowsItsWord() throws Exception {
        Host.backend();
        Host.saveUser();
        click(Host.start(), "واژه");
        Activity w = Host.open(Host.nextActivity());
        // Joining with "|" lets "|happy\n" match a TextView whose text begins with happy followed
        // by a line break.
        String t = String.join("|", Host.texts(w));
        for (String s : new String[]{"|happy\n", "خوشحال، شاد", "She looks happy today.", "glad, cheerful", "sad",
                "**happy** یعنی حس خوبی داشتن."})
            assertTrue(s + " in " + t, t.contains(s));
        Host.screenshot(w, "diction_word");
        // This page writes to sampledic_db.db, not to taraghidic_db.db.
        assertEquals(1, rows("sampledic_db.db", "dic_res", "happy/خوشحال"));
        click(w, HEART);
        assertEquals(1, rows("sampledic_db.db", "dic_fav", "happy/خوشحال"));
        // its headset receiver reaches its handler
        headset(0);
        // With the headset unplugged, the key press must bring up the connect-your-headset
        // message.
        w.onKeyDown(KeyEvent.KEYCODE_HEADSETHOOK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
        Host.idle();
        assertTrue(dialogTexts().contains("برای ادامه ، لطفا هنزفری خود را متصل نمایید"));
    }
}
