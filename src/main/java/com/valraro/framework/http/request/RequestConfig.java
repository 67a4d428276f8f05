/*
 * Holds one request's settings as public fields. The only constructor is package-private and takes
 * a RequestBuilder. The list fields point to the builder's own lists rather than to copies.
 */
package com.valraro.framework.http.request;

import com.valraro.framework.http.UploadListener;

import java.util.List;

import org.apache.http.NameValuePair;

public class RequestConfig {

    RequestConfig(RequestBuilder builder) {
        this.method = builder.method;
        this.path = builder.path;
        this.responseType = builder.responseType;
        // Assigned by reference, so the config and its builder share these two lists.
        this.params = builder.params;
        this.headers = builder.headers;
        this.noCache = builder.noCache;
        this.timeoutMillis = builder.timeoutMillis;
        this.useHttps = builder.useHttps;
        this.files = builder.files;
        this.handler = builder.handler;
        this.baseUrl = builder.baseUrl;
        this.rawBody = builder.rawBody;
    }

    public String method;
    public String path;
    public Class<?> responseType;
    public List<NameValuePair> params;
    public List<NameValuePair> headers;
    public boolean noCache;
    /**
     * In milliseconds; the builder's default is 30000.
     */
    public int timeoutMillis;
    public boolean useHttps;
    public List<FileEntry> files;
    public UploadListener handler;
    public String rawBody;
    public String baseUrl;
}
