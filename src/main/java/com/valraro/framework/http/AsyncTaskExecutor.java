package com.valraro.framework.http;

import android.annotation.TargetApi;
import android.os.AsyncTask;

import com.valraro.framework.util.VersionUtils;

/**
 * Singleton class for executing asynchronous tasks.
 */
public class AsyncTaskExecutor {

	/**
	 * Prevent cloning of this singleton.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException("Cloning of this singleton is not supported.");
	}

	/**
	 * Executes the given AsyncTask on a thread pool, if running on an Android version that supports
	 * it (>= Honeycomb). Executes the task with the default execute() otherwise.
	 * 
	 * @param task the task to execute
	 * @param params the parameters to be passed to the task's doInBackground
	 */
	@TargetApi(11)
	@SuppressWarnings("unchecked")
	public static <T> void executeTask(AsyncTask<T, ?, ?> task, T... params) {
		// From API 11 on, execute() runs tasks one after another on a single thread.
		// THREAD_POOL_EXECUTOR lets them run in parallel.
		if (VersionUtils.isHoneycombOrLater()) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		} else {
			// Before API 11, execute() already uses a thread pool.
			task.execute(params);
		}
	}

}
