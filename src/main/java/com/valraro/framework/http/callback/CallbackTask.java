/*
 * Base AsyncTask that holds a request id, its RequestConfig and a ResultCallback. It leaves
 * doInBackground to subclasses. Once the task finishes, it hands the background result to the
 * callback on the UI thread.
 */
package com.valraro.framework.http.callback;

import android.os.AsyncTask;

import com.valraro.framework.http.request.FrameworkEvent;
import com.valraro.framework.http.request.RequestConfig;

public abstract class CallbackTask extends AsyncTask<Object, Integer, Object> {

    protected RequestConfig config;
    protected ResultCallback callback;
    protected int requestId = -1;

    public CallbackTask(int requestId, RequestConfig config, ResultCallback callback) {
        this.requestId = requestId;
        this.config = config;
        this.callback = callback;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callback != null) {
            // Because && binds tighter than ||, failure means either a null result or a
            // FrameworkEvent whose isSuccess is false; any other object, including a successful
            // FrameworkEvent, goes to onSuccess.
            if (result == null || result instanceof FrameworkEvent && !((FrameworkEvent)result).isSuccess()) {
                callback.onFailure(requestId, result instanceof FrameworkEvent ? (FrameworkEvent)result : null);
            } else {
                callback.onSuccess(requestId, result);
            }
        }
    }
}
