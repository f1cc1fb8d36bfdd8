package app.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the whole body of each response into the body's buffer before the response is handed on,
 * so the caller can copy the buffered body (to look at it as text) and still parse the original.
 */
public final class IASBodyParser implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {
		Response response = chain.proceed(chain.request());
		ResponseBody body = response.body();
		if (body != null) {
			body.source().request(Long.MAX_VALUE);
		}
		return response;
	}
}
