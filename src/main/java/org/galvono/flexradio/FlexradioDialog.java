/*
 * Shows a small non-modal dialog with one button per mode; each button hands its configured
 * profile name to the supplied loader and then closes the dialog. Buttons whose name is missing or
 * blank are disabled, and their tooltip says where to set it. Every close goes through dispose,
 * which first records size and position with ScreenManager.
 */
package org.galvono.flexradio;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.galvono.common.VerticalFlowLayout;
import org.galvono.jlog.ScreenManager;

/** Offers buttons that load the configured FlexRadio profile for FT8, CW or SSB. */
public class FlexradioDialog extends JDialog {
    private static final long serialVersionUID = 1L;
    private final JPanel contentPanel = new JPanel();
    private final JButton ft8Button = new JButton("FT8");
    private final JButton cwButton = new JButton("CW");
    private final JButton ssbButton = new JButton("SSB");
    private Map<String, String> profiles;
    private Consumer<String> loadProfile;

    public FlexradioDialog() {
        // All names are blank, so every button starts disabled and the no-op loader is never
        // reached.
        this(null, Map.of("FT8", "", "CW", "", "SSB", ""), name -> {
            // no profile loader
        });
    }

    public FlexradioDialog(Frame parent, Map<String, String> profiles,
            Consumer<String> loadProfile) {
        super(parent, "jLog FlexRadio setup", false);
        // Map.copyOf rejects null keys or values; a mode absent from the map reads as null below
        // and disables its button.
        this.profiles = Map.copyOf(profiles);
        this.loadProfile = loadProfile;
        jbInit();
        configureProfiles();
    }

    void jbInit() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Fixed initial bounds of 300 by 125 at 500,250.
        setBounds(500,250,300,125);
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setLayout(new VerticalFlowLayout());
        contentPanel.setBorder(new EmptyBorder(5,5,5,5));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        
        var profilePanel = new JPanel(new FlowLayout());
        profilePanel.setBorder(new TitledBorder("Set Profiles for"));
        contentPanel.add(profilePanel);
		profilePanel.add(ft8Button);
		profilePanel.add(cwButton);
		profilePanel.add(ssbButton);
    }

    void configureProfiles() {
        configureProfileButton(ft8Button, profiles.get("FT8"));
        configureProfileButton(cwButton, profiles.get("CW"));
        configureProfileButton(ssbButton, profiles.get("SSB"));
    }

    private void configureProfileButton(JButton button, String name) {
        button.setFocusPainted(false);
        var mode = button.getText();
        // The enabled state then picks the tooltip: the profile name when usable, otherwise a
        // hint.
        button.setEnabled(!(name == null || name.isBlank()));
        button.setToolTipText(button.isEnabled() ? name
                : "Set the " + mode + " FlexRadio profile in Tools > Profile");
        button.addActionListener(event -> {
            // The name captured here is the one checked above, so an enabled button never passes a
            // blank name.
            loadProfile.accept(name);
            dispose();
        });
    }
    
    void saveGeometry() {
        ScreenManager.setFlexradioDlgSize(getSize());
        ScreenManager.setFlexradioDlgLocation(getLocation());
    }

    @Override
    public void dispose() {
        // Geometry is saved before the window is released, whether dispose comes from a button,
        // the close box or the owner.
        saveGeometry();
        super.dispose();
    }
}
