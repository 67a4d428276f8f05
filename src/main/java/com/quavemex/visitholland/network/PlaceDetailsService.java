/*
 * fetchDetails builds a GET of details/json with the place id as the reference parameter, moves it
 * to the configured server when one is set, and runs it in a DetailsTask, whose background step
 * calls the inherited execute with the built config. The overridden hooks leave the request as
 * built, log the final URL and pass the response body through unchanged. One shared instance
 * serves every caller.
 */
package com.quavemex.visitholland.network;

import com.quavemex.visitholland.pojo.googleplaces.GooglePlaceDetailResult;
import com.quavemex.visitholland.util.AppPrefs;
import com.quavemex.visitholland.util.LogUtil;
import com.valraro.framework.http.AsyncTaskExecutor;
import com.valraro.framework.http.ServerConnection;
import com.valraro.framework.http.callback.CallbackTask;
import com.valraro.framework.http.callback.ResultCallback;
import com.valraro.framework.http.request.RequestBuilder;
import com.valraro.framework.http.request.RequestConfig;

import java.io.InputStream;

/**
 * Fetches the details of a place (name, phone, address, links) from the place-details server and
 * hands the parsed GooglePlaceDetailResult to the callback on the UI thread.
 */
public class PlaceDetailsService extends ServerConnection {
    private static final String PlacesUrl = "https://maps.googleapis.com/maps/api/place/";

    private static PlaceDetailsService instance;

    private PlaceDetailsService() {
        super(PlacesUrl, PlacesUrl, null, null);
    }

    /**
     * Synchronized, so callers on several threads at the first call share one instance.
     */
    public static synchronized PlaceDetailsService getInstance() {
        if (instance == null) {
            instance = new PlaceDetailsService();
        }
        return instance;
    }

    public void fetchDetails(int requestId, ResultCallback callback, String placeId) {
        RequestBuilder builder = new RequestBuilder("GET", "details/json", GooglePlaceDetailResult.class)
                .addParam("reference", placeId);
        // The server setting, when given, takes the place of the built-in host.
        if (AppPrefs.serverUrl != null && AppPrefs.serverUrl.length() > 0) {
            // Example: with a server setting S the request goes to S/place/details/json instead of
            // the built-in host; a null or empty setting keeps PlacesUrl.
            builder.setBaseUrl(AppPrefs.serverUrl + "/place/");
        }
        // fetchDetails returns at once; the answer comes only through the callback.
        AsyncTaskExecutor.executeTask(new DetailsTask(requestId, builder.build(), callback));
    }

    /**
     * This hook adds nothing to the request.
     */
    @Override
    protected void prepareRequest(RequestConfig requestConfig) {
    }

    @Override
    protected void onUrlReady(String url, RequestConfig requestConfig) {
        LogUtil.logMessage("Place details: " + url);
    }

    @Override
    protected InputStream decodeStream(InputStream body) {
        // The body is handed on as received, with no unwrapping step.
        return body;
    }

    private class DetailsTask extends CallbackTask {
        DetailsTask(int requestId, RequestConfig config, ResultCallback callback) {
            super(requestId, config, callback);
        }

        @Override
        protected Object doInBackground(Object... params) {
            // Runs the request through the outer service with the config built in fetchDetails;
            // its return value is the task's result.
            return PlaceDetailsService.this.execute(config);
        }
    }
}
