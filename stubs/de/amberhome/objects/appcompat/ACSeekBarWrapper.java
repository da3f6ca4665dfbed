// Stand-in for amberhome's AppCompat SeekBar wrapper (outside code no registry serves), written from its callers.
package de.amberhome.objects.appcompat;

import android.widget.SeekBar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

/** A SeekBar from 0 to 100; raises eventname_valuechanged(value, userChanged). */
public class ACSeekBarWrapper extends ViewWrapper<SeekBar> {
    @Override
    protected SeekBar createView(BA ba) {
        SeekBar s = new SeekBar(ba.context);
        s.setMax(100);
        return s;
    }

    @Override
    protected void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        if (eventName.isEmpty()) return;
        final SeekBar s = getObject();
        s.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ba.raiseEvent(s, eventName + "_valuechanged", progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
    }

    public void setValue(int value) { getObject().setProgress(value); }
}
