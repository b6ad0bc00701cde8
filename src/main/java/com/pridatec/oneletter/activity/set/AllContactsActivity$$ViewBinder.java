/*
 * Generated ButterKnife binder for AllContactsActivity. bind finds each required view by id,
 * stores it in the activity's package-visible fields, and attaches debounced click listeners that
 * all call the one onViewClicked handler. The returned InnerUnbinder keeps the three clickable
 * views so that unbind can detach their listeners and null the activity's fields; it can be used
 * once only.
 */
package com.pridatec.oneletter.activity.set;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.oneletter.R;
import com.pridatec.oneletter.view.SideBar;

public class AllContactsActivity$$ViewBinder<T extends AllContactsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as it is
        // found. Subclasses can override createUnbinder to supply a different one.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if source has no view with this id; the description string names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        // The unbinder keeps its own reference because unbind must remove this view's listener
        // even after the field has been nulled.
        unbinder.tvRightView = view;
        // DebouncingOnClickListener ignores a click that comes while an earlier one is still being
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recy_mark, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recy_mark, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
        view = finder.findRequiredView(source, R.id.recy_search, "field 'recySearch'");
        target.recySearch = finder.castView(view, R.id.recy_search, "field 'recySearch'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
        target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
        unbinder.llSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back arrow has no field on the activity, so this unbinder reference is the only one
        // kept.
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
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends AllContactsActivity> implements Unbinder {
        private T target;

        View tvRightView;

        View llSearchView;

        View ivTitleLeftView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws instead of running again on a cleared target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Setting target to null marks the bindings as cleared for the check above.
            target = null;
        }

        protected void unbind(T target) {
            target.tvTitle = null;
            tvRightView.setOnClickListener(null);
            target.tvRight = null;
            target.recyclerView = null;
            target.sideBar = null;
            target.recySearch = null;
            target.etSearch = null;
            llSearchView.setOnClickListener(null);
            target.llSearch = null;
            ivTitleLeftView.setOnClickListener(null);
        }
    }
}
