/*
 * Base dialog that gives subclasses a reused toast and a loading indicator. Each constructor
 * stores the context and creates a LoadingDialog on it. showLoading acts only while the indicator
 * is hidden and dismissLoading only while it is showing, and both print and swallow any exception.
 */
package com.pridatec.oneletter.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.widget.Toast;

import com.pridatec.mclibrary.dialog.LoadingDialog;
import com.pridatec.mclibrary.views.MyToast;

public abstract class BaseDialog extends Dialog {
    private   MyToast mToast;
    /**
     * Kept for the toast, because MyToast is built from this context.
     */
    private Context context;
    public BaseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        // If creating the loading dialog fails, the error is printed and mLoadingDialog stays
        // null, which showLoading and dismissLoading then skip.
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;

        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;

        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 信息提示 */
    public void toastMsg(String msg) {
        // Empty messages are ignored; the first call creates the toast and later calls only swap
        // its text.
        if (!TextUtils.isEmpty(msg)) {
            if (mToast == null) {
                mToast = MyToast.makeText(context, msg, Toast.LENGTH_SHORT);
            } else {
                mToast.setMsg(msg);
            }
            mToast.show();

        }
    }

    /**
     * Public and created in every constructor, so subclasses and callers may use it directly.
     */
    public LoadingDialog mLoadingDialog;

    public void showLoading() {
        try {
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Final, so subclasses cannot change how the indicator is hidden.
     */
    protected final void dismissLoading() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
