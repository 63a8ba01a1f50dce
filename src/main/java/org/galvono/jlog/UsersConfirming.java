/*
 * Keeps two in-memory call tables for the tracker. hash holds the uppercased lines of the
 * downloaded eQSL member list, and hash2 maps each LoTW call to the date in its second column when
 * that date falls after the profile's chosen limit. The constructor loads a table only when
 * tracking is on and that service's user name and password are set; if the first read fails, it
 * downloads the file into the save folder and reads again. The static isLoaded flags make each
 * table load once per run. checkIfUserListsAreUpdated compares each file's modification date with
 * the profile's refresh interval, downloads stale lists and reports the result in a dialog.
 */
package org.galvono.jlog;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.JOptionPane;

public class UsersConfirming {
	/**
	 * Shared by all instances; once a flag is set, the matching read method returns true at once
	 * without reading the file again.
	 */
	public static boolean isLoaded1 = false;
	public static boolean isLoaded2 = false;
	/**
	 * Caps the number of lines read from either file.
	 */
	static int maxRows = 300000;
	/**
	 * Only the keys matter in hash, where every value is EMPTY. Both tables start large to limit
	 * rehashing while the lists load.
	 */
	public static Hashtable<String, String> hash = new Hashtable<String, String>(250000, .95f);
	public static Hashtable<String, String> hash2 = new Hashtable<String, String>(250000, .95f);
	// read from the save folder as it is when used, the one the refresh writes to
	private static String eqslPath() { return JLog.savePath + "AGMemberList.txt"; }
	private static String lotwPath() { return JLog.savePath + "lotw-user-activity.csv"; }
	private static String EMPTY = "";

	public UsersConfirming() {
		// A failed read triggers one download and a second read whose result is not checked.
		if (Profile.isTracker && isEqslActive() && !isLoaded1) {
			if (!readFile()) { // if not exist get from www
				eqslRefreshActiveUsers();
				readFile();
			}
		}
		if (Profile.isTracker && isLotwActive() && !isLoaded2) {
			if (!readFile2()) { // if not exist get from www
				lotwRefreshActiveUsers();
				readFile2();
			}
		}
	}

	/**
	 * For the tracker: a loader that builds the user lists on the thread that calls it and hands
	 * a failure to onError instead of throwing; it then gives null.
	 */
	public static Supplier<UsersConfirming> captureTrackerLoader(Consumer<String> onError) {
		return () -> {
			try {
				return new UsersConfirming();
			} catch (RuntimeException ex) {
				onError.accept("User lists: " + ex.getLocalizedMessage());
				return null;
			}
		};
	}

	boolean isEqslActive() {
		if (Profile.get_eQSL_User().length() > 0 && Profile.get_eQSL_Password().length() > 0) return true;
		return false;
	}

	boolean isLotwActive() {
		if (Profile.getLoTW_User().length() > 0 && Profile.getLoTW_Password().length() > 0) return true;
		return false;
	}

	/**
	 * Returns true without reading once isLoaded1 is set; otherwise the first line of the file is
	 * discarded before any keys are taken.
	 */
	public synchronized boolean readFile() {
		InputStream ins = null;
		try {
			if (isLoaded1) return true;
			ins = new FileInputStream(eqslPath());
			BufferedInputStream bin = new BufferedInputStream(ins);
			DataInput dataIn = new DataInputStream(bin);
			// Set as soon as the file has opened, so a later failure while reading still leaves
			// the flag set; if the file can't be opened, the flag stays false.
			isLoaded1 = true; // whether success or failed, don't try again
			String line = dataIn.readLine();
			// Each line is stored uppercased, so only uppercase keys will match.
			line = dataIn.readLine().toUpperCase();
			for (int i = 0; i < maxRows && line != null; i++) {
				hash.put(line.toUpperCase(), EMPTY);
				line = dataIn.readLine();
			} // for
			bin.close();
		    ins.close();
		    return true;
		} catch (Exception ex) {
			System.err.println("UC: "+ex.getMessage());
			return false;
		} finally {
			if (ins != null) try { ins.close(); } catch (IOException e) { }
		}
	}

	/**
	 * Unlike readFile, isLoaded2 is set only after the whole file has been read, so a failed load
	 * can be tried again.
	 */
	public synchronized boolean readFile2() {
		int i = -1;
		InputStream ins = null;
		try {
			if (isLoaded2) return true;
			ins = new FileInputStream(lotwPath());
			BufferedInputStream bin = new BufferedInputStream(ins);
			DataInput dataIn = new DataInputStream(bin);
			DateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
			// If the profile's limit matches none of the phrases in convertDateLimit, the empty
			// string fails to parse and the method returns false without loading.
			Date lotwDateLimit = dateFormater.parse(convertDateLimit(Profile.getLotwDateLimit()));
			String line = dataIn.readLine();
			// Reading stops at end of file, after maxRows lines, or at a line of one character or
			// less.
			for (i = 0; i < maxRows && line != null && line.length() > 1; i++) {
				int ix = line.indexOf(',');
				// Each line is read as call,date,...: the call is everything before the first
				// comma and the date everything between the first and second commas. A line
				// without two commas throws, which ends the load with false and leaves the entries
				// already added in place.
				String call = line.substring(0, ix);
				String date = line.substring(ix + 1, line.indexOf(',', ix + 1));
				Date dt = dateFormater.parse(date);
				// Only dates strictly after the limit are kept, and the call is stored as written,
				// not uppercased.
				if (dt.after(lotwDateLimit)) hash2.put(call, date);
				line = dataIn.readLine();
			} // for
			bin.close();
		    ins.close();
			isLoaded2 = true;
			return true;
		} catch (Exception ex) {
			System.err.println("UC: "+ex.getMessage());
			return false;
		} finally {
			if (ins != null) try { ins.close(); } catch (IOException e) { }
		}
	}

	/**
	 * Turns a phrase from the profile into a cut-off date counted back from today and formatted
	 * yyyy-MM-dd; "last 6 months" gives the date six months before today. Phrases are matched with
	 * contains and the first match wins; an unmatched phrase returns an empty string.
	 */
	static String convertDateLimit(String selectedDateLimit) {
		String date = "";
		DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd"); // backwards starting with today
		LocalDate now = LocalDate.now();
		if (selectedDateLimit.contains("last 2 years"))
			date = now.minusYears(2).format(fmt);
		else if (selectedDateLimit.contains("last 18 months"))
			date = now.minusMonths(18).format(fmt);
		else if (selectedDateLimit.contains("last year"))
			date = now.minusYears(1).format(fmt);
		else if (selectedDateLimit.contains("last 6 months"))
			date = now.minusMonths(6).format(fmt);
		else if (selectedDateLimit.contains("three months"))
			date = now.minusMonths(3).format(fmt);
		else if (selectedDateLimit.contains("two months"))
			date = now.minusMonths(2).format(fmt);
		else if (selectedDateLimit.contains("last month")) date = now.minusMonths(1).format(fmt);
		return date;
	}

	/**
	 * Approximates a period in days using 365-day years and 30-day months: 1 year, 2 months and 3
	 * days gives 365 + 60 + 3 = 428.
	 */
	static long getDayDiff(Period period) {
		long years = period.getYears();
		long months = period.getMonths();
		long days = period.getDays();
		return years * 365 + months * 30 + days;
	}

	/**
	 * Returns the approximate number of days from date to today, which is negative for a future
	 * date, or -1 when date is not in yyyy-MM-dd form.
	 */
	public static long countDaysSince(String date) {
		try {
			LocalDate then = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
			return getDayDiff(java.time.Period.between(then, LocalDate.now()));
		} catch (Exception e) {
			System.err.println("UC cDS: "+e.getMessage());
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Takes the list file's modification time as a date in the system time zone. It returns null
	 * when the file can't be read, and checkIfUserListsAreUpdated treats that as stale.
	 */
	static LocalDate getLastEqslUpdate() {
		try {
			BasicFileAttributes attr = Files.readAttributes(Paths.get(eqslPath()), BasicFileAttributes.class);
			FileTime dt = attr.lastModifiedTime();
			return dt.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
		} catch (IOException e) {
			System.err.println("UC gLEU: "+e.getMessage());
			return null;
		}
	}

	static LocalDate getLastLotwUpdate() {
		try {
			BasicFileAttributes attr = Files.readAttributes(Paths.get(lotwPath()), BasicFileAttributes.class);
			FileTime dt = attr.lastModifiedTime();
			return dt.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
		} catch (IOException e) {
			System.err.println("UC gLLU: "+e.getMessage());
			return null;
		}

	}

	/**
	 * Downloads the list over the existing file at the same path readFile uses. A network or write
	 * failure shows a warning dialog and returns false, and the table already in memory is not
	 * touched.
	 */
	public static boolean eqslRefreshActiveUsers() {
		try {
			System.out.println("refreshing 1");
			URL website = URI.create("http://www.eqsl.cc/qslcard/DownloadedFiles/AGMemberList.txt").toURL();
			try (InputStream in = website.openStream()) {
				Files.copy(in, Paths.get(JLog.savePath + "AGMemberList.txt"), StandardCopyOption.REPLACE_EXISTING);
			}
			return true;
		} catch (MalformedURLException ex) {
			System.err.println(ex.getMessage());
			return false;
		} catch (IOException ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(null, "Could not load the eQSL Users list. Error: "+ex.getMessage(),
					"jLog Warning", JOptionPane.WARNING_MESSAGE);
			return false;
		}

	}

	/**
	 * Works like eqslRefreshActiveUsers for the LoTW activity file, but does not print the stack
	 * trace.
	 */
	public static boolean lotwRefreshActiveUsers() {
		try {
			System.out.println("refreshing 2");
			URL website = URI.create("https://lotw.arrl.org/lotw-user-activity.csv").toURL();
			try (InputStream in = website.openStream()) {
				Files.copy(in, Paths.get(JLog.savePath + "lotw-user-activity.csv"), StandardCopyOption.REPLACE_EXISTING);
			}
			return true;
		} catch (MalformedURLException ex) {
			System.err.println(ex.getMessage());
			return false;
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(null, "Could not load the LoTW Users list. Error: "+ex.getMessage(),
					"jLog Warning", JOptionPane.WARNING_MESSAGE);
			return false;
		}
	}

	/**
	 * With an interval of 7, a file last changed eight days ago is refreshed, while one changed
	 * exactly seven days ago is not, because isBefore is strict. Only the files are replaced here;
	 * tables already loaded keep their entries, since the isLoaded flags stay set.
	 */
	static void checkIfUserListsAreUpdated() {
		LocalDate oldestDateAcceptable = LocalDate.now().minusDays(Integer.valueOf(Profile.eqslRefreshUsersFreq).intValue());
		LocalDate fileDate = getLastEqslUpdate();
		if (fileDate == null || fileDate.isBefore(oldestDateAcceptable)) {
			boolean isSuccess = eqslRefreshActiveUsers();
			String res = "updated";
			int msgType = JOptionPane.INFORMATION_MESSAGE;
			if (!isSuccess) {
				res = "FAILED to update";
				msgType = JOptionPane.ERROR_MESSAGE;
			}
			// The dialog appears whether or not the download worked, so each stale list produces
			// one message.
			JOptionPane.showMessageDialog(null, "eQSL 'Authenticity Guarantied (AG) Users' list " + res, "jLog", msgType);
		}
		oldestDateAcceptable = LocalDate.now().minusDays(Integer.valueOf(Profile.lotwRefreshUsersFreq).intValue());
		fileDate = getLastLotwUpdate();
		if (fileDate == null || fileDate.isBefore(oldestDateAcceptable)) {
			boolean isSuccess = lotwRefreshActiveUsers();
			String res = "updated";
			int msgType = JOptionPane.INFORMATION_MESSAGE;
			if (!isSuccess) {
				res = "FAILED to update";
				msgType = JOptionPane.ERROR_MESSAGE;
			}
			JOptionPane.showMessageDialog(null, "LoTW 'Active Users' list " + res, "jLog", msgType);
		}
	}

}
