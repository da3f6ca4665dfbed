// Stand-in for the B4A runtime's File (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/** Files in folders; the folder DirAssets names the APK's assets, which are read through the AssetManager. */
public class File {
    private static final String ASSETS = "AssetsDir";

    /** An InputStream. */
    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static String getDirAssets() { return ASSETS; }

    public static String getDirInternal() { return BA.applicationContext.getFilesDir().getAbsolutePath(); }

    public static boolean getExternalWritable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String Combine(String dir, String name) { return new java.io.File(dir, name).toString(); }

    public static boolean Exists(String dir, String name) throws IOException {
        if (!ASSETS.equals(dir)) return new java.io.File(dir, name).exists();
        try (InputStream in = open(dir, name)) {
            return true;
        } catch (FileNotFoundException e) {
            return false;
        }
    }

    public static boolean Delete(String dir, String name) { return new java.io.File(dir, name).delete(); }

    /** Makes the folder name (with its missing parents) inside parent. */
    public static void MakeDir(String parent, String name) throws IOException {
        java.io.File f = new java.io.File(parent, name);
        if (!f.mkdirs() && !f.isDirectory()) throw new IOException("Cannot make folder " + f);
    }

    public static void Copy(String dirSource, String nameSource, String dirTarget, String nameTarget) throws IOException {
        try (InputStream in = open(dirSource, nameSource);
             OutputStream out = new FileOutputStream(new java.io.File(dirTarget, nameTarget))) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }

    public static String ReadString(String dir, String name) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (InputStreamReader r = new InputStreamReader(open(dir, name), StandardCharsets.UTF_8)) {
            char[] buf = new char[4096];
            for (int n; (n = r.read(buf)) > 0; ) sb.append(buf, 0, n);
        }
        return sb.toString();
    }

    public static void WriteString(String dir, String name, String text) throws IOException {
        try (Writer w = writer(dir, name)) {
            w.write(text);
        }
    }

    /** Each line of the file is one string item. */
    public static List ReadList(String dir, String name) throws IOException {
        ArrayList<Object> items = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(open(dir, name), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) items.add(line);
        }
        List l = new List();
        l.setObject(items);
        return l;
    }

    /** Writes each item as text on its own line. */
    public static void WriteList(String dir, String name, List list) throws IOException {
        try (Writer w = writer(dir, name)) {
            for (int i = 0; i < list.getSize(); i++) w.write(BA.ObjectToString(list.Get(i)) + "\n");
        }
    }

    private static InputStream open(String dir, String name) throws IOException {
        if (ASSETS.equals(dir)) return BA.applicationContext.getAssets().open(name);
        return new FileInputStream(new java.io.File(dir, name));
    }

    private static Writer writer(String dir, String name) throws IOException {
        if (ASSETS.equals(dir)) throw new IOException("Assets are read-only: " + name);
        return new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, name)), StandardCharsets.UTF_8);
    }
}
