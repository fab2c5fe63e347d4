/*
 * Connects ModifyMobileActivity to its layout. The constructor looks up the two text fields and
 * the code button by id, and sends taps on btnGetVCode and btnSubmit to OnGetVCode and OnSubmit
 * through debouncing listeners. unbind clears those activity fields and removes both listeners, so
 * the views no longer call back into the activity; a second call throws.
 */
package com.alnetia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnetia.app.R;

public class ModifyMobileActivity_ViewBinding<T extends ModifyMobileActivity> implements Unbinder {
  protected T target;

  private View viewBtnGetVCode;

  private View viewBtnSubmit;

  @UiThread
  public ModifyMobileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes this lookup throw, so a layout without these
    // ids fails while binding.
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.tvVCode = Utils.findRequiredViewAsType(source, R.id.tvVCode, "field 'tvVCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnGetVCode, "field 'btnGetVCode' and method 'OnGetVCode'");
    target.btnGetVCode = Utils.castView(view, R.id.btnGetVCode, "field 'btnGetVCode'", Button.class);
    // The reference is kept only so that unbind can remove the click listener later.
    viewBtnGetVCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnGetVCode();
      }
    });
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
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMobile = null;
    target.tvVCode = null;
    target.btnGetVCode = null;

    viewBtnGetVCode.setOnClickListener(null);
    viewBtnGetVCode = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    this.target = null;
  }
}
