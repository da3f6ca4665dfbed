/*
 * Drives the diction screen from the menu with Robolectric. Each test saves the user, opens the
 * menu's dictionary entry, then works the tabs, the download prompt, search, ads, purchase, the
 * lists and the long-press deletes. The tabs are fragments, and top reads the module behind the
 * last one to tell which is shown. State comes from backend.Backend's prices and paid days and
 * from files in the app's files dir. The tests write these files to set up a case and read them
 * back to check it. openDiction(false) skips Host.backend, so a second opening reuses the running
 * backend, or none after a stop.
 */
package com.garbelio.zaban_targhi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** diction from the menu, its four tabs, the dictionary download, search, ads, purchase, lists, delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DictionTest {
    @After
    public void stop() throws Exception {
        backend.Backend.stop();
    }

    /** Starts the program with the user signed in and opens its "دیکشنری" entry in the menu. */
    static Activity openDiction(boolean backend) throws Exception {
        // false for second openings, and for tests that start the backend themselves to set prices
        // before the screen opens.
        if (backend) Host.backend();
        Host.saveUser();
        Activity menu = Host.start();
        Host.find(menu.getWindow().getDecorView(), "دیکشنری").performClick();
        return Host.open(Host.nextActivity());
    }

    /** Opens diction, accepts the download prompt and waits until the downloaded words are listed. */
    static dicasli_frag openWithDictionary() throws Exception {
        Activity d = openDiction(true);
        // The first dialog is the download prompt; its positive button accepts the download.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Host.button(DialogInterface.BUTTON_POSITIVE).performClick();
        dicasli_frag home = (dicasli_frag) top(d);
        // Six is the word count of the served dictionary. An adapter holding all six marks that
        // the download and listing are done.
        Host.waitFor(() -> home._rv.IsInitialized() && home._rv.getAdapter() != null && home._rv.getAdapter().getItemCount() == 6);
        return home;
    }

    /** The module of the fragment on top of diction's holder. */
    static Object top(Activity d) {
        java.util.List<androidx.fragment.app.Fragment> l = ((FragmentActivity) d).getSupportFragmentManager().getFragments();
        // The manager lists fragments in the order added, so the last one is the shown tab. The
        // fragment's ba.eventsTarget is that tab's module object.
        return ((com.sylavio.fragments.Fragment) l.get(l.size() - 1)).ba.eventsTarget;
    }

    /** A bottom tab of diction, by its caption. */
    static void tab(Activity d, String caption) {
        ((View) Host.find(d.getWindow().getDecorView(), caption).getParent()).performClick();
        // Runs the fragment transaction the tab's click commits.
        Host.idle();
    }

    static String internal(String name) {
        return new File(Host.app().getFilesDir(), name).getPath();
    }

    static String read(String name) throws Exception {
        return new String(java.nio.file.Files.readAllBytes(new File(Host.app().getFilesDir(), name).toPath()), "UTF-8");
    }

    /** A press on view held for ms (real time: the code reads the wall clock), as a finger does it. */
    static void hold(View v, long ms) throws Exception {
        // Both events share the down time t; the up event's time is t + ms.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A real sleep, because the code measures the hold by the wall clock and not by the
        // looper's clock.
        Thread.sleep(ms);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, 5, 5, 0));
        Host.idle();
    }

    @Test
    public void fourTabsLoadTheirFragmentsAndBackReachesTheTopOne() throws Exception {
        Activity d = openDiction(true);
        assertTrue(top(d) instanceof dicasli_frag);
        // the tab slides in with the animation diction names
        ((View) Host.find(d.getWindow().getDecorView(), "recently").getParent()).performClick();
        boolean slides = false;
        // The click targets the caption's parent, the tab's clickable panel. The loop then runs
        // one main-looper task at a time, up to ten. After each, it checks whether the new top
        // fragment's view has a TranslateAnimation, catching the slide before Host.idle would end
        // it.
        for (int i = 0; i < 10 && !slides; i++) {
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
            java.util.List<androidx.fragment.app.Fragment> f = ((FragmentActivity) d).getSupportFragmentManager().getFragments();
            slides = f.get(f.size() - 1).getView() != null && f.get(f.size() - 1).getView().getAnimation() instanceof android.view.animation.TranslateAnimation;
        }
        assertTrue(slides);
        Host.idle();
        assertTrue(top(d) instanceof dicres_frag);
        tab(d, "favorite");
        assertTrue(top(d) instanceof dicfav_frag);
        tab(d, "Home");
        assertTrue(top(d) instanceof dicasli_frag);
        // The subscription tab keeps the home fragment and shows a dialog instead.
        tab(d, "اشتراک ها");
        assertTrue(top(d) instanceof dicasli_frag);
        // Searches every shown dialog for a showing one with the subscription text.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(g -> g.isShowing()
                && Host.texts(g.getWindow().getDecorView()).toString().contains("اشتراک دیکشنری")));
        tab(d, "favorite");
        // Cleared so nextActivity returns only what back starts.
        shadowOf(Host.app()).clearNextStartedActivities();
        // Action 0 is ACTION_DOWN.
        d.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        Host.idle();
        assertTrue(d.isFinishing());
        // Back on a tab other than home still finishes diction and starts the menu.
        assertEquals(menu.class.getName(), Host.nextActivity().getComponent().getClassName());
    }

    @Test
    public void freeDictionaryDownloadsAndListsItsWords() throws Exception {
        dicasli_frag home = openWithDictionary();
        Activity d = diction.mostCurrent;
        // tar.db is the downloaded dictionary. dic_pool_taraghi holds "1" after the free download,
        // and the paid days after a bought one.
        assertTrue(new File(internal("tar.db")).length() > 0);
        assertEquals("1", read("dic_pool_taraghi"));
        assertTrue(Host.texts(d).containsAll(java.util.List.of("happy", "خوشحال", "glad")));
        // The search box is enabled only once a dictionary is present; with no connection it stays
        // disabled (see the last test).
        assertTrue(((EditText) home._ed_search.getObject()).isEnabled());
        Host.screenshot(d, "diction-home-words");
    }

    @Test
    public void searchFiltersTheWordsClearEmptiesAndATapOpensTheWordPage() throws Exception {
        dicasli_frag home = openWithDictionary();
        Activity d = diction.mostCurrent;
        ((EditText) home._ed_search.getObject()).requestFocus();
        ((EditText) home._ed_search.getObject()).setText("sad");
        // Setting the text runs the box's filter on the list.
        Host.idle();
        // Only "sad" of the six words matches.
        assertEquals(1, home._rv.getAdapter().getItemCount());
        assertTrue(Host.texts(d).contains("sad"));
        assertFalse(Host.texts(d).contains("happy"));
        Host.screenshot(d, "diction-search");
        ((View) home._lab_search.getObject()).performClick();
        // The clear label empties the box and restores all six words.
        Host.idle();
        assertEquals("", ((EditText) home._ed_search.getObject()).getText().toString());
        assertEquals(6, home._rv.getAdapter().getItemCount());
        Host.find(d.getWindow().getDecorView(), "glad").performClick();
        Host.idle();
        // The tapped entry's "vocab/mean" key is stored in zaban_taraghi_dics_id, where the word
        // page reads it.
        assertEquals("glad/شاد", read("zaban_taraghi_dics_id"));
        assertTrue(top(d) instanceof dicword_frag);
    }

    @Test
    public void pricedDictionaryShowsThePricePanelAndItsPurchaseOpensThePaymentPage() throws Exception {
        Host.backend();
        // The third argument is the price shown, formatted with a thousands comma.
        backend.Backend.setPrice("178900", "17890", "150000");
        // The backend is started first so the price is set before diction's request.
        Activity d = openDiction(false);
        dicasli_frag home = (dicasli_frag) top(d);
        // _p_grid_asli11 is the price panel, shown for a priced dictionary that is not bought.
        Host.waitFor(() -> home._p_grid_asli11.getVisible());
        assertTrue(Host.texts(d).contains("150,000 تومان"));
        Host.screenshot(d, "diction-price");
        shadowOf(Host.app()).clearNextStartedActivities();
        ((View) home._p_grid_asli11.getObject()).performClick();
        Intent[] pay = new Intent[1];
        // The one-element array lets the lambda store the intent it found.
        Host.waitFor(() -> (pay[0] = shadowOf(Host.app()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, pay[0].getAction());
        // The payment URL carries a 32-hex-digit Auth token and talaghi=talaghi1.
        assertTrue(pay[0].getDataString().matches(
                "https://backend\\.example/zaban/bay_pro/Pey/request\\.php\\?Auth=[0-9a-f]{32}&talaghi=talaghi1"));
    }

    @Test
    public void anAdIsCachedAndATapOpensClashaForItsBook() throws Exception {
        Activity d = openDiction(true);
        // Waits until the ad is cached, then stops the backend. The ad shown after switching tabs
        // must therefore come from the cache.
        Host.waitFor(() -> new File(internal("zaban_taraghi_tabligh_id_click")).exists());
        backend.Backend.stop();
        tab(d, "recently");
        tab(d, "Home");
        shadowOf(Host.app()).clearNextStartedActivities();
        Host.find(d.getWindow().getDecorView(), "کتاب گرامر").performClick();
        // The ad click stores its book id and both descriptions in zir_magmoe before starting
        // clasha.
        assertEquals(502, zir_magmoe._id_book);
        assertEquals("گرامر پایه", zir_magmoe._s_toz_riz);
        assertEquals("درس‌های این کتاب به زودی بارگذاری می‌شود.", zir_magmoe._s_toz);
        assertEquals(clasha.class.getName(), Host.nextActivity().getComponent().getClassName());
    }

    /** Adds rows to a table of the app's own database as dicword_frag does (dic_res keeps the entry's key), oldest first. */
    static void addWords(String table, String... vocabMean) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(internal("taraghidic_db.db"), null, SQLiteDatabase.OPEN_READWRITE)) {
            // Rows are inserted in argument order, so the last pair is the newest.
            for (int i = 0; i < vocabMean.length; i += 2)
                db.execSQL("INSERT INTO " + table + "(id_online,mean,vocab) VALUES (?,?,?)",
                        new Object[]{table.equals("dic_res") ? vocabMean[i] : "", vocabMean[i + 1], vocabMean[i]});
        }
    }

    @Test
    public void recentWordsListNewestFirstAndATapOpensTheWordPage() throws Exception {
        openWithDictionary();
        Activity d = diction.mostCurrent;
        addWords("dic_res", "happy/خوشحال", "خوشحال، شاد", "sad/غمگین", "غمگین، ناراحت");
        tab(d, "recently");
        java.util.List<String> t = Host.texts(d);
        // sad was inserted after happy and is listed above it.
        assertTrue(t.indexOf("sad") >= 0 && t.indexOf("sad") < t.indexOf("happy"));
        Host.screenshot(d, "diction-recent");
        Host.find(d.getWindow().getDecorView(), "happy").performClick();
        Host.idle();
        assertEquals("happy/خوشحال", read("zaban_taraghi_dics_id"));
        assertTrue(top(d) instanceof dicword_frag);
    }

    @Test
    public void aWordWhoseKeyEndsInANewlineIsListedOnceInRecentAndFavourites() throws Exception {
        openWithDictionary();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(internal("tar.db"), null, SQLiteDatabase.OPEN_READWRITE)) {
            // Appends char(10) to glad's key in the dictionary. The word page, the recent list and
            // the favourite toggle must still treat the word as one entry.
            db.execSQL("UPDATE DIC_Sheet SET vocabulary_search=vocabulary_search||char(10) WHERE vocabulary_search='glad/شاد'");
        }
        // A new opening reads the changed tar.db.
        Activity d = openDiction(false);
        Host.waitFor(() -> Host.find(d.getWindow().getDecorView(), "glad") != null);
        Host.find(d.getWindow().getDecorView(), "glad").performClick();
        Host.idle();
        assertTrue(Host.texts(d).contains("I am glad to see you."));
        tab(d, "recently");
        Host.find(d.getWindow().getDecorView(), "glad").performClick();
        Host.idle();
        // The key stored for the word page keeps its newline.
        assertEquals("glad/شاد\n", read("zaban_taraghi_dics_id"));
        assertTrue(Host.texts(d).contains("I am glad to see you."));
        // its favourite is found and removed under the same key
        TextView heart = Host.find(((dicword_frag) top(d))._scrollview.getObject(), DicwordTest.HEART);
        // The first click adds the favourite and the second removes it, leaving no row.
        heart.performClick();
        heart.performClick();
        assertEquals(0, DicwordTest.rows("taraghidic_db.db", "dic_fav", "glad/شاد"));
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(internal("taraghidic_db.db"), null, SQLiteDatabase.OPEN_READONLY)) {
            // Two openings of the word leave one dic_res row, under the key without the newline.
            assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, "dic_res", "vocab=?", new String[]{"glad/شاد"}));
        }
    }

    @Test
    public void favouritesListNewestFirstAndATapOpensTheWordPage() throws Exception {
        openWithDictionary();
        Activity d = diction.mostCurrent;
        addWords("dic_fav", "book/کتاب", "کتاب", "learn/یاد گرفتن", "یاد گرفتن، آموختن");
        tab(d, "favorite");
        java.util.List<String> t = Host.texts(d);
        // learn was inserted last and is listed first.
        assertTrue(t.indexOf("learn") >= 0 && t.indexOf("learn") < t.indexOf("book"));
        Host.screenshot(d, "diction-favourites");
        // The click lands on the meaning text.
        Host.find(d.getWindow().getDecorView(), "کتاب").performClick();
        Host.idle();
        assertEquals("book/کتاب", read("zaban_taraghi_dics_id"));
        assertTrue(top(d) instanceof dicword_frag);
    }

    @Test
    public void longPressOnTheIconDeletesTheDictionaryAndOnTheLogoTheSounds() throws Exception {
        openWithDictionary();
        Activity d = diction.mostCurrent;
        // Held just over four seconds; the 100 ms hold on the logo below opens nothing.
        hold((View) diction.mostCurrent._lb_onvan.getObject(), 4100);
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("حذف کردن"));
        Host.button(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        // Confirming removes the dictionary and its stored version, and closes diction.
        assertFalse(new File(internal("tar.db")).exists());
        assertFalse(new File(internal("id_download_dic.stg")).exists());
        assertTrue(d.isFinishing());

        Activity d2 = openDiction(false);
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // With both files gone, the next opening shows the download prompt again.
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("دانلود اطلاعات اولیه"));
        ShadowDialog.getLatestDialog().dismiss();
        new File(internal("zabanapp/sound_db")).mkdirs();
        // A sound and its marker file for the logo's delete to remove.
        java.nio.file.Files.write(new File(internal("zabanapp/sound_db/happy.mp3")).toPath(), new byte[]{1});
        java.nio.file.Files.write(new File(internal("id_download_dic1.stg")).toPath(), "1".getBytes());
        hold((View) diction.mostCurrent._logoview.getObject(), 100);
        // A short hold neither prompts nor closes the screen.
        assertFalse(d2.isFinishing());
        hold((View) diction.mostCurrent._logoview.getObject(), 4100);
        Host.button(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertFalse(new File(internal("zabanapp/sound_db")).exists());
        assertFalse(new File(internal("id_download_dic1.stg")).exists());
    }

    @Test
    public void aBoughtActiveDictionaryDownloadsAnExpiredOneShowsThePricePanel() throws Exception {
        Host.backend();
        backend.Backend.setPrice("178900", "17890", "150000");
        // 0 days means bought but expired: the price panel shows and nothing is downloaded, so
        // dic_pool_taraghi is absent.
        backend.Backend.markPaid("1", "178900", "17890", 0);
        dicasli_frag home = (dicasli_frag) top(openDiction(false));
        Host.waitFor(() -> home._p_grid_asli11.getVisible());
        assertFalse(new File(internal("dic_pool_taraghi")).exists());
        // With 30 days left the prompt shows and the days are stored.
        backend.Backend.markPaid("1", "178900", "17890", 30);
        openDiction(false);
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("30", read("dic_pool_taraghi"));
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("دانلود اطلاعات اولیه"));
    }

    @Test
    public void aRefusedPromptLeavesForTheMenuAndAnOlderStoredVersionDownloadsWithoutAsking() throws Exception {
        Activity d = openDiction(true);
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        shadowOf(Host.app()).clearNextStartedActivities();
        // Refusing stores no version and leaves for the menu.
        Host.button(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertFalse(new File(internal("id_download_dic.stg")).exists());
        assertTrue(d.isFinishing());
        assertEquals(menu.class.getName(), Host.nextActivity().getComponent().getClassName());

        // A stored "0" is older than the version stored after a download, so the next opening
        // downloads without a prompt and stores "1".
        java.nio.file.Files.write(new File(internal("id_download_dic.stg")).toPath(), "0".getBytes());
        Activity d2 = openDiction(false);
        dicasli_frag home = (dicasli_frag) top(d2);
        Host.waitFor(() -> home._rv.IsInitialized() && home._rv.getAdapter() != null && home._rv.getAdapter().getItemCount() == 6);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", read("id_download_dic.stg"));
    }

    @Test
    public void aPromptLeftUnansweredIsShownAgainOnTheNextOpening() throws Exception {
        openDiction(true);
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Forgets the unanswered prompt, so the wait below sees only a dialog from the next
        // opening.
        ShadowDialog.reset();
        dicasli_frag home = (dicasli_frag) top(openDiction(false));
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("دانلود اطلاعات اولیه"));
        // No zaban_taraghi_modiclh file is written while the prompt is unanswered.
        assertFalse(new File(internal("zaban_taraghi_modiclh")).exists());
        Host.button(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> home._rv.IsInitialized() && home._rv.getAdapter() != null && home._rv.getAdapter().getItemCount() == 6);
        assertEquals("1", read("id_download_dic.stg"));
    }

    @Test
    public void aFailedDownloadReturnsToTheMenuAndNoConnectionIsTold() throws Exception {
        Activity d = openDiction(true);
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Stopped after the prompt but before accepting, so the download fails.
        backend.Backend.stop();
        shadowOf(Host.app()).clearNextStartedActivities();
        Host.button(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> "دانلود با مشکل مواجه شد.".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download leaves neither the version file nor the database.
        assertFalse(new File(internal("id_download_dic.stg")).exists());
        assertFalse(new File(internal("tar.db")).exists());
        assertEquals(menu.class.getName(), Host.nextActivity().getComponent().getClassName());

        dicasli_frag home = (dicasli_frag) top(openDiction(false));
        Host.waitFor(() -> "خطا در اتصال به اینترنت".equals(ShadowToast.getTextOfLatestToast()));
        // With no dictionary and no connection, search stays disabled.
        assertFalse(home._ed_search.getObject().isEnabled());
    }
}
