// Stand-in for sylavio.retrofit's Builder (a B4A wrapper library no registry serves), written from its callers.
package sylavio.retrofit;

import anywheresoftware.b4a.BA;

/** Collects a Retrofit client's base URL and whether it gets a request manager. */
public class Builder {
    String baseUrl;
    Amir_RetrofitManager manager;

    public Builder Initialize(BA ba) {
        baseUrl = null;
        manager = null;
        return this;
    }

    public Builder baseUrl(String url) {
        baseUrl = url;
        return this;
    }

    /** Gives the client a manager that tracks its calls, so GetRetrofitManager can cancel them. */
    public Builder WithManager() {
        manager = new Amir_RetrofitManager();
        return this;
    }
}
