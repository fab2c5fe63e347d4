/*
 * Binds the four views of one timing configuration row to a view holder's fields and clears them
 * again. The constructor looks each view up by id and type. Unbind nulls those fields and the
 * target, and throws if it is called a second time.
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
 * 【降尘】-{设备管理}-{详细信息}， 定时配置项界面绑定类
 */
public class TimingConfigItemViewHolder_ViewBinding<T extends TimingConfigItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TimingConfigItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    // ivEdit is bound even when the holder later hides it, so the layout must still contain it.
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvIndex = null;
    target.tvTime = null;
    target.tvWeek = null;
    target.ivEdit = null;

    this.target = null;
  }
}
