/*
 * Lets the user choose foreground and background colours for eleven tracker-view categories and
 * stores them as a comma-separated list of 22 packed ARGB integers. Each category is previewed on
 * a shared static JLabel that shows sample text. The static Color fields hold defaults, and
 * parseColorValuesAsRGB overwrites both those fields and the preview labels from a stored list.
 * The FG/BG buttons change only the labels, through JColorChooser. collectColorValuesAsRGB reads
 * the labels back in the fixed order that parseColorValuesAsRGB expects, so the two must stay in
 * step. On construction the list in Profile.trackerColors is applied first; when the
 * load-at-startup flag is set, the colours.1 file then overrides it. OK writes the list to the
 * Profile, Save and Load write and read colours.1, and Old reads colours.0.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * A non-modal dialog whose preview labels and colour values are all static, so the chosen colours
 * outlive disposal and are shared by every instance; only the layout panels, buttons and checkbox
 * belong to a single instance.
 */
public class ColorsDialog extends JDialog {

   private static final long serialVersionUID = 1L;

   /**
    * Holds one row panel per colour category; rows are added top to bottom in the same order used
    * by the stored colour list.
    */
   private final JPanel contentPanel = new JPanel();

   /**
    * Computed once when the class is initialised, from the value of JLog.jlogUserHomePath at that
    * moment; oldButton_actionPerformed derives the colours.0 path from it by text replacement.
    */
   static final String pathName = JLog.jlogUserHomePath + "/save/colours.1";

   final JFrame        frame        = new JFrame("JColorChooser Demo");

   /**
    * Sample text shown in every preview label, so the user sees the colours applied to text of a
    * realistic length.
    */
   private static final String dummyCall = "XX1XXX";

   // labels
   static JLabel coloredLabel1  = new JLabel(dummyCall);
   /**
    * These labels are static, so every dialog instance shows the same eleven previews; adding one
    * to a new dialog's panel detaches it from the earlier dialog, because a Swing component has
    * only one parent. collectColorValuesAsRGB saves the labels' current colours, not the static
    * Color fields.
    */
   static JLabel coloredLabel2  = new JLabel(dummyCall);
   static JLabel coloredLabel3  = new JLabel(dummyCall);
   static JLabel coloredLabel4  = new JLabel(dummyCall);
   static JLabel coloredLabel5  = new JLabel(dummyCall);
   static JLabel coloredLabel6a = new JLabel(dummyCall);
   static JLabel coloredLabel6b = new JLabel(dummyCall);
   static JLabel coloredLabel7a = new JLabel(dummyCall);
   static JLabel coloredLabel7b = new JLabel(dummyCall);
   static JLabel coloredLabel8  = new JLabel(dummyCall);
   static JLabel coloredLabel9  = new JLabel(dummyCall);


   /**
    * Row 1 uses indexes 0 and 1 of the stored list. parseColorValuesAsRGB replaces both Color
    * fields, but the FG/BG pickers change only coloredLabel1, so these fields keep their old
    * values until the next parse.
    */
   private static String description1 = "Station worked before";
   /**
    * As a packed int this is 0xFF339A00, which getRGB reports as -13395456 in the saved list,
    * because the alpha byte 0xFF sets the sign bit.
    */
   static Color  stnWkdBefore_fg1  = new Color(51,154,0);
   /**
    * White packs to 0xFFFFFFFF, which is written as -1 in the saved list.
    */
   static Color stnWkdBefore_bg1  = new Color(255,255,255);


   /**
    * Row 2 uses indexes 2 and 3 of the stored list.
    */
   private static String description2 = "Both eQSL and LoTW confirmed for country";
   static Color elConf_fg2  = new Color(0,204,0);
   static Color elConf_bg2  = new Color(204,204,204);


   /**
    * Row 3 uses indexes 4 and 5 of the stored list.
    */
   private static String description3 = "New country, both eQSL and LoTW User for country";
   static Color country_elUser_fg3  = new Color(255,255,0); 
   static Color country_elUser_bg3  = new Color(178,0,0);



   /**
    * Row 4 uses indexes 6 and 7 of the stored list.
    */
   private static String description4 = "New country, missing one service and is a user of this service";
   static Color country_User_fg4  = new Color(255,255,255);
   static Color country_User_bg4  = Color.RED;

   /**
    * Row 5 uses indexes 8 and 9 of the stored list.
    */
   private static String description5 = "New country, missing service(s), but is not a user of service(s)";
   static Color missing_notUser_fg5  = Color.RED.brighter();
   static Color missing_notUser_bg5  = Color.LIGHT_GRAY;

   /**
    * Row 6a uses indexes 10 and 11 of the stored list.
    */
   private static String description6 = "New eQSL prefix and is a user of the specified service(s)";
   static Color prefix_user_fg6a  = new Color(255,0,255);
   static Color prefix_user_bg6a  = new Color(0,255,255);

   /**
    * Row 6b uses indexes 12 and 13; it shares its default background with row 6a but is stored
    * separately, so the two can diverge.
    */
   private static String description6b = "New LoTW prefix and is a user of the specified service(s)";
   static Color prefix_user_fg6b  = new Color(0,0,0);
   static Color prefix_user_bg6b  = new Color(0,255,255);

   /**
    * Row 7a uses indexes 14 and 15 of the stored list.
    */
   private static String description7 = "New eQSL US State and is a user of the specified service(s)";
   static Color state_user_fg7a  = Color.WHITE;
   static Color state_user_bg7a  = new Color(255,74,255);

   /**
    * Row 7b uses indexes 16 and 17; as with rows 6a and 6b, the shared default background is still
    * saved as two independent values.
    */
   private static String description7b = "New LoTW US State and is a user of the specified service(s)";
   static Color state_user_fg7b  = Color.BLACK;
   static Color state_user_bg7b  = new Color(255,74,255);



   /**
    * Row 8 uses indexes 18 and 19 of the stored list.
    */
   private static String description8 = "New US County and is a user of the specified service(s)";

   static Color county_user_fg8  = Color.WHITE;
   static Color county_user_bg8  = new Color(0,102,255);

   /**
    * Row 9 is the last pair, at indexes 20 and 21; collectColorValuesAsRGB appends no comma after
    * it.
    */
   private static String description9 = "Wanted Grid";
   static Color wantedGrid_fg9  = Color.BLACK;
   static Color wantedGrid_bg9  = Color.YELLOW;


   /**
    * Stays null until the constructor creates it; atStartupCheckBox_actionPerformed checks for
    * null before reading it.
    */
   JCheckBox atStartupCheckBox = null;

   /**
    *
    * Create a GUI to define color schemes for the tracker view entries
    * 
    * 1/ foreground and background colours for "worked before" stations
    * 
    * 2/ foreground and background colours for "eQSL and LoTW confirm" stations
    * 
    * 3/ foreground and background colours for "new country and is a user of the both services" station
    * 
    * 4/ foreground and background colours for "new country and is a user of one of the services" station
    * 
    * 5/ foreground and background colours for "new country but user of none of the services" station
    */
   public ColorsDialog() {
      // The owner is the main log frame and the third argument false makes the dialog non-modal,
      // so the log window stays usable while colours are edited.
      super(MainLogFrame.mainLogFrame, "WSJT-X Colours setup", false);
      setBounds(100, 100, 695, 500);
      // Setting the preferred size as well as the bounds keeps the requested 695x500 area if the
      // dialog is later packed.
      getContentPane().setPreferredSize(new Dimension(695, 500));
      getContentPane().setLayout(new BorderLayout());
      FlowLayout fl_contentPanel = new FlowLayout();
      // LEADING alignment keeps each wrapped row flush with the left edge instead of centring it.
      fl_contentPanel.setAlignment(FlowLayout.LEADING);
      contentPanel.setLayout(fl_contentPanel);
      contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
      getContentPane().add(contentPanel, BorderLayout.CENTER);

      // 1/
      JPanel panel = new JPanel();
      // A new JPanel uses FlowLayout by default, so this cast holds; a vertical gap of 1 keeps the
      // rows close together.
      FlowLayout flowLayout = (FlowLayout) panel.getLayout();
      flowLayout.setVgap(1);
      contentPanel.add(panel);

      JLabel label1 = new JLabel(description1);
      panel.add(label1);
      // A fixed 400-pixel width with trailing alignment right-aligns every caption, so the
      // 100-pixel sample labels line up in one column across all rows.
      label1.setHorizontalAlignment(SwingConstants.TRAILING);
      label1.setPreferredSize(new Dimension(400, 17));
      coloredLabel1.setFont(new Font("Lucida Grande", Font.BOLD, 13));
      panel.add(coloredLabel1);
      coloredLabel1.setHorizontalAlignment(SwingConstants.CENTER);
      // Seeds the preview from the static defaults; later in this constructor the Profile list or
      // the colours.1 file may overwrite these colours.
      coloredLabel1.setForeground(stnWkdBefore_fg1);
      coloredLabel1.setBackground(stnWkdBefore_bg1);
      // A JLabel is transparent by default, so without setOpaque(true) its background colour would
      // not be painted and the BG choice would be invisible.
      coloredLabel1.setOpaque(true);
      coloredLabel1.setPreferredSize(new Dimension(100, 17));

      JButton foregroundButton1 = new JButton("FG");
      panel.add(foregroundButton1);
      // Each anonymous listener only forwards to a named handler, and every handler ends in getFG
      // or getBG with its row's label.
      foregroundButton1.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            foregroundButton1_actionPerformed(e);
         }
      });
      foregroundButton1.setToolTipText("Set foreground");
      JButton backgroundButton1 = new JButton("BG");
      panel.add(backgroundButton1);
      backgroundButton1.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            backgroundButton1_actionPerformed(e);
         }
      });
      backgroundButton1.setToolTipText("Set background");


      // 2/
      JPanel panel1 = new JPanel();
      FlowLayout flowLayout1 = (FlowLayout) panel1.getLayout();
      flowLayout1.setVgap(1);
      contentPanel.add(panel1);


      JLabel label11 = new JLabel(description2);
      label11.setPreferredSize(new Dimension(400, 17));
      label11.setHorizontalAlignment(SwingConstants.TRAILING);
      panel1.add(label11);
      coloredLabel2.setPreferredSize(new Dimension(100, 17));
      coloredLabel2.setOpaque(true);
      coloredLabel2.setHorizontalAlignment(SwingConstants.CENTER);
      coloredLabel2.setForeground(elConf_fg2);
      coloredLabel2.setBackground(elConf_bg2);
      panel1.add(coloredLabel2);

      JButton foregroundButton2 = new JButton("FG");
      foregroundButton2.setToolTipText("Set foreground");
      panel1.add(foregroundButton2);
      foregroundButton2.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            foregroundButton2_actionPerformed(e);
         }
      });
      JButton backgroundButton2 = new JButton("BG");
      backgroundButton2.setToolTipText("Set background");
      panel1.add(backgroundButton2);
      backgroundButton2.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            backgroundButton2_actionPerformed(e);
         }
      });


      // 3/
      JPanel panel2 = new JPanel();
      FlowLayout flowLayout2 = (FlowLayout) panel2.getLayout();
      flowLayout2.setVgap(1);
      contentPanel.add(panel2);

      JLabel label12 = new JLabel(description3);
      label12.setPreferredSize(new Dimension(400, 17));
      label12.setHorizontalAlignment(SwingConstants.TRAILING);
      panel2.add(label12);
      coloredLabel3.setFont(new Font("Lucida Grande", Font.BOLD, 13));
      coloredLabel3.setPreferredSize(new Dimension(100, 17));
      coloredLabel3.setOpaque(true);
      coloredLabel3.setHorizontalAlignment(SwingConstants.CENTER);
      coloredLabel3.setForeground(country_elUser_fg3);
      coloredLabel3.setBackground(country_elUser_bg3);
      panel2.add(coloredLabel3);

      JButton foregroundButton3 = new JButton("FG");
      foregroundButton3.setToolTipText("Set foreground");
      panel2.add(foregroundButton3);
      foregroundButton3.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            foregroundButton3_actionPerformed(e);
         }
      });
      JButton backgroundButton3 = new JButton("BG");
      backgroundButton3.setToolTipText("Set background");
      panel2.add(backgroundButton3);
      backgroundButton3.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            backgroundButton3_actionPerformed(e);
         }
      });


      // 4/
      JPanel panel3 = new JPanel();
      FlowLayout flowLayout3 = (FlowLayout) panel3.getLayout();
      flowLayout3.setVgap(1);
      contentPanel.add(panel3);

      JLabel label13 = new JLabel(description4);
      label13.setPreferredSize(new Dimension(400, 17));
      label13.setHorizontalAlignment(SwingConstants.TRAILING);
      panel3.add(label13);
      coloredLabel4.setFont(new Font("Lucida Grande", Font.BOLD, 13));
      coloredLabel4.setPreferredSize(new Dimension(100, 17));
      coloredLabel4.setOpaque(true);
      coloredLabel4.setHorizontalAlignment(SwingConstants.CENTER);
      coloredLabel4.setForeground(country_User_fg4);
      coloredLabel4.setBackground(country_User_bg4);
      panel3.add(coloredLabel4);

      JButton foregroundButton4 = new JButton("FG");
      foregroundButton4.setToolTipText("Set foreground");
      panel3.add(foregroundButton4);
      foregroundButton4.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            foregroundButton4_actionPerformed(e);
         }
      });
      JButton backgroundButton4 = new JButton("BG");
      backgroundButton4.setToolTipText("Set background");
      panel3.add(backgroundButton4);
      backgroundButton4.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            backgroundButton4_actionPerformed(e);
         }
      });


      // 5/
      JPanel panel4 = new JPanel();
      FlowLayout flowLayout4 = (FlowLayout) panel4.getLayout();
      flowLayout4.setVgap(1);
      contentPanel.add(panel4);

      JLabel label14 = new JLabel(description5);
      label14.setPreferredSize(new Dimension(400, 17));
      label14.setHorizontalAlignment(SwingConstants.TRAILING);
      panel4.add(label14);
      coloredLabel5.setPreferredSize(new Dimension(100, 17));
      coloredLabel5.setOpaque(true);
      coloredLabel5.setHorizontalAlignment(SwingConstants.CENTER);
      coloredLabel5.setForeground(missing_notUser_fg5);
      coloredLabel5.setBackground(missing_notUser_bg5);
      panel4.add(coloredLabel5);

      JButton foregroundButton5 = new JButton("FG");
      foregroundButton5.setToolTipText("Set foreground");
      panel4.add(foregroundButton5);
      foregroundButton5.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            foregroundButton5_actionPerformed(e);
         }
      });
      JButton backgroundButton5 = new JButton("BG");
      backgroundButton5.setToolTipText("Set background");
      panel4.add(backgroundButton5);
      backgroundButton5.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            backgroundButton5_actionPerformed(e);
         }
      });


      // 6/
      JPanel prefixPanel = new JPanel();
      FlowLayout fl_prefixPanel = (FlowLayout) prefixPanel.getLayout();
      fl_prefixPanel.setVgap(1);
      contentPanel.add(prefixPanel);

      JLabel label15 = new JLabel(
                                  "New eQSL prefix and is a user of the specified service(s)");
      label15.setPreferredSize(new Dimension(400, 17));
      label15.setHorizontalAlignment(SwingConstants.TRAILING);
      prefixPanel.add(label15);
      coloredLabel6a.setPreferredSize(new Dimension(100, 17));
      coloredLabel6a.setOpaque(true);
      coloredLabel6a.setHorizontalAlignment(SwingConstants.CENTER);
      coloredLabel6a.setForeground(prefix_user_fg6a);
      coloredLabel6a.setBackground(prefix_user_bg6a);
      prefixPanel.add(coloredLabel6a);

      JButton foregroundButton6 = new JButton("FG");
      foregroundButton6.setToolTipText("Set foreground");
      prefixPanel.add(foregroundButton6);
      foregroundButton6.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            foregroundButton6_actionPerformed(e);
         }
      });
      JButton backgroundButton6 = new JButton("BG");
      backgroundButton6.setToolTipText("Set background");
      prefixPanel.add(backgroundButton6);
      backgroundButton6.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            backgroundButton6_actionPerformed(e);
         }
      });


      // 6b/
      JPanel prefixPanel2 = new JPanel();
      // This panel is not given a vertical gap, so it keeps FlowLayout's default of 5 rather than
      // 1.
      contentPanel.add(prefixPanel2);

      JLabel label1b = new JLabel(
                                  "New LoTW prefix and is a user of the specified service(s)");
      label1b.setPreferredSize(new Dimension(400, 17));
      label1b.setHorizontalAlignment(SwingConstants.TRAILING);
      prefixPanel2.add(label1b);
      coloredLabel6b.setPreferredSize(new Dimension(100, 17));
      coloredLabel6b.setOpaque(true);
      coloredLabel6b.setHorizontalAlignment(SwingConstants.CENTER);
      coloredLabel6b.setForeground(prefix_user_fg6b);
      coloredLabel6b.setBackground(prefix_user_bg6b);
      prefixPanel2.add(coloredLabel6b);

      JButton foregroundButton6b = new JButton("FG");
      foregroundButton6b.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            foregroundButton6b_actionPerformed(e);
         }
      });
      foregroundButton6b.setToolTipText("Set foreground");
      prefixPanel2.add(foregroundButton6b);
      JButton backgroundButton6b = new JButton("BG");
      backgroundButton6b.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            backgroundButton6b_actionPerformed(e);
         }
      });
      backgroundButton6b.setToolTipText("Set background");
      prefixPanel2.add(backgroundButton6b);



      // 7/
      JPanel panel5 = new JPanel();
      FlowLayout flowLayout5 = (FlowLayout) panel5.getLayout();
      flowLayout5.setVgap(1);
      contentPanel.add(panel5);

      JLabel label16 = new JLabel(
                                  "New eQSL US State and is a user of the specified service(s)");
      label16.setPreferredSize(new Dimension(400, 17));
      label16.setHorizontalAlignment(SwingConstants.TRAILING);
      panel5.add(label16);
      coloredLabel7a.setPreferredSize(new Dimension(100, 17));
      coloredLabel7a.setOpaque(true);
      coloredLabel7a.setHorizontalAlignment(SwingConstants.CENTER);
      coloredLabel7a.setForeground(state_user_fg7a);
      coloredLabel7a.setBackground(state_user_bg7a);
      panel5.add(coloredLabel7a);

      JButton foregroundButton7 = new JButton("FG");
      foregroundButton7.setToolTipText("Set foreground");
      panel5.add(foregroundButton7);
      foregroundButton7.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            foregroundButton7_actionPerformed(e);
         }
      });
      JButton backgroundButton7 = new JButton("BG");
      backgroundButton7.setToolTipText("Set background");
      panel5.add(backgroundButton7);
      backgroundButton7.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            backgroundButton7_actionPerformed(e);
         }
      });



      // 7b/
      JPanel panel6 = new JPanel();
      contentPanel.add(panel6);

      JLabel label1b1 = new JLabel(
                                  "New LoTW US State and is a user of the specified service(s)");
      label1b1.setPreferredSize(new Dimension(400, 17));
      label1b1.setHorizontalAlignment(SwingConstants.TRAILING);
      panel6.add(label1b1);
      coloredLabel7b.setPreferredSize(new Dimension(100, 17));
      coloredLabel7b.setOpaque(true);
      coloredLabel7b.setHorizontalAlignment(SwingConstants.CENTER);
      coloredLabel7b.setForeground(state_user_fg7b);
      coloredLabel7b.setBackground(state_user_bg7b);
      panel6.add(coloredLabel7b);

      JButton foregroundButton7b = new JButton("FG");
      foregroundButton7b.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            foregroundButton7b_actionPerformed(e);
         }
      });
      foregroundButton7b.setToolTipText("Set foreground");
      panel6.add(foregroundButton7b);
      JButton backgroundButton7b = new JButton("BG");
      backgroundButton7b.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            backgroundButton7b_actionPerformed(e);
         }
      });
      backgroundButton7b.setToolTipText("Set background");
      panel6.add(backgroundButton7b);



      // 8/
      JPanel panel7 = new JPanel();
      FlowLayout flowLayout6 = (FlowLayout) panel7.getLayout();
      flowLayout6.setVgap(1);
      contentPanel.add(panel7);

      JLabel label17 = new JLabel(description8);
      label17.setPreferredSize(new Dimension(400, 17));
      label17.setHorizontalAlignment(SwingConstants.TRAILING);
      panel7.add(label17);
      coloredLabel8.setPreferredSize(new Dimension(100, 17));
      coloredLabel8.setOpaque(true);
      coloredLabel8.setHorizontalAlignment(SwingConstants.CENTER);
      coloredLabel8.setForeground(county_user_fg8);
      coloredLabel8.setBackground(county_user_bg8);
      panel7.add(coloredLabel8);

      JButton foregroundButton8 = new JButton("FG");
      foregroundButton8.setToolTipText("Set foreground");
      panel7.add(foregroundButton8);
      foregroundButton8.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            foregroundButton8_actionPerformed(e);
         }
      });
      JButton backgroundButton8 = new JButton("BG");
      backgroundButton8.setToolTipText("Set background");
      panel7.add(backgroundButton8);
      backgroundButton8.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            backgroundButton8_actionPerformed(e);
         }
      });


      // 9/
      JPanel gridPanel = new JPanel();
      contentPanel.add(gridPanel);

      JLabel gridLabel = new JLabel(description9);
      gridLabel.setPreferredSize(new Dimension(400, 17));
      gridLabel.setHorizontalAlignment(SwingConstants.TRAILING);
      gridPanel.add(gridLabel);
      coloredLabel9.setPreferredSize(new Dimension(100, 17));
      coloredLabel9.setOpaque(true);
      coloredLabel9.setHorizontalAlignment(SwingConstants.CENTER);
      coloredLabel9.setForeground(wantedGrid_fg9);
      coloredLabel9.setBackground(wantedGrid_bg9);
      gridPanel.add(coloredLabel9);

      JButton foregroundButton9 = new JButton("FG");
      foregroundButton9.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            foregroundButton9_actionPerformed(e);
         }
      });
      foregroundButton9.setToolTipText("Set foreground");
      gridPanel.add(foregroundButton9);
      JButton backgroundButton9 = new JButton("BG");
      backgroundButton9.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            backgroundButton9_actionPerformed(e);
         }
      });
      backgroundButton9.setToolTipText("Set background");
      gridPanel.add(backgroundButton9);


      JPanel buttonPane = new JPanel();
      buttonPane.setLayout(new FlowLayout(FlowLayout.LEFT));
      getContentPane().add(buttonPane, BorderLayout.SOUTH);

      JButton okButton = new JButton("OK");
      okButton.setToolTipText("Save values (i.e. to 'save/colors.1' file), position and close the window");
      okButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            okButton_actionPerformed(e);
         }
      });


      // Created here but added after the Old button, so the pane reads checkbox, Old, Load, Save,
      // OK, Cancel from left to right.
      JButton loadButton = new JButton("Load ");
      loadButton.setToolTipText("Load values from file (i.e. 'save/colors.1' file)");
      loadButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            loadButton_actionPerformed(e);
         }
      });
      atStartupCheckBox = new JCheckBox("Load at startup");
      // Reacts only to user clicks; selecting the box from code later in this constructor fires no
      // ActionEvent.
      atStartupCheckBox.addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            atStartupCheckBox_actionPerformed(e);
         }
      });
      atStartupCheckBox.setToolTipText("Load user defined values at startup, i.e. the 'save/colours.1' file");
      buttonPane.add(atStartupCheckBox);

      JButton oldButton = new JButton("Old");
      oldButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            oldButton_actionPerformed(e);
         }
      });
      oldButton.setToolTipText("Load old color scheme, i.e. the 'save/colours.0' file");
      buttonPane.add(oldButton);


      buttonPane.add(loadButton);
      JButton saveButton = new JButton("Save");

      saveButton.setToolTipText("Save colours to file (i.e. save/colours.1)");
      saveButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            saveButton_actionPerformed(e);
         }
      });
      buttonPane.add(saveButton);
      // The action command string is not read by okButton_actionPerformed, which runs the same way
      // whatever the command.
      okButton.setActionCommand("Close");
      buttonPane.add(okButton);
      // Makes Enter trigger OK, which stores the colours in the Profile and closes the dialog.
      getRootPane().setDefaultButton(okButton);


      JButton cancelButton = new JButton("Cancel");
      cancelButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            cancelButton_actionPerformed(e);
         }
      });
      cancelButton.setToolTipText("Skip saving colours and close window");
      buttonPane.add(cancelButton);

      // Holds the list that OK last stored; an empty string leaves the static defaults shown on
      // the labels.
      String colors = Profile.trackerColors;

      if (colors.length() > 0) {
         // The string must hold at least 22 integers in collectColorValuesAsRGB's order.
         parseColorValuesAsRGB(colors);
      }

      // Runs after the Profile colours, so when load-at-startup is set the colours.1 file takes
      // precedence; setSelected here fires no ActionEvent, so the stored flag is not rewritten.
      boolean isSet = Profile.getIsLoadColoursAtStartup();
      if (isSet) {
         atStartupCheckBox.setSelected(true);
         // If the file is missing or empty, loadFile shows an error message parented to this
         // dialog even though the dialog is not yet visible.
         loadFile(pathName);
      }

   }


   /**
    * Stores position, size and colours through ScreenManager and Profile, then closes. The colours
    * are taken from the labels, so picks made since the dialog opened are included.
    */
   void okButton_actionPerformed(ActionEvent e) {
      /* save the current colour scheme */
      ScreenManager.setColorsDlgLocation(getLocation());
      ScreenManager.setColorsDlgSize(getSize());
      // Updates only the Profile; the colours.1 file changes only when Save is pressed.
      Profile.trackerColors = collectColorValuesAsRGB();
      Profile.save();
      // Disposing releases the window, but the static labels keep their colours for the next
      // instance.
      dispose();
   }


   /**
    * Records position and size without storing colours, and does not undo picks already applied to
    * the static labels. A later constructor reapplies Profile.trackerColors only when that string
    * is non-empty, so with an empty string the unsaved picks are still shown next time.
    */
   void cancelButton_actionPerformed(ActionEvent e) {
      ScreenManager.setColorsDlgLocation(getLocation());
      ScreenManager.setColorsDlgSize(getSize());
      dispose();
   }


   /**
    *
    * Action activated for choosing the foreground colour for field1
    * 
    * @param e The ActionEvent
    */
   void foregroundButton1_actionPerformed(ActionEvent e) {
      getFG(coloredLabel1);
   }


   /**
    *
    * Action activated for choosing the foreground colour for field2
    * 
    * @param e The ActionEvent
    */
   void foregroundButton2_actionPerformed(ActionEvent e) {
      getFG(coloredLabel2);
   }


   /**
    *
    * Action activated for choosing the foreground colour for field3
    * 
    * @param e The ActionEvent
    */
   void foregroundButton3_actionPerformed(ActionEvent e) {
      getFG(coloredLabel3);
   }


   /**
    *
    * Action activated for choosing the foreground colour for field4
    * 
    * @param e The ActionEvent
    */
   void foregroundButton4_actionPerformed(ActionEvent e) {
      getFG(coloredLabel4);
   }


   /**
    *
    * Action activated for choosing the foreground colour for field5
    * 
    * @param e The ActionEvent
    */
   void foregroundButton5_actionPerformed(ActionEvent e) {
      getFG(coloredLabel5);
   }


   /**
    *
    * Action activated for choosing the foreground colour for field6
    * 
    * @param e The ActionEvent
    */
   void foregroundButton6_actionPerformed(ActionEvent e) {
      getFG(coloredLabel6a);
   }


   /**
    * Like the documented FG handlers, this ignores the event and passes its row's label to getFG.
    */
   void foregroundButton6b_actionPerformed(ActionEvent e) {
      getFG(coloredLabel6b);
   }


   /**
    *
    * Action activated for choosing the foreground colour for field7
    * 
    * @param e The ActionEvent
    */
   void foregroundButton7_actionPerformed(ActionEvent e) {
      getFG(coloredLabel7a);
   }


   void foregroundButton7b_actionPerformed(ActionEvent e) {
      getFG(coloredLabel7b);
   }


   /**
    *
    * Action activated for choosing the foreground colour for field8
    * 
    * @param e The ActionEvent
    */
   void foregroundButton8_actionPerformed(ActionEvent e) {
      getFG(coloredLabel8);
   }


   /**
    * Routes the wanted-grid row to getFG, which changes only the label.
    */
   void foregroundButton9_actionPerformed(ActionEvent e) {
      getFG(coloredLabel9);
   }


   /**
    *
    * Action activated for choosing the background colour for field1
    * 
    * @param e The ActionEvent
    */
   void backgroundButton1_actionPerformed(ActionEvent e) {
      getBG(coloredLabel1);
   }


   /**
    *
    * Action activated for choosing the background colour for field2
    * 
    * @param e The ActionEvent
    */
   void backgroundButton2_actionPerformed(ActionEvent e) {
      getBG(coloredLabel2);
   }


   /**
    *
    * Action activated for choosing the background colour for field3
    * 
    * @param e The ActionEvent
    */
   void backgroundButton3_actionPerformed(ActionEvent e) {
      getBG(coloredLabel3);
   }


   /**
    *
    * Action activated for choosing the background colour for field4
    * 
    * @param e The ActionEvent
    */
   void backgroundButton4_actionPerformed(ActionEvent e) {
      getBG(coloredLabel4);
   }


   /**
    *
    * Action activated for choosing the background colour for field5
    * 
    * @param e The ActionEvent
    */
   void backgroundButton5_actionPerformed(ActionEvent e) {
      getBG(coloredLabel5);
   }


   /**
    *
    * Action activated for choosing the background colour for field6
    * 
    * @param e The ActionEvent
    */
   void backgroundButton6_actionPerformed(ActionEvent e) {
      getBG(coloredLabel6a);
   }


   /**
    * Like the documented BG handlers, this ignores the event and passes its row's label to getBG.
    */
   void backgroundButton6b_actionPerformed(ActionEvent e) {
      getBG(coloredLabel6b);
   }


   /**
    *
    * Action activated for choosing the background colour for field7
    * 
    * @param e The ActionEvent
    */
   void backgroundButton7_actionPerformed(ActionEvent e) {
      getBG(coloredLabel7a);
   }


   /**
    * Routes row 7b to getBG; the static state_user_bg7b field is left unchanged.
    */
   void backgroundButton7b_actionPerformed(ActionEvent e) {
      getBG(coloredLabel7b);
   }


   /**
    *
    * Action activated for choosing the background colour for field8
    * 
    * @param e The ActionEvent
    */
   void backgroundButton8_actionPerformed(ActionEvent e) {
      getBG(coloredLabel8);
   }


   /**
    * Routes the wanted-grid row to getBG, which changes only the label.
    */
   void backgroundButton9_actionPerformed(ActionEvent e) {
      getBG(coloredLabel9);
   }


   /**
    *
    * Set the foreground colour for the given JLabel
    * 
    * @param coloredLabel The JLabel to colour
    */
   void getFG(JLabel coloredLabel) {
      // showDialog is modal and starts from the label's current colour; it returns null when the
      // user cancels or closes the chooser.
      Color newCol = JColorChooser.showDialog(ColorsDialog.this, "Choose Foreground Color", coloredLabel.getForeground());
      // A null result leaves the label unchanged, so cancelling the chooser keeps the previous
      // colour.
      if (newCol != null) {
         coloredLabel.setForeground(newCol);
      }
   }


   /**
    *
    * Set the background colour for the given JLabel
    * 
    * @param coloredLabel The JLabel to colour
    */
   void getBG(JLabel coloredLabel) {
      // Same flow as getFG, but reads and sets the background; the label must be opaque for the
      // change to show.
      Color newCol = JColorChooser.showDialog(ColorsDialog.this, "Choose Background Color", coloredLabel.getBackground());
      if (newCol != null) {
         coloredLabel.setBackground(newCol);
      }
   }


   /**
    *
    * Collect the current RGBs for all field independent of default used
    * 
    * @return The collected RGBs separated by commas
    */
   String collectColorValuesAsRGB() {
      // Appends a foreground and background value for each label in row order 1, 2, 3, 4, 5, 6a,
      // 6b, 7a, 7b, 8, 9. Inserting or reordering a row here requires the same change in
      // parseColorValuesAsRGB, or stored lists will be read into the wrong rows.
      final StringBuffer sb = new StringBuffer();
      int fgRGB;
      int bgRGB;
      // getRGB packs alpha, red, green and blue into one int; for opaque colours the alpha byte is
      // 0xFF, so values print as negative, for example -13395456 for (51,154,0).
      fgRGB = coloredLabel1.getForeground().getRGB();
      bgRGB = coloredLabel1.getBackground().getRGB();
      sb.append(fgRGB);
      sb.append(",");
      sb.append(bgRGB);
      sb.append(",");
      fgRGB = coloredLabel2.getForeground().getRGB();
      bgRGB = coloredLabel2.getBackground().getRGB();
      sb.append(fgRGB);
      sb.append(",");
      sb.append(bgRGB);
      sb.append(",");
      fgRGB = coloredLabel3.getForeground().getRGB();
      bgRGB = coloredLabel3.getBackground().getRGB();
      sb.append(fgRGB);
      sb.append(",");
      sb.append(bgRGB);
      sb.append(",");
      fgRGB = coloredLabel4.getForeground().getRGB();
      bgRGB = coloredLabel4.getBackground().getRGB();
      sb.append(fgRGB);
      sb.append(",");
      sb.append(bgRGB);
      sb.append(",");
      fgRGB = coloredLabel5.getForeground().getRGB();
      bgRGB = coloredLabel5.getBackground().getRGB();
      sb.append(fgRGB);
      sb.append(",");
      sb.append(bgRGB);
      sb.append(",");
      fgRGB = coloredLabel6a.getForeground().getRGB();
      bgRGB = coloredLabel6a.getBackground().getRGB();
      sb.append(fgRGB);
      sb.append(",");
      sb.append(bgRGB);
      sb.append(",");

      fgRGB = coloredLabel6b.getForeground().getRGB();
      bgRGB = coloredLabel6b.getBackground().getRGB();
      sb.append(fgRGB);
      sb.append(",");
      sb.append(bgRGB);
      sb.append(",");
      fgRGB = coloredLabel7a.getForeground().getRGB();
      bgRGB = coloredLabel7a.getBackground().getRGB();
      sb.append(fgRGB);
      sb.append(",");
      sb.append(bgRGB);
      sb.append(",");

      fgRGB = coloredLabel7b.getForeground().getRGB();
      bgRGB = coloredLabel7b.getBackground().getRGB();
      sb.append(fgRGB);
      sb.append(",");
      sb.append(bgRGB);
      sb.append(",");

      fgRGB = coloredLabel8.getForeground().getRGB();
      bgRGB = coloredLabel8.getBackground().getRGB();
      sb.append(fgRGB);
      sb.append(",");
      sb.append(bgRGB);
      sb.append(",");

      fgRGB = coloredLabel9.getForeground().getRGB();
      bgRGB = coloredLabel9.getBackground().getRGB();
      sb.append(fgRGB);
      sb.append(",");
      sb.append(bgRGB);
      // There is no trailing separator: 11 pairs give 22 values joined by 21 commas.
      return sb.toString();
   }


   /**
    *
    * Set the colours for each field and its foreground or background.
    * 
    * Assumes that the input String contains as first element the field1 foreground colour RGB, the second the field1 background colour RGB,... in that order.
    * 
    * @param inputList The String containing the RGBs separated by commas to set the field colours
    */
   static void parseColorValuesAsRGB(String inputList) throws NumberFormatException {
      // Splitting an empty string yields one empty element, which Integer.parseInt rejects;
      // callers skip empty input before calling this.
      String[] inputArray = inputList.split(",");
      List<Integer> integerList = new ArrayList<>();
      // Every entry is parsed before any colour is applied, so a non-numeric entry throws
      // NumberFormatException and leaves all colours unchanged; whitespace around numbers is
      // allowed because of the trim.
      for (String number: inputArray) {
         integerList.add(Integer.parseInt(number.trim()));
      }
      // new Color(int) ignores the top alpha byte and builds an opaque colour; for example -1
      // becomes white (255,255,255). A list shorter than 22 makes get throw
      // IndexOutOfBoundsException after the earlier pairs are already applied, and entries after
      // the 22nd are ignored.
      stnWkdBefore_fg1 = new Color(integerList.get(0));
      stnWkdBefore_bg1 = new Color(integerList.get(1));
      // The label is updated together with the field, so after a parse both agree until the next
      // FG/BG pick.
      coloredLabel1.setForeground(stnWkdBefore_fg1);
      coloredLabel1.setBackground(stnWkdBefore_bg1);
      elConf_fg2 = new Color(integerList.get(2));
      elConf_bg2 = new Color(integerList.get(3));
      coloredLabel2.setForeground(elConf_fg2);
      coloredLabel2.setBackground(elConf_bg2);
      country_elUser_fg3 = new Color(integerList.get(4));
      country_elUser_bg3 = new Color(integerList.get(5));
      coloredLabel3.setForeground(country_elUser_fg3);
      coloredLabel3.setBackground(country_elUser_bg3);
      country_User_fg4 = new Color(integerList.get(6));
      country_User_bg4 = new Color(integerList.get(7));
      coloredLabel4.setForeground(country_User_fg4);
      coloredLabel4.setBackground(country_User_bg4);
      missing_notUser_fg5 = new Color(integerList.get(8));
      missing_notUser_bg5 = new Color(integerList.get(9));
      coloredLabel5.setForeground(missing_notUser_fg5);
      coloredLabel5.setBackground(missing_notUser_bg5);
      prefix_user_fg6a = new Color(integerList.get(10));
      prefix_user_bg6a = new Color(integerList.get(11));
      coloredLabel6a.setForeground(prefix_user_fg6a);
      coloredLabel6a.setBackground(prefix_user_bg6a);

      prefix_user_fg6b = new Color(integerList.get(12));
      prefix_user_bg6b = new Color(integerList.get(13));
      coloredLabel6b.setForeground(prefix_user_fg6b);
      coloredLabel6b.setBackground(prefix_user_bg6b);

      state_user_fg7a = new Color(integerList.get(14));
      state_user_bg7a = new Color(integerList.get(15));
      coloredLabel7a.setForeground(state_user_fg7a);
      coloredLabel7a.setBackground(state_user_bg7a);

      state_user_fg7b = new Color(integerList.get(16));
      state_user_bg7b = new Color(integerList.get(17));
      coloredLabel7b.setForeground(state_user_fg7b);
      coloredLabel7b.setBackground(state_user_bg7b);

      county_user_fg8 = new Color(integerList.get(18));
      county_user_bg8 = new Color(integerList.get(19));
      coloredLabel8.setForeground(county_user_fg8);
      coloredLabel8.setBackground(county_user_bg8);

      wantedGrid_fg9 = new Color(integerList.get(20));
      wantedGrid_bg9 = new Color(integerList.get(21));
      coloredLabel9.setForeground(wantedGrid_fg9);
      coloredLabel9.setBackground(wantedGrid_bg9);
   }


   /**
    *
    * Load the colour scheme from the given file.
    * 
    * @param pName The path of the colours file
    */
   void loadFile(String pName) {
      // Reads one colour list from the given path and applies it; a missing file, an empty file or
      // a parse failure is reported in an error dialog, not thrown.
      Scanner sc = null;
      try {
         sc = new Scanner(new FileInputStream(pName));
      } catch (FileNotFoundException e1) {
         // Uses the path's last character in the message: '1' for pathName and '0' for the Old
         // path, giving "save/colours.0 file not found".
         char ch = pName.charAt(pName.length() - 1);
         JOptionPane.showMessageDialog(this, "save/colours." + ch + " file not found", getTitle(), JOptionPane.ERROR_MESSAGE);
         return;
      }
      // Only the first line is read, matching Save, which writes the whole list as one line; an
      // empty file produces "".
      final String colors = sc.hasNextLine() ? sc.nextLine() : "";
      // The Scanner is closed before parsing, so a parse failure cannot leave the stream open.
      sc.close();
      try {
         if (colors.length() > 0) {
            parseColorValuesAsRGB(colors);
         } else {
            JOptionPane.showMessageDialog(this, "Empty file", getTitle(), JOptionPane.ERROR_MESSAGE);
         }
      } catch (Exception e1) {
         e1.printStackTrace();
         JOptionPane.showMessageDialog(this, "Failed reading colours file", "jLog Colors", JOptionPane.ERROR_MESSAGE);
      }
   }


   /**
    * Reloads colours.1 over the current previews, discarding any unsaved picks.
    */
   void loadButton_actionPerformed(ActionEvent e) {

      loadFile(pathName);
   }


   /**
    * Writes the labels' current colours as one line to colours.1, replacing earlier content, with
    * no newline at the end. The Profile is not updated here, and an IOException is only printed to
    * standard error, with no dialog shown.
    */
   void saveButton_actionPerformed(ActionEvent e) {
      final String values = collectColorValuesAsRGB();
      try (BufferedWriter writer = new BufferedWriter(new FileWriter(pathName))) {
         writer.write(values);
      } catch (IOException e1) {
         System.err.println("ColDlg error: " + e1.getMessage());
      }
   }


   /**
    * Runs on user clicks: stores the box state as the load-at-startup flag, and when the box is
    * ticked applies colours.1 at once, so the preview matches what the next startup will load.
    */
   void atStartupCheckBox_actionPerformed(ActionEvent e) {
      boolean isSet = atStartupCheckBox != null && atStartupCheckBox.isSelected();

      // Unticking only clears the flag; colours already loaded stay as they are.
      Profile.setIsLoadColoursAtStartup(isSet);

      if (isSet) {
         loadFile(pathName);
      }
   }


   /**
    * Derives the colours.0 path by replacing the file name in pathName, so both files live in the
    * same save directory.
    */
   void oldButton_actionPerformed(ActionEvent e) {
      String pName = pathName.replace("colours.1", "colours.0");
      loadFile(pName);
   }


}
