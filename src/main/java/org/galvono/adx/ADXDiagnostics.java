/*
 * Finds the first SAX parse error in a failure's cause chain that has a line number, and formats
 * its line, column and message. Otherwise it returns the message of the last cause reached.
 */
package org.galvono.adx;

import jakarta.xml.bind.JAXBException;

import org.xml.sax.SAXParseException;

/**
 * Turns JAXB and SAX parse failures into short readable messages.
 */
public final class ADXDiagnostics {

    private ADXDiagnostics() { }

    public static String describe(Throwable failure) {
        Throwable current = failure;
        while (current != null) {
            if (current instanceof SAXParseException parse && parse.getLineNumber() > 0) {
                return "Line " + parse.getLineNumber() + ", column "
                        + parse.getColumnNumber() + ": " + parse.getMessage();
            }
            // A JAXBException keeps the parser error as its linked exception, so that link is
            // followed. The self-reference check stops a self-caused loop, and "Unknown XML error"
            // appears only for null input.
            Throwable next = current instanceof JAXBException jaxb ? jaxb.getLinkedException() : current.getCause();
            if (next == null || next == current) break;
            current = next;
        }
        return current == null ? "Unknown XML error" : current.getMessage();
    }
}
