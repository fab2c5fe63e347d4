/*
 * Connects ModifyUserNameActivity to its layout. The constructor looks up tvUserName and sends
 * taps on btnSubmit to OnSubmit through a debouncing listener. unbind nulls the field, removes the
 * listener and clears the target, so it can run only once.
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

public class ModifyUserNameActivity_ViewBinding<T extends ModifyUserNameActivity> implements Unbinder {
  protected T target;

  private View viewBtnSubmit;

  @UiThread
  public ModifyUserNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no TextView with this id.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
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
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserName = null;

    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    this.target = null;
  }
}
