/*
 * The XML side of the callsign and subdivision lookups: a Source reads the reply to a request URI
 * as a DOM document; download is the Source that fetches it over HTTP(S); value reads the trimmed
 * text of the first element with a tag, "" when there is none.
 */
package org.galvono.lookup;

import java.io.InputStream;
import java.net.URI;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public final class LookupXml {

    @FunctionalInterface
    public interface Source {
        Document read(URI uri) throws Exception;
    }

    private LookupXml() {
    }

    /**
     * Fetches the URI with 10 second timeouts and parses the reply; an HTTP error or a reply
     * that is no XML throws.
     */
    public static Document download(URI uri) throws Exception {
        URLConnection conn = uri.toURL().openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.setUseCaches(false);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        try (InputStream in = conn.getInputStream()) {
            Document doc = factory.newDocumentBuilder().parse(in);
            doc.getDocumentElement().normalize();
            return doc;
        }
    }

    public static String value(Document doc, String tag) {
        NodeList nodes = doc.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }
}
