/*
 * The message of an option pane as HTML text: JOptionPane.showMessageDialog(owner, new MessageHtml(html), ...).
 * The text is read only, takes the option pane's font and background, and a click on a link opens it in
 * the desktop browser.
 */
package org.galvono.jlog;

import java.awt.Desktop;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.event.HyperlinkEvent;

public class MessageHtml extends JEditorPane {
	private static final long serialVersionUID = 1L;

	public MessageHtml(String htmlBody) {
		super("text/html", "<html><body>" + htmlBody + "</body></html>");
		JLabel label = new JLabel();
		putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		setFont(label.getFont());
		setBackground(label.getBackground());
		setEditable(false);
		setBorder(null);
		addHyperlinkListener(e -> {
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
				try {
					Desktop.getDesktop().browse(e.getURL().toURI());
				} catch (Exception ex) {
					System.err.println("jLog link: " + ex.getMessage());
				}
			}
		});
	}
}
