/*
 * Converts Maidenhead locators of any even length up to one pair short of the table size to degrees, and back to 1
 * to 8 character pairs. Pairs alternate letters and digits; latitude is kept in longitude-sized
 * units, double its degrees, until the end.
 */
package org.galvono.jlog;

/**
 * Converts between Maidenhead locators and latitude/longitude
 */
public class MaidenheadConverter {
    public static LatLonData maidenhead_to_latlon(String mhl) {
        LatLonData value = new LatLonData();
        // Longitude degrees per unit at each pair: field 20, square 2, subsquare 1/12, then
        // alternately dividing by 10 and by 24.
        double[] table = {20, 2, 1.0 / 12, 1.0 / 120, 1.0 / 2880,
                1.0 / 28800, 1.0 / 691200, 1.0 / 6912000,
                1.0 / 165888000
        };
        int len = mhl.length();
        if (len % 2 != 0) {
            value.errorCode = 1;
            return value;
        }
        if (len > (table.length - 1) * 2) {
            value.errorCode = 2;
            return value;
        }
        int j = 0;
        double lat_tmp = 0.0;
        double lon_tmp = 0.0;
        int uc, ud = 0;
        for (int i = 0; i < len; i += 2) {
            if (j % 2 == 0) {
                // Letter pairs start at 'A' in either case; digit pairs use their face value
                // without checking.
                uc = Character.toUpperCase(mhl.charAt(i)) - 'A';
                ud = Character.toUpperCase(mhl.charAt(i + 1)) - 'A';
            } else {
                uc = mhl.charAt(i) - '0';
                ud = mhl.charAt(i + 1) - '0';
            }
            lon_tmp += (double) uc * table[j];
            lat_tmp += (double) ud * table[j];
            j++;
        }
        // Adds half the next level's span to reach the centre; for "JO01" this adds 1 to both
        // sums, giving lon 181 and lat 283, hence 1 and 51.5 after halving and shifting.
        double add = (table[j - 1] / table[j]) / 2;    // Shift to correct decimal position, then move at center of the smallest detectable square.
        lon_tmp += table[j] * add;
        lat_tmp += table[j] * add;
        // Halving turns the doubled latitude units back into degrees.
        lat_tmp /= 2;
        lon_tmp -= 180;
        lat_tmp -= 90;
        value.latitude = lat_tmp;
        value.longitude = lon_tmp;
        return value;
    }

    public static String lat_lon_to_maidenhead(LatLonData location, int iterations) {
        if (iterations > 8) { // No point in more resolution since we are dealing with doubles, not very->infinitely long numbers
            iterations = 8;
        }

        // We don't want to destroy the input data, so copy it so we can modify it
        double tmp_lat = location.latitude;
        double tmp_lon = location.longitude;
        StringBuilder sbuf = new StringBuilder();

        // Convert latitude to longitude units.
        // Range -90,90 -> 0,18
        tmp_lon = (tmp_lon + 180) / 20;
        tmp_lat = (tmp_lat + 90) / 10;

        for (int i = 0; i < iterations; i++) {
            int loni = (int) tmp_lon;
            int lati = (int) tmp_lat;

            if ((i & 1) == 0) {
                // Only the first pair is uppercase; later letter pairs are lowercase.
                char ref = (i > 1) ? 'a' : 'A';
                sbuf.append((char) (ref + loni));
                sbuf.append((char) (ref + lati));

                // After a letter the next pair is a digit with 10 steps; after a digit the next is
                // a letter with 24.
                tmp_lon = (tmp_lon - loni) * 10;
                tmp_lat = (tmp_lat - lati) * 10;
            } else {
                sbuf.append((char) ('0' + loni));
                sbuf.append((char) ('0' + lati));

                tmp_lon = (tmp_lon - loni) * 24;
                tmp_lat = (tmp_lat - lati) * 24;
            }
        }

        return sbuf.toString();
    }

}
