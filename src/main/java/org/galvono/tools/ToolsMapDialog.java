/*
 * Collects a map position for each processed row and then opens the map dialog with those
 * positions as waypoints. A row's position comes from its explicit latitude and longitude, else
 * from a four to six character grid, else from the country database for its callsign. Each
 * waypoint keeps its model row, so a click on the map can show that contact. The overwrite and
 * empty-only options are hidden because nothing is written back to the table, and finish shows the
 * map in place of the save reminder.
 */
package org.galvono.tools;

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

import org.galvono.jlog.FancyWaypointRenderer;
import org.galvono.jlog.LatLonData;
import org.galvono.jlog.LogTableModel;
import org.galvono.jlog.MaidenheadConverter;
import org.galvono.jlog.MainLogFrame;
import org.galvono.jlog.MapDialog;
import org.galvono.jlog.MyWaypoint;
import org.galvono.jlog.Profile;
import org.galvono.jlog.ScreenManager;
import org.jxmapviewer.viewer.GeoPosition;
import org.jxmapviewer.viewer.WaypointPainter;

public class ToolsMapDialog extends ToolsDialog {
	private static final long serialVersionUID = 1L;

	static final String titleString = "jLog Show on Map";

	Set<MyWaypoint> waypoints = null;
	List<GeoPosition> geoPositions = new ArrayList<>();

	public ToolsMapDialog(Frame frame, String title, boolean modal, LogTableModel mainTableModel) {
		super(frame, title, modal, mainTableModel);
		this.setTitle(titleString);
		// With capacity 2000 and load factor 0.97, about 1940 waypoints fit before the set
		// rehashes.
		waypoints = new HashSet<>(2000, 0.97F);
		recalcButton.setText("Show");
		recalcButton.setToolTipText("Show on Map");
		overwriteValuesRadioButton.setVisible(false);
		emptyValuesRadioButton.setVisible(false);
	}

	@Override
	void setup() {

	}

	@Override
	void processrow(int modelRow, boolean isSelectedOnly, boolean isEmptyValuesOnly) {

		final Color mediumBlue = new Color(     80,     130,     230);
		final Color mediumGreen = new Color(     80,     150,     80);

		String latString = mainTableModel.getAdditional(modelRow, 41);
		String lonString = mainTableModel.getAdditional(modelRow, 42);
		String completeString = mainTableModel.getAdditional(modelRow, 39);

		GeoPosition gp = null;
		try {
			// Rows whose additional field 39 holds anything other than empty, "Y" or a single
			// space are not plotted.
			if (completeString.length() > 0 && !completeString.equals("Y") && !completeString.equals(" "))
				return;

			// Explicit coordinates take priority and get a green marker, grid-derived positions
			// are blue, and country fallbacks are green again.
			if (latString.length() > 0 && lonString.length() > 0) {
				gp = new GeoPosition(Double.valueOf(latString), Double.valueOf(lonString));
				geoPositions.add(gp);
				waypoints.add(new MyWaypoint("", mediumGreen, gp, modelRow));
			}
			else {
				String grid = mainTableModel.getAdditional(modelRow, 19);
				// A grid shorter than four or longer than six characters falls through to the
				// country lookup.
				if (grid.length() >= 4 && grid.length() <= 6) {
					LatLonData res = MaidenheadConverter.maidenhead_to_latlon(grid);
					gp = new GeoPosition(res.latitude, res.longitude);
					geoPositions.add(gp);
					waypoints.add(new MyWaypoint("", mediumBlue, gp, modelRow));
				}
				else {
					String station = mainTableModel.getValueAt(modelRow, 2).toString();
					int ix = MainLogFrame.countryDb.getIndex(station, new SimpleDateFormat("yyyy-MM-dd").format((Date) mainTableModel.getValueAt(modelRow, 0)));
					String lat = MainLogFrame.countryDb.getPos1(ix);
					String lon = MainLogFrame.countryDb.getPos2(ix);
					gp = new GeoPosition(Double.valueOf(lat), Double.valueOf(lon));
					geoPositions.add(gp);
					waypoints.add(new MyWaypoint("", mediumGreen, gp, modelRow));
				}
			}
		}
		catch (Exception e) {
			// A value that fails to parse or a failed lookup only prints the stack trace, so that
			// row gets no marker and the run goes on.
			e.printStackTrace();
		}
	}

	@Override
	void finish() {
		// The map is centred on the country position of the profile callsign, split at its comma
		// into latitude and longitude; a /MM callsign has none and gives 0,0.
		String pos = ToolsDistancesDialog.getCountryPosition(Profile.getCallsign());
		double lat = 0;
		double lon = 0;
		if (pos != null) {
			lat = Double.valueOf(pos.substring(0, pos.indexOf(',')));
			lon = Double.valueOf(pos.substring(pos.indexOf(',')+1));
		}
		
		try {
			MainLogFrame.mainLogFrame.mapDlg = new MapDialog(MainLogFrame.mainLogFrame, "jLog Map", true,
					lat, lon, 17, "", -1,
					mainTableModel);
			// A saved size and location are reused when present; otherwise the map takes its
			// preferred size and is centred over this dialog.
			Dimension dlgSize = ScreenManager.getMapDlgSize();
			if (dlgSize == null)
				dlgSize = MainLogFrame.mainLogFrame.mapDlg.getPreferredSize();
			MainLogFrame.mainLogFrame.mapDlg.setSize(dlgSize);
			Dimension frmSize = this.getSize();
			Point mapLoc = ScreenManager.getMapDlgLocation();
			if (mapLoc != null)
				MainLogFrame.mainLogFrame.mapDlg.setLocation(mapLoc);
			else {
				Point loc = this.getLocation();
				// For example, this dialog at 520x190 placed at (100,100) with an 800x600 map
				// gives x = (520-800)/2+100 = -40 and y = (190-600)/2+100 = -105.
				MainLogFrame.mainLogFrame.mapDlg.setLocation( (frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
			}
			MainLogFrame.mainLogFrame.mapDlg.setVisible(true);		
		}
		catch (NoClassDefFoundError er) {
			JOptionPane.showMessageDialog(this, er.getMessage());
			return;
		}
		catch (Exception e) {
		}
		WaypointPainter<MyWaypoint> waypointPainter = new WaypointPainter<MyWaypoint>();
		waypointPainter.setWaypoints(waypoints);
		waypointPainter.setRenderer(new FancyWaypointRenderer());
		MainLogFrame.mainLogFrame.mapDlg.mapViewer.addMouseListener(new MouseAdapter() {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			// A click selects the first waypoint, in set iteration order, whose marker lies within
			// 10 pixels. Its world pixel at the current zoom minus the viewport origin gives
			// component coordinates. A hit fills the info field and stores the model row in
			// hiddenRowInfo, and if nothing is hit both are cleared.
			@Override
			public void mouseClicked(MouseEvent event) {
				Point2D gp_pt = null;
				for (MyWaypoint wps : waypoints) {

					GeoPosition gpos = wps.getPosition();
					wps.getLabel();
					gp_pt = MainLogFrame.mainLogFrame.mapDlg.mapViewer.getTileFactory().geoToPixel(gpos, MainLogFrame.mainLogFrame.mapDlg.mapViewer.getZoom());
					Rectangle rect = MainLogFrame.mainLogFrame.mapDlg.mapViewer.getViewportBounds();
					Point converted_gp_pt = new Point((int) gp_pt.getX() - rect.x, (int) gp_pt.getY() - rect.y);
					if (converted_gp_pt.distance(event.getPoint()) < 10) {
						int modelRow = wps.getRow();
						String station = mainTableModel.getValueAt(modelRow, 2).toString();
						String band = mainTableModel.getValueAt(modelRow, 3).toString();
						String mode = mainTableModel.getValueAt(modelRow, 4).toString();
						Date date = (Date) mainTableModel.getValueAt(modelRow, 0);
						MainLogFrame.mainLogFrame.mapDlg.infoTextField.setText(station + " @ " + sdf.format(date) + " "  + band + " MHz " + mode);
						MainLogFrame.mainLogFrame.mapDlg.hiddenRowInfo = modelRow;
						break;
					}
					else {
						MainLogFrame.mainLogFrame.mapDlg.infoTextField.setText("");
						MainLogFrame.mainLogFrame.mapDlg.hiddenRowInfo = -1;
					}
				}
			}
		});
		MainLogFrame.mainLogFrame.mapDlg.mapViewer.setZoom(17);
		MainLogFrame.mainLogFrame.mapDlg.mapDlg.setAdditionalWayPoints(waypoints);
	}
}
