// Stand-in for sylavio.retrofit's DownloadOptions (a B4A wrapper library no registry serves), written from its callers.
package sylavio.retrofit;

/** Where Retrofit.Download saves its file; Build hands the options to the client that made them. */
public class DownloadOptions {
    private final Retrofit owner;
    boolean streaming;
    String path;
    String name;

    DownloadOptions(Retrofit owner) { this.owner = owner; }

    /** True: the body is written to the file as it arrives, with progress events; false: read whole, then written. */
    public DownloadOptions Streaming(boolean streaming) {
        this.streaming = streaming;
        return this;
    }

    public DownloadOptions WithPath(String path) {
        this.path = path;
        return this;
    }

    public DownloadOptions WithName(String name) {
        this.name = name;
        return this;
    }

    public void Build() { owner.options = this; }
}
