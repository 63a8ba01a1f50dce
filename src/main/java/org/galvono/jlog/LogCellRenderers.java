/*
 * Table cell renderers for the activity log that reformat each cell's value before display,
 * reading shared settings from Util and Profile every time they render. Each one overrides
 * setValue, which DefaultTableCellRenderer calls for every cell it paints, so a settings change
 * shows on the next repaint.
 */
package org.galvono.jlog;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public final class LogCellRenderers {

    private LogCellRenderers() {
    }

    public static class MyDateCellRenderer extends DefaultTableCellRenderer {
        private static final long serialVersionUID = 1L;

    	public void setValue(Object value) {
    		// A new SimpleDateFormat is built per cell, so the current pattern is always used; a
    		// non-Date value, such as the empty string LogRow returns for a missing date, renders
    		// blank.
    		SimpleDateFormat sdf = new SimpleDateFormat(Util.getDatePattern2());
    		String strValue = "";
    		if ( value != null && value instanceof Date) {
    			strValue = sdf.format((Date) value);
    		}
    		super.setValue(strValue);
       	}
    }
    
    public static class MyTimeCellRenderer extends DefaultTableCellRenderer {
        private static final long serialVersionUID = 1L;

        public MyTimeCellRenderer() {
            super();
            setHorizontalAlignment( SwingConstants.RIGHT );
        }

    	public void setValue(Object value) {
    		String val = value.toString();
    		// With isHideSeconds set, only the first five characters are kept, so 14:32:10 shows
    		// as 14:32; shorter strings pass through unchanged.
    		if (Profile.isHideSeconds  && val.length() > 5) {
    			val = val.substring(0, 5);
    		}
    		super.setValue(val);
    	}
    }

    public static class MyEndCellRenderer extends DefaultTableCellRenderer {
        private static final long serialVersionUID = 1L;

        public MyEndCellRenderer() {
            super();
            setHorizontalAlignment( SwingConstants.RIGHT );
        }

    	public void setValue(Object value) {
    		String val = value.toString();
    		// Same trimming rule as the time column, so both columns switch together.
    		if (Profile.isHideSeconds && val.length() > 5) {
    			val = val.substring(0, 5);
    		}
    		super.setValue(val);
    	}
    }
    
    public static class MyFreqCellRenderer extends DefaultTableCellRenderer {
        private static final long serialVersionUID = 1L;

        public MyFreqCellRenderer() {
            super();
            setHorizontalAlignment( SwingConstants.RIGHT );
        }

    	public void setValue(Object value) {
    		// Text that does not parse as a number shows as zero in Profile.freqFormat; the result
    		// goes through setText, bypassing the base setValue.
    		Double d = null;
    		try {
    			d = Double.valueOf(value.toString());
    		}
    		catch (NumberFormatException e) {
    			d = Double.valueOf(0);
    		}

    		String strValue = String.format(Profile.freqFormat, d);
    		super.setText(strValue);
    	}
    }

    public static class MyDistCellRenderer extends DefaultTableCellRenderer {
        private static final long serialVersionUID = 1L;

        public MyDistCellRenderer() {
            super();
            setHorizontalAlignment( SwingConstants.RIGHT );
        }

    	public void setValue(Object value) {
    		Double d = null;
    		try {
    			d = Double.valueOf(value.toString());
    		}
    		catch (NumberFormatException e) {
    			d = Double.valueOf(0);
    		}
    		// Units starting with mi divide by 1.609344, so 16.09344 is shown as 10.
    		if (Profile.measurementUnit.startsWith("mi")) {
    			d = d/1.609344d;
    		}
    		String strValue = String.format("%.00f",d);
    		super.setValue(strValue);
    	}
    }
    
}
