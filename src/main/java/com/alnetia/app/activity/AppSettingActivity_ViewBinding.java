/*
 * Butter Knife binding for AppSettingActivity: the constructor assigns both drag grids and wires
 * the save button to onViewClicked through a debouncing listener, and unbind clears those
 * references.
 */
package com.alnetia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnetia.app.R;
import com.alnetia.app.ui.draggridview.DragGridView;

public class AppSettingActivity_ViewBinding<T extends AppSettingActivity> implements Unbinder {
  protected T target;

  private View btnSave;

  @UiThread
  public AppSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.dgvSelectApp = Utils.findRequiredViewAsType(source, R.id.dgvSelectApp, "field 'dgvSelectApp'", DragGridView.class);
    target.dgvRecommendApp = Utils.findRequiredViewAsType(source, R.id.dgvRecommendApp, "field 'dgvRecommendApp'", DragGridView.class);
    // The save button view is kept only so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
    btnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dgvSelectApp = null;
    target.dgvRecommendApp = null;

    btnSave.setOnClickListener(null);
    btnSave = null;

    this.target = null;
  }
}
