/*
 * Adapts an OkHttp asynchronous callback to the library's HttpCallBack and moves every
 * notification onto the Android main thread through a Handler bound to the main Looper. Both paths
 * call onBefore first and onFinish last. A failure reports the IOException through onError. A
 * response is read fully on the background thread, then delivered through three onSuccess
 * overloads, or through onError when the status is 400.
 */
package mode.libs.network.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mode.libs.network.HttpCallBack;
import mode.libs.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

public class MyOKhttpCallBack implements Callback {
    /**
     * May be null, in which case the posted runnables do nothing.
     */
    private HttpCallBack outSideCallBack;

    public MyOKhttpCallBack(HttpCallBack outSideCallBack) {
        this.outSideCallBack = outSideCallBack;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        Handler mainHander = new Handler(Looper.getMainLooper());
        mainHander.post(new Runnable() {
            @Override
            public void run() {
                if (outSideCallBack != null) {
                    outSideCallBack.onBefore();
                    outSideCallBack.onError(e.fillInStackTrace(), e.getMessage());
                    outSideCallBack.onFinish();
                }
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is consumed here, on OkHttp's worker thread, because string() blocks on I/O;
        // only the resulting text, code and headers are captured for the main-thread runnable.
        final String responseStr = response.body().string();
        final int responseCode = response.code();
        final Headers responHeads = response.headers();
        Handler mainHander = new Handler(Looper.getMainLooper());
        mainHander.post(new Runnable() {
            @Override
            public void run() {
                if (outSideCallBack != null) {
                    try {
                        outSideCallBack.onBefore();
                        // Only status 400 is routed to onError, with a null throwable; every other
                        // code, including other 4xx and 5xx, reaches the onSuccess overloads.
                        if (responseCode == 400) {
                            outSideCallBack.onError(null, "受到不明第三方的监控");
                        } else {
                            outSideCallBack.onSuccess(responseStr);
                            outSideCallBack.onSuccess(responseCode, responseStr);
                            // Headers are copied into a name-to-values map so that a header sent
                            // twice keeps both values in its list.
                            Map<String, List<String>> mapResponseHead = new HashMap<>();
                            for (String item : responHeads.names()) {
                                mapResponseHead.put(item, responHeads.values(item));
                            }
                            outSideCallBack.onSuccess(new HashMap<>(mapResponseHead), responseCode, responseStr);
                            mapResponseHead.clear();
                        }
                    } catch (Exception e) {
                        LogUtils.e("网络请求返回数据解析失败");
                        e.printStackTrace();
                    } finally {
                        // Runs even when a callback throws, because the catch only logs and prints
                        // the exception, so onFinish always follows onBefore.
                        outSideCallBack.onFinish();
                    }
                }
            }
        });
    }
}
