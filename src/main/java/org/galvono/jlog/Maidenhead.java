/*
 * Converts between Maidenhead locators and degrees of latitude and longitude, and measures
 * great-circle distance. setMaidenhead stores its result in the lat and lon fields, which the
 * getters then return, so it must be called first. toMaidenhead works only from its arguments, and
 * greatCircleDistance is static and stateless.
 */
package org.galvono.jlog;

public class Maidenhead {

    double lat = 0;
    double lon = 0;
    /**
     * Trailing '-' entries are never reached by in-range indices; letters1 holds the 24 lowercase
     * subsquare letters.
     */
    static final String letters = "ABCDEFGHIJKLMNOPQRST-";
    static final String digits = "0123456789-";
    static final String letters1 = "abcdefghijklmnopqrstuvwx-";

    void setMaidenhead(String loc) { // convert from 4 or 6 char Maidenhead to latitude and longitude (centre of square). Result in degrees
        // Too short input leaves lat and lon unchanged.
        if (loc.length() < 4)
            return;  // error - too short
        loc = loc.toUpperCase(); // uppercase only (conversions below are from uppercase)
        if (loc.length() == 4)
            loc = loc + "  "; // 4 digits - use coordinates at mid square by default
        String posL = "JKLMNOPQR";
        String negL = "IHGFEDCBA";
        String pos1 = loc.substring(0, 1);
        String pos2 = loc.substring(1, 2);
        int X = 0;
        boolean isPositive_X = true;
        if (posL.indexOf(pos1) >= 0) {
            isPositive_X = true;
            X = 20 * posL.indexOf(pos1);
        } else if (negL.indexOf(pos1) >= 0) {
            isPositive_X = false;
            X = -20 * negL.indexOf(pos1);
        }
        int Y = 0;
        boolean isPositive_Y = true;
        if (posL.indexOf(pos2) >= 0) {
            isPositive_Y = true;
            Y = 10 * posL.indexOf(pos2);
        } else if (negL.indexOf(pos2) >= 0) {
            isPositive_Y = false;
            Y = -10 * negL.indexOf(pos2);
        }

        posL = "0123456789";
        negL = "9876543210";
        String pos3 = loc.substring(2, 3);
        String pos4 = loc.substring(3, 4);
        double i = 0;
        if (isPositive_X && posL.indexOf(pos3) >= 0) {
            i = 2 * (posL.indexOf(pos3));
        } else if (!isPositive_X && negL.indexOf(pos3) >= 0) {
            i = -2 * (negL.indexOf(pos3));
        }
        double j = 0;
        if (isPositive_Y && posL.indexOf(pos4) >= 0) {
            j = 1 * (posL.indexOf(pos4));
        } else if (!isPositive_Y && negL.indexOf(pos4) >= 0) {
            j = -1 * (negL.indexOf(pos4));
        }


        String pos5 = loc.substring(4, 5);
        String pos6 = loc.substring(5);
        String lettP = "ABCDEFGHIJKLMNOPQRSTUVWX";
        String lettN = "XWVUTSRQPONMLKJIHGFEDCBA";
        double x = 0, y = 0;
        // A 4-character locator was padded with two spaces, so the square's centre (1 degree
        // longitude, 0.5 latitude) is added instead of a subsquare offset.
        if (pos5.charAt(0) != ' ' && pos6.charAt(0) != ' ') { // only if not two spaces
            if (isPositive_X && lettP.indexOf(pos5) >= 0) {
                // Subsquares are 5 minutes of longitude wide; 2.5 minutes moves to the centre, and
                // /60 converts minutes to degrees.
                x = ((5 * lettP.indexOf(pos5) + 2.5) / 60d);
            } else if (!isPositive_X && lettN.indexOf(pos5) >= 0) {
                x = ((-5 * lettN.indexOf(pos5) - 2.5) / 60d);
            }
            if (isPositive_Y && lettP.indexOf(pos6) >= 0) {
                y = ((2.5 * lettP.indexOf(pos6) + 1.25) / 60d);
            } else if (!isPositive_Y && lettN.indexOf(pos6) >= 0) {
                y = ((-2.5 * lettN.indexOf(pos6) - 1.25) / 60d);
            }
        } else {
            if (isPositive_X) {
                i += 1;
            } else {
                i += -1;
            }
            if (isPositive_Y) {
                j += 0.5;
            } else {
                j += -0.5;
            }
        }

        // Example "JO01": J gives X = 0, O gives Y = 50, digits give i = 0 and j = 1, and the
        // centre shift yields latitude 51.5 and longitude 1.
        lat = Y + j + y;
        lon = X + i + x;

    }

    double getLatitude() {
        return lat;
    }

    double getLongitude() {
        return lon;
    }

    public static String toMaidenhead(double lat, double lon) { // convert from latitude and longitude to 6 char Maidenhead. Input in degrees (float)
        // Shifting by 180 and 90 makes both values non-negative, so each field index runs 0..18.
        double lonDbl = (lon + 180) / 20;
        double latDbl = (lat + 90) / 10;
        int a = (int) lonDbl;
        int b = (int) latDbl;
        lonDbl = (lonDbl - a) * 10;
        int c = (int) lonDbl;
        latDbl = (latDbl - b) * 10;
        int d = (int) latDbl;
        // Example lat 51.5, lon 1.0: 9.05 and 14.15 give J and O, fractions times 10 give 0 and 1,
        // the remainders times 24 give 12 and 12, so "JO01mm".
        int e = (int) ((lonDbl - c) * 24);
        int f = (int) ((latDbl - d) * 24);

        String str = letters.substring(a, a + 1) +
                letters.substring(b, b + 1) +
                digits.substring(c, c + 1) +
                digits.substring(d, d + 1) +
                letters1.substring(e, e + 1) +
                letters1.substring(f, f + 1);
        return str;
    } // end of Maidenhead

    /**
     * Computes the great circle distance between two points on earth specified
     * by geographical latitude and longitude. The distance is returned in kilometers.
     */
    public static double greatCircleDistance(double lat1, double lon1, double lat2, double lon2) {
        // The result scales linearly with this radius; pole to pole gives delta = pi, about 20015
        // km.
        double RADIUS_EARTH_KM = 6370.97327862;

        lat1 = lat1 / 180 * Math.PI;
        lat2 = lat2 / 180 * Math.PI;

        lon1 = lon1 / 180 * Math.PI;
        lon2 = lon2 / 180 * Math.PI;

        // Haversine formula on radians, which stays accurate for short distances.
        double delta = 2 * Math.asin(Math.sqrt(Math.sin((lat1 - lat2) / 2) * Math.sin((lat1 - lat2) / 2) +
                Math.cos(lat1) * Math.cos(lat2) * (Math.sin((lon1 - lon2) / 2) * Math.sin((lon1 - lon2) / 2))));

        return delta * RADIUS_EARTH_KM;
    }

}
