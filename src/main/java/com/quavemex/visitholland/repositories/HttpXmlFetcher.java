/*
 * downloadText returns the whole body as one string, and getAttribute reads one attribute from a
 * node of the parsed document; neither keeps state between calls.
 */
package com.quavemex.visitholland.repositories;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.w3c.dom.Node;

/**
 * Fetches the text of an XML document over HTTP and reads attributes of its elements.
 */
public class HttpXmlFetcher {

    /**
     * Returns the body of a GET of the URL, or null when the request fails or is not answered
     * with 200.
     */
    public String downloadText(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each time out after 20 seconds, and the exception that
            // follows becomes null below.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            // Any status other than 200 gives null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            // The bytes are read as UTF-8 whatever charset the server names.
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path, the early null and the exception included.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Returns the value of the element's attribute; throws when the element has no such attribute.
     */
    public String getAttribute(Node node, String attrName) {
        // A node with no attributes, such as a text node, makes getAttributes return null, so that
        // case throws too.
        return node.getAttributes().getNamedItem(attrName).getNodeValue();
    }
}
