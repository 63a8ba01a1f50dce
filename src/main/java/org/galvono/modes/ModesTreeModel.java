/*
 * Shows the mode catalog as a checkbox tree and keeps the ticks in step with a private working
 * copy of the mode preferences. The constructor builds one root child per catalog group, with the
 * group's later names as its children, and records every node in the flat nodes array.
 * Preference-side actions (defaults, none, all, restore, selectMode) change the working copy and
 * then call selectActive to redraw the ticks. Tick-side changes go back only through
 * rebuidActiveModes or saveToProfile, so callers must call one of those before reading
 * selectedModes. The static helpers read the standard catalog or LegacyModes and ignore any
 * instance.
 */
package org.galvono.modes;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.galvono.jlog.tree.CheckNode;
import org.galvono.reference.ModeCatalog;
import org.galvono.reference.ModePreferences;

public class ModesTreeModel implements TreeModel
{
    public static final class ModeEntry
    {
        public String name;
	public CheckNode node;
	public boolean isMode;
    }

    public static final int arraySize = 246;

    /**
     * Each element is one whole group string, with its mode first and its submodes after it,
     * separated by commas.
     */
    public static final String[] modesAndSubmodes =
       ModeCatalog.standard().groups().toArray(new String[0]);
            
    /**
     * Holds one entry per catalog name, in group order. It is shared with callers, who read the
     * same CheckNode objects that the tree shows.
     */
    public final ModeEntry[] nodes;

    private final CheckNode root;
    private final ModePreferences preferences;
    private final ModePreferences backup;
    private final Consumer<String> save;
    
    public ModesTreeModel()
    {
        this(new ModePreferences(null), value -> {});
    }
    public ModesTreeModel(ModePreferences preferences, Consumer<String> save)
    {
	root = new CheckNode("Modes");
        // Two separate copies are kept. Edits change only the working copy, and the backup keeps
        // the state from construction for restoreBackedUpModes.
        this.preferences = preferences.copy();
        this.backup = preferences.copy();
        this.save = Objects.requireNonNull(save);
        // The array is sized from names(), but filled from the split groups, so the two counts
        // must match or the fill loop overruns the array.
        this.nodes = new ModeEntry[preferences.catalog().names().size()];

        int index = 0;
        for (String group : preferences.catalog().groups())
        {
            // the first name of each group is the mode, the rest are its submodes
            CheckNode parent = null;
            for (String name : group.split(","))
            {
                ModeEntry entry = new ModeEntry();
                entry.name = name;
                entry.node = new CheckNode(name);
                // Only the first name of a group finds parent still null. For the group "CW,A,B",
                // CW becomes a mode under the root, and A and B become submodes under CW.
                entry.isMode = parent == null;
                nodes[index++] = entry;
                
                if (parent == null)
                    root.add(parent = entry.node);
                else
                    parent.add(entry.node);
            }
        }
        selectActive();
    }
    /**
     * Sets each tick from membership in the working copy's active list. A name that appears in
     * several groups gets the same tick on every copy.
     */
    private void selectActive()
    {
        Set<String> active = new HashSet<>(Arrays.asList(preferences.active()));
        for (ModeEntry entry : this.nodes)
        {
            entry.node.setSelected(active.contains(entry.name));
        }
    }
    public void setDefaultSelections()
    {
    	preferences.defaults();
    	selectActive();
    }
    public void setNoneSelected()
    {
        preferences.replace(List.of());
        selectActive();
    }
    public void setAllSelected()
    {
        preferences.replace(preferences.catalog().names());
        selectActive();
    }
    /**
     * Scans linearly and returns the first entry whose name matches. An unknown name gives false.
     */
    public boolean isRowSelected(String mode)
    {
        for (ModeEntry entry : nodes)
            if (entry.name.equals(mode))
                return entry.node.isSelected();
        return false;
    }
    /**
     * Copies the tick state into the working preferences. The list keeps the order of the nodes
     * array, not the order in which boxes were ticked.
     */
    public void rebuidActiveModes()
    {
        preferences.replace(
                Arrays.stream(nodes)
                .filter(entry -> entry.node.isSelected())
                .map(entry -> entry.name)
                .collect(Collectors.toList()));
    }

    /**
     * Joins the ticked names with commas and hands them to the saver. It reads the tree, not the
     * working copy, so it works without a call to rebuidActiveModes first.
     */
    public void saveToProfile()
    {
        save.accept(String.join(",",
                Arrays.stream(nodes)
                .filter(entry -> entry.node.isSelected())
                .map(entry -> entry.name)
                .toArray(String[]::new)));
    }
    public void restoreBackedUpModes()
    {
        preferences.replace(Arrays.asList(backup.active()));
        selectActive();
    }
    public String[] selectedModes()
    {
        return preferences.active();
    }
    public void selectMode(String mode)
    {
        preferences.add(mode);
        selectActive();
    }


    @Override
    public Object getRoot()
    {
	return root;
    }

    @Override
    public boolean isLeaf(Object n)
    {
	return ((CheckNode)n).isLeaf();
    }

    @Override
    public int getChildCount(Object parent)
    {
	return ((CheckNode)parent).getChildCount();
    }

    @Override
    public Object getChild(Object parent, int index)
    {
	return ((CheckNode)parent).getChildAt(index);
    }

    @Override
    public int getIndexOfChild(Object parent, Object child)
    {
	return ((CheckNode)parent).getIndex((CheckNode)child);
    }

    @Override
    public void valueForPathChanged(TreePath path, Object newValue)
    {
    }

    @Override
    public void addTreeModelListener(TreeModelListener l)
    {
    }

    @Override
    public void removeTreeModelListener(TreeModelListener l)
    {
    }

    public void nodeChanged(CheckNode node)
    {
    }
    public static Object[] getActiveModes()
    {
        return LegacyModes.capture().active();
    }

    public static void addActiveModeOrSubmode(String mode)
    {
        LegacyModes.add(mode);
    }
    public static boolean checkModeOrSubmodeValid(String mode)
    {
        return ModeCatalog.standard().valid(mode);
    }
    public static boolean isMode(String mode)
    {
        return ModeCatalog.standard().isMode(mode);
    }
    public static String modeForSubmode(String mode)
    {
        return ModeCatalog.standard().parent(mode);
    }
    public static String[] submodesForMode(String mode)
    {
        return ModeCatalog.standard().submodes(mode);
    }

}
