package org.galvono;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	/**
	 * The bundle loads when the class is initialized, and a missing bundle fails at first use.
	 */
	private static final ResourceBundle	bundle	= ResourceBundle.getBundle("org.galvono.messages");

	private Messages() {}

	/**
	 * @param key la clé du message.
	 * @return le message demandee avec key.
	 */
	public static final String getString(String key) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns it wrapped, for example "!JLog.19!", instead of throwing.
			StringBuffer retValue = new StringBuffer();
			retValue.append('!').append(key).append('!');
			return retValue.toString();
		}
	}
}
