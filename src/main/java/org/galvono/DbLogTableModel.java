package org.galvono;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JOptionPane;
import javax.swing.ProgressMonitorInputStream;

import org.galvono.common.Tokenizer;

/**
 * This class defines the JTable model for the log
 * This is used for the log format.
 * @see LogTableModel
 */
public class DbLogTableModel extends LogTableModel
{
    private static final long serialVersionUID = 1L;

	public DbLogTableModel()
    {
        super();
   	}

   	/**
   	 * Reads the log file
   	 * @param filename Name of log file to be opened
   	 */
	@Override
	synchronized boolean readFile(String filename)
	{
		System.out.println("Alt IO input, filename=" + filename);
		DecimalFormat myFormatter = (DecimalFormat) NumberFormat.getNumberInstance();
		String pattern = getCurrentPattern();

		myFormatter.applyPattern(pattern);
		isSuccessfulReading = false;
		boolean hasNoOpWarned = false;

		if (filename != null)
		{
			InputStream fis = null;
			try
			{
				// Put up an input stream so we can monitor how long it takes to read in the file.
				fis = new FileInputStream(filename);
				ProgressMonitorInputStream pis = new ProgressMonitorInputStream(null, Messages.getString("DbLogTableModel.1") +  //$NON-NLS-1$$
					filename, fis);
				pis.getProgressMonitor().setMillisToDecideToPopup(0);
				BufferedInputStream bis = new BufferedInputStream(pis, 2048);
				DataInput dis = new DataInputStream(bis);
				header = dis.readLine();
				if (header == null)
					header = ""; //$NON-NLS-1$


				if (header.equals("Date;Time;Station;Frq;Mode;Pwr;Conf;Sent;Rcvd;End;Name;QTH;Remarks;S;R;DXCC;STX;SRX;Mult;Pts;ITU;CQ;ContID;Pfx;Cont;Freq;RXpwr;State;Prov;County;QSL Via;Age;Grid;QslRdt;QslSdt;Sect;Iota;Prop;Qslmsg;Satmod;Satnm;Tenten;Addr;Notes;Submode;DOK;OBL;JCC;JCG;BandRX;QRP;SWL;Cmpl;QSO#;Lat;Lon;eqslS;eqslR;eqslS_Dt;eqslR_Dt;lotwS;lotwR;lotwS_Dt;lotwR_Dt;Rig;Az;El;Eq;FI;MB;MSSH;Bursts;Pings;Op;Stn;Ownr;Sig;SigInf;Key;Config;Email;S_via;R_via;Q;ud1;ud2;Sp4;Sp3;Sp2;Sp1"))
				headerVersion = 4.0;
				else if (header.equals("Date;Time;Station;Frq;Mode;Pwr;Conf;Sent;Rcvd;End;Name;QTH;Remarks;S;R;DXCC;STX;SRX;Mult;Pts;ITU;CQ;ContID;Pfx;Cont;Freq;RXpwr;State;Prov;County;QSL Via;Age;Grid;QslRdt;QslSdt;Sect;Iota;Prop;Qslmsg;Satmod;Satnm;Tenten;Addr;Notes;Submode;DOK;OBL;JCC;JCG;BandRX;QRP;SWL;Cmpl;QSO#;Lat;Lon;eqslS;eqslR;eqslS_Dt;eqslR_Dt;lotwS;lotwR;lotwS_Dt;lotwR_Dt;Rig;Az;El;Eq;FI;MB;MSSH;Bursts;Pings;Op;Stn;Ownr;Sig;SigInf;Key;Config;Email;S_via;R_via;Q;ud1;ud2;Web;SrxSt;StxSt;FreqRx;Rnd;A_Ix;A_Path;Check;Class;CredSub;CredGr;Dist;IotaIId;K_Ix;Prec;SFI;ud3;ud4;ud5;ud6;ud7;ud8;V_St;sp6;sp5;sp4;sp3;sp2;sp1"))
				headerVersion = 5.0;
				else if (!header.startsWith("Date;Time")) //$NON-NLS-1$
				{
					header = "Date;Time;Station;Frq;Mode;Pwr;Conf;Sent;Rcvd;End;Name;QTH;Remarks;S;R;DXCC;STX;SRX;Mult;Pts;ITU;CQ;ContID;Pfx;Cont;Freq;RXpwr;State;Prov;County;QSL Via;Age;Grid;QslRdt;QslSdt;Sect;Iota;Prop;Qslmsg;Satmod;Satnm;Tenten;Addr;Notes;Submode;DOK;OBL;JCC;JCG;BandRX;QRP;SWL;Cmpl;QSO#;Lat;Lon;eqslS;eqslR;eqslS_Dt;eqslR_Dt;lotwS;lotwR;lotwS_Dt;lotwR_Dt;Rig;Az;El;Eq;FI;MB;MSSH;Bursts;Pings;Op;Stn;Ownr;Sig;SigInf;Key;Config;Email;S_via;R_via;Q;ud1;ud2;Sp4;Sp3;Sp2;Sp1"; //$NON-NLS-1$
					headerVersion = -1.0;
					fis.close();
					fis = new FileInputStream(filename);
					dis = new DataInputStream(fis);
				}
				else
				{
					// Reached only for a "Date;Time" header that matches neither known layout. The
					// dialog is shown and headerVersion keeps its earlier value.
					JOptionPane.showMessageDialog(null, Messages.getString("DbLogTableModel.3"), Messages.getString("DbLogTableModel.4"), JOptionPane.INFORMATION_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
				}

				String readStr;
				// The loop below reads length2 + 1 = columnNames.length - 10 visible fields, then
				// 102 additional fields. saveEntry writes the same counts, so both must change
				// together. With 20 column names, fields 0 to 9 are read.
				int length = columnNames.length - 1;
				int length2 = length - 10;
				int countryIndex = -1;

				int i1;
				// Rows are appended after the existing activeRows, and reading stops at maxRows. A
				// CONF line and the line after it add no row.
				for (i1 = activeRows; i1 < maxRows; i1++) // For each row, then this counts all the lines in the log
				{
					readStr = dis.readLine();
					if (readStr == null || readStr.startsWith("CONF=")) //$NON-NLS-1$
					{
						if (readStr == null)
							i1 = maxRows;
						else
						{
							i1--;
							readStr = dis.readLine();
							if (readStr != null)
							{
								Tokenizer st = new Tokenizer(readStr, '=', ';');
								if (st.getNextToken().equals("CONF")) //$NON-NLS-1$
								{
									st.getNextToken();
									System.out.println("CONF="); //$NON-NLS-1$
								}
							}
						}
					}
					else
					{
						// Fields may be separated by tabs or semicolons.
						Tokenizer st = new Tokenizer(readStr, '\t', ';');
						countryIndex = -1;

						int i2 = 0;
						while (i2 <= length2) //
						{
							if (i2 == 0)
							{
								String dateStr = st.getNextToken();
								// Any other dateFormat value leaves the date cell unset.
								if (MainLogFrame.dateFormat == 1)
									data[i1][i2] = ADIF_ExportImport.dateToEuro(dateStr);
								else if (MainLogFrame.dateFormat == 2)
									data[i1][i2] = ADIF_ExportImport.dateToUS(dateStr);
								else if (MainLogFrame.dateFormat == 0)
									data[i1][i2] = ADIF_ExportImport.dateToInt(dateStr);
							}
							else if (i2 == 1 || i2 == 9)  // Time
								data[i1][i2] = convertTime(st.getNextToken()); //$NON-NLS-1$
							else if (i2 == 4) // Mode (CW, PH etc)
							{
								String uppercase = st.getNextToken().toUpperCase();
								data[i1][i2] = uppercase;
							}
							else if (i2 == 3)
							{
								String data2 = st.getNextToken();
								data[i1][i2] = data2.replace(',', '.');
								// A comma decimal is turned into a dot, and the bare value "24" is
								// stored as "24.5".
								if (data[i1][i2].toString().equals("24")) //$NON-NLS-1$
									data[i1][i2] = "24.5"; //$NON-NLS-1$
								else if (data[i1][i2] == null)
									data[i1][i2] = ""; //$NON-NLS-1$
							}
							else
								data[i1][i2] = st.getNextToken();

							++i2;
						}
						int i2a;
						for (i2a = 0; i2a < 102; i2a++)
						{
							additional[i1][i2a] = st.getNextToken();

							// Only a non-negative number sets countryIndex. An unparsable value
							// clears the field and leaves countryIndex at -1, so the callsign
							// lookup below runs.
							if (i2a == 2) // Country number
							{
								try
								{
									Integer myInt = new Integer(additional[i1][2]);
									if (myInt.intValue() >= 0)
										countryIndex = myInt;
								}
								catch (NumberFormatException exc)
								{
									Integer myInt = new Integer(-1);
									countryIndex = myInt;
									additional[i1][i2a] = ""; //$NON-NLS-1$
								}
							}

							else if (i2a == 0 || i2a == 1)
							{
								// Column 0 and 1 accept "Y", "X" or "true" as yes. Everything
								// else, including an empty field, becomes "N".
								if (additional[i1][i2a].equalsIgnoreCase("Y") || additional[i1][i2a].equalsIgnoreCase("X") || additional[i1][i2a].equalsIgnoreCase("true")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
									additional[i1][i2a] = "Y"; //$NON-NLS-1$
								else
									additional[i1][i2a] = "N"; //$NON-NLS-1$
							}
							else if (i2a == 43 || i2a == 44 || i2a == 47 || i2a == 48 || i2a == 70) // Normalize these flags to Y/N
							{
								if (additional[i1][i2a].equalsIgnoreCase("Y") || additional[i1][i2a].equalsIgnoreCase("true")) //$NON-NLS-1$ //$NON-NLS-2$
									additional[i1][i2a] = "Y"; //$NON-NLS-1$
								else
									additional[i1][i2a] = "N"; //$NON-NLS-1$
							}
							else if (i2a == 55) // MSSH
							{
								if (additional[i1][i2a].equalsIgnoreCase("Y") || additional[i1][i2a].equalsIgnoreCase("true")) //$NON-NLS-1$ //$NON-NLS-2$
									additional[i1][i2a] = "Y"; //$NON-NLS-1$
								else
									additional[i1][i2a] = "N"; //$NON-NLS-1$
							}
							else if (i2a == 15 && countryIndex == 1 && additional[i1][i2a].length() > 0) // Prov (Canada)
							{
								String strPr = additional[i1][15];

								if (strPr.equalsIgnoreCase("PQ")) //$NON-NLS-1$
									strPr = "QC"; //$NON-NLS-1$
								else if (strPr.equalsIgnoreCase("NWT")) //$NON-NLS-1$
									strPr = "NT"; //$NON-NLS-1$
								else if (strPr.equalsIgnoreCase("NT")) //$NON-NLS-1$
									strPr = "NT"; //$NON-NLS-1$
								else if (strPr.equalsIgnoreCase("NF")) //$NON-NLS-1$
									strPr = "NL"; //$NON-NLS-1$
								else if (strPr.equalsIgnoreCase("LAB")) //$NON-NLS-1$
									strPr = "NL"; //$NON-NLS-1$
								else if (strPr.equalsIgnoreCase("YUK")) //$NON-NLS-1$
									strPr = "YT"; //$NON-NLS-1$
								else if (strPr.equalsIgnoreCase("PEI")) //$NON-NLS-1$
									strPr = "PE"; //$NON-NLS-1$
								additional[i1][14] = strPr;
								additional[i1][15] = ""; //$NON-NLS-1$
							}
						}
						if (additional[i1][23].length() >= 0) // PFX
							additional[i1][23] = additional[i1][23].trim();

						if (additional[i1][10].length() == 0)
							additional[i1][10] = LogTableModel.parsePrefix((String) data[i1][2]);

						// Replace a slashed zero in the callsign with a plain zero
						if (data[i1][2].toString().toUpperCase().indexOf('\u00D8') >= 0)
						{
							int iSl = data[i1][2].toString().toUpperCase().indexOf('\u00D8');
							if (data[i1][2].toString().length() > iSl)
							{
								String str = data[i1][2].toString().substring(0, iSl) + "0" + data[i1][2].toString().substring(iSl + 1); //$NON-NLS-1$
								data[i1][2] = str;
							}
						}
						// Runs only when no country was read, and never for maritime mobile calls
						// or the listed placeholder words. With an empty callsign, countryIndex
						// stays -1 and "-1" is stored.
						if (countryIndex < 0 &&
								!((String) data[i1][2]).toUpperCase().endsWith("/MM") && //$NON-NLS-1$
								!((String) data[i1][2]).equalsIgnoreCase("CQ") && //$NON-NLS-1$
								!((String) data[i1][2]).equalsIgnoreCase("APRS") && //$NON-NLS-1$
								!((String) data[i1][2]).equalsIgnoreCase("TEST") && //$NON-NLS-1$
								!((String) data[i1][2]).equalsIgnoreCase("CLOSE")) //$NON-NLS-1$
						{
							// Look up the country from the callsign and QSO date
							int newCountry = MainLogFrame.countryDb.getIndex((String) data[i1][2], (String) data[i1][0]);

							// This lookup will fill in the country number
							if (data[i1][2].toString().length() > 0)
								countryIndex = MainLogFrame.adif.getIndexWithLookup(MainLogFrame.countryDb.getCountry(newCountry), true,
										(String) data[i1][2], (String) data[i1][0]);
							Integer newCountry2 = new Integer(countryIndex);

							additional[i1][2] = newCountry2.toString();
						}
						activeRows++;
						fireTableRowsInserted(i1, i1);

						// Keep track of whether there are entries with the same callsigns.
						Integer choiceInt2 = new Integer(activeRows);
						// The key is the actual callsign and the value is the 1-based row count. A
						// repeat marks only the later row in moreEntries. data[activeRows - 1] is
						// this row only while i1 equals activeRows - 1.
						if (hash.put(LogTableModel.actualCallsign(data[activeRows - 1][2].toString()), choiceInt2) != null) //$NON-NLS-1$
						{
							moreEntries[activeRows - 1] = true;
						}

						int qslColumn = MainLogFrame.getQslSourceColumn();
						MainLogFrame.stModel.registerCountry(countryIndex, (String) data[i1][0], (String) data[i1][2], (String) data[i1][3], (String) data[i1][4],
								additional[i1][qslColumn], additional[i1][10]);

						// Reformatting of states for Alaska and Hawaii areas.
						if (countryIndex == 291 || countryIndex == 6 || countryIndex == 110)
						{
							String trueState = (String) additional[i1][14];
							if (trueState != null && trueState.length() > 2 && trueState.endsWith(")")) //$NON-NLS-1$
								additional[i1][14] = countyModel.getShortState(trueState);
							if (additional[i1][14].equals("sk")) //$NON-NLS-1$
								additional[i1][14] = "AK"; //$NON-NLS-1$
							else if (additional[i1][14].equals("ai")) //$NON-NLS-1$
								additional[i1][14] = "HI"; //$NON-NLS-1$
						}

						// If ITU or CQ zones are missing, fill in the country default values
						if (countryIndex > 0)
						{
							if (additional[i1][8].length() == 0)
							{
								String zone = MainLogFrame.adif.getCqZone(countryIndex);
								// Zones containing '/' or '-' are not copied, so the field stays
								// empty.
								if (zone.indexOf('/') < 0 && zone.indexOf('-') < 0) // skip special zone numbers for JD/JY and similar
									additional[i1][8] = zone;
							}
							if (additional[i1][7].length() == 0)
							{
								String zone = MainLogFrame.adif.getItuZone(countryIndex);
								if (zone.indexOf('/') < 0 && zone.indexOf('-') < 0) // skip special zone numbers for JD/JY and similar
									additional[i1][7] = zone;
							}
						}

						// If USA etc and district is missing and callsign is available,
						// try to parse out call district from callsign

						if (countryIndex == 291 || countryIndex == 1 || countryIndex == 150) // USA=291, Canada=1, Australia=150
						{
							String dxCQ = additional[i1][8];
							String dxITU = additional[i1][7];
							if ((dxCQ != null && dxCQ.length() == 0) || (dxITU != null && dxITU.length() == 0))
							{
								int district = LogTableModel.parseDistrict((String) data[i1][2]);
								// US districts 0 to 9 index the tables directly. Canadian and
								// Australian districts 1 to 8 are shifted by one, e.g. district 3
								// uses cqVE[2].
								if (countryIndex == 291 && district >= 0 && district < 10)
								{
									if (dxCQ.length() == 0)
										additional[i1][8] = cqUS[district];
									if (dxITU.length() == 0)
										additional[i1][7] = ituUS[district];
								}
								else if (countryIndex == 1 && district > 0 && district < 9)
								{
									if (dxCQ.length() == 0)
										additional[i1][8] = cqVE[district - 1];
									if (dxITU.length() == 0)
										additional[i1][7] = ituVE[district - 1];
								}
								else if (countryIndex == 150 && district > 0 && district < 9)
								{
									if (dxCQ.length() == 0)
										additional[i1][8] = cqVK[district - 1];
									if (dxITU.length() == 0)
										additional[i1][7] = ituVK[district - 1];
								}
							}
						}
						if (additional[i1][11].length() == 0 && countryIndex > 0) // If continent is missing, look it up
							additional[i1][11] = MainLogFrame.adif.getContinent(countryIndex);

						// Clear a value consisting only of blanks
						if (additional[i1][29].toString().length() > 0)
						{
							int i3 = additional[i1][29].toString().length();
							int j = 0;
							while (j < i3 && additional[i1][29].toString().charAt(j) == ' ')
							{
								j++;
							}
							if (j == i3)
								additional[i1][29] = ""; //$NON-NLS-1$
						}

						/////// Handle frequencies in kHz ///////////

						if (additional[i1][12].toString().length() >= 0) // Freq
						{
							boolean isKhz = false;
							double dfre = 0.0;
							try
							{
								dfre = (new Double((String) additional[i1][12])).doubleValue();

							}
							catch (NumberFormatException ne){}

							// Only values inside these band ranges are taken as kHz and divided by
							// 1000, e.g. 14025 becomes 14.025. Unparsable text leaves dfre at 0,
							// and values outside the ranges, such as 1800 or 50000, stay
							// unchanged.
							if (dfre >= 3500.0 && dfre <= 4000.0 ||
									dfre >= 7000.0 && dfre <= 7300.0 ||
									dfre >= 14000.0 && dfre <= 14350.0 ||
									dfre >= 21000.0 && dfre <= 21450.0 ||
									dfre >= 28000.0 && dfre <= 29700.0)
								isKhz = true;
							try
							{
								if (isKhz)
									additional[i1][12] = (new Double(dfre / 1000)).toString(); // frequency in kHz, convert to MHz)
							}
							catch (NumberFormatException ne)
							{
								additional[i1][12] = ""; //$NON-NLS-1$

							}
						}

						// When Frq is empty it is filled from Freq. With several dots only the
						// last is removed, e.g. "14.025.5" becomes "14.0255" and "14.025." becomes
						// "14.025". A non-numeric value makes new Float throw, which the outer
						// catch turns into an error dialog and a failed read.
						if (data[i1][3].toString().length() == 0 && additional[i1][12].toString().length() >= 0) // Freq
						{
							String kHzStr = (String) additional[i1][12];
							int dot3 = kHzStr.lastIndexOf('.');
							int dot4 = kHzStr.indexOf('.');
							if (dot4 != dot3) // Several decimal points
							{
								if (kHzStr.length() > dot3 + 1) //
									kHzStr = kHzStr.substring(0, dot3) + kHzStr.substring(dot3 + 1);
								else if (kHzStr.length() == dot3 + 1)
									kHzStr = kHzStr.substring(0, dot3);

								additional[i1][12] = kHzStr;
							}

							if (kHzStr.length() > 0)
								kHzStr = ADIF_ExportImport.normalizeFrequency(new Float(kHzStr));

							if (kHzStr.length() > 0)
								data[i1][3] = kHzStr;
						}


						////////////////////////// Handle QSL flags ////////////////////

						if (additional[i1][17].toString().length() > 0 &&
								additional[i1][17].startsWith("eQSL")) // eqsl sent and rec
						{
							// Look what was registered as sent date
							boolean sentTrue = false;
							boolean recTrue = false;
							String qsoDate = data[i1][0].toString();

							String dateStr = ADIF_ExportImport.convertDate(additional[i1][20]); //QSL (EQSL)_S_Dt
							if (dateStr.equals(qsoDate))
							{
								sentTrue = true;
								recTrue = true;
							}

							// If the QSL_R field is set, assume it was received, even if no date has been set.
							if (additional[i1][0].length() == 0 || additional[i1][0].equals("N")) //$NON-NLS-1$
							{
								if (additional[i1][1].equals("Y") || additional[i1][1].equals("true")) // If eqsl is Y or true //$NON-NLS-1$ //$NON-NLS-2$
									recTrue = true;
							}

							if (MainLogFrame.profile.isAssumeElectronicSentQsl())
								sentTrue = true;
							if (MainLogFrame.profile.isAssumeElectronicReceivedQsl())
								recTrue = true;

							if (sentTrue)
							{
								if (additional[i1][0].equals("Y") || additional[i1][0].equals("true")) // Sent Electronic Card? //$NON-NLS-1$ //$NON-NLS-2$
								{
									additional[i1][43] = "Y"; // Assume QSL Sent (with eQSL method) //$NON-NLS-1$
									additional[i1][0] = "N"; // No electronic queued, sent (in ADIF file) //$NON-NLS-1$
									additional[i1][45] = additional[i1][21]; // Set as QSL sent date
									additional[i1][21] = ""; // eQSL Sent //$NON-NLS-1$
								}
							}

							// Make sure the Received date field has been copied, and also the 'electronic' received flag
							if (recTrue)
							{
								// If the QSL Received column indicates an eQSL queued or received, copy date
								if (additional[i1][1].equals("Y") || additional[i1][1].equals("true")) // Electronic Received Card? //$NON-NLS-1$ //$NON-NLS-2$
								{
									additional[i1][44] = "Y"; // Assume QSL received (with eQSL method) //$NON-NLS-1$
									additional[i1][1] = "N"; // No electronic queued, received (in ADIF file) //$NON-NLS-1$
									additional[i1][46] = additional[i1][20]; // Set as QSL received date
									additional[i1][20] = ""; // eQSL Received //$NON-NLS-1$
								}
							}
							// The whole value is replaced by "E" when it has no "E".
							if (additional[i1][68].indexOf("E") < 0)
								additional[i1][68] = "E";
						}


						// Fill in QSO# manually, maybe not available in ADIF.
						if (additional[i1][40].length() == 0)
							additional[i1][40] = myFormatter.format(qsoNumber++);


						// Convert old Solve flag values.

						String readstr2 = additional[i1][37];
						// Includes headerless files (-1.0). The old Solve text becomes a bit
						// value: "Y" gives 4, "#0" gives 2, "#1" gives 3. For example "Y#1" gives
						// 7, and "#0#1" gives 3.
						if (headerVersion < 4.0 && readstr2.length() > 0)
						{
							int sol = 0;
							if (readstr2.indexOf('Y') >= 0)
								sol |= 4;
							if (readstr2.indexOf("#0") >= 0)
								sol |= 2;
							if (readstr2.indexOf("#1") >= 0)
								sol |= 3;
							additional[i1][37] = (new Integer(sol)).toString();
						}

						// Add the configuration to the configTable model in Profile?

						String conf2 = data[i1][6].toString();
						if (conf2.length() > 0)
						{
							boolean isExistingConfig = false;
							int n = Profile.configTableModel.getRowCount();
							for (i2a = 0; i2a < n; i2a++)
							{
								if (Profile.configTableModel.getValueAt(i2a, 0).equals(conf2))
									isExistingConfig = true;
							}

							if (!isExistingConfig)
							{
								// At most 24 configurations are kept. Each new one is saved at
								// once, and the full-table warning is shown once per read.
								if (Profile.configTableModel.getRowCount() < 24)
								{
									int i5 = Profile.configTableModel.addRow();
									Profile.configTableModel.setValueAt(conf2, i5, 0);
									Profile.configTableModel.saveFile();
								}
								else if (!hasNoOpWarned)
								{
									JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, Messages.getString("DbLogTableModel.68"), Messages.getString("DbLogTableModel.69"), JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
									hasNoOpWarned = true;
								}
							}
						}
					}
				}
				// The null branch sets i1 to maxRows and the loop then increments it, so i1 ends
				// past maxRows at end of file. This dialog therefore appears only when the table
				// filled before the file ended.
				if (i1 == maxRows)
				{
					JOptionPane.showMessageDialog(null, Messages.getString("DbLogTableModel.72") + i1 +  //$NON-NLS-1$
							Messages.getString("DbLogTableModel.73") +  //$NON-NLS-1$
							Messages.getString("DbLogTableModel.74"), Messages.getString("DbLogTableModel.75"), JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
				}

				bis.close();
				fis.close();
				fireTableDataChanged();

				qsoNumber = activeRows + 1;

				updateUserDefined();
				isSuccessfulReading = true;
				return true;
			}
			catch (FileNotFoundException e)
			{
				// Special case. Check if the previous log was successfully read. If not and this file
				// is not found, then don't overwrite old log.
				isSuccessfulReading = false;
			}
			catch (IOException e)
			{
				JOptionPane.showMessageDialog(null, Messages.getString("DbLogTableModel.76") + e.getMessage(), Messages.getString("DbLogTableModel.77"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$ //$NON-NLS-2$
				isSuccessfulReading = false;
			}
			catch (Exception e2)
			{
				JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, Messages.getString("DbLogTableModel.78") + e2.getMessage() + Messages.getString("DbLogTableModel.79"), //$NON-NLS-1$ //$NON-NLS-2$
						Messages.getString("DbLogTableModel.80"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
				isSuccessfulReading = false;
			}
			finally
			{
				if (fis != null)
				{
					try
					{
						fis.close();
					}
					catch (IOException e3)
					{
					}
				}
			}
		}
		// Reached after any caught exception. A missing file shows no dialog.
		isSuccessfulReading = false;
		return false;
	}

	/**
	 * Method for saving one log entry
	 * @param dout Stream used for writing
	 * @param row Row of data (entry) to save
	 */
	@Override
	void saveEntry(DataOutput dout, int row) throws IOException
	{
		// Must match the field count read in readFile. Only column 1 is time-converted on write,
		// while the read converts columns 1 and 9.
		int maxcol = columnNames.length - 10;
		int column = 0;
		while (column < maxcol)
		{
			if (column == 1)
				dout.writeBytes(convertTime((String) data[row][column]));
			else
				dout.writeBytes((String) data[row][column]);
			if (column < maxcol - 1)
				dout.writeBytes(";"); //$NON-NLS-1$

			column++;
		}
		column = 0;
		// Each of the 102 additional fields is preceded by ';', and a null field is written as
		// empty, so every row has the same field count.
		while (column < 102)
		{
			dout.writeByte(';');
			String output = additional[row][column];
			if (output != null)
			{
				if (output.length() > 0)
					dout.writeBytes(output);
			}

			column++;
		}
		dout.writeBytes("\r\n"); //$NON-NLS-1$
	}

	/**
	 * Save log to file
	 * @param filename Name of file to save
	 * @param isAutoSave True if called from the scheduled auto save thread
	 */
	@Override
	public boolean saveFile(String filename, boolean isAutoSave)
	{
		System.out.println(Messages.getString("DbLogTableModel.83") + filename); //$NON-NLS-1$
		int rows = getRowCount();
		OutputStream fis = null;
		try
		{
			fis = new FileOutputStream(filename);
			BufferedOutputStream bis = new BufferedOutputStream(fis, 2048);
			DataOutput dout = new DataOutputStream(bis);

			// The file is always written with this header, so a saved file reads back as
			// headerVersion 4.0 and the Solve conversion is not applied a second time.
			header = "Date;Time;Station;Frq;Mode;Pwr;Conf;Sent;Rcvd;End;Name;QTH;Remarks;S;R;DXCC;STX;SRX;Mult;Pts;ITU;CQ;ContID;Pfx;Cont;Freq;RXpwr;State;Prov;County;QSL Via;Age;Grid;QslRdt;QslSdt;Sect;Iota;Prop;Qslmsg;Satmod;Satnm;Tenten;Addr;Notes;Submode;DOK;OBL;JCC;JCG;BandRX;QRP;SWL;Cmpl;QSO#;Lat;Lon;eqslS;eqslR;eqslS_Dt;eqslR_Dt;lotwS;lotwR;lotwS_Dt;lotwR_Dt;Rig;Az;El;Eq;FI;MB;MSSH;Bursts;Pings;Op;Stn;Ownr;Sig;SigInf;Key;Config;Email;S_via;R_via;Q;ud1;ud2;Sp4;Sp3;Sp2;Sp1"; //$NON-NLS-1$
			dout.writeBytes(header + "\r\n"); //$NON-NLS-1$

			int r;
			boolean isAllSaved = true;
			// When saving from the view, rows are written in the sorter's display order.
			if (MainLogFrame.mainLogFrame.isSaveFromView)
			{
				for (r = 0; r < rows; r++)
				{
					int viewRow = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToModel(r);
					saveEntry(dout, viewRow);
				}
			}
			else
			{
				for (r = 0; r < rows; r++)
				{
					saveEntry(dout, r);
				}
			}
			String vidare = null;

			bis.flush();
			bis.close();
			fis.close();
			// A manual save clears isDirty and truncates BACKUP.txt to empty; an auto save does
			// neither.
			if (!isAutoSave)
			{
				isDirty = false;
				fis = new FileOutputStream(JLog.savePath + "BACKUP.txt", false); //$NON-NLS-1$
				fis.close();
			}

			// Always true when reached; any exception returns false after the dialog.
			return isAllSaved;

		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, e.getMessage(), Messages.getString("DbLogTableModel.86"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
		}
		finally
		{
			if (fis != null)
			{
				try
				{
					fis.close();
				}
				catch (IOException e3)
				{
				}
			}
		}
		return false;
	}
}
