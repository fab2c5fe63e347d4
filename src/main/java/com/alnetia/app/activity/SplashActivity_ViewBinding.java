/*
 * Connects SplashActivity's annotated fields and click handler to its layout: the constructor
 * finds the background image and skip button, casts each to its declared type, and routes skip
 * clicks through a debouncing listener to onJumpClicked. unbind undoes this once by nulling the
 * fields and the listener, and a second call throws IllegalStateException.
 */
package com.alnetia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnetia.app.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  private View jumpBtnView;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.sp_bg, "field 'ivBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sp_jump_btn, "field 'mSpJumpBtn' and method 'onJumpClicked'");
    target.mSpJumpBtn = Utils.castView(view, R.id.sp_jump_btn, "field 'mSpJumpBtn'", Button.class);
    // The button is kept so unbind can detach its click listener later.
    jumpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onJumpClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackground = null;
    target.mSpJumpBtn = null;

    jumpBtnView.setOnClickListener(null);
    jumpBtnView = null;

    this.target = null;
  }
}
