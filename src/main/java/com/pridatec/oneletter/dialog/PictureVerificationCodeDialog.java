/*
 * Dialog that shows a picture code loaded from a URL and collects the user's typed answer.
 * onCreate inflates the layout, binds the views, loads the image and focuses the input with the
 * keyboard forced visible. Tapping the image loads it again, and cancel dismisses the dialog. OK
 * shows a toast prompt when the input is empty; otherwise it dismisses the dialog and passes the
 * text to the callback.
 */
package com.pridatec.oneletter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.views.MyToast;
import com.pridatec.oneletter.R;
import com.pridatec.oneletter.base.App;

public class PictureVerificationCodeDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    Context context;
    VerificationCodeCallBack callBack;
    String url;//Pic路径地址

    public PictureVerificationCodeDialog(@NonNull Context context, String url, VerificationCodeCallBack callBack) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.callBack = callBack;
        this.url = url;//Pic路径地址
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picture_verification_code);
        ButterKnife.bind(this);

        // Must come after the bind call, because ivCode is null until the views are bound.
        App.setImageCache(context, url, ivCode);

        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        // Makes the soft keyboard show when the dialog opens, so the focused field can take input
        // at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @OnClick({R.id.iv_code, R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_code:
                // Loads the same url into the same image view again.
                App.setImageCache(context, url, ivCode);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                // Blank input stops here with a toast, and the dialog stays open.
                if (TextUtils.isEmpty(Utils.getText(etContent))) {
                    MyToast.makeText(getContext(), "请输入图片验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With a null callback, a tap on OK with text entered does nothing and the dialog
                // stays open.
                if (callBack != null) {
                    dismiss();
                    // The dialog is dismissed first, then the text is read again from the field
                    // and handed to the callback.
                    callBack.verificationCode(Utils.getText(etContent));
                }
                break;
        }
    }

    public interface VerificationCodeCallBack {
        void verificationCode(String pictureVerificationCode);
    }
}
