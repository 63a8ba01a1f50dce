/*
 * A Swing panel that converts between a latitude/longitude entered in degrees, minutes and seconds
 * and a Maidenhead gridsquare string, in either direction. The lat/lon grid sits in the centre and
 * the gridsquare field sits on the east side. Each button handler reads the text fields and calls
 * MaidenheadConverter, then writes the result back into the fields, so the same fields serve as
 * both input and output. All state lives in the Swing components. The only extra field,
 * gridLength, fixes how long the generated gridsquare is.
 */
package org.galvono.jlog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.galvono.common.VerticalFlowLayout;

public class GeoPanel extends JPanel {
	private static final long serialVersionUID = 2L;
	/**
	 * Passed as the length argument to MaidenheadConverter.lat_lon_to_maidenhead. The constructor
	 * always overwrites the default of 3.
	 */
	int gridLength = 3;
	BorderLayout borderLayout1 = new BorderLayout();
	JTextField gridTextField = new JTextField();
	JComboBox<String> latDirComboBox = new JComboBox<>();
	JTextField lonMinTextField = new JTextField();
	JLabel jLabel19 = new JLabel();
	JLabel latLonDirLabel = new JLabel();
	JTextField lonDegTextField = new JTextField();
	JLabel latLonDegreesLabel = new JLabel();
	JTextField latSecTextField = new JTextField();
	JLabel latLonMinutesLabel = new JLabel();
	JLabel latitudeLabel = new JLabel();
	JLabel latLonSecondsLabel = new JLabel();
	JLabel longitudeLabel = new JLabel();
	JTextField latDegTextField = new JTextField();
	JPanel positionPanel = new JPanel();
	JComboBox<String> lonDirComboBox = new JComboBox<>();
	JTextField latMinTextField = new JTextField();
	JLabel gridsquareLabel = new JLabel();
	JTextField lonSecTextField = new JTextField();
	JButton fromGridButton = new JButton();
	JButton toGridButton = new JButton();
	JLabel convertLabel = new JLabel();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
	FlowLayout flowLayout1 = new FlowLayout();
	FlowLayout flowLayout2 = new FlowLayout();
	FlowLayout flowLayout3 = new FlowLayout();
	JPanel jPanel4 = new JPanel();
	JPanel gridPanel = new JPanel();
	VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
	JPanel jPanel7 = new JPanel();
	FlowLayout flowLayout4 = new FlowLayout();
	FlowLayout fl_gridPanel = new FlowLayout();
	private final JButton fromGridButton2 = new JButton();
	private final JLabel useLabel = new JLabel("Use");
	private final JPanel usePanel = new JPanel();
	final JComboBox<String> useGridLengthComboBox = new JComboBox<String>();

	/**
	 * If jbInit throws, the stack trace is printed and the constructor still returns, possibly
	 * with a partly built panel.
	 */
	public GeoPanel(int gridLength) {
		try {
			this.gridLength = gridLength;
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Configures every component, then nests them. positionPanel stacks three FlowLayout rows
	 * vertically: the column headings, the latitude row ending in the to-grid button, and the
	 * longitude row ending in the two from-grid buttons. The heading labels' preferred widths
	 * roughly match the widths of the fields below them, so the columns line up.
	 */
	private void jbInit() throws Exception {
		positionPanel.setLayout(verticalFlowLayout1);
		positionPanel.setRequestFocusEnabled(true);
		positionPanel.setPreferredSize(new Dimension(630, 78));
		positionPanel.setMinimumSize(new Dimension(432, 105));
		positionPanel.setMaximumSize(new Dimension(32767, 32767));
		latDegTextField.setMinimumSize(new Dimension(85, 20));
		latDegTextField.setPreferredSize(new Dimension(89, 25));
		longitudeLabel.setText("Longitude");
		longitudeLabel.setPreferredSize(new Dimension(70, 15));
		longitudeLabel.setMinimumSize(new Dimension(70, 15));
		latLonSecondsLabel.setText("Seconds");
		latLonSecondsLabel.setHorizontalAlignment(SwingConstants.CENTER);
		latLonSecondsLabel.setPreferredSize(new Dimension(75, 22));
		latLonSecondsLabel.setMinimumSize(new Dimension(54, 22));
		latLonSecondsLabel.setMaximumSize(new Dimension(75, 15));
		latitudeLabel.setText("Latitude");
		latitudeLabel.setPreferredSize(new Dimension(70, 15));
		latitudeLabel.setMinimumSize(new Dimension(70, 15));
		latitudeLabel.setMaximumSize(new Dimension(38, 15));
		latLonMinutesLabel.setText("Minutes");
		latLonMinutesLabel.setHorizontalAlignment(SwingConstants.CENTER);
		latLonMinutesLabel.setPreferredSize(new Dimension(65, 22));
		latLonMinutesLabel.setMinimumSize(new Dimension(54, 22));
		latLonMinutesLabel.setMaximumSize(new Dimension(35, 15));
		latSecTextField.setMinimumSize(new Dimension(75, 20));
		latSecTextField.setPreferredSize(new Dimension(75, 25));
		latLonDegreesLabel.setText("Degrees");
		latLonDegreesLabel.setHorizontalAlignment(SwingConstants.CENTER);
		latLonDegreesLabel.setPreferredSize(new Dimension(85, 22));
		latLonDegreesLabel.setMinimumSize(new Dimension(54, 22));
		latLonDegreesLabel.setMaximumSize(new Dimension(35, 15));
		lonDegTextField.setMinimumSize(new Dimension(85, 20));
		lonDegTextField.setPreferredSize(new Dimension(89, 25));
		latLonDirLabel.setText("Hem");
		latLonDirLabel.setHorizontalAlignment(SwingConstants.CENTER);
		latLonDirLabel.setRequestFocusEnabled(true);
		latLonDirLabel.setToolTipText("Hemisphere");
		latLonDirLabel.setPreferredSize(new Dimension(59, 22));
		latLonDirLabel.setMinimumSize(new Dimension(54, 22));
		latLonDirLabel.setMaximumSize(new Dimension(21, 21));
		jLabel19.setPreferredSize(new Dimension(70, 15));
		jLabel19.setText("");
		lonMinTextField.setMinimumSize(new Dimension(75, 20));
		lonMinTextField.setPreferredSize(new Dimension(60, 25));
		// The hemisphere choices must be exactly "N"/"S" and "E"/"W", because the handlers compare
		// getSelectedItem() with these strings and select them by value.
		latDirComboBox.setModel(new DefaultComboBoxModel<String>(new String[] { "N", "S" }));
		latDirComboBox.setMinimumSize(new Dimension(55, 23));
		latDirComboBox.setPreferredSize(new Dimension(65, 25));
		gridTextField.setPreferredSize(new Dimension(95, 27));
		// When focus leaves the gridsquare field, its capitalisation is normalised so that manual
		// edits match what the conversions write.
		gridTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				gridTextField_focusLost(e);
			}
		});
		gridTextField.setMinimumSize(new Dimension(75, 20));
		setLayout(borderLayout1);
		lonDirComboBox.setModel(new DefaultComboBoxModel<String>(new String[] { "E", "W" }));
		lonDirComboBox.setMinimumSize(new Dimension(55, 23));
		lonDirComboBox.setPreferredSize(new Dimension(65, 25));
		latMinTextField.setMinimumSize(new Dimension(60, 20));
		latMinTextField.setPreferredSize(new Dimension(60, 25));
		gridsquareLabel.setMinimumSize(new Dimension(54, 22));
		gridsquareLabel.setPreferredSize(new Dimension(75, 22));
		gridsquareLabel.setHorizontalAlignment(SwingConstants.CENTER);
		gridsquareLabel.setText("Gridsquare");
		lonSecTextField.setMinimumSize(new Dimension(75, 20));
		lonSecTextField.setPreferredSize(new Dimension(75, 25));
		fromGridButton.setHorizontalAlignment(SwingConstants.LEFT);
		fromGridButton.setMinimumSize(new Dimension(57, 25));
		fromGridButton.setPreferredSize(new Dimension(57, 25));
		fromGridButton.setToolTipText("Convert Gridsquare to DDD MM SS.SSSSS");
		fromGridButton.setText("<=");
		fromGridButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				fromGridButton_actionPerformed(e);
			}
		});
		toGridButton.setMinimumSize(new Dimension(119, 25));
		toGridButton.setPreferredSize(new Dimension(119, 25));
		toGridButton.setToolTipText("Convert Lat/Lon to Gridsquare");
		toGridButton.setText("==>");
		toGridButton.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				toGridButton_actionPerformed(e);
			}
		});
		convertLabel.setMinimumSize(new Dimension(54, 22));
		convertLabel.setPreferredSize(new Dimension(60, 22));
		convertLabel.setHorizontalAlignment(SwingConstants.CENTER);
		convertLabel.setText("Convert");
		setPreferredSize(new Dimension(630, 100));
		verticalFlowLayout1.setHgap(0);
		verticalFlowLayout1.setVgap(0);
		jPanel1.setPreferredSize(new Dimension(430, 20));
		jPanel1.setLayout(flowLayout1);
		jPanel2.setPreferredSize(new Dimension(430, 29));
		jPanel2.setLayout(flowLayout2);
		jPanel3.setPreferredSize(new Dimension(430, 29));
		jPanel3.setLayout(flowLayout3);
		flowLayout3.setAlignment(FlowLayout.LEFT);
		flowLayout3.setVgap(2);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		flowLayout2.setVgap(2);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		flowLayout1.setHgap(6);
		flowLayout1.setVgap(2);
		gridPanel.setPreferredSize(new Dimension(105, 40));
		gridPanel.setLayout(fl_gridPanel);
		jPanel4.setLayout(verticalFlowLayout2);
		jPanel7.setPreferredSize(new Dimension(80, 20));
		jPanel7.setLayout(flowLayout4);
		verticalFlowLayout2.setHgap(2);
		verticalFlowLayout2.setVgap(0);
		flowLayout4.setAlignment(FlowLayout.LEFT);
		flowLayout4.setHgap(1);
		flowLayout4.setVgap(2);
		fl_gridPanel.setAlignment(FlowLayout.LEFT);
		fl_gridPanel.setHgap(2);
		fl_gridPanel.setVgap(13);
		jPanel4.setPreferredSize(new Dimension(115, 60));
		positionPanel.add(jPanel1, null);
		jPanel1.add(jLabel19, null);
		jPanel1.add(latLonDirLabel, null);
		jPanel1.add(latLonDegreesLabel, null);
		jPanel1.add(latLonMinutesLabel, null);
		jPanel1.add(latLonSecondsLabel, null);
		jPanel1.add(convertLabel, null);
		positionPanel.add(jPanel2, null);
		jPanel2.add(latitudeLabel, null);
		jPanel2.add(latDirComboBox, null);
		jPanel2.add(latDegTextField, null);
		jPanel2.add(latMinTextField, null);
		jPanel2.add(latSecTextField, null);
		jPanel2.add(toGridButton, null);
		positionPanel.add(jPanel3, null);
		jPanel3.add(longitudeLabel, null);
		jPanel3.add(lonDirComboBox, null);
		jPanel3.add(lonDegTextField, null);
		jPanel3.add(lonMinTextField, null);
		jPanel3.add(lonSecTextField, null);
		fromGridButton2.setHorizontalAlignment(SwingConstants.LEFT);
		fromGridButton2.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				fromGridButton2_actionPerformed(e);
			}
		});
		fromGridButton2.setToolTipText("Convert Gridsquare to DDD.DDDDD");
		fromGridButton2.setText("<=");
		fromGridButton2.setPreferredSize(new java.awt.Dimension(57, 25));
		fromGridButton2.setMinimumSize(new java.awt.Dimension(57, 25));
		jPanel3.add(fromGridButton2);
		jPanel3.add(fromGridButton, null);
		// The east column holds the "Gridsquare" caption, the gridsquare field and the "Use"
		// length chooser, stacked vertically.
		add(jPanel4, BorderLayout.EAST);
		jPanel4.add(jPanel7, null);
		jPanel7.add(gridsquareLabel, null);
		jPanel4.add(gridPanel, null);
		gridPanel.add(gridTextField, null);
		// The cast relies on JPanel's default FlowLayout, which usePanel never replaces.
		FlowLayout flowLayout = (FlowLayout) usePanel.getLayout();
		flowLayout.setVgap(2);
		flowLayout.setHgap(3);
		flowLayout.setAlignment(FlowLayout.LEFT);
		jPanel4.add(usePanel);
		usePanel.add(useLabel);
		useGridLengthComboBox.setToolTipText("Length to be used for export (6 is recommended)");
		useGridLengthComboBox.setMaximumRowCount(4);
		useGridLengthComboBox.setModel(new DefaultComboBoxModel<String>(new String[] {"4", "6", "8", "10"}));
		// Index 1 selects "6" as the initial choice.
		useGridLengthComboBox.setSelectedIndex(1);
		usePanel.add(useGridLengthComboBox);
		add(positionPanel, BorderLayout.CENTER);
	}

	/**
	 * Builds signed decimal degrees as deg + min/60 + sec/3600 and negates them for S or W. For
	 * example, 40° 30' 36" S gives 40 + 0.5 + 0.01 = 40.51, then -40.51. The result is converted
	 * to a gridsquare of gridLength.
	 */
	void toGridButton_actionPerformed(ActionEvent e) {
		// Blank minutes and seconds are written back as "0" so they parse. Blank degrees are not
		// filled, so Double.valueOf throws and the gridsquare field is cleared.
		if (latMinTextField.getText().length() == 0) {
			latMinTextField.setText("0");
		}
		if (latSecTextField.getText().length() == 0) {
			latSecTextField.setText("0");
		}
		if (lonMinTextField.getText().length() == 0) {
			lonMinTextField.setText("0");
		}
		if (lonSecTextField.getText().length() == 0) {
			lonSecTextField.setText("0");
		}
		// Any parse failure, or any exception from the converter, clears gridTextField so that no
		// stale square is shown.
		try {
			// latitude conversion
			double lat = Double.valueOf(latDegTextField.getText()) + (Double.valueOf(latMinTextField.getText()) / 60)
					+ (Double.valueOf(latSecTextField.getText()) / 3600);
			if (latDirComboBox.getSelectedItem().equals("S")) {
				lat = -lat;
			}
			// longitude conversion
			double lon = Double.valueOf(lonDegTextField.getText()) + (Double.valueOf(lonMinTextField.getText()) / 60)
					+ (Double.valueOf(lonSecTextField.getText()) / 3600);
			if (lonDirComboBox.getSelectedItem().equals("W")) {
				lon = -lon;
			}
			// Only latitude and longitude are set on the fresh LatLonData before it is handed to
			// the converter.
			LatLonData values = new LatLonData();
			values.latitude = lat;
			values.longitude = lon;
			gridTextField.setText(MaidenheadConverter.lat_lon_to_maidenhead(values, gridLength));
		} catch (Exception e1) {
			gridTextField.setText("");
		}
	}

	/**
	 * Turns the gridsquare into degrees, whole minutes and seconds truncated to thousandths. Text
	 * shorter than 4 characters is ignored entirely, which also keeps substring(0, 2) from
	 * failing.
	 */
	void fromGridButton_actionPerformed(ActionEvent e) {
		String loc = gridTextField.getText();
		if (loc.length() >= 4) {
			// make sure that letters and digits are properly capitalized
			loc = loc.substring(0, 2).toUpperCase() + loc.substring(2).toLowerCase();
			// The field is rewritten before conversion, so the normalised text stays even if the
			// conversion throws. For example, "ab12CD" becomes "AB12cd".
			gridTextField.setText(loc);
			try {
				LatLonData llData = MaidenheadConverter.maidenhead_to_latlon(loc);
				// latitude conversion
				double lat = llData.latitude;
				String latDir = "N";
				// The sign is moved into the hemisphere choice so that the degree, minute and
				// second fields are always non-negative.
				if (lat < 0) {
					lat = -lat;
					latDir = "S";
				}
				// The (int) casts truncate toward zero, which is flooring here because lat is
				// non-negative. For example, 12.25 gives 12 degrees, 0.25*60 = 15 minutes and 0
				// seconds.
				int latDegrees = (int) lat;
				double latMinutes = (lat - latDegrees) * 60;
				int latMin = (int) latMinutes;
				double latSeconds = (latMinutes - latMin) * 60;
				// Seconds are cut, not rounded, to three decimals: 35.9999 becomes 35999 ms and
				// then 35.999.
				int mSec = (int) (latSeconds * 1000);
				latSeconds = mSec / 1000.0;
				latDirComboBox.setSelectedItem(latDir);
				latDegTextField.setText(Integer.toString(latDegrees));
				latMinTextField.setText(Integer.toString(latMin));
				latSecTextField.setText(Double.toString(latSeconds));
				// longitude conversion
				double lon = llData.longitude;
				String lonDir = "E";
				if (lon < 0) {
					lon = -lon;
					lonDir = "W";
				}
				int lonDegrees = (int) lon;
				double lonMinutes = (lon - lonDegrees) * 60;
				int lonMin = (int) lonMinutes;
				double lonSeconds = (lonMinutes - lonMin) * 60;
				mSec = (int) (lonSeconds * 1000);
				lonSeconds = mSec / 1000.0;
				lonDirComboBox.setSelectedItem(lonDir);
				lonDegTextField.setText(Integer.toString(lonDegrees));
				lonMinTextField.setText(Integer.toString(lonMin));
				lonSecTextField.setText(Double.toString(lonSeconds));
			} catch (Exception e1) {
				latDegTextField.setText("");
				latMinTextField.setText("");
				latSecTextField.setText("");
				lonDegTextField.setText("");
				lonMinTextField.setText("");
				lonSecTextField.setText("");
			}
		}
	}

	/**
	 * Like fromGridButton_actionPerformed, but the whole coordinate goes into the degrees field as
	 * decimal degrees. Minutes and seconds are set to "0", so pressing the to-grid button
	 * afterwards adds nothing to the degrees.
	 */
	void fromGridButton2_actionPerformed(ActionEvent e) {
		String loc = gridTextField.getText();
		if (loc.length() >= 4) {
			// make sure that letters and digits are properly capitalized
			loc = loc.substring(0, 2).toUpperCase() + loc.substring(2).toLowerCase();
			gridTextField.setText(loc);
			try {
				LatLonData llData = MaidenheadConverter.maidenhead_to_latlon(loc);
				// Keeps at most six fraction digits and drops trailing zeros, so 12.25 is shown as
				// "12.25".
				DecimalFormat df = new DecimalFormat("###.######", DecimalFormatSymbols.getInstance(Locale.ROOT));
				// latitude conversion
				double lat = llData.latitude;
				String latDir = "N";
				if (lat < 0) {
					lat = -lat;
					latDir = "S";
				}
				latDirComboBox.setSelectedItem(latDir);
				latDegTextField.setText(df.format(lat));
				latMinTextField.setText("0");
				latSecTextField.setText("0");
				// longitude conversion
				double lon = llData.longitude;
				String lonDir = "E";
				if (lon < 0) {
					lon = -lon;
					lonDir = "W";
				}
				lonDirComboBox.setSelectedItem(lonDir);
				lonDegTextField.setText(df.format(lon));
				lonMinTextField.setText("0");
				lonSecTextField.setText("0");
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * Forces the first two characters to upper case and the rest to lower case. Text of two
	 * characters or fewer is written back unchanged.
	 */
	void gridTextField_focusLost(FocusEvent e) {
		String str = gridTextField.getText();
		if (str.length() > 2) {
			str = str.substring(0, 2).toUpperCase() + str.substring(2).toLowerCase();
		}
		gridTextField.setText(str);
	}

}
