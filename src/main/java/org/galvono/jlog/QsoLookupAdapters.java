/*
 * Connects the QRZ, HamQTH and Country classes to the QSO logging service. Sessions builds a
 * QsoLookupEnricher from cached lookup clients, resolveCountry derives country, continent, prefix
 * and zones for a request, and details converts a lookup result.
 */
package org.galvono.jlog;

import java.time.LocalDate;

import org.galvono.adif.ADIF;
import org.galvono.lookup.CallsignDetails;
import org.galvono.qso.QsoData;
import org.galvono.qso.QsoLoggingService;
import org.galvono.qso.QsoLookupEnricher;
import org.galvono.qso.QsoRequest;

/** Adapts the QRZ/HamQTH lookups and country data for the logging service. */
final class QsoLookupAdapters
	{
	private QsoLookupAdapters() {}

	/** Reuses logins while credentials are unchanged; new credentials force a new session. */
	static final class Sessions
		{
		private QRZ qrz;
		private HamQTH ham;

		QsoLookupEnricher capture(String user, String password, String hamUser, String hamPassword)
			{
			if(qrz == null || !qrz.credentialsMatch(user, password)) qrz = new QRZ(user, password);
			if(ham == null || !ham.credentialsMatch(hamUser, hamPassword))
				ham = new HamQTH(hamUser, hamPassword);
			// Held in locals so the lambdas keep this pair even after a later capture replaces the
			// fields.
			QRZ capturedQrz = qrz;
			HamQTH capturedHam = ham;
			// An empty user name turns that lookup off: its lambda returns null without calling
			// find.
			return new QsoLookupEnricher(
				call -> user.isEmpty() ? null : details(capturedQrz.find(call)),
				call -> hamUser.isEmpty() ? null : details(capturedHam.find(call)));
			}
		}

	static QsoLoggingService.CountryInfo resolveCountry(Country countries, QsoRequest request)
		{
		QsoData qso = request.qso();
		int code = -1;
		String countryName = "";
		if(!qso.call.isEmpty())
			{
			int index = countries.getIndex(qso.call, qso.dateOn);
			countryName = countries.getCountry(index);
			// The ADIF index is computed on the EDT through QsoSwing.call; for an empty call it
			// stays -1.
			code = QsoSwing.call(() -> ADIF.getIndexWithLookup(countries.getCountry(index),
				true, qso.call, qso.dateOn + " " + qso.timeOn));
			}
		// The prefix and the fallback continent use today's date rather than the QSO date.
		int current = countries.getIndex(qso.call, LocalDate.now().toString());
		// A positive ADIF code decides the continent; otherwise the country table's entry is used.
		String continent = code > 0 ? ADIF.getContinent(code) : countries.getContinent(current);
		return new QsoLoggingService.CountryInfo(code, countryName, continent,
			countries.getPrefix(current), ADIF.getCqZone(code), ADIF.getItuZone(code));
		}

	static QsoLookupEnricher.Details details(CallsignDetails result)
		{
		// A result that was not found maps to null.
		return result.found ? new QsoLookupEnricher.Details(result.name, result.addr2, result.grid,
			result.cq, result.itu, result.state, result.county) : null;
		}
	}
