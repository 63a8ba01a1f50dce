/*
 * Shows a map window centred on a given latitude and longitude, with waypoints drawn on
 * OpenStreetMap tiles and an optional outline of the 4- or 6-character grid square that holds the
 * point. The constructor stores the position and then calls jbInit, which builds the button row
 * and then calls myInit. myInit works out the square's corners and sets up the tiles, zoom, mouse
 * and key handlers and the waypoint painter. Clicking near a waypoint copies that log row from
 * MainLogFrame's table model into the info field and remembers its model row, which the Open
 * button then uses to select and edit the entry. setAdditionalWayPoints swaps in a new waypoint
 * set after construction.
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
	 * jbInit cuts this to at most 6 characters. In myInit a length of 4 or 6 chooses which square
	 * is outlined, and below 4 the grid button is hidden.
	 */
	private String gridsquare = "";
	private double latitude = 0.0;
	private double longitude = 0.0;
	/**
	 * myInit replaces this with 7 for a 6-character grid or 11 for a 4-character one, so the value
	 * passed in is used only for other lengths.
	 */
	private int zoomLevel = 8;
	
	/**
	 * Holds this instance so the anonymous listeners in myInit can reach the dialog and its
	 * waypoint set.
	 */
	MapDialog mapDlg = null;

	/**
	 * The set the click handler searches; setAdditionalWayPoints replaces it.
	 */
	Set<MyWaypoint> waypoints;
	WaypointPainter<MyWaypoint> waypointPainter;
	/**
	 * Closed outline of the grid square, with the first corner repeated at the end; it is drawn
	 * only after the grid button is pressed.
	 */
	List<GeoPosition> square;
	RoutePainter routePainter;
	List<Painter<JXMapViewer>> painters;
	CompoundPainter<JXMapViewer> painter;
	
	/**
	 * Model row of the log entry behind the first waypoint.
	 */
	int modelRow = -1;
	/**
	 * Model row of the waypoint last clicked, or -1 after a click that hit no waypoint; the Open
	 * button acts only when this is 0 or more.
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
	
	/**
	 * Stores the position and grid before jbInit runs, because myInit reads them while building
	 * the map; any exception during setup is only printed.
	 */
	public MapDialog(Frame frame, String title, boolean modal, double lat, double lon, int zoom, String grid, int modelRow) 
	{
		this.modelRow = modelRow;
		this.mapDlg = this;
		latitude = lat;
		longitude = lon;
		zoomLevel = zoom;
		gridsquare = grid;
		try 
		{
			// Closing the window this way disposes it without the position saving that OK
			// performs.
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			jbInit();
			pack();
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
	    // Trimmed here, before myInit runs, so an 8-character locator is outlined as its
	    // 6-character subsquare.
	    if (gridsquare.length() > 6)
	    {
	    	gridsquare = gridsquare.substring(0, 6);
	    }
	    if (gridsquare.length() >= 4)
	    {
	    	gridButton.setText("Show " + gridsquare);
	    }
	    else 
	    {
	    	gridButton.setVisible(false);
	    }
		gridButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				gridButton_actionPerformed(e);
			}
		});
	    
	    
	    panel1.setRequestFocusEnabled(false);
	    // The panel's default FlowLayout is set to right alignment so the controls sit at the
	    // right edge.
	    FlowLayout flowLayout = (FlowLayout) buttonPanel.getLayout();
	    flowLayout.setAlignment(FlowLayout.RIGHT);
	    buttonPanel.setRequestFocusEnabled(false);
	    getContentPane().add(panel1);
	    
	    panel1.add(mapViewer, BorderLayout.CENTER);
	    panel1.add(buttonPanel, BorderLayout.SOUTH);
	    buttonPanel.add(infoTextField);
	    openButton.addActionListener(new java.awt.event.ActionListener()
	    {
	    	public void actionPerformed(ActionEvent e)
	    	{
	    		showButton_actionPerformed(e);
	    	}
	    });
	    openButton.setToolTipText("Open in log");
	    buttonPanel.add(openButton);
	    // Empty labels with fixed sizes serve as spacers between the button groups.
	    dummyLabel2.setPreferredSize(new Dimension(70, 14));
	    buttonPanel.add(dummyLabel2);
	    buttonPanel.add(okButton, null);
	    buttonPanel.add(gridButton, null);
	    dummyLabel.setPreferredSize(new Dimension(200, 14));
	    buttonPanel.add(dummyLabel);
	    
	    zoomInButton.addActionListener(new java.awt.event.ActionListener()
	    {
	    	public void actionPerformed(ActionEvent e)
	    	{
	    		zoomInButton_actionPerformed(e);
	    	}
	    });
	    buttonPanel.add(zoomInButton);
	    buttonPanel.add(zoomLabel);
	    zoomOutButton.addActionListener(new java.awt.event.ActionListener()
	    {
	    	public void actionPerformed(ActionEvent e)
	    	{
	    		zoomOutButton_actionPerformed(e);
	    	}
	    });
	    buttonPanel.add(zoomOutButton);
	    // Must come last, since myInit relies on gridsquare having already been trimmed above.
	    myInit();
	  }
	  
	private void myInit()
	{
		double lat=0, lon=0;
		GeoPosition gp1 = null;
		GeoPosition gp2 = null;
		GeoPosition gp3 = null;
		GeoPosition gp4 = null;
		// A 6-character subsquare spans 1/24 degree of latitude by 1/12 degree of longitude, and
		// flooring snaps to its south-west corner: latitude 48.21 gives floor(1157.04)/24 =
		// 48.2083, and longitude 16.37 gives floor(196.44)/12 = 16.3333.
		if (gridsquare.length() == 6)
		{
			lon = Math.floor(longitude * 12.0) / 12.0;
			lat = Math.floor(latitude * 24.0) / 24.0;
			gp1 = new GeoPosition(lat, lon);
			gp2 = new GeoPosition(lat + 1.0/24.0, lon);
			gp3 = new GeoPosition(lat, lon + 1.0/12.0);
			gp4 = new GeoPosition(lat + 1.0/24.0, lon + 1.0/12.0);
			zoomLevel = 7;
		}
		else if (gridsquare.length() == 4) {
			lon = (int)(longitude / 2.0) * 2.0;
			lat = (int)latitude;
			double lati = lat < 0.0 ? -1.0 : 1.0;
			double loni = lon < 0.0 ? -2.0 : 2.0;
			gp1 = new GeoPosition(lat, lon);
			gp2 = new GeoPosition(lat+lati, lon);
			gp3 = new GeoPosition(lat, lon+loni);
			gp4 = new GeoPosition(lat+lati, lon+loni);
			zoomLevel = 11;
		}
	    // The waypoint and the map centre use the exact position, not the square's corner.
	    GeoPosition gp0 = new GeoPosition(latitude, longitude);

	    // Create a TileFactoryInfo for OpenStreetMap
	    TileFactoryInfo info = new OSMTileFactoryInfo();
	    DefaultTileFactory tileFactory = new DefaultTileFactory(info);
	    mapViewer.setTileFactory(tileFactory);

        // The corners go in order around the edge and end at the start, so the route painter draws
        // a closed outline.
        square = Arrays.asList(gp1, gp2, gp4, gp3, gp1);
        
        // Calculate a zoom level that fits the corners of the grid square
        mapViewer.calculateZoomFrom(new HashSet<GeoPosition>(square));
        // Replaces the zoom just computed from the corners, so the map opens at zoomLevel.
        mapViewer.setZoom(zoomLevel);
        
        mapViewer.setCenterPosition(gp0);

        // Add interactions
        PanMouseInputListener listener = new PanMouseInputListener(mapViewer);
        mapViewer.addMouseListener(listener);
        mapViewer.addMouseMotionListener(listener);

        mapViewer.addMouseListener(new CenterMapListener(mapViewer));

        mapViewer.addMouseWheelListener(new ZoomMouseWheelListenerCursor(mapViewer));

        mapViewer.addKeyListener(new PanKeyListener(mapViewer));

        // Update the window title whenever the zoom or the center of the map changes
        mapViewer.addPropertyChangeListener("zoom", new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                                updateWindowTitle(mapDlg, mapViewer);
                    }
        });
        mapViewer.addPropertyChangeListener("center", new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                                updateWindowTitle(mapDlg, mapViewer);
                    }
        });

        // Use a selection painter
        SelectionAdapter sa = new SelectionAdapter(mapViewer);
        SelectionPainter sp = new SelectionPainter(sa);
        mapViewer.addMouseListener(sa);
        mapViewer.addMouseMotionListener(sa);
        // The setOverlayPainter call further down replaces this overlay with the waypoint painter;
        // the adapter's mouse listeners stay registered.
        mapViewer.setOverlayPainter(sp);

        // Starts with a single waypoint at the given position, tagged with modelRow so a click can
        // find its log entry.
        waypoints = new HashSet<MyWaypoint>(Arrays.asList(new MyWaypoint("", Color.BLUE, gp0, modelRow)));

        // Create a waypoint painter that takes all the waypoints
        waypointPainter = new WaypointPainter<MyWaypoint>();
        waypointPainter.setWaypoints(waypoints);
        waypointPainter.setRenderer(new FancyWaypointRenderer());
       
       // Create a compound painter holding the waypoint painter
       painters = new ArrayList<Painter<JXMapViewer>>();
       painters.add(waypointPainter);
       // Built here but installed only by gridButton_actionPerformed or setAdditionalWayPoints,
       // which add to or rebuild the list.
       painter = new CompoundPainter<JXMapViewer>(painters);

       mapViewer.setOverlayPainter(waypointPainter);

	  mapViewer.addMouseListener(new MouseAdapter() {
		  // Formats the log's date column as year-month-day for the info field.
		  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	    // Select the waypoint if a click occurred within 10 pixel of it
	    @Override
	    public void mouseClicked(MouseEvent event) {
	        // A hit breaks out of the loop while each miss clears the field. So the field ends up
	        // filled if any waypoint lies within 10 pixels, and empty otherwise, whatever order
	        // the hash set gives.
	        Point2D gp_pt = null;
	        //iterate through all the waypoints
	        for (MyWaypoint wps : mapDlg.waypoints){
	            //get the waypoint (its a geo-position)
	            GeoPosition gpos = wps.getPosition();
	            int row = wps.getRow();
	            //convert geo-position to world bitmap pixel
	            gp_pt = mapViewer.getTileFactory().geoToPixel(gpos, mapViewer.getZoom());
	            //convert world bitmap pixel to viewport pixel
	            Rectangle rect = mapViewer.getViewportBounds();
	            // Subtracting the viewport origin from the world pixel gives the screen position:
	            // world (5000, 3000) with the viewport at (4800, 2900) lands at (200, 100).
	            Point converted_gp_pt = new Point((int)gp_pt.getX()-rect.x, (int)gp_pt.getY()-rect.y);
	            //check if the distance from the click is < 10 pix
	            if(converted_gp_pt.distance(event.getPoint()) < 10){
	                //selection of waypoint
	            	int modelRow = row;
	            	// Columns 2, 3, 4 and 0 of the shared table model supply station, band, mode
	            	// and date, giving text such as "station @ date band MHz mode". The text and
	            	// the row go to the dialog held in MainLogFrame.mainLogFrame.mapDlg.
	            	String station = MainLogFrame.mainTableModel.getValueAt(modelRow, 2).toString();
	            	String band = MainLogFrame.mainTableModel.getValueAt(modelRow, 3).toString();
	            	String mode = MainLogFrame.mainTableModel.getValueAt(modelRow, 4).toString();
	            	Date date = (Date)MainLogFrame.mainTableModel.getValueAt(modelRow, 0);
	    			MainLogFrame.mainLogFrame.mapDlg.infoTextField.setText(station+" @ "+sdf.format(date)+" "+band+" MHz "+mode);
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
	 * Stores the window's location and size through ScreenManager and writes them out before
	 * disposing.
	 */
	void okButton_actionPerformed(ActionEvent e) {
		mapViewer.removeAll();
        ScreenManager.setMapDlgLocation(getLocation());
        ScreenManager.setMapDlgSize(getSize());
        ScreenManager.savePosFile();
		dispose();
	}
	/**
	 * Each press adds another route painter for the stored square and installs a compound painter
	 * built from the whole list.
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
	 * In JXMapViewer a lower zoom number shows more detail, so zooming in decrements it.
	 */
	void zoomInButton_actionPerformed(ActionEvent e) {
	    int zoom = mapViewer.getZoom();
	    mapViewer.setZoom(zoom - 1);
	}
	void zoomOutButton_actionPerformed(ActionEvent e) {
	    int zoom = mapViewer.getZoom();
	    mapViewer.setZoom(zoom + 1);
	}
	/**
	 * Shows the centre to three decimals and the zoom, so a centre of 48.2083/16.3333 at zoom 7
	 * appears as "(48.208 / 16.333) - Zoom: 7" after the title prefix.
	 */
	protected static void updateWindowTitle(JFrame frame, JXMapViewer mapViewer)
    {
            double lat = (double) mapViewer.getCenterPosition().getLatitude();
            double lon = (double) mapViewer.getCenterPosition().getLongitude();

            int zoom = mapViewer.getZoom();

            frame.setTitle(String.format("jLog Map (%.3f / %.3f) - Zoom: %d", lat, lon , zoom));
    }
	/**
	 * Replaces the set the click handler searches and rebuilds the painter list with only the new
	 * waypoint painter, so a grid outline added earlier is no longer drawn.
	 */
	void setAdditionalWayPoints(Set<MyWaypoint> additionalWaypoints)
	{
        waypointPainter = new WaypointPainter<MyWaypoint>();
        waypoints = additionalWaypoints;
        waypointPainter.setWaypoints(additionalWaypoints);
        waypointPainter.setRenderer(new FancyWaypointRenderer());
        painters = new ArrayList<Painter<JXMapViewer>>();
        painters.add(waypointPainter);
        painter = new CompoundPainter<JXMapViewer>(painters);
        mapViewer.setOverlayPainter(painter);
	}
	/**
	 * hiddenRowInfo is a model index, and the sorter converts it to the row as currently shown.
	 * That row is then selected and opened in the entry dialog as an existing entry.
	 */
	void showButton_actionPerformed(ActionEvent e)
	{
		if (hiddenRowInfo >= 0)
		{
			int viewRow = MainLogFrame.mainLogFrame.mainTableSorter.convertRowIndexToView (hiddenRowInfo);
			MainLogFrame.mainTable.clearSelection();
			MainLogFrame.mainTable.addRowSelectionInterval(viewRow, viewRow);
			MainLogFrame.mainTable.requestFocus();
			MainLogFrame.isNewEntry = false;
			MainLogFrame.isEditing = false;
			MainLogFrame.mainLogFrame.enterDialog();
		}
	}
}
