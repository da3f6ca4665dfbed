// Stand-in for Martin Pearman's B4A Picasso wrapper (a B4A wrapper library no registry serves), written from its callers.
package uk.co.martinpearman.b4a.squareup.picasso;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import okhttp3.HttpUrl;

/** Picasso image loading; all wrappers share one Picasso of the application. */
public class Picasso extends AbsObjectWrapper<com.squareup.picasso.Picasso> {
    private static com.squareup.picasso.Picasso shared;

    public void Initialize(BA ba) {
        synchronized (Picasso.class) {
            if (shared == null) shared = new com.squareup.picasso.Picasso.Builder(ba.context.getApplicationContext()).build();
        }
        setObject(shared);
    }

    /** Loads url; the system property backend.url, when set, replaces its scheme, host and port (path kept). */
    public RequestCreatorWrapper LoadUrl(String url) {
        String setting = System.getProperty("backend.url");
        HttpUrl backend = setting == null || setting.isEmpty() ? null : HttpUrl.parse(setting);
        HttpUrl u = url == null ? null : HttpUrl.parse(url);
        if (backend != null && u != null) url = u.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build().toString();
        RequestCreatorWrapper r = new RequestCreatorWrapper();
        r.setObject(getObject().load(url));
        return r;
    }

    /** One image request, configured by chaining. */
    public static class RequestCreatorWrapper extends AbsObjectWrapper<RequestCreator> {
        public RequestCreatorWrapper Transform(Transformation transformation) {
            getObject().transform(transformation);
            return this;
        }

        public RequestCreatorWrapper PlaceholderDrawable(Drawable placeholder) {
            getObject().placeholder(placeholder);
            return this;
        }

        public void IntoImageView(ImageView view) { getObject().into(view); }
    }
}
