/*
 * Builds the screen in code: the stored error text in a selectable, 12dp-padded text view inside a
 * scroll view, so long text can be scrolled and copied.
 */
package com.pridatec.mclibrary.activity;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pridatec.mclibrary.app.App;
import com.pridatec.mclibrary.basic.BaseActivity;
import com.pridatec.mclibrary.utils.currency.Utils;

/**
 * Shows the error text last stored with App.setBug.
 */
public class BugAboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        int pad = Utils.dp2Px(this, 12);
        text.setPadding(pad, pad, pad, pad);
        text.setTextIsSelectable(true);
        // Read once at creation, so a later setBug does not update this view.
        text.setText(App.getBug());
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
