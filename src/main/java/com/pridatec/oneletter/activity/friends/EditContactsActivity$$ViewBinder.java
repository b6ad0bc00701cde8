/*
 * Binds the edit-contact screen's layout into an EditContactsActivity. It looks up four views by
 * id and stores them in the target's fields. Four more views get debounced click listeners that
 * all call target.onViewClicked, which picks the action by view id. The returned InnerUnbinder
 * keeps the clickable views so it can later detach their listeners and null the fields. It may be
 * used once, since a second unbind throws.
 */
package com.pridatec.oneletter.activity.friends;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.oneletter.R;

public class EditContactsActivity$$ViewBinder<T extends EditContactsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description in its message when the id is missing, so
    // every listed view must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_nick_name, "field 'etNickName'");
    target.etNickName = finder.castView(view, R.id.et_nick_name, "field 'etNickName'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_group, "field 'tvGroup'");
    target.tvGroup = finder.castView(view, R.id.tv_group, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    // Kept on the unbinder, not the target, because the target has no field for this view and
    // unbind still needs it to remove the listener.
    unbinder.ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_del, "method 'onViewClicked'");
    unbinder.btDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_grouping, "method 'onViewClicked'");
    unbinder.rlGroupingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_remark, "method 'onViewClicked'");
    unbinder.rlRemarkView = view;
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

  protected static class InnerUnbinder<T extends EditContactsActivity> implements Unbinder {
    private T target;

    View ivTitleLeftView;

    View btDelView;

    View rlGroupingView;

    View rlRemarkView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the used-once flag: it is nulled after the first unbind, so a repeated
      // call throws instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.etNickName = null;
      target.tvRemark = null;
      target.tvGroup = null;

      // Clearing the listeners drops the anonymous listeners' references to the target, so the
      // view tree no longer holds the activity.
      ivTitleLeftView.setOnClickListener(null);
      btDelView.setOnClickListener(null);
      rlGroupingView.setOnClickListener(null);
      rlRemarkView.setOnClickListener(null);
    }
  }
}
