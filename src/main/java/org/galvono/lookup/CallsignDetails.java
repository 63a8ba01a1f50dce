/*
 * Immutable lookup result built from a map keyed by the field names CallsignClient.parse produces.
 * Every field is a non-null string. When found is false, every data field is "" whatever the map
 * holds, and only error may carry text. The getters expose a subset: getQTH returns addr2, and the
 * coordinate getters return the second coordinate pair.
 */
package org.galvono.lookup;

import java.util.Map;
import java.util.Objects;

/** Nullable-free immutable callsign lookup result. */
public final class CallsignDetails {
    /**
     * empty() and a failed lookup both have found false, and only failure sets a non-empty error.
     * Callers tell "nothing to show" from "lookup failed" by the error text.
     */
    public final boolean found; public final String error;
    public final String callsign, fname, sname, name, addr1, addr2, country, state, county;
    public final String previously, coordinates1Lat, coordinates1Lon;
    public final String coordinates2Lat, coordinates2Lon, grid, email, web, updated, zip;
    public final String cq, itu, eqsl, lotw;

    /**
     * values is read only when found is true. A missing key becomes "" through the
     * Objects.toString default, and a null error becomes "".
     */
    public CallsignDetails(boolean found, String error, Map<String, String> values) {
        this.found = found; this.error = error == null ? "" : error;
        callsign = found ? Objects.toString(values.get("callsign"), "") : "";
        fname = found ? Objects.toString(values.get("fname"), "") : "";
        sname = found ? Objects.toString(values.get("sname"), "") : "";
        name = found ? Objects.toString(values.get("name"), "") : "";
        addr1 = found ? Objects.toString(values.get("addr1"), "") : "";
        addr2 = found ? Objects.toString(values.get("addr2"), "") : "";
        country = found ? Objects.toString(values.get("country"), "") : "";
        state = found ? Objects.toString(values.get("state"), "") : "";
        county = found ? Objects.toString(values.get("county"), "") : "";
        previously = found ? Objects.toString(values.get("previously"), "") : "";
        coordinates1Lat = found ? Objects.toString(values.get("coordinates1Lat"), "") : "";
        coordinates1Lon = found ? Objects.toString(values.get("coordinates1Lon"), "") : "";
        coordinates2Lat = found ? Objects.toString(values.get("coordinates2Lat"), "") : "";
        coordinates2Lon = found ? Objects.toString(values.get("coordinates2Lon"), "") : "";
        grid = found ? Objects.toString(values.get("grid"), "") : "";
        email = found ? Objects.toString(values.get("email"), "") : "";
        web = found ? Objects.toString(values.get("web"), "") : "";
        updated = found ? Objects.toString(values.get("updated"), "") : "";
        zip = found ? Objects.toString(values.get("zip"), "") : "";
        cq = found ? Objects.toString(values.get("cq"), "") : "";
        itu = found ? Objects.toString(values.get("itu"), "") : "";
        eqsl = found ? Objects.toString(values.get("eqsl"), "") : "";
        lotw = found ? Objects.toString(values.get("lotw"), "") : "";
    }

    /**
     * Used for a blank request and for a call the provider did not return. The error is "", unlike
     * failure.
     */
    public static CallsignDetails empty() { return new CallsignDetails(false, "", Map.<String, String>of()); }
    /**
     * Carries a message and no data. found is false, so all fields are "".
     */
    public static CallsignDetails failure(String error) { return new CallsignDetails(false, error, Map.<String, String>of()); }

    public String getName() { return name; }
    public String getQTH() { return addr2; }
    /**
     * Always four lines joined by newlines, and blank parts leave empty lines. Example: "Ann
     * Lee\n\nBoston, MA 02101\nUSA".
     */
    public String getAddress() { return name + "\n" + addr1 + "\n" + addr2 + "\n" + country; }
    public String getLatitude() { return coordinates2Lat; }
    public String getLongitude() { return coordinates2Lon; }
    public String getGrid() { return grid; }
    public String getPreviously() { return previously; }
    public String getState() { return state; }
    public String getCounty() { return county; }
}
