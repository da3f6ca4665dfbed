// Stand-in for the PNBroadcastReceiver B4A library (outside code no registry serves), written from its callers.
package PNBroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import anywheresoftware.b4a.BA;

/**
 * Registers a real receiver for the added actions; each broadcast raises eventname_onreceive(action, extra keys, intent).
 * UnregisterReceiver stops it.
 */
public class PNBrodcastReceiver {
    private BA ba;
    private String eventName;
    private final IntentFilter filter = new IntentFilter();
    private BroadcastReceiver registered;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public void AddAction(String action) { filter.addAction(action); }

    public void RegisterReceiver() {
        BroadcastReceiver r = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (eventName.isEmpty()) return;
                String[] keys = intent.getExtras() == null ? new String[0] : intent.getExtras().keySet().toArray(new String[0]);
                ba.raiseEvent(this, eventName + "_onreceive", intent.getAction(), keys, intent);
            }
        };
        Context app = ba.context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) app.registerReceiver(r, filter, Context.RECEIVER_EXPORTED);
        else app.registerReceiver(r, filter);
        registered = r;
    }

    /** Stops the receiver registered last, if any. */
    public void UnregisterReceiver() {
        if (registered != null) ba.context.getApplicationContext().unregisterReceiver(registered);
        registered = null;
    }
}
