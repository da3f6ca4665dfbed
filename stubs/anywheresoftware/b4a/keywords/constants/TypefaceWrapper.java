// Stand-in for the B4A runtime's TypefaceWrapper (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** A Typeface; the icon fonts are the Debian copies shipped in the assets under their Debian file names. */
public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    public static final int STYLE_BOLD = Typeface.BOLD;
    private static Typeface materialIcons, fontAwesome;

    /** The font file name from the assets folder; an empty name (the app's hidden names stay empty) is the default font. */
    public static Typeface LoadFromAssets(String fileName) {
        if (fileName.isEmpty()) return Typeface.DEFAULT;
        return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
    }

    public static Typeface CreateNew(Typeface typeface, int style) { return Typeface.create(typeface, style); }

    /** Google's Material Icons (fonts-material-design-icons-iconfont). */
    public static Typeface getMATERIALICONS() {
        if (materialIcons == null) materialIcons = LoadFromAssets("MaterialIcons-Regular.ttf");
        return materialIcons;
    }

    /** Font Awesome 4 (fonts-font-awesome). */
    public static Typeface getFONTAWESOME() {
        if (fontAwesome == null) fontAwesome = LoadFromAssets("fontawesome-webfont.ttf");
        return fontAwesome;
    }
}
