/*
 * Wraps a JFileChooser in a dialog and supplies the helpers and file filters that callers use with
 * it. jbInit sizes the chooser, places it in the north of the content panel, points it at the
 * working directory and creates one instance of each filter, but installs none; callers add the
 * public filter fields to fileChooser themselves. Every filter relies on getExtension from the
 * enclosing dialog, which is why they are inner classes and need a FileDialogue instance to exist.
 */
package org.galvono.common;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

public class FileDialogue extends JDialog {

    private static final long serialVersionUID = 2L;

    /**
     * Created in jbInit and null until then.
     */
    public JLogFileFilter jlogFilter;
    public TextFileFilter textFilter;
    public ADIF_FileFilter adifFilter;
    public CBR_FileFilter cbrFilter;
    public XML_FileFilter xmlFilter;
    public ADX_FileFilter adxFilter;
    public HTM_FileFilter htmFilter;

    JPanel panel1 = new JPanel();
    public JFileChooser fileChooser = new JFileChooser();
    BorderLayout borderLayout1 = new BorderLayout();
    FlowLayout flowLayout2 = new FlowLayout();

    /**
     * Window events are enabled on the dialog; a failure in jbInit is printed, construction
     * continues, and pack runs either way.
     */
    public FileDialogue(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pack();
    }

    /**
     * Same setup with no owner frame, title or modality.
     */
    public FileDialogue() {
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pack();
    }

    private void jbInit() throws Exception {
        panel1.setMinimumSize(new Dimension(400, 400));
        panel1.setPreferredSize(new Dimension(550, 375));
        fileChooser.setPreferredSize(new Dimension(550, 350));
        fileChooser.setMinimumSize(new Dimension(400, 250));
        // The chooser is marked as a save dialog but carries Open as its button text and title;
        // callers wanting other labels set them on fileChooser.
        fileChooser.setApproveButtonText("Open");
        fileChooser.setApproveButtonToolTipText("");
        fileChooser.setDialogTitle("Open new Log file");
        panel1.setLayout(borderLayout1);
        getContentPane().add(panel1, null);
        panel1.add(fileChooser, BorderLayout.NORTH);
        textFilter = new TextFileFilter(false);
        adifFilter = new ADIF_FileFilter(false);
        cbrFilter = new CBR_FileFilter(false);
        jlogFilter = new JLogFileFilter(false);
        xmlFilter = new XML_FileFilter(false);
        adxFilter = new ADX_FileFilter(false);
        htmFilter = new HTM_FileFilter(false);
        fileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
        // The relative path "." makes the chooser start in the process's working directory.
        File cd = new File(".");
        fileChooser.setCurrentDirectory(cd);
    }

    /**
     * Returns the text after the last dot, lowercased, so filters match regardless of case:
     * Log.JDB gives jdb and a.b.c gives c. It returns null when there is no dot, when the only dot
     * is the first character (.profile) or when the dot is last (log.).
     */
    public String getExtension(File f) {
        if (f != null) {
            String filename = f.getName();
            int i = filename.lastIndexOf('.');
            if (i > 0 && i < filename.length() - 1)
                return filename.substring(i + 1).toLowerCase();
        }
        return null;
    }

    /**
     * Appends ext unchanged, so it must include its own dot: mylog with .jdb gives mylog.jdb. Any
     * dot already in the name leaves it as is, so my.log stays my.log; null for either argument
     * returns null.
     */
    public String addExtension(String filename, String ext) {
        if ((filename != null) && (ext != null)) {
            int i = filename.lastIndexOf('.');
            if (i < 0)
                return filename + ext;
            else
                return filename;
        } else
            return null;
    }

    /**
     * The boolean argument is ignored by every filter constructor.
     */
    public class JLogFileFilter extends FileFilter {
        JLogFileFilter(boolean type) {
        }

        /**
         * Directories are always accepted so the user can move through folders; null is rejected.
         */
        public boolean accept(File f) {
            if (f != null) {
                if (f.isDirectory())
                    return true;
                String ext = getExtension(f);
                if (ext != null && ext.equals("jdb"))
                    return true;
            }
            return false;
        }

        public String getDescription() {
            return "jLog Database file (*.jdb)";
        }
    }

    class TextFileFilter extends FileFilter {
        TextFileFilter(boolean type) {
        }

        public boolean accept(File f) {
            if (f != null) {
                if (f.isDirectory())
                    return true;
                String ext = getExtension(f);
                // Matches both csv and txt.
                if (ext != null && (ext.equals("csv") || ext.equals("txt")))
                    return true;
            }
            return false;
        }

        public String getDescription() {
            return "Text separ. by ';' or Tab (*.csv *.txt)";
        }
    }

    public class ADIF_FileFilter extends FileFilter {
        ADIF_FileFilter(boolean type) {
        }

        public boolean accept(File f) {
            if (f != null) {
                if (f.isDirectory())
                    return true;
                String ext = getExtension(f);
                if (ext != null && ext.equals("adi"))
                    return true;
            }
            return false;
        }

        public String getDescription() {
            return "ADIF Import/Export (*.adi)";
        }
    }

    public class CBR_FileFilter extends FileFilter {
        CBR_FileFilter(boolean type) {
        }

        public boolean accept(File f) {
            if (f != null) {
                if (f.isDirectory())
                    return true;
                String ext = getExtension(f);
                if (ext != null && ext.equals("cbr"))
                    return true;
            }
            return false;
        }

        public String getDescription() {
            return "Cabrillo Export (*.cbr)";
        }
    }

    class XML_FileFilter extends FileFilter {
        XML_FileFilter(boolean type) {
        }

        public boolean accept(File f) {
            if (f != null) {
                if (f.isDirectory())
                    return true;
                String ext = getExtension(f);
                if (ext != null && ext.equals("xml"))
                    return true;
            }
            return false;
        }

        public String getDescription() {
            return "XML Export (*.xml)";
        }
    }

    public class ADX_FileFilter extends FileFilter {
        ADX_FileFilter(boolean type) {
        }

        public boolean accept(File f) {
            if (f != null) {
                if (f.isDirectory())
                    return true;
                String ext = getExtension(f);
                if (ext != null && ext.equals("adx"))
                    return true;
            }
            return false;
        }

        public String getDescription() {
            return "ADIF XML Export (*.adx)";
        }
    }

    public class HTM_FileFilter extends FileFilter {
        HTM_FileFilter(boolean type) {
        }

        public boolean accept(File f) {
            if (f != null) {
                if (f.isDirectory())
                    return true;
                String ext = getExtension(f);
                // Accepts html as well as the htm named in the description.
                if (ext != null && (ext.equals("htm") || ext.equals("html")))
                    return true;
            }
            return false;
        }

        public String getDescription() {
            return "HTML Export (*.htm)";
        }
    }

}
