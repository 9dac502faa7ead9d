/*
 * Fixes the locale to US, so the decimal separator is always a dot, whatever the device language.
 */
package applock.theme.style.util;

import java.util.Locale;

public class SizeFormatter {

    /** Two decimals, e.g. 5.0f gives "5.00". */
    public static String format(float value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
