/*
 * Wires the study-record screen's views to its fields and click handler, and later undoes that
 * wiring. bind looks up each required view by resource id in source, casts it into the matching
 * field of target, and for six clickable ids attaches a listener that forwards to
 * target.onViewClicked. The returned InnerUnbinder keeps its own reference to each of those six
 * clickable views, so unbind can detach their listeners after the target fields are nulled. unbind
 * may run once per bind; a second call throws.
 */
package com.pridatec.oneletter.activity.set;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.oneletter.R;

public class LearningExperienceDetailsActivity$$ViewBinder<T extends LearningExperienceDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass binder can return an InnerUnbinder
    // subclass that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error; castView uses the same kind of text when the view's type does not match
    // the field.
    view = finder.findRequiredView(source, R.id.ll_my, "field 'llMy'");
    target.llMy = finder.castView(view, R.id.ll_my, "field 'llMy'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The unbinder keeps this view itself rather than reading target.tvRight back later, because
    // unbind needs it to remove the listener.
    unbinder.tvRightView = view;
    // Each clickable view gets its own debouncing wrapper, but all six forward to the same
    // onViewClicked, which tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_educational_background, "field 'tvEducationalBackground'");
    target.tvEducationalBackground = finder.castView(view, R.id.tv_educational_background, "field 'tvEducationalBackground'");
    view = finder.findRequiredView(source, R.id.rl_educational_background, "field 'rlEducationalBackground' and method 'onViewClicked'");
    target.rlEducationalBackground = finder.castView(view, R.id.rl_educational_background, "field 'rlEducationalBackground'");
    unbinder.rlEducationalBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_school_name, "field 'etSchoolName'");
    target.etSchoolName = finder.castView(view, R.id.et_school_name, "field 'etSchoolName'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.rl_start_time, "field 'rlStartTime' and method 'onViewClicked'");
    target.rlStartTime = finder.castView(view, R.id.rl_start_time, "field 'rlStartTime'");
    unbinder.rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.rl_end_time, "field 'rlEndTime' and method 'onViewClicked'");
    target.rlEndTime = finder.castView(view, R.id.rl_end_time, "field 'rlEndTime'");
    unbinder.rlEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_colleges_departments, "field 'etCollegesDepartments'");
    target.etCollegesDepartments = finder.castView(view, R.id.et_colleges_departments, "field 'etCollegesDepartments'");
    view = finder.findRequiredView(source, R.id.et_major, "field 'etMajor'");
    target.etMajor = finder.castView(view, R.id.et_major, "field 'etMajor'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.et_classroom, "field 'etClassroom'");
    target.etClassroom = finder.castView(view, R.id.et_classroom, "field 'etClassroom'");
    // These two rows are bound as fields only, with no listener, so the unbinder keeps no
    // reference to them; the activity only toggles their visibility.
    view = finder.findRequiredView(source, R.id.rl_colleges_departments, "field 'rlCollegesDepartments'");
    target.rlCollegesDepartments = finder.castView(view, R.id.rl_colleges_departments, "field 'rlCollegesDepartments'");
    view = finder.findRequiredView(source, R.id.rl_major, "field 'rlMajor'");
    target.rlMajor = finder.castView(view, R.id.rl_major, "field 'rlMajor'");
    view = finder.findRequiredView(source, R.id.rl_grade, "field 'rlGrade' and method 'onViewClicked'");
    target.rlGrade = finder.castView(view, R.id.rl_grade, "field 'rlGrade'");
    unbinder.rlGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow has no field on the target, so only the unbinder holds it, for clearing its
    // listener.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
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

  /**
   * Holds the target until unbinding, plus one view reference for each id that got a click
   * listener.
   */
  protected static class InnerUnbinder<T extends LearningExperienceDetailsActivity> implements Unbinder {
    private T target;

    View tvRightView;

    View rlEducationalBackgroundView;

    View rlStartTimeView;

    View rlEndTimeView;

    View rlGradeView;

    View ivTitleLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as cleared, so a second unbind throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes the six listeners, so the activity's views must not be
     * used after this runs.
     */
    protected void unbind(T target) {
      target.llMy = null;
      target.tvTitle = null;
      tvRightView.setOnClickListener(null);
      target.tvRight = null;
      target.tvEducationalBackground = null;
      rlEducationalBackgroundView.setOnClickListener(null);
      target.rlEducationalBackground = null;
      target.etSchoolName = null;
      target.tvStartTime = null;
      rlStartTimeView.setOnClickListener(null);
      target.rlStartTime = null;
      target.tvEndTime = null;
      rlEndTimeView.setOnClickListener(null);
      target.rlEndTime = null;
      target.etCollegesDepartments = null;
      target.etMajor = null;
      target.tvGrade = null;
      target.etClassroom = null;
      target.rlCollegesDepartments = null;
      target.rlMajor = null;
      rlGradeView.setOnClickListener(null);
      target.rlGrade = null;
      ivTitleLeftView.setOnClickListener(null);
    }
  }
}
