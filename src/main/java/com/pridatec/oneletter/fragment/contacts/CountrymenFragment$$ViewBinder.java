/*
 * Binds CountrymenFragment's list and empty view from a layout source. Clicks on the add and
 * delete icons both go to the same onViewClicked, which tells them apart by view id. The returned
 * unbinder clears the two fields, detaches both click listeners and can be used only once.
 */
package com.pridatec.oneletter.fragment.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.oneletter.R;

public class CountrymenFragment$$ViewBinder<T extends CountrymenFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = view;
    // Both icons are kept on the unbinder because the fragment holds no field for them, yet their
    // listeners must be removed on unbind.
    view = finder.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    unbinder.addView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one it has just handled,
    // so a quick double tap starts AllContactsActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_del, "method 'onViewClicked'");
    unbinder.delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CountrymenFragment> implements Unbinder {
    private T target;

    View addView;

    View delView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first call, so calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyContent = null;
      target.emptyView = null;

      addView.setOnClickListener(null);

      delView.setOnClickListener(null);
    }
  }
}
