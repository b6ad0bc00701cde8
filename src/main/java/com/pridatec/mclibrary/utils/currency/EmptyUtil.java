package com.pridatec.mclibrary.utils.currency;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Emptiness checks for input fields.
 */
public class EmptyUtil {

    /** True when the view holds no text other than spaces. */
    public static boolean isEmpty(TextView view) {
        return TextUtils.isEmpty(Utils.getText(view));
    }
}
