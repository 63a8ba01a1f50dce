/*
 * Resolves a bundled XSD on the classpath and compiles it into a W3C XML Schema, choosing the
 * generic schema for import and the ADX schema for export.
 */
package org.galvono.adx;

import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

/**
 * Loads the bundled ADX XSD variant matching the current operation: a generic schema for import,
 * the ADX schema for export.
 */
public final class ADXSchemas {

    private ADXSchemas() {}

    public static Schema forImport() throws SAXException {
        return load("/org/galvono/adxin/adx318generic.xsd");
    }

    public static Schema forExport() throws SAXException {
        return load("/org/galvono/adx/adx318.xsd");
    }

    /**
     * getResource returns null for a missing path, so that case becomes a SAXException naming the
     * path, which callers handle like a schema parse error.
     */
    private static Schema load(String resource) throws SAXException {
        java.net.URL location = ADXSchemas.class.getResource(resource);
        if (location == null) {
            throw new SAXException("ADX schema resource not found: " + resource);
        }
        return SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(location);
    }
}
