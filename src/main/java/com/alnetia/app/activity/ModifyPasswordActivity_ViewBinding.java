/*
 * Connects ModifyPasswordActivity to its layout. The constructor looks up the three password
 * fields by id and sends taps on btnSubmit to OnSubmit through a debouncing listener. unbind nulls
 * those activity fields and removes the listener; it works once, and a second call throws.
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

public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
  protected T target;

  private View viewBtnSubmit;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvOldPassword = Utils.findRequiredViewAsType(source, R.id.tvOldPassword, "field 'tvOldPassword'", TextView.class);
    target.tvNewPassword = Utils.findRequiredViewAsType(source, R.id.tvNewPassword, "field 'tvNewPassword'", TextView.class);
    target.tvNewPassword2 = Utils.findRequiredViewAsType(source, R.id.tvNewPassword2, "field 'tvNewPassword2'", TextView.class);
    // The submit button is looked up only to attach its click handler; the activity keeps no field
    // for it.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'OnSubmit'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after the target has been cleared fails here instead of reaching null
    // listener references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOldPassword = null;
    target.tvNewPassword = null;
    target.tvNewPassword2 = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    this.target = null;
  }
}
