/*
 * Loads the subdivision list from one XML file of item elements, each holding a district, a number
 * and a name. It returns the items of the requested district, or all items when none match.
 * readFile parses the file with external entity and DTD loading turned off, fills one
 * SubdivisionsData per item and keeps the full array in subDivisions before any filtering. A
 * missing or unreadable file or a parse error makes it return null.
 */
package org.galvono.subdiv;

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

/**
  * Reads Japanese subdivision files.
  */
public class SubdivisionsJapan
{
  /** Subdivision entry with XML tags. */
  public static class SubdivisionsData
  {
    /**
     * readFile fills only district, number and name, from value1 to value3; the other fields stay
     * null.
     */
    String district;
    String number;
    String name;
    String deleted;
    String date;
    String comment;
  }

  /**
   * Child element names for the data fields, in order; readFile uses only the first three.
   */
  static final String[] tags =
  {
    "value1",
    "value2",
    "value3",
    "value4",
    "value5",
    "value6",
  };

  /**
   * Holds every item of the last file read, even when readFile returns a district subset.
   */
  SubdivisionsData[] subDivisions;

  /**
   * The district argument only filters the result; the file name does not depend on it.
   */
  SubdivisionsData[] readFile(String district)
  {
    try
    {
      DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
      // Do not resolve external entities.
      docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // This feature is specific to Apache parsers; a parser that lacks it throws here, and the
      // final Throwable catch turns that into a null result.
      docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      docBuilderFactory.setXIncludeAware(false);
      docBuilderFactory.setExpandEntityReferences(false);
      DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
      Document doc = null;
      // Currently always 999.
      String filename = Subdivisions.subdivPath + "999.xml";
      try
      {
        doc = docBuilder.parse(new File(filename));
      }
      catch (FileNotFoundException ex)
      {
        System.out.println("Subdiv: No file: " + filename);
        return null;
      }
      catch (IOException ex)
      {
        System.out.println("Subdiv: " + ex.getLocalizedMessage());
        return null;
      }
      // Merges adjacent text nodes, so the first child of each value element holds its whole text.
      doc.getDocumentElement().normalize();

      NodeList listOfSubDivisions = doc.getElementsByTagName("item");
      int divisions = listOfSubDivisions.getLength();
      subDivisions = new SubdivisionsData[divisions];
      int districts = 0;

      for (int ix = 0; ix < divisions; ix++)
      {
        subDivisions[ix] = new SubdivisionsData();
        Node configNode = listOfSubDivisions.item(ix);

        if (configNode.getNodeType() == Node.ELEMENT_NODE)
        {
          Element elementNode = (Element) configNode;
          try
          {
            // A missing tag or an empty element throws, and the empty catch leaves the field null;
            // the district match ignores case.
            subDivisions[ix].district = elementNode.getElementsByTagName(tags[0]).item(0).getChildNodes().item(0).getNodeValue().trim();
            if (subDivisions[ix].district.equalsIgnoreCase(district))
              districts++;
          }
          catch (Exception e)
          {
          }

          try
          {
            subDivisions[ix].number = elementNode.getElementsByTagName(tags[1]).item(0).getChildNodes().item(0).getNodeValue().trim();
          }
          catch (Exception e)
          {
          }
          try
          {
            subDivisions[ix].name = elementNode.getElementsByTagName(tags[2]).item(0).getChildNodes().item(0).getNodeValue().trim();
          }
          catch (Exception e)
          {
          }
        }
      }

      // With no match, or with an empty district, the full list is returned unfiltered.
      if (districts > 0 && district.length() > 0)
      {
        SubdivisionsData[] subset = new SubdivisionsData[districts];
        int i = 0;
        try
        {
          // An item whose district stayed null does not match and is skipped.
          for (SubdivisionsData subdivision : subDivisions)
            if (district.equalsIgnoreCase(subdivision.district))
            {
              subset[i++] = subdivision;
            }
          return subset;
        }
        catch (Exception e)
        {
        }
        return subset;
      }

      return subDivisions;
    }
    catch (SAXParseException err)
    {
      System.out.println("** Parsing error, line " + err.getLineNumber() + ", uri " + err.getSystemId());
      System.out.println(" " + err.getMessage());
    }
    catch (SAXException e)
    {
      Exception x = e.getException();
      ((x == null) ? e : x).printStackTrace();
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
    return null;
  }
}
