/*
 * Connects AddEquipActivity's three text fields and its add button to the layout, and routes
 * button clicks to onAddEquip. unbind reverses this by clearing the fields and the click listener.
 */
package com.alnetia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnetia.app.R;

public class AddEquipActivity_ViewBinding<T extends AddEquipActivity> implements Unbinder {
  protected T target;

  /**
   * The button is kept so that unbind can remove its click listener.
   */
  private View view2131296318;

  @UiThread
  public AddEquipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is absent from the layout or is not an EditText.
    target.mEditEquipId = Utils.findRequiredViewAsType(source, R.id.addEquip_et_EquipId, "field 'mEditEquipId'", EditText.class);
    target.mEditVerCode = Utils.findRequiredViewAsType(source, R.id.addEquip_et_VerCode, "field 'mEditVerCode'", EditText.class);
    target.mEditEquipName = Utils.findRequiredViewAsType(source, R.id.addEquip_et_EquipName, "field 'mEditEquipName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnAddEquip, "method 'onAddEquip'");
    view2131296318 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not start
    // two add requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddEquip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditEquipId = null;
    target.mEditVerCode = null;
    target.mEditEquipName = null;

    // The listener is removed so the button no longer refers to the activity.
    view2131296318.setOnClickListener(null);
    view2131296318 = null;

    this.target = null;
  }
}
