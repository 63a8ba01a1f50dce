/*
 * Dialog for choosing the active radio and whether updates come from all radios or only the active
 * one. Two button groups each allow one choice. The constructor preselects buttons from
 * RadioController's static activeRadio and isDisplayFromAll. Each radio button's handler writes
 * its choice straight into RadioController and ticks the matching menu item on
 * MainLogFrame.mainLogFrame, so choices take effect on click.
 */
package org.galvono.radio;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.galvono.jlog.MainLogFrame;

public class RadioPopUp extends JDialog
{
  
  /**
   * Holds the option panel in the centre and the OK button pane at the south.
   */
  private final JPanel contentPanel = new JPanel();
  /**
   * Groups the three active-radio buttons so that selecting one clears the others.
   */
  private ButtonGroup bg = new ButtonGroup();
  /**
   * Separate group for the all-or-active-only display choice, independent of the radio choice.
   */
  private ButtonGroup bg2 = new ButtonGroup();
  public JButton okButton = null;
  public JRadioButton radio1RadioButton = null;
  public JRadioButton radio2RadioButton = null;
  public JRadioButton radio3RadioButton = null;
  public JRadioButton allRadiosRadioButton = null;
  public JRadioButton activeOnlyRadioButton = null;

  public RadioPopUp() {
    setBounds(100, 100, 275, 210);
    this.getContentPane().setLayout(new BorderLayout());
    contentPanel.setPreferredSize(new Dimension(10, 400));
    contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
    this.getContentPane().add(contentPanel, BorderLayout.CENTER);
    contentPanel.setLayout(new BorderLayout(0, 0));
    JPanel panel = new JPanel();
    panel.setPreferredSize(new Dimension(10, 10));
    contentPanel.add(panel, BorderLayout.CENTER);
    JLabel lblNewLabel = new JLabel("Set active radio");
    panel.add(lblNewLabel);
    lblNewLabel.setVerticalAlignment(SwingConstants.BOTTOM);
    lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);
    lblNewLabel.setPreferredSize(new Dimension(265, 16));
    JPanel panel_1 = new JPanel();
    panel.add(panel_1);
    // The cast relies on a new JPanel's default FlowLayout.
    FlowLayout fl_panel_1 = (FlowLayout) panel_1.getLayout();
    fl_panel_1.setVgap(3);
    panel_1.setPreferredSize(new Dimension(265, 32));
    radio1RadioButton = new JRadioButton("Radio 1");
    panel_1.add(radio1RadioButton);
    radio1RadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        radio1RadioButton_actionPerformed(e);
      }
    });
    bg.add(radio1RadioButton);
    radio2RadioButton = new JRadioButton("Radio 2");
    panel_1.add(radio2RadioButton);
    radio2RadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        radio2RadioButton_actionPerformed(e);
      }
    });
    bg.add(radio2RadioButton);
    radio3RadioButton = new JRadioButton("Radio 3");
    panel_1.add(radio3RadioButton);
    radio3RadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        radio3RadioButton_actionPerformed(e);
      }
    });
    bg.add(radio3RadioButton);
    JLabel lblUpdate = new JLabel("Show updates from");
    panel.add(lblUpdate);
    lblUpdate.setVerticalAlignment(SwingConstants.BOTTOM);
    lblUpdate.setHorizontalAlignment(SwingConstants.CENTER);
    lblUpdate.setPreferredSize(new Dimension(265, 22));
    JPanel panel_11 = new JPanel();
    panel.add(panel_11);
    FlowLayout fl_panel_11 = (FlowLayout) panel_11.getLayout();
    fl_panel_11.setVgap(3);
    panel_11.setPreferredSize(new Dimension(265, 32));
    allRadiosRadioButton = new JRadioButton("All");
    allRadiosRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        allRadiosRadioButton_actionPerformed(e);
      }
    });
    bg2.add(allRadiosRadioButton);
    panel_11.add(allRadiosRadioButton);
    activeOnlyRadioButton = new JRadioButton("Active radio only");
    activeOnlyRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        activeOnlyRadioButton_actionPerformed(e);
      }
    });
    bg2.add(activeOnlyRadioButton);
    panel_11.add(activeOnlyRadioButton);
    JPanel buttonPane = new JPanel();
    contentPanel.add(buttonPane, BorderLayout.SOUTH);
    buttonPane.setLayout(new FlowLayout(FlowLayout.CENTER));
    okButton = new JButton("OK");
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        okButton_actionPerformed(e);
      }
    });
    okButton.setActionCommand("OK");
    buttonPane.add(okButton);
    // Pressing Enter in the dialog activates OK.
    getRootPane().setDefaultButton(okButton);

    //Set active radio radioButton
    if (RadioController.activeRadio == 0) {
      radio1RadioButton.setSelected(true);
     } else {
      if (RadioController.activeRadio == 1) {
        radio2RadioButton.setSelected(true);
      } else {
        // An activeRadio outside 0 to 2 leaves no active-radio button selected.
        if (RadioController.activeRadio == 2) {
          radio3RadioButton.setSelected(true);
        }
      }
    }

    //Set select all radios radioButton
    if (RadioController.isDisplayFromAll) {
      allRadiosRadioButton.setSelected(true);
    } else {
      if (!RadioController.isDisplayFromAll) {
        activeOnlyRadioButton.setSelected(true);
      } 
    }
    
  }

  /**
   * Runs on every click, but acts only while the button is selected. setActiveRadio applies slot 0
   * only when at least one radio is defined; the menu item is ticked either way.
   */
  void radio1RadioButton_actionPerformed(ActionEvent e)
  { 
    if (radio1RadioButton.isSelected()) {
      RadioController.setActiveRadio(0);
      // Needs MainLogFrame.mainLogFrame to be set before the dialog is used, or this line throws.
      MainLogFrame.mainLogFrame.menuToolsRadio1.setSelected(true);
    }
  }

  void radio2RadioButton_actionPerformed(ActionEvent e)
  {
    if (radio2RadioButton.isSelected()) {
      // Slot 1 is applied only when at least two radios are defined.
      RadioController.setActiveRadio(1);
      MainLogFrame.mainLogFrame.menuToolsRadio2.setSelected(true);
    }
  }

  void radio3RadioButton_actionPerformed(ActionEvent e)
  {
    if (radio3RadioButton.isSelected()) {
      // Slot 2 is applied only when three radios are defined.
      RadioController.setActiveRadio(2);
      MainLogFrame.mainLogFrame.menuToolsRadio3.setSelected(true);
    }
  }

  void allRadiosRadioButton_actionPerformed(ActionEvent e)
  {
    if (allRadiosRadioButton.isSelected()) {
      // Sets the shared static flag directly; no callback fires, unlike an active-radio change.
      RadioController.isDisplayFromAll = true;
      MainLogFrame.mainLogFrame.menuToolsAllRadios.setSelected(true);
    }
  }

  void activeOnlyRadioButton_actionPerformed(ActionEvent e)
  {
    if (activeOnlyRadioButton.isSelected()) {
      // Turning this off limits the main screen to updates from the active radio.
      RadioController.isDisplayFromAll = false;
      MainLogFrame.mainLogFrame.menuToolsActiveRadioOnly.setSelected(true);
    }
  }

  /**
   * Choices were already applied by the radio-button handlers, so OK has nothing to commit.
   */
  void okButton_actionPerformed(ActionEvent e)
  {
  }

}
