/*
 * Converts between Maidenhead locators and latitude and longitude in decimal degrees. parseLocator
 * fills the latitude and longitude fields, which the getters return. encodeGridLocator builds a
 * six-character locator from given coordinates without touching those fields. Each character pair
 * narrows the position: field letters by 20 degrees of longitude and 10 of latitude, digits by 2
 * and 1 degrees, and subsquare letters by 5 and 2.5 minutes.
 */
package org.galvono;

public class GridSquare {

     double latitude = 0. ;
     double longitude = 0. ;
     static final String upperChars = "ABCDEFGHIJKLMNOPQRST-";
     static final String digitChars = "0123456789-";
     static final String lowerChars = "abcdefghijklmnopqrstuvwx-";

    final void parseLocator(String grid) {
        // Shorter input returns at once and leaves the previous coordinates unchanged.
        if (grid.length() < 4)
            return;

        // Upper-casing lets the subsquare letters be matched against the capital alphabets below.
        grid = grid.toUpperCase();
        if (grid.length() < 6) {
            // A 4- or 5-character locator is padded so that substring(4, 5) and substring(5)
            // exist. A space in either position then selects the centre of the square.
            grid += "  ";
        }

        String special = "JKLMNOPQR", normal = "IHGFEDCBA";
        String tempS = grid.substring(0, 1);

        int iDegrees = 0;
        boolean eastWest = true; /* true=East, false=West */

        // A character found in neither alphabet adds nothing and leaves the hemisphere flag at its
        // initial true.
        if (special.indexOf(tempS) >= 0) {
            iDegrees = 20 * special.indexOf(tempS);
            eastWest = true;
        } else if (normal.indexOf(tempS) >= 0) {
            iDegrees = -20 * normal.indexOf(tempS);
            eastWest = false;
        }

        int iMinutes = 0;
        boolean northSouth = true; /* true=North, false=South */

        tempS = grid.substring(1, 2);
        if (special.indexOf(tempS) >= 0) {
            iMinutes = 10 * special.indexOf(tempS);
            northSouth = true;
        } else if (normal.indexOf(tempS) >= 0) {
            iMinutes = -10 * normal.indexOf(tempS);
            northSouth = false;
        }

        special = "0123456789";
        normal = "9876543210";

        double longitudeDegrees = 0.;

        tempS = grid.substring(2, 3);
        if (eastWest && special.indexOf(tempS) >= 0) {
            longitudeDegrees = 2 * special.indexOf(tempS);
        } else if (!eastWest && normal.indexOf(tempS) >= 0) {
            longitudeDegrees = -2 * normal.indexOf(tempS);
        }

        double latitudeDegrees = 0.;
        tempS = grid.substring(3, 4);
        if (northSouth && special.indexOf(tempS) >= 0) {
            latitudeDegrees = special.indexOf(tempS);
        } else if (!northSouth && normal.indexOf(tempS) >= 0) {
            latitudeDegrees = -normal.indexOf(tempS);
        }

        double longitudeSeconds = 0.;
        double latitudeSeconds = 0.;

        tempS = grid.substring(4, 5);
        String tempS1 = grid.substring(5);

        special = "ABCDEFGHIJKLMNOPQRSTUVWX";
        normal = "XWVUTSRQPONMLKJIHGFEDCBA";

        if (tempS.charAt(0) == ' ' || tempS1.charAt(0) == ' ') {
            // Moves to the middle of the square, half of 2 degrees of longitude and 1 of latitude,
            // toward the hemisphere's direction. For example, JN48 gives longitude 8 + 1 = 9 and
            // latitude 40 + 8 + 0.5 = 48.5.
            longitudeDegrees += eastWest ? 1. : -1.;
            latitudeDegrees += northSouth ? .5 : -.5;
        } else {
            if (eastWest && special.indexOf(tempS) >= 0) {
                // Adding 2.5 minutes, half the subsquare width, before dividing by 60 gives the
                // subsquare centre; for example, A east of zero gives 2.5 / 60 ≈ 0.042 degrees.
                longitudeSeconds = (5. * special.indexOf(tempS) + 2.5) / 60.;
            } else if (!eastWest && normal.indexOf(tempS) >= 0) {
                longitudeSeconds = (-5. * normal.indexOf(tempS) - 2.5) / 60.;
            }

            if (northSouth && special.indexOf(tempS1) >= 0) {
                // Latitude subsquares are 2.5 minutes tall, so 1.25 is their half height.
                latitudeSeconds = (2.5 * special.indexOf(tempS1) + 1.25) / 60.;
            } else if (!northSouth && normal.indexOf(tempS1) >= 0) {
                latitudeSeconds = (-2.5 * normal.indexOf(tempS1) - 1.25) / 60.;
            }
        }

        latitude = iMinutes + latitudeDegrees + latitudeSeconds;
        longitude = iDegrees + longitudeDegrees + longitudeSeconds;
    }

    final double getLatitude() {
        return latitude;
    }

    final double getLongitude() {
        return longitude;
    }

     final String encodeGridLocator(double latitude, double longitude) {
         double div;
         int iLatitudeDiv, iLongitudeDiv;
         double longitudeTemp, latitudeTemp;
         int iLatitudeMod, iLongitudeMod;
         int iLongitudeSub, iLatitudeSub;

         // Shifting by 180 and 90 makes both values non-negative. Each fractional remainder is
         // then scaled to the next level by 10 and then 24. For example, longitude 15 and latitude
         // 47.5 give 9.75 (J) and 13.75 (N), then 7.5 (7) and 7.5 (7), then 24 × 0.5 = 12 (m) for
         // both, producing JN77mm.
         div = (longitude + 180.)/20.;
         iLongitudeDiv = (int)div;
         longitudeTemp = 10. * (div - (double)iLongitudeDiv);
         iLongitudeMod = (int)longitudeTemp;

         div = (latitude + 90.)/10.;
         iLatitudeDiv = (int)div;
         latitudeTemp = 10. * (div - (double)iLatitudeDiv);
         iLatitudeMod = (int)latitudeTemp;

         iLongitudeSub = (int)(24. * (longitudeTemp - (double)iLongitudeMod));
         iLatitudeSub = (int)(24. * (latitudeTemp - (double)iLatitudeMod));

         String longitudeSubsquare = lowerChars.substring(iLongitudeSub, iLongitudeSub + 1);
         String latitudeSubsquare = lowerChars.substring(iLatitudeSub, iLatitudeSub + 1);

         return new StringBuffer(
                 upperChars.substring(iLongitudeDiv, iLongitudeDiv + 1))
                 .append(upperChars.substring(iLatitudeDiv, iLatitudeDiv + 1))
                 .append(digitChars.substring(iLongitudeMod, iLongitudeMod + 1))
                 .append(digitChars.substring(iLatitudeMod, iLatitudeMod + 1))
                 .append(longitudeSubsquare)
                 .append(latitudeSubsquare)
                 .toString();
     }
}
