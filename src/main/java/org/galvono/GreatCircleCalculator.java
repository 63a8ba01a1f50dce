/*
 * Computes great-circle distance and bearing from a home point to a target, both given as
 * decimal-degree strings. The home coordinates, the last route result and the setGridSquare text
 * are static, so all instances share them. The constructor stores the home point when both strings
 * are non-empty and either no point is stored yet or force is true. computeRoute stores the
 * angular distance and bearing, and the get methods turn them into whole-number strings.
 * setGridSquare converts a locator into latitude and longitude text through GridSquare.
 */
package org.galvono;

public class GreatCircleCalculator {
    private static boolean initialized = false;
    private static double lat1Rad, lon1Rad, bearingRad = 0.0, distanceRad = 0.0;
    private static String latitudeText = "", longitudeText = "";

    public GreatCircleCalculator(String myLatitude, String myLongitude, boolean force) {
        double myLat = 0., myLon = 0.;

        if (!initialized || force && (myLatitude.length() > 0 && myLongitude.length() > 0)) {
            if (myLatitude.length() > 0 && myLongitude.length() > 0) {
                try {
                    myLat = (new Double(myLatitude));
                    myLon = (new Double(myLongitude));
                } catch (Exception exception) {
                    System.out.println("ROT:" + exception.getLocalizedMessage());

                }

                lat1Rad = myLat * Math.PI / 180.;
                lon1Rad = myLon * Math.PI / 180.;
                initialized = true;
            }
        }

    }

    final void computeRoute(String latitude, String longitude) {
        double lat2Rad = 0., lon2Rad = 0.;

        // Empty or unparsable input returns early and leaves the previous distance and bearing in
        // place.
        if (latitude.length() == 0 || longitude.length() == 0) return;
        try {
            lat2Rad = new Double(latitude) * Math.PI / 180.;
            lon2Rad = new Double(longitude) * Math.PI / 180.;

        } catch (Exception exception) {
            System.out.println("SOP1:" + exception.getLocalizedMessage());
            return;
        }

        bearingRad = 0.;
        distanceRad = 0.;
        try {
            double delta;
            delta = lon1Rad - lon2Rad;
            // Treats each point as the unit vector (cos lat cos lon, cos lat sin lon, sin lat);
            // their dot product is the cosine of the central angle, so acos gives the distance in
            // radians.
            distanceRad = Math.acos(Math.cos(lat1Rad) * Math.cos(lon1Rad) * Math.cos(lat2Rad) * Math.cos(lon2Rad)
                   + Math.cos(lat1Rad) * Math.sin(lon1Rad) * Math.cos(lat2Rad) * Math.sin(lon2Rad)
                   + Math.sin(lat1Rad) * Math.sin(lat2Rad));
            // delta is lon1 - lon2, the reverse of lon2 - lon1, so atan2 yields the negative of
            // the forward azimuth; getBearing and getReverseBearing negate it back.
            bearingRad = (Math.atan2(Math.sin(delta) * Math.cos(lat2Rad), Math.cos(lat1Rad) * Math.sin(lat2Rad) - Math.sin(lat1Rad) * Math.cos(lat2Rad) * Math.cos(delta))) % (2.0 * Math.PI);

        } catch (Exception exception) {
            System.out.println("SOP2:" + exception.getLocalizedMessage());
        }

        return;
    }

    final String getBearing() {
        double bearingDegrees = 0.;

        bearingDegrees = -bearingRad*180./Math.PI;
        // Maps the result into 0..360 before rounding, so a bearing of -90 degrees becomes 270.
        // Adding .5 before truncation rounds to the nearest degree, so 44.6 becomes 45.
        if (bearingDegrees < 0.)
            bearingDegrees = 360. + bearingDegrees;


        return new Integer(new Double(bearingDegrees + .5).intValue()).toString();
    }

    final String getReverseBearing() {
        double bearingDegrees;

        bearingDegrees = -bearingRad*180./Math.PI ;
        // The forward bearing lies in (-180, 180], so adding 180 keeps it positive before the
        // modulo. For example, -90 gives 90 and 45 gives 225.
        return new Integer(new Double((bearingDegrees + 180.) % 360. + .5).intValue()).toString();
    }


    final String getDistanceKm() {
        // Scales the angle by 3440 and then 1.852 (6370.88 per radian) and rounds by adding .5, so
        // 0.5 rad gives 3185.44 and is shown as 3185.
        return new Integer(new Double(3440. * distanceRad * 1.852 + .5).intValue()).toString();
    }

    final String getComplementDistanceKm() {
        // Subtracts the short path from the full circle to get the long way round. For example,
        // distanceRad π/2 gives (21614.16 - 5403.54) × 1.852 = 30022.07, shown as 30022.
        double completegreatcircle = 2 * Math.PI * 3440.;

        return new Integer(new Double((completegreatcircle - 3440. * distanceRad) * 1.852 + .5).intValue()).toString();
    }



    /**
     * A locator shorter than four characters leaves the GridSquare at 0, so both texts become
     * "0.0".
     */
    final void setGridSquare(String locator) {
        GridSquare GS = new GridSquare();

        GS.parseLocator(locator);

        latitudeText = new Double(GS.getLatitude()).toString();
        longitudeText = new Double(GS.getLongitude()).toString();
    }

    final String getLatitude() {
        return latitudeText;
    }

    final String getLongitude() {
        return longitudeText;
    }
}
