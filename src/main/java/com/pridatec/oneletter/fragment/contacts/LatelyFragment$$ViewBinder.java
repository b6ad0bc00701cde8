/*
 * Binds the two views LatelyFragment needs, the contact grid and the empty placeholder, from a
 * source through ButterKnife's Finder, and returns an Unbinder that later sets both fields to
 * null. bind must run before the fragment touches recyContent or emptyView.
 */
package com.pridatec.oneletter.fragment.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.oneletter.R;

public class LatelyFragment$$ViewBinder<T extends LatelyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the id is absent, so a layout missing
    // recy_content or empty_view cannot bind without an error.
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LatelyFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyContent = null;
      target.emptyView = null;
    }
  }
}
