/*
 * Binds the dialog's five views by id to its fields and fails if any of them is missing. It
 * attaches debounced click listeners to the code image, cancel and OK views, and all three route
 * to onViewClicked. The returned unbinder keeps those three clickable views so that unbind can
 * remove their listeners and set every field to null. Calling unbind a second time throws instead
 * of clearing again.
 */
package com.pridatec.oneletter.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.oneletter.R;

public class PictureVerificationCodeDialog$$ViewBinder<T extends com.pridatec.oneletter.dialog.PictureVerificationCodeDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is absent from the source, and the description
        // string names the field in that error.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
        target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
        // Kept on the unbinder so its listener can still be removed when unbinding.
        unbinder.ivCodeView = view;
        // The debouncing listener ignores repeat clicks until the current click has been handled,
        // so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        unbinder.tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
        unbinder.tvOkView = view;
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

    protected static class InnerUnbinder<T extends com.pridatec.oneletter.dialog.PictureVerificationCodeDialog> implements Unbinder {
        private T target;

        View ivCodeView;

        View tvCancelView;

        View tvOkView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is set to null after the first unbind, so a repeated call reaches this check
            // and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are removed through the views stored on the unbinder, and each field is then
         * set to null.
         */
        protected void unbind(T target) {
            target.tvTitle = null;
            target.etContent = null;
            ivCodeView.setOnClickListener(null);
            target.ivCode = null;
            tvCancelView.setOnClickListener(null);
            target.tvCancel = null;
            tvOkView.setOnClickListener(null);
            target.tvOk = null;
        }
    }
}
