/*
 * Fetches a web page of details for one callsign over HTTP and rewrites part of it as a small HTML
 * document that getText returns. lookup skips lines until one holds the result marker text, then
 * until one holds an opening pre tag in any letter case, and copies lines from there, each
 * followed by a BR tag, until the closing pre tag. Any error closes the stream and shows an error
 * dialog. resultBuffer is static, so all instances share it and getText shows the latest lookup
 * made by any of them.
 */
package org.galvono;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JOptionPane;

public class CallsignLookup
{
  static StringBuffer resultBuffer = new StringBuffer();

  final void lookup(String callsign)
  {
    String response;
    // Each call starts a fresh buffer. After a failure, the buffer keeps whatever was appended
    // before the exception.
    resultBuffer = new StringBuffer();
    BufferedInputStream inputStream = null;
    DataInputStream dataStream = null;
    try
    {
      URL url = new URL(new StringBuffer().append("http://callsign.ualr.edu/detail.php?call=").append(callsign).toString());
      URLConnection connection = url.openConnection();
      connection.setDoInput(true);
      connection.setDoOutput(false);
      connection.setUseCaches(true);
      inputStream = new BufferedInputStream(connection.getInputStream(), 1024);
      dataStream = new DataInputStream(inputStream);
      response = "";
      // If the marker never appears, readLine returns null at end of stream and every later loop
      // is skipped. The result is then just the opening and closing html body tags.
      while (response != null && response.indexOf("Result from callsign lookup", 0) < 0)
        response = dataStream.readLine();
      while (response != null && response.toLowerCase().indexOf("<pre>", 0) < 0)
        response = dataStream.readLine();
      resultBuffer.append(new StringBuffer().append("<html><head></head><body>").append("\n").toString());
      // Copying starts with the opening pre line itself. It stops at the first line holding
      // "</pre>", and that line is not copied.
      while ((response != null) && (response.toLowerCase().indexOf("</pre>", 0) < 0))
      {
        // String.replaceFirst is not available on Java 1.1
        if (MainLogFrame.javaVersion.startsWith("1.1"))
        {
          // Both branches strip only a lowercase pre tag. This branch removes every occurrence,
          // while the other removes only the first.
          response = replaceAllOccurrences(response, "<pre>", "");
          resultBuffer.append(new StringBuffer().append(response).append("<BR>").append("\n").toString());
        }
        else
        {
          String helpStr = response.replaceFirst("<pre>", "");
          resultBuffer.append(new StringBuffer().append(helpStr).append("<BR>").append("\n").toString());
        }
        response = dataStream.readLine();
      }
      resultBuffer.append(new StringBuffer().append("</body></html>").append("\n").toString());
      if (inputStream != null)
        inputStream.close();
    }
    catch (Exception exception)
    {
      try
      {
        if (inputStream != null)
          inputStream.close();
      }
      catch (IOException ignored)
      {
      }
      JOptionPane.showMessageDialog(null, exception.getLocalizedMessage(), "jLog Error", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Example: text a<pre>b<pre> with an empty replacement appends a, then b, then the empty tail,
   * giving ab. Null or empty text is returned unchanged.
   */
  private static final String replaceAllOccurrences(String text, String target, String replacement)
  {
    if ((text == null) || (text.length() <= 0))
      return text;
    StringBuffer buffer = new StringBuffer();
    int index = text.indexOf(target);
    int targetLength = target.length();
    int start = 0;
    while (index >= 0)
    {
      buffer.append(text.substring(start, index));
      buffer.append(replacement);
      start = index + targetLength;
      index = text.indexOf(target, start);
    }
    buffer.append(text.substring(start));
    return buffer.toString();
  }

  /**
   * Returns the shared static buffer, so the text may come from a lookup made through another
   * instance.
   */
  public final String getText()
  {
    return resultBuffer.toString();
  }
}
