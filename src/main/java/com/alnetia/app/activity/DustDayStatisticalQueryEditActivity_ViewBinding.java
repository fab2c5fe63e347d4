/*
 * Binds and releases the view fields of DustDayStatisticalQueryEditActivity for the ButterKnife
 * library. The constructor looks up each view by its id inside the source view, casts it to the
 * field's type and stores it on the target. unbind clears those fields and the stored target, and
 * may run only once.
 */
package com.alnetia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnetia.app.R;

public class DustDayStatisticalQueryEditActivity_ViewBinding<T extends DustDayStatisticalQueryEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DustDayStatisticalQueryEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field description is used in that error.
    target.spinnerMonitorParameter = Utils.findRequiredViewAsType(source, R.id.spinner_monitor_parameter, "field 'spinnerMonitorParameter'", Spinner.class);
    target.etStartDate = Utils.findRequiredViewAsType(source, R.id.et_start_time, "field 'etStartDate'", EditText.class);
    target.etEndDate = Utils.findRequiredViewAsType(source, R.id.et_end_time, "field 'etEndDate'", EditText.class);
    target.rbtDay = Utils.findRequiredViewAsType(source, R.id.rbtDay, "field 'rbtDay'", RadioButton.class);
    target.rbtWeek = Utils.findRequiredViewAsType(source, R.id.rbtWeek, "field 'rbtWeek'", RadioButton.class);
    target.rbtMonth = Utils.findRequiredViewAsType(source, R.id.rbtMonth, "field 'rbtMonth'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinnerMonitorParameter = null;
    target.etStartDate = null;
    target.etEndDate = null;
    target.rbtDay = null;
    target.rbtWeek = null;
    target.rbtMonth = null;

    this.target = null;
  }
}
