/*
 * Stores the given OkHttp client in the application object's httpClient field.
 */
package com.velnevio.mydefaultpname;

public abstract class AppClientHolder {
    public static void setClient(EventScribeApplication app, okhttp3.OkHttpClient client) {
        app.httpClient = client;
    }
}
