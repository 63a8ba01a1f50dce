/*
 * Swing panel that converts in both directions between a latitude/longitude, entered as
 * hemisphere, degrees, minutes and seconds, and a grid locator string. initComponents builds a
 * BorderLayout with three left-aligned rows in the centre (column headings, latitude, longitude)
 * and the grid label and field on the east side, and attaches listeners to the two buttons and the
 * grid field. latLonToGrid reads the six text fields and two direction combos, forms signed
 * decimal degrees and writes GridSquare.encodeGridLocator's result into the grid field.
 * gridToLatLon goes the other way through GridSquare.parseLocator and fills the rows back in, and
 * both directions rely on the bundle's direction strings matching the combo items.
 */
package org.galvono;

import org.galvono.common.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class GridConverterPanel extends JPanel
{
    /**
     * Loaded once when the class initialises and supplies the labels, tooltips and four direction
     * strings; getString throws MissingResourceException for an absent key, which inside
     * initComponents reaches the constructor's catch.
     */
    private static ResourceBundle   resources = ResourceBundle.getBundle ("org.galvono.Res");

    /**
     * Every component and layout is created with the object and only configured and assembled in
     * initComponents; the conversion methods read and write the six degree/minute/second fields,
     * the two direction combos and gridField directly.
     */
    BorderLayout            mainLayout          = new BorderLayout();
    JTextField              gridField           = new JTextField();
    JComboBox               latDirCombo         = new JComboBox();
    JTextField              lonMinutes          = new JTextField();
    JLabel                  emptyLabel          = new JLabel();
    JLabel                  hemisphereLabel     = new JLabel();
    JTextField              lonDegrees          = new JTextField();
    JLabel                  degreesLabel        = new JLabel();
    JTextField              latSeconds          = new JTextField();
    JLabel                  minutesLabel        = new JLabel();
    JLabel                  latLabel            = new JLabel();
    JLabel                  secondsLabel        = new JLabel();
    JLabel                  lonLabel            = new JLabel();
    JTextField              latDegrees          = new JTextField();
    JPanel                  mainPanel           = new JPanel();
    JComboBox               lonDirCombo         = new JComboBox();
    JTextField              latMinutes          = new JTextField();
    JLabel                  gridLabel           = new JLabel();
    JTextField              lonSeconds          = new JTextField();
    JButton                 toLatLonButton      = new JButton();
    JButton                 toGridButton        = new JButton();
    JLabel                  convertLabel        = new JLabel();
    FlowLayout              spacer              = new FlowLayout();
    JPanel                  labelRowPanel       = new JPanel();
    JPanel                  latRowPanel         = new JPanel();
    JPanel                  lonRowPanel         = new JPanel();
    VerticalFlowLayout      mainPanelLayout     = new VerticalFlowLayout();
    FlowLayout              labelRowLayout      = new FlowLayout();
    FlowLayout              latRowLayout        = new FlowLayout();
    FlowLayout              lonRowLayout        = new FlowLayout ();
    JPanel                  eastPanel           = new JPanel ();
    JPanel                  gridInputPanel      = new JPanel ();
    VerticalFlowLayout      eastLayout          = new VerticalFlowLayout ();
    JPanel                  gridLabelPanel      = new JPanel ();
    FlowLayout              gridLabelLayout     = new FlowLayout ();
    FlowLayout              gridInputLayout     = new FlowLayout ();

    /**
     * Any exception from initComponents, such as a missing resource key, is printed and swallowed,
     * so construction still returns a panel that may be only partly assembled.
     */
    public GridConverterPanel ()
    {
        try
        {
            initComponents ();
        }
        catch (Exception exception)
        {
            exception.printStackTrace ();
        }
    }

    /**
     * Sizes are set first and components added afterwards; the order of the add calls fixes the
     * left-to-right column order in each row, so headings and cells line up only while all three
     * rows add matching components in the same sequence.
     */
    private void initComponents ()
    {
        mainPanel.setLayout (mainPanelLayout);
        mainPanel.setRequestFocusEnabled (true);
        mainPanel.setPreferredSize (new Dimension (615, 80));
        mainPanel.setMinimumSize (new Dimension (432, 105));
        mainPanel.setMaximumSize (new Dimension (32767, 32767));
        latDegrees.setMinimumSize (new Dimension (75, 20));
        latDegrees.setPreferredSize (new Dimension (75, 20));
        lonLabel.setText (resources.getString ("Longitude"));
        lonLabel.setPreferredSize (new Dimension (110, 15));
        lonLabel.setMinimumSize (new Dimension (110, 15));
        secondsLabel.setText (resources.getString ("latLonSecondsLab_T"));
        secondsLabel.setHorizontalAlignment (SwingConstants.CENTER);
        secondsLabel.setPreferredSize (new Dimension (75, 22));
        secondsLabel.setMinimumSize (new Dimension (54, 22));
        secondsLabel.setMaximumSize (new Dimension (75, 15));
        latLabel.setText (resources.getString ("Latitude"));
        latLabel.setPreferredSize (new Dimension (110, 15));
        latLabel.setMinimumSize (new Dimension (110, 15));
        latLabel.setMaximumSize (new Dimension (38, 15));
        minutesLabel.setText (resources.getString ("latLonMinutesLab_T"));
        minutesLabel.setHorizontalAlignment (SwingConstants.CENTER);
        minutesLabel.setPreferredSize (new Dimension (75, 22));
        minutesLabel.setMinimumSize (new Dimension (54, 22));
        minutesLabel.setMaximumSize (new Dimension (35, 15));
        latSeconds.setMinimumSize (new Dimension (75, 20));
        latSeconds.setPreferredSize (new Dimension (75, 20));
        degreesLabel.setText (resources.getString ("latLonDegreesLab_T"));
        degreesLabel.setHorizontalAlignment (SwingConstants.CENTER);
        degreesLabel.setPreferredSize (new Dimension (75, 22));
        degreesLabel.setMinimumSize (new Dimension (54, 22));
        degreesLabel.setMaximumSize (new Dimension (35, 15));
        lonDegrees.setMinimumSize (new Dimension (75, 20));
        lonDegrees.setPreferredSize (new Dimension (75, 20));
        hemisphereLabel.setText (resources.getString ("latLonDirLab_T"));
        hemisphereLabel.setHorizontalAlignment (SwingConstants.CENTER);
        hemisphereLabel.setRequestFocusEnabled (true);
        hemisphereLabel.setToolTipText ("Hemisphere");
        hemisphereLabel.setPreferredSize (new Dimension (54, 22));
        hemisphereLabel.setMinimumSize (new Dimension (54, 22));
        hemisphereLabel.setMaximumSize (new Dimension (21, 21));
        emptyLabel.setPreferredSize (new Dimension (110, 15));
        emptyLabel.setText ("");
        lonMinutes.setMinimumSize (new Dimension (75, 20));
        lonMinutes.setPreferredSize (new Dimension (75, 20));
        latDirCombo.setMinimumSize (new Dimension (55, 23));
        latDirCombo.setPreferredSize (new Dimension (55, 23));
        gridField.setPreferredSize (new Dimension (75, 20));
        gridField.addFocusListener (new GridFocusListener (this));
        gridField.setMinimumSize (new Dimension (75, 20));
        setLayout (mainLayout);
        lonDirCombo.setMinimumSize (new Dimension (55, 23));
        lonDirCombo.setPreferredSize (new Dimension (55, 23));
        latMinutes.setMinimumSize (new Dimension (75, 20));
        latMinutes.setPreferredSize (new Dimension (75, 20));
        gridLabel.setMinimumSize (new Dimension (54, 22));
        gridLabel.setPreferredSize (new Dimension (75, 22));
        gridLabel.setHorizontalAlignment (SwingConstants.CENTER);
        gridLabel.setText (resources.getString ("Gridsquare"));
        lonSeconds.setMinimumSize (new Dimension (75, 20));
        lonSeconds.setPreferredSize (new Dimension (75, 20));
        toLatLonButton.setMinimumSize (new Dimension (60, 25));
        toLatLonButton.setPreferredSize (new Dimension (60, 25));
        toLatLonButton.setToolTipText (resources.getString ("Conv_from_Grid"));
        // The arrows point from the grid column toward the lat/lon columns ("<==") and the other
        // way ("==>"), matching the tooltips taken from the bundle.
        toLatLonButton.setText ("<==");
        toLatLonButton.addActionListener (new GridConverterActionListener (this));
        toGridButton.setMinimumSize (new Dimension (60, 25));
        toGridButton.setPreferredSize (new Dimension (60, 25));
        toGridButton.setToolTipText (resources.getString ("Conv_to_Grid"));
        toGridButton.setText ("==>");
        toGridButton.addActionListener (new GridConverterRelay (this));
        convertLabel.setMinimumSize (new Dimension (54, 22));
        convertLabel.setPreferredSize (new Dimension (60, 22));
        convertLabel.setHorizontalAlignment (SwingConstants.CENTER);
        convertLabel.setText (resources.getString ("Convert"));
        setPreferredSize (new Dimension (600, 120));
        mainPanelLayout.setHgap (0);
        mainPanelLayout.setVgap (0);
        labelRowPanel.setPreferredSize (new Dimension (500, 20));
        labelRowPanel.setLayout (labelRowLayout);
        latRowPanel.setPreferredSize (new Dimension (500, 29));
        latRowPanel.setLayout (latRowLayout);
        lonRowPanel.setPreferredSize (new Dimension (500, 29));
        lonRowPanel.setLayout (lonRowLayout);
        // Left alignment and the same 7-pixel gap in all three rows keep the columns aligned
        // because each heading is sized to its column: emptyLabel is 110 wide over the 110-wide
        // latLabel and lonLabel, degreesLabel 75 over the 75-wide degree fields, convertLabel 60
        // over the 60-wide buttons.
        lonRowLayout.setAlignment (FlowLayout.LEFT);
        lonRowLayout.setHgap (7);
        lonRowLayout.setVgap (2);
        latRowLayout.setAlignment (FlowLayout.LEFT);
        latRowLayout.setHgap (7);
        latRowLayout.setVgap (2);
        labelRowLayout.setAlignment (FlowLayout.LEFT);
        labelRowLayout.setHgap (7);
        labelRowLayout.setVgap (2);
        gridInputPanel.setPreferredSize (new Dimension (80, 40));
        gridInputPanel.setLayout (gridInputLayout);
        eastPanel.setLayout (eastLayout);
        gridLabelPanel.setPreferredSize (new Dimension (80, 20));
        gridLabelPanel.setLayout (gridLabelLayout);
        eastLayout.setHgap (2);
        eastLayout.setVgap (0);
        gridLabelLayout.setAlignment (FlowLayout.LEFT);
        gridLabelLayout.setHgap (1);
        gridLabelLayout.setVgap (2);
        gridInputLayout.setAlignment (FlowLayout.LEFT);
        gridInputLayout.setHgap (2);
        // The 20-pixel vertical gap places gridField 20 pixels down inside its 40-pixel-high
        // panel.
        gridInputLayout.setVgap (20);
        eastPanel.setPreferredSize (new Dimension (95, 60));
        mainPanel.add (labelRowPanel, null);
        labelRowPanel.add (emptyLabel, null);
        labelRowPanel.add (hemisphereLabel, null);
        labelRowPanel.add (degreesLabel, null);
        labelRowPanel.add (minutesLabel, null);
        labelRowPanel.add (secondsLabel, null);
        labelRowPanel.add (convertLabel, null);
        mainPanel.add (latRowPanel, null);
        latRowPanel.add (latLabel, null);
        latRowPanel.add (latDirCombo, null);
        latRowPanel.add (latDegrees, null);
        latRowPanel.add (latMinutes, null);
        latRowPanel.add (latSeconds, null);
        latRowPanel.add (toGridButton, null);
        mainPanel.add (lonRowPanel, null);
        lonRowPanel.add (lonLabel, null);
        lonRowPanel.add (lonDirCombo, null);
        lonRowPanel.add (lonDegrees, null);
        lonRowPanel.add (lonMinutes, null);
        lonRowPanel.add (lonSeconds, null);
        lonRowPanel.add (toLatLonButton, null);
        // The "East" and "Center" strings equal BorderLayout.EAST and BorderLayout.CENTER, so the
        // grid column keeps its preferred width and mainPanel takes the remaining space.
        add (eastPanel, "East");
        eastPanel.add (gridLabelPanel, null);
        gridLabelPanel.add (gridLabel, null);
        eastPanel.add (gridInputPanel, null);
        gridInputPanel.add (gridField, null);
        add (mainPanel, "Center");
        // Added last, these are the same bundle strings that latLonToGrid compares against and
        // gridToLatLon selects; the first item added to each combo (Dir_N, Dir_E) becomes its
        // initial selection.
        latDirCombo.addItem (resources.getString ("Dir_N"));
        latDirCombo.addItem (resources.getString ("Dir_S"));
        lonDirCombo.addItem (resources.getString ("Dir_E"));
        lonDirCombo.addItem (resources.getString ("Dir_W"));
    }

    /**
     * Each coordinate is degrees + minutes/60 + seconds/3600, negated when S or W is selected; the
     * event argument is not read.
     */
    final void latLonToGrid (ActionEvent e)
    {
        GridSquare        latLon = new GridSquare();
        double            lat;
        double            lon;

        // Blank minutes or seconds are written back as "0" before parsing, so the user sees the
        // assumed value; blank degrees are not defaulted and make the Double constructor throw,
        // which lands in the catch.
        if ( latMinutes.getText().length() == 0 )
        {
            latMinutes.setText ("0");
        }

        if ( latSeconds.getText().length() == 0 )
        {
            latSeconds.setText ("0");
        }

        if ( lonMinutes.getText().length() == 0 )
        {
            lonMinutes.setText ("0");
        }

        if ( lonSeconds.getText().length() == 0 )
        {
            lonSeconds.setText ("0");
        }

        // Any unparsable field makes the conversion fail, clears the grid field and shows a
        // message.
        try
        {
            // Example: 40, 30 and 36 give 40 + 30/60 + 36/3600 = 40 + 0.5 + 0.01 = 40.51, and
            // -40.51 with S selected; values are not range-checked here, so whatever they sum to
            // is passed on.
            lat = (new Double (latDegrees.getText())).doubleValue()  +
                  (new Double (latMinutes.getText())).doubleValue () / 60d  +
                  (new Double (latSeconds.getText())).doubleValue () / 3600d;

            // The selection is compared by string equality with the bundle's Dir_S text, so it
            // only matches while the combo items come from the same bundle key.
            if (latDirCombo.getSelectedItem().equals(resources.getString ("Dir_S")))
            {
                lat = -lat;
            }

            lon = (new Double (lonDegrees.getText())).doubleValue() +
                  (new Double (lonMinutes.getText())).doubleValue() / 60d +
                  (new Double (lonSeconds.getText())).doubleValue() / 3600d;

            if (lonDirCombo.getSelectedItem().equals(resources.getString ("Dir_W")))
            {
                lon = -lon;
            }

            // An exception from encodeGridLocator is caught like bad input, clearing the grid
            // field and showing the message.
            gridField.setText (latLon.encodeGridLocator (lat, lon));
        }
        catch (Exception ex)
        {
            gridField.setText ("");
            JOptionPane.showMessageDialog (this, "Invalid latitude or longitude");
        }
    }

    /**
     * Input shorter than 4 characters is ignored without a message and leaves every field
     * untouched; the event argument is not read.
     */
    final void gridToLatLon(ActionEvent e)
    {
        GridSquare              latLon = new GridSquare();
        double                  lat;
        double                  latMinFloat;
        double                  latSec;
        double                  lon;
        double                  lonMinFloat;
        double                  lonSec;
        int                     latDeg;
        int                     latMin;
        int                     lonDeg;
        int                     lonMin;
        String                  gridstr = gridField.getText();
        String                  latDir;
        String                  lonDir;

        if (gridstr.length() >= 4)
        {
            // Only the first two characters are upper-cased and written back before parsing, so
            // "fn31pr" becomes "FN31pr"; the field keeps this text even if parsing then fails.
            gridstr = gridstr.substring (0,2).toUpperCase () + gridstr.substring (2);
            gridField.setText (gridstr);

            // A parse failure clears the lat/lon fields and shows a message.
            try
            {
                latLon.parseLocator(gridstr);
                lat = latLon.getLatitude ();
                latDir = resources.getString ("Dir_N");

                // The sign is removed before splitting, so the int casts below truncate a
                // non-negative value and act as floor, while the hemisphere goes to the combo
                // instead.
                if (lat < 0)
                {
                    lat = -lat;
                    latDir = resources.getString ("Dir_S");
                }

                // Seconds are truncated, not rounded, to three decimals: fractional minutes times
                // 60000 are cast to int and divided by 1000. Example: 40.515625 gives degrees 40,
                // minutes float 30.9375, minutes 30, seconds 0.9375 × 60 = 56.25, shown as
                // "56.25".
                latDeg = (int)lat;
                latMinFloat = (lat - latDeg) * 60d;
                latMin = (int)latMinFloat;
                latSec = (int)((latMinFloat - (double)latMin) * 60d * 1000d) / 1000d;
                latDirCombo.setSelectedItem (latDir);
                latDegrees.setText (Integer.toString (latDeg));
                latMinutes.setText (Integer.toString (latMin));
                // Double.toString shows a whole number of seconds as, for example, "36.0", while
                // degrees and minutes use Integer.toString and show no decimal part.
                latSeconds.setText (Double.toString (latSec));

                lon = latLon.getLongitude ();
                lonDir = resources.getString ("Dir_E");

                if (lon < 0)
                {
                    lon = -lon;
                    lonDir = resources.getString ("Dir_W");
                }

                // Same split as the latitude: truncate to degrees, take fractional degrees times
                // 60 as minutes, then truncate seconds to three decimals.
                lonDeg = (int)(lon);
                lonMinFloat = (lon - lonDeg) * 60d;
                lonMin = (int)(lonMinFloat);
                lonSec = (int)((lonMinFloat - (double)lonMin) * 60d * 1000d) / 1000d;
                lonDirCombo.setSelectedItem (lonDir);
                lonDegrees.setText (Integer.toString (lonDeg));
                lonMinutes.setText (Integer.toString (lonMin));
                lonSeconds.setText (Double.toString (lonSec));
            }
            catch (Exception ex)
            {
                latDegrees.setText ("");
                latMinutes.setText ("");
                latSeconds.setText ("");
                lonDegrees.setText ("");
                lonMinutes.setText ("");
                lonSeconds.setText ("");
                JOptionPane.showMessageDialog (this, "Invalid grid locator");
            }
        }
    }

    /**
     * Applies the same first-two-character upper-casing as gridToLatLon without parsing: "fn3"
     * becomes "FN3", while text of one or two characters, such as "fn", is written back unchanged;
     * the event is not read.
     */
    final void formatGridOnFocusLost (FocusEvent event)
    {
        String          grid = gridField.getText ();

        if (grid.length () > 2)
        {
            grid = grid.substring(0, 2).toUpperCase() + grid.substring(2);
        }

        gridField.setText (grid);
    }
}
