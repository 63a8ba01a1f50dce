/*
 * Loads the subdivisions of one entity, such as states or provinces, from an XML file named by its
 * dxcc number in the subdiv folder of the configuration path. readFile must run first: it keeps
 * the full list in the subDivisions field, which the conversion and lookup methods search, and
 * returns either that list or the entries whose prefix matches the one given. The lookups ignore
 * case and return "" or -1 when nothing matches.
 */
package org.galvono.subdiv;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.galvono.jlog.JLog;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Start-up utility to read XML file stored for country concerned. Readfile parses the
 * file and returns a list of entries (the data structure that hold them calls itself subDivisions)
 * as an array, each containing a short code, a name and an optional prefix, read from the
 * elements named by the corresponding tags
 *  
 *
 */
public class Subdivisions  
{
    public static final String subdivPath = JLog.confPath + "subdiv/"; //$NON-NLS-1$
    /**
     * readFile reads only the first three tags: code, name and prefix.
     */
    static final String[] tags = {"value1", "value2", "value3", "value4", "value5", "value6"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	/**
	 * Set by readFile to every item in the file, even when it returns a filtered subset; null
	 * before any file is read.
	 */
	SubdivisionsData subDivisions[];
	
    public static class SubdivisionsData { // Hold each line
    	String code;			// State abbreviation
        public String name;				// Full name Of state or province e.g Indiana
        String prefix;			// Not all countries use this
    	/**
    	 * areaName, cq and itu are not filled by readFile.
    	 */
    	String areaName;
    	String cq;
    	String itu;
    }
            
	//--------------------------------------------------------------------------------
	// Read the Sub-divisions file for a named entity
	
    @SuppressWarnings("resource")
	public SubdivisionsData[] readFile (int dxcc, String prefix)
    {	SubdivisionsData[] subset;
    	Document doc = null;

    	// A dxcc of zero or less, a missing or unreadable file, or a parse failure all end in
    	// null.
    	if (dxcc > 0)
    	{
    		try
    		{
    			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
    			// Do not resolve external entities or DTDs
    			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
    			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
    			docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
    			docBuilderFactory.setExpandEntityReferences(false);
    			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
    			NodeList listOfSubDivisions;

    			String filename = subdivPath + dxcc + ".xml"; //$NON-NLS-1$
    			try {
    				doc = docBuilder.parse (new File(filename));
    			}
    			catch (FileNotFoundException ex)
    			{
    				System.out.println("Subdiv: No file: " + filename); //$NON-NLS-1$
    				return null; // So no subdivisions popup
    			}
    			catch (IOException ex)
    			{
    				System.out.println("Subdiv: " + ex.getLocalizedMessage()); //$NON-NLS-1$
    				return null; // So no subdivisions popup
    			}
    			
    			// normalize text representation
    			doc.getDocumentElement().normalize();
    			// Each item element becomes one entry, in file order, with its fields taken from
    			// child elements.
    			listOfSubDivisions = doc.getElementsByTagName("item"); //$NON-NLS-1$

    			int divisions = listOfSubDivisions.getLength();
    			subDivisions = new SubdivisionsData[divisions];
    			int prefixes = 0;
    			for(int ix = 0; ix < divisions; ix++ )
    			{
    				subDivisions[ix] = new SubdivisionsData();
    				Node configNode = listOfSubDivisions.item(ix);
    				if(configNode.getNodeType() == Node.ELEMENT_NODE)
    				{
    					Element elementNode = (Element) configNode;
    					// A missing child element makes the chain throw, which leaves that one
    					// field null while the other fields are still read.
    					try
    					{
    						subDivisions[ix].code = elementNode.getElementsByTagName(tags[0]).item(0).getChildNodes().item(0).getNodeValue().trim();   						
    					}
    					catch (Exception ex) { /* Do nothing */}
    					try
    					{
    						subDivisions[ix].name = elementNode.getElementsByTagName(tags[1]).item(0).getChildNodes().item(0).getNodeValue().trim();   																			
    					}
    					catch (Exception ex) {/* Do nothing */}
    					try	// Obtain prefix if present
    					{
    						subDivisions[ix].prefix = elementNode.getElementsByTagName(tags[2]).item(0).getChildNodes().item(0).getNodeValue().trim();  
    						// Counting matches here sizes the subset array before it is filled.
    						if (subDivisions[ix].prefix.equalsIgnoreCase(prefix))
    							prefixes++;
    					}
    					catch (Exception ex) {/* Do nothing */} 

    				}
    			}
    			// Filter subset by passed prefix
    			if (prefixes > 0 && prefix.length() > 0)
    			{
    				// Reached only when a non-empty prefix was given and at least one item carries
    				// it; otherwise the whole list is returned, so an unmatched prefix yields
    				// every subdivision.
    				subset = new SubdivisionsData[prefixes];
    				int i = 0;
    				try
    				{
    				for (SubdivisionsData subDivision : subDivisions)
        			{
        				// An item with no prefix does not match and is skipped.
        				if (prefix.equalsIgnoreCase(subDivision.prefix))
        					subset[i++] = subDivision;
        			}
    				return subset;
    				}
    				catch (Exception ex) {return subset;}
    			}
    			else
    				return subDivisions;
    			
    		}	
    		catch (SAXParseException err)
    		{
    			System.out.println ("** Parsing error" + ", line " 
    					+ err.getLineNumber () + ", uri " + err.getSystemId ());
    			System.out.println(" " + err.getMessage ());

    		}
    		catch (SAXException e)
    		{
    			Exception x = e.getException ();
    			((x == null) ? e : x).printStackTrace ();     			
    		}
    		catch (Throwable t)
    		{
    			t.printStackTrace ();
    		}
    	}
		return null;
    }
    
    
    //--------------------------------------------------------------------------------
    public String primaryToLong (String shortCode)
    {
    	if (subDivisions != null && subDivisions.length > 0)
    	{
    		for (SubdivisionsData subDivision : subDivisions)
    		{
    			// Maps a code such as a state abbreviation to its full name; "" when no code
    			// matches or no list is loaded.
    			if (subDivision.code.equalsIgnoreCase(shortCode))
    				return subDivision.name;
    		}
    		return ""; //$NON-NLS-1$
    	}
    	return ""; //$NON-NLS-1$

    }
    
    public String primaryToShort (String name)
    {
    	if (subDivisions != null && subDivisions.length > 0)
    	{
    		for (SubdivisionsData subDivision : subDivisions)
    		{
    			// Reverse of primaryToLong: full name to code, ignoring case.
    			if (subDivision.name.equalsIgnoreCase(name))
    				return subDivision.code;
    		}
    	}
    	return ""; //$NON-NLS-1$

    }
 
    public String primaryConvert (String anyCaseName)
    {
    	if (subDivisions != null && subDivisions.length > 0)
    	{
    		for (SubdivisionsData subDivision : subDivisions)
    		{
    			// Returns the name as spelled in the file, so "indiana" becomes "Indiana".
    			if (subDivision.name.equalsIgnoreCase(anyCaseName))
    				return subDivision.name;
    		}
    	}
    	return ""; //$NON-NLS-1$

    }

    public int getShortIndex (String st)
    {	int i=0;
    
    	try
    	{
    	// Gives the position in the full list, not in a filtered subset; -1 when absent, or when
    	// no list is loaded, through the caught exception.
    	for (i = 0; i < subDivisions.length; i++)
    		if (subDivisions[i] != null && subDivisions[i].code.equalsIgnoreCase(st))
    			return i;
    	return -1;
    	}
    	catch (Exception ex) {return -1;}
    }
    
    public String[] getStates (String prefix)
    {   int i=0, ix, matches;
    	String arr[] = null;
    	
    	// An empty prefix, or one no item carries, returns every name, as readFile does; otherwise
    	// one pass counts matching items to size the array and a second fills it in list order.
    	if (prefix.length() == 0)
    	{
    		arr = new String[subDivisions.length];
        	for (i = 0; i < subDivisions.length; i++)
        		arr[i] = subDivisions[i].name;
        	return arr;
    	}
    	
    	matches = 0;
    	for (SubdivisionsData subDivision : subDivisions)
		{
			if (prefix.equalsIgnoreCase(subDivision.prefix))
				matches++;
		}
		if (matches == 0)
			return getStates("");
		arr = new String[matches];
		ix = 0;
		for (SubdivisionsData subDivision : subDivisions)
		{
			if (prefix.equalsIgnoreCase(subDivision.prefix))
				arr[ix++] = subDivision.name;
		}
		return arr;		
    }
 }
