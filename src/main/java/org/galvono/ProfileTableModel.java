/*
 * Keeps up to 24 station profiles as rows of a read-only Swing table and writes them to an XML
 * file. The nine visible columns and seventeen extra per-row fields live in static arrays, so
 * every instance shares one set of rows and one row count, and only the first constructor call
 * allocates them. Rows grow through addRow or setValueAt, and fields are filled through setValueAt
 * and setAdditional. saveProfile builds a DOM tree with createDocument and writes it to
 * profile.xml in the data directory.
 */
package org.galvono;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ProfileTableModel extends AbstractTableModel
{
    static final int MAX_ROWS = 25;
    static final String columnNames[] = {
        "Config", "ID", "Rig", "Grid", "City", "State", "County", "IOTA", "Operator"
    };
    int columnWidths[] = {
        30, 10, 70, 30, 60, 25, 25, 30, 25
    };
    /**
     * Element names for the visible columns, in the same order as columnNames.
     */
    static final String xmlTags[] = {
        "my_config", "my_id", "my_rig", "my_gridsquare", "my_city", "my_state", "my_cnty", "my_iota", "operator"
    };
    /**
     * Static like the arrays below, so every instance of the model sees the same rows and count.
     */
    private static int rowCount = 0;
    private static String values[][];
    private static String additionalValues[][];
    static final int ixConfig = 0;
    static final int ixId = 1;
    static final int ixRig = 2;
    static final int ixGrid = 3;
    static final int ixCity = 4;
    static final int ixState = 5;
    static final int ixCounty = 6;
    static final int ixIota = 7;
    static final int ixOperator = 8;
    /**
     * Indexes into additionalValues for fields not shown in the table; each matches the tag at the
     * same position in extraFieldTags.
     */
    static final int ixName = 0;
    static final int ixStreet = 1;
    static final int ixPostalCode = 2;
    static final int ixCqZone = 3;
    static final int ixItuZone = 4;
    static final int ixLatHem = 5;
    static final int ixLatDeg = 6;
    static final int ixLatMin = 7;
    static final int ixLatSec = 8;
    static final int ixLonHem = 9;
    static final int ixLonDeg = 10;
    static final int ixLonMin = 11;
    static final int ixLonSec = 12;
    static final int ixCountry = 13;
    static final int ixEmail = 14;
    static final int ixTqslLoc = 15;
    static final int ixHash = 16;
    /**
     * Length of each additionalValues row. It has to stay equal to extraFieldTags.length, because
     * createDocument walks those tags by index into these rows.
     */
    static int fieldCount = 17;
    static final String extraFieldTags[] = {
        "my_name", "my_street", "my_postal_code", "my_cq_zone", "my_itu_zone", "my_lat_hem", "my_lat_deg",
        "my_lat_min", "my_lat_sec", "my_lon_hem", "my_lon_deg", "my_lon_min", "my_lon_sec", "my_country",
        "my_email", "my_tqsl_loc", "my_hash"
    };
    private DocumentBuilder documentBuilder;

    /**
     * Allocates the shared arrays only while values is still null, and sets every cell to an empty
     * string so later length and equals checks never meet null.
     */
    public ProfileTableModel()
    {
        if(values == null)
        {
            values = new String[25][columnNames.length];
            for(int i = 0; i < 25; i++)
            {
                for(int j = 0; j < columnNames.length; j++)
                    values[i][j] = "";

            }

            additionalValues = new String[25][fieldCount];
            for(int i = 0; i < 25; i++)
            {
                for(int j = 0; j < fieldCount; j++)
                    additionalValues[i][j] = "";

            }

        }
    }

    /**
     * Only resets the count. The old strings stay in the shared arrays and show up again if rows
     * are re-added through addRow.
     */
    final void clearRows()
    {
        rowCount = 0;
    }

    public final int getColumnCount()
    {
        return columnNames.length;
    }

    public final int getRowCount()
    {
        return rowCount;
    }

    public final String getColumnName(int col)
    {
        return columnNames[col];
    }

    /**
     * Rows at or past rowCount read as empty strings instead of stale data.
     */
    public final Object getValueAt(int row, int col)
    {
        if(row < rowCount)
            return values[row][col];
        else
            return "";
    }

    /**
     * Every column reports String, since cells hold only strings, including the empty string
     * returned when row 0 doesn't exist yet.
     */
    public final Class getColumnClass(int c)
    {
        return getValueAt(0, c).getClass();
    }

    public final boolean isCellEditable(int row, int col)
    {
        return false;
    }

    /**
     * Rows 24 and up are ignored, and null is stored as an empty string. Writing at or past the
     * current count extends the table to that row, so writing row 5 into an empty model makes
     * rowCount 6 and shows rows 0 to 4 with whatever they held.
     */
    public final void setValueAt(String value, int row, int col)
    {
        if(row < 24)
        {
            if(value != null)
                values[row][col] = value;
            else
                values[row][col] = "";
            fireTableCellUpdated(row, col);
            if(row >= rowCount)
            {
                rowCount = row + 1;
                fireTableRowsInserted(row, row);
            }
        }
    }

    public final String getAdditional(int row, int col)
    {
        if(row < rowCount)
            return additionalValues[row][col];
        else
            return "";
    }

    /**
     * Same 24-row limit and null handling as setValueAt, but it neither changes rowCount nor
     * notifies listeners, since these fields aren't displayed.
     */
    public final void setAdditional(String value, int row, int col)
    {
        if(row < 24)
            if(value != null)
                additionalValues[row][col] = value;
            else
                additionalValues[row][col] = "";
    }

    /**
     * Returns the index of the new row, or -1 once 24 rows exist.
     */
    final int addRow()
    {
        if(rowCount < 24)
        {
            rowCount++;
            fireTableRowsInserted(rowCount - 1, rowCount - 1);
            return rowCount - 1;
        } else
        {
            return -1;
        }
    }

    /**
     * Shifts each later row, visible and extra fields alike, up by one to close the gap, and
     * removing the last row needs no shift. A negative row or an empty table is ignored.
     */
    final void removeRow(int row)
    {
        if(rowCount > 0 && row >= 0)
        {
            if(row < rowCount - 1)
            {
                for(int i = row; i < rowCount; i++)
                {
                    for(int j = 0; j < columnNames.length; j++)
                        values[i][j] = values[i + 1][j];

                    for(int j = 0; j < fieldCount; j++)
                        additionalValues[i][j] = additionalValues[i + 1][j];

                }

            }
            rowCount--;
            fireTableRowsDeleted(row, row);
        }
    }

    /**
     * documentBuilder is assigned only in saveProfile, so this needs saveProfile to have created
     * it first. Empty fields are skipped, so each row gives a config element holding only its
     * filled-in tags.
     */
    public final Document createDocument()
    {
        Document xmldoc = documentBuilder.newDocument();
        Node root = xmldoc.createElement("jlog");
        xmldoc.appendChild(root);
        for(int i = 0; i < rowCount; i++)
        {
            Node config = xmldoc.createElement("config");
            root.appendChild(config);
            for(int j = 0; j < xmlTags.length; j++)
                if(values[i][j].length() > 0)
                {
                    Node t = xmldoc.createElement(xmlTags[j]);
                    config.appendChild(t);
                    Node tt = xmldoc.createTextNode(values[i][j]);
                    t.appendChild(tt);
                }

            for(int j = 0; j < extraFieldTags.length; j++)
                if(additionalValues[i][j].length() > 0)
                {
                    Node t = xmldoc.createElement(extraFieldTags[j]);
                    config.appendChild(t);
                    Node tt = xmldoc.createTextNode(additionalValues[i][j]);
                    t.appendChild(tt);
                }

        }

        return xmldoc;
    }

    /**
     * The outer handler covers opening and closing the file, and the inner one covers building and
     * writing the XML. Each shows its own error dialog.
     */
    final void saveProfile()
    {
        try
        {
            StringBuffer sb = new StringBuffer();
            Profile y = MainLogFrame.profile;
            OutputStream os = new FileOutputStream(sb.append(Profile.dataDir).append("profile.xml").toString());
            DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
            try
            {
                documentBuilder = domFactory.newDocumentBuilder();
            }
            catch(ParserConfigurationException u)
            {
                JOptionPane.showMessageDialog(null, (new StringBuffer()).append("I/O Error (#12), file: ").append(u.getLocalizedMessage()).toString(), "jLog_Error", JOptionPane.ERROR_MESSAGE);
                u.printStackTrace();
            }
            try
            {
                // the writer's charset has to match the encoding declared in the document
                Writer fw = new OutputStreamWriter(os, "ISO-8859-1");
                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
                transformer.transform(new DOMSource(createDocument()), new StreamResult(fw));
                fw.close();
            }
            catch(Exception e)
            {
                JOptionPane.showMessageDialog(null, (new StringBuffer()).append("I/O Error (#13), file: ").append(e.getLocalizedMessage()).toString(), "jLog_Error", JOptionPane.ERROR_MESSAGE);
            }
            os.flush();
            os.close();
        }
        catch(Exception e)
        {
            JOptionPane.showMessageDialog(null, (new StringBuffer()).append("I/O Error, file: ").append(e.getLocalizedMessage()).toString(), "jLog_Error", JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
        }
    }

    /**
     * Matches the ID column ignoring case and returns the first matching row, or -1.
     */
    final int findRowById(String id)
    {
        for(int i = 0; i < rowCount; i++)
            if(values[i][1].equalsIgnoreCase(id))
                return i;

        return -1;
    }

    public final int getColumnWidth(int col)
    {
        return columnWidths[col];
    }
}
