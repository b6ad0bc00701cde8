/*
 * Wires WorkInformationDetailsActivity's views for Butter Knife. bind finds each required view in
 * source, casts it to the target field's type, and sends clicks on the right title button, the
 * header image and the title-left button to onViewClicked. The InnerUnbinder it returns holds
 * those three clicked views, so unbind can remove their listeners and then null every bound field
 * on the target.
 */
package com.pridatec.oneletter.activity.set;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.mclibrary.views.MyLinearLayout;
import com.pridatec.mclibrary.views.RoundImageView;
import com.pridatec.oneletter.R;

public class WorkInformationDetailsActivity$$ViewBinder<T extends WorkInformationDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the field when the layout lacks the id, so
    // the layout must keep every id used here.
    view = finder.findRequiredView(source, R.id.ll_my, "field 'llMy'");
    target.llMy = finder.castView(view, R.id.ll_my, "field 'llMy'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    unbinder.tvRightView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap on save is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The header image is both a field and a click source, so its view is stored on the unbinder
    // as well as on the target.
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    unbinder.ivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seven text fields get no listener, so unbind only has to null them.
    view = finder.findRequiredView(source, R.id.et_full_name_of_work_unit, "field 'etFullNameOfWorkUnit'");
    target.etFullNameOfWorkUnit = finder.castView(view, R.id.et_full_name_of_work_unit, "field 'etFullNameOfWorkUnit'");
    view = finder.findRequiredView(source, R.id.et_department, "field 'etDepartment'");
    target.etDepartment = finder.castView(view, R.id.et_department, "field 'etDepartment'");
    view = finder.findRequiredView(source, R.id.et_position, "field 'etPosition'");
    target.etPosition = finder.castView(view, R.id.et_position, "field 'etPosition'");
    view = finder.findRequiredView(source, R.id.et_landline_number, "field 'etLandlineNumber'");
    target.etLandlineNumber = finder.castView(view, R.id.et_landline_number, "field 'etLandlineNumber'");
    view = finder.findRequiredView(source, R.id.et_mailbox, "field 'etMailbox'");
    target.etMailbox = finder.castView(view, R.id.et_mailbox, "field 'etMailbox'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_company_profile, "field 'etCompanyProfile'");
    target.etCompanyProfile = finder.castView(view, R.id.et_company_profile, "field 'etCompanyProfile'");
    // The title-left view is bound for its click alone; the unbinder is its only holder.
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
    return new InnerUnbinder<>(target);
  }

  /**
   * Serves one bind; target is cleared on the first unbind so any later call is refused.
   */
  protected static class InnerUnbinder<T extends WorkInformationDetailsActivity> implements Unbinder {
    private T target;

    View tvRightView;

    View ivHeaderView;

    View ivTitleLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws instead of clearing twice, because target is null after a first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.llMy = null;
      target.tvTitle = null;
      // Listeners are removed through the views kept by bind, which stay reachable after the
      // target's fields are nulled.
      tvRightView.setOnClickListener(null);
      target.tvRight = null;
      ivHeaderView.setOnClickListener(null);
      target.ivHeader = null;
      target.etFullNameOfWorkUnit = null;
      target.etDepartment = null;
      target.etPosition = null;
      target.etLandlineNumber = null;
      target.etMailbox = null;
      target.etAddress = null;
      target.etCompanyProfile = null;
      ivTitleLeftView.setOnClickListener(null);
    }
  }
}
