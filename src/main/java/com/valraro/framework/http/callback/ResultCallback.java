/*
 * Receives the outcome of a request, tagged with its request id; the failure error may be null.
 */
package com.valraro.framework.http.callback;

import com.valraro.framework.http.request.FrameworkEvent;

public interface ResultCallback {

    void onSuccess(int requestId, Object result);

    void onFailure(int requestId, FrameworkEvent error);
}
