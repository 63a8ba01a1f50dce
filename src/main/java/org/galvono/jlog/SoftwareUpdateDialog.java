/*
 * Shows a dialog announcing an available update. The constructor builds the layout in jbInit,
 * which ends by calling myInit to load HTML release notes into a tabbed pane and fill the
 * subheader. myInit loads the notes for updateVer into the first tab. It then asks
 * getListOfReleaseNotes for a listing of note files and adds one extra tab per further release,
 * showing a multi-release note when more than one is listed. All three buttons close the dialog
 * through allButtons_actionPerformed, and network failures are printed and leave the affected tab
 * empty rather than stopping construction.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownServiceException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

public class SoftwareUpdateDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Orders release-note filenames by the version inside them, newest first. The 'readme-' and
	 * '.html' parts are stripped, the rest goes through Util.parseVersionString, and the operands
	 * are swapped in Long.compare so the larger parsed long sorts earlier.
	 */
	class VersionComparator implements Comparator<String> {
		public int compare(String filea, String fileb) {
			long la = Util.parseVersionString(filea.replace(".html","").replace("readme-",""));
			long lb = Util.parseVersionString(fileb.replace(".html","").replace("readme-",""));
			return Long.compare(lb, la); // newest version first
		}
	}
	
	/**
	 * Set by myInit; stays null if the address cannot be built.
	 */
	private URL initialURL = null;
	/**
	 * Version strings from the caller. Both appear in the subheader text, and updateVer also names
	 * the page shown in the first tab.
	 */
	private String currentVer = "";
	private String updateVer = "";

	/**
	 * Pieces of the subheader that myInit joins with the two versions; for example 7.2 and 7.1
	 * give "jLog V7.2 is available (you have V7.1). Would you like to download the update now?"
	 */
	private final String subheader1 = "jLog V";
	private final String subheader2 = " is available (you have V";
	private final String subheader3 = "). Would you like to download the update now?";
	private final String imagePath = JLog.absConfPath + "jLog96.png"; 
	private final JPanel rootPanel = new JPanel();
	private final BorderLayout rootLayout = new BorderLayout();
	private final JPanel leftPanel = new JPanel();
	private final JPanel bottomPanel = new JPanel();
	/**
	 * Package-private like laterButton and skipButton; jbInit wires all three to
	 * allButtons_actionPerformed.
	 */
	final JButton installButton = new JButton();

	private final JPanel rightPanel = new JPanel();
	private JTextPane mainTextPane = new JTextPane();
	private final JPanel topPanel = new JPanel();
	private final JScrollPane mainScrollPane = new JScrollPane();
	final JButton laterButton = new JButton();
	final JButton skipButton = new JButton();

	private final JLabel pictureLabel = new JLabel();
	private final JLabel headerLabel = new JLabel("A new version of jLog is available");
	private final JLabel subHeader1Label = new JLabel();
	private final JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
	private final JPanel notePanel = new JPanel();
	private final JPanel leftSpacerPanel = new JPanel();
	/**
	 * Four fixed-width labels that stay empty unless setNote fills them when several releases are
	 * listed.
	 */
	private final JLabel noteLabel1 = new JLabel();
	private final JLabel noteLabel2 = new JLabel();
	private final JLabel noteLabel3 = new JLabel();
	private final JLabel noteLabel4 = new JLabel();

	
	/**
	 * Any exception from jbInit is printed and swallowed, so the dialog is still returned,
	 * possibly unpacked and only partly built.
	 */
	public SoftwareUpdateDialog(Frame frame, String title, boolean modal, String currentVersion, String updateVersion) {
		super(frame, title, modal);
		currentVer = currentVersion;
		updateVer = updateVersion;
		try {
			jbInit();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds a BorderLayout with the image and note labels on the WEST side, a narrow spacer EAST,
	 * the header and subheader NORTH, the buttons SOUTH and the tabbed release notes in the
	 * CENTER.
	 */
	void jbInit() throws Exception {
		skipButton.addActionListener(this::allButtons_actionPerformed);
		laterButton.addActionListener(this::allButtons_actionPerformed);
		FlowLayout fl_bottomPanel = (FlowLayout) bottomPanel.getLayout();
		fl_bottomPanel.setVgap(15);
		bottomPanel.setPreferredSize(new Dimension(10, 55));
		bottomPanel.add(skipButton, null);
		bottomPanel.add(laterButton, null);
		bottomPanel.add(installButton, null);
		rootPanel.setLayout(rootLayout);
		installButton.setPreferredSize(new Dimension(165, 27));
		installButton.setText("Install Update");
		installButton.addActionListener(this::allButtons_actionPerformed);
		
				topPanel.setPreferredSize(new Dimension(10, 65));
				
						rootPanel.setPreferredSize(new Dimension(600, 450));
						rightPanel.setPreferredSize(new Dimension(15, 10));
						rightPanel.setMaximumSize(new Dimension(300, Integer.MAX_VALUE));
						laterButton.setPreferredSize(new Dimension(175, 27));
						laterButton.setText("Remind me later");
						skipButton.setPreferredSize(new Dimension(200, 27));
						skipButton.setText("Skip this version");
		getContentPane().add(rootPanel);
		leftPanel.setPreferredSize(new Dimension(100, 10));
		rootPanel.add(leftPanel, BorderLayout.WEST);
				leftPanel.setLayout(new BorderLayout(5, 0));
				pictureLabel.setHorizontalAlignment(SwingConstants.CENTER);
				pictureLabel.setVerticalAlignment(SwingConstants.TOP);
				pictureLabel.setPreferredSize(new Dimension(0, 240));
				pictureLabel.setIcon(new ImageIcon(imagePath));
				leftPanel.add(pictureLabel, BorderLayout.NORTH);
		notePanel.setPreferredSize(new Dimension(10, 29));
		leftPanel.add(notePanel, BorderLayout.CENTER);
				notePanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 0));
				noteLabel1.setPreferredSize(new Dimension(90, 15));
				notePanel.add(noteLabel1);
				noteLabel2.setPreferredSize(new Dimension(90, 15));
				notePanel.add(noteLabel2);
				noteLabel3.setPreferredSize(new Dimension(90, 15));
				notePanel.add(noteLabel3);
				noteLabel4.setPreferredSize(new Dimension(90, 15));
				notePanel.add(noteLabel4);
		leftSpacerPanel.setPreferredSize(new Dimension(10, 29));
		leftPanel.add(leftSpacerPanel, BorderLayout.SOUTH);
		rootPanel.add(rightPanel, BorderLayout.EAST);
				rightPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		rootPanel.add(topPanel, BorderLayout.NORTH);
				topPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 1));
				headerLabel.setVerticalAlignment(SwingConstants.BOTTOM);
				headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
				headerLabel.setPreferredSize(new Dimension(550, 27));
				headerLabel.setFont(new Font("Lucida Grande", Font.BOLD, 14));
				topPanel.add(headerLabel);
				
						subHeader1Label.setVerticalAlignment(SwingConstants.BOTTOM);
						subHeader1Label.setHorizontalAlignment(SwingConstants.CENTER);
						subHeader1Label.setPreferredSize(new Dimension(590, 21));
						
										topPanel.add(subHeader1Label);
		rootPanel.add(bottomPanel, BorderLayout.SOUTH);
		tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		rootPanel.add(tabbedPane, BorderLayout.CENTER);
				mainTextPane.setContentType("text/html");
				mainTextPane.setMaximumSize(new Dimension(300, Integer.MAX_VALUE));
				mainTextPane.setEditable(false);
				mainTextPane.setText("");
				// Tab 0 must exist before myInit runs, because myInit renames it with
				// setTitleAt(0, ...).
				tabbedPane.addTab("New tab", null, mainScrollPane, null);
				mainScrollPane.setMaximumSize(new Dimension(300, 32767));
						mainScrollPane.setViewportView(mainTextPane);
			// Runs last so the tabbed pane and the subheader label are already in place.
			myInit();
	}

	void myInit() {
		try {
			// setTitleAt comes after setPage inside the try, so if the page fails to load, the tab
			// keeps its "New tab" title.
			initialURL = new URL("http://updates.example/releases/readme-" + updateVer + ".html");
		mainTextPane.setPage(initialURL);
		tabbedPane.setTitleAt(0, "V" + updateVer);
		} catch (UnknownServiceException ex) {
			System.out.println("SU: UnknownServiceException1");
		} 
		catch (MalformedURLException ex) {
			System.out.println("SU: MalformedURLException1");
		} 
		catch (IOException ex) {
			System.err.println("SU: IOException1");
		}

		// The result is sorted newest first and is empty when the listing could not be read; in
		// that case no extra tabs or note appear.
		String[] arr = getListOfReleaseNotes();
		if (arr.length > 1) {
			setNote();
		 // Starts at 1, leaving the newest entry to tab 0, which was already loaded from
		 // updateVer. Each further release gets its own scroll pane and text pane.
		 for(int ix = 1; ix < arr.length; ix++) {
				JScrollPane addScrollPane = new JScrollPane();
				JTextPane addTextPane = new JTextPane();
				// Recovers the version from the filename; for example, readme-7.1.html gives 7.1,
				// which becomes both the tab title V7.1 and part of the page address.
				String ver = arr[ix].replace(".html","").replace("readme-","");
				tabbedPane.addTab("V" + ver, addScrollPane);
				addScrollPane.setViewportView(addTextPane);
				try {
					addTextPane.setPage(new URL("http://updates.example/releases/readme-" + ver + ".html"));
				} 
				catch (MalformedURLException e) {
					System.out.println("SU: MalformedURLException3");
				} 
				catch (IOException e) {
					System.err.println("SU: IOException3");
				}
		  }
		}
		subHeader1Label.setText(subheader1 + updateVer + subheader2 + currentVer + subheader3);
	}
 
	private void setNote()
 {
  noteLabel1.setText( "Note! This");
  noteLabel2.setText("update covers");
  noteLabel3.setText("more than");
  noteLabel4.setText("one release.");
 }

	/**
	 * Reads an HTML directory listing line by line and keeps the link target of each line that
	 * contains "[TXT]" after its first character. It drops versions not above the one parsed from
	 * currentVer and returns the rest sorted by VersionComparator.
	 */
	String[] getListOfReleaseNotes() {
		ArrayDeque<String> filenames = new ArrayDeque<>(5);

		try {
			final URL url = new URL("http://updates.example/releases/");
			URLConnection urlConn = url.openConnection();
			urlConn.setDoInput(true);
			urlConn.setDoOutput(false);
			urlConn.setUseCaches(false);
			try (DataInputStream ins = new DataInputStream(urlConn.getInputStream());
			 BufferedReader br = new BufferedReader(new InputStreamReader(ins))) {
				  String line = "";
				  while (line != null) {
					line = br.readLine();
					if (line != null) {
						// Only an uppercase HREF=" attribute is matched. The filename is the text
						// between its opening quote and the next ">, so
						// ...HREF="readme-7.1.html">... yields readme-7.1.html.
						if (line.indexOf("[TXT]") > 0)	{
							String startTag = "HREF=\"";
							 int ix1 = line.indexOf(startTag);
							 int ix2 = line.indexOf("\">", ix1);
							 filenames.add(line.substring(ix1+startTag.length(), ix2));
						  }
					   }
					}
		  }
			
		} catch (UnknownServiceException ex) {
			System.out.println("SU: UnknownServiceException2");
		} catch (MalformedURLException e) {
			System.out.println("SU: MalformedURLException2");
		} catch (IOException e) {
			System.out.println("SU: IOException2");
		}
		
		// Entries whose parsed version is less than or equal to that of currentVer are removed, so only
		// later releases remain.
		long currentVersion = Util.parseVersionString(currentVer);
		filenames.removeIf((entry) -> {
			String ver = entry.replace(".html","").replace("readme-","");
			if(Util.parseVersionString(ver) <= currentVersion) return true;
			return false;
			});

		// Converted to an array so that Arrays.sort can apply VersionComparator.
		String [] arr = filenames.toArray((i) -> new String[i]);
		Comparator<String> comp = new VersionComparator();
		Arrays.sort(arr, comp);
		return arr;
	}

	/**
	 * Shared by all three buttons. It only disposes the dialog, so no button does anything else
	 * here.
	 */
	void allButtons_actionPerformed(ActionEvent e) {
		dispose();
	}
}
