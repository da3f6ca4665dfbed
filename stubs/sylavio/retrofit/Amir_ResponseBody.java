// Stand-in for sylavio.retrofit's Amir_ResponseBody (a B4A wrapper library no registry serves), written from its callers.
package sylavio.retrofit;

/** A response body, read once when it arrived, so getString gives the same text on every call. */
public class Amir_ResponseBody {
    private final String text;

    public Amir_ResponseBody(String text) { this.text = text; }

    public String getString() { return text; }
}
