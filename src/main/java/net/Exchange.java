/*
 * Declares the steps of one HTTP exchange over a RealConnection: sending the request headers and
 * body, flushing and finishing the request, reading the response headers and body, and cancelling.
 */
package net;

import okio.Sink;
import okio.Source;

import okhttp3.internal.connection.RealConnection;
import okhttp3.Request;
import okhttp3.Response;

public interface Exchange {
    void cancel();

    Sink createRequestBody(Request request, long contentLength);

    RealConnection connection();

    Response.Builder readResponseHeaders(boolean expectContinue);

    void finishRequest();

    void flushRequest();

    void send(Request request);

    Source source(Response response);

    long contentLength(Response response);
}
