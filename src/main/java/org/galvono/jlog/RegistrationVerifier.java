/*
 * Derives an entry limit from a two-part registration code. The first code gives a version and a
 * limit, and the second must match a checksum over the lower-cased user name and callsign;
 * otherwise the limit falls back to minimumEntries.
 */
package org.galvono.jlog;

import org.galvono.common.Tokenizer;

/** Verifies registration codes against the user name and callsign. */
final class RegistrationVerifier {
	private int maxLimit;
	private String regToName = "";

	static RegistrationVerifier fromProfile(int minimumEntries) {
		try {
			return new RegistrationVerifier(Profile.getReg(), Profile.getUserName(), Profile.getMainCallsign(),
					minimumEntries);
		} catch (Exception ex) {
			return new RegistrationVerifier(null, null, null, minimumEntries);
		}
	}

	RegistrationVerifier(String registration, String userName, String callsign, int minimumEntries) {
		maxLimit = minimumEntries;
		try {
			Tokenizer tok = new Tokenizer(registration, ';', '-');
			String r1Code = tok.getNextToken();
			String r2Code = tok.getNextToken();

			int r1 = 0;
			int sig = 0;
			try {
				r1 = Integer.valueOf(r1Code);
				sig = (Integer.valueOf(r2Code) - r1) / 3;
			} catch (Exception ignore) {
			}

			// For example, a first code of 30025 gives version 3 and a limit of 2500. Only version
			// 3 adds to the checksum; an exception leaves the unregistered limit.
			int ver = r1 / 10000;
			maxLimit = (r1 % 10000) * 100;

			String user = userName.toLowerCase() + " (" + callsign + ") ";

			int sum = maxLimit;
			for (int i = 0; i < user.length(); i++) {
				if (ver == 3)
					sum = (sum + user.charAt(i) * (maxLimit + 2) * (i + 1) + user.charAt(i) * (maxLimit - 2))
							% 100000000;
			}
			if (ver > 0 && sum == sig)
				regToName = userName + " (" + callsign + ") ";
			else
				maxLimit = minimumEntries;
		} catch (Exception ignore) {
			maxLimit = minimumEntries;
		}
	}

	int getLimit() {
		return maxLimit;
	}

	String getRegToName() {
		return regToName;
	}
}
