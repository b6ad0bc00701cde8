/*
 * Binds the dynamic fragment's list view and swipe-refresh layout from a source root, and returns
 * an unbinder that clears them again. bind looks up each required view by id, casts it, and
 * assigns it to the target's field. The unbinder keeps the target until its first unbind call.
 */
package com.pridatec.oneletter.fragment.dynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.mclibrary.views.NestHorizontalSwipe;
import com.pridatec.oneletter.R;

public class DynamicFragment$$ViewBinder<T extends DynamicFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent, and the description string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DynamicFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes any repeated unbind throw, so the fields are
      // cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyContent = null;
      target.swipeRefresh = null;
    }
  }
}
