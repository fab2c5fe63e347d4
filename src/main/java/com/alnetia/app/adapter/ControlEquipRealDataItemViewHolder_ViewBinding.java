/*
 * Binds a ControlEquipRealDataItemViewHolder to an inflated row. The constructor looks up each of
 * the six ids in the source view, casts it to TextView and stores it in the holder's
 * package-visible fields. unbind clears them again.
 */
package com.alnetia.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnetia.app.R;

public class ControlEquipRealDataItemViewHolder_ViewBinding<T extends ControlEquipRealDataItemViewHolder> implements Unbinder {
  /**
   * Holds the holder whose fields are bound. It is null after unbind, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public ControlEquipRealDataItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup is the "required" kind, so a layout that lacks this id, or has a non-TextView
    // under it, fails here at bind time rather than later in showData.
    target.tvControlEquipName = Utils.findRequiredViewAsType(source, R.id.tvControlEquipName, "field 'tvControlEquipName'", TextView.class);
    target.tvSwitchOnState = Utils.findRequiredViewAsType(source, R.id.tvSwitchOnState, "field 'tvSwitchOnState'", TextView.class);
    target.tvSwitchModel = Utils.findRequiredViewAsType(source, R.id.tvSwitchModel, "field 'tvSwitchModel'", TextView.class);
    target.tvHaveWater = Utils.findRequiredViewAsType(source, R.id.tvHaveWater, "field 'tvHaveWater'", TextView.class);
    target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tvTiming, "field 'tvTiming'", TextView.class);
    target.tvControlEquipReceiptTime = Utils.findRequiredViewAsType(source, R.id.tvControlEquipReceiptTime, "field 'tvControlEquipReceiptTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvControlEquipName = null;
    target.tvSwitchOnState = null;
    target.tvSwitchModel = null;
    target.tvHaveWater = null;
    target.tvTiming = null;
    target.tvControlEquipReceiptTime = null;

    // Dropping the target releases the holder, so the binding object itself keeps no view alive.
    this.target = null;
  }
}
