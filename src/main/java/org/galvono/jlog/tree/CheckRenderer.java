/*
 * Draws a CheckNode of a JTree as a check box holding the node's name and tick.
 */
package org.galvono.jlog.tree;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

/**
 * Keeps one JCheckBox and reconfigures it on each call with the row's text, font, colours, enabled
 * state and tick, so the tree paints every row with that same box.
 */
public class CheckRenderer implements TreeCellRenderer
{
	private JCheckBox check = new JCheckBox();

	public CheckRenderer()
	{
		// Not opaque, so the tree's own background shows behind each row.
		check.setOpaque(false);
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean isSelected, boolean expanded, boolean leaf, int row,
			boolean hasFocus)
	{
		check.setText(tree.convertValueToText(value, isSelected, expanded, leaf, row, hasFocus));
		check.setFont(tree.getFont());
		// Selected rows take the look-and-feel selection colour; other rows use the tree's
		// foreground.
		check.setForeground(isSelected ? UIManager.getColor("Tree.selectionForeground")
				: tree.getForeground());
		check.setEnabled(tree.isEnabled());
		if (value instanceof CheckNode)
			check.setSelected(((CheckNode) value).isSelected());
		return check;
	}
}
