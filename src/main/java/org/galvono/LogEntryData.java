/*
 * Bundles one entry's text fields, a selection flag and two counters with a CountryDatabase
 * reference. The constructor is private, so only code inside this class can create instances.
 */
package org.galvono;

class LogEntryData
{
    String call;
    String freq;
    String notes;
    String time;
    String grid;
    String byCall;
    String country;
    String county;
    String prefix;
    boolean selected;
    int sequence;
    int count;
    private final CountryDatabase database;

    private LogEntryData(CountryDatabase countryDatabase)
    {
        database = countryDatabase;
    }
}
