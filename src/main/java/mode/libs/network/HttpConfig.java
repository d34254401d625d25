/*
 * Shared settings: the prefix HttpUtils.getRequestURL adds to relative paths, and an OkHttp client
 * field.
 */
package mode.libs.network;

import okhttp3.OkHttpClient;

public class HttpConfig {
    public static String BASE_URL = ""; //请求服务器前缀
    public static OkHttpClient okHttpClient;
}
