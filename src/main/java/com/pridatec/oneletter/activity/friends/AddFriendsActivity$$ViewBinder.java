/*
 * Binds AddFriendsActivity's title TextView and sends taps on the title-left, phone, scan,
 * mail-list and search views to its onViewClicked method. bind finds each view by id in source and
 * assigns the title field. For each of the five clickable views it stores the view in the returned
 * InnerUnbinder and attaches a debouncing click listener. unbind later clears the field and
 * detaches those listeners.
 */
package com.pridatec.oneletter.activity.friends;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.oneletter.R;

public class AddFriendsActivity$$ViewBinder<T extends AddFriendsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Throws when tv_title is absent from source or is not a TextView. The description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The clickable views have no fields on the activity, so the unbinder's references are the
    // only handles kept for removing their listeners.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    // Every listener calls the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
    unbinder.llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_scan, "method 'onViewClicked'");
    unbinder.llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mail_list, "method 'onViewClicked'");
    unbinder.llMailListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    unbinder.llSearchView = view;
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

  /**
   * Keeps the target and the five clickable views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends AddFriendsActivity> implements Unbinder {
    private T target;

    View ivTitleLeftView;

    View llPhoneView;

    View llScanView;

    View llMailListView;

    View llSearchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise run the cleanup again on a null
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the title field and detaches all five listeners, so no tap reaches the activity after
     * unbinding.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      ivTitleLeftView.setOnClickListener(null);
      llPhoneView.setOnClickListener(null);
      llScanView.setOnClickListener(null);
      llMailListView.setOnClickListener(null);
      llSearchView.setOnClickListener(null);
    }
  }
}
