// Stand-in for sylavio.retrofit's Amir_RetrofitRequest (a B4A wrapper library no registry serves), written from its callers.
package sylavio.retrofit;

import okhttp3.Call;

/** One download started by Retrofit.Download; Unsubscribe cancels it and no event follows. */
public class Amir_RetrofitRequest {
    Call call;
    volatile boolean done;

    public boolean getIsRunning() { return call != null && !done && !call.isCanceled(); }

    public void Unsubscribe() {
        if (call != null) call.cancel();
    }
}
