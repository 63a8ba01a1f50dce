/*
 * Small working replacement for kb.tp.KBTablePrinter of the outside table printer package (kb.tp /
 * kb.param), which no registry serves. showPreviewFrame shows the table in a window; "Print..."
 * prints it through java.awt.print (PrinterJob and its dialog), "Print to file..." writes the same
 * pages as a PostScript file through a javax.print stream print service.
 */
package kb.tp;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.Date;

import javax.print.DocFlavor;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import kb.param.FormatCol;
import kb.param.FormatGeneral;
import kb.param.FormatPage;

public class KBTablePrinter implements Printable {
    private static final double MM = 72.0D / 25.4D;

    private final Object[] columnNames;
    private final Object[][] data;
    private final FormatGeneral format;

    public KBTablePrinter(Object[] columnNames, Object[][] data, FormatGeneral format) {
        this.columnNames = columnNames;
        this.data = data;
        this.format = format;
    }

    /**
     * Shows the table with Print, Print to file and Close buttons. The three flags of the
     * original (preview options) are accepted and not used.
     */
    public static void showPreviewFrame(Object[] columnNames, Object[][] data, FormatGeneral format,
            boolean flag1, boolean flag2, boolean flag3) {
        final KBTablePrinter printer = new KBTablePrinter(columnNames, data, format);
        final JFrame frame = new JFrame("Print Preview");
        JTable table = new JTable(data, columnNames);
        table.setEnabled(false);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        JPanel buttonPanel = new JPanel(new FlowLayout());
        JButton printButton = new JButton("Print...");
        JButton fileButton = new JButton("Print to file...");
        JButton closeButton = new JButton("Close");
        printButton.addActionListener((ActionEvent e) -> {
            try {
                printer.print(true);
            } catch (PrinterException ex) {
                JOptionPane.showMessageDialog(frame, ex.getMessage(), "Print", JOptionPane.ERROR_MESSAGE);
            }
        });
        fileButton.addActionListener((ActionEvent e) -> {
            JFileChooser chooser = new JFileChooser(new File("."));
            chooser.setSelectedFile(new File("jLog.ps"));
            if (chooser.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION) {
                try {
                    printer.printToFile(chooser.getSelectedFile());
                } catch (Exception ex) {
                    JOptionPane.showMessageDialog(frame, ex.getMessage(), "Print", JOptionPane.ERROR_MESSAGE);
                }
            }
        });
        closeButton.addActionListener((ActionEvent e) -> frame.dispose());
        buttonPanel.add(printButton);
        buttonPanel.add(fileButton);
        buttonPanel.add(closeButton);
        frame.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        frame.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        frame.setSize(800, 500);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }

    /** Prints on a printer, after the print dialog when withDialog is set. */
    public void print(boolean withDialog) throws PrinterException {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this, pageFormat(job.defaultPage()));
        if (!withDialog || job.printDialog())
            job.print();
    }

    /** Writes the pages as PostScript into the file. */
    public void printToFile(File file) throws Exception {
        DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
        StreamPrintServiceFactory[] factories =
            StreamPrintServiceFactory.lookupStreamPrintServiceFactories(flavor, "application/postscript");
        if (factories.length == 0)
            throw new PrinterException("No PostScript print service");
        try (OutputStream out = new FileOutputStream(file)) {
            StreamPrintService service = factories[0].getPrintService(out);
            PrinterJob job = PrinterJob.getPrinterJob();
            job.setPrintService(service);
            job.setPrintable(this, pageFormat(job.defaultPage()));
            job.print();
            service.dispose();
        }
    }

    private PageFormat pageFormat(PageFormat pf) {
        FormatPage fp = format.getFormatPage();
        Paper paper = pf.getPaper();
        if (fp.isLetter())
            paper.setSize(8.5D * 72.0D, 11.0D * 72.0D);
        else
            paper.setSize(210.0D * MM, 297.0D * MM);
        double left = fp.getPageBorderLeft() * MM;
        double right = fp.getPageBorderRight() * MM;
        double top = 10.0D * MM;
        // the borders are along the printed lines, so in landscape they lie on the paper's long side
        if (fp.getPaperOrientation() == PageFormat.LANDSCAPE)
            paper.setImageableArea(top, right, paper.getWidth() - 2 * top, paper.getHeight() - left - right);
        else
            paper.setImageableArea(left, top, paper.getWidth() - left - right, paper.getHeight() - 2 * top);
        pf.setPaper(paper);
        pf.setOrientation(fp.getPaperOrientation());
        return pf;
    }

    public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
        Graphics2D g2 = (Graphics2D) g;
        int cols = columnNames.length;
        double total = 0.0D;
        for (int c = 0; c < cols; c++)
            total += col(c).getColWidth();
        // a table wider than the page is shrunk as a whole, its text with its columns
        double scale = total > pf.getImageableWidth() ? pf.getImageableWidth() / total : 1.0D;

        FontMetrics titleMetrics = g2.getFontMetrics(cols > 0 ? col(0).getTitleFont() : g2.getFont());
        FontMetrics cellMetrics = g2.getFontMetrics(cols > 0 ? col(0).getCellFont() : g2.getFont());
        int lineHeight = cellMetrics.getHeight();
        int titleHeight = titleMetrics.getHeight() + 2;
        int footerHeight = lineHeight + 2;
        int rowsPerPage = Math.max(1, (int) (((pf.getImageableHeight() - footerHeight) / scale - titleHeight) / lineHeight));
        int first = pageIndex * rowsPerPage;
        if (first >= data.length && !(pageIndex == 0 && data.length == 0))
            return NO_SUCH_PAGE;

        g2.translate(pf.getImageableX(), pf.getImageableY());
        Graphics2D sheet = (Graphics2D) g2.create();
        sheet.scale(scale, scale);
        double x = 0.0D;
        for (int c = 0; c < cols; c++) {
            Graphics clip = sheet.create((int) x, 0, (int) col(c).getColWidth() - 2, titleHeight);
            clip.setFont(col(c).getTitleFont());
            clip.drawString(String.valueOf(columnNames[c]), 0, titleMetrics.getAscent());
            clip.dispose();
            x += col(c).getColWidth();
        }
        sheet.drawLine(0, titleHeight - 1, (int) total, titleHeight - 1);
        int y = titleHeight;
        for (int r = first; r < Math.min(data.length, first + rowsPerPage); r++) {
            x = 0.0D;
            for (int c = 0; c < cols; c++) {
                Object value = data[r][c];
                sheet.setFont(col(c).getCellFont());
                if (value != null) {
                    Graphics clip = sheet.create((int) x, y, (int) col(c).getColWidth() - 2, lineHeight);
                    clip.drawString(value.toString(), 0, cellMetrics.getAscent());
                    clip.dispose();
                }
                x += col(c).getColWidth();
            }
            y += lineHeight;
        }
        sheet.dispose();
        String footer = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, format.getLocale())
            .format(new Date()) + format.getFormatDateTime().getAddTxCenter() + "- " + (pageIndex + 1) + " -";
        g2.setFont(cols > 0 ? col(0).getCellFont() : g2.getFont());
        g2.drawString(footer, 0, (int) pf.getImageableHeight() - cellMetrics.getDescent());
        return PAGE_EXISTS;
    }

    private FormatCol col(int c) {
        return format.getFormatCol(c);
    }
}
