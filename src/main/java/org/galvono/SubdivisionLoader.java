/*
 * Reads the subdivision list for one DXCC number from conf/subdiv/<number>.xml, turning each item
 * element into an ExportFieldSet from the text of its value1, value2 and value3 children.
 * loadSubdivisions must run first: it stores the full list in entries, which the lookup methods
 * then search, while its caller may receive a copy filtered by grid square. File and parse errors
 * are printed and give null.
 */
package org.galvono;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

// ---- SubdivisionLoader: subdivision data loader ----

class SubdivisionLoader {
    /**
     * Full list from the last parse that reached the item loop, even when loadSubdivisions
     * returned a filtered subset; null before then.
     */
    ExportFieldSet[] entries;

    public SubdivisionLoader() {
    }

    final ExportFieldSet[] loadSubdivisions(final int dxccValue, final String gridSquare) {
        // Zero or negative numbers return null and leave entries as it was.
        if (dxccValue <= 0) return null;
        try {
            final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // do not resolve external entities from the data files
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            final DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = null;
            final String filePath = SUBDIV_DIR + dxccValue + ".xml";
            try {
               doc = db.parse(new File(filePath));
            } catch (FileNotFoundException fnf) {
               System.out.println("Subdiv: No file: " + filePath);
               return null;
            } catch (IOException fnf) {
                    System.out.println("Subdiv: " + fnf.getLocalizedMessage());
               return null;
            }
            // Merges adjacent text nodes, so the first child of each value element carries its
            // whole text.
            doc.getDocumentElement().normalize();
            final NodeList nodeList = doc.getElementsByTagName("item");
            final int n = nodeList.getLength();
            entries = new ExportFieldSet[n];
            int counter = 0;
            // gridSquare must be non-null; an empty string means no grid filter.
            boolean bGrid = (gridSquare.length() > 0);
            for (int i = 0; i <  n; i++) {
                entries[i] =  new ExportFieldSet();
                final Node fstNode = nodeList.item(i);
                if (fstNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element fstElmnt = (Element) fstNode;
                    try {
                        // Each field has its own try, so a missing tag or empty element leaves
                        // only that field as ExportFieldSet sets it and reading goes on.
                        entries[i].callField = fstElmnt.getElementsByTagName(TAG_NAMES[0]).item(0).getChildNodes().item(0).getNodeValue().trim();
                    } catch (Exception e2) { }
                    try {
                        entries[i].nameField =  fstElmnt.getElementsByTagName(TAG_NAMES[1]).item(0).getChildNodes().item(0).getNodeValue().trim();
                    } catch (Exception e2) { }
                    try {
                        entries[i].gridField = fstElmnt.getElementsByTagName(TAG_NAMES[2]).item(0).getChildNodes().item(0).getNodeValue().trim();
                        if (entries[i].gridField.equalsIgnoreCase(gridSquare)) counter++;
                    } catch (Exception e2) { }
                }
            }
            // Filtering applies only with a grid and at least one match: grid FN31 matching 3 of
            // 10 items returns those 3 in file order, while no match returns all 10.
            if (counter > 0 && bGrid) {
               final ExportFieldSet[] entriesX = new ExportFieldSet[counter];
               counter = 0;
               try {
                  for (int i = 0; i <  n; i++) {
                     // Called on gridSquare so an item with no grid value compares false instead
                     // of throwing.
                     if (gridSquare.equalsIgnoreCase(entries[i].gridField)) entriesX[counter++] = entries[i];
                  }
                  return entriesX;
               } catch (Exception e3) {
                  return entriesX;
               }
            } else
                return entries;
        } catch (SAXParseException spe) {
           System.out.println("** Parsing error" + ", line " + spe.getLineNumber() + ", uri " + spe.getSystemId());
           System.out.println(" " + spe.getMessage() );
           return null;
        } catch (SAXException se) {
           Exception x = se.getException();
           ((x == null) ? se : x).printStackTrace();
           return null;
        } catch (Throwable t) {
           t.printStackTrace();
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on the code field; the input comes back unchanged when nothing
     * matches or nothing is loaded.
     */
    final String codeToName(final String s) {
        if (entries != null && entries.length > 0) {
           for (int i=0; i<entries.length; i++) {
               if (entries[i].callField.equals(s)) return entries[i].nameField;
           }
        }
        return s;
    }

    final String nameToCode(final String t) {
        if (entries != null && entries.length > 0) {
           for (int i=0; i<entries.length; i++) {
               if (entries[i].nameField.equals(t)) return entries[i].callField;
           }
        }
        return t;
    }

    /**
     * Case-insensitive match on the code; -1 both for no match and for any exception, such as
     * entries still null.
     */
    final int indexOfName(final String name) {
        try {
           for (int i=0; i<entries.length; i++) {
              if (entries[i] != null && entries[i].callField.equalsIgnoreCase(name)) return i;
           }
        } catch (Exception ee) { return -1; }
        return -1;
    }

    /**
     * Needs entries loaded. An empty grid gives every name in file order, and a grid no item
     * carries falls back to that full list.
     */
    public final String[] getStates(final String gridSquare) {
        String[] sa = null;
        if (gridSquare.length() == 0) {
            sa = new String[entries.length];
            for (int i = 0; i < entries.length; i++) {
                sa[i] = entries[i].nameField;
            }
        } else {
           int counter = 0;
           for (int i = 0; i < entries.length; i++) {
              if (gridSquare.equalsIgnoreCase(entries[i].gridField)) counter++;
           }
           // A prefix that no item carries gives the whole list, as loadSubdivisions does.
           if (counter == 0) return getStates("");
           sa = new String[counter];
           counter = 0;
           for (int i = 0; i < entries.length; i++) {
              if (gridSquare.equalsIgnoreCase(entries[i].gridField)) sa[counter++] = entries[i].nameField;
           }
        }
        return sa;
    }

    static final String SUBDIV_DIR = "conf/subdiv/";
    static final String[] TAG_NAMES = { "value1", "value2", "value3", "value4", "value5", "value6" };
}
