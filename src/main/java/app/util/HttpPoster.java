package app.util;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Static HTTP POST helpers over the shared application HTTP client. Network errors are not
 * thrown: the boolean posts report them as false and the text post as an empty reply.
 */
public abstract class HttpPoster {

    private static final MediaType FORM_TYPE =
            MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");

    /** Image types of {@link #post(String, Map, byte[], int)}: 0 is JPEG, 1 is PNG. */
    private static final String[] IMAGE_TYPES = {"image/jpeg", "image/png"};
    private static final String[] IMAGE_NAMES = {"image.jpg", "image.png"};

    /**
     * Posts the parameters as a url-encoded form. Parameters without a value are left out.
     *
     * @return true if the server answered with a success status
     */
    public static boolean post(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getKey() != null && param.getValue() != null) {
                form.add(param.getKey(), param.getValue());
            }
        }
        return send(url, form.build());
    }

    /**
     * Posts an already url-encoded form body ("a=1&b=2").
     *
     * @return the text of the server's reply, or an empty string if the post failed
     */
    public static String post(String url, String body) {
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .post(RequestBody.create(body, FORM_TYPE))
                    .build();
            try (Response response = EventScribeApplication.getHttpClient().newCall(request).execute()) {
                ResponseBody responseBody = response.body();
                if (!response.isSuccessful() || responseBody == null) {
                    return "";
                }
                return responseBody.string();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Posts the parameters and an image as a multipart form. Without image bytes only the
     * parameters are sent.
     *
     * @param imageType 0 for JPEG bytes, 1 for PNG bytes
     * @return true if the server answered with a success status
     */
    public static boolean post(String url, Map<String, String> params, byte[] image, int imageType) {
        MultipartBody.Builder form = multipart(params);
        if (image != null) {
            int type = imageType == 1 ? 1 : 0;
            form.addFormDataPart("image", IMAGE_NAMES[type],
                    RequestBody.create(image, MediaType.parse(IMAGE_TYPES[type])));
        }
        return sendMultipart(url, form);
    }

    /**
     * Posts the parameters and the content of a file (such as an audio note) as a multipart form.
     *
     * @return true if the server answered with a success status
     */
    public static boolean postWithFile(String url, Map<String, String> params, File file) {
        MultipartBody.Builder form = multipart(params);
        if (file != null && file.exists()) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            if (type == null) {
                type = "application/octet-stream";
            }
            form.addFormDataPart("file", file.getName(),
                    RequestBody.create(file, MediaType.parse(type)));
        }
        return sendMultipart(url, form);
    }

    private static MultipartBody.Builder multipart(Map<String, String> params) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getKey() != null && param.getValue() != null) {
                form.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        return form;
    }

    private static boolean sendMultipart(String url, MultipartBody.Builder form) {
        try {
            return send(url, form.build());
        } catch (IllegalStateException e) {
            // A form without any part cannot be built.
            e.printStackTrace();
            return false;
        }
    }

    private static boolean send(String url, RequestBody body) {
        try {
            Request request = new Request.Builder().url(url).post(body).build();
            try (Response response = EventScribeApplication.getHttpClient().newCall(request).execute()) {
                return response.isSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
