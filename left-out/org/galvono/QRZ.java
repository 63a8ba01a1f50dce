/*
 * Logs in to a remote XML callsign lookup service and parses its line-based replies into static
 * fields. The constructor asks for a session key only when none is held yet; because key is
 * static, later instances reuse it. lookup clears every result field, queries one callsign with
 * that key and copies the tags it recognises into the fields the getters return. A reply
 * containing an error clears the key, so the next instance logs in again.
 */
package org.galvono;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;

import javax.swing.JOptionPane;

public class QRZ {
	/**
	 * Results and the session key are static, so every instance sees the values from the most
	 * recent lookup.
	 */
	static final String empty = "";
	static String callsign = empty;
	static String fname = empty;
	static String sname = empty;
	static String name = empty;
	static String addr1 = empty;
	static String addr2 = empty;
	static String country = empty;
	static String state = empty;
	static String county = empty;
	static String previously = empty;
	static String coordinates1Lat = empty;
	static String coordinates1Lon = empty;
	static String coordinates2Lat = empty;
	static String coordinates2Lon = empty;
	static String grid = empty;
	static String email = empty;
	static String web = empty;
	static String updated = empty;
	static String zip = empty;
	static String cq = empty;
	static String itu = empty;
	static String eqsl = empty;
	static String lotw = empty;
	static String key = empty;

	String qrzUser = empty;
	String qrzPassword = empty;
	BufferedInputStream bis = null;
	BufferedReader dinp = null;

	public QRZ(String user, String password) {
		qrzUser = user;
		qrzPassword = password;
		// Skips the login request when an earlier instance already stored a key.
		if (key.length() == 0)	{
			try {
				URL url = new URL("https://xml.qrz.com/xml?username="
						+ URLEncoder.encode(qrzUser) + ";password="
						+ URLEncoder.encode(qrzPassword) + ";agent=jLog_V6.12");
				URLConnection urlConn = url.openConnection();
				urlConn.setDoInput(true);
				urlConn.setDoOutput(false);
				urlConn.setUseCaches(true);
				// A read that waits longer than 10 seconds throws and ends in the generic catch
				// below.
				urlConn.setReadTimeout(10000);
				bis = new BufferedInputStream(urlConn.getInputStream(), 2048);
				InputStreamReader isr = new InputStreamReader(
						bis, "UTF-8");
				dinp = new BufferedReader(isr, 2048);
				String buf = empty;
				String errorString = empty;
				while (buf != null) {
					buf = readLine(dinp);
					if (buf == null) 
						break;
					// A tag is recognised only at the very start of a line; stripping it leaves
					// the error text or the key.
					if (buf.startsWith("<Error>")) {
						errorString = buf.trim().replaceAll("<Error>", empty)
								.replaceAll("</Error>", empty);
					} else if (buf.startsWith("<Key>")) {
						key = buf.trim().replaceAll("<Key>", empty)
								.replaceAll("</Key>", empty);
					}
				}
				// Only an error reported in the reply shows a dialog; network failures are handled
				// by the catches below.
				if (errorString.length() > 0)
				{
					 JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "QRZ response: "+errorString, "QRZ Login Error", 
							 JOptionPane.ERROR_MESSAGE);
				}
			} catch (UnknownHostException ex) {
				// A failed host lookup gets its own message; the stream is closed quietly and
				// close errors are ignored.
				try {
					if (bis != null)
						bis.close();
				} catch (IOException ioex) {
				}
				JOptionPane.showMessageDialog(MainLogFrame.mainLogFrame, "No host: xml.qrz.com", 
						Messages.getString("MainLogFrame.38"), 
						JOptionPane.ERROR_MESSAGE);
			} catch (Exception ex) {
				System.out.println("QRZ Login failure");
				try {
					if (bis != null)
						bis.close();
				} catch (IOException ioex) {
				}
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Returns the next non-empty line, or null at the end of the stream. Lines come back
	 * untrimmed, so a tag indented with spaces does not match the callers' startsWith checks.
	 */
	String readLine(BufferedReader dinp) throws Exception {
		String buf = empty;
		while (buf != null) {
			buf = dinp.readLine();
			if (buf == null)
				break;
			int i = 0;
			while (i < buf.length() && buf.charAt(i) == ' ') {
				i++;
			}
			if (buf.length() > 0)
				return buf;
		}
		return null;
	}

	boolean lookup(String call) {
		callsign = empty;
		fname = empty;
		sname = empty;
		name = empty;
		addr1 = empty;
		addr2 = empty;
		country = empty;
		state = empty;
		county = empty;
		previously = empty;
		coordinates1Lat = empty;
		coordinates1Lon = empty;
		coordinates2Lat = empty;
		coordinates2Lon = empty;
		grid = empty;
		email = empty;
		web = empty;
		updated = empty;
		zip = empty;
		cq = empty;
		itu = empty;
		eqsl = empty;
		lotw = empty;

		BufferedInputStream bis = null;
		BufferedReader dinp = null;

		// Drops a trailing /QRP in any letter case, so ABC/qrp becomes ABC, before
		// LogTableModel.actualCallsign is applied.
		if (call.toUpperCase().endsWith("/QRP"))
			call = call.substring(0, call.length() - 4);
		call = LogTableModel.actualCallsign(call);
		try {
			URL url = new URL("https://xml.qrz.com/xml/1.33?s=" + key
					+ ";callsign=" + URLEncoder.encode(call));
			URLConnection urlConn = url.openConnection();
			urlConn.setDoInput(true);
			urlConn.setDoOutput(false);
			urlConn.setUseCaches(true);
			bis = new BufferedInputStream(urlConn.getInputStream(), 2048);
			InputStreamReader isr = new InputStreamReader(
					bis, "UTF-8");
			dinp = new BufferedReader(isr, 2048);
			String buf = empty;
			String error = empty;
			while (buf != null) {
				buf = readLine(dinp);
				if (buf == null)
					break;
				// Each substring starts at the opening tag's length, such as 7 for <fname>, and
				// ends at the closing tag on the same line; the eqsl and lotw flags map 0 to No
				// and 1 to Yes.
				if (buf.startsWith("<Error>")) {
					error = buf.substring(7, buf.indexOf("</Error>"));
				} else if (buf.startsWith("<call>"))
					callsign = buf.substring(6, buf.indexOf("</call>"));
				else if (buf.startsWith("<fname>"))
					fname = buf.substring(7, buf.indexOf("</fname>"));
				else if (buf.startsWith("<name>"))
					sname = buf.substring(6, buf.indexOf("</name>"));
				else if (buf.startsWith("<addr1>"))
					addr1 = buf.substring(7, buf.indexOf("</addr1>"));
				else if (buf.startsWith("<addr2>"))
					addr2 = buf.substring(7, buf.indexOf("</addr2>"));
				else if (buf.startsWith("<state>"))
					state = buf.substring(7, buf.indexOf("</state>"));
				else if (buf.startsWith("<zip>"))
					zip = buf.substring(5, buf.indexOf("</zip>"));
				else if (buf.startsWith("<country>"))
					country = buf.substring(9, buf.indexOf("</country>"));
				else if (buf.startsWith("<lat>"))
					coordinates2Lat = buf
							.substring(5, buf.indexOf("</lat>"));
				else if (buf.startsWith("<lon>"))
					coordinates2Lon = buf
							.substring(5, buf.indexOf("</lon>"));
				else if (buf.startsWith("<grid>"))
					grid = buf.substring(6, buf.indexOf("</grid>"));
				else if (buf.startsWith("<county>"))
					county = buf.substring(8, buf.indexOf("</county>"));
				else if (buf.startsWith("<p_call>"))
					previously = buf.substring(8,
							buf.indexOf("</p_call>"));
				else if (buf.startsWith("<email>"))
					email = buf.substring(7, buf.indexOf("</email>"));
				else if (buf.startsWith("<url>"))
					web = buf.substring(5, buf.indexOf("</url>"));
				else if (buf.startsWith("<moddate>"))
					updated = buf.substring(9, buf.indexOf("</moddate>"));
				else if (buf.startsWith("<cqzone>"))
					cq = buf.substring(8, buf.indexOf("</cqzone>"));
				else if (buf.startsWith("<ituzone>"))
					itu = buf.substring(9, buf.indexOf("</ituzone>"));
				else if (buf.startsWith("<eqsl>"))
					eqsl = buf.substring(6, buf.indexOf("</eqsl>")).replace(
							"0", "No").replace("1", "Yes");
				else if (buf.startsWith("<lotw>"))
					lotw = buf.substring(6, buf.indexOf("</lotw>")).replace(
							"0", "No").replace("1", "Yes");
			}
			// If both parts are empty, the name is a single space.
			name = fname + " " + sname;
			// State and zip are appended only when addr2 and state are both present, as in
			// "Springfield, IL 62701"; trim removes the trailing space when zip is empty.
			if (addr2.length() > 0 && state.length() > 0) 
				addr2 = addr2 + ", " + state + " " + zip;
			addr2 = addr2.trim();
			if (bis != null)
				bis.close();
			// If the reply carried an error the lookup counts as failed, and clearing the key
			// forces a new login the next time a QRZ is constructed.
			if (error.length() == 0)
				return true;
			else {
				key = empty;
				return false;
			}
		} catch (UnknownHostException ex) {
			try {
				if (bis != null)
					bis.close();
			} catch (IOException ioex) {
			}
			System.out.println("QRZ: No Host: " + ex.getLocalizedMessage());
		} catch (Exception ex) {
			try {
				if (bis != null)
					bis.close();
			} catch (IOException ioex) {
			}
			ex.printStackTrace();
		}
		// Reached only after an exception; the fields keep whatever was parsed before it.
		return false;
	}

	String getName() {
		return name;
	}

	String getQTH() {
		return addr2;
	}

	/**
	 * Four newline-separated lines: the name, addr1, addr2 (with state and zip when added) and the
	 * country.
	 */
	String getAddress() {
		return name + "\n" + addr1 + "\n" + addr2 + "\n" + country;
	}

	String getLatitude() {
		return coordinates2Lat;
	}

	String getLongitude() {
		return coordinates2Lon;
	}

	String getGrid() {
		return grid;
	}

	String getPreviously() {
		return previously;
	}

	String getState() {
		return state;
	}

	String getCounty() {
		return county;
	}
}
