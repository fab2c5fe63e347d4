/*
 * Connects a ControlEquipRealActivity to the views in its layout, and later disconnects it. The
 * constructor finds each required view in source by id and stores it in the matching target field.
 * It also wires four clickable views to the target's onSwitchControl, onShutdown, onTimingControl
 * and onMap methods through debouncing click listeners. The binder keeps its own references to
 * those four views so that unbind can detach their listeners. unbind must run at most once: it
 * nulls every view field the constructor set on the target, removes the listeners and drops the
 * target.
 */
package com.alnetia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnetia.app.R;

@SuppressWarnings("unchecked")
public class ControlEquipRealActivity_ViewBinding<T extends ControlEquipRealActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared as the last step of unbind, so a null here is how unbind
   * detects that it was already called.
   */
  protected T target;

  /**
   * These four fields hold the clickable views separately from the target's fields, because unbind
   * nulls the target's fields before it detaches the listeners.
   */
  private View view2131296339;

  private View view2131296331;

  private View view2131296343;

  private View view2131296899;

  @UiThread
  public ControlEquipRealActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException that names the field if the id is absent from
    // source or the view has another type, so a layout mismatch fails here during construction
    // rather than on a later access.
    target.llOldConfig = Utils.findRequiredViewAsType(source, R.id.llOldConfig, "field 'llOldConfig'", LinearLayout.class);
    target.llNewConfig = Utils.findRequiredViewAsType(source, R.id.llNewConfig, "field 'llNewConfig'", LinearLayout.class);
    target.lvwTimingList = Utils.findRequiredViewAsType(source, R.id.lvwTimingList, "field 'lvwTimingList'", ListView.class);
    target.tvSwitchOn = Utils.findRequiredViewAsType(source, R.id.tvSwitchOn, "field 'tvSwitchOn'", TextView.class);
    target.tvWater = Utils.findRequiredViewAsType(source, R.id.tvWater, "field 'tvWater'", TextView.class);
    target.tvControlModel = Utils.findRequiredViewAsType(source, R.id.tvControlModel, "field 'tvControlModel'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", TextView.class);
    target.tvOpenTime1 = Utils.findRequiredViewAsType(source, R.id.tvOpenTime1, "field 'tvOpenTime1'", TextView.class);
    target.tvOpenTime2 = Utils.findRequiredViewAsType(source, R.id.tvOpenTime2, "field 'tvOpenTime2'", TextView.class);
    target.tvOpenTime3 = Utils.findRequiredViewAsType(source, R.id.tvOpenTime3, "field 'tvOpenTime3'", TextView.class);
    target.tvOpenTime4 = Utils.findRequiredViewAsType(source, R.id.tvOpenTime4, "field 'tvOpenTime4'", TextView.class);
    target.tvOpenTime5 = Utils.findRequiredViewAsType(source, R.id.tvOpenTime5, "field 'tvOpenTime5'", TextView.class);
    target.tvCloseTime1 = Utils.findRequiredViewAsType(source, R.id.tvCloseTime1, "field 'tvCloseTime1'", TextView.class);
    target.tvCloseTime2 = Utils.findRequiredViewAsType(source, R.id.tvCloseTime2, "field 'tvCloseTime2'", TextView.class);
    target.tvCloseTime3 = Utils.findRequiredViewAsType(source, R.id.tvCloseTime3, "field 'tvCloseTime3'", TextView.class);
    target.tvCloseTime4 = Utils.findRequiredViewAsType(source, R.id.tvCloseTime4, "field 'tvCloseTime4'", TextView.class);
    target.tvCloseTime5 = Utils.findRequiredViewAsType(source, R.id.tvCloseTime5, "field 'tvCloseTime5'", TextView.class);
    target.tvIntervalEnable = Utils.findRequiredViewAsType(source, R.id.tvIntervalEnable, "field 'tvIntervalEnable'", TextView.class);
    target.tvIntervalOpenTime = Utils.findRequiredViewAsType(source, R.id.tvIntervalOpenTime, "field 'tvIntervalOpenTime'", TextView.class);
    target.tvIntervalCloseTime = Utils.findRequiredViewAsType(source, R.id.tvIntervalCloseTime, "field 'tvIntervalCloseTime'", TextView.class);
    // The button is found once as a plain View, cast only for the target field, and kept in the
    // binder field, so the same object that gets the listener can have it cleared in unbind.
    view = Utils.findRequiredView(source, R.id.btnSwitchControl, "field 'btnSwitchControl' and method 'onSwitchControl'");
    target.btnSwitchControl = Utils.castView(view, R.id.btnSwitchControl, "field 'btnSwitchControl'", Button.class);
    view2131296339 = view;
    // The library's debouncing listener ignores further clicks until the main thread re-enables
    // them, and this state is shared by all such listeners, so a quick double tap on any of these
    // views runs the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchControl();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShutdown, "field 'btnShutdown' and method 'onShutdown'");
    target.btnShutdown = Utils.castView(view, R.id.btnShutdown, "field 'btnShutdown'", Button.class);
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShutdown();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTimingControl, "field 'btnTimingControl' and method 'onTimingControl'");
    target.btnTimingControl = Utils.castView(view, R.id.btnTimingControl, "field 'btnTimingControl'", Button.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTimingControl();
      }
    });
    // tvMap is bound only to a click method and has no target field, so it skips the cast, and
    // unbind clears only its listener.
    view = Utils.findRequiredView(source, R.id.tvMap, "method 'onMap'");
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMap();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind lands here, because the end of the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llOldConfig = null;
    target.llNewConfig = null;
    target.lvwTimingList = null;
    target.tvSwitchOn = null;
    target.tvWater = null;
    target.tvControlModel = null;
    target.tvWeek = null;
    target.tvOpenTime1 = null;
    target.tvOpenTime2 = null;
    target.tvOpenTime3 = null;
    target.tvOpenTime4 = null;
    target.tvOpenTime5 = null;
    target.tvCloseTime1 = null;
    target.tvCloseTime2 = null;
    target.tvCloseTime3 = null;
    target.tvCloseTime4 = null;
    target.tvCloseTime5 = null;
    target.tvIntervalEnable = null;
    target.tvIntervalOpenTime = null;
    target.tvIntervalCloseTime = null;
    target.btnSwitchControl = null;
    target.btnShutdown = null;
    target.btnTimingControl = null;

    // Each anonymous listener captures the target, so removing it stops these views from keeping
    // the activity reachable after unbind.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296899.setOnClickListener(null);
    view2131296899 = null;

    // Dropping the binder's reference marks the bindings as cleared for the check at the start of
    // unbind.
    this.target = null;
  }
}
