// The library's AriaFile, written from its callers.
package valvivik.amin.shahedi.files;

import java.io.File;

/** A file path: initialize(dir, name), then GetPath. */
public class AriaFile {
    private File file;

    public void initialize(String dir, String name) { file = new File(dir, name); }

    public String GetPath() { return file.getPath(); }
}
