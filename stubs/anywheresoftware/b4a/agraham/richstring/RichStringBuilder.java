// Stand-in for agraham's RichString library for B4A (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.agraham.richstring;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import anywheresoftware.b4a.AbsObjectWrapper;

public class RichStringBuilder {
    /** Styled text; the styling methods style the text between pairs of a marker and remove the markers. */
    public static class RichString extends AbsObjectWrapper<CharSequence> {
        public void Initialize(CharSequence text) { setObject(new SpannableStringBuilder(text)); }

        /** Colours each run of text between two markers; an empty marker marks nothing. */
        public RichString Color2(int color, String marker) {
            SpannableStringBuilder sb = (SpannableStringBuilder) getObject();
            if (marker.isEmpty()) return this;
            while (true) {
                int start = sb.toString().indexOf(marker);
                if (start < 0) break;
                int end = sb.toString().indexOf(marker, start + marker.length());
                if (end < 0) break;
                sb.delete(end, end + marker.length());
                sb.delete(start, start + marker.length());
                sb.setSpan(new ForegroundColorSpan(color), start, end - marker.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }
    }
}
