/*
 * Walks one string with a single cursor, pulling out tag text between '<' and '>' and then field
 * values by length. A token call leaves the cursor just past '>', and getValue or getLongValue
 * then reads the value that follows, so the order of calls decides what is read. An empty result
 * means no further tag was found.
 */
package org.galvono.adif;

public class ADIF_Tokenizer {
		
	private final String linebuf;
	private int offset;
	private final int len;
		
	//*********************************************************************
	public ADIF_Tokenizer(String line){
		this.linebuf = line;
		this.offset = 0;
		this.len = line.length();
	}
		
	//*********************************************************************
	/**
	 * Gets the next token from the (remainder) of the initial line buffer.
	 * Never crosses a line boundary.
	 */
	public String getNextToken(){
		// Example: for "<CALL:4>W1AW" the cursor stops on '<' at 0, the token is "CALL:4", and the
		// cursor ends at 8, ready for getValue(4). With no '>', the rest of the line is returned
		// and the next call gives "".
		char chr;

		while(this.offset < this.len){
			chr = this.linebuf.charAt(this.offset);
			if (chr=='<' || chr=='\n' || chr=='\r'){
				break;
			}
			this.offset++;
		}

		if (this.offset < this.len && this.linebuf.charAt(this.offset)=='<'){
			int i1 = this.offset + 1; // start after '<' char
			while(this.offset < this.len){
				chr = this.linebuf.charAt(this.offset);
				if (chr=='>' || chr=='\n' || chr=='\r'){
					break;
				}
				this.offset++;
			}
			this.offset++; // skip the end tag char
			return this.linebuf.substring(i1, this.offset-1);
		}else{
			return("");
		}

	}

	//*********************************************************************
	/**
	 * Gets the next token from the remainder of the <b>whole</b> ADIF file. 
	 * Skips fields with missing ending bracket as it seeks the next token.
	 * This is an attempt to handle files which might not be strictly
	 * ADIF-compliant.
	 */
	public String getNextTokenAcrossLines(){
	
		// Searches past line breaks. A '<' with no later '>' moves the cursor to the end.
		int i1 = this.linebuf.indexOf('<',this.offset);
		int i2;
		
		if (i1 < 0){
			i2 = -1;
		}else{
			i2 = this.linebuf.indexOf('>',i1+1);
		}
		if (i2 < 0){
			// reached the end of the file
			this.offset = this.len;
			return ("");
		}
		this.offset = i2 + 1; // skip '>' char
		return (this.linebuf.substring(i1+1,i2));
	}
	
	//*********************************************************************
	public String getValue(int len){
		// len must not exceed the characters left, or substring throws
		// StringIndexOutOfBoundsException.
		int i1 = this.offset;
		this.offset += len;
		return (this.linebuf.substring(i1,this.offset));
	}
	
	//*********************************************************************
	/**
	 * Provides way of handling pathalogical case of length field which
	 * extends past the end of the current line.
	 */
	public String getLongValue(int len){
		// A len reaching past the end is clamped: the remainder is returned and the cursor parked
		// at the end.
		int i1 = this.offset;
		if (len > (this.linebuf.length() - i1)){
			this.offset = this.linebuf.length();
			return (this.linebuf.substring(i1));
		}else{
			this.offset = i1+len;
			return (this.linebuf.substring(i1, this.offset));
		}
	}
	
}
