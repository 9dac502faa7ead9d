/*
 * Hashes a PIN into the hex SHA-256 form that AppPrefs stores. It also formats a time of day given
 * in milliseconds since midnight.
 */
package applock.theme.style.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PasswordHasher {

    /** SHA-256 of the UTF-8 text, as lower-case hex. */
    public static String hash(String text) {
        try {
            // The charset-name form of getBytes declares UnsupportedEncodingException, so it is
            // caught together with a missing algorithm, and both are rethrown unchecked.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes from sign-extending, and %02x pads each
                // byte to two digits, so the 32-byte digest always yields 64 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /** Milliseconds since midnight as "HH:mm". */
    public static String formatTime(long time) {
        // Hours wrap at 24 and minutes at 60, and seconds are dropped: 5,400,000 ms gives 1 hour
        // and 90 % 60 = 30 minutes, so "01:30".
        return String.format("%02d:%02d", time / 3600000 % 24, time / 60000 % 60);
    }
}
