/*
 * Reads an ADX (XML) log file with JAXB, shows a summary of its header in a confirmation dialog
 * and, if the user goes ahead, fills one row of the shared LogTableModel for each RECORD element.
 * Each child element of a record is routed by its XML local name and its declared Java type. It
 * goes to a main-table column through setValueAt, to the additional-field store through
 * setAdditional, or into a per-record ConfigData that ADIF_ExportImport.postProcess turns into a
 * station-configuration id. Problems are written to import-log.txt under the log path and do not
 * stop the import. Order matters: the header pass stores user-defined field names that record
 * parsing later matches against, and the table stays in setBooleansEditable(true) mode from the
 * dialog until the final refresh.
 */
package org.galvono.adx;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.UnmarshalException;
import jakarta.xml.bind.Unmarshaller;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.xml.namespace.QName;

import org.galvono.adif.ADIF_ExportImport;
import org.galvono.common.Tokenizer;
import org.galvono.config.ConfigData;
import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Profile;
import org.galvono.jlog.UserDefined;
import org.galvono.jlog.Util;

/**
 * Importer bound to one log directory, frame and table model; each call to importFile runs a full
 * parse, confirm and fill cycle against that model.
 */
public class ADX_Import {

	/**
	 * Replaced with a new ConfigData at the start of every record so that station fields never
	 * carry over between records; it collects OPERATOR, MY_* and some application fields and is
	 * then handed to postProcess.
	 */
	private ConfigData tempConfig; 
	/**
	 * Opened at the start of readADX and closed at the end of a completed import; every parse
	 * problem is written here with CRLF line endings.
	 */
	private BufferedWriter logger;
	/**
	 * Makes the QSO_DATE_OFF note appear only once per importer instance, across all records;
	 * nothing resets it between imports.
	 */
	private boolean isWarnedAboutIgnored = false;
	/**
	 * Directory that receives import-log.txt; the log is recreated on each import.
	 */
	private String logPath;
	private final MainLogFrame mainLogFrame;
	private final LogTableModel mainTableModel;
	
	/**
	 * Only stores references; no file is opened until importFile runs.
	 */
	public ADX_Import(String logPath, MainLogFrame mainLogFrame, LogTableModel model) {
		this.logPath = logPath;
		this.mainLogFrame = mainLogFrame;
		mainTableModel = model;
	}

	/**
	 * Returns false if the file could not be read or unmarshalled, if the header was unreadable,
	 * or if the user cancelled, and true once records have been processed.
	 */
	public boolean importFile(String filename, int maxEntries) {
		
		return readADX(filename);
	}

	private boolean readADX(String adxFilename) {

		try {
			// FileWriter is opened without the append flag, so any earlier import log is
			// truncated.
			FileWriter logFile = new FileWriter(logPath + "/import-log.txt");
			logger = new BufferedWriter(logFile, 2048);
		} catch (IOException e) {
			logger = new BufferedWriter(new StringWriter());
		}
		
		FileInputStream ins = null;
		JAXBContext jc = null;
		Unmarshaller u = null;
		ADX adx = null;

		// Unmarshalling
		try {
			// The context knows the ADX root type and org.galvono.jlog.ObjectFactory; header and
			// record content arrive as JAXBElement values, and their declared type drives the
			// dispatch below.
			jc = JAXBContext.newInstance(new Class[]{ADX.class,
					org.galvono.jlog.ObjectFactory.class});
			u = jc.createUnmarshaller();
			ins = new FileInputStream(adxFilename);
			// The document's root must map to ADX, or the cast throws and the generic handler
			// below returns false.
			adx = (ADX) u.unmarshal(ins);
		} catch (UnmarshalException e) {
			// An UnmarshalException is only logged and adx stays null, so the header step below
			// fails and ends the import.
			try {
				logger.write(e.getLinkedException().getMessage() + "\r\n");
			} catch (IOException e1) {}
		} catch (Exception e) {
			// Any other failure, such as a missing file or a context creation error, goes to
			// stderr and ends the import before any dialog is shown.
			System.err.println("ADXI: readADX: " + e.getMessage());
			try {
				logger.close();
			} catch (IOException e1) {}
			return false;
		} finally {
			try {
				if (ins != null) ins.close();
			} catch (IOException e) {}
		}

		// Check the header
		String programId = "?";
		String programVersion = "?";
		String adifVersion = "?";
		String timeStamp = "?";
		ADX.HEADER header = null;
		
		// A null adx left by a failed unmarshal surfaces here; the log gets a final line and is
		// closed, the input stream is closed, and false is returned.
		try {
			header = adx.getHEADER();
		} catch(Exception e2) {
			try {
				logger.write("XML file error - aborting\r\n");
				logger.flush();
				logger.close();
				ins.close();
				return false;
			} catch (IOException ex) {}
			}
		
		// The header children are a mixed list of JAXBElements; the local name of each one tells
		// which header field it carries.
		List<JAXBElement<?>> el = header.getADIFVEROrCREATEDTIMESTAMPOrPROGRAMID();
		
		// Do the headers; the user-field names they replace are kept for a cancel.
		String[] previousNames = new String[UserDefined.getUserFieldCount()];
		for (int i = 0; i < previousNames.length; i++) previousNames[i] = UserDefined.getUserFieldName(i);
		for (Object item : el) {
			String s = "";
			String qn = "";
			String type = "";
			// Only JAXBElement entries are examined; any other entry in the header list is
			// skipped.
			if (item.getClass() == JAXBElement.class) {
				if (item.getClass() == String.class) {
					s = (String) item;
				} else if (item.getClass() == JAXBElement.class) {
					    JAXBElement<?> je1 = (JAXBElement<?>) item;
					    Class<?> cl1 = je1.getDeclaredType();
					    QName q = je1.getName();
					    qn = q.getLocalPart();
					    // Only four String-typed header names are captured, for the dialog; other
					    // String header elements are read and ignored.
					    if (cl1==String.class) {
					    	try {
							    s = (String)je1.getValue();
							    if (qn.equals("PROGRAMID")) programId = s;
							    else
							    if (qn.equals("PROGRAMVERSION")) programVersion = s;
							    else
							    if (qn.equals("ADIF_VER")) adifVersion = s;
							    else
							    if (qn.equals("CREATED_TIMESTAMP")) timeStamp = s;
 						    } catch(Exception e1) {
 						    	s = "";
 						    }
					    }
					    else if (cl1==ADX.HEADER.USERDEF.class) {
					    	ADX.HEADER.USERDEF app = (ADX.HEADER.USERDEF)je1.getValue();
					    	s = app.getValue();
					    	type = " " + app.getTYPE();
					    	int id =(int) app.getFIELDID();
					    	if (id > 0 && id <= UserDefined.getUserFieldCount()) {
					    		UserDefined.setUserFieldName(id-1,s);
					    	} else {
					    		if (id > 0) {
					    			try {
					    				logger.write("Too many User Defined fields. " + s + " ignored\r\n");
					    			} catch (IOException e) {System.out.println("ERR: Logger output failed, error: " + e.getMessage()+"\r\n");}
					    		}
					    	}
					    }
					    else {
					    	try {
   						    	logger.write("Unknown class: "  + cl1.getName() +"\r\n");
					    	} catch(IOException e) {}
					    }
				}
			}
		}

		// The first 8 characters go through convertDate, the character at index 8 is skipped as a
		// separator, and the rest goes through formatTime. A 13-character stamp leaves four digits
		// and gives hh:mm, a 15-character stamp gives hh:mm:ss, and any other remainder length
		// makes the time part empty.
		if (timeStamp != null && timeStamp.length() >= 13) {
			timeStamp = org.galvono.adif.ADIF_ExportImport.convertDate(timeStamp.substring(0,8)) + " " + formatTime(timeStamp.substring(9));
		}

		String msg = "The file was created using " + programId + " V" + programVersion + 
			" (ADIF V" + adifVersion + ") on " + timeStamp + ".\r\n" +
			"Do you want to start importing it?";
		// Only OK continues with the import; Cancel, or closing the dialog, aborts it.
		int result = JOptionPane.showConfirmDialog(mainLogFrame, msg, "jLog XML Import", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (result != JOptionPane.OK_OPTION) {
	    	try {
	    		// On cancel the user-field names are restored, the input stream is closed and nothing
	    		// is added to the table.
	    		for (int i = 0; i < previousNames.length; i++) UserDefined.setUserFieldName(i, previousNames[i]);
	    		logger.close();
	    		ins.close();
	    	} catch (IOException e) {}
			return false;
		}
		
		// Switched on before any row is written and switched back only after the final table
		// refresh at the end of the method.
		mainTableModel.setBooleansEditable(true);
		
		// Do the records
		int row = 0;
		ADX.RECORDS records = adx.getRECORDS();		
		List<ADX.RECORDS.RECORD> records2 = records.getRECORD();

		for (ADX.RECORDS.RECORD rec : records2) {
			// Record content is mixed: text nodes arrive as String and child elements as
			// JAXBElement.
			List<Serializable> record = rec.getContent();
			mainTableModel.addRow();
			// Reset for each record and passed to postProcess together with tempConfig.
			String stationCallsign = "";
			
			tempConfig = new ConfigData();
			
			// QSO_DATE and TIME_ON may come in either order; whichever arrives first is kept here
			// so the other can build the combined Date for column 0.
			String date = "";
			String time = "";
			for (Object item : record) {
				String s = "";
				String qn = "";
				// Plain text between elements is captured into s but not stored anywhere.
				if (item.getClass() == String.class) {
					s = (String) item;
				} else 
				if (item.getClass() == JAXBElement.class) {
					JAXBElement<?> je = (JAXBElement<?>) item;
					Class<?> cl = je.getDeclaredType();
					QName qname = je.getName();
					qn = qname.getLocalPart();
					// Every recognised name sets ix or is handled without it, so the trailing ix<0
					// test in each type branch is reached only for unknown names and logs them.
					int ix = -1;
					if (cl == String.class) {
					    String val = (String) je.getValue();
					    // Two patterns because TIME_ON may carry 4 digits (HHmm) or 6 digits
					    // (HHmmss); the raw time length picks the pattern.
					    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HHmm");
					    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMdd HHmmss");
						if (qn.equals("QSO_DATE")) {
							ix = 0;
							// If TIME_ON came first, time holds its raw digits. For example,
							// "1432" is combined as "<date> 1432" and parsed with sdf. Otherwise
							// the date is stored and waits for TIME_ON.
							if (time.length()>=4) {
								String date_time = val + " " + time;
					    		Date dt = new Date();
					    		try {
					    			if (time.length()==4) {
					    				dt = sdf.parse(date_time);
					    			}
					    			else {
					    				dt = sdf2.parse(date_time);
					    			}
					    		} catch (ParseException e) {
					    			try {
					  		  		logger.write("Date parsing error: " + e.getMessage() + "\r\n");
					    			} catch(IOException e1) {}
					    		}
					    		// Column 0 holds a java.util.Date object, not text; column 1 holds
					    		// the formatted time string.
					    		mainTableModel.setValueAt(dt, row, 0);		
							}
							else {
								date = val;
							}
						}
						else if (qn.equals("TIME_ON")) {
							ix = 1;
							// Column 1 always gets the formatted time, such as "14:32" or
							// "14:32:05", whatever the order of date and time.
							time = formatTime(val);
							mainTableModel.setValueAt(time, row, ix);		
							if (date.length() > 0) {
								String date_time = date + " " + val;
					    		Date dt = new Date();
					    		try {
					    			if (val.length()==4) {
					    				dt = sdf.parse(date_time);
					    			}
					    			else {
					    				dt = sdf2.parse(date_time);
					    			}
					    		} catch (ParseException e) {
					    			try {
					    				logger.write("Date parsing error: " + e.getMessage() + "\r\n");
					    			} catch(IOException e1) {}
					    		}
					    		mainTableModel.setValueAt(dt, row, 0);		
							}
							else {
								// When the date has not arrived yet, time is overwritten with the
								// raw digits so that QSO_DATE can pick the parse pattern by length
								// 4 versus 6.
								time = val;
							}
						}
						else if (qn.equals("QSO_DATE_OFF")) {
							// QSO_DATE_OFF is never stored; the note about it is logged once for
							// the whole importer.
							if (!isWarnedAboutIgnored) {
								try {
									logger.write("'QSO_DATE_OFF' is ignored and assumed equal to 'QSO_DATE'\r\n");
								} catch (IOException e) {System.out.println("ERR: Logger output failed, error: " + e.getMessage() + "\r\n");}
								isWarnedAboutIgnored = true;
							}
						}
						else if (qn.equals("CALL")) {
							ix = 2;
							mainTableModel.setValueAt(val, row, ix);
						}
						else if (qn.equals("BAND")) {
							// BAND is matched against ADIF_ExportImport.bands ignoring case, and
							// the index found picks the parallel entry of frqs, so the two arrays
							// must stay aligned index by index. With no match, jj ends at
							// bands.length; when frqs is the same length as bands, the original
							// text is stored in column 3 and logged.
							int jj=0;
							while((jj < ADIF_ExportImport.bands.length) && !val.equalsIgnoreCase(ADIF_ExportImport.bands[jj])) jj++;
							if (jj < ADIF_ExportImport.frqs.length) val=ADIF_ExportImport.frqs[jj]; 
							else try {
								logger.write("Ill. Band value: " + val + ", line: " + row + "\r\n");
							} catch (IOException e) {}
							ix = 3;
	 						mainTableModel.setValueAt(val, row, ix);
						}
						else if (qn.equals("MODE")) {
							// MODE is written only when column 4 is still empty, while SUBMODE
							// writes column 4 without a check, so a SUBMODE always wins over MODE
							// in either order. A null cell makes toString throw; that is caught,
							// md stays empty and MODE is written.
							ix = 4;
							String md = "";
	 				    	try {
	 				    		md = mainTableModel.getValueAt(row, ix).toString();
	 				    	} catch(Exception e) {
	 				    		System.out.println("mode=" + md + ", row=" + row);
	 				    		e.printStackTrace();
	 				    	}
							if (md.length()==0) mainTableModel.setValueAt(val, row, ix);
						}
						else if (qn.equals("RST_SENT")) {
							ix = 7;
							mainTableModel.setValueAt(val, row, ix);
						}
						else if (qn.equals("RST_RCVD")) {
							ix = 8;
							mainTableModel.setValueAt(val, row, ix);
						}
						else if (qn.equals("TIME_OFF")) {
							// TIME_OFF goes through formatTime, so only 4- or 6-digit values
							// survive; any other length stores an empty string in column 9.
							ix = 9;
							val = formatTime(val);
							mainTableModel.setValueAt(val, row, ix);
						}
						else if (qn.equals("NAME")) {
							// Pattern used for each plain/_INTL pair below: the plain value fills
							// the cell only when it is empty, and the _INTL value overwrites it
							// without a check, so the _INTL text wins regardless of element order.
							ix = 10;
							Object tempValue = mainTableModel.getValueAt(row, ix);
							if (tempValue==null || tempValue.toString().length()==0) mainTableModel.setValueAt(val, row, ix);
						}
						else if (qn.equals("NAME_INTL")) {
							ix = 10;
							mainTableModel.setValueAt(val, row, ix);
						}
						else if (qn.equals("QTH")) {
							ix = 11;
							Object tempValue = mainTableModel.getValueAt(row, ix);
							if (tempValue==null || tempValue.toString().length()==0) mainTableModel.setValueAt(val, row, ix);
						}
						else if (qn.equals("QTH_INTL")) {
							ix = 11;
							mainTableModel.setValueAt(val, row, ix);
						}
						else if (qn.equals("COMMENT")) {
							ix = 12;
							Object tempValue = mainTableModel.getValueAt(row, ix);
							if (tempValue==null || tempValue.toString().length()==0) mainTableModel.setValueAt(val, row, ix);
						}
						else if (qn.equals("COMMENT_INTL")) {
							ix = 12;
							mainTableModel.setValueAt(val, row, ix);
						}
						else if (qn.equals("QSL_SENT")) {
							// From here ix indexes the additional-field store reached by
							// setAdditional, a separate numbering from the main columns used by
							// setValueAt.
							ix = 0;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("QSL_RCVD")) {
							ix = 1;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("CONTEST_ID")) {
							ix = 9;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("PFX")) {
							ix = 10;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("CONT")) {
							ix = 11;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("STATE")) {
							ix = 14;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("CNTY")) {
							ix = 16;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("QSL_VIA")) {
							ix = 17;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("GRIDSQUARE")) {
							ix = 19;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("QSLRDATE")) {
							// QSL and upload date fields are passed through
							// ADIF_ExportImport.convertDate before storage, the same conversion
							// the header timestamp uses.
							ix = 20;
							mainTableModel.setAdditional(org.galvono.adif.ADIF_ExportImport.convertDate(val), row, ix);
						}
						else if (qn.equals("QSLSDATE")) {
							ix = 21;
							mainTableModel.setAdditional(org.galvono.adif.ADIF_ExportImport.convertDate(val), row, ix);
						}
						else if (qn.equals("ARRL_SECT")) {
							ix = 22;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("IOTA")) {
							ix = 23;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("PROP_MODE")) {
							ix = 24;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("QSLMSG")) {
							ix = 25;
							Object tempValue = mainTableModel.getAdditional(row, ix); 
							// The message, address, notes and rig text fields pass through
							// Util.removeNl before storage.
							if (tempValue==null || tempValue.toString().length()==0) mainTableModel.setAdditional(Util.removeNl(val), row, ix);
						}
						else if (qn.equals("QSLMSG_INTL")) {
							ix = 25;
							mainTableModel.setAdditional(Util.removeNl(val), row, ix);
						}
						else if (qn.equals("SAT_MODE")) {
							ix = 26;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("SAT_NAME")) {
							ix = 27;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("ADDRESS")) {
							ix = 29;
							Object tempValue = mainTableModel.getAdditional(row, ix);							
							if (tempValue==null || tempValue.toString().length()==0) mainTableModel.setAdditional(Util.removeNl(val), row, ix);
						}
						else if (qn.equals("ADDRESS_INTL")) {
							ix = 29;
							mainTableModel.setAdditional(Util.removeNl(val), row, ix);
						}						
						else if (qn.equals("NOTES")) {
							ix = 30;
							Object tempValue = mainTableModel.getAdditional(row, ix);							
							if (tempValue==null || tempValue.toString().length()==0) mainTableModel.setAdditional(Util.removeNl(val), row, ix);
						}
						else if (qn.equals("NOTES_INTL")) {
							ix = 30;
							mainTableModel.setAdditional(Util.removeNl(val), row, ix);
						}						
						else if (qn.equals("QSO_COMPLETE")) {
							ix = 39;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("LAT")) {
							// LAT uses the 11-character form with a hemisphere letter, three
							// degree digits and minutes. For example, "N052 30.000" gives 52 +
							// 30/60 = 52.5, stored as "52.5", and an 'S' stores -52.5. The -100000
							// sentinel from convertDegrees means nothing is stored, and an
							// unrecognised letter still stores the positive value.
							ix = 41;
							String str = val;
							boolean isError = false;
							Double deg = convertDegrees(str);
						    if (deg > -99999.0) {
							    char hem = str.charAt(0);
							    if (hem=='S' || hem == 's') deg = -deg;
							    else
							    if (hem!='N' && hem!='n') isError=true;
							    val = deg.toString();
							    mainTableModel.setAdditional(val, row, ix);
						    } else {isError=true;}
						}
						else if (qn.equals("LON")) {
							// Same conversion as LAT, with 'W' negating the value and 'E' leaving
							// it positive.
							ix = 42;
							String str = val;
							boolean isError = false;
							Double deg = convertDegrees(str);
						    if (deg > -99999.0) {
							    char hem = str.charAt(0);
							    if (hem=='W' || hem == 'w') deg = -deg;
							    else
							    if (hem!='E' && hem!='e') isError=true;
							    val = deg.toString();
							    mainTableModel.setAdditional(val, row, ix);
						    } else {isError=true;}
						}
						else if (qn.equals("EQSL_QSL_SENT")) {
							ix = 43;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("EQSL_QSL_RCVD")) {
							ix = 44;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("EQSL_QSLSDATE")) {
							ix = 45;
							mainTableModel.setAdditional(org.galvono.adif.ADIF_ExportImport.convertDate(val), row, ix);
						}
						else if (qn.equals("EQSL_QSLRDATE")) {
							ix = 46;
							mainTableModel.setAdditional(org.galvono.adif.ADIF_ExportImport.convertDate(val), row, ix);
						}
						else if (qn.equals("LOTW_QSL_SENT")) {
							ix = 47;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("LOTW_QSL_RCVD")) {
							ix = 48;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("LOTW_QSLSDATE")) {
							ix = 49;
							mainTableModel.setAdditional(org.galvono.adif.ADIF_ExportImport.convertDate(val), row, ix);
						}
						else if (qn.equals("LOTW_QSLRDATE")) {
							ix = 50;
							mainTableModel.setAdditional(org.galvono.adif.ADIF_ExportImport.convertDate(val), row, ix);
						}
						else if (qn.equals("RIG")) {
							ix = 51;
							Object tempValue = mainTableModel.getAdditional(row, ix);
							if (tempValue==null || tempValue.toString().length()==0) mainTableModel.setAdditional(Util.removeNl(val), row, ix);
						}
						else if (qn.equals("RIG_INTL")) {
							ix = 51;
							mainTableModel.setAdditional(Util.removeNl(val), row, ix);
						}
						else if (qn.equals("EQ_CALL")) {
							ix = 54;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("FORCE_INIT")) {
							ix = 55;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("MS_SHOWER")) {
							ix = 57;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("SIG")) {
							ix = 63;
							Object tempValue = mainTableModel.getAdditional(row, ix);
							if (tempValue==null || tempValue.toString().length()==0) mainTableModel.setAdditional(val, row, ix);
						}						
						else if (qn.equals("SIG_INTL")) {
							ix = 63;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("SIG_INFO")) {
							ix = 64;
							Object tempValue = mainTableModel.getAdditional(row, ix);
							if (tempValue==null || tempValue.toString().length()==0) mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("SIG_INFO_INTL")) {
							ix = 64;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("EMAIL")) {
							ix = 67;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("WEB")) {
							ix = 73;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("QSL_SENT_VIA")) {
							ix = 68;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("QSL_RCVD_VIA")) {
							ix = 69;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("QSO_RANDOM")) {
							ix = 77;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("ANT_PATH")) {
							ix = 79;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("CHECK")) {
							ix = 80;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("CLASS")) {
							ix = 81;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("CREDIT_SUBMITTED")) {
							ix = 82;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("CREDIT_GRANTED")) {
							ix = 83;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("PRECEDENCE")) {
							ix = 87;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("COUNTRY")) {
							ix = 113;
							Object tempValue = mainTableModel.getAdditional(row, ix);
							if (tempValue==null || tempValue.toString().length()==0) mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("COUNTRY_INTL")) {
							ix = 113;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("SWL")) {
							ix = 38;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("BAND_RX")) {
							// Same band-to-frequency lookup as BAND, but the result goes to
							// additional slot 36 instead of a main column.
							int jj=0;
							while((jj < ADIF_ExportImport.bands.length) && !val.equalsIgnoreCase(ADIF_ExportImport.bands[jj])) jj++;
							if (jj < ADIF_ExportImport.frqs.length) val=ADIF_ExportImport.frqs[jj]; 
							else try {
								logger.write("Illegal band value" + val + ", line: " + row + "\r\n");
							} catch (IOException e) {}
							ix = 36;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("SOTA_REF")) {
							ix=101;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("SKCC")) {
							ix=97;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("VUCC_GRIDS")) {
							ix=100;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("USACA_COUNTIES")) {
							ix=99;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("CONTACTED_OP")) {
							ix=96;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("SUBMODE")) {
							mainTableModel.setValueAt(val, row, 4);
						}
						else if (qn.equals("FISTS")) {
							ix=98;
							mainTableModel.setAdditional(val, row, ix);
						}
						
						//Station records
						
						else if (qn.equals("OPERATOR")) {
							// Station fields below fill tempConfig rather than the table and
							// follow the same first-nonempty / _INTL-wins rule for their pairs.
							tempConfig.operator = val;
						}
						else if (qn.equals("MY_RIG")) {							
							if (tempConfig.myRig==null || tempConfig.myRig.length()==0) tempConfig.myRig = val;
						}
						else if (qn.equals("MY_RIG_INTL")) {
							tempConfig.myRig = val;
						}

						else if (qn.equals("MY_CITY")) {
							if (tempConfig.myCity==null || tempConfig.myCity.length()==0) tempConfig.myCity = val;
						}	
						else if (qn.equals("MY_CITY_INTL")) {
							tempConfig.myCity = val;
						}
						else if (qn.equals("MY_CNTY")) {
							tempConfig.myCnty = val;
						}
						else if (qn.equals("MY_COUNTRY")) {
							if (tempConfig.myCountry==null || tempConfig.myCountry.length()==0) tempConfig.myCountry = val;
						}
						else if (qn.equals("MY_COUNTRY_INTL")) {
							tempConfig.myCountry = val;
						}
						else if (qn.equals("MY_GRIDSQUARE")) {
							tempConfig.myGrid = val;
						}
						else if (qn.equals("MY_IOTA")) {
							tempConfig.myIota = val;
						}
						else if (qn.equals("MY_NAME")) {
							if (tempConfig.myName==null || tempConfig.myName.length()==0) tempConfig.myName = val;
						}
						else if (qn.equals("MY_NAME_INTL")) {
							tempConfig.myName = val;
						}
						else if (qn.equals("MY_POSTAL_CODE")) {
							if (tempConfig.myPostal==null || tempConfig.myPostal.length()==0) tempConfig.myPostal = val;
						}	
						else if (qn.equals("MY_POSTAL_CODE_INTL")) {
							tempConfig.myPostal = val;
						}
						else if (qn.equals("MY_STATE")) {
							tempConfig.myState = val;
						}
						else if (qn.equals("MY_STREET")) {
							if (tempConfig.myStreet==null || tempConfig.myStreet.length()==0) tempConfig.myStreet = val;
						}
						else if (qn.equals("MY_STREET_INTL")) {
							tempConfig.myStreet = val;
						}
						else if (qn.equals("STATION_CALLSIGN")) {
							// Kept apart from tempConfig and passed to postProcess as its own
							// argument after the record is finished.
							stationCallsign = val;
						}
						else if (qn.equals("OWNER_CALLSIGN")) {
							tempConfig.owner = val;
						}
						else if (qn.equals("MY_SOTA_REF")) {
							tempConfig.mySotaRef = val;
						}
						else if (qn.equals("MY_SIG")) {
							if (tempConfig.mySig==null || tempConfig.mySig.length()==0) tempConfig.mySig = val;
						}	
						else if (qn.equals("MY_SIG_INTL")) {
							tempConfig.mySig = val;
					}
						else if (qn.equals("MY_SIG_INFO")) {
							if (tempConfig.mySigInfo==null || tempConfig.mySigInfo.length()==0) tempConfig.mySigInfo = val;
						}
						else if (qn.equals("MY_SIG_INFO_INTL")) {
							tempConfig.mySigInfo = val;
						}
						else if (qn.equals("MY_USACA_COUNTIES")) {
							tempConfig.myUsacaCounties = val;
						}
						else if (qn.equals("MY_VUCC_GRIDS")) {
							tempConfig.myVuccGrids = val;
						}						
						else if (qn.equals("MY_LAT")) {
							String str = val;
							// MY_LAT must be exactly 11 characters: a hemisphere letter, degrees
							// at indices 1-3 normalised through Integer (so "052" becomes "52"),
							// index 4 skipped, and minutes from index 5. The fractional minutes
							// become seconds rounded to 3 places; for example, "N052 30.500" gives
							// min 30.5, whole minutes 30, seconds 0.5*60 = "30.000". Other lengths
							// are logged and leave the fields unset.
							if (str.length()==11) {
								tempConfig.myLatHem = str.substring(0, 1);
								tempConfig.myLatDeg = Integer.valueOf(str.substring(1, 4)).toString();				
								float min = Float.valueOf(str.substring(5));
								int intmin = (int)min;
								tempConfig.myLatMin = Integer.toString(intmin);				
								tempConfig.myLatSec = Float.toString((min-intmin)*60.0f);
								BigDecimal bd1 = new BigDecimal(tempConfig.myLatSec);
								bd1 = bd1.setScale(3, RoundingMode.HALF_UP);
								tempConfig.myLatSec = bd1.toString();
							}
							else try {
								logger.write("ERR: Ill. Latitude value: " + val + ", line: " + row + "\r\n");
								} catch (IOException e) {}
						}
						else if (qn.equals("MY_LON")) {
							String str = val;
							// Same split as MY_LAT, filling the myLon* fields.
							if (str.length()==11) {
								tempConfig.myLonHem = str.substring(0, 1);					
								tempConfig.myLonDeg = Integer.valueOf(str.substring(1, 4)).toString();
								float min = Float.valueOf(str.substring(5));
								int intmin = (int)min;
								tempConfig.myLonMin = Integer.toString(intmin);
								tempConfig.myLonSec = Float.toString((min-intmin)*60.0f);
								BigDecimal bd1 = new BigDecimal(tempConfig.myLonSec);
								bd1 = bd1.setScale(3, RoundingMode.HALF_UP);
								tempConfig.myLonSec = bd1.toString();
							}
							else try {
								logger.write("ERR: Ill. Longitude value: " + val + ", line: " + row + "\r\n");
								} catch (IOException e) {}
							}
						else if (qn.equals("SRX_STRING")) {
							ix=74;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("STX_STRING")) {
							ix=75;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("AWARD_SUBMITTED")) {
							ix=102;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("AWARD_GRANTED")) {
							ix=103;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("QRZCOM_QSO_UPLOAD_STATUS")) {
							ix=104;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("QRZCOM_QSO_UPLOAD_DATE")) {
							ix=105;
							mainTableModel.setAdditional(val, row, ix);
						}						
						else if (qn.equals("CLUBLOG_QSO_UPLOAD_STATUS")) {
							ix=106;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("CLUBLOG_QSO_UPLOAD_DATE")) {
							ix=107;
							mainTableModel.setAdditional(val, row, ix);
						}						
						else if (qn.equals("HRDLOG_QSO_UPLOAD_STATUS")) {
							ix=108;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("HRDLOG_QSO_UPLOAD_DATE")) {
							ix=109;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("DARC_DOK")) {
							ix=32;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("PUBLIC_KEY")) {
							ix=111;
							mainTableModel.setAdditional(val, row, ix);
						}						
						else if (ix<0) try {
							logger.write("Ill. String field: " + qn + "\r\n");
						} catch (IOException e) {}						
					}
						
					else if (cl == BigDecimal.class) {
					    // Numeric elements are stored as text through BigDecimal.toString, which
					    // keeps the scale as written, so a value like 14.070 stays "14.070".
					    BigDecimal bd = (BigDecimal) je.getValue();
					    String val = bd.toString();
						if (qn.equals("TX_PWR")) {
							ix = 5;
							mainTableModel.setValueAt(val, row, ix);
						}
						else if (qn.equals("ITUZ")) {
							ix = 7;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("CQZ")) {
							ix = 8;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("FREQ")) {
							ix = 12;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("RX_PWR")) {
							ix = 13;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("AGE")) {
							ix = 18;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("TEN_TEN")) {
							ix = 28;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("FREQ_RX")) {
							ix = 76;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("ANT_AZ")) {
							ix = 52;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("ANT_EL")) {
							ix = 53;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("MAX_BURSTS")) {
							ix = 56;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("NR_BURSTS")) {
							ix = 58;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("NR_PINGS")) {
							ix = 59;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("A_INDEX")) {
							ix = 78;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("DISTANCE")) {
							ix = 84;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("K_INDEX")) {
							ix = 86;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("SFI")) {
							ix = 88;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("IOTA_ISLAND_ID")) {
							ix = 85;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("UKSMG")) {
							ix = 110;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("FISTS")) {
							// Slot 98 holds a combined "fists:cc" string. FISTS replaces the part
							// before the colon and keeps the second token of any existing value
							// that contains a colon; otherwise it writes "val:". An empty value
							// leaves the slot untouched.
							ix = 98;
							if (val.length()>0) {
								String curr = mainTableModel.getAdditional(row, ix);
								String fistsCc = "";
								if (curr.length()>0 && curr.indexOf(':')>=0) {
									Tokenizer tok = new org.galvono.common.Tokenizer(curr,':',':');
									tok.getNextToken();
									fistsCc = tok.getNextToken();
									val = val + ":" + fistsCc;
								} else {
									val = val + ":"; 
								}
								mainTableModel.setAdditional(val, row, ix);
							}
						}						
						else if (qn.equals("FISTS_CC")) {
							// The counterpart of FISTS: it keeps the first token of the existing
							// value as the FISTS part and appends the new CC after the colon, or
							// writes ":val" when the slot is empty.
							ix = 98;
							if (val.length()>0) {
								String curr = mainTableModel.getAdditional(row, ix);
								String fists = "";
								if (curr.length()>0) {
									Tokenizer tok = new org.galvono.common.Tokenizer(curr,':',':');
									fists = tok.getNextToken();
									val = fists + ":" + val;
								} else {
									val = ":" + val; 
								}
								mainTableModel.setAdditional(val, row, ix);
							}
						}						
						else if (qn.equals("IOTA_ISLAND_ID")) {
							ix = 85;
							mainTableModel.setAdditional(val, row, ix);
						}
												
						//Station Records
						
						else if (qn.equals("MY_CQ_ZONE")) {
							tempConfig.myCq = val;
						}
						else if (qn.equals("MY_ITU_ZONE")) {
							tempConfig.myItu = val;
						}
						else if (qn.equals("MY_DXCC")) {
							tempConfig.myDxcc = val;
						}
						else if (qn.equals("MY_FISTS")) {
							tempConfig.myFists = val;
						}
						else if (qn.equals("SRX")) {
							// SRX and STX are left-padded to three digits: "7" becomes "007", "42"
							// becomes "042", an empty value becomes "000", and three or more
							// digits are kept unchanged. SRX goes to slot 4 and STX to slot 3.
							ix = 4;
							if (val.length()==1) val = "00" + val;
							else if (val.length()==2) val = "0" + val;
							else if (val.length()==0) val = "000" + val;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (qn.equals("STX")) {
							ix = 3;
							if (val.length()==1) val = "00" + val;
							else if (val.length()==2) val = "0" + val;
							else if (val.length()==0) val = "000" + val;
							mainTableModel.setAdditional(val, row, ix);
						}
						else if (ix<0) try {
			  		  		logger.write("Ill. BigDecimal field: " + qn + "\r\n");
						} catch (IOException e) {}
												
}					
				else
				    if (cl == Long.class) {
				    	// Long-typed elements: DXCC goes to additional slot 2 and MY_DXCC into
				    	// tempConfig; any other name is logged.
				    	Long lo = (Long) je.getValue();
				    	String val = lo.toString();

				    	if (qn.equals("DXCC")) {
							ix=2;
							mainTableModel.setAdditional(val, row, ix);
							}
				    	else if (qn.equals("MY_DXCC")) {
				    		tempConfig.myDxcc = val;
							}
				    	else
				    		try {
				    			logger.write("Ill. Long field: " + qn + "\r\n");
				    		} catch (IOException e) {}
				    		
				    	s=lo.toString();
				    }
				    else
					if (cl == org.galvono.adx.ADX.RECORDS.RECORD.APP.class) {
					    org.galvono.adx.ADX.RECORDS.RECORD.APP app = (org.galvono.adx.ADX.RECORDS.RECORD.APP) je.getValue();
					    String pid  = app.getPROGRAMID();
					    s  = app.getFIELDNAME();
					    String val = app.getValue();
					    // Only APP elements whose PROGRAMID equals the program's own id, ignoring
					    // case, are used; other programs' fields are skipped without logging.
					    if (pid.equalsIgnoreCase("jLog")) {
					    	if (s.equals("QSO_NUMBER")) {
					    		ix = 40;
					    		mainTableModel.setAdditional(val, row, ix);}
					    	else if (s.equals("QUEUED")) {
					    		ix = 70;
					    		mainTableModel.setAdditional(val, row, ix);}
					    	else if (s.equals("QRP")) {
					    		// Slot 37 is a bit set shared with NET_QSO. A QRP value of "Y" ORs
					    		// in 4 and keeps existing bits, so an existing "2" becomes "6". A
					    		// non-numeric existing value counts as 0, and this branch always
					    		// writes back, even "0".
					    		ix = 37;
					    		String st = mainTableModel.getAdditional(row, ix);
					    		int i=0;
					    		try {
					    			i=Integer.parseInt(st);
					    		} catch(NumberFormatException e) {}
					    		if (val.equals("Y")) i|=4;
					    		mainTableModel.setAdditional(Integer.valueOf(i).toString(), row, ix);}					    		
					    	else if (s.equals("NET_QSO")) {
					    		// NET_QSO ORs only the low two bits of its value into slot 37. For
					    		// example, an existing "4" with NET_QSO "1" gives "5". A result of
					    		// 0 is stored as an empty string, and unparsable numbers count as
					    		// 0.
					    		int currStatus = 0;
					    		String st = mainTableModel.getAdditional(row, 37);
					    		try {
					    			currStatus = Integer.valueOf(st);
					    		} catch (Exception e) {}
					    		int valAsInt = 0;
					    		try {
					    			valAsInt = Integer.valueOf(val);
					    		} catch (Exception e) {}
					    		currStatus = currStatus | (valAsInt & 3);
					    		String val2 = currStatus==0 ? "" : Integer.valueOf(currStatus).toString();
					    		mainTableModel.setAdditional(val2, row, 37);}
					    	else if (s.equals("VERIFY_STATUS")) {
					    		ix = 95;
					    		mainTableModel.setAdditional(val, row, ix);}
					    	else if (s.equals("MY_CONFIG_ID")) {
					    		// MY_CONFIG_ID fills both tempConfig.myId and column 6; once
					    		// column 6 is non-empty, the id returned by postProcess no longer
					    		// replaces it.
					    		tempConfig.myId = val;
					    		mainTableModel.setValueAt(val, row, 6);	
					    	}
					    	else if (s.equals("OBL")) {
					    		ix = 33;
					    		mainTableModel.setAdditional(val, row, ix);}
					    	else if (s.equals("JCC")) {
					    		ix = 34;
					    		mainTableModel.setAdditional(val, row, ix);}
					    	else if (s.equals("JCG")) {
					    		ix = 35;
					    		mainTableModel.setAdditional(val, row, ix);}
					    	else if (s.equals("MY_CONFIG")) {
					    		tempConfig.myConfig=val;
					    	}
					    	else if (s.equals("MY_EMAIL")) {
					    		tempConfig.myEmail=val;
					    	}
					    	else if (s.equals("MY_TQSL_LOC")) {
					    		tempConfig.myTqslLoc=val;
					    	}
					    	else if (s.equals("MY_EQSL_ID")) {
					    		tempConfig.my_eQslId=val;
					    	}
					    	else if (s.equals("MY_LOTW_ID")) {
					    			tempConfig.my_lotwId=val;
					    	}					
					    }
					}
					else
						if (cl == org.galvono.adx.ADX.RECORDS.RECORD.USERDEF.class) {
							// A record USERDEF is matched by field name against the eight user
							// field names (slots 0..7, filled by the header pass) and mapped to
							// additional slots 71, 72 and 89-94; names that match none are dropped
							// without logging.
							org.galvono.adx.ADX.RECORDS.RECORD.USERDEF udef = (org.galvono.adx.ADX.RECORDS.RECORD.USERDEF)je.getValue();
							String fn = udef.getFIELDNAME();
							String val = udef.getValue();
							if (fn.equals(UserDefined.getUserFieldName(0))) ix = 71;
							else if (fn.equals(UserDefined.getUserFieldName(1))) ix = 72;
							else if (fn.equals(UserDefined.getUserFieldName(2))) ix = 89;
							else if (fn.equals(UserDefined.getUserFieldName(3))) ix = 90;
							else if (fn.equals(UserDefined.getUserFieldName(4))) ix = 91;
							else if (fn.equals(UserDefined.getUserFieldName(5))) ix = 92;
							else if (fn.equals(UserDefined.getUserFieldName(6))) ix = 93;
							else if (fn.equals(UserDefined.getUserFieldName(7))) ix = 94;
							else ix = -1;
							if (ix>=0) {
								mainTableModel.setAdditional(val, row, ix);
							}
						}
					else
					    try {
					    	logger.write("Unknown class: " + cl.getName() + "\r\n");
					    } catch (IOException e) {}
				}
			}
			
			// Runs once per record after all its elements, so station data spread over the record
			// is complete. A non-empty id fills column 6 only when the record itself did not set
			// it.
			String id = org.galvono.adif.ADIF_ExportImport.postProcess(tempConfig, stationCallsign);
			if (id.length() > 0) {
				String entryId = mainTableModel.getValueAt(row, 6).toString();
				if (entryId.length() == 0) mainTableModel.setValueAt(id, row, 6);
			}
			
			row++;
			// The cap is compared with the rows added by this import, since row starts at 0.
			// Reaching it shows an error and skips the remaining records, but the cleanup and
			// refresh below still run.
			if (row == mainLogFrame.maxEntries) {
				JOptionPane.showMessageDialog(null, "Reached registered jLog capacity", "jLog Error",
		                   JOptionPane.ERROR_MESSAGE);
				break;
			}
		}
		// The configuration table is saved once after the record loop, before the view is rebuilt.
		Profile.configTableModel.saveFile();
		try {
			logger.flush();
	    	logger.close();
		} catch (IOException e) {}

		// Refresh order: data-change event, user-defined update, column view rebuilt from
		// rebuildView2 and applied, user-defined update again, table refresh, and only then
		// boolean editing switched off.
		mainTableModel.fireTableDataChanged();
		mainTableModel.updateUserDefined();
		String line = mainLogFrame.rebuildView2();
		mainLogFrame.updateColumnView(MainLogFrame.mainTable, line, true);
		mainTableModel.updateUserDefined();
		mainLogFrame.refreshMainTable();
		mainTableModel.setBooleansEditable(false);
		return true;
	}
	
	 /**
	  * Inserts colons into a compact time: "1432" gives "14:32" and "143205" gives "14:32:05"; any
	  * other length returns an empty string, not the input.
	  */
	 public static String formatTime(String val) {
		 String tstr = "";
		 if (val.length()==4) tstr = val.substring(0, 2) + ":" + val.substring(2, 4);
		 else
		 if (val.length()==6) tstr = val.substring(0, 2) + ":" + val.substring(2, 4) + ":" + val.substring(4, 6);
		 return tstr; 
	 }
	
	/**
	 * Converts the 11-character form (hemisphere letter, three degree digits at indices 1-3,
	 * minutes from index 4) to unsigned decimal degrees rounded HALF_UP to 6 places. Callers apply
	 * the hemisphere sign. For example, "E013 24.600" gives 13 + 24.6/60 = 13.41; Double.valueOf
	 * tolerates the space before the minutes.
	 */
	public static Double convertDegrees(String value) {
		    if (value.length()==11) {
				double deg = 0.0;
				double min = 0.0;
				try {
					deg = Double.valueOf(value.substring(1, 4));
					min = Double.valueOf(value.substring(4));
					deg = deg + min/60.0;
					BigDecimal bd = new BigDecimal(deg);
					bd = bd.setScale(6, RoundingMode.HALF_UP);
					deg = bd.doubleValue();
					return deg;
				} catch(Exception e) {}
			}
		    // Returned for a wrong length or unparsable digits; callers treat anything not above
		    // -99999.0 as a failure.
		    return -100000.0;
	}
}
