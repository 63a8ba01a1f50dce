/*
 * Stacks the visible components of a container from top to bottom, each at its preferred height
 * and at least the column's width, separated by vgap and inset from its edges by hgap. Both
 * generations of the program build their dialogs' columns of fields and buttons with it.
 */
package org.galvono.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class VerticalFlowLayout implements LayoutManager {

    private int hgap = 5;
    private int vgap = 5;

    public void setHgap(int hgap) {
        this.hgap = hgap;
    }

    public void setVgap(int vgap) {
        this.vgap = vgap;
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public Dimension preferredLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets insets = parent.getInsets();
            int width = 0;
            int height = vgap;
            for (Component c : parent.getComponents()) {
                if (c.isVisible()) {
                    Dimension d = c.getPreferredSize();
                    width = Math.max(width, d.width);
                    height += d.height + vgap;
                }
            }
            return new Dimension(width + 2 * hgap + insets.left + insets.right,
                    height + insets.top + insets.bottom);
        }
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets insets = parent.getInsets();
            int x = insets.left + hgap;
            int y = insets.top + vgap;
            for (Component c : parent.getComponents()) {
                if (c.isVisible()) {
                    Dimension d = c.getPreferredSize();
                    c.setBounds(x, y, Math.max(d.width, parent.getWidth() - x - insets.right - hgap),
                            d.height);
                    y += d.height + vgap;
                }
            }
        }
    }
}
