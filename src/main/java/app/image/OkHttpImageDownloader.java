package app.image;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import download.BaseDownloader;
import okhttp3.k0;
import okhttp3.m0_2;
import okhttp3.n0_2;
import okhttp3.t0_2;
import stream.LengthAwareInputStream;

/**
 * Fetches images through the OkHttp client, with Firebase performance tracing around each call.
 */
public final class OkHttpImageDownloader extends BaseDownloader {
    private final k0 client;

    public OkHttpImageDownloader(EventScribeApplication application, k0 client) {
        super(application);
        this.client = client;
    }

    @Override // download.BaseDownloader
    protected final LengthAwareInputStream openStream(Object o, String imageUrl) throws IOException {
        m0_2 request = new m0_2();
        request.h(imageUrl);
        n0_2 req = request.b();
        k0 httpClient = this.client;
        t0_2 resp = FirebasePerfOkHttpClient.execute(httpClient.v(req));
        // On a non-success status the body is closed before throwing, so the connection is not
        // leaked.
        if (!resp.x()) {
            resp.a().close();
            throw new IOException("Image request failed with response code " + resp.f() + "\nURL: " + imageUrl);
        }
        InputStream iStream = resp.a().byteStream();
        long tLength = resp.a().contentLength();
        // Buffered in 32 KB chunks. An unknown length (-1) passes through as -1, and lengths above
        // Integer.MAX_VALUE are truncated by the int cast.
        return new LengthAwareInputStream(new BufferedInputStream(iStream, 32768), (int) tLength);
    }
}
