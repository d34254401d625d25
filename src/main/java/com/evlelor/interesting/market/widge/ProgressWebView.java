/*
 * Shows page-load progress as a bar inside the WebView and reports page titles. It installs its
 * own chrome client at construction and keeps any client set later as an outer one. The inner
 * client updates the bar and calls the title listener, then forwards progress, title and file
 * chooser calls to the outer client when one is set. Because setWebChromeClient only records its
 * argument, the inner client stays installed for the view's lifetime.
 */
package com.evlelor.interesting.market.widge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top edge while a page loads, and a listener that
 * gets each page's title. The chrome client the screen sets still gets the file chooser calls:
 * this view keeps its own client in front of it and passes those on.
 */
public class ProgressWebView extends WebView {

    public interface TitleLisener {
        void setTitile(String title);
    }

    private ProgressBar progressBar;
    private TitleLisener titleLisener;
    private WebChromeClient outerClient;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3 dp rounded to whole pixels; at density 2.75 that is 8.25 + 0.5 = 8.75, cast to 8 px.
        int height = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        // AbsoluteLayout params at x 0, y 0 pin the full-width bar to the top-left corner of the
        // web content.
        addView(progressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        // Goes through super so that the override below, which only stores its argument, does not
        // catch this client.
        super.setWebChromeClient(new ProgressChromeClient());
    }

    public void setTitileLienner(TitleLisener lisener) {
        this.titleLisener = lisener;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Only stored; the inner client reads this field on each callback, so it may be set or
        // replaced at any time, and null stops the forwarding.
        this.outerClient = client;
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Hidden once loading reaches 100; any lower value shows the bar again, so the next
            // load brings it back.
            if (newProgress >= 100) {
                progressBar.setVisibility(GONE);
            } else {
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            if (outerClient != null) {
                outerClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (titleLisener != null) {
                titleLisener.setTitile(title);
            }
            if (outerClient != null) {
                outerClient.onReceivedTitle(view, title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (outerClient != null) {
                return outerClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
            // With no outer client, WebChromeClient's default handling applies.
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            if (outerClient != null) {
                outerClient.openFileChooser(uploadFile, acceptType, capture);
            } else {
                super.openFileChooser(uploadFile, acceptType, capture);
            }
        }
    }
}
