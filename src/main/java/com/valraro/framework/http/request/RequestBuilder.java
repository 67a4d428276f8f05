/*
 * Fluent builder for HTTP request settings. The constructor fixes the method, path and response
 * type, and chained setters fill in the rest. build then hands the builder to RequestConfig, which
 * copies each field.
 */
package com.valraro.framework.http.request;

import com.valraro.framework.collections.ArrayLists;
import com.valraro.framework.http.UploadListener;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Collects request settings; params and headers start empty, while files, handler, baseUrl and
 * rawBody stay null unless assigned.
 */
public class RequestBuilder {
    List<NameValuePair> params = ArrayLists.newArrayList();
    List<NameValuePair> headers = ArrayLists.newArrayList();
    boolean noCache = false;
    /**
     * Default timeout of 30000 ms, that is 30 seconds.
     */
    int timeoutMillis = 30000;
    boolean useHttps = false;
    List<FileEntry> files = null;
    UploadListener handler = null;
    String baseUrl = null;
    String rawBody = null;

    final String method;
    final String path;
    final Class<?> responseType;

    public RequestBuilder(String method, String path, Class<?> responseType) {
        this.method = method;
        this.path = path;
        this.responseType = responseType;
    }

    /**
     * Appends one pair per call, so repeating a key keeps every value in insertion order.
     */
    public RequestBuilder addParam(String key, String value) {
        params.add(new BasicNameValuePair(key, value));
        return this;
    }

    public RequestBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * The config receives the same params and headers list objects, so params added after build
     * also show up in configs already built.
     */
    public RequestConfig build() {
        return new RequestConfig(this);
    }
}
