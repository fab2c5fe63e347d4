/*
 * Connects a MyAccountActivity to its inflated layout. The constructor looks up each required view
 * under source and stores four of them in the activity's fields. It also attaches debounced click
 * listeners to six views, each forwarding to one of the activity's handler methods. Each clicked
 * view is kept in a private field so that unbind can later detach its listener. unbind clears the
 * activity's fields, the listeners and the target, and throws if it is called a second time.
 */
package com.alnetia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.alnetia.app.R;

public class MyAccountActivity_ViewBinding<T extends MyAccountActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the service-phone view's click listener; the other private view
   * fields do the same for their own clickable views.
   */
  private View view2131296934;

  private View view2131296905;

  private View view2131296859;

  private View view2131296935;

  private View view2131296828;

  private View view2131296898;

  @UiThread
  public MyAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the view is absent or of
    // another type, so a layout without it cannot bind silently.
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvServicePhone, "field 'tvServicePhone' and method 'onCallService'");
    // This view is both a field and a click target, so it is looked up once and then cast, rather
    // than searched twice.
    target.tvServicePhone = Utils.castView(view, R.id.tvServicePhone, "field 'tvServicePhone'", SuperTextView.class);
    view2131296934 = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap calls onCallService once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallService();
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvMobliePhone = Utils.findRequiredViewAsType(source, R.id.tvMobliePhone, "field 'tvMobliePhone'", TextView.class);
    // From here on the views are click targets only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.tvMySetting, "method 'onMySetting'");
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMySetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCheckAppUpdate, "method 'onCheckAppUpdate'");
    view2131296859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckAppUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShareApp, "method 'onShareApp'");
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAboutApp, "method 'onAbout'");
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogout, "method 'onLogout'");
    view2131296898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind lands here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.ivMessage = null;
    target.tvServicePhone = null;
    target.tvUserName = null;
    target.tvMobliePhone = null;

    // Listeners are detached before the references are dropped, so the views stop holding
    // callbacks into the activity.
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131296859.setOnClickListener(null);
    view2131296859 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;

    this.target = null;
  }
}
