/*
 * Builds a modeless Swing dialog where the user picks foreground and background colours for twelve
 * highlight categories. Each category is shown as a sample label reading XX1XXX, with FG and BG
 * buttons beside it. The sample labels are static and hold the working colours. The chooser
 * buttons repaint them, and collectColorValuesAsRGB reads them into a comma-separated list of 24
 * RGB integers. The static parseColorValuesAsRGB turns such a list back into the public static
 * colour fields and the labels; the list moves to and from Profile.trackerColors on OK and the
 * colours.1 file via Save, Load and load-at-startup, while Old reads colours.0.
 */
package org.galvono.jlog;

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
 * Dialog class setting the Colors hilighting used by Tracker.
 */
public class ColorsDialog extends JDialog {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Main panel.
	 */
	private final JPanel contentPanel = new JPanel();
	
	/**
	 * File to save the colors.
	 */
	public static final String pathName = JLog.jlogUserHomePath + "/save/colours.1";
	
	final JFrame frame = new JFrame("JColorChooser Demo");
	
	/**
	 * Value used to test the colors combination.
	 */
	private static final String dummyCall = "XX1XXX";
	
	//colors
	static JLabel coloredLabel1 =  new JLabel(dummyCall);
	static JLabel coloredLabel2 =  new JLabel(dummyCall);
	static JLabel coloredLabel3 =  new JLabel(dummyCall);
	static JLabel coloredLabel4 =  new JLabel(dummyCall);
	static JLabel coloredLabel5 =  new JLabel(dummyCall);
	static JLabel coloredLabel6a =  new JLabel(dummyCall);
	static JLabel coloredLabel6b =  new JLabel(dummyCall);
	static JLabel coloredLabel7a =  new JLabel(dummyCall);
	static JLabel coloredLabel7b =  new JLabel(dummyCall);
	static JLabel coloredLabel8 =  new JLabel(dummyCall);
	static JLabel coloredLabel9 =  new JLabel(dummyCall);
	/**
	 * The constructor replaces this label with a new instance each time it runs;
	 * parseColorValuesAsRGB and collectColorValuesAsRGB always use whichever instance the field
	 * holds at that moment.
	 */
	static JLabel coloredLabel10 =  new JLabel(dummyCall);

	//############################################################################
	//COLOR DEFINITION AND DEFINITION LABELS
	
	//Label on colors panel 1.
	private static String description1 = "Station worked before";
	//Default color.
	public static Color stnWkdBefore_fg1 = new Color(51,154,0);
	/**
	 * The fg/bg pairs in this block are defaults. parseColorValuesAsRGB overwrites all of them,
	 * the tenth pair only when the list reaches 24 values. The constructor copies most of them
	 * into their sample labels before any profile or file values are applied.
	 */
	public static Color stnWkdBefore_bg1 = new Color(255,255,255);
	
	//Label on colors panel 2.
	private static String description2 = "Both eQSL and LoTW confirmed for country";
	//Default color.
	public static Color elConf_fg2 = new Color(0,204, 0);
	public static Color elConf_bg2 = new Color(204, 204, 204);
	
	//Label on colors panel 3.
	private static String description3 = "New country, both eQSL and LoTW User for country";
	//Default color.
	public static Color country_elUser_fg3 = new Color(255,255,0);
	public static Color country_elUser_bg3 = new Color(178, 0, 0);
	
	//Label on colors panel 4.
	private static String description4 = "New country, missing one service and is a user of this service";
	//Default color.
	public static Color country_User_fg4 = new Color(255, 255, 255);
	public static Color country_User_bg4 = Color.RED;
	
	//Label on colors panel 5.
	private static String description5 = "New country, missing service(s), but is not a user of service(s)";
	//Default color.
	public static Color missing_notUser_fg5 = Color.RED.brighter();
	public static Color missing_notUser_bg5 = Color.LIGHT_GRAY;
	
	//Default color.
	public static Color prefix_user_fg6a = new Color(255,0,255);
	/**
	 * Pairs are matched to list entries purely by position: 6a uses indices 10 and 11, 6b uses 12
	 * and 13, 7a uses 14 and 15, and 7b uses 16 and 17, so reordering fields here without changing
	 * both list methods would shuffle saved colours.
	 */
	public static Color prefix_user_bg6a = new Color(0, 255, 255);
	
	//Default color.
	public static Color prefix_user_fg6b = new Color(0,0,0);
	public static Color prefix_user_bg6b = new Color(0, 255, 255);
	
	//Default color.
	public static Color state_user_fg7a = Color.WHITE;
	public static Color state_user_bg7a = new Color(255,74,255);
	
	//Default color.
	public static Color state_user_fg7b = Color.BLACK;
	public static Color state_user_bg7b = new Color(255, 74, 255);
	
	//Label on colors panel 8.
	private static String description8 = "New US County and is a user of the specified service(s)";
	//Default color.
	public static Color county_user_fg8 = Color.WHITE;
	public static Color county_user_bg8 = new Color(0, 102, 255);
	
	//Default color.
	public static Color wantedGrid_fg9 = Color.BLACK;
	public static Color wantedGrid_bg9 = Color.YELLOW;
	//Default color.
	public static Color wantedGrid_fg10 = Color.RED;
	/**
	 * This pair belongs to the "Wanted Station" row (label 10) and is read from list positions 22
	 * and 23, the last two values.
	 */
	public static Color wantedGrid_bg10 = Color.YELLOW;
	
	//############################################################################
	
	/**
	 * Check-box used to load file at startup.
	 */
	JCheckBox atStartupCheckBox = null; 
	
	/**
	 * Initialize the colors dialog
	 */
	public ColorsDialog() {
		// Modeless (third argument false) and owned by the main log frame, so the main window
		// stays usable while colours are being edited.
		super(MainLogFrame.mainLogFrame, "WSJT-X Colours setup", false);
		// Starting position and size only; OK and Cancel hand the final location and size to
		// ScreenManager.
		setBounds(100, 100, 695, 540);
		getContentPane().setLayout(new BorderLayout());
		FlowLayout fl_contentPanel = new FlowLayout();
		// Each row panel needs more than 500 pixels (400 for the description, 100 for the sample,
		// plus two buttons). With the 695-pixel width, this leading-aligned FlowLayout therefore
		// fits only one row per line and the rows stack vertically.
		fl_contentPanel.setAlignment(FlowLayout.LEADING);
		contentPanel.setLayout(fl_contentPanel);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		// The rows panel fills the centre of the BorderLayout; the button row is added to SOUTH
		// further down.
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		{
			{
				//panel 1
				JPanel panel = new JPanel();
				// The cast holds because a new JPanel's default layout manager is a FlowLayout; a
				// vertical gap of 1 packs the rows tightly.
				FlowLayout flowLayout = (FlowLayout) panel.getLayout();
				flowLayout.setVgap(1);
				contentPanel.add(panel);
				
				//1st row color descriptor
				JLabel label1 = new JLabel(description1);
				panel.add(label1);
				label1.setHorizontalAlignment(JLabel.TRAILING);
				// Fixed 400-pixel width with trailing alignment right-justifies every description,
				// so the sample labels line up in one column.
				label1.setPreferredSize(new Dimension(400, 17));
				
				// Only some samples get this bold font; the others keep the look-and-feel default.
				coloredLabel1.setFont(new Font("Lucida Grande", Font.BOLD, 13));
				panel.add(coloredLabel1);
				coloredLabel1.setHorizontalAlignment(SwingConstants.CENTER);
				coloredLabel1.setForeground(stnWkdBefore_fg1);
				coloredLabel1.setBackground(stnWkdBefore_bg1);
				// A JLabel is transparent by default and would not paint its background, so
				// without this the BG colour would never be visible.
				coloredLabel1.setOpaque(true);
				coloredLabel1.setPreferredSize(new Dimension(100, 17));
					
				JButton foregroundButton1 = new JButton("FG");
				panel.add(foregroundButton1);
				// Each button only forwards to a named handler, which chooses the sample label and
				// calls getFG or getBG.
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
			}
			{
				//panel 2
				JPanel panel = new JPanel();
				FlowLayout flowLayout = (FlowLayout) panel.getLayout();
				flowLayout.setVgap(1);
				contentPanel.add(panel);
				
				//2nd row color descriptor
				JLabel label2 = new JLabel(description2);
				label2.setPreferredSize(new Dimension(400, 17));
				label2.setHorizontalAlignment(JLabel.TRAILING);
				panel.add(label2);
				
				coloredLabel2.setPreferredSize(new Dimension(100, 17));
				coloredLabel2.setOpaque(true);
				coloredLabel2.setHorizontalAlignment(SwingConstants.CENTER);
				coloredLabel2.setForeground(elConf_fg2);
				coloredLabel2.setBackground(elConf_bg2);
				panel.add(coloredLabel2);

				JButton foregroundButton2 = new JButton("FG");
				foregroundButton2.setToolTipText("Set foreground");
				panel.add(foregroundButton2);
				foregroundButton2.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						foregroundButton2_actionPerformed(e);
					}
				});
	
				JButton backgroundButton2 = new JButton("BG");
				backgroundButton2.setToolTipText("Set background");
				panel.add(backgroundButton2);
				backgroundButton2.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						backgroundButton2_actionPerformed(e);
					}
				});
			}
			{
				//panel 3
				JPanel panel = new JPanel();
				FlowLayout flowLayout = (FlowLayout) panel.getLayout();
				flowLayout.setVgap(1);
				contentPanel.add(panel);
				
				//3rd row color descriptor
				JLabel label3 = new JLabel(description3);
				label3.setPreferredSize(new Dimension(400, 17));
				label3.setHorizontalAlignment(JLabel.TRAILING);
				panel.add(label3);
				
				coloredLabel3.setFont(new Font("Lucida Grande", Font.BOLD, 13));
				coloredLabel3.setPreferredSize(new Dimension(100, 17));
				coloredLabel3.setOpaque(true);
				coloredLabel3.setHorizontalAlignment(SwingConstants.CENTER);
				coloredLabel3.setForeground(country_elUser_fg3);
				coloredLabel3.setBackground(country_elUser_bg3);
				panel.add(coloredLabel3);

				JButton foregroundButton3 = new JButton("FG");
				foregroundButton3.setToolTipText("Set foreground");
				panel.add(foregroundButton3);
				foregroundButton3.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						foregroundButton3_actionPerformed(e);
					}
				});
	
				JButton backgroundButton3 = new JButton("BG");
				backgroundButton3.setToolTipText("Set background");
				panel.add(backgroundButton3);
				backgroundButton3.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						backgroundButton3_actionPerformed(e);
					}
				});
			}
			{
				//panel 4
				JPanel panel = new JPanel();
				FlowLayout flowLayout = (FlowLayout) panel.getLayout();
				flowLayout.setVgap(1);
				contentPanel.add(panel);
				
				//4th row color descriptor
				JLabel label4 = new JLabel(description4);
				label4.setPreferredSize(new Dimension(400, 17));
				label4.setHorizontalAlignment(JLabel.TRAILING);
				panel.add(label4);
				
				coloredLabel4.setFont(new Font("Lucida Grande", Font.BOLD, 13));
				coloredLabel4.setPreferredSize(new Dimension(100, 17));
				coloredLabel4.setOpaque(true);
				coloredLabel4.setHorizontalAlignment(SwingConstants.CENTER);
				coloredLabel4.setForeground(country_User_fg4);
				coloredLabel4.setBackground(country_User_bg4);
				panel.add(coloredLabel4);

				JButton foregroundButton4 = new JButton("FG");
				foregroundButton4.setToolTipText("Set foreground");
				panel.add(foregroundButton4);
				foregroundButton4.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						foregroundButton4_actionPerformed(e);
					}
				});
	
				JButton backgroundButton4 = new JButton("BG");
				backgroundButton4.setToolTipText("Set background");
				panel.add(backgroundButton4);
				backgroundButton4.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						backgroundButton4_actionPerformed(e);
					}
				});
			}
			{
				//panel 5
				JPanel panel = new JPanel();
				FlowLayout flowLayout = (FlowLayout) panel.getLayout();
				flowLayout.setVgap(1);
				contentPanel.add(panel);
				
				//5th row color descriptor
				JLabel label5 = new JLabel(description5);
				label5.setPreferredSize(new Dimension(400, 17));
				label5.setHorizontalAlignment(JLabel.TRAILING);
				panel.add(label5);
				
				coloredLabel5.setPreferredSize(new Dimension(100, 17));
				coloredLabel5.setOpaque(true);
				coloredLabel5.setHorizontalAlignment(SwingConstants.CENTER);
				coloredLabel5.setForeground(missing_notUser_fg5);
				coloredLabel5.setBackground(missing_notUser_bg5);
				panel.add(coloredLabel5);

				JButton foregroundButton5 = new JButton("FG");
				foregroundButton5.setToolTipText("Set foreground");
				panel.add(foregroundButton5);
				foregroundButton5.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						foregroundButton5_actionPerformed(e);
					}
				});
	
				JButton backgroundButton5 = new JButton("BG");
				backgroundButton5.setToolTipText("Set background");
				panel.add(backgroundButton5);
				backgroundButton5.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						backgroundButton5_actionPerformed(e);
					}
				});
			}
			{
				//panel 6a
				JPanel prefixPanel = new JPanel();
				FlowLayout fl_prefixPanel = (FlowLayout) prefixPanel.getLayout();
				fl_prefixPanel.setVgap(1);
				contentPanel.add(prefixPanel);
				
				//6th row color descriptor
				JLabel label6 = new JLabel("New eQSL prefix and is a user of the specified service(s)");
				label6.setPreferredSize(new Dimension(400, 17));
				label6.setHorizontalAlignment(JLabel.TRAILING);
				prefixPanel.add(label6);
				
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
			}
			{
				//panel 6b
				JPanel prefixPanel = new JPanel();
				// This row panel keeps the FlowLayout default vertical gap instead of 1, so it
				// sits slightly further from its neighbours.
				contentPanel.add(prefixPanel);
				
				//7th row color descriptor
				JLabel label6b = new JLabel("New LoTW prefix and is a user of the specified service(s)");
				label6b.setPreferredSize(new Dimension(400, 17));
				label6b.setHorizontalAlignment(JLabel.TRAILING);
				prefixPanel.add(label6b);
				
				coloredLabel6b.setPreferredSize(new Dimension(100, 17));
				coloredLabel6b.setOpaque(true);
				coloredLabel6b.setHorizontalAlignment(SwingConstants.CENTER);
				// Starts from prefix_user_fg6b/bg6b, like the other rows.
				coloredLabel6b.setForeground(prefix_user_fg6b);
				coloredLabel6b.setBackground(prefix_user_bg6b);
				prefixPanel.add(coloredLabel6b);

				JButton foregroundButton6b = new JButton("FG");
				foregroundButton6b.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						foregroundButton6b_actionPerformed(e);
					}
				});
				foregroundButton6b.setToolTipText("Set foreground");
				prefixPanel.add(foregroundButton6b);
	
				JButton backgroundButton6b = new JButton("BG");
				backgroundButton6b.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						backgroundButton6b_actionPerformed(e);
					}
				});
				backgroundButton6b.setToolTipText("Set background");
				prefixPanel.add(backgroundButton6b);
			}
			{
				//panel 7a
				JPanel panel = new JPanel();
				FlowLayout flowLayout = (FlowLayout) panel.getLayout();
				flowLayout.setVgap(1);
				contentPanel.add(panel);
				
				//8th row color descriptor
				JLabel label7 = new JLabel("New eQSL US State and is a user of the specified service(s)");
				label7.setPreferredSize(new Dimension(400, 17));
				label7.setHorizontalAlignment(JLabel.TRAILING);
				panel.add(label7);
				
				coloredLabel7a.setPreferredSize(new Dimension(100, 17));
				coloredLabel7a.setOpaque(true);
				coloredLabel7a.setHorizontalAlignment(SwingConstants.CENTER);
				coloredLabel7a.setForeground(state_user_fg7a);
				coloredLabel7a.setBackground(state_user_bg7a);
				panel.add(coloredLabel7a);

				JButton foregroundButton7 = new JButton("FG");
				foregroundButton7.setToolTipText("Set foreground");
				panel.add(foregroundButton7);
				foregroundButton7.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						foregroundButton7_actionPerformed(e);
					}
				});
	
				JButton backgroundButton7 = new JButton("BG");
				backgroundButton7.setToolTipText("Set background");
				panel.add(backgroundButton7);
				backgroundButton7.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						backgroundButton7_actionPerformed(e);
					}
				});
			}
			{
				//panel 7b
				JPanel panel = new JPanel();
				contentPanel.add(panel);
				
				//9th row color descriptor
				JLabel label7b = new JLabel("New LoTW US State and is a user of the specified service(s)");
				label7b.setPreferredSize(new Dimension(400, 17));
				label7b.setHorizontalAlignment(JLabel.TRAILING);
				panel.add(label7b);
				
				coloredLabel7b.setPreferredSize(new Dimension(100, 17));
				coloredLabel7b.setOpaque(true);
				coloredLabel7b.setHorizontalAlignment(SwingConstants.CENTER);
				// Starts from state_user_fg7b/bg7b, like the other rows.
				coloredLabel7b.setForeground(state_user_fg7b);
				coloredLabel7b.setBackground(state_user_bg7b);
				panel.add(coloredLabel7b);

				JButton foregroundButton7b = new JButton("FG");
				foregroundButton7b.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						foregroundButton7b_actionPerformed(e);
					}
				});
				foregroundButton7b.setToolTipText("Set foreground");
				panel.add(foregroundButton7b);
	
				JButton backgroundButton7b = new JButton("BG");
				backgroundButton7b.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						backgroundButton7b_actionPerformed(e);
					}
				});
				backgroundButton7b.setToolTipText("Set background");
				panel.add(backgroundButton7b);
			}			
			{
				//panel 8
				JPanel panel = new JPanel();
				FlowLayout flowLayout = (FlowLayout) panel.getLayout();
				flowLayout.setVgap(1);
				contentPanel.add(panel);
				
				//10th row color descriptor
				JLabel label10 = new JLabel(description8);
				label10.setPreferredSize(new Dimension(400, 17));
				label10.setHorizontalAlignment(JLabel.TRAILING);
				panel.add(label10);
				
				coloredLabel8.setPreferredSize(new Dimension(100, 17));
				coloredLabel8.setOpaque(true);
				coloredLabel8.setHorizontalAlignment(SwingConstants.CENTER);
				coloredLabel8.setForeground(county_user_fg8);
				coloredLabel8.setBackground(county_user_bg8);
				panel.add(coloredLabel8);

				JButton foregroundButton8 = new JButton("FG");
				foregroundButton8.setToolTipText("Set foreground");
				panel.add(foregroundButton8);
				foregroundButton8.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						foregroundButton8_actionPerformed(e);
					}
				});
	
				JButton backgroundButton8 = new JButton("BG");
				backgroundButton8.setToolTipText("Set background");
				panel.add(backgroundButton8);
				backgroundButton8.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						backgroundButton8_actionPerformed(e);
					}
				});
			}			
			{
				//panel 9
				JPanel gridPanel = new JPanel();
				FlowLayout flowLayout_1 = (FlowLayout) gridPanel.getLayout();
				flowLayout_1.setVgap(1);
				contentPanel.add(gridPanel);
				
				//11th row color descriptor
				JLabel gridLabel = new JLabel("Wanted Grid");
				gridLabel.setPreferredSize(new Dimension(400, 17));
				gridLabel.setHorizontalAlignment(JLabel.TRAILING);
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
			}
			{
				//panel 10
				JPanel panel = new JPanel();
				contentPanel.add(panel);
				
				//12th row color descriptor
				JLabel station = new JLabel("Wanted Station");
				station.setPreferredSize(new Dimension(400, 17));
				station.setHorizontalAlignment(JLabel.TRAILING);
				panel.add(station);
				
				// A fresh label replaces the static one on every construction, so the previous
				// instance is dropped. Its colours come back only from the literals below and any
				// later profile or file parse.
				coloredLabel10 =  new JLabel("XX1XXX");
				coloredLabel10.setPreferredSize(new Dimension(100, 17));
				coloredLabel10.setOpaque(true);
				coloredLabel10.setHorizontalAlignment(SwingConstants.CENTER);
				// Literal red on yellow, the same as the wantedGrid_fg10/bg10 defaults; the fields
				// themselves are applied only by parseColorValuesAsRGB.
				coloredLabel10.setForeground(Color.RED);
				coloredLabel10.setBackground(Color.YELLOW);
				panel.add(coloredLabel10);
				
				JButton foregroundButton10 = new JButton("FG");
				foregroundButton10.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						foregroundButton10_actionPerformed(e);
					}
				});
				foregroundButton10.setToolTipText("Set foreground");
				panel.add(foregroundButton10);
	
				JButton backgroundButton10 = new JButton("BG");
				backgroundButton10.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						backgroundButton10_actionPerformed(e);
					}
				});
				backgroundButton10.setToolTipText("Set background");
				panel.add(backgroundButton10);
			}
		}
		{ //buttons
			JPanel buttonPane = new JPanel();
			// Components appear left to right in the order they are added below, not the order in
			// which they are created.
			buttonPane.setLayout(new FlowLayout(FlowLayout.LEFT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{ //ok
				JButton okButton = new JButton("OK");
				// Created first but added only after the checkbox and the Old, Load and Save
				// buttons, so the row reads: checkbox, Old, Load, Save, OK, Cancel.
				okButton.setToolTipText("Save values (i.e. to 'save/colors.1' file), position and close the window");
				okButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						okButton_actionPerformed(e);
					}
				});
				
				//load user colours
				JButton loadButton = new JButton("Load ");
				loadButton.setToolTipText("Load values from file (i.e. 'save/colors.1' file)");
				
				// A successful load reapplies colours.1 over the current samples, replacing any
				// colours picked but not yet saved.
				loadButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						loadButton_actionPerformed(e);
					}
				});
				
				//specific check box
				atStartupCheckBox = new JCheckBox("Load at startup");
				
				// Toggling the box writes the flag to the profile straight away and, when ticked,
				// also loads colours.1 at once.
				atStartupCheckBox.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						atStartupCheckBox_actionPerformed(e);
					}
				});
				
				atStartupCheckBox.setToolTipText("Load user defined values at startup, i.e. the 'save/colours.1' file");
				
				buttonPane.add(atStartupCheckBox);

				//load 'old' colours
				JButton oldButton = new JButton("Old");
				
				oldButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						oldButton_actionPerformed(e);
					}
				});
				// colours.0 is derived from pathName in oldButton_actionPerformed, so both files
				// live in the same save folder.
				oldButton.setToolTipText("Load old color scheme, i.e. the 'save/colours.0' file");
				buttonPane.add(oldButton);
				
				buttonPane.add(loadButton);
				
				//save user colors
				JButton saveButton = new JButton("Save");
				saveButton.setToolTipText("Save colours to file (i.e. save/colours.1)");
				
				// Save writes only the file; it neither updates Profile.trackerColors nor closes
				// the dialog.
				saveButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						saveButton_actionPerformed(e);
					}
				});
				
				buttonPane.add(saveButton);
				
				okButton.setActionCommand("Close");
				buttonPane.add(okButton);
				// Pressing Enter in the dialog triggers OK, i.e. stores the colours in the profile
				// and closes the window.
				getRootPane().setDefaultButton(okButton);
			}
			{ //cancel
				JButton cancelButton = new JButton("Cancel");
				cancelButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						cancelButton_actionPerformed(e);
					}
				});
				cancelButton.setToolTipText("Skip saving colours and close window");
				buttonPane.add(cancelButton);
			}
		}

		//read trackerColors from profile and set default colours from there
		String colors = Profile.trackerColors;
		// Guards the empty case: splitting an empty string yields one empty token, which
		// Integer.parseInt would reject.
		if (colors.length() > 0) {
			// A NumberFormatException from a malformed profile string is not caught here and
			// leaves the constructor. A list shorter than 22 values likewise raises
			// IndexOutOfBoundsException.
			parseColorValuesAsRGB(colors);
		}
		
		//get 'load at startup' flag from profile and set the indication
		boolean isSet = Profile.getIsLoadColoursAtStartup();
		// Runs after the profile colours, so a successful file load replaces them. loadFile
		// reports a missing, empty or unparsable file with a message box rather than throwing.
		if (isSet) {
			//set check box
			atStartupCheckBox.setSelected(true);
			
			//load the file
			loadFile(pathName);
		}

	}	//end constructor
	
	/**
	 * OK button pressed: save values, position and close window
	 * @param e
	 */
	void okButton_actionPerformed(ActionEvent e) { 
		// Location and size are recorded before dispose releases the window, while both are still
		// readable.
		ScreenManager.setColorsDlgLocation(getLocation());
		ScreenManager.setColorsDlgSize(getSize());
		
		//save current colors values into profile
		Profile.trackerColors = collectColorValuesAsRGB();
		// Persisting the profile lets the next construction reapply this list before anything
		// else.
		Profile.save();
		
		dispose();
	}
	
	/**
	 * Cancel button pressed: close window
	 * @param e
	 */
	void cancelButton_actionPerformed(ActionEvent e) {
		// Records geometry like OK but leaves Profile.trackerColors untouched. Colours already
		// picked remain on the static sample labels until another list is applied.
		ScreenManager.setColorsDlgLocation(getLocation());
		ScreenManager.setColorsDlgSize(getSize());
		dispose();
	}
	
	/**
	 * Each FG/BG handler ignores its event and only selects the label to edit. Label 6a is driven
	 * by the buttons numbered 6, and 7a by those numbered 7.
	 */
	void foregroundButton1_actionPerformed(ActionEvent e) {
		getFG(coloredLabel1);
	}
	void foregroundButton2_actionPerformed(ActionEvent e) {
		getFG(coloredLabel2);
	}
	void foregroundButton3_actionPerformed(ActionEvent e) {
		getFG(coloredLabel3);
	}
	void foregroundButton4_actionPerformed(ActionEvent e) {
		getFG(coloredLabel4);
	}
	void foregroundButton5_actionPerformed(ActionEvent e) {
		getFG(coloredLabel5);
	}
	void foregroundButton6_actionPerformed(ActionEvent e) {
		getFG(coloredLabel6a);
	}
	void foregroundButton6b_actionPerformed(ActionEvent e) {
		getFG(coloredLabel6b);
	}
	void foregroundButton7_actionPerformed(ActionEvent e) {
		getFG(coloredLabel7a);
	}
	void foregroundButton7b_actionPerformed(ActionEvent e) {
		getFG(coloredLabel7b);
	}
	void foregroundButton8_actionPerformed(ActionEvent e) {
		getFG(coloredLabel8);
	}
	void foregroundButton9_actionPerformed(ActionEvent e) {
		getFG(coloredLabel9);
	}
	void foregroundButton10_actionPerformed(ActionEvent e) {
		getFG(coloredLabel10);
	}
	void backgroundButton1_actionPerformed(ActionEvent e) {
		getBG(coloredLabel1);
	}
	void backgroundButton2_actionPerformed(ActionEvent e) {
		getBG(coloredLabel2);
	}
	void backgroundButton3_actionPerformed(ActionEvent e) {
		getBG(coloredLabel3);
	}
	void backgroundButton4_actionPerformed(ActionEvent e) {
		getBG(coloredLabel4);
	}
	void backgroundButton5_actionPerformed(ActionEvent e) {
		getBG(coloredLabel5);
	}
	void backgroundButton6_actionPerformed(ActionEvent e) {
		getBG(coloredLabel6a);
	}
	void backgroundButton6b_actionPerformed(ActionEvent e) {
		getBG(coloredLabel6b);
	}
	void backgroundButton7_actionPerformed(ActionEvent e) {
		getBG(coloredLabel7a);
	}
	void backgroundButton7b_actionPerformed(ActionEvent e) {
		getBG(coloredLabel7b);
	}
	void backgroundButton8_actionPerformed(ActionEvent e) {
		getBG(coloredLabel8);
	}
	void backgroundButton9_actionPerformed(ActionEvent e) {
		getBG(coloredLabel9);
	}
	void backgroundButton10_actionPerformed(ActionEvent e) {
		getBG(coloredLabel10);
	}
	
	/**
	 * Opens a modal JColorChooser seeded with the label's current foreground. The chooser returns
	 * null when the user cancels or closes it, and then the label keeps its colour; a pick changes
	 * only the label, not any static field.
	 */
	void getFG(JLabel coloredLabel) {
	    Color newCol = JColorChooser.showDialog(this, "Choose Foreground Color", coloredLabel.getForeground());
	    if (newCol != null) {
	    	//foreground
	    	coloredLabel.setForeground(newCol);
	    }
	}
	
	/**
	 * Same flow as getFG for the background: the chooser starts at the current background, and a
	 * null result leaves the label unchanged.
	 */
	void getBG(JLabel coloredLabel) {
	    Color newCol = JColorChooser.showDialog(this, "Choose Background Color", coloredLabel.getBackground());
	    if (newCol != null) {
	    	//background
	    	coloredLabel.setBackground(newCol);
	    }
	}
	
	/**
	 * We combine the colors for each control in a "," separated String and
	 * save the RGB value in the Profile trackerColors, that is managed as text.
	 * These values are used to save colors in 'save/colours.1' file.
	 *  
	 * @return Colors Data Set list as RGB int values.
	 */
	String collectColorValuesAsRGB() {
		// Builds one line of 24 comma-separated integers: foreground then background for labels 1,
		// 2, 3, 4, 5, 6a, 6b, 7a, 7b, 8, 9 and 10. This is exactly the order parseColorValuesAsRGB
		// reads back.
		StringBuffer sb = new StringBuffer();
		
		// getRGB packs alpha, red, green and blue into one int with alpha in the top byte, so
		// opaque colours come out negative. For example, (51,154,0) is 0xFF339A00, written as
		// -13395456, and white is -1.
		sb.append(coloredLabel1.getForeground().getRGB());
		sb.append(",");
		sb.append(coloredLabel1.getBackground().getRGB());
		sb.append(",");
		sb.append(coloredLabel2.getForeground().getRGB());
		sb.append(",");
		sb.append(coloredLabel2.getBackground().getRGB());
		sb.append(",");
		sb.append(coloredLabel3.getForeground().getRGB());
		sb.append(",");
		sb.append(coloredLabel3.getBackground().getRGB());
		sb.append(",");
		sb.append(coloredLabel4.getForeground().getRGB());
		sb.append(",");
		sb.append(coloredLabel4.getBackground().getRGB());
		sb.append(",");
		sb.append(coloredLabel5.getForeground().getRGB());
		sb.append(",");
		sb.append(coloredLabel5.getBackground().getRGB());
		sb.append(",");
		sb.append(coloredLabel6a.getForeground().getRGB());
		sb.append(",");
		sb.append(coloredLabel6a.getBackground().getRGB());
		sb.append(",");
		sb.append(coloredLabel6b.getForeground().getRGB());
		sb.append(",");
		sb.append(coloredLabel6b.getBackground().getRGB());
		sb.append(",");
		sb.append(coloredLabel7a.getForeground().getRGB());
		sb.append(",");
		sb.append(coloredLabel7a.getBackground().getRGB());
		sb.append(",");
		sb.append(coloredLabel7b.getForeground().getRGB());
		sb.append(",");
		sb.append(coloredLabel7b.getBackground().getRGB());
		sb.append(",");
		sb.append(coloredLabel8.getForeground().getRGB());
		sb.append(",");
		sb.append(coloredLabel8.getBackground().getRGB());
		sb.append(",");
		sb.append(coloredLabel9.getForeground().getRGB());
		sb.append(",");
		sb.append(coloredLabel9.getBackground().getRGB());
		sb.append(",");
		sb.append(coloredLabel10.getForeground().getRGB());
		sb.append(",");
		// No comma follows the last value, so splitting the result gives exactly 24 tokens.
		sb.append(coloredLabel10.getBackground().getRGB());
			
		return sb.toString();
	}
	
	/**
	 * Parse the "," separated list of RGB values and apply the colors.
	 *  
	 * @param inputList Colors list as RGB int values.
	 */
	public static void parseColorValuesAsRGB(String inputList) throws NumberFormatException {	//inputList is String of RGB value, comma separated
		// Splits on commas only; whitespace around each token is removed in the loop below, and
		// String.split drops trailing empty tokens.
		String[] inputArray = inputList.split(","); 

		List<Integer> integerList = new ArrayList<Integer>();
		
		//cycle array of string and convert to Integer, than to Color
		for (String number : inputArray) { 
			// Every token is converted before any colour is applied, so a non-numeric or empty
			// token throws NumberFormatException with nothing yet changed.
			integerList.add(Integer.parseInt(number.trim()));
		}

		// new Color(int) takes the low 24 bits as red, green and blue and forces alpha to 255. So
		// -13395456 maps back to (51,154,0), and any stored alpha is ignored.
		stnWkdBefore_fg1 = new Color(integerList.get(0));
		stnWkdBefore_bg1 = new Color(integerList.get(1));
		// Each pair sets both the public static field and its sample label, so the two agree right
		// after a parse.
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
		
		// Reaching here requires at least 22 values. A shorter list makes get throw
		// IndexOutOfBoundsException after earlier pairs were already applied; for example, 10
		// values update labels 1 to 5 and then fail at index 10.
		wantedGrid_fg9 = new Color(integerList.get(20));
		wantedGrid_bg9 = new Color(integerList.get(21));
		coloredLabel9.setForeground(wantedGrid_fg9);
		coloredLabel9.setBackground(wantedGrid_bg9);
		
		// A 22-value list updates labels 1 to 9 and leaves label 10 as it was, because the
		// exception from index 22 is swallowed. Values beyond the 24th are never read.
		try {
			wantedGrid_fg10 = new Color(integerList.get(22));
			wantedGrid_bg10 = new Color(integerList.get(23));
			coloredLabel10.setForeground(wantedGrid_fg10);
			coloredLabel10.setBackground(wantedGrid_bg10);
		}
		catch (Exception e) {
			//in case of 'old' number of colors stored
		}
	}
	
	/**
	 * Load Colors Configuration from file, make a refresh of colors on screen
	 * using values on file.
	 * @param pName
	 */
	void loadFile (String pName) {
		Scanner sc = null;
		try {
			// A missing file shows an error naming save/colours. plus the last character of the
			// path, e.g. '1' for pathName. The method then returns without touching any colour.
			sc = new Scanner(new FileInputStream(pName));
		} catch (FileNotFoundException e1) {
			//try to extract version
			char ch = pName.charAt(pName.length()-1);

			//show error
			JOptionPane.showMessageDialog(this,"save/colours." + ch  + " file not found",getTitle(), JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		//an empty file has no line at all
		String colors = sc.hasNextLine() ? sc.nextLine() : "";
		
		try {
			// Only the first line of the file is used. An empty file, or one whose first line is
			// empty, only produces the "Empty file" message.
			if (colors.length() > 0) {
				parseColorValuesAsRGB(colors);
			}
			else
				JOptionPane.showMessageDialog(this,"Empty file", getTitle(), JOptionPane.ERROR_MESSAGE);
		} catch (Exception e1) { //NumberFormatException
			// Catches NumberFormatException and the IndexOutOfBoundsException from short lists;
			// colours applied before the failure stay in place.
			e1.printStackTrace();
			JOptionPane.showMessageDialog(this,"Failed reading colours file", "jLog Colors", JOptionPane.ERROR_MESSAGE);
		}
		
		//close stream
		sc.close();
	} //end loadFile()
	
	/**
	 * Load the file 'save/colours.1'
	 * @param e
	 */
	void loadButton_actionPerformed(ActionEvent e) {
		// Reads the same colours.1 file that the Save button writes.
		loadFile(pathName);
	}
	
	/**
	 * Save the colors file 'save/colours.1'
	 * @param e
	 */
	void saveButton_actionPerformed(ActionEvent e) {
		// The same string OK stores in the profile, taken from the current sample labels.
		String colorValues = collectColorValuesAsRGB();
		
		// FileWriter replaces any existing content. The value is written without a trailing
		// newline, and loadFile reads it back as its single line.
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(pathName))) {
			writer.write(colorValues);
	    } catch (IOException e1) {
	    	// Failures go to standard error and are shown in a message box.
	    	System.err.println("ColDlg error: " + e1.getMessage());
	    	JOptionPane.showMessageDialog(this, "Failed saving colours file", getTitle(), JOptionPane.ERROR_MESSAGE);
	    }
	}
	
	/**
	 * This button implements the 'Load at startup' function.
	 * @param e
	 */
	void atStartupCheckBox_actionPerformed(ActionEvent e) {
		//get value for check box
		boolean isSet = atStartupCheckBox != null && atStartupCheckBox.isSelected(); 
		
		//update the profile
		Profile.setIsLoadColoursAtStartup(isSet);
		
		//if true, load the file 'save/colours.1'
		if (isSet == true)
			loadFile(pathName);
	}
	
	/**
	 * Load the 'old' colours scheme, i.e. from 'save/colours.0' file.
	 * @param e
	 */
	void oldButton_actionPerformed(ActionEvent e) {
		//get 'old' colors
		String pName = pathName.replace("colours.1", "colours.0");
		// Swaps the file name in pathName, so .../save/colours.1 becomes .../save/colours.0, then
		// loads it exactly like the Load button does.
		loadFile(pName);
	}
} //end dialog class
