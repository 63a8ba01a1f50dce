/*
 * A Swing dialog for editing a log entry that holds an EntryDraft, a FormSupport bundle of
 * helpers, and many labels, fields and panels for references, key data and upload or QSL statuses.
 * Its five navigation and confirmation buttons do nothing until bindActions attaches listeners.
 * Those listeners forward each click to whichever Actions object is currently bound, so the target
 * can be swapped later without registering the listeners again.
 */
package org.galvono.jlog;
import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Supplier;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import org.galvono.log.EntryDraft;

public class LogDialog extends JDialog {

	/**
	 * Returns the current draft as a plain Object, or null while no draft is held.
	 */
	Object lookupContext() {
		return entryDraft;
	}

	/**
	 * Immutable holder that lets the table models, rotor, callbacks and icon be passed around as
	 * one value; the constructor stores each reference as given, with no null checks.
	 */
	static final class FormSupport {
		final CountyTableModel counties;
		final IOTA_TableModel islands;
		final ARRL_SectionsTableModel sections;
		final Rotor rotor;
		/**
		 * Produces a String on demand each time get is called.
		 */
		final Supplier<String> rotorChanged;
		/**
		 * Computes a String from an Integer and a String.
		 */
		final BiFunction<Integer, String, String> continent;
		final ImageIcon activeImage;

		FormSupport(final CountyTableModel counties, final IOTA_TableModel islands,
				final ARRL_SectionsTableModel sections, final Rotor rotor, final Supplier<String> rotorChanged,
				final BiFunction<Integer, String, String> continent, final ImageIcon activeImage) {
			this.counties = counties;
			this.islands = islands;
			this.sections = sections;
			this.rotor = rotor;
			this.rotorChanged = rotorChanged;
			this.continent = continent;
			this.activeImage = activeImage;
		}
	}

	/**
	 * Every method defaults to a no-op, so an implementation overrides only the callbacks it
	 * needs.
	 */
	interface Actions {
		default void ok() {
		}

		default void apply() {
		}

		default void cancel() {
		}

		default void previous() {
		}

		default void next() {
		}

		default void lookupPrevious(final String callsign, final int country) {
		}

		/**
		 * By default the status passes through unchanged, for example 3 returns 3.
		 */
		default int previousNetStatus(final int currentStatus) {
			return currentStatus;
		}
	}

	/**
	 * Package-private and not final so other code can reach them; clicks only forward to actions
	 * after bindActions has run.
	 */
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	JButton applyButton = new JButton();
	JButton nextButton = new JButton();
	JButton prevButton = new JButton();

	private EntryDraft entryDraft;
	private FormSupport formSupport;
	/**
	 * Starts as an empty implementation so that actions is never null, even before anything is
	 * bound.
	 */
	private Actions actions = new Actions() {
	};
	/**
	 * Set once listeners are attached; it keeps repeated binds from adding duplicate listeners,
	 * which would fire each callback more than once per click.
	 */
	private boolean actionsBound;
	private final JLabel altitudeLabel = new JLabel("Alt.");
	private final JTextField altitudeTextField = new JTextField();

	private final JPanel operationsPanel = new JPanel();
	private final JLabel potaRefLabel = new JLabel();
	private final JTextField potaRefTextField = new JTextField();
	private final JLabel wwffRefLabel = new JLabel();
	private final JTextField wwffRefTextField = new JTextField();

	// qsl msg received
	private final JPanel qslMsgRecPanel = new JPanel();
	private final JPanel qslMsgRecLabelPanel = new JPanel();
	private final JLabel jLabel40_1 = new JLabel();
	private final JScrollPane qslMsgRecScrollPane = new JScrollPane();
	private final JTextArea qslMsgReceivedTextArea = new JTextArea();
	private final JTree tree = new JTree();

	private final JPanel panel_15 = new JPanel();
	private final JLabel lblNewLabel_2 = new JLabel("Key type");
	private final JPanel panel_17 = new JPanel();
	private final JTextField keyTypeTextField = new JTextField();
	private final JLabel lblNewLabel_3 = new JLabel("Key info");
	private final JTextField keyInfoTextField = new JTextField();
	private final JCheckBox silentKeyCheckBox = new JCheckBox("S. Key");

	// for sig upload status in 2nd tab
	private final JPanel sig2TabPanel = new JPanel();
	private final JPanel hamLogEuPanel = new JPanel();
	private final JLabel hamLogEuUploadStatusLabel = new JLabel("HamlogEU upl.st.");
	private final JTextField hamLogEuUploadStatusTextField = new JTextField();
	private final JLabel hamLogEuUploadDateLabel = new JLabel("Upload date");
	private final JTextField hamLogEuUploadDateTextField = new JTextField();
	private final JPanel hamQthPanel = new JPanel();
	private final JLabel hamQthUploadStatusLabel = new JLabel("HamQTH upl. st.");
	private final JTextField hamQthUploadStatusTextField = new JTextField();
	private final JLabel hamQthUploadDateLabel = new JLabel("Upload date");
	private final JTextField hamQthUploadDateTextField = new JTextField();
	// DCL
	private final JPanel jPanel46_1 = new JPanel();
	private final JLabel lblDclQsl = new JLabel();
	private final JTextField dclQslSentStatusTextField = new JTextField();
	private final JTextField dclQslSentDateTextField = new JTextField();
	private final JLabel lblDclQsl_1 = new JLabel();
	private final JTextField dclQslReceivedDateTextField = new JTextField();
	private final JTextField dclQslReceivedStatusTextField = new JTextField();
	// eQSL AG
	private final JTextField eqslAgTextField = new JTextField();
	private final JLabel lblNewLabel_6 = new JLabel("Region");
	private final JComboBox<String> regionComboBox = new JComboBox<String>();
	private final JPanel hamQthPanel_1 = new JPanel();
	private final JLabel lblQrzUplSt = new JLabel("QRZCOM dl. st.");
	private final JTextField qrzcomDownloadStatusTextField = new JTextField();
	private final JLabel lblDownloadDate = new JLabel("Download date");
	private final JTextField qrzcomDownloadDateTextField = new JTextField();

	// UD obs tab
	private final JPanel udObsPanel = new JPanel();


	/**
	 * May be called any number of times: the first call attaches the listeners and every call
	 * replaces the target.
	 */
	void bindActions(final Actions actions) {
		// A null argument throws before any state changes, leaving the earlier target and the flag
		// as they were.
		this.actions = Objects.requireNonNull(actions);
		// listeners are added only once; later calls just replace the target
		if (actionsBound)
			return;
		actionsBound = true;
		// Each lambda reads this.actions when the click happens rather than capturing the
		// argument, which is why replacing the field on a later call redirects clicks that arrive
		// afterwards.
		okButton.addActionListener(event -> this.actions.ok());
		applyButton.addActionListener(event -> this.actions.apply());
		cancelButton.addActionListener(event -> this.actions.cancel());
		prevButton.addActionListener(event -> this.actions.previous());
		nextButton.addActionListener(event -> this.actions.next());
	}

}
