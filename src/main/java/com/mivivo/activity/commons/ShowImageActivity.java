/*
 * Full-screen image viewer: a ViewPager backed by ShowImageAdapter pages through one image or a
 * list passed in the intent, starting at a given index. The title bar stays visible but
 * transparent, with a back icon. fillBannerItem loads a model URL into an item view through
 * ImageUtil, and banner clicks do nothing.
 */
package com.mivivo.activity.commons;

import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.tongquan.erqi.R;
import com.mivivo.adapter.ShowImageAdapter;

import java.util.ArrayList;
import java.util.List;

import mode.libs.base.AppBaseActivity;
import mode.libs.images.ImageUtil;

public class ShowImageActivity extends AppBaseActivity implements BGABanner.Delegate<ImageView, String>,
        BGABanner.Adapter<ImageView, String> {


    private ViewPager vpShowImage;
    private ShowImageAdapter adapter;
    private List<String> images;
    private int showIndex = 0;

    @Override
    public int getLayout() {
        return R.layout.tq_erqi_activity_showimage;
    }

    @Override
    public void initTitleView() {
        getTitleView().setVisibility(View.VISIBLE);
        // fully transparent white
        getTitleView().setBackGrounColor(0x00FFFFFF);
        getTitleView().setBackImage(R.drawable.tq_erqi_title_back);
    }

    @Override
    public void initView() {
        vpShowImage = (ViewPager) findViewById(R.id.vpShowImage);
        adapter = new ShowImageAdapter(this);
        vpShowImage.setAdapter(adapter);
    }

    @Override
    public void initData() {

        images = new ArrayList<>();
        // getExtras() must be non-null or these reads throw; a non-empty imageUrl takes precedence
        // over imageList.
        String imageUrl = getIntent().getExtras().getString("imageUrl", "");
        int index = getIntent().getExtras().getInt("showIndex", 0);
        this.showIndex = index;
        // The longClick flag is passed on as the adapter's long-press switch.
        boolean isCanClick = getIntent().getExtras().getBoolean("longClick", false);
        // Example: an empty imageUrl and an imageList of three URLs give three pages; if both are
        // missing, the list stays empty.
        if (TextUtils.isEmpty(imageUrl)) {
            ArrayList<String> arrayList = getIntent().getStringArrayListExtra("imageList");
            if (arrayList != null)
                images.addAll(arrayList);
        } else {
            images.add(imageUrl);
        }
        adapter.setImages(images);
        adapter.setCanLongClik(isCanClick);
        // The same index is also kept in showIndex.
        vpShowImage.setCurrentItem(index);
    }

    @Override
    protected void onDestroy() {
        images.clear();
        images = null;
        super.onDestroy();
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
        ImageUtil.showImage(this, model, itemView);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position) {

    }

    @Override
    public boolean getTitleTop() {
        return false;
    }
}
