package net;

import stream.BodySink;
import stream.PrepareCallback;

import okhttp3.internal.connection.l_2;
import okhttp3.n0_2;
import okhttp3.s0_2;
import okhttp3.t0_2;

/**
 * Sends one request and reads its response headers and body; cancel can abort it.
 */
public interface Exchange {
    void cancel();

    BodySink createRequestBody(n0_2 request, long contentLength);

    l_2 connection();

    s0_2 readResponseHeaders(boolean expectContinue);

    void finishRequest();

    void flushRequest();

    void send(n0_2 request);

    PrepareCallback source(t0_2 response);

    long contentLength(t0_2 response);
}
