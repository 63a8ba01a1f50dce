package org.galvono;

/**
 * Plain holder of 26 string fields with no logic of its own. Every field starts null.
 */
class ParsedRecord {
    String field1;
    String field2;
    String field3;
    String field4;
    String field5;
    String field6;
    String field7;
    String field8;
    String field9;
    String field10;
    String field11;
    String field12;
    String field13;
    String field14;
    String field15;
    String field16;
    String field17;
    String field18;
    String field19;
    String field20;
    String field21;
    String field22;
    String field23;
    String field24;
    String field25;
    String field26;

    public ParsedRecord() {
    }
}
