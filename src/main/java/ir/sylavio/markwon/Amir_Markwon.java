/*
 * Exposes Markwon's static helpers as instance methods for the host. Each method forwards its
 * arguments to the same-named Markwon call. CreateText renders with a configuration built from the
 * BA context. The numbered variants take an Amir_SpannableConfiguration and call build() on its
 * builder each time, so a configuration changed between calls takes effect on the next call.
 */
package ir.sylavio.markwon;

import anywheresoftware.b4a.BA;

import ru.noties.markwon.Markwon;

@BA.Version(1.0f)
@BA.Author("ExampleAuthor")
@BA.ShortName("Amir_Markwon")
public class Amir_Markwon {
	
	public CharSequence CreateText(BA ba,String markdown) {
		// Only the context comes from ba; the result is styled text that can be assigned to a
		// TextView.
		return Markwon.markdown(ba.context, markdown);
	}

	public void ScheduleDrawables(android.widget.TextView textView) {
		// Pairs with UnscheduleDrawables on the same TextView.
		Markwon.scheduleDrawables(textView);
	}

	public void UnscheduleDrawables(android.widget.TextView textView) {
		Markwon.unscheduleDrawables(textView);
	}

	public void ScheduleTableRows(android.widget.TextView textView) {
		Markwon.scheduleTableRows(textView);
	}

	public void unscheduleTableRows(android.widget.TextView textView) {
		Markwon.unscheduleTableRows(textView);
	}

	public void SetMarkdown(android.widget.TextView textView, String markdown) {
		Markwon.setMarkdown(textView, markdown);
	}

	public void setText(android.widget.TextView textView, CharSequence markdown) {
		Markwon.setText(textView, markdown);
	}
	
	public void SetMarkdown2(android.widget.TextView textView, Amir_SpannableConfiguration spannableConfiguration,String markdown) {
		// The configuration wrapper must have been initialised, or its builder is null and this
		// throws.
		Markwon.setMarkdown(textView, spannableConfiguration.builder.build(), markdown);
	}

	public CharSequence CreateText2(Amir_SpannableConfiguration spannableConfiguration,String markdown) {
		return Markwon.markdown(spannableConfiguration.builder.build(), markdown);
	}
	
	public static String About() {
		// Returns a fixed string and reads no state.
		return "ExampleAuthor";
	}
	
}
