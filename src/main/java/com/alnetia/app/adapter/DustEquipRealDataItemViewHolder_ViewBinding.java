/*
 * Binds a DustEquipRealDataItemViewHolder to an inflated row. The constructor finds each of the
 * six required TextView ids in the source view and assigns them to the holder. unbind nulls them
 * and forgets the holder.
 */
package com.alnetia.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnetia.app.R;

public class DustEquipRealDataItemViewHolder_ViewBinding<T extends DustEquipRealDataItemViewHolder> implements Unbinder {
  /**
   * Holds the bound holder, or null once unbind has run.
   */
  protected T target;

  @UiThread
  public DustEquipRealDataItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup fail during binding.
    target.tvEquipName = Utils.findRequiredViewAsType(source, R.id.tvEquipName, "field 'tvEquipName'", TextView.class);
    target.tvEquipState = Utils.findRequiredViewAsType(source, R.id.tvEquipState, "field 'tvEquipState'", TextView.class);
    target.tvPm10 = Utils.findRequiredViewAsType(source, R.id.tvPm10, "field 'tvPm10'", TextView.class);
    target.tvPm2Point5 = Utils.findRequiredViewAsType(source, R.id.tvPm2Point5, "field 'tvPm2Point5'", TextView.class);
    target.tvReceiptTime = Utils.findRequiredViewAsType(source, R.id.tvReceiptTime, "field 'tvReceiptTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEquipName = null;
    target.tvEquipState = null;
    target.tvPm10 = null;
    target.tvPm2Point5 = null;
    target.tvReceiptTime = null;
    target.tvLocation = null;

    // This is cleared last, after the holder's fields.
    this.target = null;
  }
}
