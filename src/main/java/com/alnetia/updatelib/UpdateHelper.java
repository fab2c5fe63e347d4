/*
 * Fetches the server's version file asynchronously with OkHttp, then moves to the main thread,
 * where the XML is read into static fields and compared with the caller's version code. The static
 * fields are shared by update, the dialog and getServerVersionCode, and they keep their values
 * across calls until Clear resets them. update returns at once, so a caller's next step belongs in
 * the callback.
 */
package com.alnetia.updatelib;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.util.Xml;

import com.alnetia.common.util.LogUtil;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Checks the version file on the server (versionCode, versionName, description). A newer version
 * offers the update: confirming opens the market URL. In every other case (same or older version,
 * no answer, or the dialog closed) the next step, UpdateNextCallBack.callBack(), runs on the main
 * thread.
 */
public class UpdateHelper {

    public interface UpdateNextCallBack {
        void callBack();
    }

    /**
     * One client for every check, so calls share its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static int serverVersionCode = 0;
    private static String serverVersionName = "";
    private static String serverDescription = "";

    public static void update(final Activity activity, String versionUrl, final String marketUrl,
                              final int currentVersionCode, String packageName, final UpdateNextCallBack callBack) {
        LogUtil.d("update:" + packageName + "(" + currentVersionCode + ") " + versionUrl);
        // OkHttp runs its callbacks on its own threads; this handler moves the result to the main
        // thread, where the dialog and the callback must run.
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(new Request.Builder().url(versionUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("update:" + e.getMessage());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.callBack();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx answer is treated as an empty body; the body is read here, off the
                // main thread, before the response is closed.
                final String body = response.isSuccessful() ? response.body().string() : "";
                response.close();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        parse(body);
                        // Example: server 12 against current 11 shows the dialog, while 11 against
                        // 11 goes straight to the callback. A finishing activity also goes to the
                        // callback, so no dialog is attached to a closing screen.
                        if (serverVersionCode > currentVersionCode && !activity.isFinishing()) {
                            showUpdateDialog(activity, marketUrl, callBack);
                        } else {
                            callBack.callBack();
                        }
                    }
                });
            }
        });
    }

    private static void parse(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            String tag = null;
            // Each TEXT event is credited to the last opened tag; END_TAG clears it, so whitespace
            // between elements is not read into the field just closed.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    String text = parser.getText().trim();
                    if (tag.equalsIgnoreCase("versionCode")) {
                        // A non-number here throws into the catch below, which sets the code to 0,
                        // so no update is offered.
                        serverVersionCode = Integer.parseInt(text);
                    } else if (tag.equalsIgnoreCase("versionName")) {
                        serverVersionName = text;
                    } else if (tag.equalsIgnoreCase("description")) {
                        serverDescription = text;
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                }
            }
        } catch (Exception e) {
            LogUtil.e("update: bad version file:" + e.getMessage());
            serverVersionCode = 0;
        }
    }

    private static void showUpdateDialog(final Activity activity, final String marketUrl, final UpdateNextCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + serverVersionName)
                .setMessage(serverDescription)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
                    }
                })
                .setNegativeButton("以后再说", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Both buttons close the dialog, so the callback runs here after either
                        // choice or any other cancel; after confirming, the market view is started
                        // first.
                        callBack.callBack();
                    }
                })
                .show();
    }

    public static int getServerVersionCode() {
        return serverVersionCode;
    }

    /**
     * Resets the values from the last check, so getServerVersionCode reads 0 until the next check
     * parses a file.
     */
    public static void Clear() {
        serverVersionCode = 0;
        serverVersionName = "";
        serverDescription = "";
    }
}
