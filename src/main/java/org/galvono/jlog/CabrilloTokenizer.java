/*
 * Splits one trimmed line into tokens separated by spaces, line breaks or carriage returns. offset
 * remembers where the previous token ended, so each call continues from there.
 */
package org.galvono.jlog;

/**
 * <p>
 * CabrilloTokenizer subclass
 * </p>
 * <p>
 * Description: This class splits input string by whitespace
 * </p>
 */
public final class CabrilloTokenizer {
/** current line to read */
private String linebuf;
/** current position in buffer */
private int offset;
/** length of buffer to parse */
private int len;

/**
 * Constructor taking a line of text and storing it for tokenization
 * 
 * @param line
 *            String
 */
public CabrilloTokenizer(String line) {
  if (line != null) {
    linebuf = line.trim();
  }
  else {
    linebuf = "";
  }
  offset = 0;
  len = linebuf.length();
}

/**
 * Method for returning a token one at a time
 * 
 * @return String
 */
public String getNextToken() {
  int first = offset;
  char chr;
  while ((offset < len) && ((chr = linebuf.charAt(offset)) == ' ') && (chr != '\n') && (chr != '\r')) {
    offset++;
  }
  while ((offset < len) && ((chr = linebuf.charAt(offset)) != ' ') && (chr!= '\n') && (chr != '\r' )) {
    offset++;
  }
  if (offset > len) return "";
  // The substring includes the skipped spaces, so it is trimmed, and offset++ steps over the
  // delimiter. For "A  B" the calls return A, then B, then empty strings once offset passes len.
  return linebuf.substring(first, offset++).trim();
}
}
