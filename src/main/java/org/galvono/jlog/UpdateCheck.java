/*
 * Reads the update file (webHome + "updates6c.xml") that CheckForUpdates downloads:
 *
 * <updates>
 *   <current>
 *     <version>7.1</version>
 *     <message>optional HTML shown with the new release</message>
 *   </current>
 *   <warning date="yyyy-MM-dd">optional HTML shown once per date</warning>
 * </updates>
 *
 * currentVersion is the version as Util.parseVersionString gives it, -1 when the file has none.
 * An element that is missing leaves its field empty; a file that is no XML throws.
 */
package org.galvono.jlog;

import java.io.DataInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UpdateCheck {
	long currentVersion = -1;
	String currentVersionString = "";
	String message = "";
	String warning = "";
	String warningDate = "";

	UpdateCheck(DataInputStream in) throws Exception {
		DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
		domFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		DocumentBuilder domBuilder = domFactory.newDocumentBuilder();
		Document doc = domBuilder.parse(in);
		doc.getDocumentElement().normalize();

		currentVersionString = text(doc, "version");
		if (currentVersionString.length() > 0)
			currentVersion = Util.parseVersionString(currentVersionString);
		message = text(doc, "message");
		warning = text(doc, "warning");
		NodeList nodes = doc.getElementsByTagName("warning");
		if (nodes.getLength() > 0)
			warningDate = ((Element) nodes.item(0)).getAttribute("date").trim();
	}

	private static String text(Document doc, String tag) {
		NodeList nodes = doc.getElementsByTagName(tag);
		if (nodes.getLength() == 0)
			return "";
		return nodes.item(0).getTextContent().trim();
	}
}
