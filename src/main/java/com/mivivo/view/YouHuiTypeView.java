/*
 * Inflates one coupon type item whose clickable surface is a single image, and fills that image
 * from a YouHuiTypeBean through ImageUtil.
 */
package com.mivivo.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tongquan.erqi.R;
import com.mivivo.beans.yhj.YouHuiTypeBean;

import mode.libs.images.ImageUtil;

public class YouHuiTypeView {
    private Context context;
    private View rootView;
    private ImageView ivRootView;
    private YouHuiTypeBean bean;

    public static YouHuiTypeView getView(Context context, ViewGroup container, boolean attachToRoot) {
        return new YouHuiTypeView(context, container, attachToRoot);
    }

    private YouHuiTypeView(Context context, ViewGroup container, boolean attachToRoot) {
        this.context = context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.tq_erqi_item_youhuijuan, container, attachToRoot);
        ivRootView = (ImageView) rootView.findViewById(R.id.ivRootView);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        ivRootView.setOnClickListener(listener);
    }

    /**
     * The id and tag go on the image, not the item root, because the image is the view that
     * receives clicks. A shared listener can read them back from the clicked view to tell the
     * items apart.
     */
    public void setId(int id) {
        ivRootView.setId(id);
    }

    public void setTag(Object tag) {
        ivRootView.setTag(tag);
    }

    public void setBean(YouHuiTypeBean bean) {
        this.bean = bean;
        // The bean must be non-null, since its type image is read at once and loaded into the
        // image view.
        ImageUtil.showImage(context, this.bean.getTypeImage(), ivRootView);
    }
}
