/*
 * Binds the views of an AddPhoneActivity layout into the activity's fields and sends their clicks
 * to its onViewClicked, then returns an object that undoes this. bind looks up each view by id
 * through the Finder and casts it into the matching field. For each clickable view it attaches a
 * listener and keeps the view in the unbinder. The unbinder later nulls those fields and detaches
 * the listeners, so unbind must follow a successful bind and can run only once.
 */
package com.pridatec.oneletter.activity.set;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.oneletter.R;

public class AddPhoneActivity$$ViewBinder<T extends AddPhoneActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws, using the given description, when an id is absent, so a layout
   * missing any of these seven ids stops binding at that view. iv_title_left and tv_add only take
   * clicks and get no field.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The view is kept so unbind can remove this listener later. All four clickable views share
    // onViewClicked, which tells them apart by id.
    unbinder.tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd'");
    target.llAdd = finder.castView(view, R.id.ll_add, "field 'llAdd'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = finder.castView(view, R.id.iv_del, "field 'ivDel'");
    unbinder.ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    unbinder.tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder; bind fills the unbinder's view fields right after
   * creating it.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddPhoneActivity> implements Unbinder {
    private T target;

    View tvRightView;

    View ivDelView;

    View ivTitleLeftView;

    View tvAddView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds target already nulled and throws instead of touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the four click listeners and nulls the five bound fields; views bound only for
     * clicks have no field to reset.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      tvRightView.setOnClickListener(null);
      target.tvRight = null;
      target.llAdd = null;
      target.etPhone = null;
      ivDelView.setOnClickListener(null);
      target.ivDel = null;
      ivTitleLeftView.setOnClickListener(null);
      tvAddView.setOnClickListener(null);
    }
  }
}
