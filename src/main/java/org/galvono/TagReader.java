/*
 * A forward-only cursor over a string that yields the text of each tag between '<' and the next
 * '>' or line break. It can also cut raw values of a given length from the point just after the
 * last tag read. All three methods share position, so calls must alternate in the order the text
 * is laid out.
 */
package org.galvono;

public class TagReader {
    private String text;
    private int position;
    private int end;

    public TagReader(String textToParse) {
        text = textToParse; position = 0; end = text.length();
    }

    public final String getNextToken() {
        char c ;
        while (position < end &&
            (c = text.charAt(position)) != '<') position++;
        // When no '<' remains, position is left at end and an empty string is returned.
        if (position < end) {
            int p = position + 1; char c1 ;
            while (position < end &&
                ((c1 = text.charAt(position)) != '>' && c1 != '\n' && c1 != '\r'))
                    position++; position++;
            return new String(text.substring(p, position - 1));
        }
        else
            return new String("");
    }

    public final String getValue(int howMany) {
        // howMany must not exceed the characters remaining, or substring throws
        // StringIndexOutOfBoundsException; getLongValue clamps at the end instead.
        int start = position; position += howMany;
        return new String(text.substring(start, position));
    }

    public final String getLongValue(int howMany) {
        int start = position;
        if (howMany <= text.length() - start) {
            position += howMany; return new String(text.substring(start, position));
        }
        else {
            position = text.length(); return new String(text.substring(start));
        }
    }
}
