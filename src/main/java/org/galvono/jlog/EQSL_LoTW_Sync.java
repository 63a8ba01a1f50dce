package org.galvono.jlog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import javax.swing.JOptionPane;

import org.galvono.adif.ADIF_ExportImport;
import org.galvono.adif.ADIF_Tokenizer;
import org.galvono.modes.ModesTreeModel;

/**
 * Reads ADIF downloads from eQSL or LoTW and turns each record into an Entry for the background
 * worker. importFile first reads the header, noting whether the file is an eQSL inbox and any
 * record count LoTW announces. It then tokenizes record fields line by line, branching on each
 * lower-cased field name and filling local strings, until an end-of-record tag sends them as a
 * "NewEntry" property change. A bad field is reported as an "Info" change and the record goes on.
 * The shared reader_ lets the qslmsg branch pull extra lines mid-record, and two static helpers
 * normalize and convert times.
 */
public class EQSL_LoTW_Sync {

	private final boolean debug = false;
	/**
	 * importFile assigns this and readLine reads from it; the qslmsg branch relies on that to pull
	 * further lines in the middle of a record.
	 */
	private BufferedReader reader_;

	ProgressFrame bar = null;

	/**
	 * @return The next line without line terminators, or NULL to indicate EOF.
	 */
	private String readLine ()
	{
		// Characters are read one at a time up to '\n', and '\r' and NUL are dropped, so LF and
		// CRLF files give the same lines. A read error is printed, and null is returned so that
		// the input ends there.
		StringBuffer buf = new StringBuffer();
		try {
			char ch = 0;
			int ii = 0;

			while (ii >=0 && ch != '\n') {
				ii = reader_.read() ;
				ch = (char) ii;
				if( ii > 0 && ch != '\n' && ch != '\r' )
					buf.append( ch);
			}
			if (ii < 0 && buf.length() == 0)	// EOF detected
				return null;
		}catch  (Exception ex)
		{ 
			System.err.println(ex.getMessage());
			ex.printStackTrace();
			return null;
		}
		return buf.toString();
	}

	/**
	 * Import an eQSL-ADIF file into jLog.  An EQSL downloaded ADIF file deviates from a
	 * standard ADIF file, so some special processing is needed to import the file.
	 * @param ins  The file to import as a DataInputStream
	 * @param tableSize The size of the table
	 * @param url The url from which the data is fetched.
	 * @return false when there has been an error
	 */
	public boolean importFile(DataInputStream ins, int tableSize, String url, boolean isLoTW, boolean isEqslOutbox)
	{
		// ISO-8859-1 maps every byte to one char, so any byte sequence decodes without error.
		return importFile ( new BufferedReader(new InputStreamReader(ins, StandardCharsets.ISO_8859_1)),
				tableSize, url, isLoTW, isEqslOutbox);
	}
	public boolean importFile(BufferedReader ins, int tableSize, String url, boolean isLoTW, boolean isEqslOutbox)
	{
		StringBuffer header = new StringBuffer ();
		boolean isInbox = false;

		OutputStream backupOuts = null;
		BufferedOutputStream backupBos = null;
		try {
			// The backup file is opened in append mode before anything is read. If it cannot be
			// created, the FileNotFoundException below reports error #5 and no record is imported.
			backupOuts = new FileOutputStream(JLog.savePath+"BACKUP.txt",true);
			backupBos = new BufferedOutputStream(backupOuts,1024);

			reader_ = ins;
			// Read the File header
			int assumedRowCount = 0;
	
			boolean finishedHeader = false;
			String line = "";
			// Header lines are read until one holds an eoh token. A null line ends this loop
			// early; the record loop then meets the same EOF and stops without sending anything.
			while (!finishedHeader) {
				line = readLine( );
				if (line == null)	// EOF before the end of the header
					break;
				if (line.length() <= 0)
				{
					continue;	// empty line
				}
				if( line.indexOf("eQSL.cc DownloadInBox") > 0 )
				{
					isInbox = true;	// This is the eQSL Inbox, not for outbox
					continue;
				}
				if( line.indexOf("<APP_LoTW_NUMREC:") >=0 )
				{
					// <APP_LoTW_NUMREC:1>10740
					try {
						String nbrString = line.substring( line.lastIndexOf('>')+1 ).trim();
						// A count that is not a number is ignored, so assumedRowCount stays 0, and
						// that value becomes every Entry's totalCount.
						assumedRowCount = Integer.valueOf(nbrString);
					}
					catch( NumberFormatException nex )
					{}
					continue;
				}

				ADIF_Tokenizer tok= new ADIF_Tokenizer(line);
				String str = tok.getNextToken();	// This should be the comment line.
				while( str.length() > 0 )
				{
					if( str.toLowerCase().startsWith("eoh"))
					{
						// Only a line longer than five characters that ends in lower-case "<eoh>"
						// adds the text before the tag to header.
						if( line.length() > 5)
						{
							if( line.endsWith("<eoh>"))
								header.append(line.substring(0, line.length()-5 ));
						}
						finishedHeader = true;
						break;
					}
					str = tok.getNextToken();
				}	// end of while

				if (finishedHeader == false)
				{
					header.append(line);
					header.append("\n");
				}
			}	// end of while()
			int progressCounter = 0;

			// Read the records
			ADIF_Tokenizer tok = null;
			// Because the token starts empty and there is no tokenizer yet, the first pass of the
			// field loop goes straight to reading a new line at its bottom.
			String token = "";
			boolean isEndOfFile = false;
			while (!isEndOfFile) {
				
				// The following are initialized to the empty string, as the fields may not be there.
				String date="", time="", station="", frq="", freq="", mode="";
				// Like the strings declared just above, these are reset for every record, so a
				// field missing from one record never keeps the previous record's value.
				String qslSent="", qslRcvd="";
				String qslSentVia="", qslReceivedVia="";

				String qslReceivedDate = "";	// This is the other than what it is in our log
				String qslSentDate = "";	// This is the other than what it is in our log

				boolean endOfRecord = false;

				while( !endOfRecord ) {
					while (token.length() > 0) {
						// Find value
						int ix;
						// parseToken takes the value length from the tag. Branches that use the
						// data read exactly that many characters, so the tokenizer lands on the
						// next tag.
						int valueLength = ADIF_ExportImport.parseToken(token);
						// Of the fields lookupType knows, only the station and mode indexes are
						// stored; for any other index the value is read and dropped.
						if ((ix = ADIF_ExportImport.lookupType(token)) >= 0) {
							String val="";
							try {
								val = tok.getValue(valueLength);
							}
							catch( StringIndexOutOfBoundsException e)
							{}	// The data field can be completely empty if the length is zero
							if (ix == 2)	// station
								station = val;
							else if (ix == 4) {	// mode
								val = val.toUpperCase();
								// An invalid mode is reported and blanked, so the Entry carries an
								// empty mode rather than an unknown one.
								if (ModesTreeModel.checkModeOrSubmodeValid(val))
									mode = val;
								else
								{	// Not valid value
									String msg = "ERR: Illegal mode: "+ val + "  "+ line + "\r\n";
									MainLogFrame.worker.firePropertyChange("Info", null, msg);
									mode = "";
								}
							}
							}
						else if (token.startsWith("submode") ) {
							// A valid submode overwrites any mode already set in this record and
							// an invalid one clears it, so whichever of the two comes last
							// decides.
							String value = tok.getValue(valueLength).toUpperCase();
							if (ModesTreeModel.checkModeOrSubmodeValid(value))
								mode = value;
							else {	// Not valid value;
								String msg = "Illegal submode" + value + "  "+ line + "\r\n";
								MainLogFrame.worker.firePropertyChange("Info", null, msg);
								mode = "";
							}
						}
						else if (token.startsWith("qso_date:")) {
							String value = tok.getValue(valueLength);
							// Only an 8-character value is converted; any other nonzero length is
							// reported and date stays empty.
							if (valueLength == 8)
								date = ADIF_ExportImport.convertDate(value);
							else if( valueLength > 0  )	// Cannot be negative
							{
								String msg = "   WARN: Unexpected DATE length:" + value + "  "+ line + "\r\n";
								MainLogFrame.worker.firePropertyChange("Info", null, msg);
							}

						}
						else if (token.startsWith("time_on")) {
							String value = tok.getValue(valueLength);
							// "2138" becomes "21:38" and "213818" becomes "21:38:18"; any other
							// length leaves time empty.
							if (valueLength == 4)
								time = value.substring(0, 2) + ":" + value.substring(2, 4);
							else if (valueLength == 6)
								time = value.substring(0, 2) + ":" + value.substring(2, 4) + ":" + value.substring(4, 6);
						}
						else if (token.startsWith("app_lotw_qso_timestamp")) {
							// Ignored; the value is like 2013-08-04 21:20:23 with the time in UTC
						}
						else if (token.startsWith( "band:" )) {
							// The tag test includes the colon, so longer field names that only
							// begin with "band" do not land here.
							String band = tok.getValue(valueLength).toUpperCase();
							// Example: "40" becomes "40M", and "1,9" becomes "1,9M" and then
							// "1.9M" before the lookup.
							if( !band.endsWith("M"))   	// Convert values like 3 to 3M (ALL band excluded since it does not exist as a band in jLog)
								band += "M";		// like 1.9 to 1.9M
							if( band.indexOf(',') > 0 )	// CLublog uses values like 1,90 to indicate bands
								band = band.replace(',','.');
							// jj stops at the matching index, or reaches bands.length when nothing
							// matches. frq is taken from the same index of frqs; otherwise the
							// band is reported and frq stays empty.
							int jj=0;
							for( ; jj < ADIF_ExportImport.bands.length; jj++ )
							{
								if( band.equalsIgnoreCase(ADIF_ExportImport.bands[jj]))
									break;
							}
							if( jj < ADIF_ExportImport.frqs.length)
								frq = ADIF_ExportImport.frqs[jj];
							else
							{
								String msg="   Error:  Illegal band value:"+token+"\r\n";
								MainLogFrame.worker.firePropertyChange("Info", null, msg);
							}
						}
						else if (token.startsWith( "qsl_sent_via"   )) {	// "eqsl_qsl_sent_via"
							// The values can be: D for Direct, B for Bureau, E for eQSL, M for Manager
							// and a few others.
							try {
								
								// The situation is that sent_via is what the user has sent.
								// If "Y", "R", or "N" then what was received in the eQSL inbox
								// is "qsl_rcvd"
								if (isLoTW || isEqslOutbox)
									// "eqsl_qsl_sent_via"
									qslSentVia = tok.getValue(valueLength);
								else {	// eQSL
									// This branch must stay ahead of the qsl_sent test, because
									// "qsl_sent_via" also starts with "qsl_sent". For eQSL inbox
									// data the via value is kept as the route by which the card
									// was received.
									qslReceivedVia = tok.getValue(valueLength);
									
									// The received date is today's UTC date from utcKeeper,
									// formatted by Util.formatDate.
									Calendar cal = MainLogFrame.utcKeeper.getToday();
									String dt = Util.formatDate(cal);
									qslReceivedDate = dt;	// THIS IS NOT NECESSARILY
									// WHEN THE DATA WAS DOWNLOADED FROM THE INBOX!!
								}
							}
							catch(StringIndexOutOfBoundsException e2 )
							{	// Length was zero
								/* ignore exception */
							}
						}
						// For any QSL sent yes
						else if (token.startsWith("qsl_sent")) {	
							/* eqsl_qsl_sent */
							// For LoTW the received info is here:
							// <QSL_SENT:1>R , <QSL_SENT_VIA:1>E, <APP_LoTW_RXQSO:19>2015-12-08 05:27:27
							if (isLoTW || isEqslOutbox)		// Get sent info ONLY
								qslSent = tok.getValue(1);
							else 							// qsl_rcvd field
								qslRcvd = tok.getValue(1);
						}
						else if (token.startsWith("eqsl_qsl_rcvd")) {	// Import: <eqsl_QSL_RCVD:1>N
							// With ADIF uploaded files, the "eqsl_qsl_rcvd" field contains the QSL_SENT fields
							// listed above. Hence the reason the following "if" statement may seem a bit odd above.
							qslRcvd = tok.getValue(1);	// The value can be Y N R
						}
						else if (token.startsWith("eqsl_qslrdate")) {	// Import: <EQSL_QSLRDATE:8>20150217  eQSL=YYYYMMDD
							qslReceivedDate = ADIF_ExportImport.convertDate(tok.getValue(valueLength));
						}
						
				// example   <APP_LoTW_RXQSO:19>2016-01-18 21:38:18
						else if (token.startsWith( "app_lotw_rxqso" ) )	
						{
							// The QSL counts as sent, and only the first 10 characters are kept:
							// 2016-01-18 21:38:18 gives 2016-01-18.
							qslSent = "Y";
							String dt = tok.getValue(valueLength);
							qslSentDate = dt.substring( 0,10 );		
						}


						else if (token.startsWith("qsl_rcvd")) {           //  <QSL_RCVD:1>N
							// As with qsl_sent and eqsl_qsl_rcvd, only one character is read,
							// which is enough for a Y, N or R flag.
							qslRcvd = tok.getValue(1);
							}
						else if (token.startsWith("app_lotw_rxqsl")) { 	} // Ignore "<APP_LoTW_RXQSL:412>"  This is 412 pairs of call1 callprefix1  call2 callprefix2 ...
						
						else if (token.startsWith("app_lotw_modegroup")) {  // Ignore "<APP_LoTW_MODEGROUP:3>CW"
							// The ADIF file has the modegroup in this field.  If the imported submode field is
							// blank, then this modegroup field can be used for the submode.  If there is
							// a submode import field, then this can be ignored.
						}
						else if (token.startsWith("app_lotw_timestamp")) {	}	// Ignoring <APP_LOTW_TIMESTAMP:19>2015-06-16 00:25:30, for the time being


						else if (token.startsWith("freq")) {
							freq = tok.getValue(1);
						}
						else if (token.startsWith("qslmsg")) {		// On import can be Confirmed! 10M QSO
							/*	Import QSL message print-out for an incoming QSL, which was originally sent here.
							 * The uploader will use this as a message on a QSL card*/
							StringBuffer sbuf = new StringBuffer("");
							// The value may run over several lines. Example: a length of 20 with
							// 12 characters on this line leaves 8; one is counted for the newline,
							// and the other 7 come from the next line.
							int lgt = valueLength;
							while( lgt > 0 ) {
								String value = tok.getLongValue(lgt);
								sbuf.append(value);
								lgt -= value.length();
								if (lgt > 0) {
									sbuf.append("\n");
									lgt--;
								}
								if (lgt > 0) {
									line = readLine();

									// Each empty line stands for one embedded newline in the value
									// and is deducted from the remaining length.
									while (line != null && line.length() == 0)
									{	// Must allow for empty lines... because the eQSL import does not escape the embedded newline
										sbuf.append("\n");
										lgt--;	// Deduct for the return
										line = readLine();							
									}
									if (line != null) {
										// The rest of the value is read from this new tokenizer,
										// and the getNextToken after the branch goes on along the
										// same line.
										tok = new ADIF_Tokenizer(line);
										// Note that the token must be picked up at the end of this loop, if we have changed the line
									}
									else
										break;
								}

							}	// end of while
						}
						else if (token.startsWith("qslrdate")) {
							// IF <QSL_SENT:1>? is present for a sent QSL card, then the date
							// indicated here would indicate when a card was received via eQSL?
							String dt = tok.getValue(valueLength);
							qslReceivedDate = ADIF_ExportImport.convertDate( dt );
						}

						else if (token.startsWith("app_lotw_owncall")	||
								token.startsWith("dxcc")	||
								token.startsWith("cont")   	||       // NA
								token.startsWith("cqz") 		||
								token.startsWith("ituz") 	||
								token.startsWith("iota") 	||
								token.startsWith("gridsquare") 	||
								token.startsWith("state")   ||
								token.startsWith("cnty")		||
								token.startsWith("eqsl_ag")	||       // T
								token.startsWith("app_eqsl_ag")	||
								token.startsWith("app_eqsl_swl") ||
								token.startsWith("prop_mode")	||		// ES
								token.startsWith("sat_mode")	||		// FM,LIN,OUT
								token.startsWith("stx_string")  ||
								token.startsWith("srx_string")
								|| token.startsWith("sat_name")
								) {
							// Reading the value moves the tokenizer past it, so the next tag is
							// found.
							tok.getValue(valueLength);	// Skip ignored token
						}
						else if (token.startsWith("app_lotw_eof") ) {
							// The LoTW end marker closes the current record without sending an
							// Entry; the outer loop still runs until readLine returns null.
							endOfRecord = true;
							MainLogFrame.worker.firePropertyChange( "Info", null, "Reached End-of-file\r\n" );
						}
						else if( token.equals( "eor" ))
						{
							endOfRecord = true;
							// We have a complete QSL record, and need
							// to pass it to the ImportWorker for processing
							{
								progressCounter++;
								// The Entry constructor takes the received and sent dates before
								// the received and sent routes. progressCounter and
								// assumedRowCount become count and totalCount.
								Entry entry = new Entry(date, time, station, frq, mode,
										qslRcvd, qslSent, qslReceivedDate, qslSentDate, qslReceivedVia, qslSentVia, isInbox, isLoTW, progressCounter, assumedRowCount);
								MainLogFrame.worker.firePropertyChange( "NewEntry", null, entry );
							}
						}
						else
						{
							// The unknown tag is reported together with its whole line, and the
							// record continues with the next token.
							String msg="   ERR:  Illegal token:"+token+"  "+line+"\r\n";
							MainLogFrame.worker.firePropertyChange( "Info", null, msg );
						}
						if( !endOfRecord ) {
							// Tags are lower-cased, so the startsWith tests above match whatever
							// case the file uses.
							token = tok.getNextToken().toLowerCase();
						}
						else
							token = "";

					}	// end of while token
					// One record's fields can span many lines. Empty lines are skipped, and a null
					// line marks the end of input, which also ends the outer loop.
					if (endOfRecord == false && token.length() == 0) { // End of this section of the line
						// We need to read another line, as the token is on another line
						line = readLine( );
						// It is possible with a LAD file that we have an empty line, and so must go to the next
						while( line != null && line.length() == 0 )
							line = readLine( );	// Empty line
						if( line == null ) {	// Not expected to happen, but not supported at this time.
							endOfRecord = true;
							isEndOfFile = true;
							break;
						}
						tok = new ADIF_Tokenizer(line);
						token = tok.getNextToken().toLowerCase();
					}
				}	// End of while !endOfRecord -- reading fields of a record
				// A record can end in the middle of a line, so the next token comes from the same
				// tokenizer; if it is empty, the next pass reads a new line.
				if (tok != null)	// No tokenizer when there were no records at all
					token = tok.getNextToken().toLowerCase();
			}	// end of while !eof
			// Only after a full pass is the input closed and true returned; the backup stream is
			// flushed and closed as well.
			ins.close();
			backupBos.flush();
			backupOuts.close();
			return true;
		} // end of try()
		catch (FileNotFoundException ex) {
			// FileNotFoundException is caught first because it is a subclass of IOException.
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "I/O Error (#5), file:" +
					ex.getLocalizedMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
		catch (IOException ex) {
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "I/O Error (#6), file:" +
					ex.getLocalizedMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
		finally {
        // Cleanup on every path, a runtime exception included; errors here are swallowed so that
        // they do not change the result.
        try
        {
			if (backupBos != null)
				backupBos.flush();
			if (backupOuts != null)
				backupOuts.close();
        }catch (Exception ex) { /* deliberate, ignore exception */ }
		}
		
		return false;
	}

	/**
	 * Normalizes a time to HH:MM:SS. "21:38" gives "21:38:00", "21:38:18" is returned unchanged,
	 * "213818" gives "21:38:18", and anything else gives "99:99:99".
	 */
	static String convertTimeWithSeconds( String str )
	{
		int len = str.length();
		if( len == 5 ) {
			if( str.charAt( 2 ) == ':' )
				return str+":00";	// Make it HH:MM:00
		}
		else if( len == 8 ) {
			if( str.charAt( 2 ) == ':' && str.charAt( 5 ) == ':')
				return str;		// Already correct format
			else
				return "99:99:99";		// Bad value, so we cheat a bit to make it work!
		}
		else if (len == 6) {
			if( str.charAt(2) !=':')
			{	// Check for just 6 numbers
				return new String( "" + str.charAt(0) + str.charAt(1) + ":" + str.charAt(2) + str.charAt(3) + ":" + str.charAt(4) + str.charAt(5));
			}
		}
		// Reached for lengths other than 5, 6 and 8, and for 5- or 6-character strings that fail
		// their checks.
		return "99:99:99";
	}

	/**
	 * Converts HH:MM or HH:MM:SS to hours: "21:30" gives 21.5 and "21:30:36" gives 21.51. Other
	 * lengths give 0, and parts that are not numbers throw NumberFormatException.
	 */
	static float timeToFloat( String time )
	{
		float t = 0.0f;
		if( time.length() == 5 )
		{
			t  = Float.valueOf( time.substring(0,2) );
			t += Float.valueOf( time.substring(3) )/60.0f;
		}
		else if( time.length() == 8 )
		{
			t  = Float.valueOf( time.substring(0,2) );
			t += Float.valueOf( time.substring(3,5) )/60.0f;
			t += Float.valueOf( time.substring(6) )/3600.0f;
		}
		return t;
	}
}
