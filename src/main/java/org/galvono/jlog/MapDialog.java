/*
 * Shows one logged contact's position on an OpenStreetMap tile map in its own window, with an
 * optional outline of its grid square and a bar of buttons. The constructor stores the position,
 * zoom, grid text and table-model row, then jbInit builds the widgets and calls myInit, which sets
 * up the tile cache, mouse and key navigation, the waypoint painter and the click handler.
 * Clicking near a waypoint fills the info field from the log table model and keeps its row in
 * hiddenRowInfo; the Open button later selects that row in the main table and opens the entry
 * dialog. The painters list and the overlay painter are shared state that the grid button and
 * setAdditionalWayPoints rebuild.
 */
package org.galvono.jlog;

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

	/**
	 * Locator text: jbInit cuts it to at most six characters, and myInit picks the outline and
	 * zoom by its length, 6 or 4.
	 */
	private String gridsquare = "";

	private double latitude = 0.0;

	private double longitude = 0.0;

	/**
	 * Starting zoom; myInit replaces it with 7 for six-character grids and 11 for four-character
	 * grids.
	 */
	private int zoomLevel = 8;
	private final LogTableModel mainTableModel;

	/**
	 * Refers to this frame so the anonymous property listeners in myInit can hand it to
	 * updateWindowTitle.
	 */
	public MapDialog mapDlg = null;

	/**
	 * Waypoints tested by the click handler; myInit fills it with the single marker for the
	 * contact.
	 */
	Set<MyWaypoint> waypoints;
	WaypointPainter<MyWaypoint> waypointPainter;
	/**
	 * Five corner points in drawing order, with the first corner repeated at the end to close the
	 * outline; the grid button hands it to a RoutePainter.
	 */
	List<GeoPosition> square;
	RoutePainter routePainter;
	SelectionPainter sp;

	List<Painter<JXMapViewer>> painters;
	CompoundPainter<JXMapViewer> painter;

	/**
	 * Table-model row of the contact at the centre, stored inside the initial waypoint so a click
	 * can find its log data.
	 */
	int modelRow = -1;

	/**
	 * Model row of the waypoint last clicked, or -1 when none is selected; the Open button does
	 * nothing while it is negative.
	 */
	public int hiddenRowInfo = -1; //Model

	//Constructor for preset map offset
	public MapDialog(Frame frame, String title, boolean modal, double lat, double lon, int zoom, String grid, int modelRow, LogTableModel mainTableModel) {		
		this.mainTableModel = mainTableModel;
		this.modelRow = modelRow;
		mapDlg = this;
		setTitle(title);
		latitude = lat;
		longitude = lon;
		zoomLevel = zoom;
		gridsquare = grid;
		// Any exception while building the window is only printed, so the frame is still created,
		// possibly only partly built.
		try
		{
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			jbInit();
			pack();

		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private final JPanel rootPanel = new JPanel();
	private final BorderLayout rootLayout = new BorderLayout();
	private final JPanel buttonPanel = new JPanel();
	private final JButton okButton = new JButton();
	private final JButton gridButton = new JButton();
	public JXMapViewer mapViewer = new JXMapViewer();
	private final JLabel zoomLabel = new JLabel("Zoom");
	private final JLabel dummyLabel = new JLabel();
	private final JButton zoomInButton = new JButton("In");
	private final JButton zoomOutButton = new JButton("Out");
	private final JLabel dummyLabel2 = new JLabel();
	public JTextField infoTextField = new JTextField();
	private final JButton openButton = new JButton("Open");
	private final JLabel attributionLabel = new JLabel("© OpenStreetMap");
	private final JLabel spacerLabel = new JLabel("    ");
	private final JLabel dummyLabel3 = new JLabel();
	private final JButton clearButton = new JButton("Clear");
	private final JLabel dummyLabel4 = new JLabel();

	// Builds the button bar and the map panel
	private void jbInit() throws Exception {		
		infoTextField.setEditable(false);
		infoTextField.setColumns(25);
		rootPanel.setLayout(rootLayout);
		rootPanel.setPreferredSize(new Dimension(1200, 1000));
		okButton.setText("OK");
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		// Only the first six characters are used, so the outline is never finer than a
		// six-character square.
		if (gridsquare.length() > 6)	{				
			gridsquare = gridsquare.substring(0,6);
		}		
		// The outline button shows only when at least four characters remain; shorter text leaves
		// it hidden.
		if (gridsquare.length() >= 4) {
			gridButton.setText("Show " + gridsquare);
		} else {
			gridButton.setVisible(false);
		}
		gridButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				gridButton_actionPerformed(e);
			}
		});

		rootPanel.setRequestFocusEnabled(false);
		FlowLayout flowLayout = (FlowLayout) buttonPanel.getLayout();
		flowLayout.setAlignment(FlowLayout.RIGHT);
		buttonPanel.setRequestFocusEnabled(false);
		getContentPane().add(rootPanel);
		// The map fills the centre of the window and the button bar sits below it.
		rootPanel.add(mapViewer, java.awt.BorderLayout.CENTER);
		rootPanel.add(buttonPanel,  java.awt.BorderLayout.SOUTH);

		clearButton.addActionListener(new java.awt.event.ActionListener() {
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
		// Map setup runs last, once all widgets are created and mapViewer sits in the panel.
		myInit();
	}

	// Sets up tiles, listeners and painters of the map
	private void myInit() {
		double lat = 0.0;
		double lon = 0.0;
		GeoPosition gp1 = null;
		GeoPosition gp2 = null;
		GeoPosition gp3 = null;
		GeoPosition gp4 = null;

		// Six characters: the corner is floored to a cell of 1/12 degree longitude by 1/24 degree
		// latitude, e.g. longitude 8.7 gives floor(104.4)/12 = 8.6667 and latitude 50.1 gives
		// floor(1202.4)/24 = 50.0833.
		if (gridsquare.length() == 6) {				
			//6 Stellen
			lon = (Math.floor(longitude * 12) / 12);
			lat = (Math.floor(latitude * 24) / 24);
			gp1 = new GeoPosition(lat,lon);
			gp2 = new GeoPosition(lat + 1.0 / 24.0,lon);
			gp3 = new GeoPosition(lat,lon + 1.0 / 12.0);
			gp4 = new GeoPosition(lat + 1.0 / 24.0,lon + 1.0 / 12.0);
			zoomLevel = 7;

		} else if (gridsquare.length() == 4) {
			//4 Stellen
			lon = ((int)(longitude / 2)) * 2;
			lat = (int)latitude;

			// For negative values the square grows away from zero, so longitude -6 with step -2
			// spans -6 to -8, matching the truncation toward zero above.
			double latInc = (latitude < 0 ? -1D : 1D);
			double lonInc = (longitude < 0 ? -2D : 2D);

			gp1 = new GeoPosition(lat,lon);
			gp2 = new GeoPosition(lat + latInc,lon);				
			gp3 = new GeoPosition(lat,lon + lonInc);
			gp4 = new GeoPosition(lat + latInc,lon + lonInc);				
			zoomLevel = 11;
		}

		GeoPosition gp0 = new GeoPosition(latitude,longitude);
		TileFactoryInfo info = new OSMTileFactoryInfo();
		DefaultTileFactory tileFactory = new DefaultTileFactory(info);
		// Downloaded tiles are cached on disk under the user's home folder, so later openings can
		// reuse them.
		File cacheDir = new File(System.getProperty("user.home") + File.separator + ".jxmapviewer2");
		tileFactory.setLocalCache(new FileBasedLocalCache(cacheDir, false));
		// This user-agent string goes with every tile request to the OpenStreetMap servers.
		tileFactory.setUserAgent("jlog/7.0");
		mapViewer.setTileFactory(tileFactory);

		// Order gp1, gp2, gp4, gp3, gp1 walks the four corners round the edge instead of across
		// the diagonal.
		square = Arrays.asList(gp1,gp2,gp4,gp3,gp1);
		// The zoom and centre fitted to the square are then replaced by the explicit zoomLevel and
		// the contact's own position on the next two lines.
		mapViewer.calculateZoomFrom(new HashSet<GeoPosition>(square));
		mapViewer.setZoom(zoomLevel);
		mapViewer.setCenterPosition(gp0);

		// The same listener is added for clicks and for motion because panning needs both the
		// press and the drag events.
		PanMouseInputListener listener = new PanMouseInputListener(mapViewer);
		mapViewer.addMouseListener(listener);
		mapViewer.addMouseMotionListener(listener);

		mapViewer.addMouseListener(new CenterMapListener(mapViewer));

		mapViewer.addMouseWheelListener(new ZoomMouseWheelListenerCursor(mapViewer));

		mapViewer.addKeyListener(new PanKeyListener(mapViewer));

		// The title is refreshed whenever zoom or centre changes, so it always shows the current
		// view.
		mapViewer.addPropertyChangeListener("zoom", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				updateWindowTitle(mapDlg, mapViewer);
			}
		});
		mapViewer.addPropertyChangeListener("center", new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				updateWindowTitle(mapDlg, mapViewer);
			}
		});

		SelectionAdapter sa = new SelectionAdapter(mapViewer);
		sp = new SelectionPainter(sa);
		mapViewer.addMouseListener(sa);
		mapViewer.addMouseMotionListener(sa);
		mapViewer.setOverlayPainter(sp);

		// One blue marker at the exact contact position, carrying modelRow so a click on it can
		// look up the log entry.
		waypoints = new HashSet<MyWaypoint>(Arrays.asList(new MyWaypoint[]{new MyWaypoint("",Color.BLUE,gp0,modelRow)}));
		waypointPainter = new WaypointPainter<MyWaypoint>();
		waypointPainter.setWaypoints(waypoints);
		waypointPainter.setRenderer(new FancyWaypointRenderer());

		painters = new ArrayList<Painter<JXMapViewer>>();
		painters.add(waypointPainter);
		painters.add(sp);

		painter = new CompoundPainter<JXMapViewer>(painters);
		// The contact marker and the selection rectangle are drawn together; the grid button
		// later adds the outline to the same list.
		mapViewer.setOverlayPainter(painter);

		mapViewer.addMouseListener(new MouseAdapter() {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

			@Override
			public void mouseClicked(MouseEvent event) {
				Point2D gp_pt = null;
				// Each waypoint's geographic position is turned into world pixels at the current
				// zoom and then compared with the click point.
				for (MyWaypoint wps : waypoints) {
					GeoPosition gpos = wps.getPosition();
					int row = wps.getRow();
					gp_pt = mapViewer.getTileFactory().geoToPixel(gpos, mapViewer.getZoom());
					Rectangle rect = mapViewer.getViewportBounds();
					// Subtracting the viewport origin turns world pixels into component
					// coordinates, e.g. a waypoint at (5000,3000) with the viewport at (4600,2800)
					// lands at (400,200); a click at (405,203) is about 5.8 px away and counts as
					// a hit.
					Point converted_gp_pt = new Point((int) gp_pt.getX() - rect.x, (int) gp_pt.getY() - rect.y);
					if (converted_gp_pt.distance(event.getPoint()) < 10) {
						showWaypointInfo(row, sdf);
						break;
					} else {
						infoTextField.setText("");
						hiddenRowInfo = -1;
					}
				}
			}
		});
	}

	/**
	 * Reads columns 0, 2, 3 and 4 of the given model row as date, station, band and mode; column 0
	 * must hold a Date for the cast to work.
	 */
	void showWaypointInfo(int row, SimpleDateFormat df) {

		String station = mainTableModel.getValueAt(row,2).toString();
		String band = mainTableModel.getValueAt(row,3).toString();
		String mode = mainTableModel.getValueAt(row,4).toString();
		Date date = (Date)mainTableModel.getValueAt(row,0);

		infoTextField.setText(station + " @ " + df.format(date) + " " + band + " MHz " + mode);
		// Keeping the model row lets the Open button find the entry even after the table has been
		// sorted.
		hiddenRowInfo = row; // save row
	}

	/**
	 * Window position and size are stored and written to file before dispose, so the next map
	 * window can reopen in the same place.
	 */
	void okButton_actionPerformed(ActionEvent e)
	{
		mapViewer.removeAll();
		ScreenManager.setMapDlgLocation(getLocation());
		ScreenManager.setMapDlgSize(getSize());
		ScreenManager.savePosFile();
		dispose();
	}

	/**
	 * Each click appends another route painter for the same square, then rebuilds the compound
	 * painter so the marker and outline are drawn together.
	 */
	void gridButton_actionPerformed(ActionEvent e)
	{
		routePainter = new RoutePainter(square);
		routePainter.setColor(Color.BLUE);
		routePainter.setStroke(1);
		painters.add(routePainter);
		painter = new CompoundPainter<JXMapViewer>(painters);
		mapViewer.setOverlayPainter(painter);
	}

	/**
	 * "In" lowers the viewer's zoom value and "Out" raises it.
	 */
	void zoomInButton_actionPerformed(ActionEvent e)
	{
		int zoom = mapViewer.getZoom();
		mapViewer.setZoom(zoom - 1);
	}

	void zoomOutButton_actionPerformed(ActionEvent e)
	{
		int zoom = mapViewer.getZoom();
		mapViewer.setZoom(zoom + 1);
	}

	/**
	 * Builds the title from the current centre and zoom, e.g. "jLog Map (50.083 / 8.667) - Zoom:
	 * 7".
	 */
	protected static void updateWindowTitle(JFrame frame, JXMapViewer mapViewer) {
		double lat = mapViewer.getCenterPosition().getLatitude();
		double lon = mapViewer.getCenterPosition().getLongitude();
		int zoom = mapViewer.getZoom();

		frame.setTitle(String.format("jLog Map (%.3f / %.3f) - Zoom: %d", lat, lon, zoom));
	}

	/**
	 * Replaces the painter list with one holding the given waypoints and the selection, so any
	 * grid outline added earlier is no longer drawn; the click handler then tests these waypoints.
	 */
	public void setAdditionalWayPoints(Set<MyWaypoint> waypoints2) {
		
		waypointPainter = new WaypointPainter<MyWaypoint>();
		waypointPainter.setWaypoints(waypoints2);
		waypoints = waypoints2;
		waypointPainter.setRenderer(new FancyWaypointRenderer());

		painters = new ArrayList<Painter<JXMapViewer>>();
		painters.add(waypointPainter);
		painters.add(sp);

		painter = new CompoundPainter<JXMapViewer>(painters);
		mapViewer.setOverlayPainter(painter);
	}
	
	void showButton_actionPerformed(ActionEvent e) {
		if (hiddenRowInfo >= 0) {
			// The stored model row is turned into a view row through the table sorter, because the
			// table's selection works in view indices.
			int viewRow = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToView(hiddenRowInfo);
			//highlight in Log
			MainLogFrame.mainTable.clearSelection();
			MainLogFrame.mainTable.addRowSelectionInterval(viewRow, viewRow);
			MainLogFrame.mainTable.requestFocus();
			// Clearing both flags before enterDialog makes the dialog open the selected existing
			// entry rather than start a new one.
			MainLogFrame.isNewEntry = false;
			MainLogFrame.isEditing = false;
			MainLogFrame.mainLogFrame.enterDialog();
		}
	}

	/**
	 * Deletes the map tile cache folder under JLog.javaUserHome together with everything inside
	 * it.
	 */
	void clearButton_actionPerformed(ActionEvent e) {
		boolean isDeleted = false;

		Path filePath  = Paths.get(JLog.javaUserHome, ".jxmapviewer2");
		deleteFolder(new File(filePath.toString()));
		if (isDeleted) {
			System.out.println("Map: "+ filePath.toString() + " was deleted.");
		}
	}

	/**
	 * Works depth first: files and subfolders are removed before the folder itself, because a
	 * folder can only be deleted once it is empty. listFiles returns null for a missing folder or
	 * one that can't be read, and then only the delete is attempted; failures are printed to
	 * stderr, never thrown.
	 */
	private static void deleteFolder(File folder) {
		File[] files = folder.listFiles();		
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					deleteFolder(file);
				} else {
					if (!file.delete()) {
						System.err.println("Failed to delete file: " + file.getAbsolutePath());
					}
				}
			}
		}

		if (!folder.delete()) {
			System.err.println("Failed to delete folder: " + folder.getAbsolutePath());
		}
	}
}
