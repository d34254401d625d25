/*
 * Shares a web page to WeChat, either to a chat or to the Moments timeline, based on a JSON
 * description. init must run first because it creates the static api handle that both share
 * methods send through; it also creates a static Tencent instance. Each share method parses the
 * JSON into ShareObj and builds a web-page message with a title, a description and a bundled
 * thumbnail. It then sends exactly one request.
 */
package com.evlelor.interesting.market.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.evlelor.interesting.market.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class ShareUtils {
    private static Tencent mTencent;

    private static IWXAPI api;

    public static void init(Context context) {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        // Registration uses the same ID that was passed to createWXAPI.
        api.registerApp("YOUR_WX_APP_ID");
    }

    public static void shareWx(Context mActivity,String obj) {
        Gson gson = new Gson();
        // The JSON keys must match the ShareObj field names. content becomes the message
        // description, imgUrl is not read here, and the thumbnail always comes from the
        // tq_share_icon drawable.
        ShareObj shareObj = gson.fromJson(obj, ShareObj.class);
        WXWebpageObject webpage = new WXWebpageObject();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        webpage.webpageUrl = shareObj.getUrl();
        msg.title = shareObj.getTitle();
        msg.description = shareObj.getContent();
        Bitmap thumb = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.tq_share_icon);
        msg.thumbData = Util.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Both share methods use the same fixed transaction string.
        req.transaction = "http://api.share.example/h5Html";
        req.message = msg;
        // WXSceneSession sends the page to a chat; sharePyq differs only in using WXSceneTimeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
    public static void sharePyq(Context mActivity,String obj) {
        Gson gson = new Gson();
        ShareObj shareObj = gson.fromJson(obj, ShareObj.class);
        WXWebpageObject webpage = new WXWebpageObject();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        webpage.webpageUrl = shareObj.getUrl();
        msg.title = shareObj.getTitle();
        msg.description = shareObj.getContent();
        Bitmap thumb = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.tq_share_icon);
        msg.thumbData = Util.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "http://api.share.example/h5Html";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * Gson fills this holder from the share JSON by field name, so renaming a field changes the
     * JSON key it reads.
     */
    class ShareObj {
        private String title;
        private String content;
        private String url;
        private String imgUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }


}
