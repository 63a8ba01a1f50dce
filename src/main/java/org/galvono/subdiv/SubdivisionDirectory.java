/*
 * Looks up the US state and county for a callsign through the QRZ or HamQTH XML services, keeping
 * one login session key per service between calls. A key is dropped when the user name or password
 * differs from the last call, and when a reply reports a session problem, after which the method
 * logs in again and retries once. Replies come from an XmlSource, which downloads them unless the
 * second constructor supplies another.
 */
package org.galvono.subdiv;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Objects;

import org.galvono.lookup.LookupXml;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public final class SubdivisionDirectory {
  private final XmlSource source;

  private String qrzUser = "";
  private String qrzPassword = "";
  /**
   * An empty key means no session is held, so the next query logs in first.
   */
  private String qrzKey = "";
  private String hamUser = "";
  private String hamPassword = "";
  private String hamKey = "";

  public SubdivisionDirectory() {
    this(SubdivisionDirectory::download);
  }

  public SubdivisionDirectory(XmlSource source) {
    this.source = Objects.requireNonNull(source);
  }

  public SubdivisionLookup.Location qrz(String call, String user, String password) throws Exception {
    if (!user.equals(qrzUser) || !password.equals(qrzPassword)) {
      qrzUser = user;
      qrzPassword = password;
      qrzKey = "";
    }
    // Two passes: if the first reply reports a session error, the key is cleared and the second
    // pass logs in afresh; a second session error gives an empty location.
    for (int attempt = 0; attempt < 2; attempt++) {
      if (qrzKey.isEmpty()) {
        qrzKey = value(source.read(URI.create("https://xml.qrz.com/xml?username=" + encode(user)
            + ";password=" + encode(password) + ";agent=jLog")), "Key");
      }
      // A login reply without a Key element leaves the key empty, so no query is sent.
      if (qrzKey.isEmpty()) {
        return empty();
      }
      Document result = source.read(URI.create("https://xml.qrz.com/xml/1.33?s=" + encode(qrzKey)
          + ";callsign=" + encode(call)));
      if (value(result, "Error").toLowerCase(Locale.ROOT).contains("session")) {
        qrzKey = "";
      } else {
        return new SubdivisionLookup.Location(value(result, "state"), value(result, "county"));
      }
    }
    return empty();
  }

  public SubdivisionLookup.Location hamQth(String call, String user, String password) throws Exception {
    if (!user.equals(hamUser) || !password.equals(hamPassword)) {
      hamUser = user;
      hamPassword = password;
      hamKey = "";
    }
    for (int attempt = 0; attempt < 2; attempt++) {
      if (hamKey.isEmpty()) {
        hamKey = value(source.read(URI.create("https://www.hamqth.com/xml.php?u=" + encode(user)
            + "&p=" + encode(password))), "session_id");
      }
      if (hamKey.isEmpty()) {
        return empty();
      }
      Document result = source.read(URI.create("https://www.hamqth.com/xml.php?id=" + encode(hamKey)
          + "&callsign=" + encode(call) + "&prg=jLog"));
      if (value(result, "error").toLowerCase(Locale.ROOT).contains("session")) {
        hamKey = "";
      } else {
        return new SubdivisionLookup.Location(value(result, "us_state"), value(result, "us_county"));
      }
    }
    return empty();
  }

  private static SubdivisionLookup.Location empty() {
    return new SubdivisionLookup.Location("", "");
  }

  private static String encode(String text) {
    return URLEncoder.encode(text, StandardCharsets.UTF_8);
  }

  private static String value(Document document, String tag) {
    NodeList nodes = document.getElementsByTagName(tag);
    // Takes the first element with the tag, trimmed; an absent tag gives "", which the callers
    // read as no data.
    return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
  }

  private static Document download(URI uri) throws Exception {
    return LookupXml.download(uri);
  }

  @FunctionalInterface
  public interface XmlSource {
    Document read(URI uri) throws Exception;
  }
}
