/*
 * Mouse listener of a check-box tree: a click on a row toggles that row's CheckNode and repaints
 * the tree.
 */
package org.galvono.jlog.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class NodeSelectionListener extends MouseAdapter
{
	private JTree tree;

	public NodeSelectionListener(JTree tree)
	{
		this.tree = tree;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		int row = tree.getRowForLocation(e.getX(), e.getY());
		TreePath path = tree.getPathForRow(row);
		if (path != null && path.getLastPathComponent() instanceof CheckNode)
		{
			CheckNode node = (CheckNode) path.getLastPathComponent();
			node.setSelected(!node.isSelected());
			tree.repaint();
		}
	}
}
