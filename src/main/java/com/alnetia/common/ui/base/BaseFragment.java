/*
 * Base fragment that holds its inflated root view and its lifecycle flags: onCreateView marks it
 * alive, onResume and onPause toggle running, and onDestroy clears the flags along with the stored
 * view, inflater, container, argument and context. The four-argument onCreateView inflates the
 * given layout through setContentView and returns it, and findViewById and initView then read that
 * stored root. runUiThread posts work to the host activity only while the fragment is alive, and
 * the Intent navigation helpers go through it. It also keeps the most recent loading dialog for
 * stopLoading and setOnCancelListener.
 */
package com.alnetia.common.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.leakcanary.RefWatcher;
import com.alnetia.common.R;
import com.alnetia.common.app.BaseApplication;
import com.alnetia.common.ui.dialog.AlertDialog;
import com.alnetia.common.ui.dialog.EditTextInfoWindow;
import com.alnetia.common.ui.dialog.Loading;
import com.alnetia.common.util.LogUtil;

public class BaseFragment extends Fragment {

    private static String TAG = "BaseFragment";

    protected Bundle argument = null;
    /**
     * Root view set by setContentView and returned from onCreateView; null again after onDestroy.
     */
    protected View view = null;
    protected Context mContext;

    /**
     * Latest loading dialog; each showLoading call overwrites it.
     */
    private Dialog mDialog;

    protected LayoutInflater inflater = null;
    @Nullable
    protected ViewGroup container = null;

    /**
     * Set by both onCreateView forms and cleared only in onDestroy, so it stays true across
     * onDestroyView while the fragment sits on the back stack.
     */
    private boolean mIsAlive = false;

    private boolean mIsRunning = false;

    /**
     * Created by initView and released in onDestroyView.
     */
    private Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only records the inflater and container and marks the fragment alive; the returned root
        // is whatever setContentView last stored.
        LogUtil.d("onCreateView");
        mIsAlive = true;
        this.inflater = inflater;
        this.container = container;
        return view;
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, int layoutResId) {
        // Unlike the three-argument form, this one also stores getContext() into mContext, after
        // inflation.
        mIsAlive = true;
        this.inflater = inflater;
        this.container = container;
        // setContentView needs the inflater and container assigned just above. The subclass then
        // calls initView, initData and initEvent once, in its own order.
        setContentView(layoutResId);
        mContext = getContext();
        return view;
    }

    protected void initView() {
        // Needs view to be set by setContentView already; the Unbinder is kept for onDestroyView.
        unbinder= ButterKnife.bind(this,view);
    }

    @Override
    public void onResume() {
        LogUtil.d("\n onResume <<<<<<<<<<<<<<<<<<<<<<<");
        super.onResume();
        mIsRunning = true;
        LogUtil.d("onResume >>>>>>>>>>>>>>>>>>>>>>>>\n");
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsRunning = false;
    }

    @Override
    public void onDestroyView() {
        LogUtil.d("onDestroyView");
        super.onDestroyView();
        // mContext is cleared with the view, and only the four-argument onCreateView sets it
        // again.
        mContext = null;
        if (unbinder != null){
            unbinder.unbind();
        }
    }

    public void setContentView(int layoutResId) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager adds the returned view itself.
        View view = inflater.inflate(layoutResId, container, false);
        setContentView(view);
    }

    public void setContentView(View view) {
        setContentView(view, null);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Stores the root that onCreateView returns and that findViewById searches.
        this.view = view;
    }

    /**
     * 跳转到某个activity
     *
     * @param intent 待加载的intent
     */
    public void toActivity(Intent intent) {
        // Request code 0 goes through startActivityForResult with no fade.
        toActivity(intent, 0, false);
    }

    /**
     * 跳转到某个activity
     *
     * @param intent      待加载的intent
     * @param requestCode 请求码
     */
    public void toActivity(Intent intent, int requestCode) {
        // Unlike the activity's two-argument version, this one fades in with right_push_in.
        toActivity(intent, requestCode, true);
    }

    /**
     * 跳转到某个activity
     *
     * @param intent      待加载的intent
     * @param requestCode 请求码
     */
    public void toActivity(final Intent intent, final int requestCode, final boolean isFade) {
        // Started through the host activity, so a result from startActivityForResult arrives at
        // the activity's onActivityResult, not this fragment's. A negative code uses startActivity
        // instead. Nothing runs while the fragment is not alive.
        runUiThread(new Runnable() {

            @Override
            public void run() {
                if (intent == null) {
                    LogUtil.w("toActivity  intent == null >> return;");
                    return;
                }
                if (requestCode < 0) {
                    getActivity().startActivity(intent);
                } else {
                    getActivity().startActivityForResult(intent, requestCode);
                }

                if (isFade) {
                    getActivity().overridePendingTransition(R.anim.right_push_in, R.anim.hold);
                } else {
                    getActivity().overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
                }

            }
        });
    }

    /**
     * Checks only the flag, unlike the activity version, which also requires its own reference.
     */
    private boolean isAlive() {
        return mIsAlive;
    }

    public final void runUiThread(Runnable runnable) {
        if (!isAlive()) {
            LogUtil.w("runUiThread  isAlive() == false >> return;");
            return;
        }
        // Posted through the host activity's runOnUiThread.
        getActivity().runOnUiThread(runnable);
    }

    @Override
    public void onDestroy() {
        LogUtil.d("\n onDestroy <<<<<<<<<<<<<<<<<<<<<<<");
        // A failure here is logged and ignored, so the remaining cleanup still runs.
        if (view != null) {
            try {
                view.destroyDrawingCache();
            } catch (Exception e) {
                LogUtil.w("onDestroy  try { view.destroyDrawingCache(); >> } catch (Exception e) {\n" + e.getMessage());
            }
        }
        // From here on runUiThread drops work.
        mIsAlive = false;
        mIsRunning = false;
        super.onDestroy();
        view = null;
        inflater = null;
        container = null;
        argument = null;
        mContext = null;

        // Only a destroyed fragment is expected to be collected; one on the back stack lives on.
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    protected Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    @SuppressWarnings({"unchecked"})
    public <V extends View> V findViewById(int id) {
        // Searches the stored root, so setContentView must have run and onDestroy must not have
        // run yet.
        return (V) view.findViewById(id);
    }

    public <V extends View> V findViewById(int id, View.OnClickListener listener) {
        // The listener is attached to the found view, which must exist in the root.
        V v = findViewById(id);
        v.setOnClickListener(listener);
        return v;
    }

    protected void initData() {
    }

    protected void initEvent() {
    }

    public void showAlertDialog(String message, AlertDialog.OnDialogButtonClickListener actionListener) {
        new AlertDialog(mContext, message, actionListener).show();
    }

    public void showAlertDialog(final String title, final String message, int requestCode, String buttonText,
                                         final AlertDialog.OnDialogButtonClickListener actionListener) {
        new AlertDialog(mContext, title, message, requestCode, buttonText, actionListener).show();
    }

    public void showEditTextInfoWindow(int requestCode, String titleStr1, String titleStr2, String content, String confirm, String cancel, String defaultContent) {
        // Starts the edit window with the given request code and no animation; its result goes to
        // the host activity's onActivityResult.
        Intent editTextInfoWindowIntent = EditTextInfoWindow.createIntent(getActivity(), titleStr1, titleStr2, content, confirm, cancel, defaultContent);
        toActivity(editTextInfoWindowIntent, requestCode, false);
    }

    public final boolean isRunning() {
        // The non-short-circuit & evaluates both operands and gives the same result as && for
        // these booleans.
        return mIsRunning & isAlive();
    }

    public boolean canUpdateUI() {
        // UI updates are allowed only while the fragment is resumed and alive.
        return isRunning();
    }

    public void showLoading() {
        // Uses mContext, which only the four-argument onCreateView sets.
        showLoading(mContext);
    }
    public void showLoading(Context context) {
        // Replaces any earlier reference, so stopLoading dismisses only the newest dialog.
        mDialog = new Loading().showLoading(context,null,null,"logo");
    }

    public void showLoading(Context context, String message) {
        mDialog = new Loading().showLoading(context,message,null,"logo");
    }

    public void showLoading(Context context, String message, Loading.OnReturnListener listener) {
        mDialog = new Loading().showLoading(context,message,listener,"logo");
    }

    public void stopLoading() {
        // A load may end while the fragment is paused; its dialog is dismissed then too.
        if (isAlive()) {
            new Loading().dialogDismiss(mDialog);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener){
        // Has no effect before the first showLoading.
        if (mDialog != null){
            mDialog.setOnCancelListener(listener);
        }
    }
}
