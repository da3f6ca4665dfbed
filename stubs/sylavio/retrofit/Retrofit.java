// Stand-in for sylavio.retrofit's Retrofit (a B4A wrapper library no registry serves), written from its callers.
package sylavio.retrofit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import anywheresoftware.b4a.BA;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An HTTP client on OkHttp. Each call raises "event_onnext"(Amir_ResponseBody) or "event_onerror"(message, code)
 * on the main thread; downloads raise "event_onprogress", "event_onsucess" and "event_onerror".
 * The system property backend.url, when set, replaces the scheme, host and port of every request (path kept).
 */
public class Retrofit {
    private static final OkHttpClient client = new OkHttpClient();

    private BA ba;
    private String baseUrl;
    private Amir_RetrofitManager manager;
    DownloadOptions options;

    public void Initialize(BA ba, Builder builder) {
        this.ba = ba;
        this.baseUrl = builder.baseUrl;
        this.manager = builder.manager;
    }

    /** A client with only a base URL, as used for downloads. */
    public void Initialize2(BA ba, String baseUrl) {
        this.ba = ba;
        this.baseUrl = baseUrl;
        this.manager = null;
    }

    public Utils getUtils() { return new Utils(); }

    public static class Utils {
        /** The manager of r's calls (made on first request when the builder had none). */
        public Amir_RetrofitManager GetRetrofitManager(Retrofit r) {
            if (r.manager == null) r.manager = new Amir_RetrofitManager();
            return r.manager;
        }
    }

    /** Posts fields as a form. */
    public void Post(String eventName, String url, Map<?, ?> fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<?, ?> e : fields.entrySet()) form.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        HttpUrl u = resolve(eventName, url);
        if (u != null) send(eventName, new Request.Builder().url(u).post(form.build()).build());
    }

    /** Gets url with params as query parameters. */
    public void Get(String eventName, String url, Map<?, ?> params) {
        HttpUrl u = resolve(eventName, url);
        if (u == null) return;
        HttpUrl.Builder b = u.newBuilder();
        for (Map.Entry<?, ?> e : params.entrySet()) b.addQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        send(eventName, new Request.Builder().url(b.build()).get().build());
    }

    public DownloadOptions SetDownloadOptions() { return new DownloadOptions(this); }

    /** Saves url (absolute, or relative to the base URL) to the path and name of the last built options. */
    public Amir_RetrofitRequest Download(final String eventName, String url) {
        final Amir_RetrofitRequest request = new Amir_RetrofitRequest();
        final HttpUrl u = resolve(eventName, url);
        if (u == null) return request;
        final DownloadOptions o = options == null ? new DownloadOptions(this) : options;
        final String dir = o.path != null ? o.path : ba.context.getFilesDir().getAbsolutePath();
        final String name = o.name != null ? o.name : u.pathSegments().get(u.pathSize() - 1);
        final Call call = client.newCall(new Request.Builder().url(u).get().build());
        request.call = call;
        if (manager != null) manager.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                request.done = true;
                post(c, eventName + "_onerror", String.valueOf(e.getMessage()), -1);
            }

            @Override
            public void onResponse(Call c, Response response) {
                File target = new File(dir, name);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        post(c, eventName + "_onerror", response.message(), response.code());
                        return;
                    }
                    target.getParentFile().mkdirs();
                    long total = body.contentLength();
                    long size;
                    if (o.streaming) {
                        size = 0;
                        int lastPercent = -1;
                        byte[] buf = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                            for (int n; (n = in.read(buf)) != -1; ) {
                                out.write(buf, 0, n);
                                size += n;
                                int percent = total > 0 ? (int) (size * 100 / total) : 0;
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    post(c, eventName + "_onprogress", eventName, percent, size, total);
                                }
                            }
                        }
                    } else {
                        byte[] all = body.bytes();
                        try (OutputStream out = new FileOutputStream(target)) {
                            out.write(all);
                        }
                        size = all.length;
                        post(c, eventName + "_onprogress", eventName, 100, size, total);
                    }
                    post(c, eventName + "_onsucess", eventName, dir, "/" + name, size);
                } catch (IOException e) {
                    target.delete();
                    post(c, eventName + "_onerror", String.valueOf(e.getMessage()), -1);
                } finally {
                    request.done = true;
                }
            }
        });
        return request;
    }

    private void send(final String eventName, Request request) {
        Call call = client.newCall(request);
        if (manager != null) manager.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                post(c, eventName + "_onerror", String.valueOf(e.getMessage()), -1);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body.string();
                    if (response.isSuccessful()) post(c, eventName + "_onnext", new Amir_ResponseBody(text));
                    else post(c, eventName + "_onerror", response.message().isEmpty() ? text : response.message(), response.code());
                } catch (IOException e) {
                    post(c, eventName + "_onerror", String.valueOf(e.getMessage()), -1);
                }
            }
        });
    }

    /** Raises event on the main thread unless the call was cancelled meanwhile. */
    private void post(final Call call, final String event, final Object... args) {
        BA.handler.post(() -> {
            if (call.isCanceled()) return;
            if (!event.endsWith("_onprogress") && manager != null) manager.remove(call);
            ba.raiseEvent(this, event, args);
        });
    }

    /** url against the base URL, then sent to backend.url's host; an invalid URL raises event_onerror. */
    private HttpUrl resolve(String eventName, String url) {
        HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
        HttpUrl u = base != null ? base.resolve(url) : HttpUrl.parse(url);
        if (u == null) {
            BA.handler.post(() -> ba.raiseEvent(this, eventName + "_onerror", "Invalid URL: " + url, -1));
            return null;
        }
        return toBackend(u);
    }

    private static HttpUrl toBackend(HttpUrl u) {
        String setting = System.getProperty("backend.url");
        HttpUrl backend = setting == null || setting.isEmpty() ? null : HttpUrl.parse(setting);
        if (backend == null) return u;
        return u.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build();
    }
}
