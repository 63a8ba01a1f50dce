/*
 * Holds one record's name, callsign, count, timestamp and comment, together with the
 * VersionXmlParser given at construction.
 */
package org.galvono;

class LogEntry
{
  private final VersionXmlParser parser;
  String name;
  String callsign;
  int count;
  long timestamp;
  String comment;

  LogEntry(VersionXmlParser parser)
  {
    this.parser = parser;
  }
}
