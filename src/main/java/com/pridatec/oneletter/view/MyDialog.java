package com.pridatec.oneletter.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Shows the given layout at the given gravity, full width, with no title and a clear background.
 */
public class MyDialog extends Dialog {

    /**
     * cancelable covers the back key and outside touches; touchOutside applies only when it is
     * true, so a dialog built with false stays open until it is dismissed.
     */
    public MyDialog(Context context, int layout, boolean cancelable, boolean touchOutside, int gravity) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        // setCanceledOnTouchOutside(true) also makes the dialog cancelable, so it goes first.
        setCanceledOnTouchOutside(touchOutside);
        setCancelable(cancelable);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(gravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
