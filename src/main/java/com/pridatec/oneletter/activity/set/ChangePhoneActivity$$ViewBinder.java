/*
 * Wires ChangePhoneActivity's fields and clicks to views found through the Finder. Each required
 * view is found by id and cast into the target's field. The get-code, back and save views all
 * forward clicks to onViewClicked. tvGetCode is both a field and a click source, so its view is
 * kept in the unbinder as well as on the activity. The returned unbinder nulls every field, clears
 * all three listeners, and may be used only once.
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
import com.pridatec.oneletter.R;

public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ViewBinder<T> {
	@Override public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.ll_my, "field 'llMy'");
		target.llMy = finder.castView(view, R.id.ll_my, "field 'llMy'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
		target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
		view = finder.findRequiredView(source, R.id.et_new_phone, "field 'etNewPhone'");
		target.etNewPhone = finder.castView(view, R.id.et_new_phone, "field 'etNewPhone'");
		view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
		target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
		// One lookup serves both the field and the listener, and the description names both uses
		// so a missing id is reported against each.
		view = finder.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
		target.tvGetCode = finder.castView(view, R.id.tv_get_code, "field 'tvGetCode'");
		unbinder.tvGetCodeView = view;
		// The debouncing listener ignores a click that comes right after another, so rapid taps do
		// not open several code dialogs.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
		target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
		// The back view is bound only for its click and has no field, so it lives solely in the
		// unbinder.
		view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
		unbinder.ivTitleLeftView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.bt_save, "method 'onViewClicked'");
		unbinder.btSaveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends ChangePhoneActivity> implements Unbinder {
		private T target;

		View tvGetCodeView;

		View ivTitleLeftView;

		View btSaveView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			// target is nulled after the first unbind, so a repeated call throws
			// IllegalStateException.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.llMy = null;
			target.tvTitle = null;
			target.etPhone = null;
			target.etNewPhone = null;
			target.etCode = null;

			// The listener is cleared before the field is nulled, so the anonymous listener stops
			// holding the activity.
			tvGetCodeView.setOnClickListener(null);
			target.tvGetCode = null;

			target.etPwd = null;

			ivTitleLeftView.setOnClickListener(null);
			btSaveView.setOnClickListener(null);
		}
	}
}
