// Stand-in for the B4A runtime's Regex keywords (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
    /** The parts of text between matches of the regular expression pattern. */
    public static String[] Split(String pattern, String text) { return Pattern.compile(pattern).split(text); }
}
