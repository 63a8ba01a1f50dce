/*
 * Adapts the shared CallsignClient to the HAMQTH provider behind a look-up-then-read interface.
 * lookup stores the record returned by find in last, and every getter reads from that stored
 * record. Getters therefore show only the most recent lookup, including one that failed.
 */
package org.galvono.jlog;

import org.galvono.lookup.CallsignClient;
import org.galvono.lookup.CallsignDetails;
import org.galvono.lookup.LookupXml;

public class HamQTH extends CallsignClient {

	/**
	 * Starts as an empty record, so getters called before any lookup return the empty record's
	 * values instead of failing.
	 */
	private CallsignDetails last = CallsignDetails.empty();

	public HamQTH(final String user, final String pass) {
		// Uses LookupXml::download as the source; the second constructor lets a caller supply
		// another source.
		this(user, pass, LookupXml::download);
	}

	public HamQTH(final String user, final String pass, final LookupXml.Source source) {
		super(CallsignClient.Provider.HAMQTH, user, pass, source);
	}


	public boolean lookup(final String call) {
		last = find(call);
		return last.found;
	}

	/**
	 * The popup flag is ignored; this behaves exactly like lookup(call).
	 */
	public boolean lookup(final String call, final boolean popup) {
		return lookup(call);
	}

	public String getName() {
		return last.getName();
	}

	public String getQTH() {
		return last.getQTH();
	}

	public String getAddress() {
		return last.getAddress();
	}

	public String getLatitude() {
		return last.getLatitude();
	}

	public String getLongitude() {
		return last.getLongitude();
	}

	public String getGrid() {
		return last.getGrid();
	}

	public String getPreviously() {
		return last.getPreviously();
	}

	public String getState() {
		return last.getState();
	}

	public String getCounty() {
		return last.getCounty();
	}

}
