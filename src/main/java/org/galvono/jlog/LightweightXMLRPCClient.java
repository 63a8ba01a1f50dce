/*
 * Sends XML-RPC method calls over HTTP POST and turns the reply into Java objects. call builds the
 * request text with marshalRequest and serializeValue, then sends it over one of two transports
 * chosen by the constructor: a shared HttpClient when no timeout was given, or a new
 * HttpURLConnection per call when one was. Either way the response stream goes to
 * unmarshalResponse, which walks it with a StAX reader and hands each value element to the
 * recursive parseValue. All fields are final, so the transport choice is fixed for the life of the
 * instance.
 */
package org.galvono.jlog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

/** Simple XML-RPC client based on java.net.http.HttpClient. */
public class LightweightXMLRPCClient {

    /**
     * Null when the timeout constructor was used; call only reaches it when timeoutMillis is 0, so
     * the two fields must stay in step.
     */
    private final HttpClient httpClient;
    private final URI         serverUri;
    /**
     * Zero selects the HttpClient path in call; any positive value selects callWithTimeout and
     * serves as both the connect and the read timeout.
     */
    private final int         timeoutMillis;

    /** Creates a client using a default {@link HttpClient}. */
    public LightweightXMLRPCClient(String urlString) throws Exception {
      // Only the URI syntax is checked here; an unreachable host or an unusable scheme shows up on
      // the first call.
      this.serverUri     = new URI(urlString);
      this.timeoutMillis = 0; // 0 = ingen endring / default
      // Redirect.NORMAL follows redirects except from HTTPS to HTTP; no request timeout is set, so
      // a call waits as long as the server takes.
      this.httpClient    = HttpClient.newBuilder()
              .followRedirects(HttpClient.Redirect.NORMAL)
              .build();
    }
    
    public LightweightXMLRPCClient(String urlString, int timeoutMillis) throws URISyntaxException {
        // Zero and negative values are rejected because zero is the marker for the HttpClient
        // path, and this constructor leaves httpClient null.
        if (timeoutMillis <= 0) {
            throw new IllegalArgumentException("Timeout must be positive");
        }
        this.serverUri     = new URI(urlString);
        this.timeoutMillis = timeoutMillis;
        this.httpClient    = null; // Not used when timeout is specified
    }
    /**
     * Sends an XML-RPC request and returns the response.
     * @param methodName RPC method
     * @param args       method arguments
     */
    public Object call(String methodName, Object... args) throws Exception {
        // Marshalling runs before either transport is touched, so an exception while building the
        // XML never opens a connection.
        String xmlPayload = marshalRequest(methodName, args);

        if (timeoutMillis > 0) {
            // Use HttpURLConnection when timeout is specified
            return callWithTimeout(xmlPayload);
        } else {
            // Use HttpClient when no timeout is specified
            HttpRequest request = HttpRequest.newBuilder()
                    .uri(serverUri)
                    .header("Content-Type", "text/xml")
                    .header("User-Agent", "LightweightJavaXMLRPCClient/3.0")
                    .POST(HttpRequest.BodyPublishers.ofString(xmlPayload))
                    .build();

            // Blocks until the response headers arrive; the HTTP status is not checked here, so
            // any body, including one from an error response, goes to unmarshalResponse.
            HttpResponse<InputStream> response = 
                httpClient.send(request, HttpResponse.BodyHandlers.ofInputStream());

            // try-with-resources closes the body stream even when parsing throws.
            try (InputStream body = response.body()) {
                return unmarshalResponse(body);
            }
        }
    }

    /**
     * Sends the request over an HttpURLConnection using the configured timeout.
     */
    private Object callWithTimeout(String xmlPayload) throws Exception {
        // Serialize the XML payload to a byte array once.
        byte[] payloadBytes = xmlPayload.getBytes(StandardCharsets.UTF_8);

        // A new connection is opened for every call; nothing is shared between calls on this path.
        HttpURLConnection connection = (HttpURLConnection) serverUri.toURL().openConnection();
        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml");
        connection.setRequestProperty("User-Agent", "LightweightJavaXMLRPCClient/3.0");
        // setDoOutput must come before getOutputStream, and so must the fixed-length mode set
        // next; with that mode the bytes written must equal payloadBytes.length exactly.
        connection.setDoOutput(true);

        // Set the Content-Length header to avoid chunked transfer encoding.
        connection.setFixedLengthStreamingMode(payloadBytes.length);

        // The output stream is closed before getInputStream, so the whole body is sent before the
        // response is read.
        try {
            // 1. Write the request body.
            try (OutputStream os = connection.getOutputStream()) {
                os.write(payloadBytes);
            }

            // 2. Request the response. Let IOExceptions propagate.
            try (InputStream responseStream = connection.getInputStream()) {
                // getInputStream throws an IOException for error status codes, so on this path,
                // unlike the HttpClient path, an HTTP error never reaches the parser.
                return unmarshalResponse(responseStream);
            }
        } finally {
            // disconnect runs on success and failure alike.
            connection.disconnect();
        }
    }

    /**
     * Produces one param per argument, in argument order; for example
     * call("sample.sumAndDifference", 20, 8) yields two params, each holding an int value.
     */
    private String marshalRequest(String methodName, Object[] args) {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xml.append("<methodCall>\n");
        xml.append("  <methodName>").append(escapeXml(methodName)).append("</methodName>\n");
        xml.append("  <params>\n");
        for (Object arg : args) {
            xml.append("    <param><value>");
            serializeValue(xml, arg);
            xml.append("</value></param>\n");
        }
        xml.append("  </params>\n");
        xml.append("</methodCall>");
        return xml.toString();
    }

    /**
     * Maps Java values to XML-RPC types in instanceof order, first match wins. null is sent as an
     * empty string; Long, Date and any other unlisted type fall through to a string built from
     * toString(). Lists and Object arrays recurse per element, and Maps become structs whose
     * member order follows the map's iteration order.
     */
    private void serializeValue(StringBuilder xml, Object val) {
        if (val == null) {
            xml.append("<string></string>"); 
        } else if (val instanceof Boolean) {
            xml.append("<boolean>").append(((Boolean)val) ? "1" : "0").append("</boolean>");
        } else if (val instanceof Integer) {
            xml.append("<int>").append(val).append("</int>");
        } else if (val instanceof Double || val instanceof Float) {
            // Float and Double use their own toString, so 2.5f is sent as 2.5.
            xml.append("<double>").append(val).append("</double>");
        } else if (val instanceof String) {
            xml.append("<string>").append(escapeXml((String)val)).append("</string>");
        } else if (val instanceof List) {
            xml.append("<array><data>");
            for (Object item : (List<?>) val) {
                xml.append("<value>"); serializeValue(xml, item); xml.append("</value>");
            }
            xml.append("</data></array>");
        } else if (val instanceof Object[]) {
            xml.append("<array><data>");
            for (Object item : (Object[]) val) {
                xml.append("<value>"); serializeValue(xml, item); xml.append("</value>");
            }
            xml.append("</data></array>");
        } else if (val instanceof Map) {
            xml.append("<struct>");
            Map<?, ?> map = (Map<?, ?>) val;
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                xml.append("<member>");
                // Member names come from key.toString(), so a null key throws here.
                xml.append("<name>").append(escapeXml(entry.getKey().toString())).append("</name>");
                xml.append("<value>"); serializeValue(xml, entry.getValue()); xml.append("</value>");
                xml.append("</member>");
            }
            xml.append("</struct>");
        } else {
            xml.append("<string>").append(escapeXml(val.toString())).append("</string>");
        }
    }


    /**
     * Scans the whole response and returns the last top-level value found. Each value start tag
     * hands the reader to parseValue, which consumes through the matching end tag, so this loop
     * never sees nested values. For a normal reply that is the param value; for a fault it is the
     * fault struct, which becomes the message of the RuntimeException. A response with no value
     * element returns null.
     */
    private Object unmarshalResponse(InputStream is) throws Exception {
        XMLInputFactory factory = XMLInputFactory.newInstance();
        // External entities and DTD support are turned off before the reader is created, so they
        // apply to it.
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, false); 
        XMLStreamReader reader = factory.createXMLStreamReader(is);

        Object result = null;
        // Set as soon as the fault start tag is seen; the fault's value is then parsed by the same
        // loop.
        boolean isFault = false;

        while (reader.hasNext()) {
            int event = reader.next();

            if (event == XMLStreamConstants.START_ELEMENT) {
                String tagName = reader.getLocalName();

                if ("fault".equals(tagName)) {
                    isFault = true;
                } else if ("value".equals(tagName)) {
                    result = parseValue(reader);
                }
            }
        }

        // Closing the reader does not close the underlying stream; the callers close it in their
        // try-with-resources.
        reader.close();

        if (isFault) {
            throw new RuntimeException("XML-RPC Fault mottatt: " + result);
        }

        return result;
    }

    /**
     * Called just after a value start tag; reads events up to that value's end tag and returns a
     * String, Integer, Boolean, Double, List or Map. A type tag is recorded in currentTag with its
     * text gathered in textContent; array and struct create a container, and each nested value
     * recurses so the child consumes its own end tag. Example: <value><i4>28</i4></value> sets
     * currentTag to i4, gathers 28 and returns Integer 28 at the value end tag.
     */
    private Object parseValue(XMLStreamReader reader) throws Exception {
        String currentTag = null;
        StringBuilder textContent = new StringBuilder();

        List<Object> arrayList = null;
        Map<String, Object> structMap = null;
        String currentMemberName = null;

        while (reader.hasNext()) {
            int event = reader.next();

            if (event == XMLStreamConstants.START_ELEMENT) {
                String tag = reader.getLocalName();

                if (tag.equals("array")) {
                    arrayList = new ArrayList<>();
                } else if (tag.equals("struct")) {
                    structMap = new LinkedHashMap<>();
                } else if (tag.equals("value") && arrayList != null) {
                    arrayList.add(parseValue(reader));
                } else if (tag.equals("value") && structMap != null) {
                    // Pairs the value with the name read from the preceding name element; that
                    // name is cleared again at each member end tag.
                    if (currentMemberName != null) {
                        structMap.put(currentMemberName, parseValue(reader));
                    }
                } else {
                    // Any other tag, such as string, int, data or member, becomes currentTag and
                    // resets the gathered text, so only the text after the last opened tag is
                    // kept.
                    currentTag = tag;
                    textContent.setLength(0);
                }
            } 
            else if (event == XMLStreamConstants.CHARACTERS) {
                // Text can arrive in several CHARACTERS events, so it is appended rather than
                // replaced.
                textContent.append(reader.getText());
            } 
            else if (event == XMLStreamConstants.END_ELEMENT) {
                String tag = reader.getLocalName();

                if (tag.equals("value")) {
                    if (structMap != null) return structMap;
                    if (arrayList != null) return arrayList;

                    String valStr = textContent.toString().trim();
                    // A value with no type tag is a string, so <value>abc</value> returns abc.
                    if (currentTag == null) return valStr;

                    // Unlisted types such as string, dateTime.iso8601 and base64 come back as
                    // trimmed text; a boolean is true only for exactly 1.
                    return switch (currentTag) {
                        case "int", "i4" -> Integer.parseInt(valStr);
                        case "boolean" -> "1".equals(valStr);
                        case "double" -> Double.parseDouble(valStr);
                        default -> valStr;
                    };
                } 
                else if (tag.equals("name")) {
                    // Remembered until the member's value start tag is reached, where it becomes
                    // the struct key.
                    currentMemberName = textContent.toString().trim();
                } else if (tag.equals("member")) {
                    currentMemberName = null;
                }
            }
        }

        // Reached only when the stream ends before this value's end tag; whatever was built so far
        // is returned.
        if (structMap != null) return structMap;
        if (arrayList != null) return arrayList;
        return textContent.toString().trim();
    }


    /**
     * & is replaced first so the entities added by the later replacements are not escaped twice;
     * null becomes an empty string.
     */
    private String escapeXml(final String input) {
        if (input == null) return "";
        return input.replace("&", "&amp;")
                    .replace("<", "&lt;")
                    .replace(">", "&gt;")
                    .replace("\"", "&quot;")
                    .replace("'", "&apos;");
    }
    
    // Testmetode
    public static void main(final String[] args) {
        try {
        	// Sends a two-int call over the HttpClient path and prints either the result or the
        	// stack trace.
        	LightweightXMLRPCClient client = new LightweightXMLRPCClient("http://127.0.0");
            Object result = client.call("sample.sumAndDifference", 20, 8);
            System.out.println("Resultat fra HttpClient: " + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
