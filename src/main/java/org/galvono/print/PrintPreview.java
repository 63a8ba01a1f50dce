/*
 * Print preview of a JTable: shows the pages the table prints to, with the orientation, paper and
 * margins of PrintingDefaults, lets the user page through them and sends them to a printer (or a
 * file, through the print dialog) with the same settings.
 */
package org.galvono.print;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.MessageFormat;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The table, page format and page count are set by showPreview, and the buttons and page panel
 * read them, so showPreview must run before a page is drawn or printed.
 */
public class PrintPreview extends JFrame {
  private static final long serialVersionUID = 1L;
  private String title;
  private JTable table;
  private PageFormat pageFormat;
  private int pageCount;
  /**
   * Zero-based index of the page on screen; the label shows it plus one.
   */
  private int page;
  private JPanel buttonPanel = new JPanel();
  private JButton printButton = new JButton();
  private JButton previousButton = new JButton();
  private JButton nextButton = new JButton();
  private JButton closeButton = new JButton();
  private JLabel pageLabel = new JLabel();
  private JScrollPane scrollPane = new JScrollPane();
  private PagePanel pagePanel = new PagePanel();

  public PrintPreview(String title) {
    super(title);
    this.title = title;
    // Exceptions during layout are only printed, and the frame is still constructed.
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
    printButton.setText("Print...");
    printButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        printButton_actionPerformed(e);
      }
    });
    previousButton.setText("<");
    previousButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // showPage ignores an index out of range, so the arrows can never step before the first
        // page or past the last.
        showPage(page - 1);
      }
    });
    nextButton.setText(">");
    nextButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        showPage(page + 1);
      }
    });
    closeButton.setText("Close");
    closeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });
    buttonPanel.add(printButton, null);
    buttonPanel.add(previousButton, null);
    buttonPanel.add(pageLabel, null);
    buttonPanel.add(nextButton, null);
    buttonPanel.add(closeButton, null);
    pagePanel.setBackground(Color.gray);
    scrollPane.getViewport().add(pagePanel, null);
    this.getContentPane().add(buttonPanel, BorderLayout.NORTH);
    this.getContentPane().add(scrollPane, BorderLayout.CENTER);
  }

  /**
   * True if the paper size (in mm, either way round) is A4 rather than Letter.
   */
  public static boolean isA4format(double wMm, double hMm) {
    // Ordering the two sides lets a landscape size match as well. Example: 297 by 210 gives w 210
    // and h 297, both within 3 mm, so true; Letter's 215.9 by 279.4 misses the width by 5.9, so
    // false.
    double w = Math.min(wMm, hMm);
    double h = Math.max(wMm, hMm);
    return Math.abs(w - 210.0) < 3.0 && Math.abs(h - 297.0) < 3.0;
  }

  /**
   * Lays out the table's pages with the print settings and shows the first one.
   */
  public void showPreview(JTable table) {
    this.table = table;
    new PrintingDefaults();
    pageFormat = pageFormat();
    pageCount = countPages();
    // The 20 pixels of padding hold the 10 pixel offset that paintComponent translates by on each
    // side, with one pixel drawn per point.
    pagePanel.setPreferredSize(new Dimension((int) pageFormat.getWidth() + 20, (int) pageFormat.getHeight() + 20));
    showPage(0);
    // Room is added for the padding and the button row, and the window is capped at 1000 by 800,
    // so larger pages scroll.
    setSize(Math.min((int) pageFormat.getWidth() + 60, 1000), Math.min((int) pageFormat.getHeight() + 110, 800));
    setLocationRelativeTo(null);
    setVisible(true);
  }

  void showPage(int index) {
    // Math.max(pageCount, 1) still lets page 0 through when pageCount is zero; the label then
    // reads "Page 1 of 0" and both arrows are disabled.
    if (index < 0 || index >= Math.max(pageCount, 1))
      return;
    page = index;
    pageLabel.setText("Page " + (page + 1) + " of " + pageCount);
    previousButton.setEnabled(page > 0);
    nextButton.setEnabled(page + 1 < pageCount);
    pagePanel.revalidate();
    pagePanel.repaint();
  }

  void printButton_actionPerformed(ActionEvent e) {
    PrinterJob job = PrinterJob.getPrinterJob();
    job.setJobName(title);
    PrintRequestAttributeSet attributes = attributes();
    // The job gets the same page format the preview was laid out with.
    job.setPrintable(printable(), pageFormat);
    try {
      // Printing happens only when the user confirms the dialog, and any choices made there are
      // written into the attribute set that print then receives.
      if (job.printDialog(attributes))
        job.print(attributes);
    } catch (PrinterException | RuntimeException ex) {
      ex.printStackTrace();
      JOptionPane.showMessageDialog(this, "Unable to print: " + ex.getMessage(), "jLog Error",
          JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * The table's printable run with the table at its top left: it prints no page outside the
   * table's bounds, and a scrolled table lies partly above or left of its viewport.
   */
  Printable printable() {
    // Wrapping the title in single quotes makes MessageFormat treat all of it as literal text, and
    // each quote inside is doubled. Example: Log 'A' {x} becomes 'Log ''A'' {x}' and prints
    // unchanged. The footer's {0} is filled with the page number, as in "- 3 -".
    final Printable printable = table.getPrintable(JTable.PrintMode.FIT_WIDTH,
        new MessageFormat("'" + title.replace("'", "''") + "'"),
        new MessageFormat("- {0} -"));
    return new Printable() {
      public int print(Graphics g, PageFormat format, int index) throws PrinterException {
        Point location = table.getLocation();
        // The old location is restored in finally, so the on-screen table returns to its scroll
        // position even when printing throws.
        table.setLocation(0, 0);
        try {
          return printable.print(g, format, index);
        } finally {
          table.setLocation(location);
        }
      }
    };
  }

  static PrintRequestAttributeSet attributes() {
    PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
    attributes.add(PrintingDefaults.getOrientation());
    attributes.add(PrintingDefaults.isPaperSizeA4() ? MediaSizeName.ISO_A4 : MediaSizeName.NA_LETTER);
    attributes.add(PrintingDefaults.getPrintableArea());
    attributes.add(new JobName("jLog", null));
    return attributes;
  }

  /**
   * The page of PrintingDefaults: paper A4 or Letter, imageable area from the margins, and the
   * orientation.
   */
  static PageFormat pageFormat() {
    // One millimetre is 72 / 25.4, about 2.835 points. A4's 210 mm width therefore becomes about
    // 595.3 points, and Letter's 215.9 mm becomes 612.
    double mm = 72.0 / 25.4;
    Paper paper = new Paper();
    double w = (PrintingDefaults.isPaperSizeA4() ? 210.0 : 215.9) * mm;
    double h = (PrintingDefaults.isPaperSizeA4() ? 297.0 : 279.4) * mm;
    paper.setSize(w, h);
    paper.setImageableArea(PrintingDefaults.getX() * mm, PrintingDefaults.getY() * mm,
        PrintingDefaults.getIw() * mm, PrintingDefaults.getIh() * mm);
    PageFormat format = new PageFormat();
    format.setPaper(paper);
    // PageFormat.getWidth and getHeight account for the orientation, so in landscape the preview
    // panel and window are sized with the sides swapped.
    format.setOrientation(PrintingDefaults.orientation);
    return format;
  }

  private int countPages() {
    Printable printable = printable();
    // The 1 by 1 image only supplies a Graphics to render into off-screen. Pages are counted by
    // printing each index until the printable stops returning PAGE_EXISTS.
    BufferedImage scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
    int n = 0;
    try {
      while (printable.print(scratch.createGraphics(), pageFormat, n) == Printable.PAGE_EXISTS)
        n++;
    } catch (PrinterException ex) {
      // If printing fails, the pages counted so far are kept as the count.
      ex.printStackTrace();
    }
    return n;
  }

  /**
   * Paints the current page on white paper; the table printable is run from its first page on,
   * as it works out each page from the ones before.
   */
  class PagePanel extends JPanel {
    private static final long serialVersionUID = 1L;

    protected void paintComponent(Graphics g) {
      super.paintComponent(g);
      // Nothing is drawn before showPreview, or when the table prints no pages.
      if (pageFormat == null || pageCount == 0)
        return;
      Graphics2D g2 = (Graphics2D) g.create();
      // The 10 pixel offset leaves a grey border around the white paper.
      g2.translate(10, 10);
      g2.setColor(Color.white);
      g2.fillRect(0, 0, (int) pageFormat.getWidth(), (int) pageFormat.getHeight());
      // Clipping to the paper cuts off anything the printable draws beyond the page edge.
      g2.setClip(0, 0, (int) pageFormat.getWidth(), (int) pageFormat.getHeight());
      try {
        // A fresh printable is made on every paint, so the cost grows with the page index. Showing
        // page index 4 runs four throwaway renders before the real one.
        Printable printable = printable();
        BufferedImage scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < page; i++)
          printable.print(scratch.createGraphics(), pageFormat, i);
        printable.print(g2, pageFormat, page);
      } catch (PrinterException ex) {
        ex.printStackTrace();
      }
      // The copy made by create is disposed, so the translation and clip do not carry over to the
      // caller's Graphics.
      g2.dispose();
    }
  }
}
