/*
 * Shows a log contact on an OpenStreetMap map in its own window, with a marker at the contact's
 * position and an optional outline of its grid square. The constructor stores the position, zoom,
 * grid and table row, then jbInit lays out the buttons and calls myInit, which sets up the tile
 * source, the outline corners, mouse and keyboard handling, and the marker painters. Clicking a
 * marker reads that row from MainLogFrame's table model into the info field and keeps the row
 * index, which the Open button later uses to select the row and open the entry dialog. The OK
 * button saves the window geometry through ScreenManager before disposing.
 */
package org.galvono;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jxmapviewer.JXMapViewer;
import org.jxmapviewer.OSMTileFactoryInfo;
import org.jxmapviewer.cache.FileBasedLocalCache;
import org.jxmapviewer.input.CenterMapListener;
import org.jxmapviewer.input.PanKeyListener;
import org.jxmapviewer.input.PanMouseInputListener;
import org.jxmapviewer.input.ZoomMouseWheelListenerCursor;
import org.jxmapviewer.painter.CompoundPainter;
import org.jxmapviewer.painter.Painter;
import org.jxmapviewer.viewer.DefaultTileFactory;
import org.jxmapviewer.viewer.GeoPosition;
import org.jxmapviewer.viewer.TileFactoryInfo;
import org.jxmapviewer.viewer.WaypointPainter;

public class MapDialog extends JFrame {

	private static final long serialVersionUID = 2L;
	private String gridsquare    = "";
	private double latitude      = 0;
	private double longitude     = 0;
	private int    zoomLevel     = 8;
	/**
	 * Self reference so the anonymous property listeners can pass this frame to updateWindowTitle.
	 */
	MapDialog mapDlg = null;

	/**
	 * Markers tested by the click handler; setAdditionalWayPoints replaces this set and the
	 * painter together so the two stay in step.
	 */
	Set<MyWaypoint>    waypoints;
	WaypointPainter<MyWaypoint> waypointPainter;
	
	/**
	 * Closed outline of the grid square: five positions with the first repeated at the end so the
	 * drawn path returns to its start.
	 */
	List<GeoPosition> square;
	RoutePainter routePainter;
	List<Painter<JXMapViewer>> painters;
	CompoundPainter<JXMapViewer> painter;
	
	/**
	 * Row in MainLogFrame.mainTableModel that the centre marker is tied to.
	 */
	int modelRow = -1;
	/**
	 * Model row of the last marker clicked within 10 pixels, or -1 when the last click hit none;
	 * read by the Open button.
	 */
	int hiddenRowInfo = -1;
	
	private final JPanel panel1 = new JPanel();
	private final BorderLayout borderLayout1 = new BorderLayout();
	private final JPanel buttonPanel = new JPanel();
	private final JButton okButton = new JButton();
	private final JButton gridButton = new JButton();
	JXMapViewer mapViewer = new JXMapViewer();
	private final JLabel zoomLabel = new JLabel("Zoom");
	private final JLabel dummyLabel = new JLabel();
	private final JButton zoomInButton = new JButton("In");
	private final JButton zoomOutButton = new JButton("Out");
	private final JLabel dummyLabel2 = new JLabel();
	JTextField infoTextField = new JTextField();
	private final JButton openButton = new JButton("Open");
	private final JLabel attributionLabel = new JLabel("© OpenStreetMap");
	private final JLabel spacerLabel = new JLabel("    ");
	private final JLabel dummyLabel3 = new JLabel();
	private final JButton clearButton = new JButton("Clear");
	private final JLabel dummyLabel4 = new JLabel();

	/**
	 * Map Dialog
	 */
	public   MapDialog (Frame frame, String title, boolean modal,
			            double lat, double lon, int zoom, String grid, int modelRow)
	{
		this.modelRow  = modelRow;
		mapDlg    = this;
		latitude  = lat;
		longitude = lon;
		zoomLevel = zoom;
		gridsquare = grid;

		// If initialisation throws, the trace is printed and pack is skipped, so the window keeps
		// no computed size.
		try {
			this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			jbInit();
			this.pack();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception {
		infoTextField.setEditable(false);
		infoTextField.setColumns(25);
		panel1.setLayout(borderLayout1);
		panel1.setPreferredSize(new Dimension(1200, 1000));
		okButton.setText("OK");
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		// Grid text is cut to 6 characters first, because myInit only builds an outline for
		// lengths of exactly 6 or 4.
		if ( gridsquare.length() > 6)
			gridsquare = gridsquare.substring(0, 6);
		// The button is hidden for grids shorter than 4 characters.
		if ( gridsquare.length() >= 4) {
			gridButton.setText("Show " + gridsquare);
		}
		else gridButton.setVisible(false);
		gridButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				gridButton_actionPerformed(e);
			}
		});
		panel1.setRequestFocusEnabled(false);
		FlowLayout flowLayout =  (FlowLayout) buttonPanel.getLayout();
		flowLayout.setAlignment(FlowLayout.RIGHT);
		buttonPanel.setRequestFocusEnabled(false);
		getContentPane().add(panel1);
		panel1.add(mapViewer, BorderLayout.CENTER);
		panel1.add(buttonPanel, BorderLayout.SOUTH);
		clearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clearButton_actionPerformed(e);
			}
		});
		clearButton.setToolTipText("Clear cache for Map Tiles");
		buttonPanel.add(clearButton);
		dummyLabel4.setPreferredSize(new Dimension(20, 14));
		buttonPanel.add(dummyLabel4);
		buttonPanel.add(attributionLabel);
		buttonPanel.add(spacerLabel);
		buttonPanel.add(infoTextField);
		openButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showButton_actionPerformed(e);
			}
		});
		openButton.setToolTipText("Open in log");
		
		buttonPanel.add(openButton);
		dummyLabel2.setPreferredSize(new Dimension(50, 14));
		buttonPanel.add(dummyLabel2);
		buttonPanel.add(okButton, null);
		dummyLabel3.setPreferredSize(new Dimension(50, 14));
		buttonPanel.add(dummyLabel3);
		buttonPanel.add(gridButton, null);
		dummyLabel.setPreferredSize(new Dimension(50, 14));
		buttonPanel.add(dummyLabel);
		zoomInButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				zoomInButton_actionPerformed(e);
			}
		});
		buttonPanel.add(zoomInButton);
		buttonPanel.add(zoomLabel);
		zoomOutButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				zoomOutButton_actionPerformed(e);
			}
		});
		buttonPanel.add(zoomOutButton);
		
		myInit();
		
	}

	/**
	 * Initialize 
	 */
	private void myInit() {
		double         lat      = 0.0d;
		double         lon      = 0.0d;
		GeoPosition    gp1      = null;
		GeoPosition    gp2      = null;
		GeoPosition    gp3      = null;
		GeoPosition    gp4      = null;
		// The 6-character cell is 1/12 degree wide and 1/24 degree high; floor snaps to its
		// lower-left corner, e.g. longitude 10.3 gives floor(123.6)/12 = 10.25 and latitude 50.1
		// gives floor(1202.4)/24 ≈ 50.083.
		if ( gridsquare.length() == 6) { // 6 digit grid square
			lon = Math.floor(longitude *  12.0d) / 12.0d; // grid square width
			lat = Math.floor(latitude  *  24.0d) / 24.0d; // grid square height
			gp1 = new GeoPosition(lat, lon);
			gp2 = new GeoPosition(lat + (1.0d/24.0d),  lon);   // up
			gp3 = new GeoPosition(lat,  lon + (1.0d/12.0d)); // right
			gp4 = new GeoPosition(lat + (1.0d/24.0d),  lon + (1.0d/12.0d));   // up & right
			zoomLevel = 7;
		}
		else if (gridsquare.length() == 4) { // four digit grid square
			// Cast to int truncates toward zero, so for longitude -73.5 this gives (int)(-36.75)*2
			// = -72, and the negative lonInc below then makes the second edge -74.
			lon = ((int) (longitude / 2.0d)) * 2; // grid square width
			lat = (int) latitude;  // grid square height

			// For a negative coordinate the step points away from zero, matching the truncation
			// above so the cell spans from the truncated value outward.
			double latInc = (latitude < 0.0d)? -1.0d: 1.0d;
			double lonInc = (longitude < 0.0d)? -2.0d: 2.0d;
			
			gp1 = new GeoPosition(lat, lon);
			gp2 = new GeoPosition(lat +  latInc,  lon);          // up
			gp3 = new GeoPosition(lat,  lon + lonInc);          // right
			gp4 = new GeoPosition(lat + latInc,  lon + lonInc);   // up & right
			zoomLevel = 11;
		}
		
		final GeoPosition gp0 = new GeoPosition(latitude, longitude);
		
		TileFactoryInfo info = new OSMTileFactoryInfo();
		DefaultTileFactory tileFactory = new DefaultTileFactory(info);

		// Set disk cache
		File cacheDir = new File(System.getProperty("user.home") + File.separator + ".jxmapviewer2");
		tileFactory.setLocalCache(new FileBasedLocalCache(cacheDir, false));

		// Set Agent
		tileFactory.setUserAgent("jlog/6.14.1");
		
		mapViewer.setTileFactory(tileFactory);

		// Corners are visited gp1, up, up-and-right, right and back to gp1 so RoutePainter draws a
		// closed box; when the grid length is neither 4 nor 6 these positions are still null.
		square = Arrays.asList(gp1, gp2, gp4, gp3, gp1); // Draw a square
		mapViewer.calculateZoomFrom(new HashSet<GeoPosition>(square));
		// setZoom runs after calculateZoomFrom, so the fixed zoomLevel (7 for 6 characters, 11 for
		// 4) replaces whatever zoom was computed from the square.
		mapViewer.setZoom(zoomLevel);
		mapViewer.setCenterPosition(gp0);

		// Set pan handler
		PanMouseInputListener listener = new PanMouseInputListener(mapViewer);
		mapViewer.addMouseListener(listener);
		mapViewer.addMouseMotionListener(listener);

		// Set Map moving
		mapViewer.addMouseListener(new CenterMapListener(mapViewer));

		// Set Support mouse zoom
		mapViewer.addMouseWheelListener(new ZoomMouseWheelListenerCursor(mapViewer));

		// Set keyboard panning
		mapViewer.addKeyListener(new PanKeyListener(mapViewer));

		// Set Window Title Change when Zoom level or Map position change
		mapViewer.addPropertyChangeListener("zoom", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				updateWindowTitle(mapDlg, mapViewer);
			}
		});
		mapViewer.addPropertyChangeListener("center", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				updateWindowTitle(mapDlg, mapViewer);
			}
		});

		// Selection
		SelectionAdapter sa = new SelectionAdapter(mapViewer);
		SelectionPainter sp = new SelectionPainter(sa);
		mapViewer.addMouseListener(sa);
		mapViewer.addMouseMotionListener(sa);
		// This overlay is replaced below by the compound painter, which also carries the selection
		// painter, so selection stays visible alongside the markers.
		mapViewer.setOverlayPainter(sp);

		// Waypoint
		waypoints = new HashSet<MyWaypoint>(Arrays.asList(new MyWaypoint("", Color.BLUE, gp0, modelRow)));
		waypointPainter = new WaypointPainter<MyWaypoint>();
		waypointPainter.setWaypoints(waypoints);
		waypointPainter.setRenderer(new FancyWaypointRenderer());
		painters = new ArrayList<Painter<JXMapViewer>>();
		painters.add(waypointPainter);
		painters.add((Painter<JXMapViewer>) (Painter<?>) sp);
		painter = new CompoundPainter<JXMapViewer>(painters);
		mapViewer.setOverlayPainter(painter);
		mapViewer.addMouseListener(new MouseAdapter() {

			/**
			 * SimpleDateFormat
			 */
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			@Override
			public void mouseClicked(MouseEvent event) {
				Point2D gp_pt = null;
				for (MyWaypoint wps : waypoints) {
					GeoPosition gpos = wps.getPosition();
					int row = wps.getRow();
					gp_pt = mapViewer.getTileFactory().geoToPixel(gpos, mapViewer.getZoom());
					Rectangle rect = mapViewer.getViewportBounds();
					Point converted_gp_pt = new Point((int) gp_pt.getX() - rect.x, (int) gp_pt.getY() - rect.y);

					// A miss clears the info and row; a hit within 10 pixels fills them and stops
					// the loop, so the first marker hit in the set's iteration order wins.
					if (converted_gp_pt.distance(event.getPoint()) < 10) {
						int modelRow = row;
						// Columns used here are 0 for the date, 2 for the station, 3 for the band
						// and 4 for the mode; column 0 must hold a Date or the cast fails.
						String station = MainLogFrame.mainTableModel.getValueAt(modelRow, 2).toString();
						String band    = MainLogFrame.mainTableModel.getValueAt(modelRow, 3).toString();
						String mode    = MainLogFrame.mainTableModel.getValueAt(modelRow, 4).toString();
						Date date = (Date) MainLogFrame.mainTableModel.getValueAt(modelRow, 0);
						// Writes go to the dialog held by MainLogFrame.mainLogFrame.mapDlg rather
						// than through this.
						MainLogFrame.mainLogFrame.mapDlg.infoTextField.setText(station + " @ " + sdf.format(date) + " " + band + " MHz " + mode);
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
	}

/**
 * Close button process.
 */
	void okButton_actionPerformed(ActionEvent e) {
		mapViewer.removeAll();
		
		// Location and size are stored and written to file before dispose so the next map window
		// can reopen with the same geometry.
		ScreenManager.setMapDlgLocation(this.getLocation());
		ScreenManager.setMapDlgSize(this.getSize());
		ScreenManager.savePosFile();
		
		this.dispose();
	}

	/**
	 * Grid Button Process
	 */
	void gridButton_actionPerformed(ActionEvent e) {
	    // Each press appends one more outline painter to the shared list and rebuilds the compound
	    // painter, so the list grows with every press.
	    routePainter = new RoutePainter(square);
	    routePainter.setColor(Color.BLUE);
	    routePainter.setStroke(1);
		painters.add(routePainter); 
		painter = new CompoundPainter<JXMapViewer>(painters);
		mapViewer.setOverlayPainter(painter);
	}

	/**
	 * Zoom Up Button
	 */
	void zoomInButton_actionPerformed(ActionEvent e) {
		// In JXMapViewer a lower zoom number shows more detail, so "In" decrements and "Out"
		// increments.
		int zoom = mapViewer.getZoom();
		mapViewer.setZoom(zoom - 1);		
	}

	/**
	 * Zoom Down Button
	 */
	void zoomOutButton_actionPerformed(ActionEvent e) {
		int zoom = mapViewer.getZoom();
		mapViewer.setZoom(zoom + 1);		
	}
	
    protected static void updateWindowTitle(JFrame frame, JXMapViewer mapViewer) {
        double lat = mapViewer.getCenterPosition().getLatitude();
        double lon = mapViewer.getCenterPosition().getLongitude();
        int zoom = mapViewer.getZoom();

        // With the default locale, latitude 50.0833, longitude 10.25 and zoom 7 give "jLog Map
        // (50.083 / 10.250) - Zoom: 7"; other locales may print a different decimal separator.
        frame.setTitle(String.format("jLog Map (%.3f / %.3f) - Zoom: %d", lat, lon, zoom));
    }

    /**
     * Additional data are displayed on the map.
     */
    void setAdditionalWayPoints(Set<MyWaypoint> waypoints2) {
		// The new painter list holds only the waypoint painter, so the selection painter and any
		// grid outline are no longer drawn after this call.
		waypointPainter = new WaypointPainter<MyWaypoint>();
		waypointPainter.setWaypoints(waypoints2);
		// The click handler iterates this field, so reassigning it makes the new markers
		// clickable.
		waypoints = waypoints2;
		waypointPainter.setRenderer(new FancyWaypointRenderer());
		painters = new ArrayList<Painter<JXMapViewer>>();
		painters.add(waypointPainter);
		painter = new CompoundPainter<JXMapViewer>(painters);
		mapViewer.setOverlayPainter(painter);
 }

	/**
	 * Open Button
	 */
	void showButton_actionPerformed(ActionEvent e) {
		// The stored model row is converted to a view row because the table may be sorted; nothing
		// happens when no marker has been clicked.
		if ( hiddenRowInfo >= 0) {
			int viewRow = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToView(hiddenRowInfo);
			MainLogFrame.mainTable.clearSelection();
			MainLogFrame.mainTable.addRowSelectionInterval(viewRow , viewRow);
			MainLogFrame.mainTable.requestFocus();
			// Both flags are cleared before enterDialog so the entry dialog treats the selected
			// row as an existing, non-editing entry.
			MainLogFrame.isNewEntry = false;
			MainLogFrame.isEditing  = false;
			MainLogFrame.mainLogFrame.enterDialog();
		}
	}
	
	/**
	 * Clear Map Cache
	 */
	void clearButton_actionPerformed(ActionEvent e) {
		boolean isDeleted = false;
		
		// Removes the tile cache folder under JLog.javaUserHome, contents first.
		Path path = Paths.get(JLog.javaUserHome, ".jxmapviewer2");
		
		File folder = new File(path.toString());
		deleteFolder(folder);

		if (isDeleted)
			System.out.println("Map: " + path.toString() + " was deleted.");
	}
	
	/**
     * Deletion of all contents in folder.
     */
    private static void deleteFolder(File folder) {
        // listFiles returns null when folder is not a directory or cannot be read, in which case
        // only the final delete is attempted.
        File[] files = folder.listFiles();
        if(files != null) {
            for(File file : files) {
                if(file.isDirectory()) {
                    // Recursion empties subfolders first, since File.delete does not remove a
                    // directory that still has entries.
                    deleteFolder(file);
                } else {
                    if (!file.delete()) {
                        System.err.println("Failed to delete file: " + file.getAbsolutePath());
                    }
                }
            }
        }
        // Failures are only printed to standard error; the method neither throws nor reports
        // success to its caller.
        if (!folder.delete()) {
            System.err.println("Failed to delete folder: " + folder.getAbsolutePath());
        }
    }

}
