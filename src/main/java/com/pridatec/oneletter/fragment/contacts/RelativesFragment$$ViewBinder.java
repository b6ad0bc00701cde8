/*
 * Connects RelativesFragment's views to its fields and to its click handler. Each id is looked up
 * in the source, cast and stored, and five views pass clicks to onViewClicked through a debouncing
 * listener. The returned InnerUnbinder keeps its own references to those five clickable views so
 * it can later detach their listeners; iv_add and iv_del have no field on the fragment at all.
 * unbind clears the fields and listeners once, and a second call throws.
 */
package com.pridatec.oneletter.fragment.contacts;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.oneletter.R;

public class RelativesFragment$$ViewBinder<T extends RelativesFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The description names both the field and the method, so a missing tv_list reports both uses
    // in the error.
    view = finder.findRequiredView(source, R.id.tv_list, "field 'tvList' and method 'onViewClicked'");
    target.tvList = finder.castView(view, R.id.tv_list, "field 'tvList'");
    // Kept on the unbinder so the listener can still be removed after the fragment's field has
    // been set to null.
    unbinder.tvListView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_family_tree, "field 'tvFamilyTree' and method 'onViewClicked'");
    target.tvFamilyTree = finder.castView(view, R.id.tv_family_tree, "field 'tvFamilyTree'");
    unbinder.tvFamilyTreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_list is bound only as a field and gets no click handler.
    view = finder.findRequiredView(source, R.id.ll_list, "field 'llList'");
    target.llList = finder.castView(view, R.id.ll_list, "field 'llList'");
    view = finder.findRequiredView(source, R.id.tv_family_edit, "field 'tvFamilyEdit' and method 'onViewClicked'");
    target.tvFamilyEdit = finder.castView(view, R.id.tv_family_edit, "field 'tvFamilyEdit'");
    unbinder.tvFamilyEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_add and iv_del are bound only for clicks, so the unbinder holds the only references to
    // these views.
    view = finder.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    unbinder.ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    unbinder.ivDelView = view;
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

  protected static class InnerUnbinder<T extends RelativesFragment> implements Unbinder {
    private T target;

    View tvListView;

    View tvFamilyTreeView;

    View tvFamilyEditView;

    View ivAddView;

    View ivDelView;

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
     * Clears each fragment field and removes the listeners of all five clickable views, so they no
     * longer call back into the fragment; ll_list and the pager only have their fields set to
     * null.
     */
    protected void unbind(T target) {
      target.viewpager = null;
      tvListView.setOnClickListener(null);
      target.tvList = null;
      tvFamilyTreeView.setOnClickListener(null);
      target.tvFamilyTree = null;
      target.llList = null;
      tvFamilyEditView.setOnClickListener(null);
      target.tvFamilyEdit = null;
      ivAddView.setOnClickListener(null);
      ivDelView.setOnClickListener(null);
    }
  }
}
