/*
 * Splits one line into tokens at either of two chosen separator characters or at a line break;
 * callers pull tokens in order and can ask which character ended the last one.
 */
package org.galvono.settings;

/**
 * Splits a line into tokens separated by either of two separator characters
 * or by a line end.
 */
final class Tokenizer	// Recognize tokens separated by a single char. or the end of line
{

    private String linebuf;
    private int len;
    private int offset;
    private char sep1, sep2;
	
	public Tokenizer (String line, char separator1, char separator2)
	{
		if (line != null)
			linebuf = line;
		else
			linebuf = ""; //$NON-NLS-1$
		offset = 0;
		len = linebuf.length();
		sep1 = separator1;
		sep2 = separator2;
	}
		
	public String getNextToken ()
	{
		// Returns an empty string once the end of the buffer has been passed
		int first = offset;
		char chr;
		
		while (offset < len && (chr = linebuf.charAt(offset)) != sep1 &&
				chr != sep2 && chr != '\n' && chr != '\r')
			offset++;
        // The last token ends at len, and the post-increment then pushes offset past len, so the
        // next call returns "". For "a,b" the calls give "a", then "b", then "".
        if (offset > len)
			return ""; //$NON-NLS-1$
		else
			return linebuf.substring(first, offset++);
	}

	public char getSeparator ()
	{
		// Offset sits one past the separator just consumed; past the end of the line '\n' is
		// reported.
		if (offset > 0 && offset <= len)
			return linebuf.charAt (offset-1);
		return '\n';
	}
}
