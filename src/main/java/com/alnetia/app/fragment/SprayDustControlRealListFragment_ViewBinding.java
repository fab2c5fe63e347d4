/*
 * Connects SprayDustControlRealListFragment to its inflated layout: the constructor finds five
 * views in source by id and stores them in the target's fields, and unbind() sets them back to
 * null. findRequiredView and findRequiredViewAsType throw if an id is missing or, for the typed
 * calls, the view is of another class. Calling unbind() a second time throws
 * IllegalStateException, because target is cleared on the first call.
 */
package com.alnetia.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.alnetia.app.R;

public class SprayDustControlRealListFragment_ViewBinding<T extends SprayDustControlRealListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SprayDustControlRealListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.lvwRealData = Utils.findRequiredViewAsType(source, R.id.lvwSprayDustControlRealData, "field 'lvwRealData'", ListView.class);
    target.tvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tvNoDataTip, "field 'tvNoDataTip'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.editTextEquipIdFilter = Utils.findRequiredViewAsType(source, R.id.editTextEquipIdFilter, "field 'editTextEquipIdFilter'", EditText.class);
    // This view is found without a type check, since the field is a plain View.
    target.ivEditEquipIdFilterClear = Utils.findRequiredView(source, R.id.ivEditEquipIdFilterClear, "field 'ivEditEquipIdFilterClear'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvwRealData = null;
    target.tvNoDataTip = null;
    target.refreshLayout = null;
    target.editTextEquipIdFilter = null;
    target.ivEditEquipIdFilterClear = null;

    this.target = null;
  }
}
