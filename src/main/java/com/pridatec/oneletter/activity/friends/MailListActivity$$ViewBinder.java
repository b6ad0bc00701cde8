/*
 * Binds MailListActivity's views by resource id into its fields and sends clicks on the right
 * title text and the left title icon to onViewClicked, each through a debouncing listener. bind
 * looks up each view as required, casts it into the target field, and returns an InnerUnbinder
 * that keeps the two clickable views. unbind detaches their listeners and nulls the fields, and
 * may run only once.
 */
package com.pridatec.oneletter.activity.friends;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.oneletter.R;
import com.pridatec.oneletter.view.SideBar;

public class MailListActivity$$ViewBinder<T extends MailListActivity>
		implements ViewBinder<T> {

	@Override public Unbinder bind(final Finder finder, T target, Object source) {
		InnerUnbinder unbinder = createUnbinder(target);

		View view;

		// The description string names the field or method in the error raised when the id is not
		// found in the layout.
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");

		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");


		view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");

		target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");

		// The unbinder keeps its own reference because target.tvRight is nulled during unbind, yet
		// its listener still has to be removed.
		unbinder.tvRightView = view;

		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = finder.findRequiredView(source, R.id.recy_content, "field 'recyclerView'");

		target.recyclerView = finder.castView(view, R.id.recy_content, "field 'recyclerView'");


		view = finder.findRequiredView(source, R.id.recy_search, "field 'recySearch'");

		target.recySearch = finder.castView(view, R.id.recy_search, "field 'recySearch'");


		view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");

		target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");


		view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");

		target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");


		// iv_title_left has no field in the activity, so this unbinder reference is the only way
		// to reach it later.
		view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");

		unbinder.ivTitleLeftView = view;

		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});

		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder(target);
	}

	protected static class InnerUnbinder<T extends MailListActivity> implements Unbinder {
		private T target;

		View tvRightView;

		View ivTitleLeftView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// target doubles as the bound flag: it is null after the first unbind, so a second
			// call throws instead of touching cleared fields.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.tvTitle = null;

			// Listeners are removed through the unbinder's own view references, not the activity
			// fields.
			tvRightView.setOnClickListener(null);

			target.tvRight = null;

			target.recyclerView = null;

			target.recySearch = null;

			target.sideBar = null;

			target.etSearch = null;

			ivTitleLeftView.setOnClickListener(null);

		}
	}
}
