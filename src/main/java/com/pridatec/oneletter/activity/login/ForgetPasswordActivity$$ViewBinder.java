/*
 * Binds ForgetPasswordActivity's views and click handlers, and returns an unbinder that later
 * releases them. bind looks up each required view in source, casts and stores the ones the
 * activity keeps as fields, and routes clicks on the code, back and confirm views to the single
 * onViewClicked method. The three clickable views are also kept on the unbinder, because two of
 * them have no field on the activity and every listener must be cleared at unbind.
 */
package com.pridatec.oneletter.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.mclibrary.views.MyLinearLayout;
import com.pridatec.oneletter.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ll_my, "field 'llMy'");
    target.llMy = finder.castView(view, R.id.ll_my, "field 'llMy'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // tv_get_code is both a stored field and a click source, so one lookup serves both uses; the
    // description string names both for the error that findRequiredView raises when the view is
    // absent.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    unbinder.tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'etConfirmPassword'");
    target.etConfirmPassword = finder.castView(view, R.id.et_confirm_password, "field 'etConfirmPassword'");
    // The back arrow has no activity field, so only the unbinder keeps it, which is what allows
    // its listener to be removed later.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    unbinder.btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This protected factory lets a subclass binder supply its own InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ForgetPasswordActivity> implements Unbinder {
    private T target;

    View tvGetCodeView;

    View ivTitleLeftView;

    View btConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.llMy = null;
      target.etPhone = null;
      target.etCode = null;
      // Listeners are removed from the saved views because the anonymous listeners capture the
      // activity through target.
      tvGetCodeView.setOnClickListener(null);
      target.tvGetCode = null;
      target.etNewPassword = null;
      target.etConfirmPassword = null;
      ivTitleLeftView.setOnClickListener(null);
      btConfirmView.setOnClickListener(null);
    }
  }
}
