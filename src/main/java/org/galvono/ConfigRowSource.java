/*
 * Loads saved station configurations from profile.xml in Profile.dataDir into an array of
 * ParsedRecord, one record per config element. readRecords parses the file with the standard DOM
 * parser, walks each config element's child elements, and hands each tag and its text to setField.
 * setField copies the text into the record field that matches the tag. A missing file and any
 * parse or I/O failure both give null.
 */
package org.galvono;

import java.io.File;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the station configurations back from profile.xml in the data directory, the file
 * ProfileTableModel.saveProfile writes: one config element per row under the jlog root, one
 * element per non-empty cell, named by ProfileTableModel.xmlTags and extraFieldTags.
 */
class ConfigRowSource
{
    /**
     * One record per config element, or null when there is no profile.xml or it cannot be read.
     */
    final ParsedRecord[] readRecords()
    {
        // The file name is appended straight to Profile.dataDir, so that string must end with a
        // separator for the path to fall inside the directory.
        File file = new File(Profile.dataDir + "profile.xml");
        // Returning null here, rather than an empty array, lets callers tell "no profile" apart
        // from a profile with no config elements, which gives a zero-length array.
        if(!file.exists())
            return null;
        try
        {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document doc = builder.parse(file);
            // getElementsByTagName matches config elements at any depth, in document order.
            NodeList configs = doc.getElementsByTagName("config");
            // Configs beyond MAX_ROWS - 1 are dropped without notice. For example, if MAX_ROWS
            // were 10, a file with 15 configs would yield only the first 9.
            ParsedRecord[] records = new ParsedRecord[Math.min(configs.getLength(), ProfileTableModel.MAX_ROWS - 1)];
            for(int i = 0; i < records.length; i++)
            {
                ParsedRecord r = new ParsedRecord();
                NodeList cells = configs.item(i).getChildNodes();
                for(int j = 0; j < cells.getLength(); j++)
                {
                    Node cell = cells.item(j);
                    // Child nodes include the whitespace text between elements, so only element
                    // nodes are mapped. An empty element gives "", and only its first child node
                    // is read.
                    if(cell.getNodeType() == Node.ELEMENT_NODE)
                        setField(r, cell.getNodeName(), cell.getFirstChild() == null ? "" : cell.getFirstChild().getNodeValue());
                }
                records[i] = r;
            }
            return records;
        }
        catch(Exception e)
        {
            // Any exception, from parser setup, I/O or malformed XML, is printed and treated like
            // a missing file.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Tags are matched exactly and case-sensitively, and unknown tags are ignored. If a tag
     * repeats within one config, the later value overwrites the earlier one.
     */
    private static void setField(ParsedRecord r, String tag, String value)
    {
        if(tag.equals("my_config")) r.configId = value;
        else if(tag.equals("my_id")) r.myId = value;
        else if(tag.equals("my_rig")) r.rig = value;
        else if(tag.equals("my_gridsquare")) r.gridsquare = value;
        else if(tag.equals("my_city")) r.city = value;
        else if(tag.equals("my_state")) r.state = value;
        else if(tag.equals("my_cnty")) r.county = value;
        else if(tag.equals("my_iota")) r.iota = value;
        else if(tag.equals("operator")) r.description = value;
        else if(tag.equals("my_name")) r.name = value;
        else if(tag.equals("my_street")) r.street = value;
        else if(tag.equals("my_postal_code")) r.postalCode = value;
        else if(tag.equals("my_cq_zone")) r.cqZone = value;
        else if(tag.equals("my_itu_zone")) r.ituZone = value;
        else if(tag.equals("my_lat_hem")) r.latHemisphere = value;
        else if(tag.equals("my_lat_deg")) r.latDegrees = value;
        else if(tag.equals("my_lat_min")) r.latMinutes = value;
        else if(tag.equals("my_lat_sec")) r.latSeconds = value;
        else if(tag.equals("my_lon_hem")) r.lonHemisphere = value;
        else if(tag.equals("my_lon_deg")) r.lonDegrees = value;
        else if(tag.equals("my_lon_min")) r.lonMinutes = value;
        else if(tag.equals("my_lon_sec")) r.lonSeconds = value;
        else if(tag.equals("my_country")) r.country = value;
        else if(tag.equals("my_email")) r.email = value;
        else if(tag.equals("my_tqsl_loc")) r.tqslLocation = value;
        else if(tag.equals("my_hash")) r.configKey = value;
    }
}
