/*
 * Connects SetFragment's views to its fields and click handler, and later removes those
 * connections. bind looks up each view in the source by resource id, stores four of them in the
 * fragment's fields, and gives ten clickable views a debouncing listener that forwards to
 * onViewClicked. Those ten views are also recorded on an InnerUnbinder, which bind returns.
 * Calling unbind once on that object nulls the four fields and detaches the ten listeners; calling
 * it a second time throws.
 */
package com.pridatec.oneletter.fragment.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.mclibrary.views.NestHorizontalSwipe;
import com.pridatec.mclibrary.views.RoundImageView;
import com.pridatec.oneletter.R;

public class SetFragment$$ViewBinder<T extends SetFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found. A subclass can override createUnbinder to return its own
    // InnerUnbinder with extra cleanup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source. The description string
    // identifies the missing member in that error.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    // castView converts the found view to the field's declared type, so a layout whose view type
    // differs from the field fails here rather than later.
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nickName, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    // The description names a method rather than a field because this view is only given a click
    // handler and is never stored on the fragment.
    view = finder.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    // The view is recorded so that unbind can clear its listener later. The fragment keeps no
    // reference to it.
    unbinder.logoutView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a quick double tap cannot open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. onViewClicked chooses its action by that view's id, so all ten
        // views can share one handler.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_essential_information, "method 'onViewClicked'");
    unbinder.essentialInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_info, "method 'onViewClicked'");
    unbinder.infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_work_information, "method 'onViewClicked'");
    unbinder.workInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_learning_experience, "method 'onViewClicked'");
    unbinder.learningExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_business_card, "method 'onViewClicked'");
    unbinder.businessCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_all_contacts, "method 'onViewClicked'");
    unbinder.allContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_change_phone, "method 'onViewClicked'");
    unbinder.changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_change_password, "method 'onViewClicked'");
    unbinder.changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clear_cache, "method 'onViewClicked'");
    unbinder.clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this object and call unbind when the fragment's views go away.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the fragment and the ten click views between bind and unbind. A null target means the
   * bindings have already been cleared.
   */
  protected static class InnerUnbinder<T extends SetFragment> implements Unbinder {
    private T target;

    View logoutView;

    View essentialInformationView;

    View infoView;

    View workInformationView;

    View learningExperienceView;

    View businessCardView;

    View allContactsView;

    View changePhoneView;

    View changePasswordView;

    View clearCacheView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise null fields of a fragment that may
      // have been bound again since.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields lets the fragment notice that its views are gone. Clearing the listeners
     * releases the anonymous listeners that hold the fragment, so views that outlive it do not
     * keep it alive.
     */
    protected void unbind(T target) {
      target.swipeRefresh = null;
      target.tvNickName = null;
      target.tvPhone = null;
      target.ivHeader = null;

      logoutView.setOnClickListener(null);
      essentialInformationView.setOnClickListener(null);
      infoView.setOnClickListener(null);
      workInformationView.setOnClickListener(null);
      learningExperienceView.setOnClickListener(null);
      businessCardView.setOnClickListener(null);
      allContactsView.setOnClickListener(null);
      changePhoneView.setOnClickListener(null);
      changePasswordView.setOnClickListener(null);
      clearCacheView.setOnClickListener(null);
    }
  }
}
