/*
 * Fluent wrapper around Markwon's theme builder. Initialize starts from an empty builder, while
 * Initialize2 starts from one filled with defaults taken from the context. Every setter forwards
 * its value unchanged to the builder and returns this, so calls can be chained. Integer sizes are
 * passed as given with no dp conversion, unlike the switch wrapper. Nothing is built here:
 * Amir_SpannableConfiguration calls build() on this builder in Theme and HtmlParser. Setters
 * called after that build do not reach the configuration. One of the two initialisers must run
 * before any setter, or the builder is null.
 */
package ir.sylavio.markwon;

import anywheresoftware.b4a.BA;

import ru.noties.markwon.spans.SpannableTheme;

@BA.ShortName("Amir_SpannableTheme")
public class Amir_SpannableTheme {
	
	/**
	 * Read directly by Amir_SpannableConfiguration when it builds the theme.
	 */
	SpannableTheme.Builder builder;

	public void Initialize() {
		// Gives an empty builder, so any values not set here come from the library rather than
		// from context defaults.
		builder=SpannableTheme.builder();
	}

	public void Initialize2(BA ba) {
		// Uses the context to derive default values; setters called afterwards override individual
		// ones.
		builder=SpannableTheme.builderWithDefaults(ba.context);
	}

	public Amir_SpannableTheme linkColor(int linkColor) {
		builder.linkColor(linkColor);
		// Returning this lets calls chain, for example theme.linkColor(c).blockMargin(16); the 16
		// reaches the builder as-is.
		return this;
	}

	public Amir_SpannableTheme blockMargin(int blockMargin) {
		builder.blockMargin(blockMargin);
		return this;
	}

	public Amir_SpannableTheme blockQuoteWidth(int blockQuoteWidth) {
		builder.blockQuoteWidth(blockQuoteWidth);
		return this;
	}

	public Amir_SpannableTheme blockQuoteColor(int blockQuoteColor) {
		builder.blockQuoteColor(blockQuoteColor);
		return this;
	}

	public Amir_SpannableTheme listItemColor(int listItemColor) {
		builder.listItemColor(listItemColor);
		return this;
	}

	public Amir_SpannableTheme bulletListItemStrokeWidth(int bulletListItemStrokeWidth) {
		builder.bulletListItemStrokeWidth(bulletListItemStrokeWidth);
		return this;
	}

	public Amir_SpannableTheme bulletWidth(int bulletWidth) {
		builder.bulletWidth(bulletWidth);
		return this;
	}

	public Amir_SpannableTheme codeTextColor(int codeTextColor) {
		builder.codeTextColor(codeTextColor);
		return this;
	}

	public Amir_SpannableTheme codeBackgroundColor(int codeBackgroundColor) {
		builder.codeBackgroundColor(codeBackgroundColor);
		return this;
	}

	public Amir_SpannableTheme codeMultilineMargin(int codeMultilineMargin) {
		builder.codeMultilineMargin(codeMultilineMargin);
		return this;
	}

	public Amir_SpannableTheme codeTypeface(android.graphics.Typeface codeTypeface) {
		builder.codeTypeface(codeTypeface);
		return this;
	}

	public Amir_SpannableTheme codeTextSize(int codeTextSize) {
		builder.codeTextSize(codeTextSize);
		return this;
	}

	public Amir_SpannableTheme headingBreakHeight(int headingBreakHeight) {
		builder.headingBreakHeight(headingBreakHeight);
		return this;
	}

	public Amir_SpannableTheme headingBreakColor(int headingBreakColor) {
		builder.headingBreakColor(headingBreakColor);
		return this;
	}

	public Amir_SpannableTheme scriptTextSizeRatio(float scriptTextSizeRatio) {
		// Takes a float ratio rather than a pixel size and forwards it unchanged.
		builder.scriptTextSizeRatio(scriptTextSizeRatio);
		return this;
	}

	public Amir_SpannableTheme thematicBreakColor(int thematicBreakColor) {
		builder.thematicBreakColor(thematicBreakColor);
		return this;
	}

	public Amir_SpannableTheme thematicBreakHeight(int thematicBreakHeight) {
		builder.thematicBreakHeight(thematicBreakHeight);
		return this;
	}

	public Amir_SpannableTheme tableCellPadding(int tableCellPadding) {
		builder.tableCellPadding(tableCellPadding);
		return this;
	}

	public Amir_SpannableTheme tableBorderColor(int tableBorderColor) {
	    builder.tableBorderColor(tableBorderColor);
		return this;
	}

	public Amir_SpannableTheme tableBorderWidth(int tableBorderWidth) {
		builder.tableBorderWidth(tableBorderWidth);
		return this;
	}

	public Amir_SpannableTheme tableOddRowBackgroundColor(int tableOddRowBackgroundColor) {
		// Passed through like the other colours; the builder decides which rows it applies to.
		builder.tableOddRowBackgroundColor(tableOddRowBackgroundColor);
		return this;
	}

	public Amir_SpannableTheme taskListDrawable(android.graphics.drawable.Drawable taskListDrawable) {
		// The drawable object is handed straight to the builder.
		builder.taskListDrawable(taskListDrawable);
		return this;
	}

}
