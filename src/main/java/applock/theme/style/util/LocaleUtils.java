/*
 * Reports whether the default locale's language code is "zh", whatever the country or script.
 */
package applock.theme.style.util;

import java.util.Locale;

public class LocaleUtils {

    public static boolean isChinese() {
        return Locale.getDefault().getLanguage().equals("zh");
    }
}
