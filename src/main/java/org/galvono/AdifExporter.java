package org.galvono;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.BufferedOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JOptionPane;

/**
 * Writes the main log table as ADIF XML. All write helpers share the output field, and each export
 * method points it at a new stream before writing.
 */
public class AdifExporter {

		// ADIF tags indexed by the additional-data column of the log table ("?" = not exported)
    private String       qsoFieldNames[] = {"qsl_sent","qsl_rcvd","dxcc","stx","srx",
					       "?","?","ituz","cqz","contest-id",
					       "pfx","cont","freq","rx-pwr","state",
					       "ve-prov","cnty","qsl-via","age","gridsquare",
					       "qsl-rdate","qsl-sdate","arrl-sect","iota","prop-mode",
					       "qsl-msg","sat-mode","sat-name","ten-ten","address",
					       "notes","submode","dok","obl","jcc",
					       "jcg","frq-rx","?","swl","qso-complete",
 					       "qso-no","Lat","Lon","eqsl-s","eqsl-r",
      					       "?","?","lotw-s","lotw-r","?",
      					       "?","rig","ant-az","ant-el","eq-call",
      					       "force-init","max_bursts","ms-shower","nr-bursts","nr-pings",
      					       "operator","station-call","owner-call",
      					       "sig","sig-info","?","config-id",
      					       "e-mail","qsl-s-via","qsl-r-via",
      					       "queued","user-def-1","user-def-2",
      					       "?","?","?","?","?","?"};


    		/**
    		 * Set by onExportConfirm, exportAdif and writeHtmlPage. The helpers write to whichever
    		 * stream was assigned last.
    		 */
    		private DataOutput   output;
    private ExportHeaderDialog headerDialog;
    private String       fileName;




// #####################################################################
// Main routine for writing XML files
// #####################################################################
/**
  * writeQsoDate -- writes QSO date from table model, converting to ADIF format
  * @exception IOException  	 -- output could not be written
  * @param date		 -- date string
  */
    private void writeQsoDate(String date) throws IOException {
	// A null date writes nothing. The two leading spaces indent the date inside the qso element.
	if (date!=null) output.writeBytes("  <qso-date>"+AdifFile.toAdifDate(date)+"</qso-date>");
    }

  /**
    * writeTimeTag -- writes out ADIF commands with a time object
    * @exception IOException 	-- output failed
    * @param    tag		-- the desired tag to write out (time-on/off)
    * @param    value		-- value contained in db (HH:MM, HH:MM:SS or HHMM)
    */

    private void writeTimeTag(String tag,String value) throws IOException {
	// Only values of length 5, 8 or 4 produce a tag. A value of any other length is dropped
	// without output.
	if (value==null) return;
	if (value.length()==5) {
	    // "HH:MM" loses its colon, e.g. "14:05" becomes "1405".
	    value=value.substring(0,2)+value.substring(3);
	    output.writeBytes("<"+tag+">"+value+"</"+tag+">");
        }
	else if (value.length()==8) {
	    // "HH:MM:SS" loses both colons, e.g. "14:05:30" becomes "140530".
	    value=value.substring(0,2)+value.substring(3,5)+value.substring(6);
	    output.writeBytes("<"+tag+">"+value+"</"+tag+">");
        }
	else if (value.length()==4) output.writeBytes("<"+tag+">"+value+"</"+tag+">");
    }



  /**
    * writeRstField -- writes out RST, splitting off a trailing three-digit number into stx/srx
    * @exception IOException	-- output failed
    * @param tag		 -- user requested tag, "rst-sent" or "rst-rcvd"
    * @param value		 -- user-given RST
    */



    private void writeRstField(String tag,String value) throws IOException {			   
	if (value==null) return;
	// The extended form needs more than five characters, a space fourth from the end and three
	// trailing digits, e.g. "599 025".
	int l=value.length();
	if (	(l>5)                     &&   	// Something like '599 025'
		(value.charAt(l-4)==' ')  &&
		(value.charAt(l-3)>='0')  &&
		(value.charAt(l-3)<='9')  &&
		(value.charAt(l-2)>='0')  &&
		(value.charAt(l-2)<='9')  &&
		(value.charAt(l-1)>='0')  &&
		(value.charAt(l-1)<='9')

	   ) { // Value has the extended RST field

	    // Everything before the space is kept as the RST, so "599 025" gives "599" and "59 001"
	    // gives "59".
	    output.writeBytes("<"+tag+">"+value.substring(0,l-4)+"</"+tag+">");

	    // The serial is written as a number, so leading zeros are lost: "025" is written as 25.
	    int zone = 100*(value.charAt(l-3)-'0') + 10*(value.charAt(l-2)-'0') + (value.charAt(l-1)-'0');

	    String zoneField;



	    // Any tag other than "rst-sent" sends the serial to srx.
	    if (tag.equals("rst-sent"))	zoneField="stx"; else zoneField="srx";

	    output.writeBytes("<"+zoneField+">"+zone+"</"+zoneField+">");
	} else {

	    output.writeBytes("<"+tag+">"+value+"</"+tag+">");
	}
    }


  /**
    * writeEscapedField -- writes out a name/value pair.
    * @exception IOException	-- output failed
    * @param tag		 -- user-selected ADIF tag to write out
   * @param value		 -- value requested by user tag selection
    */


    private void writeEscapedField(String tag,String value) throws IOException {

	// A null or empty value writes no element at all.
	if (value==null || value.length()<=0) return;

	// Check if we have to do character escaping
	boolean isSpecial=false;
	// Only '<' and '&' are escaped. Other characters, including '>' and quotes, pass through
	// unchanged.
	for (int i=0;i<value.length();i++) if (value.charAt(i)=='<' || value.charAt(i)=='&') isSpecial=true;

	if (isSpecial) { // Special case, found XML markup, must escape
	    StringBuffer out=new StringBuffer();
	    for (int i=0;i<value.length();i++) {
		if (value.charAt(i)=='&')      out.append("&amp;");
		else if (value.charAt(i)=='<') out.append("&lt;");
		else                           out.append(value.charAt(i));
		}
	    // E.g. "a<b&c" is written as "a&lt;b&amp;c".
	    output.writeBytes("<"+tag+">"+out+"</"+tag+">"); }
	else                  // A more optimized case which does not invoke StringBuffer if not necessary
	    output.writeBytes("<"+tag+">"+value+"</"+tag+">");
	}


  /**
    * writeDxcc -- writes out DXCC country code for current QSO
    * @exception IOException	-- output failed
    * @param	dxcc		-- current QSO DXCC
    */

    private void writeDxcc(Integer dxcc) throws IOException {
	if (dxcc==null) return;
	String converted=dxcc.toString();
	if (converted.length()>0) output.writeBytes("<dxcc>"+converted+"</dxcc>");
	}


  /**
    * writeIndent -- writes a custom indentation for output.
   * @exception IOException	-- output failed
    */


    private void writeIndent() throws IOException {
	// CRLF plus two spaces starts the next group of tags inside a qso element.
	output.writeBytes("\r\n"+"  ");
	}

  /**
    * writeQsoEnd -- writes out end markup for a QSO item.
   * @exception IOException	-- output failed
    */


    private void writeQsoEnd() throws IOException {
	// Closes the qso element that writeRecords opens for each row.
	output.writeBytes("\r\n </qso>\r\n");
	}



  /**
    * writeIndexedField -- writes out a field whose tag is looked up by index
   * @exception IOException	-- output failed
    * @param    index		-- array index to use in writing out
    * @param    value		-- value to write out escaped; skipped when empty or "?"
    */


    private void writeIndexedField(int index,String value) throws IOException {
	// Skips "?" slots in qsoFieldNames and values equal to "?". The value is escaped as in
	// writeEscapedField.
	if (qsoFieldNames[index].equals("?") || value==null || value.length()<=0 || value.equals("?") || index>=qsoFieldNames.length) return;
	writeEscapedField(qsoFieldNames[index],value);
	}


  /**
    * writeRawField -- writes out a raw field whose tag is looked up by index
    * @exception IOException      -- output failed
    * @param    index		-- array index to use in writing out
    * @param    value		-- value to write out, escaping '<' and '&', expand standard substitutions
    */


    private void writeRawField(int index,String value) throws IOException {
	// Used for address, notes and qsl-msg. Substitutions are expanded, and '<' and '&' in the
	// text are escaped.
	String out=MainLogFrame.mainLogFrame.unescapeField(value);
	// The element is written only when the expansion is non-empty. writeBytes keeps only the low
	// eight bits of each char, matching the ISO8859-1 declaration for chars up to 255.
	if (index<qsoFieldNames.length) writeEscapedField(qsoFieldNames[index],out);
	}


// #####################################################################
// Main handler called by others when users wants to exports as XML
// #####################################################################

    public final void exportFile(String fileName) {

	// Kept for onExportConfirm, which runs later from the OK button.
	this.fileName=fileName;

        String copyString=new String("");
	// Modal dialog with no owner frame.
	headerDialog=new ExportHeaderDialog(null,"Exported XML Header",true);
	Dimension dlgSize=headerDialog.getPreferredSize();
	Dimension frmSize=MainLogFrame.mainLogFrame.getSize();
	Point loc =MainLogFrame.mainLogFrame.getLocation();
	// Centres the dialog over the main frame, e.g. a frame 800 wide at x=100 and a dialog 570 wide
	// give x = (800-570)/2+100 = 215.
	headerDialog.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x,(frmSize.height - dlgSize.height) / 2 + loc.y);
	// The file is written only when OK is pressed, through ExportConfirmListener.
	headerDialog.okButton.addActionListener(new AdifExportListener(this));
	headerDialog.commentPane.setText(copyString.toString());
	// Because the dialog is modal, this call blocks until the dialog closes, and onExportConfirm
	// runs during the block.
	headerDialog.show();

	// Displays a modal dialog for the user to fill out. Invokes onExportConfirm when
	// the OK button is pressed
        }


   /** called when OK was pressed */


    final void onExportConfirm(ActionEvent e) {

	// Get constant header fields from dialog
	headerDialog.commentPane.getText();
	// All dialog values are read before the dialog is disposed below.
	String textBuffer = headerDialog.headerText.getText();

	// Decides whether obl, jcc and jcg go into each record.
	boolean includeNonStd=headerDialog.nonStdCheckBox.isSelected();

        headerDialog.headerText.setEditable(true);
        headerDialog.optionalLabel.setEnabled(true);

	// Remove the dialog from memory
	headerDialog.dispose();

	try { // Layer over a FileOutputStream to speed up output

            OutputStream fileOut = new FileOutputStream(fileName);
            // 2048-byte buffer. The flush and close at the end push the last partial buffer to the
            // file.
            BufferedOutputStream bufferedOut=new BufferedOutputStream(fileOut, 2048);
	    output=new DataOutputStream(bufferedOut);

        //// #####################################################################
	    //  Generate the main XML document
	    //// #####################################################################

	    output.writeBytes("<?xml version=\"1.0\" encoding=\"ISO8859-1\"?>\r\n<ADIF>\r\n <header>\r\n  ");

	    // Header constants go through writeEscapedField like user data. They contain no '<' or
	    // '&', so they are written as is.
	    writeEscapedField("version","2.00 (XML)");
	    output.writeBytes("\r\n  ");
	    writeEscapedField("description","EXPERIMENTAL XML-export from jLog");
	    output.writeBytes("\r\n  ");

	    // Insert a markup for j-Log related entries.
	    output.writeBytes("<exported-by>\r\n   ");
	    writeEscapedField("program","jLog (c)2005 N0CALL");
	    output.writeBytes("\r\n   ");
	    writeEscapedField("version","4.0");
	    output.writeBytes("\r\n   ");
	    writeEscapedField("contacts","mailto:mail@logbook.example   http://logbook.example/");
	    output.writeBytes("\r\n  </exported-by>\r\n  ");

	    // Empty header text writes no comments element.
	    writeEscapedField("comments",textBuffer);

	    output.writeBytes("\r\n </header>\r\n");


	    // Write out all records in the table model

	    writeRecords(includeNonStd);


	    // Close all flags
	    output.writeBytes("</ADIF>\r\n");

	    // Release the stream and cleanly close
            bufferedOut.flush(); bufferedOut.close(); fileOut.close();


        } catch (Exception ex1) {
            // Errors are only printed. exportFile's caller is not told that the export failed.
            System.out.println();
            ex1.printStackTrace();
	    }
	}



   /** writeHtmlPage -- writes an HTML page that displays the given ADIF XML file in a browser
     *
     * @param filename   -- ADIF filename that will be written
     */


    private final void writeHtmlPage(String filename) {
	// Supplies the page title, the export flags, and the column titles and field names. It is
	// disposed after the page is written.
	AdifExportInfo aex=new AdifExportInfo();
	String pageTitle   =aex.getTitle();

	// Drops the last four characters, so "log.xml" becomes "log.htm". A name shorter than four
	// characters throws and is caught below.
	String fNameBase=filename.substring(0,filename.length()-4);

	fNameBase+=".htm";
	try
	    {
            OutputStream fileOut = new FileOutputStream(fNameBase);
	    // Unbuffered, and it replaces the shared output field.
	    output=new DataOutputStream(fileOut);

	    // The page references the XML file by the name as given, through the xml element id "adif"
	    // and the table's datasrc.
	    output.writeBytes(
			      "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\" \"DTD/xhtml1-strict.dtd\">\r\n"+
			      "<html>\r\n<head><title>"+pageTitle+"</title></head>\r\n"+
			      "<body>\r\n"+
			      "<xml id=\"adif\" src=\""+filename+"\"></xml>\r\n"  +
			      "<table border=\"0\" color=\"#C0C0C0\" datasrc=\"#adif\">\r\n"+
			      "<h2><div align=\"center\">"+pageTitle+"</div></h2>\r\n"
			      );

	    // Column headers for the exported fields
	    boolean doExport[]=aex.getExportFlags();
	    // Upper table header
	    output.writeBytes("<thead><tr>");
	    // columnTitles and fieldNames are indexed in step with the export flags, so header cells
	    // and data cells line up.
	    for (int i=0;i<doExport.length;i++) if (doExport[i]) output.writeBytes("<th>"+aex.columnTitles[i]+"</th>");
	    output.writeBytes("</tr></thead>\r\n");

	    // Table bottom
	    output.writeBytes("<tfoot><tr><th colspan=\"5\"><font size=-2>Exported from jLog V 4.0 (c) 2005 N0CALL</font></th></tr></tfoot>\r\n");
	    output.writeBytes("<tbody>\r\n<tr>\r\n");

	    // A single template row whose cells bind to fields by datafld.
	    for (int i=0;i<doExport.length;i++) if (doExport[i]) output.writeBytes("<td><span datafld=\""+aex.fieldNames[i]+"\"></span></td>\r\n");
	    output.writeBytes("</tr>\r\n</tbody>\r\n</table>\r\n");
	    output.writeBytes("</body>\r\n"+
			      "</html>\r\n");
	    aex.dispose();
	    fileOut.close();

	    }
	catch (Exception ex)
	    {
            System.out.println();
            ex.printStackTrace();
	    }
        }



   /** exportAdif -- exports the log as ADIF XML together with an HTML viewer page.
     * @param  filename  -- the file to write output to
     */

	final void exportAdif(String filename)
	{
	try
	    {

	    // Must run first. It reassigns output, which is then replaced by the XML stream below.
	    writeHtmlPage(filename); // Write an HTML page for viewing the data

            // Unlike onExportConfirm, this writes no header, uses a lowercase root element, and
            // always includes obl, jcc and jcg.
            OutputStream fileOut = new FileOutputStream(filename);
	    output=new DataOutputStream(fileOut);


	    //// #####################################################################
	    //  Generate the main XML document
	    //// #####################################################################

	    output.writeBytes("<?xml version=\"1.0\" encoding=\"ISO8859-1\"?>\r\n<adif>\r\n");


	    // Write out all records in the table model
	    writeRecords(true);


	    // Close all flags
	    output.writeBytes("</adif>\r\n");

	    // Release the stream and cleanly close
	    fileOut.close();
	    }
	catch (Exception e)
	    {
	    System.out.println();
	    e.printStackTrace();
	    }
	}


   /** writeRecords -- write out all records currently in main log table in ADIF format
     * @param includeNonStd -- also write the extended fields obl, jcc and jcg
     */



    private final void writeRecords(boolean includeNonStd) {
	// The row count is read once, before any row is written.
	int rowCount=MainLogFrame.logModel.getRowCount();
	try {
	    for (int i=0;i<rowCount;i++) { // For all rows of the table
		output.writeBytes(" <qso>\r\n");
		// Columns 0 to 12 are fixed: date, time-on, call, frequency, mode, power, operator, both
		// RSTs, time-off, name, QTH and comment.
		writeQsoDate((String)MainLogFrame.logModel.getValueAt(i,0));
		writeTimeTag("time-on",(String)MainLogFrame.logModel.getValueAt(i,1));
		writeEscapedField("call",(String)MainLogFrame.logModel.getValueAt(i,2));
		writeIndent();
		// The band is found by exact string match against bandFrequencies. bandNames must be
		// parallel to that array.
		String freqValue=(String)MainLogFrame.logModel.getValueAt(i,3);
		int j=0;
		while (j<AdifFile.bandFrequencies.length) {
		    if (freqValue.equals(AdifFile.bandFrequencies[j])) break;
		    j++;
		}
		writeEscapedField("band",AdifFile.bandNames[j]);
		writeEscapedField("mode",(String)MainLogFrame.logModel.getValueAt(i,4));
		writeEscapedField("tx-pwr",(String)MainLogFrame.logModel.getValueAt(i,5));
		writeEscapedField("operator",(String)MainLogFrame.logModel.getValueAt(i,6));
		writeIndent();
		writeRstField("rst-sent",(String)MainLogFrame.logModel.getValueAt(i,7));
		writeRstField("rst-rcvd",(String)MainLogFrame.logModel.getValueAt(i,8));
		writeTimeTag("time-off",(String)MainLogFrame.logModel.getValueAt(i,9));
		writeIndent();
		writeEscapedField("name",(String)MainLogFrame.logModel.getValueAt(i,10));
		writeEscapedField("qth",(String)MainLogFrame.logModel.getValueAt(i,11));
		writeIndent();
		writeEscapedField("comment",(String)MainLogFrame.logModel.getValueAt(i,12));
		writeIndent();


		// Now, write out rest of the additional data in the table
		String dxccValue=MainLogFrame.logModel.getAdditional(i,2);
		if (dxccValue!=null && dxccValue.trim().length()>0) writeDxcc(new Integer(dxccValue.trim()));

		writeEscapedField("stx",MainLogFrame.logModel.getAdditional(i,3));
		writeEscapedField("srx",MainLogFrame.logModel.getAdditional(i,4));

		// Additional ids 0 to 77. qsoFieldNames has 84 entries, so every id has a tag slot.
		for (int id=0;id<78;id++) {
		    String value=MainLogFrame.logModel.getAdditional(i,id);


		    if (value==null || value.length()<=0) continue;
		    if (id>=2 && id<=4) continue; // dxcc, stx and srx are written above

		    // Ids 25, 29 and 30 are qsl-msg, address and notes. They get substitution expansion
		    // and no "?" check.
		    if (id==29 || id==30 || id==25) {	writeRawField(id,value); continue; } // address, notes, qsl-msg

		    // The state is shortened through countyModel before writing.
		    if (id==14) writeIndexedField(id,MainLogFrame.countyModel.stateToShort(value));
		    else if (id==16) {
			String state=MainLogFrame.logModel.getAdditional(i,14);
			// The county is prefixed with the shortened state, e.g. "MA" and "Essex" give
			// "MA,Essex". Without a state only the county is written.
			if (state==null || state.length()<=0) writeIndexedField(id,value);
			else writeIndexedField(id,MainLogFrame.countyModel.stateToShort(state)+","+value);
		    }
		    else if (id==21 || id==20) {
			// Ids 20 and 21 are the QSL received and sent dates, converted to ADIF date form.
			writeIndexedField(id,AdifFile.toAdifDate(value));
		    }
            // Extended fields obl, jcc and jcg are written only on request
		    else if (id==33 || id==34 || id==35) {
    			// Ids 33 to 35 are obl, jcc and jcg.
    			if(includeNonStd) writeIndexedField(id,value);
    		}
		    else writeIndexedField(id,value);
		}

		// Each qso element is closed only after all its fields.
		writeQsoEnd();
	    }
        } catch (Exception ex) {
     	   // An exception stops the remaining rows, and the user is told. Callers still write the
     	   // closing root tag afterwards.
     	   System.out.println();
           ex.printStackTrace();
           JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, MainLogFrame.bundle.getString("IO_Error_file_") + ex.getLocalizedMessage(),
               MainLogFrame.bundle.getString("Error"), JOptionPane.ERROR_MESSAGE);
        }
}


   /** checkSupported -- currently reports no tag as supported
     * @param item      -- table item selected as valid by users
     * @param tag       -- column index of the item
     */

    private final boolean checkSupported(String item,int tag) {
	// Reports every item as unsupported, whatever the arguments.
	return false;
        }


}
