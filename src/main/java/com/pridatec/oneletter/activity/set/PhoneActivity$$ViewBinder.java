/*
 * Connects PhoneActivity to its layout. The title and number text views go into the activity's
 * fields. The back arrow and the add and change buttons all forward clicks to onViewClicked, which
 * tells them apart by view id. The InnerUnbinder returned by bind keeps those three button views
 * so unbind can remove their listeners.
 */
package com.pridatec.oneletter.activity.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.oneletter.R;

public class PhoneActivity$$ViewBinder<T extends PhoneActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws an exception naming the field or method if the id is missing from the
    // source, so the layout and the activity must stay in step.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    // This listener is debounced, so a quick double tap on any of the three buttons is handled as
    // one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_add, "method 'onViewClicked'");
    unbinder.btAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_change, "method 'onViewClicked'");
    unbinder.btChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PhoneActivity> implements Unbinder {
    private T target;

    View ivTitleLeftView;

    View btAddView;

    View btChangeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The text fields are only nulled. The three buttons also lose their listeners, because bind
     * set one on each of them.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvPhone = null;
      ivTitleLeftView.setOnClickListener(null);
      btAddView.setOnClickListener(null);
      btChangeView.setOnClickListener(null);
    }
  }
}
