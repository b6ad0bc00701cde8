package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for com.bigkoo.pickerview.view.TimePickerView of Android-PickerView 4.x: a dialog
 * holding a title bar (取消, the title, 确定) over an android.widget.DatePicker (year, month and day
 * spinners) limited to the range set. 确定 gives the chosen day (at 00:00) to the listener and closes; 取消 only closes.
 */
public class TimePickerView {
    private final Dialog dialog;
    private final LinearLayout contentContainer;
    private View clickView;

    public TimePickerView(Context context, final OnTimeSelectListener listener, Calendar startDate, Calendar endDate,
                          Calendar date, String titleText, boolean outSideCancelable) {
        // Spinner mode (the plain Widget.DatePicker style), like the library's wheels; it keeps
        // every date, set or turned to, within the range.
        final DatePicker datePicker = new DatePicker(context, null, 0, android.R.style.Widget_DatePicker);
        datePicker.setCalendarViewShown(false);
        datePicker.setMinDate(startDate.getTimeInMillis());
        datePicker.setMaxDate(endDate.getTimeInMillis());
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));

        dialog = new Dialog(context);
        dialog.setCanceledOnTouchOutside(outSideCancelable);

        Button btnCancel = new Button(context);
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tvTitle = new TextView(context);
        tvTitle.setText(titleText);
        tvTitle.setGravity(Gravity.CENTER);
        Button btnSubmit = new Button(context);
        btnSubmit.setText("确定");
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                listener.onTimeSelect(chosen.getTime(), clickView);
                dialog.dismiss();
            }
        });
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.addView(btnCancel);
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(btnSubmit);

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.addView(titleBar);
        contentContainer.addView(datePicker);
        FrameLayout rootView = new FrameLayout(context);
        rootView.addView(contentContainer);
        dialog.setContentView(rootView);
    }

    /** Shows the picker; v is handed back to the listener on confirm. */
    public void show(View v) {
        clickView = v;
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** The picker's content, laid out in a FrameLayout that fills the dialog. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
