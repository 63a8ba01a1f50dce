/*
 * Parses a version XML stream into a DOM once, in the constructor, and keeps the document. It
 * reads the version, base and description from the first "current" element and turns version and
 * base into numbers with MainLogFrame.parseVersion. readFiles later walks every "file" element of
 * that same document and builds one LogEntry per element. If parsing fails, doc stays null, so a
 * later readFiles call shows the error dialog and returns null.
 */
package org.galvono;

import java.io.DataInputStream;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DOM parser for the version XML file.
 * 
 */

class VersionXmlParser {
    private static int entryCount=12;
    String version="", description="", base="";
    long versionNumber=0, baseNumber=0;
    private LogEntry[] entries=new LogEntry[entryCount];
    private Document doc=null;
    // Maintain access to parsed structure
    
    /** Parse the XML stream and read the current version data */
    VersionXmlParser(DataInputStream in) {
        DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder domBuilder;

        // Keep external entities and DTDs out of the parse
        try {
            // The features are set on the factory before the builder is made, so they apply to it.
            // A factory that does not support a feature throws, and the catch below lets parsing
            // go on without it.
            domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            domFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (Exception e) {
            /* Parser without these features */
        }

        try {
            domBuilder = domFactory.newDocumentBuilder();
            doc = domBuilder.parse(in);
            doc.getDocumentElement().normalize();
            
            // Read the current version data
            Element current = (Element)doc.getElementsByTagName("current").item(0);
            // Each value is the trimmed text of the first child of the first matching element. A
            // missing or empty element makes item(0) return null, and the NullPointerException
            // goes to the Throwable branch. Any fields not yet read then keep "" and 0.
            version = current.getElementsByTagName("version").item(0).getChildNodes().item(0).getNodeValue().trim();
            versionNumber = MainLogFrame.parseVersion(version);
            base = current.getElementsByTagName("base").item(0).getChildNodes().item(0).getNodeValue().trim();
            baseNumber = MainLogFrame.parseVersion(base);
            description = current.getElementsByTagName("description").item(0).getChildNodes().item(0).getNodeValue().trim();
        } catch (org.xml.sax.SAXParseException err) {
    	    // SAXParseException must be caught before SAXException because it is a subclass. This
    	    // error goes only to standard output, with no dialog.
    	    System.out.println ("** Parsing error" + ", line " 
                 + err.getLineNumber () + ", uri " + err.getSystemId ());
    	    System.out.println(" " + err.getMessage());
        } catch (org.xml.sax.SAXException e) {
      	    Throwable x = e.getException();
      	    ((x == null) ? e : x).printStackTrace();
        } catch (Throwable t) {
            // Any other failure, such as a missing element, shows its message in a dialog, or
            // "Parsing error" when the throwable has no message.
            String s1=t.getLocalizedMessage();
            if (s1 == null) s1="Parsing error";
            JOptionPane.showMessageDialog(null, s1, "jLog",
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }
    
    final LogEntry[] readFiles() {
        try {
            // Return a complete array of LogEntry structures
            NodeList xfiles = doc.getElementsByTagName("file");
            // An entry is created for each slot before the node type check, so no slot in the
            // returned array is null.
            LogEntry[] entryList = new LogEntry[xfiles.getLength()];

            for (int s = 0; s < xfiles.getLength(); s++) {
                entryList[s] = new LogEntry(this);
                Node fileNode = xfiles.item(s);
                if (fileNode.getNodeType() == Node.ELEMENT_NODE) {
                    Element xfile = (Element)fileNode;

                    entryList[s].callsign = xfile.getElementsByTagName("folder").item(0).getChildNodes().item(0).getNodeValue().trim();
                    entryList[s].name = xfile.getElementsByTagName("name").item(0).getChildNodes().item(0).getNodeValue().trim();
                    String countString = xfile.getElementsByTagName("size").item(0).getChildNodes().item(0).getNodeValue().trim();
                    entryList[s].count = 0;
                    // Size text that is not numeric throws NumberFormatException and escapes to
                    // the outer catch. The whole call then shows the dialog and returns null, not
                    // a partial list.
                    entryList[s].count = new Integer(countString);
                    String tstamp = xfile.getElementsByTagName("version").item(0).getChildNodes().item(0).getNodeValue().trim();
                    entryList[s].timestamp = MainLogFrame.parseVersion(tstamp);
                    // A missing or empty description is ignored. The comment then keeps
                    // whatever LogEntry sets by default.
                    try {
                        entryList[s].comment = xfile.getElementsByTagName("description").item(0).getChildNodes().item(0).getNodeValue().trim();
                    } catch (org.w3c.dom.DOMException e) {
                        /* Ignore */ 
                    } catch (NullPointerException e) {
                        /* No description */
                    }
                }
            }
            return entryList;
        } catch (Throwable t) {
            String s1=t.getLocalizedMessage();
            if (s1 == null) s1="Parsing error";
            JOptionPane.showMessageDialog(null, s1, "jLog",
                    JOptionPane.INFORMATION_MESSAGE);
            return null;
        }
    }
}
