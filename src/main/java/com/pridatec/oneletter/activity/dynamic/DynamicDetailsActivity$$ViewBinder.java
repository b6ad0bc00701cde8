/*
 * Wires DynamicDetailsActivity's views into its fields and sends taps on the refuse, confirm and
 * title-left views to its onViewClicked method. bind finds each view by id in source and casts it
 * into the matching target field. It keeps the three clickable views in the unbinder and gives
 * each a ButterKnife DebouncingOnClickListener. The returned InnerUnbinder later undoes all of
 * this. The layout holding these ids must be in place before bind runs, because findRequiredView
 * throws for any missing id.
 */
package com.pridatec.oneletter.activity.dynamic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.oneletter.R;

public class DynamicDetailsActivity$$ViewBinder<T extends DynamicDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_spouse, "field 'llSpouse'");
    target.llSpouse = finder.castView(view, R.id.ll_spouse, "field 'llSpouse'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // The description string only appears in the error thrown when the id is missing or the view
    // has the wrong type. This view backs both a field and the click method.
    view = finder.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse' and method 'onViewClicked'");
    target.tvRefuse = finder.castView(view, R.id.tv_refuse, "field 'tvRefuse'");
    // Kept on the unbinder so unbind can still detach the listener after the target field has been
    // nulled.
    unbinder.tvRefuseView = view;
    // Taps that arrive too close together are dropped by the debouncing listener instead of
    // reaching onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_operation, "field 'llOperation'");
    target.llOperation = finder.castView(view, R.id.ll_operation, "field 'llOperation'");
    view = finder.findRequiredView(source, R.id.tv_confim, "field 'tvConfim' and method 'onViewClicked'");
    target.tvConfim = finder.castView(view, R.id.tv_confim, "field 'tvConfim'");
    unbinder.tvConfimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_title_left has no field on the activity, so the unbinder's reference is the only one kept
    // for it.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass of this binder can supply its own InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views between bind and unbind. After unbind the target is
   * null and the object cannot be used again.
   */
  protected static class InnerUnbinder<T extends DynamicDetailsActivity> implements Unbinder {
    private T target;

    View tvRefuseView;

    View tvConfimView;

    View ivTitleLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws here rather than clearing the fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every bound field and removes the three click listeners, so no tap reaches the
     * activity after unbinding.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.llSpouse = null;
      target.tvTime = null;
      target.tvContent = null;
      tvRefuseView.setOnClickListener(null);
      target.tvRefuse = null;
      target.llOperation = null;
      tvConfimView.setOnClickListener(null);
      target.tvConfim = null;
      ivTitleLeftView.setOnClickListener(null);
    }
  }
}
