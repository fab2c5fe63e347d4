package com.alnetia.app;

import stubserver.StubServer;

/**
 * Starts the server stand-in (stubs/stubserver) once and points the JVM's HTTP proxy at it, so the
 * app's fixed server URLs reach it unchanged. Call it before a test starts the app.
 */
public class TestServer {

    private static StubServer server;

    /**
     * Starts the stand-in on a free loopback port the first time (once per class loader, that is
     * once per Robolectric sandbox) and sets http.proxyHost/http.proxyPort to it on every call.
     */
    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }
}
