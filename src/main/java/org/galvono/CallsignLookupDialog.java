/*
 * Builds a small window for looking up a callsign. A north row holds a label, a text field and a
 * lookup button, a scrollable HTML result pane fills the center, and a south row holds a spacer, a
 * close button and an always-on-top check box. The buttons, the field and the check box each get a
 * relay listener object built around the dialog. onLookup creates one CallsignLookup on first use,
 * passes it the trimmed field text and shows its getText output. Closing disposes the dialog and
 * hands focus back to the log-entry dialog when one is open.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

public class CallsignLookupDialog extends JDialog {
    /**
     * Shared by every instance. Each key read in initComponents must exist in this bundle, because
     * getString throws for a missing key; the constructor then only prints the stack trace,
     * leaving the dialog partly built.
     */
    static ResourceBundle resourceBundle=ResourceBundle.getBundle("org.galvono.Res");
   /**
    * Created by the first onLookup and reused for every later lookup, so its state carries over
    * from one lookup to the next.
    */
   CallsignLookup callsignLookup = null;
   JPanel contentPanel = new JPanel();
   BorderLayout borderLayout = new BorderLayout();
   JPanel buttonPanel = new JPanel();
   JButton closeButton = new JButton();
   JButton lookupButton = new JButton();
   JLabel callsignLabel = new JLabel();
   JTextField callsignField = new JTextField();
   FlowLayout flowLayout = new FlowLayout();
   JPanel northPanel = new JPanel();
   JPanel westPanel = new JPanel();
   JScrollPane scrollPane = new JScrollPane();
   JPanel eastPanel = new JPanel();
   JTextPane resultPane = new JTextPane();
   JCheckBox onTopCheckBox = new JCheckBox();
   JLabel spacerLabel = new JLabel();

   public CallsignLookupDialog(final Frame frame, final String title, final boolean modal) {
      super(frame, title, modal);
      try {
         initComponents();
         pack();
      } catch (final Exception e) {
         e.printStackTrace();
      }
   }

   public CallsignLookupDialog() {
      // Builds an ownerless, untitled, non-modal dialog.
      this(null, "", false);
   }

   private void initComponents() {
      contentPanel.setLayout(borderLayout);
      closeButton.setText(resourceBundle.getString("menuFileClose_T"));
      closeButton.addActionListener(new CallsignLookupCloseRelay(this));
      // pack sizes the window from preferred sizes, so this fixed size sets the dialog's initial
      // area.
      contentPanel.setPreferredSize(new Dimension(235, 215));
      lookupButton.setPreferredSize(new Dimension(65, 25));
      lookupButton.setMargin(new Insets(0, 0, 0, 0));
      lookupButton.setText(resourceBundle.getString("lookupButton_T"));
      lookupButton.addActionListener(new CallsignLookupButtonRelay(this));
      callsignLabel.setPreferredSize(new Dimension(65, 15));
      callsignLabel.setIconTextGap(0);
      callsignLabel.setText(resourceBundle.getString("callsignLab_T"));
      callsignField.setPreferredSize(new Dimension(65, 21));
      callsignField.setText("");
      // Swing fires the field's action event when Enter is pressed in it.
      callsignField.addActionListener(new CallsignLookupKeyRelay(this));
      flowLayout.setAlignment(FlowLayout.LEFT);
      flowLayout.setHgap(10);
      flowLayout.setVgap(12);
      // Under BorderLayout NORTH only the height is used; the zero width is stretched to the
      // dialog's width.
      northPanel.setPreferredSize(new Dimension(0, 45));
      northPanel.setLayout(flowLayout);
      scrollPane.setOpaque(false);
      scrollPane.setPreferredSize(new Dimension(0, 0));
      resultPane.setMaximumSize(new Dimension(2147483647, 2147483647));
      resultPane.setPreferredSize(new Dimension(0, 0));
      resultPane.setText("");
      // From here on setText parses its string as HTML, which the text from the lookup relies on.
      resultPane.setContentType("text/html");
      // Sets the height of the south row that holds the spacer, the close button and the check
      // box.
      buttonPanel.setPreferredSize(new Dimension(0, 35));
      onTopCheckBox.setPreferredSize(new Dimension(90, 23));
      onTopCheckBox.setToolTipText(resourceBundle.getString("_on_top_TT"));
      onTopCheckBox.setHorizontalAlignment(SwingConstants.TRAILING);
      onTopCheckBox.setText(resourceBundle.getString("_on_top_T"));
      onTopCheckBox.addActionListener(new CallsignLookupOnTopListener(this));
      spacerLabel.setPreferredSize(new Dimension(70, 14));
      // The west and east panels hold no components and only fill the side regions.
      contentPanel.add(westPanel, BorderLayout.WEST);
      contentPanel.add(scrollPane, BorderLayout.CENTER);
      // The pane becomes the viewport's view, so the scroll pane moves over the result text.
      scrollPane.getViewport().add(resultPane, null);
      contentPanel.add(northPanel, BorderLayout.NORTH);
      northPanel.add(callsignLabel, null);
      northPanel.add(callsignField, null);
      northPanel.add(lookupButton, null);
      getContentPane().add(contentPanel);
      contentPanel.add(buttonPanel, BorderLayout.SOUTH);
      buttonPanel.add(spacerLabel);
      buttonPanel.add(closeButton, null);
      buttonPanel.add(onTopCheckBox);
      contentPanel.add(eastPanel, BorderLayout.EAST);
   }

   //----------------------------------------------------------------------
   //--- Action method for <closeButton>    ------------------
   //----------------------------------------------------------------------
   final void onClose(final ActionEvent e) {
      // Focus is requested only after dispose. The static entry-dialog reference is null when no
      // entry dialog is open, hence the check.
      dispose();
      if (MainLogFrame.editEntryDlg != null) {
         MainLogFrame.editEntryDlg.requestFocus();
      }
   }

   //----------------------------------------------------------------------
   //--- Looks up the entered callsign and shows the result    ------------------
   //----------------------------------------------------------------------
   final void onLookup(final ActionEvent e) {
      // Lazy creation: the lookup object exists only once a lookup has been requested.
      if (callsignLookup == null) {
         callsignLookup = new CallsignLookup();
      }
      // Trimming drops surrounding blanks, e.g. " dl1abc " is looked up as "dl1abc".
      callsignLookup.lookup(callsignField.getText().trim());
      resultPane.setText(callsignLookup.getText());
      // Setting both start and end to 0 leaves no selection and puts the caret at the top, so the
      // view shows the beginning of the result.
      resultPane.setSelectionStart(0);
      resultPane.setSelectionEnd(0);
   }

   final void onLookupKey(final ActionEvent e) {
      // onLookup ignores its event, so passing null makes this do exactly what onLookup does.
      onLookup(null);
   }

   public final void onTopCheckBox_actionPerformed(final ActionEvent e) {
      // Follows the check box state each time it fires, switching always-on-top on or off.
      setAlwaysOnTop(onTopCheckBox.isSelected());
   }
}
