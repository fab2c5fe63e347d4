/*
 * Binds the list view and the control button of ControlEquipTimingConfig2Activity by id and routes
 * button clicks to onTimingControl; unbind clears those fields and the click listener again.
 */
package com.alnetia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnetia.app.R;

public class ControlEquipTimingConfig2Activity_ViewBinding<T extends ControlEquipTimingConfig2Activity> implements Unbinder {
  protected T target;

  private View btnTimingControlView;

  @UiThread
  public ControlEquipTimingConfig2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lvwTimingList = Utils.findRequiredViewAsType(source, R.id.lvwTimingList, "field 'lvwTimingList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btnTimingControl, "field 'btnTimingControl' and method 'onTimingControl'");
    target.btnTimingControl = Utils.castView(view, R.id.btnTimingControl, "field 'btnTimingControl'", Button.class);
    btnTimingControlView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling onTimingControl.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimingControl();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvwTimingList = null;
    target.btnTimingControl = null;

    btnTimingControlView.setOnClickListener(null);
    btnTimingControlView = null;

    this.target = null;
  }
}
