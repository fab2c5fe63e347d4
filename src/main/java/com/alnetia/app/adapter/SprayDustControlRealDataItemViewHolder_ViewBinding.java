/*
 * Binds a SprayDustControlRealDataItemViewHolder to an inflated row. The constructor finds five
 * required TextViews by id and gathers the five sprayer ImageViews into one list on the holder.
 * unbind nulls every field and forgets the holder, and a second call throws.
 */
package com.alnetia.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnetia.app.R;

public class SprayDustControlRealDataItemViewHolder_ViewBinding<T extends SprayDustControlRealDataItemViewHolder> implements Unbinder {
  /**
   * Holds the bound holder, or null once unbind has run.
   */
  protected T target;

  @UiThread
  public SprayDustControlRealDataItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails at bind time.
    target.tvEquipName = Utils.findRequiredViewAsType(source, R.id.tvEquipName, "field 'tvEquipName'", TextView.class);
    target.tvSwitchStatus = Utils.findRequiredViewAsType(source, R.id.tvSwitchStatus, "field 'tvSwitchStatus'", TextView.class);
    target.tvWorkModel = Utils.findRequiredViewAsType(source, R.id.tvWorkModel, "field 'tvWorkModel'", TextView.class);
    target.tvHaveWater = Utils.findRequiredViewAsType(source, R.id.tvHaveWater, "field 'tvHaveWater'", TextView.class);
    target.tvReceiptTime = Utils.findRequiredViewAsType(source, R.id.tvReceiptTime, "field 'tvReceiptTime'", TextView.class);
    // The argument order fixes list positions 0 to 4 as sprayers 1 to 5. showData relies on that
    // mapping when it compares SprayerState with j + 1, so reordering these lines would light the
    // wrong icon. All five entries use the list's field name in failure messages.
    target.listSprayStats = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ivSprayState1, "field 'listSprayStats'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivSprayState2, "field 'listSprayStats'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivSprayState3, "field 'listSprayStats'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivSprayState4, "field 'listSprayStats'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivSprayState5, "field 'listSprayStats'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEquipName = null;
    target.tvSwitchStatus = null;
    target.tvWorkModel = null;
    target.tvHaveWater = null;
    target.tvReceiptTime = null;
    // The whole list reference is dropped. The ImageViews are not cleared one by one.
    target.listSprayStats = null;

    this.target = null;
  }
}
