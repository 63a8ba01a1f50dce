/*
 * A tree node with a tick: the mode tree of modes/ModesTreeModel is built from these. Ticking or
 * clearing a node does the same to the nodes below it.
 */
package org.galvono.jlog.tree;

import javax.swing.tree.DefaultMutableTreeNode;

public class CheckNode extends DefaultMutableTreeNode
{
	private static final long serialVersionUID = 1L;

	protected boolean isSelected = false;

	public CheckNode(String name)
	{
		super(name);
	}

	public void setSelected(boolean isSelected)
	{
		this.isSelected = isSelected;
		if (children != null)
		{
			for (Object child : children)
				((CheckNode) child).setSelected(isSelected);
		}
	}

	public boolean isSelected()
	{
		return isSelected;
	}
}
