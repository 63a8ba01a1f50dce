/*
 * Maps the names chosen for flexible log columns to numeric indexes, using three parallel tables
 * in which position j of candidateUserFieldNames pairs with position j of candidateAdditionalIndex
 * and of defaults. reInit fills flexColNames from the profile and sets each slot's index in
 * flexColAdditionalIndex, blanking names not in the table. setFlexColName and insertFlexColumn
 * then edit those same static slots, which every instance and caller shares. A separate eight-slot
 * array holds user field names, and its getter and setter ignore out-of-range positions.
 */
package org.galvono.jlog;

import java.util.Arrays;

public class UserDefined {
	/**
	 * Lookup is by exact, case-sensitive match, and the matching position picks the index: "Grid"
	 * sits at position 12, so it gets candidateAdditionalIndex[12], which is 19.
	 */
	public static final String[] candidateUserFieldNames = { "QSO#", "S", "R", "eS", "eR", "loS", "loR", "Q", "Via", "S_Via", "R_Via", "Country",
			"Grid", "IOTA#", "Cont", "ITU", "CQ", "State", "Cnty", "Contest Id", "Pfx", "Freq", "Prop Md", "SAT Mode", "SAT Name",
			"S Seq", "R Seq", "Mult", "Pts", "10-10", "Check", "Class", "Cr.Sub.", "Cr.Gr.", "Prec.", "UD1", "UD2", "UD3", "UD4",
			"UD5", "UD6", "UD7", "UD8", "qL", "hL", "cL", "Cpl", "StxStr", "SrxStr", "IOTA_ID", "Dist" };
	public static final Boolean[] defaults = { true, false, false, true, true, true, true, false, false, false, false, false, true, false, false,
			false, true, true, true, false, false, true, false, false, false, false, false, false, false, false, false, false, false,
			false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false };
	public final static int[] candidateAdditionalIndex = { 40, 0, 1, 43, 44, 47, 48, 70, 17, 68, 69, 149, 19, 23, 11, 7, 8, 14, 16, 9, 10, 12,
			24, 26, 27, 3, 4, 5, 6, 28, 80, 81, 82, 83, 87, 71, 72, 89, 90, 91, 92, 93, 94, 104, 108, 106, 39, 75, 74, 85, 84 };
	/**
	 * Paired by position with flexColAdditionalIndex; an empty name marks an unused slot.
	 */
	static String[] flexColNames = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"" };
	static int[] flexColAdditionalIndex = new int[25];
	private static String[] userFieldNames = { "", "", "", "", "", "", "", "" };

	/**
	 * When MainLogFrame.profile is still null, loading is skipped and the slots keep their current
	 * contents.
	 */
	UserDefined() {
		if (Core.trace > 1) {
			System.out.println("UserDefined: 'profile' init'd=" + (MainLogFrame.profile != null));
		}
		if (MainLogFrame.profile != null) {
			reInit();
		}

	}

	static void reInit() {
		if (Core.trace > 1)
			System.out.println("UD: reInit()");
		for (int i = 0; i < flexColNames.length; i++) {
			String flexName = null;
			// A failure reading the profile is swallowed, and the slot then keeps its current
			// name, as it does for a null or empty result.
			try {
				flexName = Profile.getFlexColumn(i);
			} catch (Exception e) {}
			if (flexName != null && flexName.length() > 0)
				flexColNames[i] = flexName;
			if (flexColNames[i] != null) {
				int j = 0;
				boolean isFound = false;
				for (; j < candidateUserFieldNames.length; j++) {
					if (flexColNames[i].equals(candidateUserFieldNames[j])) {
						isFound = true;
						break;
					}
				}
				// A name not in the candidate table is blanked. An empty name never matches, so it
				// stays empty and its old index is left in place.
				if (isFound) {
					flexColAdditionalIndex[i] = candidateAdditionalIndex[j];
				} else {
					flexColNames[i] = "";
				}
			}
		}
	}

	/**
	 * Indexes at or past the end give an empty name.
	 */
	public String getFlexColName(int flexIx) {
		if (flexIx < flexColNames.length) return flexColNames[flexIx];
		else return "";
	}

	/**
	 * Returns -1 outside the slot range. A blank slot returns whatever index it last held, which
	 * is 0 if it was never set.
	 */
	public static int getAdditionalIndex(int flexIx) {
		if (flexIx >= 0 && flexIx < flexColAdditionalIndex.length)
			return flexColAdditionalIndex[flexIx];
		else
			return -1;
	}

	/**
	 * Unlike reInit, an unknown, null or empty name is stored as given and the slot's previous
	 * index is kept; only a known name updates the index.
	 */
	public static void setFlexColName(int flexIx, String fieldName) {
		if (flexIx < 0 || flexIx >= flexColNames.length)
			return;
		flexColNames[flexIx] = fieldName;
		if (flexColNames[flexIx] != null && flexColNames[flexIx].length() > 0) {
			int j = 0;
			boolean isFound = false;
			for (; j < candidateUserFieldNames.length; j++) {
				if (flexColNames[flexIx].equals(candidateUserFieldNames[j])) {
					isFound = true;
					break;
				}
			}
			if (isFound)
				flexColAdditionalIndex[flexIx] = candidateAdditionalIndex[j];
		}
	}

	/**
	 * Returns the index of the first slot whose name matches exactly, or -1 when none does.
	 */
	static int getFlexColNameAddIndex(String fieldName) {
		for (int i = 0; i < flexColNames.length; i++) {
			if (flexColNames[i].equals(fieldName)) return getAdditionalIndex(i);
		}
		return -1;
	}

	/**
	 * Shifts slots ix through the next-to-last up by one and drops the last slot. Slot ix keeps
	 * its old contents, so with ix = 2, slots 2 and 3 then hold the same entry.
	 */
	static void insertFlexColumn(int ix) {
		for (int i = (flexColNames.length - 1); i > ix; i--) {
			flexColNames[i] = flexColNames[i - 1];
			flexColAdditionalIndex[i] = flexColAdditionalIndex[i - 1];
		}
	}

	public static String getUserFieldName(int param) {
		if (param < 0 || param >= userFieldNames.length)
			return "";
		else
			return userFieldNames[param];
	}

	/**
	 * Positions out of range are ignored without notice.
	 */
	public static void setUserFieldName(int param, String name) {
		if (Core.trace > 3)
			System.out.println("UserDefined: setUserFieldName(" + param + ")=" + name);
		if (param >= 0 && param < userFieldNames.length)
			userFieldNames[param] = name;
	}

	public static int getUserFieldCount() {
		return userFieldNames.length;
	}

	static void debug() {
		System.out.println("UD " + flexColNames.length + " flexColNames=" + Arrays.toString(flexColNames));
	}

}
