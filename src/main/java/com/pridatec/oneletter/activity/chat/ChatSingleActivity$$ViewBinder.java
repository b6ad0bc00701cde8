/*
 * Binds ChatSingleActivity's title bar. The left and right icons are looked up, stored in target
 * fields, given debounced listeners that forward to target.onClick, and remembered in the returned
 * InnerUnbinder; the title text view is only assigned. unbind removes those two listeners, nulls
 * all three fields, and throws if called a second time.
 */
package com.pridatec.oneletter.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.oneletter.R;

@SuppressWarnings("ALL")
public class ChatSingleActivity$$ViewBinder<T extends com.pridatec.oneletter.activity.chat.ChatSingleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // If the id is missing, findRequiredView fails here with an error quoting this description,
    // before any later view is bound.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = finder.<ImageView>castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    unbinder.viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title has no click handler, so it is not tracked by the unbinder and unbind only nulls
    // the field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.<ImageView>castView(view, R.id.iv_right, "field 'ivRight'");
    unbinder.viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps only the two views that received listeners, because only they need detaching on unbind.
   */
  protected static class InnerUnbinder<T extends com.pridatec.oneletter.activity.chat.ChatSingleActivity> implements Unbinder {
    private T target;

    View viewTitleLeft;

    View viewRight;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already released, so a repeated unbind fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, matching the order used in bind.
     */
    protected void unbind(T target) {
      viewTitleLeft.setOnClickListener(null);
      target.ivTitleLeft = null;
      target.tvTitle = null;
      viewRight.setOnClickListener(null);
      target.ivRight = null;
    }
  }
}
