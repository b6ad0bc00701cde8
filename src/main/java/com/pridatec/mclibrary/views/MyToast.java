package com.pridatec.mclibrary.views;

import android.content.Context;
import android.widget.Toast;

/**
 * A Toast whose text can be changed, so one toast is reused for successive messages.
 */
public class MyToast {

    private final Toast toast;

    private MyToast(Toast toast) {
        this.toast = toast;
    }

    public static MyToast makeText(Context context, String msg, int duration) {
        return new MyToast(Toast.makeText(context, msg, duration));
    }

    public void setMsg(String msg) {
        toast.setText(msg);
    }

    public void show() {
        toast.show();
    }
}
