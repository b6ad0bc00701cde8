/*
 * Wires the register screen's views into a RegisterActivity. bind looks up each required view by
 * id, stores most of them in the matching target fields, and gives five clickable views a
 * debouncing listener that forwards to target.onViewClicked. The views that received listeners are
 * recorded on an InnerUnbinder, which unbind later uses to detach those listeners and null the
 * target's fields. bind must run before unbind, and each binding can be unbound once.
 */
package com.pridatec.oneletter.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.mclibrary.views.MyLinearLayout;
import com.pridatec.oneletter.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // it is found. createUnbinder is a protected hook, so a subclass can return its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the id is missing from source, so a layout
    // lacking any of these ids fails here at bind time rather than later.
    view = finder.findRequiredView(source, R.id.ll_my, "field 'llMy'");
    target.llMy = finder.castView(view, R.id.ll_my, "field 'llMy'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
    // The unbinder keeps its own reference because unbind clears target.tvGetCode, yet the
    // listener still has to be removed from this same view.
    unbinder.tvGetCodeView = view;
    // Every listener forwards to the single target.onViewClicked, which tells the views apart by
    // id. DebouncingOnClickListener ignores further clicks that arrive before it re-enables
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'etConfirmPassword'");
    target.etConfirmPassword = finder.castView(view, R.id.et_confirm_password, "field 'etConfirmPassword'");
    view = finder.findRequiredView(source, R.id.cb_user_instructions, "field 'cbUserInstructions'");
    target.cbUserInstructions = finder.castView(view, R.id.cb_user_instructions, "field 'cbUserInstructions'");
    // tv_login and the views after it are bound for clicks only. No target field holds them, so
    // the unbinder's reference is the only handle for clearing their listeners.
    view = finder.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    unbinder.tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
    unbinder.btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_instructions, "method 'onViewClicked'");
    unbinder.llUserInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_instructions, "method 'onViewClicked'");
    unbinder.tvUserInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View tvGetCodeView;

    View tvLoginView;

    View btNextView;

    View llUserInstructionsView;

    View tvUserInstructionsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call sets target to null after unbinding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each anonymous listener captures target, so removing the listeners here stops the views from
     * keeping a reference to the activity. The fields are nulled alongside.
     */
    protected void unbind(T target) {
      target.llMy = null;
      target.etPhone = null;
      target.etCode = null;
      tvGetCodeView.setOnClickListener(null);
      target.tvGetCode = null;
      target.etNewPassword = null;
      target.etConfirmPassword = null;
      target.cbUserInstructions = null;
      tvLoginView.setOnClickListener(null);
      btNextView.setOnClickListener(null);
      llUserInstructionsView.setOnClickListener(null);
      tvUserInstructionsView.setOnClickListener(null);
    }
  }
}
