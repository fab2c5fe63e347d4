/*
 * Binds a MySettingActivity to its layout. The constructor fetches each required view under source
 * and fills the activity's four row fields. It also attaches debounced click listeners that
 * forward to the edit and logout handlers. The clickable views are kept in private fields so that
 * unbind can detach their listeners, clear the activity's fields and drop the target. A second
 * call to unbind throws.
 */
package com.alnetia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.alnetia.app.R;

public class MySettingActivity_ViewBinding<T extends MySettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the user-name row's click listener; the other four private view
   * fields serve their own clickable views the same way.
   */
  private View view2131296956;

  private View view2131296902;

  private View view2131296897;

  private View view2131296925;

  private View view2131296325;

  @UiThread
  public MySettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This row is both a field and a click target, so one lookup is cast for the field and reused
    // for the listener; the next two rows follow the same pattern.
    view = Utils.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'OnEditContactName'");
    target.tvUserName = Utils.castView(view, R.id.tvUserName, "field 'tvUserName'", SuperTextView.class);
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEditContactName();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMobile, "field 'tvMobile' and method 'OnEditMobile'");
    target.tvMobile = Utils.castView(view, R.id.tvMobile, "field 'tvMobile'", SuperTextView.class);
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEditMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLoginName, "field 'tvLoginName' and method 'OnEditLoginName'");
    target.tvLoginName = Utils.castView(view, R.id.tvLoginName, "field 'tvLoginName'", SuperTextView.class);
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEditLoginName();
      }
    });
    // The status row has a field but no click handler, so it gets no stored view and no listener.
    target.tvUserStatus = Utils.findRequiredViewAsType(source, R.id.tvUserStatus, "field 'tvUserStatus'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.tvPassword, "method 'OnEditPassword'");
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnEditPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "method 'OnLogout'");
    view2131296325 = view;
    // Debouncing keeps a quick double tap on logout from calling OnLogout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnLogout();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast if the bindings were already released, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.tvUserName = null;
    target.tvMobile = null;
    target.tvLoginName = null;
    target.tvUserStatus = null;

    // Listeners are removed before the references are nulled, so the row views stop holding
    // callbacks into the activity.
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;

    this.target = null;
  }
}
