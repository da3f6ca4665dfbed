// Stand-in for sylavio.retrofit's Amir_RetrofitManager (a B4A wrapper library no registry serves), written from its callers.
package sylavio.retrofit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import anywheresoftware.b4a.BA;
import okhttp3.Call;

/** The pending calls of one Retrofit client; a cancelled call raises no event. */
public class Amir_RetrofitManager {
    private final Set<Call> calls = new HashSet<>();

    synchronized void add(Call call) { calls.add(call); }

    synchronized void remove(Call call) { calls.remove(call); }

    public void CancelAll(BA ba) {
        ArrayList<Call> pending;
        synchronized (this) {
            pending = new ArrayList<>(calls);
            calls.clear();
        }
        for (Call c : pending) c.cancel();
    }
}
