/*
 * Base activity that tracks its own lifecycle in two flags and gates UI work on them: onCreate
 * marks it alive, onResume and onPause toggle running, and onDestroy clears both and drops the
 * activity and context references. runUiThread, and through it the Intent-based toActivity
 * overloads and the progress dialog helpers, skip their work once isAlive is false. toActivity by
 * class or by action starts the target at once with a push-left transition, and finish adds a
 * push-right one. It also keeps one loading dialog and one progress dialog, released in onDestroy,
 * plus toast and alert helpers and a logger for failed OkGo responses.
 */
package com.alnetia.common.ui.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.squareup.leakcanary.RefWatcher;
import com.alnetia.common.R;
import com.alnetia.common.app.BaseApplication;
import com.alnetia.common.ui.dialog.AlertDialog;
import com.alnetia.common.ui.dialog.Loading;
import com.alnetia.app.interfaces.ActivityPresenter;
import com.alnetia.app.interfaces.OnBottomDragListener;
import com.alnetia.common.util.LogUtil;
import com.alnetia.common.util.StringUtil;
import com.alnetia.common.util.ToastUtil;

import java.util.Set;

import okhttp3.Call;
import okhttp3.Headers;

public abstract class BaseActivity extends AppCompatActivity implements ActivityPresenter {

    /**
     * Set true in onCreate and false at the start of onDestroy; isAlive also needs mActivity to be
     * non-null.
     */
    private boolean mIsAlive = false;
    /**
     * True only between onResume and onPause; read through isRunning.
     */
    private boolean mIsRunning = false;

    /**
     * Set in onCreate and nulled in onDestroy, after which isAlive returns false.
     */
    protected BaseActivity mActivity;
    protected Context mContext;

    /**
     * The intent that launched this activity, captured in onCreate.
     */
    protected Intent intent = null;
    /**
     * Transition pair that finishWithError sets to null_anim before finishing.
     */
    protected int enterAnim = R.anim.fade;
    protected int exitAnim = R.anim.right_push_out;

    protected LayoutInflater inflater = null;

    /**
     * Latest dialog returned by a showLoading call; each call replaces the reference, and
     * stopLoading, setOnCancelListener and onDestroy act only on this one.
     */
    private Dialog mDialog;

    /**
     * One ProgressDialog reused by every showProgressDialog call, created on first use.
     */
    protected ProgressDialog progressDialog = null;

    /**
     * Own destroyed flag, consulted by isDestroyed only below API 17, where the platform method is
     * unavailable.
     */
    private boolean isDestroyed = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        mContext = this;
        // Must be non-null for isAlive, and hence runUiThread, to let any work through.
        mActivity = (BaseActivity) getActivity();

        mIsAlive = true;
        isDestroyed = false;
        intent = getIntent();
        inflater = getLayoutInflater();
        // An activity that also implements OnBottomDragListener receives its own return and
        // forward clicks as drag callbacks.
        if (this instanceof OnBottomDragListener) {
            onBottomDragListener = (OnBottomDragListener) this;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsRunning = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsRunning = false;
    }

    @Override
    protected void onDestroy() {
        // Flags are cleared before super.onDestroy, so runUiThread drops any work queued from here
        // on.
        mIsAlive = false;
        mIsRunning = false;
        isDestroyed = true;
        super.onDestroy();
        mActivity = null;
        mContext = null;

        new Loading().destroyLoading();
        // The loading dialog is cancelled and forgotten and a showing progress dialog is
        // dismissed, so neither window stays attached to the destroyed activity.
        if (mDialog != null) {
            mDialog.cancel();
            mDialog = null;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Hands this activity to LeakCanary's RefWatcher, which reports it if it is not
        // garbage-collected after destruction; a null watcher skips the check.
        RefWatcher refWatcher = BaseApplication.getRefWatcher(getActivity());
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 打开某个activity
     */
    protected void openActivityWithoutAnim(Class<?> cla) {
        LogUtil.d("openActivityWithoutAnim: " + cla.getSimpleName());
        openActivityWithoutAnim(cla, null);
    }

    /**
     * Starts the activity without calling overridePendingTransition, so the platform default
     * transition applies; a null bundle adds no extras.
     */
    protected void openActivityWithoutAnim(Class<?> cla, Bundle bundle) {
        Intent intent = new Intent(this, cla);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        LogUtil.d("openActivityWithoutAnim with bundle: " + cla.getSimpleName());
        startActivity(intent);
    }

    /**
     * 打开某个activity
     */
    protected void toActivity(Class<?> cla) {
        LogUtil.d("toActivity: open " + cla.getSimpleName());
        toActivity(cla, null);
    }

    /**
     * Starts the target immediately, without the alive check that the Intent overloads use, then
     * sets the push-left transition pair.
     */
    protected void toActivity(Class<?> cla, Bundle bundle) {
        Intent intent = new Intent(this, cla);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        LogUtil.d("toActivity with bundle: open " + cla.getSimpleName());
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 通过action打开另一个activity
     */
    protected void toActivity(String action) {
        toActivity(action, null);
    }

    /**
     * Builds an implicit intent from the action string; if no activity handles the action,
     * startActivity throws ActivityNotFoundException.
     */
    protected void toActivity(String action, Bundle bundle) {
        Intent intent = new Intent(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        LogUtil.d("toActivity by action: action----" + action);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 跳转到某个activity
     *
     * @param intent 待加载的intent
     */
    public void toActivity(final Intent intent) {
        // Request code 0 is not negative, so this goes through startActivityForResult with code 0
        // and no fade.
        toActivity(intent, 0, false);
    }

    /**
     * 跳转到某个activity
     *
     * @param intent      待加载的intent
     * @param requestCode 请求码
     */
    public void toActivity(final Intent intent, int requestCode) {
        // A negative request code, for example -1, means plain startActivity with no result
        // expected.
        toActivity(intent, requestCode, false);
    }

    public void toActivity(final Intent intent, final boolean isFade) {
        // Request code 0 again, so a result with code 0 comes back to onActivityResult.
        toActivity(intent, 0, isFade);
    }

    /**
     * 跳转到某个activity
     *
     * @param intent      待加载的intent
     * @param requestCode 请求码
     */
    public void toActivity(final Intent intent, final int requestCode, final boolean isFade) {
        // Posted through runUiThread, so nothing happens once the activity is no longer alive, and
        // a null intent is only logged. Code -1 uses startActivity, while 0 or above uses
        // startActivityForResult. isFade picks right_push_in over hold; otherwise both sides use
        // null_anim.
        runUiThread(new Runnable() {

            @Override
            public void run() {
                if (intent == null) {
                    LogUtil.w("toActivity  intent == null >> return" + ";");
                    return;
                }
                if (requestCode < 0) {
                    BaseActivity.this.startActivity(intent);
                } else {
                    BaseActivity.this.startActivityForResult(intent, requestCode);
                }

                if (isFade) {
                    overridePendingTransition(R.anim.right_push_in, R.anim.hold);
                } else {
                    overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
                }
            }
        });
    }

    @Override
    public void finish() {
        // Every finish call, including the one in finishWithError, is followed by the push-right
        // transition.
        super.finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Drops the runnable with a warning once isAlive is false, for example after onDestroy.
     * Otherwise runOnUiThread runs it at once when already on the main thread, or posts it there.
     */
    public final void runUiThread(Runnable runnable) {
        if (!isAlive()) {
            LogUtil.w("runUiThread  isAlive() == false >> return;");
            return;
        }
        runOnUiThread(runnable);
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException where the caller
     * assigns the result.
     */
    public <V extends View> V findView(int id) {
        return (V) this.findViewById(id);
    }

    /**
     * With a bottom-drag listener, a return click becomes onDragBottom(false); otherwise it acts
     * as a back press.
     */
    public void onReturnClick(View view) {
        LogUtil.d("onReturnClick");
        if (onBottomDragListener != null) {
            onBottomDragListener.onDragBottom(false);
        } else {
            onBackPressed();
        }
    }

    /**
     * 显示错误信息
     */
    public void finishWithError(String error) {
        LogUtil.e("finishWithError1:"+error);
        showToast(error);
        LogUtil.e("finishWithError:2");
        // Both animation fields become null_anim, and the second overridePendingTransition, issued
        // after finish's own, requests null_anim for this exit.
        enterAnim = exitAnim = R.anim.null_anim;
        LogUtil.e("finishWithError:3");
        finish();
        overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initView() {
        // Binds ButterKnife fields to this activity; the views must already exist, so the content
        // view has to be set first.
        ButterKnife.bind(this);
    }

    @Override
    public boolean isAlive() {
        // False from the start of onDestroy, since mIsAlive is cleared first, and also false
        // whenever mActivity is null.
        return mIsAlive && mActivity != null;
    }

    @Override
    public boolean isRunning() {
        return mIsRunning && isAlive();
    }

    private OnBottomDragListener onBottomDragListener;
    private static final int REQUEST_TO_EDIT_TEXT_INFO = 23;

    @Override
    public void onForwardClick(View view) {
        // Forward clicks reach only a bottom-drag listener, as onDragBottom(true); without one
        // they are ignored.
        LogUtil.d("onForwardClick >>>");
        if (onBottomDragListener != null) {
            onBottomDragListener.onDragBottom(true);
        }

    }

    public void showProgressDialog(int stringResId) {
        try {
            // A bad resource id throws inside the try, so the failure is only logged and no dialog
            // appears.
            showProgressDialog(null, mContext.getResources().getString(stringResId));
        } catch (Exception e) {
            LogUtil.e("showProgressDialog  showProgressDialog(null, context.getResources().getString(stringResId));");
        }
    }

    public void showProgressDialog(String message) {
        showProgressDialog(null, message);
    }

    public void showProgressDialog(final String title, final String message) {
        // Runs on the UI thread only while alive. A showing dialog is dismissed and then shown
        // again. Because the dialog is reused, a title or message that StringUtil.isNotEmpty
        // rejects leaves the previous call's text in place. Touches outside never cancel it.
        runUiThread(new Runnable() {

            @Override
            public void run() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(mContext);
                }

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (StringUtil.isNotEmpty(title, false)) {
                    progressDialog.setTitle(title);
                }

                if (StringUtil.isNotEmpty(message, false)) {
                    progressDialog.setMessage(message);
                }

                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        });
    }

    public void dismissProgressDialog() {
        // Also runs on the UI thread and only while alive; a missing or hidden dialog is only
        // logged.
        runUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null || !progressDialog.isShowing()) {
                    LogUtil.w("dismissProgressDialog  progressDialog == null || progressDialog.isShowing() == false >> return;");
                    return;
                }

                progressDialog.dismiss();
            }
        });
    }

    public void showAlertDialog(String message) {
        // Each showAlertDialog overload builds a new AlertDialog and shows it at once; those
        // without a Context argument use mContext, which is null after onDestroy.
        new AlertDialog(mContext, message).show();
    }

    public void showAlertDialog(String title, String message) {
        new AlertDialog(mContext, title, message).show();
    }

    public void showAlertDialog(String message, AlertDialog.OnDialogButtonClickListener actionListener) {
        new AlertDialog(mContext, message, actionListener).show();
    }

    public void showAlertDialog(String title, String message,
                                AlertDialog.OnDialogButtonClickListener actionListener) {
        new AlertDialog(mContext, title, message, actionListener).show();
    }

    public static void showAlertDialog(Context context, String title, String message, int tag,
                                       AlertDialog.OnDialogButtonClickListener actionListener) {
        // Static, so no activity instance is needed; it uses the same constructor as the
        // showNegativeButton overload, with false for that flag and the tag in the request-code
        // slot.
        new AlertDialog(context, title, message, false, tag, actionListener).show();
    }

    public void showAlertDialog(Context context, String title, String message,
                                AlertDialog.OnDialogButtonClickListener actionListener) {
        new AlertDialog(context, title, message, actionListener).show();
    }

    public void showAlertDialog(Context context, String title, String message,
                                AlertDialog.OnDialogButtonClickListener actionListener, Object[] object) {
        new AlertDialog(context, title, message, actionListener, object).show();
    }

    public void showAlertDialog(Context context, String title, String message, int tag,
                                String buttonText, AlertDialog.OnDialogButtonClickListener actionListener) {
        new AlertDialog(context, title, message, tag, buttonText, actionListener).show();
    }

    public void showAlertDialog(Context context, String title, String message, int tag,
                                String buttonText, AlertDialog.OnDialogButtonClickListener actionListener,
                                Object[] object) {
        new AlertDialog(context, title, message, tag, buttonText, actionListener, object).show();
    }

    public void showAlertDialog(String title, String message, int tag, String buttonText,
                                AlertDialog.OnDialogButtonClickListener actionListener) {
        new AlertDialog(mContext, title, message, tag, buttonText, actionListener).show();
    }

    public void showAlertDialog(final String title, final String message, final boolean showNegativeButton,
                                final int requestCode, final AlertDialog.OnDialogButtonClickListener actionListener) {
        new AlertDialog(mContext, title, message, showNegativeButton, requestCode, actionListener).show();
    }

    public void showAlertDialog(Context context, final String title, final String message,
                                final boolean showNegativeButton, final int requestCode,
                                final AlertDialog.OnDialogButtonClickListener actionListener) {
        new AlertDialog(context, title, message, showNegativeButton, requestCode, actionListener).show();
    }

    @Override
    public boolean isDestroyed() {
        // Below API 17 the platform isDestroyed is unavailable, so the flag kept by onCreate and
        // onDestroy answers instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isDestroyed;
        }
        return super.isDestroyed();
    }

    public boolean canUpdateUI() {
        // False once finishing has started or after destruction; stopLoading checks it before
        // touching the dialog.
        return !isFinishing() && !isDestroyed();
    }

    public void showLoading(Context context) {
        // Each call replaces mDialog, so only the newest loading dialog can be stopped or given a
        // cancel listener through this activity.
        mDialog = new Loading().showLoading(context, null, null, "logo");
    }

    public void showLoading(Context context, String message) {
        mDialog = new Loading().showLoading(context, message, null, "logo");
    }

    public void showLoading(Context context, String message, Loading.OnReturnListener listener) {
        mDialog = new Loading().showLoading(context, message, listener, "logo");
    }

    public void stopLoading() {
        if (canUpdateUI()) {//activity已关闭，不执行动画停止
            new Loading().dialogDismiss(mDialog);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // Has no effect before the first showLoading, and it applies only to the newest dialog.
        if (mDialog != null) {
            mDialog.setOnCancelListener(listener);
        }
    }

    public void showToast(CharSequence text) {
        // Uses mContext, which is null after onDestroy.
        ToastUtil.show(mContext, text);
    }

    public void showToast(int resId) {
        try {
            // The string is looked up through mActivity; when the lookup throws, only a log line
            // is written and no toast appears.
            showToast(mActivity.getResources().getString(resId));
        } catch (Exception e) {
            LogUtil.e("showToast  context.getResources().getString(resId) >>  catch (Exception e) {"
                    + e.getMessage());
        }
    }

    public void showShortToast(CharSequence text) {
        showToast(text);
    }

    public void showShortToast(int resId) {
        showToast(resId);
    }

    public void showToast(Context context, CharSequence text) {
        ToastUtil.show(context, text);
    }

    public void showToastLong(CharSequence text) {
        ToastUtil.showLong(mContext, text);
    }

    public void showToastLong(Context context, CharSequence text) {
        ToastUtil.showLong(context, text);
    }


    protected <T> void handleError(Response<T> response) {
        // Logs diagnostics for a failed OkGo response: the method, URL and headers from the raw
        // call, then the status code and headers of the raw response. Each part stays "--" when
        // its raw object is null, and a null response returns at once.
        if (response == null) {
            return;
        }
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
        String requestState = "--";
        String requestHeaders = "--";
        String responseState = "--";
        String responseData = "--";
        Call rawCall = response.getRawCall();
        if (rawCall != null) {    //错误回调的时候，rawCall 和 rawResponse 可能为空，最好判断一下
            requestState = "请求失败  " + "请求方式：" + rawCall.request().method() + "\nurl：" + rawCall.request().url();
            //打印请求头
            Headers headers = rawCall.request().headers();
            Set<String> set = headers.names();
            StringBuilder sb = new StringBuilder();
            for (String key : set) {
                // OkHttp's Headers.get returns the last value of a repeated header, so only that
                // value is logged per name.
                sb.append(key).append(" ： ").append(headers.get(key)).append("\n");
            }
            requestHeaders = sb.toString();
        }
        okhttp3.Response rawResponse = response.getRawResponse();
        if (rawResponse != null) {
            //打印响应头信息
            Headers headers = rawResponse.headers();
            Set<String> headerTypes = headers.names();
            StringBuilder sb = new StringBuilder();
            // Status code first, then one name ： value line per response header.
            sb.append("stateCode ： ").append(rawResponse.code()).append("\n");
            for (String header : headerTypes) {
                sb.append(header).append(" ： ").append(headers.get(header)).append("\n");
            }
            responseState = sb.toString();
        }
        LogUtil.e("requestState=" + requestState);
        LogUtil.e("requestHeaders=" + requestHeaders);
        LogUtil.e("responseState=" + responseState);
        LogUtil.e("responseData=" + responseData);
    }
}
