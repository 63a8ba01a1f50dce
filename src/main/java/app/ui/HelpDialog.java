/*
 * Help browser dialog that shows HTML pages in a read-only text pane, with Home, Back and Close
 * buttons wired through small listener classes that call back into its package-private handlers.
 * Following a link pushes the page being left onto a UrlHistory before loading the new one, and
 * Back pops from that history and reloads it. currentUrl tracks the page reached through links and
 * Back. Button labels come from a resource bundle that is loaded once for the class.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URL;
import java.net.UnknownServiceException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;

public class HelpDialog extends JDialog {

  /**
   * Loaded at class initialisation; buildUi reads the keys Close, Back and Home from it, and a
   * missing key throws inside buildUi, where the constructor's catch prints it.
   */
  static ResourceBundle resources = ResourceBundle.getBundle("org.galvono.Res");
  URL homeUrl = null;
  URL currentUrl = null;
  UrlHistory history = null;
  JPanel mainPanel = new JPanel();
  BorderLayout mainLayout = new BorderLayout();
  JPanel westPanel = new JPanel();
  JPanel buttonPanel = new JPanel();
  JButton closeButton = new JButton();
  JPanel eastPanel = new JPanel();
  JPanel centerPanel = new JPanel();
  JTextPane htmlPane = new JTextPane();
  BorderLayout centerLayout = new BorderLayout();
  JPanel northPanel = new JPanel();
  JScrollPane scrollPane = new JScrollPane();
  JButton backButton = new JButton();
  JPanel buttonSpacer = new JPanel();
  JButton homeButton = new JButton();
  JPanel rightSpacer = new JPanel();

  /**
   * homeUrl is only stored here and no page is loaded, so the pane stays empty until Home is
   * pressed.
   */
  public HelpDialog(Frame parent, String title, boolean modal,
          URL homeUrl) {
    super(parent, title, modal);
    this.homeUrl = homeUrl;

    try {
      buildUi();
      // pack sits inside the try, so if buildUi throws, the dialog is left unpacked.
      pack();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public HelpDialog(URL homeUrl) {
    this(null, "", false, homeUrl);
  }

  private final void buildUi() {
    homeButton.addActionListener(new HomeButtonListener(this));

    backButton.addActionListener(new BackButtonListener(this));

    buttonPanel.add(homeButton, null);
    buttonPanel.add(backButton, null);
    buttonPanel.add(buttonSpacer, null);
    buttonPanel.add(closeButton, null);
    buttonPanel.add(rightSpacer, null);
    mainPanel.setLayout(mainLayout);
    closeButton.setPreferredSize(new Dimension(70, 27));
    closeButton.setText(resources.getString("Close"));
    closeButton.addActionListener(new CloseButtonListener(this));
    centerPanel.setLayout(centerLayout);
    northPanel.setPreferredSize(new Dimension(10, 40));

    htmlPane.setContentType("text/html");

    htmlPane.addHyperlinkListener(new HyperlinkHandler(this));
    htmlPane.setMaximumSize(new Dimension(300, Integer.MAX_VALUE));
    htmlPane.setEditable(false);
    htmlPane.setText("");
    mainPanel.setPreferredSize(new Dimension(750, 550));
    scrollPane.setMaximumSize(new Dimension(300, 32767));
    centerPanel.setMaximumSize(new Dimension(300, Integer.MAX_VALUE));
    backButton.setPreferredSize(new Dimension(70, 27));
    backButton.setText(resources.getString("Back"));
    homeButton.setPreferredSize(new Dimension(70, 27));
    homeButton.setText(resources.getString("Home"));
    getContentPane().add(mainPanel);
    mainPanel.add(westPanel, BorderLayout.WEST);
    mainPanel.add(eastPanel, BorderLayout.EAST);
    mainPanel.add(centerPanel, BorderLayout.CENTER);
    centerPanel.add(scrollPane, BorderLayout.CENTER);
    scrollPane.getViewport().add(htmlPane, null);
    mainPanel.add(northPanel, BorderLayout.NORTH);
    mainPanel.add(buttonPanel, BorderLayout.SOUTH);
    initHistory();
  }

  private final void initHistory() {
    history = new UrlHistory();
  }

  /**
   * The listener also receives ENTERED and EXITED events, and only an ACTIVATED event with a
   * resolvable URL navigates. The current page is pushed before switching, so Back returns to it;
   * the first navigation has no current page to push.
   */
  final void onHyperlinkActivated(HyperlinkEvent e) {
    URL url = e.getURL();

    if (url != null && (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)) {
      try {
        if (currentUrl != null) {
          history.push(currentUrl);
        }

        currentUrl = url;
        htmlPane.setPage(url);
      } catch (UnknownServiceException e2) {
      } catch (ArrayIndexOutOfBoundsException e3) {
        System.out.println(e3.getLocalizedMessage());
      } catch (IOException e4) {
        e4.printStackTrace();
      }
    }
  }

  final void onCloseClicked(ActionEvent e) {
    this.dispose();
  }

  public final void homeButton_actionPerformed(ActionEvent e) {
    try {
      htmlPane.setPage(homeUrl);
    } catch (UnknownServiceException e2) {
    } catch (IOException e3) {
      e3.printStackTrace();
    }
  }

  /**
   * Pops the most recent page, and when the history is empty pop returns null and nothing changes.
   * The popped page is not pushed again, so repeated Back presses walk further back.
   */
  final void onBackClicked(ActionEvent e) {
    try {
      URL url = history.pop();

      if (url != null) {
        currentUrl = url;
        htmlPane.setPage(url);
      }
    } catch (UnknownServiceException ex) {
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }
}
