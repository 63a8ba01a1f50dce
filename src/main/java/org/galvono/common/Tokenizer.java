/*
 * Splits a line into tokens at either of two separator characters or at a line break, returning
 * one token per call and keeping the position between calls.
 */
package org.galvono.common;

public class Tokenizer {

    private String linebuf;
    private int offset, len;
    private char sep1, sep2;

    public Tokenizer(String line, char separator1, char separator2) {
        if (line != null)
            linebuf = line;
        else
            linebuf = "";
        offset = 0;
        len = linebuf.length();
        sep1 = separator1;
        sep2 = separator2;
    }

    /**
     * Consumes the separator too; past the end offset exceeds len, so every further call returns
     * an empty string.
     */
    public String getNextToken() {
        int first = offset;
        char chr;
        while (offset < len && (chr = linebuf.charAt(offset)) != sep1 && chr != sep2 && chr != '\n' && chr != '\r')
            offset++;
        if (offset > len)
            return "";
        else
            return linebuf.substring(first, offset++);
    }

    public char getSeparator() {
        if (offset > 0 && offset <= len)
            return linebuf.charAt(offset - 1);
        else
            return '\n';
    }
}
