/*
 * Base fragment that builds its view through a fixed sequence of hooks. onCreateView caches the
 * inflater, the container and the input-method service, creates a single loading dialog, and calls
 * initView. It then binds annotated views against layoutView and calls setListener and setOthers.
 * Subclasses must assign layoutView inside initView. The binding is released in onDestroyView, and
 * showLoading and dismissLoading toggle the shared dialog.
 */
package com.pridatec.oneletter.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridatec.mclibrary.dialog.LoadingDialog;
import com.pridatec.mclibrary.port.BaseUI;
import com.pridatec.mclibrary.utils.currency.Utils;

public abstract class BaseFragment extends com.pridatec.mclibrary.basic.BaseFragment implements BaseUI {


    /**
     * @ function: 绑定注解
     */
    Unbinder layoutBinder;
    /**
     * @ function: 根目录视图
     */
    public View layoutView;
    /**
     * @ function: 获取实例
     */
    public LayoutInflater inflater;
    /**
     * @ function: 输入法管理
     */
    protected InputMethodManager inputMethodManager;
    /**
     * @ function: 父容器
     */
    public ViewGroup container;

    protected static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * Created on the first onCreateView and reused when the view is recreated, because the null
     * check skips making a second one.
     */
    private LoadingDialog loading = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        this.inflater = inflater;

        this.container = container;

        if (loading == null)
            loading = new LoadingDialog(getActivity());

        // initView must set layoutView; if it stays null, binding is skipped and null is returned
        // as the fragment's view.
        initView();

        if (layoutView != null) {
            // Binding runs after initView so the inflated views exist, and before setListener so
            // listeners can use the bound fields.
            layoutBinder = ButterKnife.bind(this, layoutView);
        }

        setListener();

        setOthers();

        return layoutView;

    }

    public void openActivity(Context context, Class<?> clazz) {

        Intent intent = new Intent(context, clazz);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (layoutBinder != null) {
            // Releases the bound view references when the view is torn down, since the fragment
            // can outlive its view.
            layoutBinder.unbind();
        }
    }

    /**
     * 默认的点击事件
     *
     * @param v
     */

    public void defaultClick(View v) {
        toastMsg("敬请期待");
    }

    /**
     * Shows the loading dialog made in onCreateView unless it is already showing.
     */
    public void showLoading() {
        if (loading != null && !loading.isShowing()) {
            loading.show();
        }
    }

    /**
     * Hides the loading dialog; does nothing when none is showing.
     */
    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    /**
     * Converts dp to pixels for the hosting activity's screen; this needs the fragment attached
     * because it calls getActivity.
     */
    public int dp(int dp) {
        return Utils.dp2Px(getActivity(), dp);
    }
}
