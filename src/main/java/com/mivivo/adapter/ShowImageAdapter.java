/*
 * Shows a list of image addresses as swipeable, zoomable pages. When enabled, a long press offers
 * to save the current image. Each page is a PhotoView built in instantiateItem and returned as the
 * page key itself, so isViewFromObject compares by identity and destroyItem removes that same
 * view. A long press goes through longClick to the bottom popup, and only its "save" answer
 * reaches saveImage, which asks for storage permissions, picks a file name and hands the download
 * to HttpUtils. The context passed in must be a FragmentActivity, since both the popup and the
 * permission request cast it.
 */
package com.mivivo.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.mivivo.dialog.BottomPupWindow;
import com.mivivo.dialog.BottomPupWindowListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mode.libs.images.ImageUtil;
import mode.libs.network.HttpCallBack;
import mode.libs.network.HttpUtils;
import mode.libs.utils.ToastUtils;

public class ShowImageAdapter extends PagerAdapter {

    /**
     * Image addresses, one per page; null means zero pages.
     */
    private List<String> images;
    private Context mContext;
    /**
     * Read at the moment of each long press, so changing it also affects pages already created.
     */
    private boolean canLongClik = false;

    public ShowImageAdapter(Context context) {
        mContext = context;
    }

    /**
     * Takes a raw list whose elements are read back as String in instantiateItem and saveImage, so
     * any other element type fails there; notifying makes the pager rebuild its pages.
     */
    public void setImages(List images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void setCanLongClik(boolean canLongClik) {
        this.canLongClik = canLongClik;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        PhotoView imageView = new PhotoView(container.getContext());
        ImageUtil.showImage(mContext, images.get(position), imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false when disabled leaves the press unconsumed so other handlers can
                // react.
                if (canLongClik) {
                    longClick(position);
                    return true;
                }
                return false;
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

    public void longClick(final int position) {
        BottomPupWindow.showPopwindow((Activity) mContext, new BottomPupWindowListener() {
            @Override
            public void backListener(String msg) {
                if ("save".equals(msg)) {
                    // The position is fixed when the page is built, but the address is read from
                    // the current list only when the user picks save.
                    saveImage(images.get(position));
                }
            }
        });
    }

    /**
     * 保存图片到本地
     */
    public void saveImage(final String url) {
        // RxPermissions emits true only when both storage permissions are granted; otherwise the
        // user just sees the refusal toast at the end.
        new RxPermissions((FragmentActivity) mContext).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            String filePath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera";
                            String suffix_url;
                            int index_url = url.lastIndexOf(".");
                            suffix_url = index_url > 0 ? url.substring(index_url, url.length()) : "";
                            String suffix;
                            // Only the four listed image extensions, matched case-insensitively,
                            // are kept with their original casing; an empty or other suffix
                            // becomes ".jpg", so ".PNG" stays ".PNG" and ".com/img" becomes
                            // ".jpg".
                            if (TextUtils.isEmpty(suffix_url)) {
                                suffix = ".jpg";
                            } else if (".jpg".equals(suffix_url.toLowerCase()) || ".png".equals(suffix_url.toLowerCase())
                                    || ".jpeg".equals(suffix_url.toLowerCase())
                                    || ".gif".equals(suffix_url.toLowerCase())) {
                                suffix = suffix_url;
                            } else {
                                suffix = ".jpg";
                            }
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.SIMPLIFIED_CHINESE);
                            // The name is the current time in yyyyMMdd_HHmmss form plus the chosen
                            // suffix, so nothing from the address path except the extension ends
                            // up in it.
                            final String fileName = sdf.format(new Date()) + suffix;
                            HttpUtils.downLoadFile(url, filePath, fileName, new HttpCallBack() {
                                        @Override
                                        public void onSuccess(String result) {
                                            ToastUtils.showToast("保存成功，请在相册中查看");
                                            // Asking the media scanner to scan the saved file lets
                                            // it show up in the gallery; the path is rebuilt from
                                            // the same directory and name given to the download.
                                            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(new File(filePath + "/" + fileName))));
                                        }

                                        @Override
                                        public void onError() {
                                            ToastUtils.showToast("文件保存失败，请稍后重试");
                                        }
                                    }
                            );
                        } else {
                            ToastUtils.showToast("拒绝此权限将无法保存图片");
                        }
                    }
                });
    }
}
