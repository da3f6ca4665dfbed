// Stand-in for ir.hitex.pdfwiewer's Hitex_PdfViewer (a B4A wrapper library no registry serves), written from its callers.
package ir.hitex.pdfwiewer;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

/** A PDF viewer stand-in: no renderer, a label showing the current page and the page count read from the file. */
public class Hitex_PdfViewer extends ViewWrapper<TextView> {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b");
    private int pageCount;
    private int currentPage;

    @Override
    protected TextView createView(BA ba) {
        TextView v = new TextView(ba.context);
        v.setGravity(Gravity.CENTER);
        return v;
    }

    /**
     * Opens fileName in dir (File.DirAssets or a folder) at defaultPage. password, the three flags and spacing
     * are rendering options that this stand-in, which draws no pages, does not use.
     */
    public void LoadAdvanced(String dir, String fileName, int defaultPage, String password, boolean swipe,
            boolean horizontal, boolean antialiasing, int spacing) throws IOException {
        byte[] data;
        if (dir.equals(File.getDirAssets())) {
            try (InputStream in = ba.context.getAssets().open(fileName)) {
                data = in.readAllBytes();
            }
        } else data = Files.readAllBytes(new java.io.File(dir, fileName).toPath());
        Matcher m = PAGE.matcher(new String(data, StandardCharsets.ISO_8859_1));
        pageCount = 0;
        while (m.find()) pageCount++;
        JumpTo(defaultPage);
    }

    public int getPageCount() { return pageCount; }

    public int getCurrentPage() { return currentPage; }

    public void JumpTo(int page) {
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        getObject().setText(pageCount == 0 ? "0 / 0" : (currentPage + 1) + " / " + pageCount);
    }

    /** Night mode: light text on black. */
    public void setNightMode(boolean night) {
        getObject().setBackgroundColor(night ? Color.BLACK : Color.WHITE);
        getObject().setTextColor(night ? Color.WHITE : Color.BLACK);
    }
}
