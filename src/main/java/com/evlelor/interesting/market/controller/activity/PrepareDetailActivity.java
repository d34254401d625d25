/*
 * Shows one appointment. initView reads its id from the YUYUEID intent extra, and initData passes
 * that id to mServiceClient.prepareDetail. When the response code is 0, initInfo fills the avatar,
 * nickname, type label, area, appointment date, creation time, description and the first image.
 * initInfo also rewraps the description's link spans as PhoneClickableSpan. A non-zero code or a
 * failed call only shows a toast.
 */
package com.evlelor.interesting.market.controller.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.PrepareDetailBean;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.util.PhoneClickableSpan;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;

import retrofit2.Call;

// 预约详情
public class PrepareDetailActivity extends BaseActivity {
    @BindView(R.id.detail_avater)
    ImageView detailAvater;
    @BindView(R.id.detail_nick)
    TextView detailNick;
    @BindView(R.id.detail_type)
    TextView detailType;
    @BindView(R.id.detail_location)
    TextView detailLocation;
    @BindView(R.id.detail_time)
    TextView detailTime;
    @BindView(R.id.detail_des)
    TextView detailDes;

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.img_info)
    ImageView img_info;
    @BindView(R.id.detail_preparetime)
    TextView detailPreparetime;
    private String mId;

    @Override
    protected void initView() {
        // initData sends this id as-is; if the extra is absent it is null.
        mId = getIntent().getStringExtra("YUYUEID");
    }

    @Override
    protected void initData() {
        mServiceClient.prepareDetail(mId, new ServiceClient.MyCallBack<PrepareDetailBean>() {
            @Override
            public void onSuccess(PrepareDetailBean bean) {
                // Code 0 hands the appointment to initInfo; any other code shows the server's msg
                // and leaves the views untouched.
                if (bean.code == 0) {
                    initInfo(bean.getData().getAppointment());
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
            }

            @Override
            public void onFailure(Call<PrepareDetailBean> call, String errorMsg) {
                // Only a toast is shown here; the views keep whatever the layout defines.
                ToastUtils.showTextToast(errorMsg);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initInfo(PrepareDetailBean.DataBean.AppointmentBean appointment) {
        GlideUtils.loadCircleImageFromUrl(mContext, detailAvater, appointment.getAvatar());
        detailNick.setText(appointment.getNickName());
        // A null user type throws NullPointerException in this switch. An unmatched code sets no
        // text, so detailType keeps its earlier content. "CUS" is matched explicitly here, and
        // "POC" gets a longer label than its inline comment shows.
        switch (appointment.getUserType()) {
            case "MC":  //模特
                detailType.setText("模特");
                break;
            case "MAC":  //模特经纪人
                detailType.setText("模特经纪人");
                break;
            case "DC":  //化妆师
                detailType.setText("化妆师");
                break;
            case "PC":  //摄影师
                detailType.setText("摄影师");
                break;
            case "POC":  //摄影机构
                detailType.setText("摄影机构认证");
                break;
            case "AEC":  //设计师
                detailType.setText("设计师");
                break;


            case "TIC":  //培训机构
                detailType.setText("培训机构");
                break;
            case "CUS":
                detailType.setText("普通用户");
                break;
            case "VDO":  //视频制作
                detailType.setText("视频制作");
                break;

            case "PEC":  //摄影基地
                detailType.setText("摄影基地");
                break;

            case "MTC":  //商家
                detailType.setText("商家");
                break;

        }
        detailLocation.setText(appointment.getUserArea());
        // The appointment date needs at least ten characters; for a 19-character value only the
        // first 10 characters follow the prefix.
        detailPreparetime.setText(("预约时间：" + appointment.getAppointmentDate().substring(0,10)));
        // The creation time is shown in full, unlike the truncated appointment date above.
        detailTime.setText(appointment.getCreateTime());
        detailDes.setText(appointment.getContent());
        CharSequence text = detailDes.getText();
        // clearSpans empties the copied text, so after the loop the only spans left are the
        // PhoneClickableSpans built from the URLSpans found on the stored text.
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.clearSpans();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            for (URLSpan url : urls) {
                PhoneClickableSpan myURLSpan = new PhoneClickableSpan(this, url.getURL());
                // Offsets are reused from the original because the copy holds the same characters.
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        // Clearing the auto-link mask before setText keeps the TextView from adding new URLSpans
        // on top of the custom ones.
        detailDes.setAutoLinkMask(0);
        detailDes.setText(style);
        detailDes.setHighlightColor(getResources().getColor(android.R.color.transparent));

        // The image list must be non-null. When it has at least one entry, only the first image is
        // loaded; an empty list hides the view.
        if(appointment.getImageList().size() > 0){
            img_info.setVisibility(View.VISIBLE);
            GlideUtils.loadImageFromUrlNull(mContext, img_info, appointment.getImageList().get(0));
        }else {
            img_info.setVisibility(View.GONE);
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
    }


    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_preparedetail;
    }
}
