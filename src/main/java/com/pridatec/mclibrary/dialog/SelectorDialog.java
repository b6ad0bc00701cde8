package com.pridatec.mclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridatec.mclibrary.utils.currency.Utils;

/**
 * A chooser at the bottom of the screen: one row per label and a cancel row.
 */
public class SelectorDialog extends Dialog {

    public SelectorDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Shows the first count labels, each calling the listener at the same index (the listener
     * dismisses the dialog itself); "取消" only dismisses. Each call rebuilds the rows, so one
     * dialog can serve several choosers.
     */
    public void showSelectDialog(int count, String[] labels, View.OnClickListener[] listeners) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < count; i++) {
            layout.addView(row(labels[i], listeners[i]));
        }
        layout.addView(row("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    private TextView row(String label, View.OnClickListener listener) {
        TextView row = new TextView(getContext());
        int pad = Utils.dp2Px(getContext(), 14);
        row.setPadding(pad, pad, pad, pad);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        row.setTextColor(Color.BLACK);
        row.setText(label);
        row.setOnClickListener(listener);
        return row;
    }
}
