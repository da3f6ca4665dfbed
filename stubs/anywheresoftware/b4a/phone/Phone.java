// Stand-in for the B4A runtime's Phone library (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;

import anywheresoftware.b4a.BA;

/** Facts about the device, and its sound volume. */
public class Phone {
    public static int getSdkVersion() { return Build.VERSION.SDK_INT; }

    public static String getProduct() { return Build.PRODUCT; }

    public static String getManufacturer() { return Build.MANUFACTURER; }

    /** The volume of an AudioManager stream (3 is the music stream). */
    public static int GetVolume(int channel) { return audio().getStreamVolume(channel); }

    public static void SetVolume(int channel, int volume, boolean showUI) {
        audio().setStreamVolume(channel, volume, showUI ? AudioManager.FLAG_SHOW_UI : 0);
    }

    private static AudioManager audio() {
        return (AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Intents of common phone jobs. */
    public static class PhoneIntents {
        public static Intent OpenBrowser(String url) { return new Intent(Intent.ACTION_VIEW, Uri.parse(url)); }
    }
}
