/*
 * Wires the views of EducationExperienceActivity's layout to its fields and its click handler, and
 * later undoes that wiring. bind looks up each view by id in source and stores it in the matching
 * field of target. For the seven clickable views, it also keeps the view in an unbinder field and
 * attaches a listener that forwards the click to target.onViewClicked. The returned InnerUnbinder
 * holds those views so unbind can detach the same listeners and null the fields; it accepts one
 * unbind call only.
 */
package com.pridatec.oneletter.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.mclibrary.views.MyLinearLayout;
import com.pridatec.oneletter.R;

public class EducationExperienceActivity$$ViewBinder<T extends EducationExperienceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // its listener is set; bind returns it at the end.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the description string, when the id is not found in source,
    // so a layout lacking any of these views stops binding partway; castView then gives the view
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.ll_my, "field 'llMy'");
    target.llMy = finder.castView(view, R.id.ll_my, "field 'llMy'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // Kept in the unbinder so unbind can remove this listener without going through the target's
    // field.
    unbinder.view2131297115 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the previous one
    // has been posted through, so a quick double tap reaches onViewClicked once; every listener
    // here calls that same method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_educational_background, "field 'tvEducationalBackground' and method 'onViewClicked'");
    target.tvEducationalBackground = finder.castView(view, R.id.tv_educational_background, "field 'tvEducationalBackground'");
    unbinder.view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_school_name, "field 'etSchoolName'");
    target.etSchoolName = finder.castView(view, R.id.et_school_name, "field 'etSchoolName'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    unbinder.view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    unbinder.view2131297060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_colleges_departments, "field 'etCollegesDepartments'");
    target.etCollegesDepartments = finder.castView(view, R.id.et_colleges_departments, "field 'etCollegesDepartments'");
    view = finder.findRequiredView(source, R.id.ll_colleges_departments, "field 'llCollegesDepartments'");
    target.llCollegesDepartments = finder.castView(view, R.id.ll_colleges_departments, "field 'llCollegesDepartments'");
    view = finder.findRequiredView(source, R.id.et_major, "field 'etMajor'");
    target.etMajor = finder.castView(view, R.id.et_major, "field 'etMajor'");
    view = finder.findRequiredView(source, R.id.ll_major, "field 'llMajor'");
    target.llMajor = finder.castView(view, R.id.ll_major, "field 'llMajor'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade' and method 'onViewClicked'");
    target.tvGrade = finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    unbinder.view2131297065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_grade, "field 'llGrade'");
    target.llGrade = finder.castView(view, R.id.ll_grade, "field 'llGrade'");
    view = finder.findRequiredView(source, R.id.et_classroom, "field 'etClassroom'");
    target.etClassroom = finder.castView(view, R.id.et_classroom, "field 'etClassroom'");
    // This view and bt_next are bound only for clicks, so no target field is set and the unbinder
    // field is the only reference to them.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
    unbinder.view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a subclass of this binder can supply its own InnerUnbinder subclass; bind
   * always gets its unbinder from here.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the seven clicked views from bind until unbind.
   */
  protected static class InnerUnbinder<T extends EducationExperienceActivity> implements Unbinder {
    private T target;

    View view2131297115;

    View view2131297058;

    View view2131297122;

    View view2131297060;

    View view2131297065;

    View view2131296521;

    View view2131296327;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second unbind throws instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the protected unbind has used it, which arms the guard above for any
      // later call.
      target = null;
    }

    /**
     * Detaches the seven click listeners and nulls every bound field, so the views no longer call
     * back into the activity and the activity no longer holds them; the unbinder's own view fields
     * are left as they are.
     */
    protected void unbind(T target) {
      target.llMy = null;
      view2131297115.setOnClickListener(null);
      target.tvRight = null;
      view2131297058.setOnClickListener(null);
      target.tvEducationalBackground = null;
      target.etSchoolName = null;
      view2131297122.setOnClickListener(null);
      target.tvStartTime = null;
      view2131297060.setOnClickListener(null);
      target.tvEndTime = null;
      target.etCollegesDepartments = null;
      target.llCollegesDepartments = null;
      target.etMajor = null;
      target.llMajor = null;
      view2131297065.setOnClickListener(null);
      target.tvGrade = null;
      target.llGrade = null;
      target.etClassroom = null;
      view2131296521.setOnClickListener(null);
      view2131296327.setOnClickListener(null);
    }
  }
}
