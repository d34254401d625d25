/*
 * Shows a full-screen ad splash with the image of the AdsBean passed under "adsinfo" and a
 * countdown on the skip text. After five seconds, or when the skip text is tapped, it opens the
 * MainActivity class and finishes. Tapping the image opens the ad's target instead. Every
 * transition goes through a handler message, and isJumpTo lets only the first navigation take
 * effect. Returning from an ad target makes onResume continue to MainActivity.
 */
package com.mivivo.activity.commons;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tongquan.erqi.R;
import com.mivivo.beans.AdsBean;

import mode.libs.base.AppBaseActivity;
import mode.libs.images.ImageUtil;

public class AdsActvity extends AppBaseActivity implements View.OnClickListener {

    private ImageView ivShowAdImage;
    private TextView tvJumpTo;
    private AdsBean adsBean;
    /**
     * Set once a navigation has started; it blocks further jumps, and when true at onResume it
     * means the user came back from the ad target.
     */
    private boolean isJumpTo = false;

    @Override
    public void initTitleView() {
        getTitleView().setVisibility(View.GONE);
    }

    @Override
    public int getLayout() {
        return R.layout.tq_erqi_activity_ads;
    }

    @Override
    public void initView() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        ivShowAdImage = (ImageView) findViewById(R.id.ivShowAdImage);
        tvJumpTo = (TextView) findViewById(R.id.tvJumpTo);
        ivShowAdImage.setOnClickListener(this);
        tvJumpTo.setOnClickListener(this);
    }

    private final int MAX_TIME = 5;
    /**
     * Seconds left on the skip label; it counts down from 5, one step per JUMP_TIME message.
     */
    private int curTime = 5;

    @Override
    public void initData() {
        // Two timers run in parallel: DEFAULT_WHAT fires once after 5000 ms to leave the splash,
        // while JUMP_TIME ticks every second to update the label.
        handler.sendEmptyMessageDelayed(DEFAULT_WHAT, 1000 * MAX_TIME);
        handler.sendEmptyMessageDelayed(JUMP_TIME, 1000);
        tvJumpTo.setText(curTime + " 跳过");
        adsBean = (AdsBean) getIntent().getSerializableExtra("adsinfo");
        // A missing "adsinfo" extra leaves adsBean null and throws here.
        ImageUtil.showImage(this, adsBean.getImage(), ivShowAdImage);
    }

    private final int DEFAULT_WHAT = 100;
    private final int URL_WHAT = 200;
    private final int IMAGE_WHAT = 300;
    private final int JUMP_TIME = 400;

    @Override
    public void removeHandler() {
        if (handler != null) {
            handler.removeMessages(DEFAULT_WHAT);
            handler.removeMessages(URL_WHAT);
            handler.removeMessages(IMAGE_WHAT);
            handler.removeMessages(JUMP_TIME);
        }
        super.removeHandler();
    }

    @Override
    public void hanlderMessage(Message msg) {
        // URL_WHAT is sent by the skip text and, like the timeout, goes to the main screen; only
        // IMAGE_WHAT opens the ad target.
        if (msg.what == DEFAULT_WHAT) {
            jumpDefault(false);
        } else if (msg.what == URL_WHAT) {
            jumpDefault(false);
        } else if (msg.what == IMAGE_WHAT) {
            jumpDefault(true);
        } else if (msg.what == JUMP_TIME) {
            // Example: starting at 5, the label shows 4, 3, 2, 1, 0 at one-second steps; at 0 no
            // further tick is scheduled.
            if (curTime > 0)
                curTime--;
            tvJumpTo.setText(curTime + " 跳过");
            if (curTime > 0)
                handler.sendEmptyMessageDelayed(JUMP_TIME, 1000);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivShowAdImage: {
                handler.sendEmptyMessage(IMAGE_WHAT);
                break;
            }
            case R.id.tvJumpTo: {
                handler.sendEmptyMessage(URL_WHAT);
                break;
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isJumpTo) {
            isJumpTo = false;
            jumpDefault(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void jumpDefault(boolean isOpenUrl) {
        // Stops a second navigation, for example the five-second timeout arriving after the image
        // was tapped.
        if (isJumpTo)
            return;
        Intent intent = new Intent();
        if (isOpenUrl) {
            try {
                // url type "0" opens a user's home page, "1" opens a web page
                String type = adsBean.getUrlType();
                String url = adsBean.getUrl();
                // An empty user id or an unknown type returns before isJumpTo is set, so the
                // splash stays and the timeout can still take over.
                if ("0".equals(type)) {
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    intent.setClassName(this, "com.evlelor.interesting.market.controller.activity.PersonHomeActivity");
                    intent.putExtra("USERID", url);
                    startActivityForResult(intent, 1000);

                }else if ("1".equals(type)){
                    intent.setClassName(this, "com.evlelor.interesting.market.controller.activity.WebActivity");
                    intent.putExtra("webUrl",url);
                    // The splash is not finished on this path, so returning from the target
                    // resumes it and onResume moves on.
                    startActivityForResult(intent, 1000);
                }else {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            intent.setClassName(this, "com.evlelor.interesting.market.controller.activity.MainActivity");
            startActivityForResult(intent, 1000);
            finish();
        }
        // Also reached after an exception while opening the target, which then still counts as a
        // jump.
        isJumpTo = true;
    }

    @Override
    public boolean getTitleTop() {
        return false;
    }
}
