package mode.libs.network;

import android.text.TextUtils;

import mode.libs.network.okhttp.MyOKhttpClicent;

public class HttpUtils {

    /**
     * Null or empty gives "". Absolute URLs are kept, and any other string gets BASE_URL put in
     * front. No slash is added: BASE_URL "a/" and url "b" give "a/b".
     */
    public static String getRequestURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        } else {
            return HttpConfig.BASE_URL + url;
        }
    }

    /**
     * Post 请求
     *
     * @param url           路由地址
     * @param mHttpCallBack 回调
     */
    public static void post(String url, HttpCallBack mHttpCallBack) {
        // Sends with null parameters.
        post(url, null, mHttpCallBack);
    }

    /**
     * Post 请求
     *
     * @param url           路由地址
     * @param paramsJson    请求参数
     * @param mHttpCallBack 回调
     */
    public static void post(String url, HttpParams paramsJson, HttpCallBack mHttpCallBack) {
        MyOKhttpClicent.post(getRequestURL(url), paramsJson, mHttpCallBack);
    }

    /**
     * Get 请求
     *
     * @param url
     * @param mHttpCallBack
     */
    public static void get(String url, HttpCallBack mHttpCallBack) {
        get(url, null, mHttpCallBack);
    }

    /**
     * Get 请求
     *
     * @param url
     * @param paramsJson
     * @param mHttpCallBack
     */
    public static void get(String url, HttpParams paramsJson, HttpCallBack mHttpCallBack) {
        MyOKhttpClicent.get(getRequestURL(url), paramsJson, mHttpCallBack);
    }

    /**
     * 文件上传
     *
     * @param url
     * @param paramsJson
     * @param mHttpCallBack
     */
    public static void postFile(String url, HttpParams paramsJson, HttpCallBack mHttpCallBack) {
        MyOKhttpClicent.postFile(url, paramsJson, mHttpCallBack);
    }

    /**
     * 文件下载
     *
     * @param url
     * @param filePath
     * @param fileName
     * @param mHttpCallBack
     */
    public static void downLoadFile(String url, String filePath, String fileName, HttpCallBack mHttpCallBack) {
        MyOKhttpClicent.downloadFile(url, filePath, fileName, mHttpCallBack);
    }


}
