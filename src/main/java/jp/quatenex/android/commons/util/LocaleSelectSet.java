/*
 * A LocaleSelector whose supported LocaleFlags can be turned on and off, singly or all together.
 */
package jp.quatenex.android.commons.util;

import java.util.Locale;

public interface LocaleSelectSet extends LocaleSelector {

	void setSupported(LocaleFlag... flagArray);

	void setSupportedAll();

	void unsetSupported(LocaleFlag... flagArray);

	void unsetSupportedAll();

	Locale select(Locale locale);

	LocaleFlag selectFlag(Locale locale);
}
