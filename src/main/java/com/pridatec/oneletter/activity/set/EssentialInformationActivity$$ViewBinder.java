/*
 * Connects EssentialInformationActivity to its layout. bind looks up each required view in source,
 * stores eight of them in the activity's fields, and attaches click listeners to fourteen, all
 * forwarding to the activity's single onViewClicked handler. Each clicked view is also recorded in
 * an InnerUnbinder, which bind returns. Calling that unbinder's unbind once clears the activity's
 * fields and removes all fourteen listeners; a second call throws.
 */
package com.pridatec.oneletter.activity.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.mclibrary.views.RoundImageView;
import com.pridatec.oneletter.R;

/**
 * Writes the activity's package-private fields directly, so this class and those fields must stay
 * in the same package; T lets the same binder serve the activity or a subclass of it.
 */
public class EssentialInformationActivity$$ViewBinder<T extends EssentialInformationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each view can be recorded in it as its listener is
    // attached, and bind hands it back to the caller for later teardown.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so a
    // layout without tv_title stops binding here. tvTitle gets a field but no listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // A view bound both as a field and as a click target is looked up once, cast for the field,
    // then recorded in the unbinder so unbind can detach its listener.
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    unbinder.ivHeaderView = view;
    // Every listener below is a debouncing one that ignores rapid repeat clicks and passes the
    // clicked view on, so onViewClicked must tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName' and method 'onViewClicked'");
    target.etRealName = finder.castView(view, R.id.et_real_name, "field 'etRealName'");
    unbinder.etRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_sex, "field 'etSex' and method 'onViewClicked'");
    target.etSex = finder.castView(view, R.id.et_sex, "field 'etSex'");
    unbinder.etSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onViewClicked'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    unbinder.etPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_wx, "field 'etWx' and method 'onViewClicked'");
    target.etWx = finder.castView(view, R.id.et_wx, "field 'etWx'");
    unbinder.etWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_qq, "field 'etQq' and method 'onViewClicked'");
    target.etQq = finder.castView(view, R.id.et_qq, "field 'etQq'");
    unbinder.etQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail' and method 'onViewClicked'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    unbinder.etEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are only click targets: no activity field is set, but each is still
    // kept in the unbinder so its listener can be removed.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_real_name, "method 'onViewClicked'");
    unbinder.rlRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
    unbinder.rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_add_phone, "method 'onViewClicked'");
    unbinder.rlAddPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wx, "method 'onViewClicked'");
    unbinder.rlWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_qq, "method 'onViewClicked'");
    unbinder.rlQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_email, "method 'onViewClicked'");
    unbinder.rlEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // By this point fourteen listeners are attached and eight fields set; InnerUnbinder.unbind
    // undoes all of them.
    return unbinder;
  }

  /**
   * Kept as an overridable step so a subclass binder can return an unbinder with extra state; bind
   * relies on the result being non-null.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target and every view that got a listener; the view fields have package access so
   * bind can fill them directly.
   */
  protected static class InnerUnbinder<T extends EssentialInformationActivity> implements Unbinder {
    /**
     * Non-null until the first unbind, so it doubles as the flag that the bindings are still
     * active.
     */
    private T target;

    /**
     * These view fields mirror, in the same order, the listeners attached by bind.
     */
    View ivHeaderView;

    View etRealNameView;

    View etSexView;

    View etPhoneView;

    View etWxView;

    View etQqView;

    View etEmailView;

    View ivTitleLeftView;

    View rlRealNameView;

    View rlSexView;

    View rlAddPhoneView;

    View rlWxView;

    View rlQqView;

    View rlEmailView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the null target and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing runs before target is nulled because the overridable unbind(T) needs the live
      // target.
      unbind(target);
      target = null;
    }

    /**
     * Nulls the activity's view fields so it stops holding the views, and removes each listener so
     * the views stop reaching the activity. Each recorded view must be non-null, which bind
     * ensures by requiring every one.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.ivHeader = null;
      ivHeaderView.setOnClickListener(null);
      target.etRealName = null;
      etRealNameView.setOnClickListener(null);
      target.etSex = null;
      etSexView.setOnClickListener(null);
      target.etPhone = null;
      etPhoneView.setOnClickListener(null);
      target.etWx = null;
      etWxView.setOnClickListener(null);
      target.etQq = null;
      etQqView.setOnClickListener(null);
      target.etEmail = null;
      etEmailView.setOnClickListener(null);
      // These seven views had no activity field, so only their listener is removed.
      ivTitleLeftView.setOnClickListener(null);
      rlRealNameView.setOnClickListener(null);
      rlSexView.setOnClickListener(null);
      rlAddPhoneView.setOnClickListener(null);
      rlWxView.setOnClickListener(null);
      rlQqView.setOnClickListener(null);
      rlEmailView.setOnClickListener(null);
    }
  }
}
