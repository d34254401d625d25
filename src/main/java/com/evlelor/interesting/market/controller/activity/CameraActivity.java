/*
 * Hosts a two-tab media picker in which an album fragment and a camera fragment take turns in the
 * fl_camera container, while a separate video button opens a recording screen. Intent extras
 * choose the starting tab, whether the album fragment gets the "1" argument and whether the video
 * button is shown. The buttons, textViews and mFragments lists line up by position (0 album, 1
 * camera), so a tab click restyles both labels and swaps in the fragment at the clicked position.
 * A successful recording result is handed back to whoever started this activity, which then
 * finishes.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.qiniurecord.VideoRecordActivity;
import com.evlelor.interesting.market.controller.fragment.AlbumFragment;
import com.evlelor.interesting.market.controller.fragment.CameraFragment;
import com.evlelor.interesting.market.util.ConstantUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends BaseActivity {
    @BindView(R.id.fl_camera)
    FrameLayout flCamera;
    @BindView(R.id.tv_album)
    TextView tvAlbum;
    @BindView(R.id.album)
    AutoLinearLayout album;
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.camera)
    AutoLinearLayout camera;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.video)
    AutoLinearLayout video;
    private List<AutoLinearLayout> buttons = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();
    /**
     * Starting tab position from the "CAMERAINDEX" extra; it indexes mFragments directly, so any
     * value other than 0 or 1 makes mFragments.get throw.
     */
    private int index;
    /**
     * Static, so the value read from "CAMERALEFT" is shared by all instances and replaced on each
     * launch.
     */
    public static int leftNum;
    private Drawable drawable;
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentManager fm;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        // Fullscreen is set on the window here, before the layout id is returned.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_camera;
    }

    @Override
    protected void initView() {
        removeStatusBar();
        index = getIntent().getIntExtra("CAMERAINDEX", 0);
        leftNum = getIntent().getIntExtra("CAMERALEFT", 0);
        // Insertion order fixes the positions, album at 0 and camera at 1, matching the fragment
        // order below; the video button stays out of these lists and has its own listener.
        buttons.add(album);
        buttons.add(camera);
        textViews.add(tvAlbum);
        textViews.add(tvCamera);
        // Any non-null "type" extra, whatever its value, passes "1" to the album fragment and,
        // further down, hides the video button.
        if (getIntent().getStringExtra("type") != null) {
            mFragments.add(new AlbumFragment("1"));
        } else {
            mFragments.add(new AlbumFragment(null));
        }
        mFragments.add(new CameraFragment());
        fm = getSupportFragmentManager();
        // For example, CAMERAINDEX 1 shows CameraFragment first, and the loop below then
        // underlines tvCamera.
        fm.beginTransaction().replace(R.id.fl_camera, mFragments.get(index)).commit();
        drawable = getResources().getDrawable(R.drawable.indicate);
        // The selected label gets the indicate drawable below its text and the highlight colour;
        // the other label gets no drawable and gray.
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == index) {
                textViews.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                textViews.get(i).setTextColor(getResources().getColor(R.color.sociate_nav_color));
            } else {
                textViews.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                textViews.get(i).setTextColor(getResources().getColor(R.color.gray));
            }
        }
        if (getIntent().getStringExtra("type") != null) {
            video.setVisibility(View.GONE);
        } else {
            video.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < mFragments.size(); i++) {
            // Copied into a local because the anonymous listener can only capture an effectively
            // final variable, and i keeps changing.
            int finalI = i;
            buttons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound of 2 is fixed rather than taken from the lists, so it must change
                    // if a tab is added.
                    for (int j = 0; j < 2; j++) {
                        if (j == finalI) {
                            textViews.get(j).setTextColor(getResources().getColor(R.color.sociate_nav_color));
                            textViews.get(j).setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                            // Clicking the tab that is already selected still commits a new
                            // replace transaction.
                            showFragment(j);
                        } else {
                            textViews.get(j).setTextColor(getResources().getColor(R.color.gray));
                            textViews.get(j).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    }
                }
            });
        }
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent;
                mIntent = new Intent(mContext, VideoRecordActivity.class);
                // Request code 100 is what onActivityResult matches; these extras pass the
                // recording settings to VideoRecordActivity.
                mIntent.putExtra("PreviewSizeRatio", 1);
                mIntent.putExtra("PreviewSizeLevel", 3);
                mIntent.putExtra("EncodingMode", 0);
                mIntent.putExtra("EncodingSizeLevel", 14);
                mIntent.putExtra("EncodingBitrateLevel", 2);
                mIntent.putExtra("AudioChannelNum", 0);
                startActivityForResult(mIntent, 100);
            }
        });
    }

    private void showFragment(int index) {
        // replace removes whatever fragment sits in fl_camera; the same instances from mFragments
        // are reused on every switch rather than recreated.
        fm.beginTransaction().replace(R.id.fl_camera, mFragments.get(index)).commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable android.content.Intent data) {
        // Only a successful return from the screen launched with code 100 is handled; cancels and
        // other codes go only to super.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String mRecordFileName = data.getStringExtra(ConstantUtils.VIDEOURL);
            String localPath = data.getStringExtra("VIDEOLOCALPATH");
            Intent intent = new Intent();
            // The URL and local path are copied into a fresh Intent, so the caller receives
            // exactly these two extras.
            intent.putExtra(ConstantUtils.VIDEOURL, mRecordFileName);
            intent.putExtra("VIDEOLOCALPATH", localPath);
            CameraActivity.this.setResult(RESULT_OK, intent);
            CameraActivity.this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
