/*
 * Binds ContactsFragment's pager, tab strip and search view from a layout source, then returns an
 * unbinder that undoes the binding. bind looks up each required view by id, stores the first two
 * in the fragment's fields and routes search clicks to onViewClicked. The unbinder keeps the
 * search view so it can later detach that listener.
 */
package com.pridatec.oneletter.fragment.contacts;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.oneletter.R;
import com.pridatec.oneletter.view.EnhanceTabLayout;

public class ContactsFragment$$ViewBinder<T extends ContactsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tabs, "field 'tablayout'");
    // The search view is stored only on the unbinder, because the fragment has no field for it and
    // unbind must still reach it to remove the listener.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ContactsFragment> implements Unbinder {
    private T target;

    View searchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind fails here instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.viewpager = null;
      target.tablayout = null;

      searchView.setOnClickListener(null);
    }
  }
}
