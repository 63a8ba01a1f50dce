/*
 * Computes great-circle distance and bearing from the station's own position to a contact, working
 * in radians on a sphere of 3440 nautical miles and reporting kilometres and whole degrees. Own
 * position, the last contact's distance and direction, and the locator results are all static, so
 * every instance shares them. The constructor sets the own position, setOtherPosition then fills
 * distance and direction, and the getters read them.
 */
package org.galvono.jlog;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Calculate distance and bearing between own and a contact position.
 */
public class Rotor {
	public Rotor(String pos1, String pos2, boolean reInit) {

		// The own position is set once; later instances change it only when reInit is true and
		// both strings are non-empty. A string that fails to parse is taken as 0.
		if ((!isInitialized || (reInit && pos1.length() > 0 && pos2.length() > 0)))
			if (pos1.length() > 0 && pos2.length() > 0) {
				double d1 = 0;
				double d2 = 0;

				try {
					d1 = Double.valueOf(pos1).doubleValue();
					d2 = Double.valueOf(pos2).doubleValue();
				} catch (Exception ex) {
					System.err.println("ROT:" + ex.getLocalizedMessage());
				}

				myLatitude = d1 * Math.PI / 180.0;
				myLongitude = d2 * Math.PI / 180.0;

				isInitialized = true;
			}
	}

	public void setOtherPosition(String latitude, String longitude) {
		setOtherPosition(coordinates(latitude, longitude));
	}

	public void setOtherPosition(LatLonData position) {
		hasOtherPosition = position != null;
		distance = 0.0;
		direction = 0.0;
		if (position == null)
			return;

		double lat = Math.toRadians(position.latitude);
		double lon = Math.toRadians(position.longitude);
		distance = angularDistance(lat, lon);

		// Because deltaL is own longitude minus contact longitude, atan2 yields the negative of
		// the initial bearing to the contact, and getDirection negates it back.
		double deltaL = myLongitude - lon;
		double y = Math.sin(deltaL) * Math.cos(lat);
		double x = Math.cos(myLatitude) * Math.sin(lat)
				- Math.sin(myLatitude) * Math.cos(lat) * Math.cos(deltaL);
		direction = Math.atan2(y, x);
	}

	public boolean hasOtherPosition() {
		return hasOtherPosition;
	}

	public static LatLonData contactPosition(String latitude, String longitude, String grid) {
		LatLonData position = coordinates(latitude, longitude);
		if (position != null)
			return position;

		// Explicit coordinates win. A grid is used only when they are missing or out of range and
		// the grid matches CONTACT_GRID, for example "FN31pr".
		return isContactGrid(grid) ? MaidenheadConverter.maidenhead_to_latlon(grid.strip()) : null;
	}

	static boolean isContactGrid(String grid) {
		return grid != null && CONTACT_GRID.matcher(grid.strip()).matches();
	}

	public static LatLonData countryPosition(Country countries, String call, String date) {
		String station = call.strip().toUpperCase(Locale.ROOT);
		if (countries == null || station.isEmpty() || station.endsWith("/MM"))
			return null;
		int index = countries.getIndex(station, date);
		// An unknown call (negative index) and the final entry of the country list give no
		// position, as do calls ending in /MM.
		if (index < 0 || index == countries.getCount() - 1)
			return null;
		return coordinates(countries.getPos1(index), countries.getPos2(index));
	}

	private static LatLonData coordinates(String latitude, String longitude) {
		if (latitude == null || longitude == null || latitude.isBlank() || longitude.isBlank())
			return null;
		try {
			double lat = Double.parseDouble(latitude);
			double lon = Double.parseDouble(longitude);
			// The ranges are written as negations so that NaN also fails; "91" as a latitude
			// returns null.
			if (!(lat >= -90.0 && lat <= 90.0) || !(lon >= -180.0 && lon <= 180.0))
				return null;
			LatLonData position = new LatLonData();
			position.latitude = lat;
			position.longitude = lon;
			return position;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static double angularDistance(double lat, double lon) {
		double distance = Math.cos(myLatitude) * Math.cos(lat) * Math.cos(myLongitude - lon)
				+ Math.sin(myLatitude) * Math.sin(lat);
		// Clamping to [-1, 1] keeps acos from returning NaN when rounding pushes the cosine
		// slightly past 1 for identical points.
		return Math.acos(Math.max(-1.0, Math.min(1.0, distance)));
	}

	/** Great-circle distance to a position, rounded to kilometres. */
	public String distanceTo(LatLonData position) {
		return position == null ? "0"
				: kilometers(angularDistance(Math.toRadians(position.latitude), Math.toRadians(position.longitude)));
	}

	private static String kilometers(double angle) {
		// One radian gives 3440 × 1.852 = 6370.88, rounded to "6371".
		return Long.toString(Math.round(EARTH_RADIUS_NMI * angle * KM_PER_NMI));
	}

	/** Get direction in degrees. */
	String getDirection() {
		double deg = 0.0;
		deg = -direction * 180.0 / Math.PI;
		// For example, a stored direction of -π/2 gives 90, and π/2 gives -90, which is shifted to
		// 270. Adding 0.5 before truncating rounds to the nearest degree.
		if (deg < 0.0)
			deg += 360.0;
		return Integer.valueOf(Double.valueOf(deg + 0.5).intValue()).toString();
	}

	/** Get direction of long path in degrees. */
	String getLongDirection() {
		double deg = 0.0;
		deg = -direction * 180.0 / Math.PI;
		return Integer.valueOf(
				Double.valueOf((deg + 180.0) % 360.0 + 0.5).intValue()).toString();
	}

	/** Get distance in kilometres. */
	public String getDistance() {
		return kilometers(distance);
	}

	/** Get the long path distance in km. */
	public String getLongDistance() {
		// CIRCUMFERENCE equals 2π × 3440, so the long path is the full circle minus the short
		// path, converted to kilometres and rounded.
		return Integer.valueOf(Double.valueOf(
				(CIRCUMFERENCE - EARTH_RADIUS_NMI * distance) * KM_PER_NMI + 0.5).intValue()).toString();
	}

	/** Convert a maidenhead locator to latitude and longitude. */
	public void setMaidenhead(String loc) {
		Maidenhead convertor = new Maidenhead();
		convertor.setMaidenhead(loc);
		locatorLatitude = Double.valueOf(convertor.getLatitude()).toString();
		locatorLongitude = Double.valueOf(convertor.getLongitude()).toString();
	}

	public String getLocatorLatitude() {
		return locatorLatitude;
	}

	public String getLocatorLongitude() {
		return locatorLongitude;
	}

	public String getOwnLatitude() {
		return String.valueOf(Double.valueOf(myLatitude).doubleValue() * 180.0 / Math.PI);
	}

	
	public String getOwnLongitude() {
		return String.valueOf(Double.valueOf(myLongitude).doubleValue() * 180.0 / Math.PI);
	}

	private static final Pattern CONTACT_GRID = Pattern.compile(
			"[A-R]{2}[0-9]{2}(?:[A-X]{2}[0-9]{2}){0,2}(?:[A-X]{2}(?:[0-9]{2})?)?", 
			Pattern.CASE_INSENSITIVE);
	private final static double EARTH_RADIUS_NMI = 3440.0;
	private static final double KM_PER_NMI = 1.852;
	/** Earth circumference in nautical miles. */
	private final static double CIRCUMFERENCE = 21614.157456697776;
	private static boolean hasOtherPosition;
		
	private static boolean isInitialized = false;
	private static double myLatitude;
	private static double myLongitude;
	private static double direction = 0.0;
	private static double distance = 0.0;

	private static String locatorLatitude = "", locatorLongitude = "";
}
