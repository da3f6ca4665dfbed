// The name the app uses for the library's DownloaderNewObject (GUIDE "Names": the lead decides how to join them).
package valvivik.amin.shahedi.asyncytask;

public class Downloader extends DownloaderNewObject {}
