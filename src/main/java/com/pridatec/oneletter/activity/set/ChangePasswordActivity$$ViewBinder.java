/*
 * Wires ChangePasswordActivity's fields and click handlers to views found through the Finder, and
 * returns an unbinder that undoes the wiring. bind looks up each required view by id and casts it
 * into the matching field on the target. The back and save views both forward clicks to the single
 * onViewClicked method. Those two views are also stored in the unbinder so their listeners can be
 * cleared later, and the unbinder can be used only once.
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

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ViewBinder<T> {
	@Override public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// findRequiredView fails with the quoted field name in its message when the id is absent,
		// so a layout lacking any of these ids stops binding here.
		view = finder.findRequiredView(source, R.id.ll_my, "field 'llMy'");
		target.llMy = finder.castView(view, R.id.ll_my, "field 'llMy'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
		target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
		view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'etNewPwd'");
		target.etNewPwd = finder.castView(view, R.id.et_new_pwd, "field 'etNewPwd'");
		view = finder.findRequiredView(source, R.id.et_confirm_new_pwd, "field 'etConfirmNewPwd'");
		target.etConfirmNewPwd = finder.castView(view, R.id.et_confirm_new_pwd, "field 'etConfirmNewPwd'");
		// Both clickable views call the same onViewClicked, which tells them apart by view id.
		view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
		unbinder.ivTitleLeftView = view;
		// The debouncing listener ignores a click that arrives right after another, so a quick
		// double tap on save does not post twice.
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

	protected static class InnerUnbinder<T extends ChangePasswordActivity> implements Unbinder {
		private T target;

		View ivTitleLeftView;

		View btSaveView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			// target is nulled after the first unbind, so a second call throws instead of clearing
			// again.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.llMy = null;
			target.tvTitle = null;
			target.etPwd = null;
			target.etNewPwd = null;
			target.etConfirmNewPwd = null;

			// Removing the listeners drops the anonymous classes that capture target, so the views
			// stop referencing the activity.
			ivTitleLeftView.setOnClickListener(null);
			btSaveView.setOnClickListener(null);
		}
	}
}
