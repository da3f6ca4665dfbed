// Stand-in for the B4A runtime's Timer (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** While enabled, raises eventname_tick every interval milliseconds on the main looper. */
public class Timer {
    private BA ba;
    private String event;
    private long interval;
    private Runnable tick;

    /** Sets the timer up disabled; a timer set up again stops its old ticks. */
    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = interval;
    }

    public void setEnabled(boolean enabled) {
        if (tick != null) BA.handler.removeCallbacks(tick);
        tick = null;
        if (!enabled || ba == null) return;
        tick = new Runnable() {
            @Override
            public void run() {
                if (tick != this) return;
                BA.handler.postDelayed(this, interval);
                ba.raiseEvent(Timer.this, event);
            }
        };
        BA.handler.postDelayed(tick, interval);
    }
}
