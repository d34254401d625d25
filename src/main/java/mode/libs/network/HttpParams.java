package mode.libs.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters of one request, kept in the order they were added. MyOKhttpClicent sends them as a
 * form body (each value as String.valueOf), as multipart parts (File values become files), or in
 * the query of a GET.
 */
public class HttpParams {
    private Map<String, Object> params = new LinkedHashMap<>();
    private Map<String, String> headers = new LinkedHashMap<>();

    /**
     * Adding a key again replaces its value.
     */
    public void add(String key, Object value) {
        params.put(key, value);
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Extra request headers; none are added here, the client's interceptors add the common ones.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * url with the parameters appended as a UTF-8 encoded query: "a/b" with k=v and n=1 gives
     * "a/b?k=v&n=1"; a url that already has a query gets "&k=v&n=1".
     */
    public String getNewGetUrl(String url) {
        StringBuilder builder = new StringBuilder(url);
        boolean first = !url.contains("?");
        for (Map.Entry<String, Object> item : params.entrySet()) {
            builder.append(first ? '?' : '&');
            first = false;
            builder.append(encode(item.getKey())).append('=').append(encode(String.valueOf(item.getValue())));
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
