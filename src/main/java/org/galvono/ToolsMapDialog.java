/*
 * Plots logged contacts on a map. processrow turns each processed row's stored coordinates or grid
 * locator into a colored waypoint and also records the position in a list. finish then opens the
 * map dialog centered on the operator's country, hands it the waypoints and installs a click
 * handler that shows the contact under the click. Rows are only read, never changed, so the
 * overwrite and empty-only options are hidden.
 */
package org.galvono;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;

import org.jxmapviewer.viewer.GeoPosition;
import org.jxmapviewer.viewer.WaypointPainter;

public class ToolsMapDialog extends ToolsDialog 
{
	private static final long serialVersionUID = 1L;
	static final String titleString = "jLog Show on Map";
	Set<MyWaypoint> waypoints = null;
	List<GeoPosition> geoPositions = new ArrayList<GeoPosition>();

	public ToolsMapDialog(Frame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		this.setTitle(titleString);
		// Starts with room for a few thousand waypoints and a 0.97 load factor, so large logs need
		// little regrowing.
		waypoints = new HashSet<MyWaypoint>(4000, 0.97f);
		recalcButton.setText("Show");
		recalcButton.setToolTipText("Show on Map");
		overwriteValuesRadioButton.setVisible(false);
		emptyValuesRadioButton.setVisible(false);
	}

	@Override
	void setup()
	{
	}
	
	@Override
	void processrow(int modelRow, boolean isSelectedOnly, boolean isEmptyValuesOnly)
	{
		Color mediumBlue = new Color(80, 130, 230);
		Color mediumGreen = new Color(80, 150, 80);
		String	latString = MainLogFrame.mainTableModel.getAdditional(modelRow, 41);
		String	lonString = MainLogFrame.mainTableModel.getAdditional(modelRow, 42);
		String	completeString = MainLogFrame.mainTableModel.getAdditional(modelRow, 39);
		GeoPosition gp = null;
		try
		{
			// Only rows whose column 39 is empty, Y or a single space are plotted; any other value
			// skips the row.
			if (completeString.length() > 0 && !completeString.equals("Y") && !completeString.equals(" "))
				return;
			if (latString.length() > 0 && lonString.length() > 0)
			{
				// Explicit coordinates give a green marker.
				gp = new GeoPosition(Double.valueOf(latString), Double.valueOf(lonString));
				geoPositions.add(gp);
				waypoints.add(new MyWaypoint("", mediumGreen, gp, modelRow));
			}
			else
			{
				String grid = MainLogFrame.mainTableModel.getAdditional(modelRow, 19);
				// Otherwise a locator of 4 to 6 characters gives a blue marker; shorter or longer
				// locators, and rows without one, are not plotted.
				if (grid.length() >= 4 && grid.length() <= 6)
				{
		    		LatLonData res = MaidenheadConverter.maidenhead_to_latlon(grid);
		    		gp = new GeoPosition(res.latitude, res.longitude);
	    			geoPositions.add(gp);
	    			waypoints.add(new MyWaypoint("", mediumBlue, gp, modelRow));
				}
			}
		}
		catch (Exception e)
		{
			// A coordinate string that Double.valueOf cannot parse is printed here, and that row
			// is skipped.
			e.printStackTrace();
		}
	}
	
	@Override
	void finish()
	{
		// Centering prefers the operator's own country position, then the first plotted contact,
		// and otherwise stays at 0,0.
		String pos = ToolsDistancesDialog.getCountryPosition(Profile.getCallsign());
		double lat = 0;
		double lon = 0;
		if (pos != null)
		{
			lat = Double.valueOf(pos.substring(0, pos.indexOf(',')));
			lon = Double.valueOf(pos.substring(pos.indexOf(',') + 1));
		}
		else if (!geoPositions.isEmpty())
		{
			lat = geoPositions.get(0).getLatitude();
			lon = geoPositions.get(0).getLongitude();
		}
		try
		{
    		MainLogFrame.mainLogFrame.mapDlg = new MapDialog(MainLogFrame.mainLogFrame, "jLog Map", true, lat, lon, 17, "", -1);
    		Dimension dlgSize = ScreenManager.getMapDlgSize();
    		// A saved size wins; otherwise the map dialog's preferred size is used.
    		if (dlgSize == null)
	    		dlgSize = MainLogFrame.mainLogFrame.mapDlg.getPreferredSize();
    		MainLogFrame.mainLogFrame.mapDlg.setSize(dlgSize);
    		Dimension frmSize = this.getSize(); 
    		Point mapLoc = ScreenManager.getMapDlgLocation(); 
    		if (mapLoc != null)
    			MainLogFrame.mainLogFrame.mapDlg.setLocation(mapLoc);
    		else
    		{
    			Point loc = this.getLocation();
    			// Centers the map over this dialog: an 800x600 tool at (100,100) and a 600x400 map
    			// give (200,200).
    			MainLogFrame.mainLogFrame.mapDlg.setLocation((frmSize.width - dlgSize.width)/2+loc.x, (frmSize.height - dlgSize.height)/2+loc.y);
			}
    		MainLogFrame.mainLogFrame.mapDlg.setVisible(true);
		}
		catch (java.lang.NoClassDefFoundError err)
		{
			// A class the map needs could not be loaded; its message is shown and nothing else is
			// set up.
			JOptionPane.showMessageDialog(this, err.getMessage());
			return;
		}
		catch (Exception e)
		{
		}
		WaypointPainter<MyWaypoint> waypointPainter = new WaypointPainter<MyWaypoint>();
		waypointPainter.setWaypoints(waypoints);
		waypointPainter.setRenderer(new FancyWaypointRenderer());
		// Each waypoint's world-pixel position at the current zoom, minus the viewport origin,
		// gives its position in the viewer. The first waypoint within 10 pixels of the click fills
		// the info field and hiddenRowInfo and ends the search. Each miss clears both, so a click
		// near nothing leaves the field empty and the row at -1. Set order is not fixed, so which
		// of several close waypoints wins is not fixed either.
		MainLogFrame.mainLogFrame.mapDlg.mapViewer.addMouseListener(new MouseAdapter()
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            @Override
    		public void mouseClicked(MouseEvent event)
    		{
    			Point2D gp_pt = null;
    			// for loop for each waypoint in your waypoint set
    			for(MyWaypoint wps : waypoints)
    			{
    				GeoPosition gpos = wps.getPosition();
    				int iRow = wps.getRow();
    				@SuppressWarnings("unused")
					String label = wps.getLabel();
    				// convert geo-coordinate to world bitmap pixel
    				gp_pt = MainLogFrame.mainLogFrame.mapDlg.mapViewer.getTileFactory().geoToPixel(gpos, MainLogFrame.mainLogFrame.mapDlg.mapViewer.getZoom());
    				Rectangle rect = MainLogFrame.mainLogFrame.mapDlg.mapViewer.getViewportBounds();
    				Point converted_gp_pt = new Point((int) gp_pt.getX() - rect.x, (int) gp_pt.getY() - rect.y);

    		                            // check if near the mouseclick
    				if (converted_gp_pt.distance(event.getPoint()) < 10)
    				{
                            int modelRow = iRow;
                            String station = MainLogFrame.mainTableModel.getValueAt(modelRow, 2).toString();
                            String band = MainLogFrame.mainTableModel.getValueAt(modelRow, 3).toString();
                            String mode = MainLogFrame.mainTableModel.getValueAt(modelRow, 4).toString();
                            Date date = (Date) MainLogFrame.mainTableModel.getValueAt(modelRow, 0);
                            // Shows station, date as year-month-day, band in MHz and mode, for
                            // example a call @ 2-digit-day date followed by the band and mode.
                            MainLogFrame.mainLogFrame.mapDlg.infoTextField.setText(station + " @ " + sdf.format(date) + " " + band + " MHz " + mode);
                            MainLogFrame.mainLogFrame.mapDlg.hiddenRowInfo = modelRow;
    		                            break;
    				}
    				else
    				{
                        MainLogFrame.mainLogFrame.mapDlg.infoTextField.setText("");
                        MainLogFrame.mainLogFrame.mapDlg.hiddenRowInfo = -1;
    				}
    			}
			}
		});
		// Same zoom level 17 as passed to the MapDialog constructor.
		MainLogFrame.mainLogFrame.mapDlg.mapViewer.setZoom(17);
		// Passes the collected waypoint set on to the map dialog.
		MainLogFrame.mainLogFrame.mapDlg.mapDlg.setAdditionalWayPoints(waypoints);
	}
	
}
