/*
 * Looks up QSL records for a callsign in the text file QSL.FUL, resolved against the working
 * directory. The file is a sequence of three-line records: an ignored line, a callsign line, and a
 * data line that starts with that callsign. loadIndex scans every record and stores, for each run
 * of consecutive equal callsigns, the record number where the run begins. lookupCallsigns reopens
 * the file, skips that many records and collects the data lines of the run. Each method reads the
 * file from its start, and the index is kept per instance in callsignIndex.
 */
package org.galvono;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

import javax.swing.JOptionPane;

public class QslDatabase
{
    /**
     * Length of the array lookupCallsigns returns; slots past the matches stay null.
     */
    static int MAX_RESULTS = 70;
    private static int initialCapacity = 192000;
    private static String databaseFile = "QSL.FUL";
    /**
     * A load factor just under 1 lets the table hold about 191998 keys before it rehashes.
     */
    private Hashtable callsignIndex = new Hashtable(initialCapacity, (float)
            0.99999);
    /**
     * Static, and checked before each lookup; while it is false, every lookup rescans the whole
     * file into the index.
     */
    static boolean indexLoaded = false;

    private void loadIndex()
    {
        FileInputStream fis = null;
        try
        {
            if (databaseFile != null)
            {
                fis = new FileInputStream(databaseFile);
                BufferedInputStream bis = new BufferedInputStream(fis);
                DataInputStream dis = new DataInputStream(bis);
                String temp = "";
                int count = 0;
                String prev_call = "";

                // Each pass reads one record; the loop ends when a data line is missing, so a
                // trailing incomplete record is neither indexed nor counted.
                while (temp != null)
                {
                    dis.readLine();
                    String callsign = dis.readLine();
                    temp = dis.readLine();

                    if (temp == null) break;
                    // Only the first record of a run is stored, so a callsign's records must be
                    // adjacent. Example: callsigns A, A, B, A map A to 0, then B to 2, then A to
                    // 3, replacing the 0.
                    if (callsign.compareTo(prev_call) != 0)
                    {
                        callsignIndex.put(callsign, new Integer(count));
                        prev_call = callsign;
                    }
                    // count is the zero-based record number, the same unit lookupCallsigns uses
                    // when it skips records.
                    count++;
                }
                bis.close();
                fis.close();
            }
        }
        catch (FileNotFoundException e)
        {
            // A missing file is reported in a dialog and adds nothing to the index, so lookups of
            // unindexed callsigns return an all-null array.
            JOptionPane.showMessageDialog(null,
                    new StringBuffer().append("Cannot find database file '")
                    .append(databaseFile).append("'").toString(),
                    "jLog QSL Manager lookup",
                    JOptionPane.ERROR_MESSAGE);
        }
        catch (Exception e)
        {
            try
            {
                if (fis != null)
                {
                    fis.close();
                }
            }
            catch (IOException ex)
            {
            }

            e.printStackTrace();
        }

    }


    final String[] lookupCallsigns(String std)
    {
        if (indexLoaded == false)
            loadIndex();

        String retval[] = new String[MAX_RESULTS];
        int row = 0;

        // first, look up this callsign's location in the database from
        // our hash table;
        Object o = callsignIndex.get(std);
        if (o != null)
        {
            int location = 0;
            // The stored Integer is turned back into an int through its string form.
            location = new Integer(o.toString()).intValue();

            FileInputStream fis = null;

            try
            {
                if (databaseFile == null)
                    return retval;

                fis = new FileInputStream(databaseFile);
                BufferedInputStream bis = new BufferedInputStream(fis);
                DataInputStream dis = new DataInputStream(bis);

                String temp = "";
                int tempint = 0;

                // Skips location whole records; example: with location 2 it reads records 0 and 1
                // and stops before record 2, the first record of the run.
                while (temp != null && tempint++ < location)
                {
                    dis.readLine();
                    dis.readLine();
                    temp = dis.readLine();
                }

                // Resetting temp makes the block below always run.
                temp = "";

                // Assert: we're now positioned at our line.
                if (temp != null)
                {
                    dis.readLine();
                    String callsign = dis.readLine();
                    temp = dis.readLine();
                    // Cuts the callsign prefix off the data line and trims the rest; example:
                    // callsign "AB1" and line "AB1   xyz" give "xyz".
                    retval[row++] = temp.substring(callsign.length()).trim();
                    dis.readLine();
                    String nextCallsign = dis.readLine();
                    temp = dis.readLine();
                    // Collects the following records while their callsign line equals the first
                    // one; the first record with a different callsign ends the run, and its data
                    // line is read but not used.
                    while (nextCallsign.equals(callsign) && temp != null)
                    {
                        retval[row++] = temp.substring(callsign.length()).trim();
                        dis.readLine();
                        nextCallsign = dis.readLine();
                        temp = dis.readLine();
                    }
                }
                bis.close();
                fis.close();
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                try
                {
                    if (fis != null)
                    {
                        fis.close();
                    }
                }
                catch (IOException ex)
                {
                }
                e.printStackTrace();
            }
        }
        return retval;

    }

}
