// Stand-in for the B4A runtime's DateTime keywords (outside code no registry serves), written from its callers.
package anywheresoftware.b4a.keywords;

public class DateTime {
    /** The current time in ms since 1970 (B4A ticks). */
    public static long getNow() { return System.currentTimeMillis(); }
}
