package com.zenlerix.framework.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs work off the UI thread, one task after another, and its result step on the UI thread.
 */
public class AsyncTaskFactory {
	public interface IProgressCallback {
		/** runs on the worker thread */
		void progressCallback(AsyncResult result);
	}

	public interface IResultCallback {
		/** runs on the UI thread once the progress step is done */
		void resultCallback(AsyncResult result);
	}

	/** what a task's two steps share */
	public static class AsyncResult {
	}

	private static final ExecutorService WORKER = Executors
			.newSingleThreadExecutor(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable runnable) {
					Thread thread = new Thread(runnable, "AsyncTaskFactory");
					thread.setDaemon(true);
					return thread;
				}
			});

	public static AsyncTaskFactory getNewInstance() {
		return new AsyncTaskFactory();
	}

	/**
	 * @param result may be null
	 */
	public void addSyncTask(final IProgressCallback progress, final IResultCallback result) {
		final Handler uiHandler = new Handler(Looper.getMainLooper());
		final AsyncResult asyncResult = new AsyncResult();
		WORKER.execute(new Runnable() {
			@Override
			public void run() {
				progress.progressCallback(asyncResult);
				if (result != null) {
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							result.resultCallback(asyncResult);
						}
					});
				}
			}
		});
	}
}
