/*
 * Wraps Markwon's SpannableBuilder for the host. Initialize must be called first, since every
 * other method dereferences the wrapped builder. The numbered names map to different overloads of
 * the same underlying method, so append through append5 and setSpan2, setSpan3 and setSpan differ
 * only in which arguments they pass. Read methods forward unchanged.
 */
package ir.sylavio.markwon;

import anywheresoftware.b4a.BA;

import ru.noties.markwon.SpannableBuilder;

@BA.ShortName("Amir_SpannableBuilder")
public class Amir_SpannableBuilder {
	
	/**
	 * Null until Initialize, and shared by every method here.
	 */
	SpannableBuilder spannable;
	
	public void Initialize(CharSequence sourceText) {
		// Calling Initialize again replaces the builder and discards anything appended before.
		spannable=new SpannableBuilder(sourceText);
	}
	
	public void append(String text) {
		spannable.append(text);
	}
	
	public void append2(char character) {
		spannable.append(character);
	}

	public void append3(CharSequence text) {
		spannable.append(text);
	}
	
	public void append4(CharSequence text,Object span) {
		// Appends the text together with one span object.
		spannable.append(text, span);
	}
	
	public void append5(CharSequence text,Object span,int flags) {
		spannable.append(text, span, flags);
	}

	public void setSpan2(Object span,int spanStart) {
		spannable.setSpan(span, spanStart);
	}
	
	public void setSpan3(Object span,int spanStart,int spanEnd) {
		spannable.setSpan(span, spanStart, spanEnd);
	}

	public void setSpan(Object span,int spanStart,int spanEnd,int flags) {
		spannable.setSpan(span, spanStart, spanEnd, flags);
	}
	
	public int length() {
		return spannable.length();
	}

	public char charAt(int index) {
		return spannable.charAt(index);
	}

	public char lastChar() {
		return spannable.lastChar();
	}
	
	public CharSequence removeFromEnd(int count) {
		return spannable.removeFromEnd(count);
	}

	/**
	 * Printing the wrapper gives the wrapped builder's string form.
	 */
	@Override
	public String toString() {
		return spannable.toString();
	}

	public CharSequence text() {
		return spannable.text();
	}
	
	
}
