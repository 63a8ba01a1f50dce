/*
 * Holds the loaded DXCC reference catalog in one static volatile field and answers every lookup by
 * delegating straight to it. Until useCatalog installs a catalog, lookups go to an empty one.
 * Loading the default file and lookup-based resolution are handed to AdifReferenceAdapter.
 * isFileRead only turns true here, after a catalog is installed.
 */
package org.galvono.adif;

import java.util.Objects;

import org.galvono.reference.DxccCatalog;

/**
 * Wrapper for the loaded DXCC reference catalog.
 */
public class ADIF {

	/** Set when a reference file has been loaded successfully. */
	public static volatile boolean isFileRead = false;

	/** Accepted maximum rows */
	public static final int maxRows = 530;

	/** The maximum number of DXCC entities defined in ARRL's list */
	public static final int maxARRL_Defined = 525;

	/**
	 * Starts as an empty catalog so lookups can run before any file is read. It is volatile so a
	 * catalog installed on one thread is seen by readers on other threads.
	 */
	private static volatile DxccCatalog catalog = DxccCatalog.empty();

	/** The current reference catalog. */
	public static DxccCatalog catalog() {
		return catalog;
	}

	/** Installs a catalog built elsewhere. */
	public static void useCatalog(DxccCatalog loaded) {
		// requireNonNull throws NullPointerException on null before anything is written, so the
		// old catalog and flag stay unchanged. The catalog is written before the flag, so a thread
		// that sees isFileRead true also sees the new catalog.
		catalog = Objects.requireNonNull(loaded);
		isFileRead = true;
	}

	/** Reads the default reference file. */
	public static boolean readADIF_File() {
		return AdifReferenceAdapter.loadDefault();
	}

	public static int getIndex(String id) {
		return catalog.index(id);
	}

	public static int getIndexWithLookup(String id, boolean useLookupMethod, String call, String startDate) {
		return AdifReferenceAdapter.resolve(id, useLookupMethod, call, startDate);
	}

	public static String[] countries() {
		return catalog.countries();
	}

	public static String getCountry(int i) {
		return catalog.country(i);
	}

	public static String getSortedCountry(int i) {
		return catalog.sortedCountry(i);
	}

	public static String getContinent(int i) {
		return catalog.continent(i);
	}

	public static String getItuZone(int i) {
		return catalog.itu(i);
	}

	public static String getCqZone(int i) {
		return catalog.cq(i);
	}

	public static String getPrefix(int i) {
		return catalog.prefix(i);
	}

	public static boolean getDeleted(int i) {
		return catalog.deleted(i);
	}

	/**
	 * Returns the fixed limit of 530, not the number of rows the catalog holds; getCount gives
	 * that.
	 */
	public static int getMaxCountryCount() {
		return maxRows;
	}

	public static int getCount() {
		return catalog.size();
	}

	public static int getSortedIndex(String s) {
		return catalog.sortedIndex(s);
	}

}
