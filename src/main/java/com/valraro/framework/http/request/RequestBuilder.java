package com.valraro.framework.http.request;

import com.valraro.framework.collections.ArrayLists;
import com.valraro.framework.http.UploadListener;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Collects request settings; params and headers start empty, while files, handler, body and
 * contentType stay null unless assigned.
 */
public class RequestBuilder {
    List<NameValuePair> params = ArrayLists.newArrayList();
    List<NameValuePair> headers = ArrayLists.newArrayList();
    boolean cacheEnabled = false;
    /**
     * The default timeout is 30000 ms, which is 30 seconds.
     */
    int timeoutMillis = 30000;
    boolean retryOnFailure = false;
    List<FileEntry> files = null;
    UploadListener handler = null;
    String body = null;
    String contentType = null;

    final String url;
    final String method;
    final Class<?> responseType;

    public RequestBuilder(String url, String method, Class<?> responseType) {
        this.url = url;
        this.method = method;
        this.responseType = responseType;
    }

    public RequestBuilder addParam(String key, String value) {
        // Duplicate keys are kept as separate pairs, in the order they were added.
        params.add(new BasicNameValuePair(key, value));
        return this;
    }

    public RequestBuilder setBody(String body) {
        this.body = body;
        return this;
    }

    /**
     * Each call makes a new config, but all configs share this builder's lists.
     */
    public RequestConfig build() {
        return new RequestConfig(this);
    }
}
