/*
 * Binds the three views of one spray status item to a view holder's fields and later clears them.
 * The constructor looks each view up by id and type in the inflated item view. Unbind nulls the
 * same fields and the stored target, so each binding can be cleared only once.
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

/**
 * 【降尘】-{设备管理}-{详细信息}， 喷头工作状态项界面绑定类
 */
public class SprayDustControlSprayStatusItemViewHolder_ViewBinding<T extends SprayDustControlSprayStatusItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SprayDustControlSprayStatusItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or its view has another
    // type, so the item layout must contain all three views.
    target.tvSprayIndex = Utils.findRequiredViewAsType(source, R.id.tvSprayIndex, "field 'tvSprayIndex'", TextView.class);
    target.ivSprayState = Utils.findRequiredViewAsType(source, R.id.ivSprayState, "field 'ivSprayState'", ImageView.class);
    target.tvSprayTime = Utils.findRequiredViewAsType(source, R.id.tvSprayTime, "field 'tvSprayTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSprayIndex = null;
    target.ivSprayState = null;
    target.tvSprayTime = null;

    this.target = null;
  }
}
