package org.galvono.tree;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node that carries a check mark besides its user object (a mode or submode name).
 */
public class CheckNode extends DefaultMutableTreeNode {

    protected boolean isSelected;

    public CheckNode(Object userObject) {
        super(userObject, true);
        isSelected = false;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
