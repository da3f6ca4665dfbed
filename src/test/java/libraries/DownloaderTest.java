/*
 * Runs DownloaderNewObject against a local HttpServer that answers every path with the text "body
 * of " plus the path. Paths starting with /missing get status 404 and all others get 200. The
 * tests check that a download writes the body to a file and returns "done", that an HTTP error is
 * returned as text with no file left behind, and that each Get request keeps its own URL.
 */
package libraries;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valvivik.amin.shahedi.asyncytask.DownloaderNewObject;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** DownloaderNewObject against an HTTP server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {
    HttpServer server;
    String base;
    BA ba;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("body of " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            // Even the 404 reply has a body, so the test checks that the downloader does not save
            // it.
            int code = exchange.getRequestURI().getPath().startsWith("/missing") ? 404 : 200;
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // No layout and no process BA are given, so this BA is its own process BA for the test
        // application.
        ba = new BA(RuntimeEnvironment.getApplication(), null, null, "libraries", "libraries.host");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void downloadSavesTheFileAndReportsDone() throws Exception {
        File target = File.createTempFile("download", ".bin");
        assertEquals("done", new DownloaderNewObject().Download(ba, base + "/words.zip", target.getPath()));
        assertEquals("body of /words.zip", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void missingFileGivesTheHttpErrorText() throws Exception {
        // The name is made unique with nanoTime, so the file cannot exist before the call; the
        // check after the call then shows that a failed download creates nothing.
        File target = new File(System.getProperty("java.io.tmpdir"), "never-" + System.nanoTime());
        // The error comes back as the return value, not as an exception.
        assertEquals("Server returned HTTP 404 Not Found",
                new DownloaderNewObject().Download(ba, base + "/missing.zip", target.getPath()));
        assertFalse(target.exists());
    }

    @Test
    public void getStringReturnsTheBody() {
        assertEquals("body of /list", new DownloaderNewObject().Get(base + "/list").getString());
    }

    @Test
    public void postGoesToTheUrlOfItsOwnRequest() {
        DownloaderNewObject downloader = new DownloaderNewObject();
        // A second Get is made on the same downloader before the first request is posted.
        DownloaderNewObject.get words = downloader.Get(base + "/words");
        downloader.Get(base + "/books");

        // The POST on the first request object still goes to /words, not to the /books URL of the
        // later Get.
        assertEquals("body of /words", words.POST("id=1").getString());
    }
}
