/*
 * Fetches image bytes for the image loader over the app's OkHttp client, reporting each call to
 * Firebase performance monitoring, and hands back a buffered stream that carries the response's
 * declared length.
 */
package app.image;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpImageDownloader extends BaseImageDownloader {
    private final OkHttpClient client;

    public OkHttpImageDownloader(EventScribeApplication application, OkHttpClient client) {
        super(application);
        this.client = client;
    }

    @Override // BaseImageDownloader
    protected final InputStream getStreamFromNetwork(String imageUrl, Object o) throws IOException {
        Request.Builder request = new Request.Builder();
        request.url(imageUrl);
        Request req = request.build();
        OkHttpClient httpClient = this.client;
        Response resp = FirebasePerfOkHttpClient.execute(httpClient.newCall(req));
        // A non-2xx response has its body closed before throwing, so the connection is released;
        // the IOException carries the status code and URL.
        if (!resp.isSuccessful()) {
            resp.body().close();
            throw new IOException("Image request failed with response code " + resp.code() + "\nURL: " + imageUrl);
        }
        InputStream iStream = resp.body().byteStream();
        long tLength = resp.body().contentLength();
        // A 32 KB buffer wraps the body stream, and contentLength is -1 when the server sends no
        // length, which is passed on unchanged after the int cast.
        return new ContentLengthInputStream(new BufferedInputStream(iStream, 32768), (int) tLength);
    }
}
