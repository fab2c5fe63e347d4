/*
 * Fills MainActivity's navigationView field with the nav_view view found under the given source,
 * and nulls it again on unbind. The constructor fails if nav_view is absent or is not a
 * NavigationView. A second unbind throws IllegalStateException because the first one clears
 * target.
 */
package com.alnetia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alnetia.app.R;

/**
 * Binds MainActivity's drawer menu view. unbind() may run only once.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigationView = null;

    this.target = null;
  }
}
