/*
 * Drives the sign-in and sign-up tabs of the start screen through Robolectric against the backend
 * replacement that Host.backend() starts. Each test calls Host.backend() and then Host.start(),
 * finds the form's EditTexts by walking the view tree, and clicks labels matched by their exact
 * visible text. It then polls until the latest dialog shows the expected message. Whether the app
 * wrote the file that saved() names shows if a sign-in or sign-up succeeded. Tests that open menu
 * check the static fields it fills from the user and the device. The backend, and any error-page
 * server a test started, are stopped after every test.
 */
package com.garbelio.zaban_targhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Sign in (vorod_frag) and sign up (sabtnam_frag) from the program's start against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInUpTest {
    /**
     * These must equal the displayed texts exactly, because label() matches whole strings; each
     * text shows both as a tab header and as the form's button.
     */
    static final String SIGN_IN = "ورود", SIGN_UP = "ثبت نام";

    /**
     * Kept in a field, not a local, so that stop() can close it even when the test fails partway;
     * it is null in every test but the error-page one.
     */
    HttpServer errorPage;

    @After
    public void stop() throws Exception {
        // This runs after every test, including serverDownShowsTheConnectionError, which has
        // already stopped the backend itself.
        backend.Backend.stop();
        if (errorPage != null) errorPage.stop(0);
    }

    @Test
    public void signInOpensMenuWithTheUser() throws Exception {
        Host.backend();
        Activity a = Host.start();
        Host.screenshot(a, "signin-1-form");
        // The backend data must know 09120000001 with password 1234, since the welcome dialog that
        // follows needs a successful sign-in.
        signIn(a, "09120000001", "1234");
        // Index 1 is the password field, as signIn fills it; this checks that the field masks its
        // input.
        assertTrue(views(a.getWindow().getDecorView(), EditText.class).get(1).getTransformationMethod() instanceof PasswordTransformationMethod);
        // The welcome message begins with the backend user's name, and dialog() matches by prefix.
        Dialog d = dialog(a, "سارا جان");
        Host.screenshot(d, "signin-2-welcome");
        assertEquals(10, Files.readAllLines(saved().toPath()).size());
        // The welcome dialog's positive button starts menu; Host.nextActivity() then returns the
        // intent that was started.
        Host.button(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity m = Host.open(Host.nextActivity());
        Host.screenshot(m, "signin-3-menu");
        assertTrue(m instanceof menu);
        // menu keeps the signed-in user's id, 1 for this user, and the device model in static
        // fields, which stay readable after the activity opens.
        assertEquals("1", menu._s_id);
        assertEquals(android.os.Build.PRODUCT, menu._s_devicemodel);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Host.backend();
        Activity a = Host.start();
        signIn(a, "09120000001", "9999");
        // The dialog is dismissed as a user would, before the retry on the same form.
        dialog(a, "اطلاعات وارد شده صحیح نمیباشد").dismiss();
        // A refused sign-in must leave no saved user; the retry then shows that the form still
        // works.
        assertFalse(saved().exists());
        signIn(a, "09120000001", "1234");
        dialog(a, "سارا جان");
        assertEquals(10, Files.readAllLines(saved().toPath()).size());
    }

    @Test
    public void emptyOrIllFormedFieldsSendNothing() throws Exception {
        Host.backend();
        Activity a = Host.start();
        // There are three invalid inputs, and each has its own message: an empty phone, a phone of
        // 10 digits (one short of 09120000001), and an empty password.
        signIn(a, "", "1234");
        dialog(a, "لطفا شماره تلفن خود را وارد کنید");
        signIn(a, "0912000000", "1234");
        dialog(a, "فرمت وارد شده برای شماره تلفن اشتباه میباشد");
        signIn(a, "09120000001", "");
        dialog(a, "لطفا پسورد خود را وارد کنید");
        // If the invalid form had sent a request anyway, its reply would get about half a second
        // here to replace the dialog or change the screen. Both checks below would then fail.
        settle();
        assertTrue(Host.dialog().isShowing());
        assertTrue(Host.texts(Host.dialog().getWindow().getDecorView()).contains("لطفا پسورد خود را وارد کنید"));
        assertTrue(label(a, SIGN_IN).isShown());
    }

    @Test
    public void serverDownShowsTheConnectionError() throws Exception {
        Host.backend();
        Activity a = Host.start();
        // The backend is stopped after the app has started, so only the requests fail, not the
        // start.
        backend.Backend.stop();
        signIn(a, "09120000001", "1234");
        dialog(a, "خطا در اتصال به اینترنت").dismiss();
        assertFalse(saved().exists());
        // Sign-up reports a failed connection with a different text from sign-in.
        signUpForm(a, "09120000002");
        label(a, SIGN_UP).performClick();
        dialog(a, "لطفا اتصال اینترنت خود را چک کنید.");
    }

    /** A reply that is no JSON (a server's error page) to the sign-in and to the sign-up: the connection error. */
    @Test
    public void anErrorPageAsReplyShowsTheConnectionError() throws Exception {
        Host.backend();
        Activity a = Host.start();
        // Port 0 takes any free port. The reply is status 200 with an HTML body, so the failure
        // comes from a body that is not JSON, not from the status.
        errorPage = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        errorPage.createContext("/", ex -> {
            byte[] page = "<html><body>500 Internal Server Error</body></html>".getBytes();
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        errorPage.start();
        // The original URL is kept to restore it later. The test relies on the app reading
        // backend.url for each request, so changing the property redirects just the next request.
        String backendUrl = System.getProperty("backend.url"), errorUrl = "http://127.0.0.1:" + errorPage.getAddress().getPort() + "/";
        System.setProperty("backend.url", errorUrl);
        signIn(a, "09120000001", "1234");
        dialog(a, "خطا در اتصال به اینترنت").dismiss();
        assertFalse(saved().exists());
        // The terms step goes to the real backend; only the final registering request, after
        // confirming the terms, is sent to the error page.
        System.setProperty("backend.url", backendUrl);
        signUpForm(a, "09120000002");
        label(a, SIGN_UP).performClick();
        // The terms appear after a request, so the test polls instead of checking once.
        Host.waitFor(() -> Host.texts(a).stream().anyMatch(t -> t.startsWith("قوانین و شرایط")));
        System.setProperty("backend.url", errorUrl);
        label(a, "تایید و ادامه").performClick();
        dialog(a, "خطا در اتصال به اینترنت");
        assertFalse(saved().exists());
    }

    @Test
    public void forgotPasswordOpensForget() throws Exception {
        Host.backend();
        Activity a = Host.start();
        // The forgotten-password label starts the forget activity rather than opening a dialog.
        label(a, "گذرواژه خود را فراموش کرده اید ؟").performClick();
        Activity f = Host.open(Host.nextActivity());
        assertTrue(f instanceof forget);
    }

    @Test
    public void signUpShowsTermsThenRegistersAndTheUserCanSignIn() throws Exception {
        Host.backend();
        Activity a = Host.start();
        // 09120000002 must not yet be known to the backend, or the sign-up would be refused as in
        // signUpOfAKnownNumberIsRefused.
        signUpForm(a, "09120000002");
        Host.screenshot(a, "signup-1-form");
        label(a, SIGN_UP).performClick();
        Host.waitFor(() -> Host.texts(a).stream().anyMatch(t -> t.startsWith("قوانین و شرایط")));
        Host.screenshot(a, "signup-2-terms");
        // The terms screen has appeared but nothing is saved yet; the user is saved only after
        // confirming.
        assertFalse(saved().exists());
        label(a, "تایید و ادامه").performClick();
        Dialog d = dialog(a, "اطلاعات شما با موفقیت ثبت شد");
        Host.screenshot(d, "signup-3-welcome");
        List<String> user = Files.readAllLines(saved().toPath());
        assertEquals(List.of("2", "", "تهران", "نیما", "09120000002", "nima@example.com"), user.subList(4, 10));
        Host.button(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity m = Host.open(Host.nextActivity());
        Host.screenshot(m, "signup-4-menu");
        assertEquals("2", menu._s_id);

        // Deleting the saved user makes the next start show the sign-in form instead of menu, as
        // StartTest shows.
        assertTrue(saved().delete());
        Activity b = Host.start();
        // This signs in with the password given at sign-up, so the backend must have stored the
        // new user.
        signIn(b, "09120000002", "5678");
        dialog(b, "نیما جان");
    }

    @Test
    public void signUpValidatesBeforeAnyRequest() throws Exception {
        Host.backend();
        Activity a = Host.start();
        // The first click only switches to the sign-up tab; the second, after the fields are
        // collected, submits the empty form.
        label(a, SIGN_UP).performClick();
        Host.idle();
        List<EditText> e = views(a.getWindow().getDecorView(), EditText.class);
        // With every field empty, the name message comes first, so the name is checked before the
        // phone.
        label(a, SIGN_UP).performClick();
        dialog(a, "لطفا نام خود را وارد کنید");
        e.get(0).setText("نیما");
        // Ten digits without the leading 0 fail the phone format check.
        e.get(1).setText("9120000002");
        label(a, SIGN_UP).performClick();
        dialog(a, "فرمت وارد شده برای شماره تلفن اشتباه میباشد");
        e.get(1).setText("09120000002");
        e.get(2).setText("nima@example.com");
        e.get(3).setText("5678");
        assertTrue(e.get(3).getTransformationMethod() instanceof PasswordTransformationMethod);
        label(a, SIGN_UP).performClick();
        // Name, phone, mail and password are now valid, but no province was picked, so the
        // province message is shown.
        dialog(a, "لطفا استان محل زنگی خود را وارد کنید");
        settle();
        assertTrue(label(a, SIGN_UP).isShown());
        // Every check failed before a request, so the terms screen never appears.
        assertTrue(Host.texts(a).stream().noneMatch(t -> t.startsWith("قوانین و شرایط")));
    }

    @Test
    public void signUpOfAKnownNumberIsRefused() throws Exception {
        Host.backend();
        Activity a = Host.start();
        // 09120000001 already belongs to the backend's user; the refusal comes only after the
        // terms are confirmed.
        signUpForm(a, "09120000001");
        label(a, SIGN_UP).performClick();
        Host.waitFor(() -> Host.texts(a).stream().anyMatch(t -> t.startsWith("قوانین و شرایط")));
        label(a, "تایید و ادامه").performClick();
        dialog(a, "شما قبلا ثبت نام نموده اید");
        assertFalse(saved().exists());
    }

    // --- helpers

    static void signIn(Activity a, String phone, String password) {
        // On the sign-in tab the EditTexts come in layout order: phone, then password.
        List<EditText> e = views(a.getWindow().getDecorView(), EditText.class);
        e.get(0).setText(phone);
        e.get(1).setText(password);
        label(a, SIGN_IN).performClick();
        // Host.idle() runs the main-looper work the click posted, so the next dialog() call starts
        // from a settled state.
        Host.idle();
    }

    /** Opens the sign-up tab and fills its form: name, the phone, mail, password, no referrer, province Tehran. */
    static void signUpForm(Activity a, String phone) {
        // The tab must be open before views() is called; before that its EditTexts are not in the
        // tree, or not in this order.
        label(a, SIGN_UP).performClick();
        Host.idle();
        List<EditText> e = views(a.getWindow().getDecorView(), EditText.class);
        // These fill, in order, the name, phone, mail, password and referrer fields; the referrer
        // is left empty.
        String[] form = {"نیما", phone, "nima@example.com", "5678", ""};
        for (int i = 0; i < form.length; i++) e.get(i).setText(form[i]);
        label(a, "استان محل زندگی").performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(7);
        Host.idle();
    }

    static File saved() {
        // The app keeps the signed-in user in this file in its files directory; its existence
        // tells whether a sign-in or sign-up was saved.
        return new File(Host.app().getFilesDir(), "zabantagh_sabt.stg");
    }

    /** Waits until the latest dialog shows the message (starting with text) and returns it. */
    static Dialog dialog(Activity a, String text) throws Exception {
        // The condition needs the latest dialog to be showing and one of its texts to start with
        // the given text, so an older, replaced dialog does not count.
        Host.waitFor(() -> {
            Dialog d = Host.dialog();
            return d != null && d.isShowing() && Host.texts(d.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith(text));
        });
        // The dialog is read again after the wait, because the condition's own variable is local
        // to the lambda.
        return Host.dialog();
    }

    /** Gives a request, if one was sent, time to be answered. */
    static void settle() throws Exception {
        // This gives 25 rounds of running the main looper and sleeping 20 ms, about half a second,
        // so a reply posted to the main thread gets handled.
        for (int i = 0; i < 25; i++) {
            Host.idle();
            Thread.sleep(20);
        }
    }

    /** The last visible TextView (not an EditText) showing text: the form's own view, after the header's. */
    static TextView label(Activity a, String text) {
        // found is overwritten on each match, so the last visible one in tree order wins; this
        // picks the form's button over the tab header with the same text.
        TextView found = null;
        for (TextView t : views(a.getWindow().getDecorView(), TextView.class))
            if (!(t instanceof EditText) && t.isShown() && t.getText().toString().equals(text)) found = t;
        // A missing label fails the test, with the text it looked for as the message.
        assertNotNull(text, found);
        return found;
    }

    /**
     * The walk is depth-first with each parent before its children, so the list keeps layout
     * order; the index-based field access above depends on that order.
     */
    static <T extends View> List<T> views(View v, Class<T> c) {
        List<T> out = new ArrayList<>();
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i), c));
        return out;
    }
}
