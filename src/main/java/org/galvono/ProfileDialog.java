/*
 * Dialog that shows a GridConverterPanel above a Close button. A ProfileCloseListener is
 * registered on the button and a ProfileConfirmListener on the panel's grid field. onClose
 * disposes the dialog, and onConfirm hands its event to the panel's gridToLatLon conversion. The
 * profile field takes MainLogFrame.profile if that is set when the dialog is built, and otherwise
 * stays null.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ProfileDialog
    extends JDialog
{
    private static ResourceBundle messages = ResourceBundle.getBundle ("org.galvono.Res");
    Profile profile = null;
    JPanel mainPanel = new JPanel();
    BorderLayout mainLayout = new BorderLayout();
    JPanel southPanel = new JPanel();
    JButton closeButton = new JButton();
    JPanel centerPanel = new JPanel();
    JLabel profileLabel = new JLabel();
    GridConverterPanel gridPanel;

    public ProfileDialog(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            initComponents();
            pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public ProfileDialog() {
        this(null, "", false);
    }
/******************************************************************************/
    private void initComponents(){
        gridPanel = new GridConverterPanel();
        mainPanel.setLayout(mainLayout);
        closeButton.setText("Close");
        closeButton.addActionListener(new ProfileCloseListener(this));
        mainPanel.setPreferredSize(new Dimension(630, 120));
        southPanel.setPreferredSize(new Dimension(69, 35));
        gridPanel.setPreferredSize(new Dimension(620, 82));
        getContentPane().add(mainPanel);
        mainPanel.add(southPanel, BorderLayout.SOUTH);
        southPanel.add(closeButton, null);
        mainPanel.add(centerPanel, BorderLayout.CENTER);
        // Only the reference is copied, once at construction, so a later reassignment of the
        // static MainLogFrame.profile is not seen here.
        if (MainLogFrame.profile != null)
            profile = MainLogFrame.profile;
        centerPanel.add(gridPanel, null);
        // The listener is attached to the panel's own grid field, so the dialog depends on
        // GridConverterPanel exposing gridField.
        gridPanel.gridField.addActionListener(new ProfileConfirmListener (this));

    }// end of initComponents
/******************************************************************************/
    final void onClose (ActionEvent e){
        dispose();
    }

    final void onConfirm (ActionEvent e){
        // The event is passed on unchanged, so the panel's conversion receives the original source
        // and command.
        gridPanel.gridToLatLon(e);
    }
/******************************************************************************/
    }// *************** Class ProfileDialog ends here *********************************
