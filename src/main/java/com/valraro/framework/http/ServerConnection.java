package com.valraro.framework.http;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.valraro.framework.http.request.FileEntry;
import com.valraro.framework.http.request.FrameworkEvent;
import com.valraro.framework.http.request.RequestConfig;
import com.valraro.framework.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

/**
 * Executes web requests against a REST WS.
 */
public abstract class ServerConnection {

	public static final String TAG = ServerConnection.class.getSimpleName();

	protected String baseUrl;

	protected String httpsBaseUrl;

	protected Gson gson;

	protected ServerConnection(String baseUrl, String httpsBaseUrl, Long maxHttpResponeCacheSize,
			File httpResponseCacheDir) {
		initClient();
		// This sets a JVM-wide property, so keep-alive is off for every HttpURLConnection in the
		// process.
		System.setProperty("http.keepAlive", "false");
		this.baseUrl = baseUrl;
		this.httpsBaseUrl = httpsBaseUrl;
		// The response cache is installed only when both the size and the directory are given.
		if (maxHttpResponeCacheSize != null && httpResponseCacheDir != null) {
			installResponseCache(maxHttpResponeCacheSize, httpResponseCacheDir);
		}
	}

	/**
	 * Prevent cloning of this singleton.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException("Cloning of this singleton is not supported.");
	}

	protected void initClient() {
		gson = new Gson();
	}

	/**
	 * Installs the HTTP response cache.
	 * 
	 * @param maxHttpResponseCacheSize maximum size of the cache
	 * @param dir directory of the cache
	 */
	private void installResponseCache(long maxHttpResponseCacheSize, File dir) {
		// android.net.http.HttpResponseCache is looked up by reflection, as it is missing on older Android versions
		try {
			Class c = Class.forName("android.net.http.HttpResponseCache");
			Method m = c.getMethod("install", File.class, Long.TYPE);
			// install is static, hence the null receiver. The size is boxed to match Long.TYPE.
			m.invoke(null, dir, maxHttpResponseCacheSize);
		} catch (Exception hrce) {
			// fall back to com.integralblue.httpresponsecache
			Logger.logInfo(TAG, "android.net.http.HttpResponseCache not available, probably because we're running on a "
					+ "pre-ICS version of Android. Using com.integralblue.httpresponsecache.HttpHttpResponseCache.");
			try {
				// A failure here is only logged. Requests still run, just without a cache.
				com.integralblue.httpresponsecache.HttpResponseCache.install(dir, maxHttpResponseCacheSize);
			} catch (Exception e) {
				Logger.logError(TAG, "Failed to set up com.integralblue.httpresponsecache.HttpResponseCache", e);
			}
		}
	}

	/**
	 * Request failures never throw. They map to code 1500 for internal errors, 1504 for connect
	 * errors, 1408 for socket or IO errors, and otherwise to the HTTP status.
	 */
	public FrameworkEvent execute(RequestConfig requestConfig) {
		FrameworkEvent eventResponse;

		HttpURLConnection urlConnection = null;
		OutputStream out = null;

		// Build the URL
		prepareRequest(requestConfig);
		// prepareRequest runs first so subclasses can adjust requestConfig before the URL is
		// built.
		String url = buildUrl(requestConfig);

		onUrlReady(url, requestConfig);

		// try to open a connection, on error return an error event
		try {

			// Checked exceptions rethrown by propagate end up here as connection_error.
			urlConnection = openConnection(url, requestConfig);

		} catch (Exception ex) {
			Logger.logError(TAG, "Error while opening connection", ex);
			return errorResponse(1500, "connection_error");

		}

		try {

			urlConnection.connect();

			// Multipart takes precedence: when files are present, rawBody and params are not
			// written as a plain body.
			if (requestConfig.files != null && requestConfig.files.size() > 0) {

				out = urlConnection.getOutputStream();
				writeMultipartBody(out, requestConfig);

			} else if (requestConfig.method.equals("POST")) {
				// write the raw body or a the params key-value pairs on
				// urlEncoded
				// form
				out = urlConnection.getOutputStream();
				// rawBody's bytes are sent in the platform default charset.
				if (requestConfig.rawBody != null) {
					out.write(requestConfig.rawBody.getBytes());
				} else if (requestConfig.params != null) {
					// Params are form-encoded in UTF-8 to match the Content-Type header set in
					// openConnection.
					out.write(URLEncodedUtils.format(requestConfig.params, "UTF-8").getBytes("UTF-8"));
				}
			}

		} catch (ConnectException connectTimeout) {
			Logger.logWarning(TAG, "Connect timeout: " + requestConfig.path, connectTimeout);
			urlConnection.disconnect();
			return errorResponse(1504, "connection_timeout");

		} catch (SocketTimeoutException socketTimeout) {
			Logger.logWarning(TAG, "Socket timeout: " + requestConfig.path, socketTimeout);
			urlConnection.disconnect();
			return errorResponse(1408, "socket_timeout");

		} catch (IOException ex) {
			Logger.logWarning(TAG, "IO Exception: " + requestConfig.path, ex);
			urlConnection.disconnect();
			return errorResponse(1408, "io_exception");

		} catch (Exception ex) {
			Logger.logError(TAG, "Unable to execute webrequest " + requestConfig.path, ex);
			urlConnection.disconnect();
			return errorResponse(1500, "execute_error");
		} finally {
			// The request stream is closed before the response is read, which completes the
			// request body.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}

		eventResponse = createResponse(urlConnection);

		// Only a 200 response is parsed. Any other code returns with a null body.
		if (eventResponse.code == HttpStatus.SC_OK) {

			BufferedInputStream body = null;

			try {
				body = new BufferedInputStream(urlConnection.getInputStream());
			} catch (Exception ex) {
				Logger.logError(TAG, "cannot get content", ex);
				eventResponse.code = 1500;
				eventResponse.message = "internal_error";
				urlConnection.disconnect();
				return eventResponse;
			}

			eventResponse = parseResponseBody(body, eventResponse, requestConfig);
		} else {
			Logger.logError(TAG, "Received response code " + eventResponse.code + " on " + requestConfig.path);
		}

		urlConnection.disconnect();

		return eventResponse;

	}

	protected abstract void prepareRequest(RequestConfig requestConfig);

	/**
	 * requestConfig.baseUrl, when set, replaces the base URL, and requestConfig.path is appended
	 * to it. For example, base "/api/", path "items" and params a=1 give
	 * "/api/items?a=1".
	 */
	protected String buildUrl(RequestConfig requestConfig) {

		String url;

		// use the request's own base url if set, otherwise the https or the http base url
		if (requestConfig.baseUrl == null) {

			// useHttps selects httpsBaseUrl; otherwise baseUrl is used.
			url = (requestConfig.useHttps ? this.httpsBaseUrl : this.baseUrl) + requestConfig.path;
		} else {
			url = requestConfig.baseUrl + requestConfig.path;
		}

		// Only GET puts params in the query string. POST sends them in the body.
		if (requestConfig.method.equals("GET") && requestConfig.params != null && requestConfig.params.size() > 0) {
			// A query already present in path is kept, and the new params are joined to it with
			// &.
			if (url.contains("?")) {
				url += "&" + URLEncodedUtils.format(requestConfig.params, "utf-8");
			} else {
				url += "?" + URLEncodedUtils.format(requestConfig.params, "utf-8");
			}
		}

		return url;
	}

	protected abstract void onUrlReady(String url, RequestConfig requestConfig);

	protected abstract InputStream decodeStream(InputStream body);

	protected HttpURLConnection openConnection(String url, RequestConfig requestConfig) {

		HttpURLConnection conn = null;
		URL myUrl = null;
		try {

			// Open the connection
			myUrl = new URL(url);
			conn = (HttpURLConnection) myUrl.openConnection();
			conn.setRequestMethod(requestConfig.method);

			if (requestConfig.method.equals("POST")) {

				// write the raw body or a the params key-value pairs on
				// urlEncoded
				// form
				conn.setDoOutput(true);
				conn.setRequestProperty("Accept-Charset", "UTF-8");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");

			}

			if (requestConfig.files != null && requestConfig.files.size() > 0) {
				conn.setDoOutput(true); // Triggers POST.
				// Chunked streaming sends the body in 8 KiB chunks instead of buffering the whole
				// upload in memory.
				conn.setChunkedStreamingMode(1024 * 8);
				// This must stay identical to the boundary in writeMultipartBody, or the server
				// cannot split the parts.
				String boundary = "triple_framework_3dd7f5a4f7e1665fe366";
				String contentType = "multipart/form-data; boundary=" + boundary;
				conn.setRequestProperty("Content-Type", contentType);
			}

			if (requestConfig.noCache) {
				conn.addRequestProperty("Cache-Control", "no-cache");
			}
			// timeoutMillis limits each read. Connecting is capped separately at 5 seconds.
			conn.setReadTimeout(requestConfig.timeoutMillis);
			conn.setConnectTimeout(5000);
			conn.setRequestProperty("User-Agent", "TripleIT/AndroidFramework");

			// Custom headers are applied last, so they replace any header of the same name set
			// above.
			if (requestConfig.headers != null) {
				for (NameValuePair header : requestConfig.headers) {
					conn.setRequestProperty(header.getName(), header.getValue());
				}
			}

		} catch (Throwable throwable) {
			// The throwable is rethrown without wrapping, and execute turns it into
			// connection_error.
			throw propagate(throwable);
		}

		return conn;
	}

	/**
	 * Writes multipart body with given params & files to given output stream.
	 */
	private void writeMultipartBody(OutputStream os, RequestConfig requestConfig) {
		String boundary = "triple_framework_3dd7f5a4f7e1665fe366";
		// remembers whether a listener was set, so that its removal during the upload can be detected
		boolean hasUploadListener = requestConfig.handler != null;

		PrintWriter writer = null;
		try {

			// The writer and direct os.write calls share one stream, so each header block is
			// flushed before the file bytes follow.
			writer = new PrintWriter(new OutputStreamWriter(os, "UTF-8"), true);
			// params must be non-null whenever files are sent. Each entry becomes a text/plain
			// part.
			for (NameValuePair nvp : requestConfig.params) {
				writer.append("--" + boundary).append("\r\n");
				writer.append("Content-Disposition: form-data; name=\"" + nvp.getName() + "\"").append("\r\n");
				writer.append("Content-Type: text/plain; charset=UTF-8").append("\r\n");
				writer.append("\r\n");
				writer.append(nvp.getValue()).append("\r\n").flush();
			}

			InputStream in = null;
			for (FileEntry fe : requestConfig.files) {

				String fileName = fe.getFileName();
				writer.append("--" + boundary).append("\r\n");
				writer.append("Content-Disposition: form-data; name=\"" + fe.label + "\"; filename=\"" + fileName
						+ "\"")
						.append("\r\n");
				String type = URLConnection.guessContentTypeFromName(fileName);
				writer.append("Content-Type: " + type).append("\r\n");

				if (type == null) {
					Logger.logDebug("ServerConnection", "Content-Type not found for: " + fileName);
				}

				writer.append("Content-Transfer-Encoding: binary").append("\r\n");
				writer.append("\r\n").flush();

				try {
					in = new FileInputStream(fe.file);
					long totalBytes = fe.file.length();
					byte[] buffer = new byte[1024];
					int read;
					// keeps track of the current amount of bytes read
					long readSoFar = 0;
					while ((read = in.read(buffer)) > 0) {
						readSoFar += read;
						os.write(buffer, 0, read);
						// 100L keeps the math in long so large files cannot overflow. For example,
						// 1536 of 3072 bytes gives 50. An empty file reads nothing, so this
						// division never runs.
						int percent = (int) (100L * readSoFar / totalBytes);
						if (requestConfig.handler != null) {
							requestConfig.handler.onUploadProgress(percent);
						} else if (hasUploadListener) {
							// the listener was removed during the upload
							Logger.logWarning(TAG, "UploadListener has been removed, stopping upload");
							// Only this file's copy loop stops. The multipart framing and the
							// following parts are still written.
							break;
						}
					}

					// This fires once per file, so a request with several files reports completion
					// several times.
					if (requestConfig.handler != null) {
						requestConfig.handler.onUploadComplete();
					}

					os.flush();
				} catch (FileNotFoundException fne) {
					// A missing or unreadable file is only logged. Its part stays empty or
					// partial, and the request still goes out.
					Logger.logError(TAG, "Cannot find file: " + fe.file.getAbsolutePath(), fne);
				} catch (IOException ioe) {
					Logger.logError(TAG, "Error while uploading fle: " + fe.file.getAbsolutePath(), ioe);
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException logOrIgnore) {
						}
					}
				}

				// The CRLF ends this file's part before the next boundary.
				writer.append("\r\n").flush();

			}
			// The boundary followed by "--" marks the end of the multipart body.
			writer.append("--" + boundary + "--").append("\r\n");

		} catch (Throwable throwable) {
			throw propagate(throwable);
		} finally {
			if (writer != null) {
				// Closing the writer also closes os. execute closes it again and ignores any
				// IOException.
				writer.close();
			}
		}

	}

	protected FrameworkEvent errorResponse(int code, String message) {
		return new FrameworkEvent(code, message, null);
	}

	protected FrameworkEvent createResponse(HttpURLConnection urlConnection) {

		// The code stays 1000 if reading the status fails, which yields http_error and skips body
		// parsing.
		int httpResponseCode = 1000;
		// get the http response code
		try {
			httpResponseCode = urlConnection.getResponseCode();

		} catch (IOException ex) {
			Logger.logError(TAG, "Error while processing headers", ex);
		}

		// getResponseCode returns -1 when the response is not valid HTTP. Such responses are
		// treated as 200 and parsed.
		if (httpResponseCode == -1) {

			Logger.logWarning(TAG, "Overriden httpResponseCode");
			httpResponseCode = HttpStatus.SC_OK;
		}

		return new FrameworkEvent(httpResponseCode, httpResponseCode == HttpStatus.SC_OK ? "ok"
				: "http_error", null);
	}

	protected FrameworkEvent parseResponseBody(InputStream bodyInputStream, FrameworkEvent eventResponse,
			RequestConfig requestConfig) {

		// decodeStream may return a different stream. Both it and the reader are closed below.
		InputStream decodedBodyInputStream = decodeStream(bodyInputStream);

		BufferedReader reader = new BufferedReader(new InputStreamReader(decodedBodyInputStream), 8 * 1024);

		// read the body
		try {

			// Parse errors turn the event into 1500, with a message naming the kind of failure,
			// and leave the body null.
			eventResponse.body = gson.fromJson(reader, requestConfig.responseType);

		} catch (JsonSyntaxException jse) {
			eventResponse.code = 1500;
			eventResponse.message = "json_syntax_error";
			Logger.logWarning(TAG, "Error: " + jse.getMessage() + " for URL " + requestConfig.path);

		} catch (JsonIOException jie) {
			eventResponse.code = 1500;
			eventResponse.message = "json_io_error";
			Logger.logWarning(TAG, "Error: " + jie.getMessage() + " for URL " + requestConfig.path);

		} catch (Exception ex) {
			eventResponse.code = 1500;
			eventResponse.message = "json_error";
			Logger.logError(TAG, "Error while parsing JSON for url" + requestConfig.path, ex);

		} finally {

			if (reader != null) {
				try {
					reader.close();
				} catch (IOException eIO) {
				}
			}

			if (decodedBodyInputStream != null) {
				try {
					decodedBodyInputStream.close();
				} catch (IOException eIO) {
				}
			}
		}

		return eventResponse;

	}

	/**
	 * Rethrows the given throwable unchanged, also when it is a checked exception.
	 *
	 * @param throwable
	 * 		the Throwable to rethrow
	 * @return never returns; the return type lets callers write {@code throw propagate(t)}
	 */
	@SuppressWarnings("unchecked")
	private static <X extends Throwable> RuntimeException propagate(Throwable throwable) throws X {
		// The cast is erased, so checked exceptions pass through without a throws clause or
		// wrapping.
		throw (X) throwable;
	}
}
