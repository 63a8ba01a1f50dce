/*
 * Builds a two-level check-box tree of operating modes and their submodes, and tracks which of
 * them are selected. The first construction fills a flat array of ModeEntry records from the group
 * strings, adding each mode node under the root and each submode under its mode, then loads the
 * saved selection from Profile. The static helpers share that array, the root and the activeModes
 * list: selection changes go to the nodes first and then are copied back into activeModes in tree
 * order. An instance must be created before any static helper is called, because until then the
 * nodes array holds only nulls.
 */
package org.galvono;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.galvono.common.Tokenizer;
import org.galvono.tree.CheckNode;

/**
 * The ModesTreeModel represents the tree, which is composed of one TreeNode for
 * each mode or submode specified in {@link #modesAndSubmodes}. Each mode and / or
 * submode represents a check node which is either selected or not.
 * The model is initialized only once, by the first instance created.
 */
public class ModesTreeModel implements TreeModel {
    
    // size of list containing modes and all submodes
    final static int arraySize = 234; 
    
    /**
     * Each string is one group: its first comma-separated token is a mode and the rest are that
     * mode's submodes. Names are matched against profile text exactly, including the no-break
     * spaces in the VARA entries.
     */
    final static String[] modesAndSubmodes = {"CW,PCW",
        "SSB,LSB,USB",
        "PKT",
        "FT8",
        "RTTY,ASCI",          
        "FM",               
        "AM",             
        "ARDOP",             
        "ATV",             
        "CHIP,CHIP64,CHIP128",             
        "CLO",       
        "CONTESTI",
        "DIGITALVOICE,C4FM,DMR,DSTAR,FREEDV,M17",
        "DOMINO,DOM-M,DOM4,DOM5,DOM8,DOM11,DOM16,DOM22,DOM44,DOM88,DOMINOEX,DOMINOF",
        "DYNAMIC,VARA\u00a0HF,VARA\u00a0SATELLITE,VARA\u00a0FM\u00a01200,VARA\u00a0FM\u00a09600",             
        "FAX",                  
        "FSK441",          
        "FSKH105",          
        "FSKH245",          
        "HELL,FMHELL,FSKHELL,HELL80,HELLX5,HELLX9,HFSK,PSKHELL,SLOWHELL",             
        "ISCAT,ISCAT-A,ISCAT-B",             
        "JT4,JT4A,JT4B,JT4C,JT4D,JT4E,JT4F,JT4G",             
        "JT6M",             
        "JT9,JT9-1,JT9-2,JT9-5,JT9-10,JT9-30,JT9A,JT9B,JT9C,JT9D,JT9E,JT9E FAST,JT9F,JT9F FAST,JT9G,JT9G FAST,JT9H,JT9H FAST",
        "JT44",             
        "JT65,JT65A,JT65B,JT65B2,JT65C,JT65C2",
        "MFSK,FSQCALL,FST4,FST4W,FT4,JS8,JTMS,MFSK4,MFSK8,MFSK11,MFSK16,MFSK22,MFSK31,MFSK32,MFSK64,MFSK64L,MFSK128,MFSK128L,Q65",
        "MSK144",             
        "MT63",             
        "OLIVIA,OLIVIA 4/125,OLIVIA 4/250,OLIVIA 8/250,OLIVIA 8/500,OLIVIA 16/500,OLIVIA 16/1000,OLIVIA 32/1000",             
        "OPERA,OPERA-BEACON,OPERA-QSO",             
        "PAC,PAC2,PAC3,PAC4",             
        "PAX,PAX2",             
        "PSK,8PSK125,8PSK125F,8PSK125FL,8PSK250,8PSK250F,8PSK250FL,8PSK500,8PSK500F,8PSK1000,8PSK1000F,8PSK1200F,FSK31,PSK10,PSK31,PSK63,PSK63F,PSK63RC4,PSK63RC5,PSK63RC10,PSK63RC20,PSK63RC32,PSK125,PSK125C12,PSK125R,PSK125RC10,PSK125RC12,PSK125RC16,PSK125RC4,PSK125RC5,PSK250,PSK250C6,PSK250R,PSK250RC2,PSK250RC3,PSK250RC5,PSK250RC6,PSK250RC7,PSK500,PSK500C2,PSK500C4,PSK500R,PSK500RC2,PSK500RC3,PSK500RC4,PSK800C2,PSK800RC2,PSK1000,PSK1000C2,PSK1000R,PSK1000RC2,PSKAM10,PSKAM31,PSKAM50,PSKFEC31,QPSK31,QPSK63,QPSK125,QPSK250,QPSK500,SIM31",             
        "PSK2K",             
        "Q15",             
        "QRA64,QRA64A,QRA64B,QRA64C,QRA64D,QRA64E",             
        "ROS,ROS-EME,ROS-HF,ROS-MF",             
        "RTTYM",             
        "SSTV",             
        "T10",             
        "THOR,THOR-M,THOR4,THOR5,THOR8,THOR11,THOR16,THOR22,THOR25X4,THOR50X1,THOR50X2,THOR100",             
        "THRB,THRBX,THRBX1,THRBX2,THRBX4,THROB1,THROB2,THROB4",             
        "TOR,AMTORFEC,GTOR,NAVTEX,SITORB",             
        "V4",           
        "VOI",             
        "WINMOR",             
        "WSPR"
    };
    
    /**
     * Used when the profile holds no modes, and by setDefaultSelections. FT4 is a submode under
     * MFSK, so it selects that submode's node.
     */
    private static String[] defaults = {"CW", "SSB", "FT8", "FT4", "PKT", "RTTY", "FM"};
    /**
     * Set only in readFromProfile, so restoreBackedUpModes always returns to the list loaded at
     * init.
     */
    private static Object[] backedUpModes;
    /**
     * Holds String arrays despite the Object type. It may hold names that match no node when
     * loaded from the profile, until rebuidActiveModes replaces it with the names of the selected
     * nodes.
     */
    private static Object[] activeModes = {};
    /**
     * Labelled "Modes"; its children are the modes and their children are the submodes.
     */
    private static CheckNode root;
    private static boolean isInitialized = false;
    
    /**
     * One slot of the flat list. Entries are stored in group order, each mode directly followed by
     * its submodes, and modeForSubmode and submodesForMode rely on that order.
     */
    public static class ModeEntry {
        String name;
        CheckNode node;
    	boolean isMode;
    };
    
    /**
     * Every lookup loop reads all arraySize slots, so arraySize must equal the total number of
     * names. A larger value leaves null slots, and a smaller one makes init overflow the array.
     */
    static ModeEntry[] nodes = new ModeEntry[arraySize];
    
    public ModesTreeModel () {
        if ( !isInitialized )
            init();
    }
    
    /**
     * Index j runs across all groups, so the first group's mode lands at 0, its submodes after it,
     * and the next mode right after the last submode.
     */
    private static void init() {
        int i;
        int j = 0;
        
        root = new CheckNode("Modes");
        
        for (i = 0; i < modesAndSubmodes.length; i++) {
            Tokenizer tok = new Tokenizer(modesAndSubmodes[i], ',', ';');
            String mode = tok.getNextToken();
            CheckNode node = new CheckNode(mode);
            nodes[j] = new ModeEntry();
            nodes[j].name = mode;
            nodes[j].node = node;
            nodes[j++].isMode = true;
            // Keeps reading while the separator reported after the last token is a comma, so a
            // group with one name yields a mode with no children.
            while ( tok.getSeparator() == ',' ) {
                String name = tok.getNextToken();
                CheckNode cn = new CheckNode(name);
                node.add(cn);
                nodes[j] = new ModeEntry();
                nodes[j].name = name;
                nodes[j].node = cn;
                nodes[j++].isMode = false;
            }
            root.add(node);
        }
        // Runs after the whole tree exists, because selecting the saved names needs every node in
        // place.
        readFromProfile();
        isInitialized = true;
    }
    
    /**
     * Returns the first slot whose name matches, or -1 when none does.
     */
    private static int getIndexOfName(String name) {
        int i;
        for (i = 0; i < arraySize; i++ ) {
            if ( name.equals(nodes[i].name) ) {
                return i;
            }
        }
        return -1;
    }

    private static void setSelectedStatus(String name, boolean isSel) {
        int ix = getIndexOfName(name);
        if (ix >= 0) {
            nodes[ix].node.setSelected(isSel);
        }
        // Rebuilds activeModes even when the name was not found, so the list always reflects the
        // current node states.
        rebuidActiveModes();

    } 
    
    /**
     * Replaces the active list with a copy of the defaults and reselects nodes to match.
     * backedUpModes is left as it was.
     */
    static void setDefaultSelections() {
        int j;
        activeModes = new String[defaults.length];
        for (j = 0; j < defaults.length; j++) {
            activeModes[j] = defaults[j];
        }
        setActiveModesSelected();
    } 
    
    static void setNoneSelected() {
        int i;
        for (i = 0; i < arraySize; i++ ) {
            nodes[i].node.setSelected(false);
        }
        rebuidActiveModes();
    } 
    
    static void setAllSelected() {
        int i;
        for (i = 0; i < arraySize; i++ ) {
            nodes[i].node.setSelected(true);
        }
        rebuidActiveModes();
    } 
    
    
    /**
     * The structure queries below delegate to the CheckNode hierarchy under root.
     */
    @Override
    public Object getRoot() {
        return root;
    }

    @Override
    public boolean isLeaf(Object node) {
        return ((CheckNode)node).isLeaf();
    }

    @Override
    public int getChildCount(Object parent) {
        return ((CheckNode)parent).getChildCount();
    }

    @Override
    public Object getChild(Object parent, int index) {
        return ((CheckNode)parent).getChildAt(index);
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        return ((CheckNode)parent).getIndex((CheckNode)child);
    }

    @Override
    public void valueForPathChanged(TreePath path, Object newvalue) {
    }

    @Override
    public void addTreeModelListener(TreeModelListener l) {
    }

    @Override
    public void removeTreeModelListener(TreeModelListener l) {
    }

    public void nodeChanged(CheckNode node) {
    }
    
    /**
     * Reports only the first entry with the given name, and false for a name that is not in the
     * list.
     */
    public static boolean isRowSelected(String name) {
        int j;
        
        for (j = 0; j < arraySize; j++) {
            if (nodes[j].name.equals(name)) {
                return nodes[j].node.isSelected();
            }
        }
        return false;
    }
    
    /**
     * Reads the saved list, keeps it both as the active list and as the backup, then marks the
     * matching nodes as selected.
     */
    private static void readFromProfile () {
        int cnt = 0;
        String tmp[] = new String[arraySize];
        String buf = Profile.getModes();
        
        if ( buf != null && buf.length() > 0 ) { 
            Tokenizer tok = new Tokenizer (buf, ';', ','); 
            try {
                do { // See if there are modes and/or submodes
                    // Tokens are upper-cased, so a profile saved as "cw,ssb" still matches the
                    // names "CW" and "SSB".
                    tmp[cnt++] = tok.getNextToken().toUpperCase();
                } while ( tok.getSeparator() == ',' );
            }
            catch (ArrayIndexOutOfBoundsException ex) { }
        }
        else {
            // A null or empty profile string, which saveToProfile writes when nothing is selected,
            // falls back to the defaults. The defaults array is copied below rather than stored.
            tmp = defaults;
            cnt = defaults.length;
        }
        
        activeModes = new String[cnt];
        backedUpModes = new String[cnt];
        
        int j = 0;
        for (j = 0; j < cnt; j++) {
            activeModes[j] = tmp[j];
            backedUpModes[j] = tmp[j];
        }

        setActiveModesSelected();
    }


    /**
     * Clears every node first so that names dropped from activeModes are unselected, then selects
     * only the first node matching each active name. Names with no match are skipped.
     */
    private static void setActiveModesSelected () {
        int i;
        int j;

        // Reset all
        for (i = 0; i < arraySize; i++ ) {
            nodes[i].node.setSelected(false);
        }

        // Set active
        for (j = 0; j < activeModes.length; j++) {
            String md = activeModes[j].toString();
            for (i = 0; i < arraySize; i++ ) {
                if ( nodes[i].name.equals(md) ) {
                    nodes[i].node.setSelected(true);
                    break;
                }
            }
        }
    }

    
    /**
     * The new list follows tree order, not the order of the previous list. With PCW and CW
     * selected, for example, it becomes {"CW", "PCW"}.
     */
    static void rebuidActiveModes() {
        String tmp[] = new String[arraySize];
        int j;
        int cnt = 0;
        // First build tmp
        for (j = 0; j < arraySize; j++) {
            if (nodes[j].node.isSelected()) {
                tmp[cnt++] = nodes[j].name;
            }
        }
        // Now build activeModes
        activeModes = new String[cnt];
        for (j = 0; j < cnt; j++) {
            activeModes[j] = tmp[j];
        }
    }
    
    /**
     * Joins the selected names in tree order with bare commas, e.g. "CW,PCW,SSB", which is the
     * form readFromProfile splits again.
     */
    static void saveToProfile () {
        String line = "";
        int i;
        for (i = 0; i < arraySize; i++) {
            if (nodes[i].node.isSelected()) {
                if (line.length() > 0) 
                    line += ",";
                line += nodes[i].name;
            }
        }
        Profile.setModes(line);
    }
    
    static Object[] getActiveModes() {
        return activeModes;
    }
    
    static int getActiveModesCount () {
        return activeModes.length;
    }

    /**
     * Exact, case-sensitive match against every mode and submode name.
     */
    static boolean checkModeOrSubmodeValid (String mode) {
        int i;
        for (i = 0; i < arraySize; i++) {
            if ( nodes[i].name.equals(mode) ) {
                return true;
            }
        }
        return false;
    }

    static void restoreBackedUpModes () {
        int j;
        activeModes = new String[backedUpModes.length];
        for (j = 0; j < backedUpModes.length; j++) {
            activeModes[j] = backedUpModes[j];
        }
        setActiveModesSelected();
    }
    
    /**
     * Names that are not in the tree are ignored rather than added to the active list.
     */
    static void addActiveModeOrSubmode (String mode) {
        if ( checkModeOrSubmodeValid(mode) ) {
            setSelectedStatus(mode, true);
        }
    }
    
    /**
* 
* @param modeOrSubmode to check
* @return true if @var modeOrSubmode represents a mode, false otherwise
*/
    static boolean isMode(String modeOrSubmode) {
       // A name that exists only as a submode returns false, as does an unknown name.
       for ( int i = 0; i < nodes.length; i++) {
               if (nodes[i].name.equals(modeOrSubmode) && nodes[i].isMode) {
                   return true;
               }
       }
       return false;
   }

    /**
 * @param submode for which search the mode 
     * @return the mode to which the parameter @var submode belongs. If @var submode
     * cannot be found, an empty String is returned. 
     */
    static String modeForSubmode(String submode) {
       // Finds the name, then walks backwards to the nearest preceding mode entry. For "USB" at
       // slot 4 it checks LSB at 3 and stops at SSB at 2. The walk stops at slot 0 without testing
       // it, and slot 0 is the first mode.
       int i;
               
       for ( i = 0; i < nodes.length; i++ )
               if (nodes[i].name.equals(submode))
                   break;
       if ( i < nodes.length ) {
               while (--i > 0 && !nodes[i].isMode);
               return nodes[i].name;
       }
       return "";
   }

    /**
     * For a mode, counts the following entries up to the next mode and copies them. For "SSB" at
     * slot 2, i stops at 3 because slot 5 is PKT, giving {"LSB", "USB"}. A mode with no submodes,
     * a submode or an unknown name returns null.
     */
    static String[] submodesForMode(String mode) {
       int ix = getIndexOfName(mode);
       int i;
       if ( ix >= 0 && nodes[ix].isMode ) {
               // the last mode has no following mode entry, so stop at the end of the array
               for ( i = 1; ix + i < nodes.length && !nodes[ix + i].isMode; i++);
               if (i > 1) {
                   String[] subs = new String[i - 1];
                   for (int j = 1; j < i; j++) {
                           subs[j - 1] = nodes[ix + j].name;
                   }
                   return subs;
               }
       }
       return null;
   }

}
