/*
 * Robolectric test that runs AppService's login, logout and login-name calls against a local
 * HttpServer. Setting the JVM's http.proxyHost and http.proxyPort to that server sends every
 * request to its single handler, which answers with the current status and body. Each call
 * overrides a different JsonCallback form: a three-argument onSuccess, a one-argument onSuccess on
 * a tagged callback, and their matching onError forms. callAll tags each answer with the thread it
 * ran on and pumps the main looper until three answers arrive.
 */
package com.alnetia.common.net.okgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alnetia.app.AppService;
import com.alnetia.app.model.UserInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The three callback forms the screens override, reached through AppService as they call it: each
 * hears a success with the parsed body, or a server error, on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonCallbackTest {

    private HttpServer server;
    /**
     * Status and body are read by the handler on each request, so each test sets them before
     * callAll.
     */
    private int status;
    private String body;
    private String oldHost, oldPort;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 takes a free port, which is read back for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(Charset.forName("UTF-8"));
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Pooled connections are evicted before and after each test, so requests open new
        // connections through the current proxy instead of reusing ones from another test.
        OkGo.getOkHttpClient().connectionPool().evictAll();
        // The previous proxy values are saved so stopServer can put them back.
        oldHost = System.getProperty("http.proxyHost");
        oldPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() {
        OkGo.getOkHttpClient().connectionPool().evictAll();
        restore("http.proxyHost", oldHost);
        restore("http.proxyPort", oldPort);
        server.stop(0);
    }

    private static void restore(String key, String value) {
        // A property that was unset before the test is cleared rather than set to null.
        if (value == null) System.clearProperty(key); else System.setProperty(key, value);
    }

    private void hear(String what) {
        // The prefix records whether the callback ran on the main looper, and callAll requires
        // main for all three.
        heard.add((Looper.myLooper() == Looper.getMainLooper() ? "main:" : "other:") + what);
    }

    /** Fires the three forms, then idles the main looper until all three have answered. */
    private void callAll() throws InterruptedException {
        AppService service = AppService.getInstance();
        service.loginAsync("u", "p", true, new JsonCallback<LslResponse<UserInfo>>() {
            @Override
            public void onSuccess(LslResponse<UserInfo> r, Call call, okhttp3.Response response) {
                hear("full " + r.Result + " " + r.Data.LoginName + " " + response.code());
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
                hear("full error " + response.code());
            }
        });
        service.logoutAsync(new JsonCallback<SimpleResponse>() {
            @Override
            public void onSuccess(SimpleResponse r, Call call, okhttp3.Response response) {
                hear("short " + r.Result + " " + r.Message);
            }

            @Override
            public void onError(Exception e) {
                hear("short error");
            }
        });
        service.updateLoginNameAsync("n", new JsonCallback<SimpleResponse>("tag") {
            @Override
            public void onSuccess(SimpleResponse r) {
                hear("plain " + r.Result + " " + getTag());
            }

            @Override
            public void onError(Response<SimpleResponse> response) {
                hear("plain error " + response.getRawResponse().code());
            }
        });
        // Replies arrive on other threads and reach the main looper later, so the loop idles the
        // looper and sleeps 10 ms for up to 500 rounds, about five seconds.
        for (int i = 0; i < 500 && heard.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The message shows what was heard if fewer than three answers arrive.
        assertEquals(heard.toString(), 3, heard.size());
        for (String h : heard) {
            assertTrue(h, h.startsWith("main:"));
        }
    }

    @Test
    public void eachFormHearsTheParsedReply() throws Exception {
        status = 200;
        // Result 0 and LoginName u, which the success forms print together with the 200 code and
        // the tag.
        body = "{\"Result\":0,\"Message\":\"ok\",\"Data\":{\"Id\":7,\"LoginName\":\"u\"}}";
        callAll();
        assertTrue(heard.toString(), heard.contains("main:full 0 u 200"));
        assertTrue(heard.toString(), heard.contains("main:short 0 ok"));
        assertTrue(heard.toString(), heard.contains("main:plain 0 tag"));
    }

    @Test
    public void eachFormHearsAServerError() throws Exception {
        status = 500;
        // A 500 status with a body that has no Result, so all three forms must take their error
        // path; two of them can read the 500 code.
        body = "{\"Message\":\"server error\"}";
        callAll();
        assertTrue(heard.toString(), heard.contains("main:full error 500"));
        assertTrue(heard.toString(), heard.contains("main:short error"));
        assertTrue(heard.toString(), heard.contains("main:plain error 500"));
    }
}
