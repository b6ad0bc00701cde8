/*
 * Connects a WorkInformationActivity to its inflated layout. bind looks up each required view by
 * resource id and casts it into the matching field of the activity. For the clickable views it
 * also attaches a debounced listener that forwards to the activity's onViewClicked. The views that
 * got listeners are remembered in the InnerUnbinder returned from bind, so a later unbind can
 * detach those listeners and null the activity's view fields; unbind may run only once.
 */
package com.pridatec.oneletter.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.mclibrary.views.MyLinearLayout;
import com.pridatec.oneletter.R;

public class WorkInformationActivity$$ViewBinder<T extends com.pridatec.oneletter.activity.login.WorkInformationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found; createUnbinder is protected so a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView does not hand back null for a missing id, and the quoted text names the
    // field or method the lookup serves; castView then converts the generic View into the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.ll_my, "field 'llMy'");
    target.llMy = finder.castView(view, R.id.ll_my, "field 'llMy'");
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'");
    target.etRealName = finder.castView(view, R.id.et_real_name, "field 'etRealName'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
    // Kept so unbind can remove this listener; ivLogo and ivDel are both a field and a click
    // target.
    unbinder.ivLogoView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a double tap does
    // not run the handler twice; every listener here routes to the same onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = finder.castView(view, R.id.iv_del, "field 'ivDel'");
    unbinder.ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.et_full_company_profile, "field 'etFullCompanyProfile'");
    target.etFullCompanyProfile = finder.castView(view, R.id.et_full_company_profile, "field 'etFullCompanyProfile'");
    view = finder.findRequiredView(source, R.id.rg_type, "field 'rgType'");
    target.rgType = finder.castView(view, R.id.rg_type, "field 'rgType'");
    // The back arrow, next button and preview text have no field in the activity, so only the view
    // reference is kept, solely for removing its listener later.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_next, "method 'onViewClicked'");
    unbinder.btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_preview, "method 'onViewClicked'");
    unbinder.tvPreviewView = view;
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

  protected static class InnerUnbinder<T extends com.pridatec.oneletter.activity.login.WorkInformationActivity> implements Unbinder {
    private T target;

    View ivLogoView;

    View ivDelView;

    View titleLeftView;

    View btNextView;

    View tvPreviewView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field set in bind and detaches each of the five listeners, so the views no
     * longer hold listeners that reference the activity.
     */
    protected void unbind(T target) {
      target.llMy = null;
      target.etRealName = null;
      ivLogoView.setOnClickListener(null);
      target.ivLogo = null;
      ivDelView.setOnClickListener(null);
      target.ivDel = null;
      target.etFullNameOfWorkUnit = null;
      target.etDepartment = null;
      target.etPosition = null;
      target.etLandlineNumber = null;
      target.etMailbox = null;
      target.etAddress = null;
      target.etFullCompanyProfile = null;
      target.rgType = null;
      titleLeftView.setOnClickListener(null);
      btNextView.setOnClickListener(null);
      tvPreviewView.setOnClickListener(null);
    }
  }
}
