/*
 * Reads abbreviation and section-name pairs from conf/sections.1 into static arrays shared by
 * every instance, and serves them as an editable two-column Swing table. After loading, it builds
 * "Section (Abb)" labels for each run of rows with the same abbreviation. extractAbbreviation and
 * findSectionLabel convert between those labels and bare abbreviations. The file is read only
 * while no row is held, so later instances reuse the first load.
 */
package org.galvono;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import app.ui.Tokenizer;

public class SectionTableModel extends AbstractTableModel
{

    /**
     * The path is relative to the working directory.
     */
    private String sectionsPath = "conf/sections.1";

    private static final String[] columnNames = {
        "Abb","Sections"
    };

    /**
     * Preferred widths for the two columns, returned by getColumnWidth.
     */
    private static int[] columnWidths = { 20,130 };

    /**
     * Static rows shared by all instances. The constructor allocates 80 of them, which bounds both
     * loading and setValueAt.
     */
    private static Object data[][];
    private static int rowCount = 0;

    public static final int ixSectionAbb = 0;
    public static final int ixSection = 1;

    private static String sectionLabels[] = null; // "Section (Abb)" labels
    
    

   /************************************************************
    * Class Constructor
    */
   public SectionTableModel()
   {
       // rowCount stays 0 when the file yields no rows, so the next construction tries the load
       // again.
       if (rowCount == 0)
       {   // create only once
            data = new String[80][columnNames.length];
            loadSections(sectionsPath);
            buildLabels();
       }
   }
   /*****************************************************************
    * AbstractTableModel Methods
    */
   public final int getColumnCount()
   {
       return columnNames.length;
   }
   /*****************************************************************
    * AbstractTableModel Methods
    */
   public final int getRowCount()
   {
       return rowCount;
   }
   /*****************************************************************
    * AbstractTableModel Methods
    */
   public final String getColumnName(int col)
   {
       return columnNames[col];
   }
   /*****************************************************************
    * AbstractTableModel Methods
    */
   public final Object getValueAt(int row,int col)
   {
       return data[row][col];
   }
   /*****************************************************************
    * AbstractTableModel Methods
    */
   public final Class getColumnClass(int col)
   {
       // The class is taken from row 0, so this requires a value in row 0 of that column.
       return getValueAt(0,col).getClass();
   }
   /*****************************************************************
    * AbstractTableModel Methods
    */
   public final boolean isCellEditable(int row,int col)
   {
       return true;
   }
   /*****************************************************************
    * AbstractTableModel Methods
    */
   public final void setValueAt(Object value,int row,int col)
   {
       // Writing past the last row raises rowCount to row+1. The row must be below 80, and the
       // section labels are not rebuilt.
       data[row][col] = value;
       if (row >= rowCount) rowCount = row+1;
   }
   public final int getColumnWidth(int col)
   {
       return columnWidths[col];
   }
    private static void buildLabels()
    {
        int labelIndex = 0;
        sectionLabels = new String[80];
        // The array index labelIndex++ is evaluated first, so the right side sees labelIndex 1 and
        // reads row 0. With no rows, both values are null and the label becomes "null (null)".
        sectionLabels[labelIndex++] = (String)data[labelIndex-1][ixSection]+" ("+(String)data[labelIndex-1][ixSectionAbb]+")";
        for(int i=1;i<rowCount;i++)
        {
            // Only adjacent duplicates collapse. Rows MA, MA, ME give two labels, while MA, ME, MA
            // give three.
            if (!data[i][ixSectionAbb].equals(data[i-1][ixSectionAbb]))
            {
                sectionLabels[labelIndex++] = (String)data[i][ixSection]+" ("+(String)data[i][ixSectionAbb]+")";
            }
        }
    }
    /******************************************************************
     * Load ARRL Section Abbreviation Data from conf directory
     */
    private static void loadSections(String sectionsPath)
    {
        String s = "";
        String rem = "";
        String sub = "";
        Tokenizer m;
        InputStream istream = null;

        try
        {
            istream = new FileInputStream(sectionsPath);
            DataInput d = new DataInputStream(istream);

            s = d.readLine();
            // Reading stops at 80 rows, and any further lines are ignored.
            while (s != null && rowCount < 80)
            {
                // Each line is split by Tokenizer. The first token fills the abbreviation column
                // and the second the section column.
                m = new Tokenizer(s,'=',';');
                data[rowCount][0] = m.getNextToken();
                data[rowCount++][1] = m.getNextToken();
                s = d.readLine();
            }
            istream.close();
        }
        catch (Exception e)
        {
            // Any failure shows a warning, and rows read before the failure are kept.
            JOptionPane.showMessageDialog(null,"Reading ARRL Sections database failed","jLog_Warning",JOptionPane.WARNING_MESSAGE);
        }
        finally
        {
            try { if (istream != null) istream.close(); } catch (Exception e) {}
        }
    }
    /************************************************************************
     * Public List of Sections
     */
    public final String[] getARRL_Sections()
    {
       return sectionLabels;
    }
    /***********************************************************************
     * Extract the abbreviation from the section label
     */
    public final String extractAbbreviation(String label)
    {
        // This handles two- or three-character abbreviations in trailing parentheses. "Maine (ME)"
        // gives "ME" and "Eastern Massachusetts (EMA)" gives "EMA". Any other text is returned
        // unchanged.
        if (label.length()>3)
        {
            if (label.charAt(label.length()-4)=='(') return label.substring(label.length()-3,label.length()-1);
            if (label.length()>4 && label.charAt(label.length()-5)=='(') return label.substring(label.length()-4,label.length()-1);
        }
        return label;
    }
    /*************************************************************************
     * Find and return a section label for a given abbreviation.
     *
     */
    public final String findSectionLabel(String abbreviation)
    {
        // The first label ending in "(abbreviation)" is returned. If none matches, the
        // abbreviation itself comes back, so callers always get a displayable string.
        String suffix = "("+abbreviation+")";
        for(int i=0;i<sectionLabels.length;i++)
        {
            if (sectionLabels[i]!=null)
            {
                if (sectionLabels[i].endsWith(suffix)) return sectionLabels[i];
            }
        }
        return abbreviation;
    }

}
