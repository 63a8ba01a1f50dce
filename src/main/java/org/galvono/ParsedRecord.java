package org.galvono;

/**
 * Plain holder of 26 string fields with no logic of its own: the own-station values an ADIF
 * import reads (my_city, my_cnty, ...). Every field starts null.
 */
class ParsedRecord {
    String city;
    String county;
    String country;
    String cqZone;
    String gridsquare;
    String iota;
    String ituZone;
    String name;
    String postalCode;
    String rig;
    String state;
    String street;
    String email;
    String latHemisphere;
    String latDegrees;
    String latMinutes;
    String latSeconds;
    String lonHemisphere;
    String lonDegrees;
    String lonMinutes;
    String lonSeconds;
    String configId;
    String configKey;
    String description;
    String myId;
    String tqslLocation;

    public ParsedRecord() {
    }
}
