/*
 * Connects a DustEquipRealActivity to its layout: the constructor looks up ten TextViews in the
 * given source view and stores them in the activity's fields. It also attaches click listeners to
 * the map icon, the map label and the history button, which forward to the activity's onMap and
 * onHistoryChart. The clickable views are kept so that unbind can detach their listeners, null
 * every bound field and release the activity.
 */
package com.alnetia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnetia.app.R;

public class DustEquipRealActivity_ViewBinding<T extends DustEquipRealActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View view2131296525;

  private View view2131296899;

  private View view2131296324;

  @UiThread
  public DustEquipRealActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup requires a view with this id and type in source; the quoted text names the field
    // in the error raised when it is missing.
    target.tvNoise = Utils.findRequiredViewAsType(source, R.id.tvNoise, "field 'tvNoise'", TextView.class);
    target.tvAirPressure = Utils.findRequiredViewAsType(source, R.id.tvAirPressure, "field 'tvAirPressure'", TextView.class);
    target.tvAirQuality = Utils.findRequiredViewAsType(source, R.id.tvAirQuality, "field 'tvAirQuality'", TextView.class);
    target.tvAirVelocity = Utils.findRequiredViewAsType(source, R.id.tvAirVelocity, "field 'tvAirVelocity'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tvHumidity, "field 'tvHumidity'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
    target.tvAirDirection = Utils.findRequiredViewAsType(source, R.id.tvAirDirection, "field 'tvAirDirection'", TextView.class);
    target.tvPm2Point5 = Utils.findRequiredViewAsType(source, R.id.tvPm2Point5, "field 'tvPm2Point5'", TextView.class);
    target.tvPm10 = Utils.findRequiredViewAsType(source, R.id.tvPm10, "field 'tvPm10'", TextView.class);
    target.tvPm10_big = Utils.findRequiredViewAsType(source, R.id.tvPm10_big, "field 'tvPm10_big'", TextView.class);
    // ivMap and tvMap both forward to onMap, so the two views act as one map button.
    view = Utils.findRequiredView(source, R.id.ivMap, "method 'onMap'");
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMap, "method 'onMap'");
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHistory, "method 'onHistoryChart'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryChart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // passing silently.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNoise = null;
    target.tvAirPressure = null;
    target.tvAirQuality = null;
    target.tvAirVelocity = null;
    target.tvHumidity = null;
    target.tvTemperature = null;
    target.tvAirDirection = null;
    target.tvPm2Point5 = null;
    target.tvPm10 = null;
    target.tvPm10_big = null;

    // Listeners are removed before the view references are dropped, so these views no longer call
    // back into the activity.
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;

    this.target = null;
  }
}
