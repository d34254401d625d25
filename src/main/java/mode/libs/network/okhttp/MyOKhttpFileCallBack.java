/*
 * Streams a download response into a file under a given directory, then reports to HttpCallBack on
 * the main thread. onResponse writes on OkHttp's worker thread and calls downloadProgress from
 * that thread as bytes arrive. Afterwards it posts onSuccess with an empty string or onError,
 * followed by onFinish as a separate message. The response path never calls onBefore, and both
 * paths use the no-argument onError.
 */
package mode.libs.network.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import mode.libs.network.HttpCallBack;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MyOKhttpFileCallBack implements Callback {
    private HttpCallBack outSideCallBack;
    /**
     * Directory path, created together with missing parents before the file is opened.
     */
    private String filePath;
    private String fileName;

    public MyOKhttpFileCallBack(HttpCallBack outSideCallBack, String filePath,String fileName) {
        this.outSideCallBack = outSideCallBack;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        Handler mainHander = new Handler(Looper.getMainLooper());
        mainHander.post(new Runnable() {
            @Override
            public void run() {
                if (outSideCallBack != null) {
                    outSideCallBack.onBefore();
                    outSideCallBack.onError();
                    outSideCallBack.onFinish();
                }
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            saveFile(response);
            // A non-2xx status makes saveFile throw, so such responses reach onError, not
            // onSuccess.
            toCallBack("onSuccess", "");
        } catch (Exception e) {
            toCallBack("onError", "");
        } finally {
           // Posted after the success or error message; the main Looper runs posts in order, so
           // onFinish arrives last.
           toCallBack("onFinish", "");
        }

    }

    /**
     * Flags are compared as strings: "onSuccess" and "onFinish" map to their callbacks, and any
     * other flag becomes onError.
     */
    public void toCallBack(String flag, String body) {
        final String result = body;
        final String flagResult = flag;
        Handler mainHander = new Handler(Looper.getMainLooper());
        mainHander.post(new Runnable() {
            @Override
            public void run() {
                if (outSideCallBack != null) {
                    if ("onSuccess".equals(flagResult)) {
                        outSideCallBack.onSuccess(result);
                    } else if("onFinish".equals(flagResult)){
                        outSideCallBack.onFinish();
                    } else {
                        outSideCallBack.onError();
                    }
                }
            }
        });
    }

    private void saveFile(Response response) throws Exception {
        InputStream is = null;
        byte[] buf = new byte[2048];
        FileOutputStream fos = null;
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // An existing file with this name is overwritten, since FileOutputStream opens it without
        // append.
        File fileResult = new File(file, fileName);
        try {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected response code " + response.code());
            }
            is = response.body().byteStream();
            // contentLength is -1 when the length is unknown; the total > 0 check below then
            // suppresses progress reports.
            long total = response.body().contentLength();
            fos = new FileOutputStream(fileResult);
            long sum = 0;
            int len = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Example: 1,024 of 4,096 bytes gives (int)(0.25 * 100) = 25; the float factor
                // keeps the division from truncating to 0.
                int progress = (int) (sum * 1.0f / total * 100);
                //下载中
                if (outSideCallBack != null && total > 0) {
                    // Called directly on the worker thread, not posted, so the callback must not
                    // touch views here.
                    outSideCallBack.downloadProgress(0, progress);
                }
            }
            fos.flush();
        } finally {
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
            // Closed on both success and error paths so the connection is released.
            response.body().close();
        }
    }
}
