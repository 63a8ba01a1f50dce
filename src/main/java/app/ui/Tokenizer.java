/*
 * Splits a string into fields at either of two separator characters or at a line break, returning
 * one field per call and keeping the cursor between calls. Null input behaves as an empty string.
 */
package app.ui;

public class Tokenizer {
  private String text;
  private int position;
  private int limit;
  private char separator;
  private char altSeparator;

  public Tokenizer(String st, char separator, char altSeparator)
  {
    if (st != null) {
      this.text = st;
    } else {
      this.text = "";
    }

    this.position = 0;
    this.limit = text.length();
    this.separator = separator;
    this.altSeparator = altSeparator;
  }

  public final String getNextToken() {
    char ch;
    int start = position;

    while ((position < limit)
            && ((ch = text.charAt(position)) != separator)
            && (ch != altSeparator) && (ch != '\n') && (ch != '\r')) {
      ++position;
    }

    if ((position > limit)) {
      return new String("");
    }

    // Returns the field and steps past its terminator; e.g. "a;b" split at ';' yields "a", then
    // "b".
    return new String(text.substring(start, position++));
  }

  public final char getSeparator() {
    if ((position > 0) && (position < limit)) {
      return text.charAt(position - 1);
    }

    return '\n';
  }
}
