// Stand-in for the B4A runtime's MediaPlayer (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/** An android.media.MediaPlayer; when a sound ends it raises eventname_complete. */
public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
    /** Makes a new player (releasing one made before). */
    public void Initialize2(final BA ba, String eventName) {
        if (getObjectOrNull() != null) getObject().release();
        MediaPlayer mp = new MediaPlayer();
        final String event = eventName.toLowerCase(BA.cul);
        if (!event.isEmpty()) mp.setOnCompletionListener(p -> ba.raiseEvent(MediaPlayerWrapper.this, event + "_complete"));
        setObject(mp);
    }

    /** Loads (and prepares) the sound file, from the assets when dir is File.DirAssets. */
    public void Load(String dir, String fileName) throws IOException {
        MediaPlayer mp = getObject();
        mp.reset();
        if (File.getDirAssets().equals(dir)) {
            try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
                mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
        } else {
            mp.setDataSource(new java.io.File(dir, fileName).getPath());
        }
        mp.prepare();
    }

    public void Play() { getObject().start(); }

    public void Pause() { getObject().pause(); }

    public boolean IsPlaying() { return getObject().isPlaying(); }

    public int getDuration() { return getObject().getDuration(); }

    public int getPosition() { return getObject().getCurrentPosition(); }

    public void setPosition(int ms) { getObject().seekTo(ms); }
}
