/*
 * Runs a module's background sub on a thread pool and hands its result back to the main thread.
 * Initialize must come first, since every raise reads ba and eventName. Run submits the background
 * event. When that returns, Run posts onpostexecute with its result. PublishProgress posts each
 * progress value to the main thread.
 */
package valvivik.amin.shahedi.asyncytask;

import anywheresoftware.b4a.BA;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the module's <event>_doinbackground sub off the main thread; <event>_onprogressupdate and
 * <event>_onpostexecute are raised on the main thread.
 */
@BA.ShortName("AriaAsyncTask2")
public class AriaAsyncTaskNewObject {
	/**
	 * Static, so one pool serves every instance. A cached pool adds threads as tasks need them, so
	 * several objects' tasks can run at the same time.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool();
	private BA ba;
	private String eventName;
	private Future<?> task;

	public void Initialize(BA ba, String EventName) {
		this.ba = ba;
		eventName = EventName.toLowerCase(BA.cul);
	}

	public DownloaderNewObject getDownloader() {
		return new DownloaderNewObject().Initialize(this);
	}

	public void Run(final Object[] params) {
		task = executor.submit(new Runnable() {
			@Override
			public void run() {
				final Object result = ba.raiseEvent(null, eventName + "_doinbackground", new Object[]{params});
				// A Cancel(true) that interrupts the worker before the sub returns keeps
				// onpostexecute from being posted. The background sub's own result is then
				// dropped.
				if (!Thread.currentThread().isInterrupted())
					BA.handler.post(new Runnable() {
						@Override
						public void run() {
							ba.raiseEvent(null, eventName + "_onpostexecute", result);
						}
					});
			}
		});
	}

	public void PublishProgress(final int progress) {
		BA.handler.post(new Runnable() {
			@Override
			public void run() {
				ba.raiseEvent(null, eventName + "_onprogressupdate", progress);
			}
		});
	}

	public void Cancel(boolean mayInterruptIfRunning) {
		if (task != null)
			task.cancel(mayInterruptIfRunning);
	}
}
