package com.valraro.framework.http.request;

import com.valraro.framework.http.UploadListener;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Holds the settings of one request, built only through RequestBuilder.build().
 */
public class RequestConfig {

    RequestConfig(RequestBuilder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.responseType = builder.responseType;
        // The lists are the builder's own objects, not copies, so later builder changes also reach
        // configs already built.
        this.params = builder.params;
        this.headers = builder.headers;
        this.cacheEnabled = builder.cacheEnabled;
        this.timeoutMillis = builder.timeoutMillis;
        this.retryOnFailure = builder.retryOnFailure;
        this.files = builder.files;
        this.handler = builder.handler;
        this.body = builder.body;
        this.contentType = builder.contentType;
    }

    public String url;
    public String method;
    public Class<?> responseType;
    public List<NameValuePair> params;
    public List<NameValuePair> headers;
    public boolean cacheEnabled;
    public int timeoutMillis;
    public boolean retryOnFailure;
    public List<FileEntry> files;
    public UploadListener handler;
    public String contentType;
    public String body;
}
