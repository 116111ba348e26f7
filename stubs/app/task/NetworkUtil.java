// Stands in for the attribution SDK's network layer. The base URLs come from the system property
// attribution.base_urls (comma-separated, pointing at this machine); the read and connect timeout
// from attribution.timeout_ms.
package app.task;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkUtil {
    private static String preferredUrl;

    private NetworkUtil() {
    }

    public static List<String> baseUrls() {
        List<String> urls = new ArrayList<>();
        for (String url : System.getProperty("attribution.base_urls", "").split(",")) {
            if (!url.trim().isEmpty()) {
                urls.add(url.trim());
            }
        }
        if (preferredUrl != null && urls.remove(preferredUrl)) {
            urls.add(0, preferredUrl);
        }
        return urls;
    }

    public static void preferUrl(String url) {
        preferredUrl = url;
    }

    /** POSTs the package's parameters form-encoded to url and reads the answer as JSON. */
    public static ResponseData sendPackage(String url, ActivityPackage activityPackage, int queueSize) throws IOException {
        StringBuilder body = new StringBuilder("queue_size=").append(queueSize);
        for (Map.Entry<String, String> entry : activityPackage.parameters.entrySet()) {
            body.append('&').append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        int timeout = Integer.getInteger("attribution.timeout_ms", 60000);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        answer.write(buffer, 0, n);
                    }
                }
            }
            ClickResponse response = new ClickResponse();
            try {
                response.jsonResponse = new JSONObject(answer.toString("UTF-8"));
                response.trackingState = response.jsonResponse.optInt("tracking_state");
            } catch (JSONException e) {
                response.jsonResponse = null;
            }
            return response;
        } finally {
            connection.disconnect();
        }
    }
}
