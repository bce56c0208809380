package app.metrics;

import java.util.Locale;

/**
 * Locale identifiers in Locale.toString() form.
 */
public interface Locales {

	/**
	 * Locale.US gives "en_US"; Locale.ENGLISH gives "en".
	 */
	static final String LOCALE_US = Locale.US.toString();
	static final String LOCALE_ENGLISH = Locale.ENGLISH.toString();

}
