/*
 * Looks up the fragment's five annotated view fields in the inflated layout by id and assigns
 * them, and unbind sets them all back to null.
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

public class DustEquipRealListFragment_ViewBinding<T extends DustEquipRealListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DustEquipRealListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType fails with an exception naming the field if the id is absent
    // from the layout or the view has another type.
    target.lvwRealData = Utils.findRequiredViewAsType(source, R.id.lvwRealData, "field 'lvwRealData'", ListView.class);
    target.tvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tvNoDataTip, "field 'tvNoDataTip'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.editTextEquipIdFilter = Utils.findRequiredViewAsType(source, R.id.editTextEquipIdFilter, "field 'editTextEquipIdFilter'", EditText.class);
    // The clear button is a plain View field, so it is looked up without a type cast.
    target.ivEditEquipIdFilterClear = Utils.findRequiredView(source, R.id.ivEditEquipIdFilterClear, "field 'ivEditEquipIdFilterClear'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvwRealData = null;
    target.tvNoDataTip = null;
    target.refreshLayout = null;
    target.editTextEquipIdFilter = null;
    target.ivEditEquipIdFilterClear = null;

    this.target = null;
  }
}
