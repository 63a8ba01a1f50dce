/*
 * The ARRL sections table as the new program names it: the sections model of the old program
 * (conf/sections.1, "Name (AB)" labels), with the short and full forms the entry editor and the
 * Cabrillo dialog ask for.
 */
package org.galvono.jlog;

import org.galvono.SectionTableModel;

public class ARRL_SectionsTableModel extends SectionTableModel
{
    /**
     * Abbreviation of a section label: "Name (AB)" gives "AB"; any other text is returned as given.
     */
    public String getShort(String label)
    {
        return extractAbbreviation(label);
    }

    /**
     * Section label for an abbreviation, or the abbreviation itself when no label ends with it.
     */
    public String getFull(String abbreviation)
    {
        return findSectionLabel(abbreviation);
    }
}
