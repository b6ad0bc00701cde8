package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for com.bigkoo.pickerview.listener.OnTimeSelectListener of Android-PickerView 4.x:
 * told the chosen date when the picker is confirmed.
 */
public interface OnTimeSelectListener {
    /** v is the view the picker was shown for. */
    void onTimeSelect(Date date, View v);
}
