/*
 * Makes app labels comparable by their text alone.
 */
package applock.theme.style.util;

public class LabelNormalizer {

    /** Trims an app label, non-breaking spaces included, so labels compare by their text. */
    public static String normalize(String label) {
        // trim() only drops characters up to U+0020, so non-breaking spaces are first turned into
        // plain spaces, inner ones included; a null label throws.
        return label.replace('\u00a0', ' ').trim();
    }
}
