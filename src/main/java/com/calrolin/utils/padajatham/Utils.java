package com.calrolin.utils.padajatham;

import android.content.Context;
import android.util.Patterns;

import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers for reading bundled files and checking the registration fields.
 */
public class Utils {

    /**
     * Returns the whole asset file as UTF-8 text, or null when it cannot be read.
     */
    public static String loadJSONFromAsset(Context context, String fileName) {
        // Any read failure, a missing asset included, is logged and gives null, so callers must
        // check.
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Must match the whole string; a null argument throws instead of returning false.
     */
    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Same whole-string rule as isValidEmail, with the platform phone pattern.
     */
    public static boolean isValidPhone(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }
}
