/*
 * Six package-visible string fields grouped together, with no methods or behavior.
 */
package org.galvono;

public class ExportFieldSet {
        String callField;
        String nameField;
        String gridField;
        String qthField;
        String rstField;
        String commentField;
   }
