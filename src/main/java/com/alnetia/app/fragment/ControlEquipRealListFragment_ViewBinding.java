/*
 * Binds the fragment's view fields to the views in its layout by id, and releases them again. The
 * constructor fills lvwRealData, tvNoDataTip, refreshLayout, editTextEquipIdFilter and
 * ivEditEquipIdFilterClear from source. unbind sets those fields back to null and may be called
 * only once.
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

public class ControlEquipRealListFragment_ViewBinding<T extends ControlEquipRealListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ControlEquipRealListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws instead of leaving the
    // field null.
    target.lvwRealData = Utils.findRequiredViewAsType(source, R.id.lvwRealData, "field 'lvwRealData'", ListView.class);
    target.tvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tvNoDataTip, "field 'tvNoDataTip'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.editTextEquipIdFilter = Utils.findRequiredViewAsType(source, R.id.editTextEquipIdFilter, "field 'editTextEquipIdFilter'", EditText.class);
    // The field is a plain View, so no type cast is checked here.
    target.ivEditEquipIdFilterClear = Utils.findRequiredView(source, R.id.ivEditEquipIdFilterClear, "field 'ivEditEquipIdFilterClear'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvwRealData = null;
    target.tvNoDataTip = null;
    target.refreshLayout = null;
    target.editTextEquipIdFilter = null;
    target.ivEditEquipIdFilterClear = null;

    this.target = null;
  }
}
