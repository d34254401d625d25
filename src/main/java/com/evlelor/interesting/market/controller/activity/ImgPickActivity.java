/*
 * A full-screen picker with two tabs, album and camera, each showing its fragment in the fl_camera
 * frame. initView fills three lists by shared index: buttons, their labels and their fragments. It
 * then shows the album fragment and highlights its label. initListener hooks each button so a
 * click restyles every label and swaps in the fragment at the clicked index. The public static
 * leftNum is reset to 1 each time initView runs.
 */
package com.evlelor.interesting.market.controller.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.fragment.AlbumFragment;
import com.evlelor.interesting.market.controller.fragment.CameraFragment;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 这是上传图片的界面：有拍照和相册选择的fragment切换
 */
public class ImgPickActivity extends BaseActivity {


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
    /**
     * These three lists run in parallel: index 0 is the album button, label and fragment, and
     * index 1 the camera ones. The click handling relies on the same index meaning the same tab in
     * all three.
     */
    private List<AutoLinearLayout> buttons = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentManager fm;
    private Drawable drawable;
    public static int leftNum;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        // FLAG_FULLSCREEN hides the status bar for this window. It is set here together with
        // choosing the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return  R.layout.activity_imgpick;
    }

    @Override
    protected void initView() {
        removeStatusBar();
        leftNum = 1;
        buttons.add(album);
        buttons.add(camera);
        textViews.add(tvAlbum);
        textViews.add(tvCamera);
        mFragments.add(new AlbumFragment("1"));
        mFragments.add(new CameraFragment());
        fm = getSupportFragmentManager();
        // Showing the fragment at index 0 first matches the styling loop below, which marks index
        // 0 as the selected tab.
        fm.beginTransaction().replace(R.id.fl_camera, mFragments.get(0)).commit();

        drawable = getResources().getDrawable(R.drawable.indicate);

        // Index 0 gets the indicator drawable under its text and the nav colour. Every other label
        // gets no drawable and gray.
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == 0) {

                textViews.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                textViews.get(i).setTextColor(getResources().getColor(R.color.sociate_nav_color));

            } else {
                textViews.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                textViews.get(i).setTextColor(getResources().getColor(R.color.gray));
            }
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Listeners go only to buttons already in the list, so this relies on initView having
        // filled it. finalI captures the index for the click callback.
        for (int i = 0; i < mFragments.size(); i++) {
            final int finalI = i;
            buttons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound of 2 equals the two entries each list holds. The clicked index is
                    // highlighted and its fragment shown, and the others are grayed. Clicking the
                    // tab already shown replaces its fragment with the same instance again.
                    for (int j = 0; j < 2; j++) {
                        if (j == finalI) {
                            textViews.get(j).setTextColor(getResources().getColor(R.color.sociate_nav_color));
                            textViews.get(j).setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
                            showFragment(j);
                        } else {
                            textViews.get(j).setTextColor(getResources().getColor(R.color.gray));
                            textViews.get(j).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    }

                }
            });
        }
    }


    private void showFragment(int index) {
        // replace removes whatever fragment fl_camera holds and adds the listed one. The same
        // fragment instances are reused on every switch.
        fm.beginTransaction().replace(R.id.fl_camera, mFragments.get(index)).commit();

    }

}
