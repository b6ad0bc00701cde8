package com.pridatec.mclibrary.utils.currency;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Small everyday helpers: field text, MD5, format checks, device id, sizes and dialling.
 */
public class Utils {

    /** The view's text with surrounding spaces removed. */
    public static String getText(TextView view) {
        return view.getText().toString().trim();
    }

    /** MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits. */
    public static String getMd5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A mainland mobile number: 11 digits, starting 13 to 19. */
    public static boolean isMobileNO(String number) {
        return number.matches("1[3-9]\\d{9}");
    }

    /**
     * A landline number: 7 or 8 digits not starting with 0, optionally after an area code (0 and
     * 2 or 3 digits) and an optional "-", e.g. 0755-12345678.
     */
    public static boolean isTelephone(String number) {
        return number.matches("(0\\d{2,3}-?)?[1-9]\\d{6,7}");
    }

    /** An e-mail address: name@domain.tld. */
    public static boolean isEmail(String email) {
        return email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    }

    /** The device id; throws when the phone state may not be read (callers fall back). */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getDeviceId();
    }

    public static int dp2Px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Opens the dialler with number filled in; the user places the call. */
    public static void callPhone(String number, Context context) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
