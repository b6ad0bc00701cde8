package com.pridatec.mclibrary.basic;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pridatec.mclibrary.dialog.LoadingDialog;

/**
 * Activity base: a loading dialog and typed view lookups.
 */
public class BaseActivity extends AppCompatActivity {

    private LoadingDialog loadingDialog;

    /** Shows the loading dialog unless it is already showing. */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /** Hides the loading dialog; does nothing when none is showing. */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id, View parent) {
        return (T) parent.findViewById(id);
    }
}
