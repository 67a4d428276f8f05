/*
 * Subclasses pass downloaded text to parseXml and must check for null, since every parse or setup
 * failure ends there.
 */
package com.quavemex.visitholland.repositories;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * The common base of the repositories that read XML from a server.
 */
public class BaseRepository {

    /**
     * Parses the text into a DOM document, or returns null when it is not well-formed XML.
     * Element names keep their prefixes, as in "yweather:forecast".
     */
    protected Document parseXml(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Entity references are left as reference nodes rather than replaced by their text.
            factory.setExpandEntityReferences(false);
            return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            // Any failure, a null argument included, gives null; the cause is not kept.
            return null;
        }
    }
}
