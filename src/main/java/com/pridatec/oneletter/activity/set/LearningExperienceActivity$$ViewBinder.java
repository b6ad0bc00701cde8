/*
 * Connects LearningExperienceActivity to its layout. The title, add button and list are assigned
 * to the activity's fields. The add button and the back arrow both forward clicks to
 * onViewClicked. The returned InnerUnbinder remembers the two clickable views so unbind can remove
 * their listeners and null the fields.
 */
package com.pridatec.oneletter.activity.set;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.oneletter.R;

public class LearningExperienceActivity$$ViewBinder<T extends LearningExperienceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    unbinder.tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    // The back arrow is bound only for clicks and has no field, so after binding it is reachable
    // only through ivTitleLeftView.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LearningExperienceActivity> implements Unbinder {
    private T target;

    View tvRightView;

    View ivTitleLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target was nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The list field is only nulled, with no listener removed, because bind set no listener on it.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      tvRightView.setOnClickListener(null);
      target.tvRight = null;
      target.recyContent = null;
      ivTitleLeftView.setOnClickListener(null);
    }
  }
}
