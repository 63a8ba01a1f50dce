/*
 * Shows an update offer: a dialog with the application icon, a header naming the offered and
 * installed versions, and tabs of HTML release notes fetched from the release server. The
 * constructor builds the layout in jbInit, which ends by calling myInit. myInit loads the notes
 * for updateVer into the first tab, then asks getListOfReleaseNotes for the newer notes listed on
 * the server and adds a tab for each one after the newest. The two version strings given to the
 * constructor drive both the note URLs and the filtering. The listeners added here make all three
 * buttons close the dialog through the same handler.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

public class SoftwareUpdateDialog extends JDialog
{
    private static final long serialVersionUID = 1L;

    /**
     * Orders release-note file names newest first. It strips the readme- prefix and the .html
     * suffix, parses what is left, and returns the second value minus the first, so the name with
     * the larger parsed version gets a negative result and sorts earlier.
     */
    class VersionComparator implements Comparator<String>
    {
        public int compare( final String filea, final String fileb )
        {
            long la = Util.parseVersionString(filea.replace(".html", "").replace("readme-", ""));
            long lb = Util.parseVersionString(fileb.replace(".html", "").replace("readme-", ""));
            return (int) (lb - la);
        }
    }

	/**
	 * URL of the page shown in the first tab, set by myInit.
	 */
	private java.net.URL initialURL = null;
	private String currentVer = "";
	private String updateVer = "";
	private final String subheader1 = "jLog V";
	private final String subheader2 = " is available (you have V";
	private final String subheader3 = "). Would you like to download the update now?";

    private final String imagePath = JLog.absConfPath + "jLog96.png";

    private final JPanel panel1 = new JPanel();
	private final BorderLayout borderLayout1 = new BorderLayout();
	private final JPanel leftPanel = new JPanel();
	private final JPanel bottomPanel = new JPanel();
	final JButton installButton = new JButton();
	private final JPanel rightPanel = new JPanel();
	private JTextPane mainTextPane = new JTextPane();
	private final JPanel topPanel = new JPanel();
    private final JScrollPane jScrollPane1 = new JScrollPane();
	final JButton laterButton = new JButton();
	final JButton skipButton = new JButton();
	private final JLabel pictureLabel = new JLabel();
	private final JLabel headerLabel = new JLabel("A new version of jLog is available");
	private final JLabel subHeader1Label = new JLabel();
	private final JTabbedPane tabbedPane = new JTabbedPane(SwingConstants.TOP);
	private final JPanel notePanel = new JPanel();
	private final JPanel panel_1 = new JPanel();
	private final JLabel lblNewLabel = new JLabel();
	private final JLabel lblNewLabel_1 = new JLabel();
	private final JLabel lblNewLabel_2 = new JLabel();
	private final JLabel lblNewLabel_3 = new JLabel();

    /**
     * Both versions are stored before jbInit runs, since myInit, reached from jbInit, builds URLs
     * and labels from them. An exception during layout is only printed, so the dialog is still
     * returned, possibly partly built.
     */
    public SoftwareUpdateDialog(Frame frame, String title, boolean modal, String currentVersion, String updateVersion)
	{
		super(frame, title, modal);
		this.currentVer = currentVersion;
		this.updateVer = updateVersion;

		try
		{
			jbInit();
			pack();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Builds a BorderLayout with the icon and a four-line note column on the west, header labels
	 * on the north, buttons on the south, a narrow spacer on the east and the tabbed notes in the
	 * center.
	 */
	void jbInit() throws Exception
	{
		skipButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				allButtons_actionPerformed(e);
			}
		});
		laterButton.addActionListener(new ActionListener()
				{
			public void actionPerformed(ActionEvent e)
			{
				allButtons_actionPerformed(e);
			}
				});
		// The cast relies on JPanel's default FlowLayout, which is kept and only given a larger
		// vertical gap.
		FlowLayout fl_bottomPanel = (FlowLayout) bottomPanel.getLayout();
		fl_bottomPanel.setVgap(15);
		bottomPanel.setPreferredSize(new Dimension(10, 55));
    	bottomPanel.add(skipButton, null);
    	bottomPanel.add(laterButton, null);
    	bottomPanel.add(installButton, null);
		panel1.setLayout(borderLayout1);
		installButton.setPreferredSize(new Dimension(165, 27));
		installButton.setText("Install Update");
        installButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                allButtons_actionPerformed(e);
            }
        });

		topPanel.setPreferredSize(new Dimension(10, 65));
		panel1.setPreferredSize(new Dimension(600, 450));

		rightPanel.setPreferredSize(new Dimension(15, 10));
		rightPanel.setMaximumSize(new Dimension(300, Integer.MAX_VALUE));

		laterButton.setPreferredSize(new Dimension(175, 27));
		laterButton.setText("Remind me later");
		skipButton.setPreferredSize(new Dimension(200, 27));
		skipButton.setText("Skip this version");

		getContentPane().add(panel1);


		leftPanel.setPreferredSize(new Dimension(100, 10));
		panel1.add(leftPanel, BorderLayout.WEST);
		leftPanel.setLayout(new BorderLayout(5, 0));
		pictureLabel.setHorizontalAlignment(SwingConstants.CENTER);
		pictureLabel.setVerticalAlignment(SwingConstants.TOP);
		pictureLabel.setPreferredSize(new Dimension(0, 240));
		pictureLabel.setIcon(new ImageIcon(imagePath));
		leftPanel.add(pictureLabel, BorderLayout.NORTH);
		notePanel.setPreferredSize(new Dimension(10, 29));
		leftPanel.add(notePanel, BorderLayout.CENTER);
		notePanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 0));
		lblNewLabel.setPreferredSize(new Dimension(90, 15));
		notePanel.add(lblNewLabel);
		lblNewLabel_1.setPreferredSize(new Dimension(90, 15));
		notePanel.add(lblNewLabel_1);
		lblNewLabel_2.setPreferredSize(new Dimension(90, 15));

		notePanel.add(lblNewLabel_2);
		lblNewLabel_3.setPreferredSize(new Dimension(90, 15));
		notePanel.add(lblNewLabel_3);
		panel_1.setPreferredSize(new Dimension(10, 29));
		leftPanel.add(panel_1, BorderLayout.SOUTH);

		panel1.add(rightPanel, BorderLayout.EAST);
		rightPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		panel1.add(topPanel, BorderLayout.NORTH);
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
		panel1.add(bottomPanel, BorderLayout.SOUTH);
		tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

		panel1.add(tabbedPane, BorderLayout.CENTER);
		mainTextPane.setContentType("text/html");
		mainTextPane.setMaximumSize(new Dimension(300, Integer.MAX_VALUE));
		mainTextPane.setEditable(false);
		mainTextPane.setText("");
		// The first tab must exist before myInit runs, because myInit renames tab 0.
		tabbedPane.addTab("New tab", null, jScrollPane1, null);
		jScrollPane1.setMaximumSize(new Dimension(300, 32767));
		jScrollPane1.setViewportView(mainTextPane);

		// Called last, so every component it fills is already in place.
		myInit();
	}

	/**
	 * Fills the note tabs and the sub-header. Any failure to reach the server is printed and the
	 * dialog still opens, with fewer tabs or empty ones.
	 */
	void myInit()
	{
		try
		{
			initialURL = new URL("http://jlog.example/releases/readme-" + updateVer + ".html");
			// If loading throws, the retitling on the next line is skipped and the tab keeps the
			// title New tab.
			mainTextPane.setPage(initialURL);

			tabbedPane.setTitleAt(0, "V" + updateVer);
		}
		catch (java.net.UnknownServiceException ex)
		{
			System.out.println("SU: UnknownServiceException1");
		}
        catch (MalformedURLException ex)
        {
        	System.out.println("SU: MalformedURLException1");
        }
        catch (IOException ex)
        {
        	System.err.println("SU: IOException1");
        }

		// The list holds only versions newer than 6.12 and currentVer, newest first; after a network failure it
		// may be empty.
		String[] arr = getListOfReleaseNotes();

		// The note and the extra tabs appear only when at least two newer notes are listed; with
		// one or none the dialog shows just the first tab.
		if (arr.length > 1)
		{
			setNote();
			// Index 0 holds the newest note and is skipped, since the first tab already shows the
			// notes for updateVer. With notes 6.15, 6.14 and 6.13 listed, tabs for V6.14 and V6.13
			// are added in that order.
			for (int index = 1; index < arr.length; index++) {
				JScrollPane jScrollPane2 = new JScrollPane();
				JTextPane addTextPane = new JTextPane();

				// Turns a file name such as readme-6.14.html back into the bare version 6.14 for
				// the tab title and the page URL.
				String ver = arr[index].replace(".html", "").replace("readme-", "");
				tabbedPane.addTab("V" + ver, jScrollPane2);
				jScrollPane2.setViewportView(addTextPane);
				try {
					addTextPane.setPage(new URL(
							"http://jlog.example/releases/readme-" + ver + ".html"));
				} catch (MalformedURLException e) {
					System.out.println("SU: MalformedURLException3");
				} catch (IOException e) {
					System.err.println("SU: IOException3");
				}
			}
		}

		// Set whether or not any page loaded.
		subHeader1Label
				.setText("jLog V" + updateVer + " is available (you have V" + currentVer + "). Would you like to download the update now?");
	}

	/**
	 * Spreads the warning over the four 90-pixel labels in the left column, one short phrase per
	 * label.
	 */
	private void setNote()
	{
		lblNewLabel.setText("Note! This");
		lblNewLabel_1.setText("update covers");
		lblNewLabel_2.setText("more than");
		lblNewLabel_3.setText("one release.");
	}

	/**
	 * Scans the server's directory listing for release-note links. It returns file names newer
	 * than 6.12 and currentVer, sorted newest first. After a read error, the names gathered so far are still
	 * filtered and returned.
	 */
	String[] getListOfReleaseNotes()
	{
        URL url = null;
        DataInputStream ins = null;
        // Collects names in listing order; the initial capacity only sizes the first allocation,
        // and the deque grows as needed.
        ArrayDeque<String> filenames = new ArrayDeque<String>(5);
		try
		{
		    //  Direktverzeichnis
		    url = new URL("http://jlog.example/releases/");
		    URLConnection urlConn = url.openConnection();
		    // Read-only request with caching off, so each call fetches the current listing.
		    urlConn.setDoInput(true);
		    urlConn.setDoOutput(false);
		    urlConn.setUseCaches(false);

		    ins = new DataInputStream(urlConn.getInputStream());

            BufferedReader br = new BufferedReader(new InputStreamReader(ins));
            String line = "";
            while (line != null)
            {
               line = br.readLine();
               // Only listing rows that contain [TXT] after their first character are taken as
               // note links.
               if ((line != null) && (line.indexOf("[TXT]") > 0))
               {
                   // The name is the text between HREF=" and the next quote-bracket pair; a row
                   // containing HREF="readme-6.14.html"> yields readme-6.14.html.
                   String startTag = "HREF=" + '"';
                   int hrefStart = line.indexOf(startTag);
                   int hrefEnd = line.indexOf("\">", hrefStart);
                   filenames.add(line.substring(hrefStart + startTag.length(), hrefEnd));
               }
            }
            br.close();
        }
		catch (java.net.UnknownServiceException ex)
		{
			System.out.println("SU: UnknownServiceException2");
		}
        catch (MalformedURLException e)
        {
        	System.out.println("SU: MalformedURLException2");
        }
		catch (IOException e)
		{
			System.out.println("SU: IOException2");
		}
        // Closes the raw stream even when reading failed before the reader was closed; a failure
        // while closing is ignored.
        if (ins != null)
        {
            try
            {
                ins.close();
            }
            catch (IOException e)
            {
            }
        }


    	// Notes for 6.12 and older, and for currentVer and older, are dropped.
    	long currentVersion = Math.max(Util.parseVersionString("6.12"), Util.parseVersionString(currentVer));
        // The iterator's own remove is used so entries can be dropped while the deque is being
        // walked. With currentVer 6.13, the names for 6.12 and 6.13 go and 6.14 stays.
        for (Iterator<String> it = filenames.iterator(); it.hasNext();)
        {
        	String ver = it.next().replace(".html", "").replace("readme-", "") ;
        	if (Util.parseVersionString(ver) <= currentVersion)
        		it.remove();
        }

        String[] arr = new String[filenames.size()];

		// The size is read once because each poll removes an element and shrinks the deque.
		int len = filenames.size();
		for (int i=0; i < len; i++)
			arr [i] = filenames.poll();

		Comparator<String> comp = new VersionComparator();
		// Sorting puts the newest first, which myInit relies on when it skips index 0.
		Arrays.sort(arr, comp);

		return arr;
	}

	/**
	 * Shared by all three buttons; it only disposes the dialog, so which button was pressed is not
	 * used here.
	 */
	void allButtons_actionPerformed(ActionEvent e)
	{
		this.dispose();
	}
}
