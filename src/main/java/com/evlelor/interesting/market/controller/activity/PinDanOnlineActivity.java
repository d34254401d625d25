/*
 * Shows a form for sending a join request to another user, with that user's nickname, location and
 * avatar and an optional time label taken from Intent extras, plus up to four photos and a
 * description. initView copies the extras into fields that initData puts on screen. Photos take
 * two steps: upDetailImg asks the service client for an upload token, then uploadDetailImg puts
 * the file to Qiniu on a background thread. Each stored key becomes a URL in mImaList, which
 * showDetailImg redraws into the showImg row. The commit button sends the target id and the
 * trimmed description through mServiceClient.pindan and closes the screen when the reply code is 0
 * or 10086.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.QiniuTokenBean;
import com.evlelor.interesting.market.model.bean.YuyueBean;
import com.evlelor.interesting.market.util.DataUtil;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class PinDanOnlineActivity extends BaseActivity {
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.user_location)
    TextView userLocation;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.select_time)
    AutoRelativeLayout selectTime;
    @BindView(R.id.edt_)
    EditText edt;
    @BindView(R.id.img_up)
    AutoRelativeLayout imgUp;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.showImg)
    AutoLinearLayout showImg;
    @BindView(R.id.tvPindanTime)
    TextView tvPindanTime;

    /**
     * URLs of uploaded photos, in the order their uploads finished. The size sets the picker's
     * limit and decides whether the add tile is shown, and the delete icons remove entries by
     * position.
     */
    private List<String> mImaList = new ArrayList<>();
    /**
     * Position of the photo tile last tapped; the delete handler uses it as the index into
     * mImaList.
     */
    private int imgIndex = 0;

    private String mId,mImg,mLocation,mNickName;
    /**
     * Request code passed to the picker, so onActivityResult can tell the picker's reply apart
     * from other results.
     */
    private static final int IMAGE_PICKERA = 100;

    private String pindanTime,personType;

    @Override
    protected void initView() {
        // getStringExtra returns null for any extra the caller did not put, so every one of these
        // fields may be null.
        mId = getIntent().getStringExtra("YUYUEUSERID");
        mImg = getIntent().getStringExtra("YUYUEIMG");
        mLocation = getIntent().getStringExtra("YUYUELOCATION");
        mNickName = getIntent().getStringExtra("YUYUENICKNAME");
        personType = getIntent().getStringExtra("PERSONTYPE");
        pindanTime = getIntent().getStringExtra("PINDANTIME");
        // TextUtils.isEmpty covers both null and "", so a missing time leaves the label blank
        // instead of showing the prefix alone.
        if (!TextUtils.isEmpty(pindanTime)){
            tvPindanTime.setText("拼单时间:"+pindanTime);
        } else {
            tvPindanTime.setText("");
        }
    }

    /**
     * Fills the header from the fields set in initView, then maps the personType code to a badge
     * drawable. "" and "CUS" map to no drawable, and a code not listed leaves the local
     * unassigned.
     */
    @Override
    protected void initData() {
        userNickname.setText(mNickName);
        userLocation.setText(mLocation);
        GlideUtils.loadImageFromUrl(mContext, img, mImg);
        Drawable drawable;
        // A String switch compares with equals, so the codes match case-sensitively.
        switch (personType){
            case "":
            case "CUS":
                drawable = null;
                break;
            case "MC":
                drawable = getResources().getDrawable(R.drawable.modle);
                break;
            case "MAC":
                drawable = getResources().getDrawable(R.drawable.model_m);
                break;
            case "DC":
                drawable = getResources().getDrawable(R.drawable.huazhuangshi);
                break;
            case "PC":
                drawable = getResources().getDrawable(R.drawable.video);
                break;
            case "POC":
                drawable = getResources().getDrawable(R.drawable.sheyingjigou);
                break;
            case "AEC":
                drawable = getResources().getDrawable(R.drawable.houqizhizuo);
                break;
            case "TIC":
                drawable = getResources().getDrawable(R.drawable.peixunjigou);
                break;
            case "VDO":
                drawable = getResources().getDrawable(R.drawable.shipinzhizuo);
                break;
            case "PEC":
                drawable = getResources().getDrawable(R.drawable.sheyingjidi);
                break;
            case "MTC":
                drawable = getResources().getDrawable(R.drawable.shangjiarenzhen);
                break;
        }
    }

    @Override
    protected void initListener() {
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });
        selectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Opens a day-only date picker that writes the chosen date straight into tvTime.
            DataUtil.showDateJustDayPickerDialog(PinDanOnlineActivity.this,0,tvTime,Calendar.getInstance());
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before the check, so input made only of spaces counts as
                // empty and shows the prompt toast.
                if (!edt.getText().toString().trim().equals("")){
                // mId is parsed with Integer.valueOf, so the YUYUEUSERID extra must hold a decimal
                // integer string.
                mServiceClient.pindan(Integer.valueOf(mId), edt.getText().toString().trim(),new ServiceClient.MyCallBack<YuyueBean>() {
                    @Override
                    public void onSuccess(YuyueBean bean) {
                        // Codes 0 and 10086 both count as accepted: the server message is shown
                        // and the screen closes. Any other code only shows the message, so the
                        // user stays on the form and can submit again.
                        if ( bean.code == 10086 || bean.code ==0){
                            ToastUtils.showTextToast(bean.msg);
                            finish();
                        }else {
                            ToastUtils.showTextToast(bean.msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<YuyueBean> call, String message) {
                        ToastUtils.showTextToast(message);
                    }
                });

                }else ToastUtils.showTextToast("请输入预约描述");
            }
        });
        imgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is four minus the photos already uploaded. For example, with one photo
                // uploaded the picker allows three more, which keeps one pick from going past
                // four.
                MyApplication.imagePicker.setSelectLimit(4 - mImaList.size());
                MyApplication.imagePicker.setCrop(true);                           //允许裁剪
                Intent intent = new Intent(mContext, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKERA);
            }

        });
        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check is for equality, so the toast fires on an edit that leaves exactly 100
                // characters, such as typing the 100th one.
                if (edt.getText().toString().length() == 100) {
                    ToastUtils.showTextToast("文字限制100字以内");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Only the picker's request code together with result code 1004 is handled; any other
        // result goes straight to super.
        if (requestCode == IMAGE_PICKERA && resultCode == 1004 ) {
            if (data != null ){
                // The picker returns the chosen items as a serializable ArrayList under the
                // "extra_result_items" key.
                final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (null != images){
                    // One progress dialog covers the whole batch, and each upload closes it when
                    // it completes or fails, so it goes away with the first upload to finish.
                    DialogUtils.showDialog(mContext,"正在上传...");
                    for (int i = 0 ; i < images.size(); i ++){
                        // Each path gets its own token request and upload. Each completion appends
                        // to mImaList, so the order can differ from the order the photos were
                        // picked.
                        upDetailImg(images.get(i).path);
                    }
                }



            }else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
        // Called after the handling so the base class still receives every result.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Fetches a new upload token for each image. Code 0 passes the token on to uploadDetailImg;
     * another code or a failed call closes the dialog and shows the message.
     */
    private void upDetailImg(final String path) {

        mServiceClient.qiniuToken(new ServiceClient.MyCallBack<QiniuTokenBean>() {
            @Override
            public void onSuccess(QiniuTokenBean bean) {
                if (bean.code == 0) {
                    uploadDetailImg(bean.getData().getUpToken(),path);
                } else {
                    DialogUtils.closeDialog();
                    ToastUtils.showTextToast(bean.msg);
                }
            }

            @Override
            public void onFailure(Call<QiniuTokenBean> call, String message) {
                DialogUtils.closeDialog();
                ToastUtils.showTextToast(message);
            }
        });

    }

    /**
     * 上传七牛云
     */
    private void uploadDetailImg(final String upToken, final String path) {
        // Worked sizes: a 3 MiB file is over the 1 MiB threshold, so it goes up as six 512 KiB
        // chunks, while an 800 KiB file goes in a single request.
        Configuration config = new Configuration.Builder().
                chunkSize(512 * 1024)        //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .zone(FixedZone.zone0)        // 设置区域
                .build();
        // A new UploadManager is built on each call, so this configuration applies to this one
        // upload only.
        final UploadManager uploadManager = new UploadManager(config);
        final UploadOptions options = new UploadOptions(null, null, true, null, null);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The key argument is null, so the stored name comes from the server, and that is
                // why the code reads it back from the response's "key" field.
                uploadManager.put(path, null, upToken, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                if (info.isOK()) {
                                    try {
                                        String url = res.getString("key");
                                        // The image URL is a fixed prefix followed by the key the
                                        // server returned.
                                        mImaList.add("http://images.example/" + url);
                                        // Dialog and view changes are posted with runOnUiThread
                                        // because this handler runs inside the upload machinery
                                        // started from a worker thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                DialogUtils.closeDialog();
                                                showDetailImg();
                                            }
                                        });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Copied into a final local so the inner Runnable can capture
                                    // it.
                                    final String error = info.error;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            DialogUtils.closeDialog();
                                            ToastUtils.showTextToast(error);
                                        }
                                    });
                                }
                            }
                        }, options
                );
            }
        }).start();
    }

    /**
     * Rebuilds the row from scratch. It removes every child, inflates one tile per URL sized like
     * imgUp with a 10 px left margin, then appends imgUp again unless there are four photos. Two
     * photos give two tiles plus the add tile; four give four tiles and no add tile. Clearing
     * first also detaches imgUp, so adding it back does not fail because it already has a parent.
     */
    private void showDetailImg() {
        showImg.removeAllViews();
        final List<View> liImg = new ArrayList<>();
        final List<ImageView> ivs = new ArrayList<>();
        // A single LayoutParams object is shared by every tile and by imgUp, so they all get the
        // same size and margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = imgUp.getWidth();
        layoutParams.height = imgUp.getHeight();
        layoutParams.leftMargin = 10;
        for (int i = 0; i < mImaList.size(); i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.img_show, null, false);
            // Scales the inflated tile's dimensions to the screen, as the autolayout library does
            // for its Auto* layouts.
            AutoUtils.auto(inflate);
            inflate.setLayoutParams(layoutParams);
            ImageView img_show = (ImageView) inflate.findViewById(R.id.img_show);
            ImageView iv_del = (ImageView) inflate.findViewById(R.id.iv_del);
            liImg.add(inflate);
            ivs.add(iv_del);
            GlideUtils.loadImageFromUrl(mContext, img_show,  mImaList.get(i));
            showImg.addView(inflate);
        }
        if (mImaList.size() != 4 ) {
            imgUp.setLayoutParams(layoutParams);
            showImg.addView(imgUp);
        }
        for (int i = 0; i < liImg.size(); i++) {
            // A final copy of the loop index, so each listener keeps its own position.
            final int finalI = i;
            liImg.get(i).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    imgIndex = finalI;
                }
            });
            ivs.get(i).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Removes by position and rebuilds, which renumbers the later tiles. With [a,
                    // b, c], deleting index 1 leaves [a, c], and c is now at index 1.
                    imgIndex = finalI;
                    mImaList.remove(imgIndex);
                    showDetailImg();
                }
            });
        }
    }

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        // Layout that must contain every id bound in the view-binding class.
        return R.layout.activity_pindanonline;
    }
}
