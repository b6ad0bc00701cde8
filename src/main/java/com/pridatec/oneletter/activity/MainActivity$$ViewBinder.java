/*
 * Binds MainActivity's views and click handlers. bind looks up each required view by resource id
 * in source, casts it into the matching target field, and gives the four tab icons and the right
 * title icon a DebouncingOnClickListener that forwards to target.onViewClicked. Those five
 * clickable views are also kept in the returned InnerUnbinder, so that unbind can detach their
 * listeners and null every bound field. bind must run before unbind, and each unbinder can be used
 * only once.
 */
package com.pridatec.oneletter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.oneletter.R;

@SuppressWarnings("ALL")
public class MainActivity$$ViewBinder<T extends com.pridatec.oneletter.activity.MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup so that each clickable view can be recorded in it as
    // soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error quoting this description when the id is absent, so a
    // layout missing any of these views stops binding at that view.
    view = finder.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onViewClicked'");
    target.ivChat = finder.<ImageView>castView(view, R.id.iv_chat, "field 'ivChat'");
    unbinder.viewChat = view;
    // The debouncing listener drops a rapid second tap instead of delivering two calls to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_contacts, "field 'ivContacts' and method 'onViewClicked'");
    target.ivContacts = finder.<ImageView>castView(view, R.id.iv_contacts, "field 'ivContacts'");
    unbinder.viewContacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_dynamic, "field 'ivDynamic' and method 'onViewClicked'");
    target.ivDynamic = finder.<ImageView>castView(view, R.id.iv_dynamic, "field 'ivDynamic'");
    unbinder.viewDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = finder.<ImageView>castView(view, R.id.iv_set, "field 'ivSet'");
    unbinder.viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivTitleLeft and tvTitle get no click handler, so they are not recorded in the unbinder and
    // unbind only nulls their fields.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
    target.ivTitleLeft = finder.<ImageView>castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = finder.<ImageView>castView(view, R.id.iv_right, "field 'ivRight'");
    unbinder.viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory lets a subclass binder supply its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and the five views that received listeners; the target reference doubles as
   * the once-only guard.
   */
  protected static class InnerUnbinder<T extends com.pridatec.oneletter.activity.MainActivity> implements Unbinder {
    private T target;

    View viewChat;

    View viewContacts;

    View viewDynamic;

    View viewSet;

    View viewRight;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call throws instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target marks the bindings as released and drops this object's reference to
      // the activity.
      target = null;
    }

    /**
     * Follows the order of bind: each recorded view loses its listener, and then the matching
     * field on the target is nulled.
     */
    protected void unbind(T target) {
      viewChat.setOnClickListener(null);
      target.ivChat = null;
      viewContacts.setOnClickListener(null);
      target.ivContacts = null;
      viewDynamic.setOnClickListener(null);
      target.ivDynamic = null;
      viewSet.setOnClickListener(null);
      target.ivSet = null;
      target.ivTitleLeft = null;
      target.tvTitle = null;
      viewRight.setOnClickListener(null);
      target.ivRight = null;
    }
  }
}
