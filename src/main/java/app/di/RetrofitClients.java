package app.di;

import com.google.gson.Gson;
import com.velnevio.mydefaultpname.architecture.data.network.rest.ResponseConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit clients for the servers whose base url the caller gives, and holds the
 * shared Gson.
 */
public final class RetrofitClients {

    private static final OkHttpClient httpClient = new OkHttpClient();
    private static final Gson gson = new Gson();

    private RetrofitClients() {
    }

    /**
     * Returns a Retrofit for the base url; the responses are read by the app's converter.
     */
    public static Retrofit getClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addConverterFactory(new ResponseConverterFactory())
                .build();
    }

    public static Gson getGson() {
        return gson;
    }
}
