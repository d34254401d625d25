/*
 * Builds OkHttp requests from HttpParams and enqueues them on the shared client in HttpConfig,
 * which initOKHtppInfo must set before any request method is called. Each public method picks a
 * request builder (URL-encoded form POST, query-string GET or multipart POST), attaches headers
 * from the same params, and hands the call to MyOKhttpCallBack. Downloads reuse the GET builder
 * with no params and pass the response to MyOKhttpFileCallBack, which writes it to disk.
 */
package mode.libs.network.okhttp;

import java.io.File;
import java.util.Map;

import mode.libs.network.HttpCallBack;
import mode.libs.network.HttpConfig;
import mode.libs.network.HttpParams;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class MyOKhttpClicent {
    /**
     * Content type for every File part in multipart uploads; non-file parts are created with a
     * null media type.
     */
    private final static MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    //初始化
    public static void initOKHtppInfo(OkHttpClient okHttpClient, String baseUrl) {
        // Both are static fields, so the last call decides the client and base URL for every later
        // request in the process.
        HttpConfig.okHttpClient = okHttpClient;
        HttpConfig.BASE_URL = baseUrl;
    }

    //获取请求头
    private static Headers getRequestHead(HttpParams httpParams) {
        // The source is a map, so each header name is added once; null params or a null header map
        // give an empty header set.
        Headers.Builder headerBuilder = new Headers.Builder();
        if (httpParams != null && httpParams.getHeaders() != null) {
            for (Map.Entry<String, String> item : httpParams.getHeaders().entrySet()) {
                headerBuilder.add(item.getKey(), item.getValue());
            }
        }
        return headerBuilder.build();
    }

    //获取POST-Form
    private static FormBody getRequestFormBody(HttpParams httpParams) {
        FormBody.Builder requestBody = new FormBody.Builder();
        if (httpParams != null && httpParams.getParams() != null) {
            for (Map.Entry<String, Object> item : httpParams.getParams().entrySet()) {
                // Values of any type are sent as their String.valueOf text, so a null value is
                // sent as the text "null".
                requestBody.add(item.getKey(), String.valueOf(item.getValue()));
            }
        }
        return requestBody.build();
    }

    //获取POST-multipart
    private static MultipartBody getRequestFormFile(HttpParams httpParams) {
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        // Only httpParams itself is checked here, unlike the form builder, so getParams() must
        // return a non-null map for multipart requests.
        if (httpParams != null) {
            for (Map.Entry<String, Object> item : httpParams.getParams().entrySet()) {
                if (item.getValue() instanceof File) {
                    // Each map entry becomes its own form-data part named after its key; File
                    // values stream the file contents as octet-stream.
                    requestBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + item.getKey() + "\"")
                            , RequestBody.create(FILE_TYPE, (File) item.getValue()));
                } else {
                    requestBody.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + item.getKey() + "\"")
                            , RequestBody.create(null, String.valueOf(item.getValue())));
                }
            }
        }
        // OkHttp's builder throws IllegalStateException when a multipart body has no parts, so at
        // least one param is required.
        return requestBody.build();
    }

    //加入头
    private static void addHeads(Request.Builder builder, Headers headers) {
        builder.headers(headers);
    }

    //加入POST、Form-body
    private static void addFormBody(Request.Builder builder, FormBody formBody) {
        builder.post(formBody);
    }

    //加入POST、multipart-body
    private static void addFormFileBody(Request.Builder builder, MultipartBody multipartBody) {
        builder.post(multipartBody);
    }

    //组合请求POST数据
    private static Request getPostRequest(String url, HttpParams httpParams) {
        Headers headers = getRequestHead(httpParams);
        FormBody formBody = getRequestFormBody(httpParams);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        addFormBody(builder, formBody);
        // headers() replaces every header already on the builder; the body's content type travels
        // with the body, so it is not lost here.
        addHeads(builder, headers);
        return builder.build();
    }

    //组合请求GET数据
    private static Request getGetRequest(String url, HttpParams httpParams) {
        Headers headers = getRequestHead(httpParams);
        String targetUrl = url;
        Request.Builder builder = new Request.Builder();
        if (httpParams != null && httpParams.getParams() != null) {
            // When params exist, HttpParams.getNewGetUrl supplies the URL to use; otherwise the
            // given URL is used unchanged.
            targetUrl = httpParams.getNewGetUrl(url);
        }
        builder.url(targetUrl);
        builder.get();
        addHeads(builder, headers);
        return builder.build();
    }

    //组合请求POST—FILE数据
    private static Request getPostFileRequest(String url, HttpParams httpParams) {
        Headers headers = getRequestHead(httpParams);
        MultipartBody formFile = getRequestFormFile(httpParams);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        addFormFileBody(builder, formFile);
        addHeads(builder, headers);
        return builder.build();
    }

    //POST数据
    public static void post(String url, HttpParams httpParams, HttpCallBack callBack) {
        //创建原始基本的Request请求
        Request request = getPostRequest(url, httpParams);
        // enqueue returns at once and runs the call on OkHttp's dispatcher threads; results reach
        // the caller later, posted to the main thread.
        HttpConfig.okHttpClient.newCall(request).enqueue(new MyOKhttpCallBack(callBack));
    }

    //GET数据
    public static void get(String url, HttpParams httpParams, HttpCallBack callBack) {
        Request request = getGetRequest(url, httpParams);
        HttpConfig.okHttpClient.newCall(request).enqueue(new MyOKhttpCallBack(callBack));
    }

    //POST FILE
    public static void postFile(String url, HttpParams httpParams, HttpCallBack callBack) {
        Request request = getPostFileRequest(url, httpParams);
        HttpConfig.okHttpClient.newCall(request).enqueue(new MyOKhttpCallBack(callBack));
    }

    //下载文件
    public static void downloadFile(String url, String savePath, String fileName, HttpCallBack callBack) {
        // Null params yield a bare GET with no extra headers and an unchanged URL.
        Request request = getGetRequest(url, null);
        // The save directory and file name travel with the callback, which writes the body on the
        // worker thread.
        HttpConfig.okHttpClient.newCall(request).enqueue(new MyOKhttpFileCallBack(callBack, savePath, fileName));
    }
}
