package mode.libs.network;

import android.graphics.Bitmap;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Base callback whose methods are all empty, so a subclass overrides only the events it needs. Any
 * method not overridden does nothing.
 */
public class HttpCallBack {

    /**
     * Receives response headers, keyed by header name, each with its list of values.
     */
    public void responseStart(Map<String, List<String>> responseHeaders){

    }

    /**
     * 开始请求
     */
    public void onStart() {

    }

    /**
     * 结束请求
     */
    public void onFinish() {

    }

    /**
     * 1、网络请求出错
     * 2、服务器返回报错
     * 3、请求出错
     *
     * @param responseHeaders
     * @param e
     * @param info
     */
    public void onError(Map<String, List<String>> responseHeaders, Throwable e, String info) {

    }

    /**
     * 处理进度
     *
     * @param progress
     */
    public void onProgress(int progress) {

    }

    /**
     * 上传数据进度
     *
     * @param loaded 已经上传的页面
     * @param total  总共页面
     */
    public void onProgress(int loaded, int total) {

    }

    /**
     * 请求前操作
     */
    public void onBefore() {

    }

    /**
     * @param responseHeaders 返回头部信息
     * @param code            返回状态码
     * @param responseInfo    返回数据
     */
    public void onSuccess(Map<String, List<String>> responseHeaders, int code, String responseInfo) {

    }

    /**
     * @param code         返回状态码
     * @param responseInfo 返回数据
     */
    public void onSuccess(int code, String responseInfo) {

    }

    /**
     * 返回数据
     *
     * @param responseInfo
     */
    public void onSuccess(String responseInfo) {

    }

    /**
     * 下载到指定文件后的文件路径
     */
    public void onSuccess(File file) {

    }

    /**
     * 如果仅请求到的是图片，返回
     *
     * @param bitmap
     */
    public void onSuccess(Bitmap bitmap) {
    }

    /**
     * 下载文件时的进度数据
     *
     * @param progress 已经下载的字节数
     * @param total    文件总字节数
     */
    public void downloadProgress(int progress, int total) {

    }

    /**
     * Several onError overloads exist. Which one fires depends on the caller, so override the one
     * that caller uses.
     */
    public void onError(Throwable e,String info){

    }

    public void onError() {
    }

    public void onError(Throwable ex, int errorCode, int errorType) {
    }
}
