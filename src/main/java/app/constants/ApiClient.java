/*
 * Builds a URL from baseUrl, path and params, sends one HTTP request on the calling thread and
 * reads the whole answer as text. It reports the result through the callback, which runs on that
 * same thread.
 */
package app.constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the "more apps" server. baseUrl comes from R.string.more_apps_base_url, set when the
 * application starts; a request goes to baseUrl/path and blocks, so callers run it off the UI thread.
 */
public class ApiClient {
    /**
     * While baseUrl is null, URLs begin with the text null and fail to parse, which ends in
     * onFailure with -1.
     */
    public static String baseUrl;

    public interface ResponseCallback {
        void onSuccess(int errorCode, String response);

        void onFailure(int errorCode, String response);
    }

    /**
     * params, when not empty, is added as the query string; post sends the request as a POST.
     * A 2xx answer goes to onSuccess, any other answer or an I/O failure (code -1) to onFailure.
     */
    public static void request(String params, String path, boolean post, ResponseCallback callback) {
        // params must be non-null and already encoded; e.g. path apps with params id=3 becomes
        // baseUrl/apps?id=3.
        String url = baseUrl + "/" + path + (params.isEmpty() ? "" : "?" + params);
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(post ? "POST" : "GET");
            // Each wait is capped at ten seconds. A timeout is an IOException, so it reaches
            // onFailure with -1.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            int code = conn.getResponseCode();
            // Codes from 400 up carry their body on the error stream, which can be null, and the
            // body is then empty. A 3xx answer reads the normal stream and still goes to
            // onFailure.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String body = in == null ? "" : readAll(in);
            conn.disconnect();
            if (code >= 200 && code < 300) {
                callback.onSuccess(code, body);
            } else {
                callback.onFailure(code, body);
            }
        } catch (IOException e) {
            // A null exception message becomes the text null through String.valueOf.
            callback.onFailure(-1, String.valueOf(e.getMessage()));
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        // The bytes are always read as UTF-8, whatever charset the server names.
        return out.toString("UTF-8");
    }
}
