/*
 * Holds a Markwon configuration builder that Amir_Markwon builds on each use, and installs
 * components on it one call at a time. Several of these components forward their work to event
 * subs named EventName plus a suffix, lower-cased. The value a sub returns becomes the component's
 * result. Initialize must come first because every method writes to the builder.
 */
package ir.sylavio.markwon;

import android.view.View;

import anywheresoftware.b4a.BA;

import ru.noties.markwon.SyntaxHighlight;
import ru.noties.markwon.renderer.html.SpannableHtmlParser;
import ru.noties.markwon.spans.AsyncDrawable;
import ru.noties.markwon.spans.LinkSpan;

@BA.ShortName("Amir_SpannableConfiguration")
public class Amir_SpannableConfiguration {
	
	/**
	 * Null until Initialize; read directly by Amir_Markwon.
	 */
	ru.noties.markwon.SpannableConfiguration.Builder builder;
	
	public void Initialize(BA ba) {
		builder=ru.noties.markwon.SpannableConfiguration.builder(ba.context);
	}
	
	public void UrlProcessor(final BA ba,final String EventName) {
		builder.urlProcessor(new ru.noties.markwon.UrlProcessor() {

			@Override
			public String process(String p1) {
				// For EventName "Md" this raises "md_process" with the URL string as argument.
				// Whatever the sub returns is cast to String and used as the processed URL.
				return (String) ba.raiseEvent(null, EventName.toLowerCase(BA.cul)+"_Process".toLowerCase(BA.cul), p1);
			}
			
		});
	}
	
	public void Theme(Amir_SpannableTheme theme) {
		// The theme is built here, so later changes to that theme wrapper need another Theme call
		// to take effect.
		builder.theme(theme.builder.build());
	}
	
	public void SyntaxHighlight(final BA ba,final String EventName) {
		 builder.syntaxHighlight(new SyntaxHighlight() {

				@Override
				public CharSequence highlight(String p1, String p2) {
					// The sub receives both strings. Its result is cast to String, so returning
					// any other CharSequence throws ClassCastException.
					return (String) ba.raiseEvent(null, EventName.toLowerCase(BA.cul)+"_Highlight".toLowerCase(BA.cul), p1,p2);
				}
				
			});
	}
	
	public void ImageSizeResolver() {
		
		// Installs the library's default resolver; no event is involved.
		builder.imageSizeResolver(new ru.noties.markwon.renderer.html.ImageSizeResolverDef());
	}
	
	public void LinkResolver(final BA ba,final String EventName) {
		
		builder.linkResolver(new LinkSpan.Resolver() {

			@Override
			public void resolve(View p1, String p2) {
				// The clicked view is the sender and the link string is the only argument; nothing
				// is returned.
				ba.raiseEvent(p1, EventName.toLowerCase(BA.cul)+"_Resolve".toLowerCase(BA.cul), p2);
			}
			
		});
	}
	
	public void HtmlParser(final Amir_SpannableTheme theme,final BA ba,final String EventName) {
		
		// The theme is built once when the parser is created. Load events carry the AsyncDrawable
		// as sender with the string key, and Cancel events pass only the key.
		builder.htmlParser(SpannableHtmlParser.create(theme.builder.build(), new AsyncDrawable.Loader() {

				@Override
				public void load(String p1, AsyncDrawable p2) {
					ba.raiseEvent(p2, EventName.toLowerCase(BA.cul)+"_Load".toLowerCase(BA.cul), p1);
				}

				@Override
				public void cancel(String p1) {
					ba.raiseEvent(null, EventName.toLowerCase(BA.cul)+"_Cancel".toLowerCase(BA.cul), p1);
				}
		
			}));
	}
}
