/*
 * Drives each library wrapper shipped as source through a BA whose events go to a Module instance,
 * whose public methods starting with _ loadHtSubs registers as subs. The tests check the wrappers'
 * views, and the events each wrapper raises, which Module records in calls in arrival order.
 * Fragment tests add an Amir_Fragment to a fresh FragmentActivity container and run the main
 * looper, so that creation, the module's create-view sub and layout all happen before the checks.
 * The other tests initialize a wrapper with the BA and an event name, then use its setters or
 * simulate a tap or link click.
 */
package libraries;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

import com.sylavio.fragments.Amir_Fragment;
import com.sylavio.fragments.My_PanelWrapper;

import hossein.wrapper.b4a.ZoomageViewWrapper;

import ir.ralmelio.b4a.MdSwitchButton;
import ir.sylavio.markwon.Amir_Markwon;
import ir.sylavio.markwon.Amir_SpannableBuilder;
import ir.sylavio.markwon.Amir_SpannableConfiguration;
import ir.sylavio.markwon.Amir_SpannableTheme;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.noties.markwon.spans.LinkSpan;
import ru.noties.markwon.spans.StrongEmphasisSpan;

import java.util.ArrayList;

/** The library files shipped as source, each driven as a B4A module drives it. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFilesTest {
    /** A B4A class module: its subs are the public methods named _event. */
    public static class Module {
        /**
         * Each event sub appends its argument here, so a test can compare both the order and the
         * values of what was raised.
         */
        public final ArrayList<Object> calls = new ArrayList<>();
        public PanelWrapper root;

        /**
         * This runs as sub page_oncreateview for a fragment with event name Page; the top 7, width
         * 120 and height 60 it sets are what the first fragment test expects the view to get.
         */
        public String _page_oncreateview(PanelWrapper root) {
            this.root = root;
            root.setTop(7);
            root.setWidth(120);
            root.setHeight(60);
            return "";
        }

        /**
         * This is sub sw_checkedchange, which the switch with event name Sw raises.
         */
        public String _sw_checkedchange(boolean checked) {
            calls.add(checked);
            return "";
        }

        /**
         * This is sub md_resolve, which the Markdown link resolver registered under Md raises
         * instead of opening the link.
         */
        public String _md_resolve(String link) {
            calls.add(link);
            return "";
        }
    }

    FragmentActivity activity;
    Module module;
    BA ba;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        module = new Module();
        // The outer BA is the activity's process BA. The inner BA is a class-instance BA with
        // module as its events target, so the non-static subs run on that instance.
        ba = new BA(new BA(activity, null, null, "libraries", "libraries.host"), module, null, "libraries.module");
        // The htSubs passed to the constructor is null; loadHtSubs fills it, keyed without the
        // leading underscore and in lower case, so _page_oncreateview is found as
        // page_oncreateview.
        ba.loadHtSubs(Module.class);
    }

    /** Adds a fragment of event name ev to a new, not yet measured container, as an activity's start does. */
    private Amir_Fragment addFragment(String ev) {
        // The holder has just been set as content and is not laid out yet, which is the state in
        // which an activity's start adds its fragments.
        BALayout holder = new BALayout(activity);
        holder.setId(View.generateViewId());
        activity.setContentView(holder);
        Amir_Fragment fragment = new Amir_Fragment();
        fragment.Initialize(ba, ev, "");
        // commitNow creates the fragment and its view at once; the idle call afterwards runs the
        // layout pass that gives the view its size.
        activity.getSupportFragmentManager().beginTransaction().add(holder.getId(), fragment.getObject()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void fragmentHandsItsPanelToOnCreateViewWhichResizesIt() {
        Amir_Fragment fragment = addFragment("Page");

        assertTrue(module.root instanceof My_PanelWrapper);
        View view = fragment.getView();
        assertSame(module.root.getObject(), view);
        assertEquals(activity, fragment.getActivity());
        // Width, height and top come from the sub, not from the 0-sized container the fragment was
        // added to.
        assertEquals(120, view.getWidth());
        assertEquals(60, view.getHeight());
        assertEquals(7, view.getTop());

        // Once on screen, a new size and place are laid out too.
        module.root.setWidth(100);
        module.root.setHeight(90);
        module.root.setTop(3);
        // The new size and top take effect only after a layout pass, which idling the main looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, view.getWidth());
        assertEquals(90, view.getHeight());
        assertEquals(3, view.getTop());
    }

    @Test
    public void fragmentWhoseSubLeavesItsSizeFillsItsContainer() {
        // Module has no blank sub, so nothing sizes the panel, and it takes its container's size.
        View view = addFragment("Blank").getView();

        View holder = (View) view.getParent();
        // A holder width above zero keeps the equal-size checks below from passing with both sizes
        // at zero.
        assertTrue(holder.getWidth() > 0);
        assertEquals(holder.getWidth(), view.getWidth());
        assertEquals(holder.getHeight(), view.getHeight());
    }

    @Test
    public void argumentAddedToAFragmentWithoutArgumentsIsKept() {
        Amir_Fragment fragment = new Amir_Fragment();
        // A bare Fragment has no arguments bundle, so AddArgument has to create one for the value
        // to be kept.
        fragment.setObject(new androidx.fragment.app.Fragment());
        fragment.AddArgument("word", "book");

        assertEquals("book", fragment.GetArgument("word"));
    }

    @Test
    public void zoomageShowsTheBitmapWithItsSettings() {
        ZoomageViewWrapper zoom = new ZoomageViewWrapper();
        zoom.Initialize(ba, "zoom");
        // The 20 by 10 bitmap is passed through as a drawable with an intrinsic width of 20.
        zoom.setImageBitmap(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));
        zoom.setZoomable(false);
        zoom.setAutoResetMode(ZoomageViewWrapper.AutoResetMode_ALWAYS);
        zoom.setDoubleTapToZoom(false);

        assertNotNull(zoom.getObject().getDrawable());
        assertEquals(20, zoom.getObject().getDrawable().getIntrinsicWidth());
        assertFalse(zoom.getObject().isZoomable());
        assertEquals(ZoomageViewWrapper.AutoResetMode_ALWAYS, zoom.getObject().getAutoResetMode());
        assertFalse(zoom.getObject().getDoubleTapToZoom());
    }

    @Test
    public void switchTogglesAndRaisesCheckedChange() {
        MdSwitchButton sw = new MdSwitchButton();
        sw.Initialize(ba, "Sw");
        // From its starting off state, Toggle raises true and setCheck(false) raises false, which
        // gives the list [true, false].
        sw.Toggle();
        sw.setCheck(false);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(sw.getCheck());
        assertEquals(java.util.List.of(true, false), module.calls);

        // Without the toggle animation the switch still takes a tap.
        sw.setEnableEffect(false);
        // A down and an up at (1, 1) form a tap; with the effect off, the tap must still turn the
        // switch on.
        sw.getObject().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        sw.getObject().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sw.getCheck());
    }

    @Test
    public void markdownRendersBoldAndALinkThatRaisesResolve() {
        Amir_SpannableTheme theme = new Amir_SpannableTheme();
        theme.Initialize2(ba);
        theme.linkColor(0xff0000ff);
        Amir_SpannableConfiguration config = new Amir_SpannableConfiguration();
        config.Initialize(ba);
        config.Theme(theme);
        config.LinkResolver(ba, "Md");
        TextView text = new TextView(activity);
        // The text renders as "big word": "big" is bold at 0 to 3 and "word" is a link at 4 to 8;
        // trim removes any line break the renderer adds at the end.
        new Amir_Markwon().SetMarkdown2(text, config, "**big** [word](http://dic/word)");

        Spanned spanned = (Spanned) text.getText();
        assertEquals("big word", spanned.toString().trim());
        assertEquals(1, spanned.getSpans(0, 3, StrongEmphasisSpan.class).length);
        LinkSpan[] links = spanned.getSpans(4, 8, LinkSpan.class);
        // Clicking the link raises md_resolve with its URL, through the resolver that config
        // registered under Md.
        links[0].onClick(text);
        assertEquals(java.util.List.of("http://dic/word"), module.calls);
    }

    @Test
    public void spannableBuilderBuildsASpannedText() {
        Amir_SpannableBuilder builder = new Amir_SpannableBuilder();
        // "ab" has no span, "cd" is added with a bold span that covers 2 to 4, and the character
        // '!' gives "abcd!".
        builder.Initialize("ab");
        builder.append4("cd", new StyleSpan(Typeface.BOLD));
        builder.append2('!');

        Spanned text = (Spanned) builder.text();
        assertEquals("abcd!", text.toString());
        StyleSpan span = text.getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals(2, text.getSpanStart(span));
        assertEquals(4, text.getSpanEnd(span));
    }
}
