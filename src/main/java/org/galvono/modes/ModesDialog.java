/*
 * Dialog showing a checkbox tree over a ModesTreeModel. All, None and Default change selections in
 * the model and repaint. OK rebuilds the active modes and saves through the model. Cancel restores
 * the backed-up modes. The tree's preferred height is recomputed from its row count at build time
 * and after every expand or collapse, so the scroll pane follows the visible rows. Models from
 * LegacyModes.editor can reject OK with ChangedPreferences, and the dialog then stays open.
 */
package org.galvono.modes;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.TreeSelectionModel;

import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.Util;
import org.galvono.jlog.tree.CheckRenderer;
import org.galvono.jlog.tree.NodeSelectionListener;

/** Swing tree dialog for active and inactive modes. */
public class ModesDialog extends JDialog
{
	private static final long serialVersionUID = 1L;
	CheckRenderer renderer;
	/**
	 * This default instance is always replaced by the constructors before jbInit installs the
	 * model on the tree.
	 */
	public ModesTreeModel modesTreeModel
		= new ModesTreeModel();

  JPanel panel1 = new JPanel();
  JPanel jPanel1 = new JPanel();
  JButton okButton = new JButton();
  JButton helpButton = new JButton();
  JPanel jPanel2 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel3 = new JPanel();
  JPanel jPanel4 = new JPanel();
  JPanel jPanel5 = new JPanel();
  JPanel jPanel6 = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JLabel headerLabel = new JLabel();
  FlowLayout flowLayout2 = new FlowLayout();
  JButton cancelButton = new JButton();
  JButton allModesButton = new JButton();
  JButton noneModesButton = new JButton();
  JButton defaultModesButton = new JButton();
  JPanel jPanel9 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
	private final JPanel panel = new JPanel();
	private final JTree tree = new JTree();
	private final JScrollPane scrollPane = new JScrollPane();

  // Construct the dialog
  public ModesDialog(Frame frame, String title, boolean modal)
  {
    // Takes its model from LegacyModes.editor, so saving is checked for changes made elsewhere
    // while a main frame exists.
    this(frame, title, modal, LegacyModes.editor());
  }

  public ModesDialog(Frame frame, String title, boolean modal, ModesTreeModel model)
  {
    super(frame, title, modal);
    // Must be assigned before jbInit, because jbInit sets this model on the tree and sizes the
    // tree from its row count.
    modesTreeModel = Objects.requireNonNull(model);
    try
    {
      // Exceptions during layout are only printed, and construction still completes with a
      // possibly incomplete dialog.
      jbInit();
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  // Construct the dialog
  public ModesDialog()
  {
    // No owner, an empty title and non-modal.
    this(null, "", false);
  }


  private void jbInit() throws Exception
  {
    panel1.setLayout(borderLayout1);
    okButton.setPreferredSize(new Dimension(100, 27));
    okButton.setText("OK");
    okButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          okButton_actionPerformed(e);
        }
      });
    helpButton.setPreferredSize(new Dimension(100, 27));
    helpButton.setText("Help");
    helpButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          helpButton_actionPerformed(e);
        }
      });
    jPanel2.setLayout(borderLayout3);
    panel1.setMinimumSize(new Dimension(275, 175));
    panel1.setPreferredSize(new Dimension(300, 560));
    jPanel6.setLayout(borderLayout2);
    headerLabel.setFont(Util.largerFont);
    headerLabel.setText("Active Modes and Submodes");
    jPanel5.setLayout(flowLayout2);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout2.setHgap(20);
    flowLayout2.setVgap(10);
    jPanel1.setPreferredSize(new Dimension(61, 40));
    cancelButton.setPreferredSize(new Dimension(100, 27));
    cancelButton.setActionCommand("Cancel");
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          cancelButton_actionPerformed(e);
        }
      });
    allModesButton.setFont(Util.smallerFont);
    allModesButton.setPreferredSize(new Dimension(75, 23));
    allModesButton.setActionCommand("All");
    allModesButton.setText("All");
    allModesButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          allModesButton_actionPerformed(e);
        }
      });
    noneModesButton.setFont(Util.smallerFont);
    noneModesButton.setPreferredSize(new Dimension(75, 23));
    noneModesButton.setActionCommand("");
    noneModesButton.setText("None");
    noneModesButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          noneModesButton_actionPerformed(e);
        }
      });
    defaultModesButton.setFont(Util.smallerFont);
    defaultModesButton.setPreferredSize(new Dimension(90, 23));
    defaultModesButton.setText("Default");
    defaultModesButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          defaultModesButton_actionPerformed(e);
        }
      });
    jPanel5.setPreferredSize(new Dimension(248, 35));
    jPanel9.setPreferredSize(new Dimension(385, 33));
    jPanel9.setLayout(flowLayout1);
    flowLayout1.setVgap(8);

    getContentPane().add(panel1);
    panel1.add(jPanel2, BorderLayout.CENTER);
    jPanel2.add(jPanel6, BorderLayout.CENTER);
    
    jPanel6.add(panel, BorderLayout.CENTER);
    panel.setLayout(new BorderLayout(0, 0));
    
    panel.add(scrollPane, BorderLayout.CENTER);
    
    // Resize the tree to its visible rows so the scroll pane follows expansion
    tree.addTreeExpansionListener
    (new TreeExpansionListener()
    {
    	@Override
		public void treeCollapsed(TreeExpansionEvent arg0)
    	{
        	// A row height of zero or less means rows vary in height, so a fixed fallback is used:
        	// 18 under Nimbus, 21 otherwise. Example: 10 visible rows under Nimbus give a
        	// preferred size of 150 by 180.
        	int h = tree.getRowHeight ();
        	if (h <= 0)
        	{
        		String laf = UIManager.getLookAndFeel ().getName ();
        		if (laf.startsWith ("Nimbus"))
        		{
        			h = 18;
        		}
        		else
        		{
        			h = 21;
        		}
        	}
        	// Collapsing lowers the row count, so the preferred height shrinks and the scroll pane
        	// drops unneeded scroll space.
        	tree.setPreferredSize(new Dimension(150, tree.getRowCount()* h));
      	  } 
    	@Override
		public void treeExpanded(TreeExpansionEvent arg0)
    	  {
        	// The same height fallback appears three times in this class. Change all three
        	// together, or sizes will jump between build time and expand or collapse.
        	int h = tree.getRowHeight ();
        	if (h <= 0)
        	{
        		String laf = UIManager.getLookAndFeel ().getName ();
        		if (laf.startsWith ("Nimbus"))
        		{
        			h = 18;
        		}
        		else
        		{
        			h = 21;
        		}
        	}
        	tree.setPreferredSize(new Dimension(150, tree.getRowCount() * h));
      	   }
    	}
    );
    	
    renderer = new CheckRenderer ();
    tree.setCellRenderer (renderer);
    // Only one tree path can be selected at a time. Clicks on rows go through
    // NodeSelectionListener.
    tree.getSelectionModel ().setSelectionMode 
    	(TreeSelectionModel.SINGLE_TREE_SELECTION);
    tree.putClientProperty ("JTree.lineStyle", "Angled");
    tree.addMouseListener (new NodeSelectionListener (tree));
    tree.setVisibleRowCount(200);
    // The model is set before the initial height is computed, so getRowCount counts this model's
    // visible rows.
    tree.setModel(modesTreeModel);

    
    
    // Initial sizing, using the same fallback as the expansion listener.
    int h = tree.getRowHeight ();
	if (h <= 0)
	{
		String laf = UIManager.getLookAndFeel ().getName ();
		if (laf.startsWith ("Nimbus"))
		{
			h = 18;
		}
		else
		{
			h = 21;
		}
	}

	tree.setPreferredSize(new Dimension(150, tree.getRowCount()* h));
	tree.setShowsRootHandles(true);
	// When a node expands, the tree scrolls to show as many of its new children as fit.
	tree.setScrollsOnExpand(true);
    
	scrollPane.setViewportView(tree);
    jPanel2.add(jPanel9, BorderLayout.SOUTH);
    jPanel9.add(allModesButton, null);
    jPanel9.add(noneModesButton, null);
    jPanel9.add(defaultModesButton, null);
    panel1.add(jPanel1, BorderLayout.SOUTH);
    jPanel1.add(cancelButton, null);
    jPanel1.add(okButton, null);
    jPanel1.add(helpButton, null);
    panel1.add(jPanel3, BorderLayout.WEST);
    panel1.add(jPanel4, BorderLayout.EAST);
    panel1.add(jPanel5, BorderLayout.NORTH);
    jPanel5.add(headerLabel, null);
    myInit();
  }

  private void myInit()
  {
  }

  private void okButton_actionPerformed(ActionEvent e)
  {
    // The active modes are rebuilt from the check states before saving, so the saved value
    // reflects what the user ticked.
    modesTreeModel.rebuidActiveModes();
    // On ChangedPreferences a warning is shown, and the return keeps the dialog open, with no
    // frame refresh and no dispose.
    try{modesTreeModel.saveToProfile();}
    catch(LegacyModes.ChangedPreferences changed)
    {JOptionPane.showMessageDialog(this,changed.getMessage(),
      "jLog Modes",JOptionPane.WARNING_MESSAGE);return;}
    // Runs only after a successful save, so the main frame's mode components pick up the new list.
    MainLogFrame.mainLogFrame.enterModes (); // update component(s)
    dispose();
  }

  private void helpButton_actionPerformed(ActionEvent e)
  {
	  // Parented to the main frame rather than this dialog, and shown with the warning icon.
	  JOptionPane.showMessageDialog (MainLogFrame.mainLogFrame,
		      "CTRL-Click (Mac: CMD-Click) to select/deselect rows\r\n" +
		      "Click area first row, SHIFT-Click to select area last row",
		       "jLog Help", JOptionPane.WARNING_MESSAGE);
  }

  private void cancelButton_actionPerformed(ActionEvent e)
  {
    // Restores the backed-up modes, then closes, so nothing is written to Profile.
    modesTreeModel.restoreBackedUpModes();
    dispose();
  }

  private void allModesButton_actionPerformed(ActionEvent e)
  {
    // Selection changes happen in the model, and the repaint redraws the check marks.
    modesTreeModel.setAllSelected();
    tree.repaint();
  }

  private void noneModesButton_actionPerformed(ActionEvent e)
  {
    modesTreeModel.setNoneSelected();
    tree.repaint();
  }

  private void defaultModesButton_actionPerformed(ActionEvent e)
  {
    // Applies the model's default selections. Nothing is saved until OK.
    modesTreeModel.setDefaultSelections();
    tree.repaint();
  }
}
