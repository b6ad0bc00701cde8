/*
 * Binds the fragment's recyContent and emptyView fields to the views with ids recy_content and
 * empty_view, and returns an unbinder that later clears both fields.
 */
package com.pridatec.oneletter.fragment.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.oneletter.R;

public class ClassmateFragment$$ViewBinder<T extends ClassmateFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps the target until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A view looked up as required makes binding fail when the id is absent; the quoted field name
    // is used in that error message.
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = view;
    return unbinder;
  }

  /** Creates the unbinder for the bound object. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Protected so a subclass binder can return its own unbinder and add more fields to clear.
   */
  protected static class InnerUnbinder<T extends ClassmateFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first call, so a second unbind fails here instead of
      // silently doing nothing.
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
