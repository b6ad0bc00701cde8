/*
 * Binds and clears the view fields of BusinessCardDialog.ViewHolder for ButterKnife. bind looks up
 * each id in the source layout, casts the view to the field's declared type and stores it on the
 * holder. It returns an InnerUnbinder that holds the same holder, and its unbind sets every field
 * back to null. The expected order is one bind followed by at most one unbind, because a second
 * unbind throws.
 */
package com.pridatec.oneletter.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.mclibrary.views.TouchView.TouchButton;
import com.pridatec.oneletter.R;

/**
 * The type bound T is any ViewHolder or subclass, so one binder serves them all. Every field is
 * written directly, which works because the holder's fields are package-private in the same
 * package.
 */
public class BusinessCardDialog$ViewHolder$$ViewBinder<T extends BusinessCardDialog.ViewHolder> implements ViewBinder<T> {
  /**
   * Fills the target's fields one at a time in a fixed order and returns the unbinder made before
   * any lookup. If a lookup fails partway through, fields already assigned stay set and no
   * unbinder is returned.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source rather than returning null. The
    // quoted text names the field so that a failure points to the holder member that could not be
    // bound.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.iv_rq_code, "field 'ivRqCode'");
    target.ivRqCode = finder.castView(view, R.id.iv_rq_code, "field 'ivRqCode'");
    view = finder.findRequiredView(source, R.id.iv_phone_left, "field 'ivPhoneLeft'");
    target.ivPhoneLeft = finder.castView(view, R.id.iv_phone_left, "field 'ivPhoneLeft'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_landline, "field 'tvLandline'");
    target.tvLandline = finder.castView(view, R.id.tv_landline, "field 'tvLandline'");
    // veCode is declared as a plain View, so the found view is stored without the castView step
    // that the typed fields go through.
    view = finder.findRequiredView(source, R.id.ve_code, "field 'veCode'");
    target.veCode = view;
    view = finder.findRequiredView(source, R.id.tv_mailbox, "field 'tvMailbox'");
    target.tvMailbox = finder.castView(view, R.id.tv_mailbox, "field 'tvMailbox'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd'");
    target.llAdd = finder.castView(view, R.id.ll_add, "field 'llAdd'");
    view = finder.findRequiredView(source, R.id.bt_add, "field 'btAdd'");
    target.btAdd = finder.castView(view, R.id.bt_add, "field 'btAdd'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.ll_call_phone, "field 'llCallPhone'");
    target.llCallPhone = finder.castView(view, R.id.ll_call_phone, "field 'llCallPhone'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.ll_message, "field 'llMessage'");
    target.llMessage = finder.castView(view, R.id.ll_message, "field 'llMessage'");
    view = finder.findRequiredView(source, R.id.ll_share_card, "field 'llShareCard'");
    target.llShareCard = finder.castView(view, R.id.ll_share_card, "field 'llShareCard'");
    view = finder.findRequiredView(source, R.id.ll_call_landline, "field 'llCallLandLine'");
    target.llCallLandLine = finder.castView(view, R.id.ll_call_landline, "field 'llCallLandLine'");
    view = finder.findRequiredView(source, R.id.iv_send, "field 'ivSend'");
    target.ivSend = finder.castView(view, R.id.iv_send, "field 'ivSend'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tvCall'");
    target.tvCall = finder.castView(view, R.id.tv_call, "field 'tvCall'");
    view = finder.findRequiredView(source, R.id.iv_zuoji, "field 'ivZuoji'");
    target.ivZuoji = finder.castView(view, R.id.iv_zuoji, "field 'ivZuoji'");
    view = finder.findRequiredView(source, R.id.tv_zuoji, "field 'tvZuoji'");
    target.tvZuoji = finder.castView(view, R.id.tv_zuoji, "field 'tvZuoji'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    return unbinder;
  }

  /**
   * Separated out so that a subclass can return its own InnerUnbinder, for example one that
   * overrides unbind(T) to clear extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps a reference to the bound holder only until the first unbind. Its null state records that
   * the bindings were cleared.
   */
  protected static class InnerUnbinder<T extends BusinessCardDialog.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the guard cannot be bypassed. The first call clears the fields and then drops the
     * target, so any later call sees null and throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned. If a field is added to bind, it needs a
     * matching line here or the holder keeps a reference to its view after unbinding.
     */
    protected void unbind(T target) {
      target.ivClose = null;
      target.tvName = null;
      target.tvPosition = null;
      target.tvCompany = null;
      target.ivRqCode = null;
      target.ivPhoneLeft = null;
      target.tvPhone = null;
      target.tvLandline = null;
      target.veCode = null;
      target.tvMailbox = null;
      target.tvAddress = null;
      target.llAdd = null;
      target.btAdd = null;
      target.ivMore = null;
      target.llCallPhone = null;
      target.llContent = null;
      target.llMessage = null;
      target.llShareCard = null;
      target.llCallLandLine = null;
      target.ivSend = null;
      target.tvSend = null;
      target.ivCall = null;
      target.tvCall = null;
      target.ivZuoji = null;
      target.tvZuoji = null;
      target.ivShare = null;
      target.tvShare = null;
    }
  }
}
