/*
 * Connects four clickable views of LoginActivity to its handlers through debounced listeners: the
 * guest button, the register row, the find-password text and the login button. It keeps each view
 * so unbind can detach it. No fields of the activity are set here, because LoginActivity finds its
 * own views in initView. unbind throws once target has been cleared.
 */
package com.alnetia.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alnetia.app.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {

    protected T target;

    private View btnGuestLoginView;

    private View linearRegisterView;

    private View findPwdView;

    private View loginBtnView;

    /**
     * The constructor must run after the layout is inflated into source. Each findRequiredView
     * fails with its description naming the handler if that id is not in the layout.
     */
    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source,R.id.btnGuestLogin ,"method 'onGuestLogin'");
        btnGuestLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGuestLogin();
            }
        });

        view = Utils.findRequiredView(source, R.id.linear_layout_btn_register, "method 'onRegister'");
        linearRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegister();
            }
        });

        view = Utils.findRequiredView(source, R.id.login_find_pwd, "method 'onFindPassword'");
        findPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFindPassword();
            }
        });

        // The login button is debounced too, so a quick double tap sends one login request instead
        // of two.
        view = Utils.findRequiredView(source, R.id.login_btn_login, "method 'onlogin'");
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onlogin();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The check reads the field directly. Clearing target at the end is what makes a second
        // unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        btnGuestLoginView.setOnClickListener(null);
        btnGuestLoginView = null;

        linearRegisterView.setOnClickListener(null);
        linearRegisterView = null;

        findPwdView.setOnClickListener(null);
        findPwdView = null;

        loginBtnView.setOnClickListener(null);
        loginBtnView = null;

        target = null;
    }
}
