/*
 * Caches column widths for the three log views, loaded from the profile. Views are numbered 1 to 3
 * and kept at index view - 1 in colMaps; initView reloads one view from Profile, and saveView
 * writes the profile first and then reloads, so the cache matches what was stored.
 */
package org.galvono.jlog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stuff for holding a table of view column widths. Initialized at startup...
 * 
 */
final class ViewKeeper {
    
    /**
     * Three null slots until initView fills them; getColumnWidth on a view not yet loaded hits a
     * null map.
     */
    static List<Map<String, Integer>> colMaps = new ArrayList<>(Arrays.asList(null, null, null));
    /**
     * Set after any single view loads, not only after all three.
     */
    static boolean isInitialized = false;
    
    static void initializeAll() {
         for (int view=1;view<4;view++) {
            initView(view);
         }   
    }
    
    static void initView(int view) { // stores the map of column widths for a given view
       colMaps.set(view - 1, LogColumnViews.parseStoredWidths(Profile.getViewColumn(view)));
       isInitialized = true;
    }
    
    
    /**
     * 
     * @param view the view number starting at 1
     * @param name the column name
     * @return the column width, defaulting to a width of -1 if unset...
     */
    static int getColumnWidth(int view, String name) {
      return colMaps.get(view-1).getOrDefault(name, -1);
    }
    /**
     *  Stores the column layout of a view and reloads it.
     * 
     * @param view the view number starting at 1
     * @param line the stored column layout of the view
     */
    static void saveView(int view, String line) {
       Profile.setViewColumn(view, line);
       refreshView(view);
    }
    
    static void refreshView(int view) {
       initView(view);
    }
    
}
