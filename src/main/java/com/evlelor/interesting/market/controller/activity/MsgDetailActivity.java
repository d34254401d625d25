/*
 * Shows one message fetched by the id and type passed in the starting intent. The sender nickname
 * becomes the bar title, and the time, title and body fill the text views. After the body is set,
 * any URL spans on it are swapped for PhoneClickableSpan instances over the same ranges.
 */
package com.evlelor.interesting.market.controller.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.MessageDetailBean;
import com.evlelor.interesting.market.util.PhoneClickableSpan;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;

import retrofit2.Call;

public class MsgDetailActivity extends BaseActivity {
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    private String mID;
    private String mType;

    @Override
    protected void initView() {
        // getStringExtra returns null when an extra is absent, and both values go unchanged to
        // messageDetail.
        mID = getIntent().getStringExtra("MESSAGEID");
        mType = getIntent().getStringExtra("MESSAGE_TYPE");
    }

    @Override
    protected void initData() {
        // Only a code of 0 fills the views. Otherwise the server message is toasted and the views
        // keep whatever the layout gave them.
        mServiceClient.messageDetail(mID, mType, new ServiceClient.MyCallBack<MessageDetailBean>() {
            @Override
            public void onSuccess(MessageDetailBean result) {
                if (result.code == 0) {
                    initInfo(result.getData().getMessage());
                } else {
                    ToastUtils.showTextToast(result.msg);
                }
            }

            @Override
            public void onFailure(Call<MessageDetailBean> call, String theWrongMsg) {
                ToastUtils.showTextToast(theWrongMsg);
            }
        });
    }

    private void initInfo(MessageDetailBean.DataBean.MessageBean data) {
        appBar.setTitle(data.getSendNickName());
        tvTime.setText(data.getCreateTime());
        tvTitle.setText(data.getTitle());
        tvDes.setText(data.getMessage());
        // Reads the text back from the TextView because the TextView, not the raw string, holds
        // any URL spans its auto-link setting added.
        CharSequence text = tvDes.getText();
        // Replace the auto-linked URL spans with phone-aware clickable spans
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // The copy starts with no spans, so text that is not Spannable ends up plain.
        ssb.clearSpans();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
            for (URLSpan urlSpan : urlSpans) {
                PhoneClickableSpan myURLSpan = new PhoneClickableSpan(this,urlSpan.getURL());
                // Each new span covers the same range as the URL span it replaces. For example, a
                // URL span over characters 10 to 22 yields a PhoneClickableSpan over 10 to 22.
                ssb.setSpan(myURLSpan, sp.getSpanStart(urlSpan),
                        sp.getSpanEnd(urlSpan),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        // Auto-link is turned off before the final setText, so the TextView does not linkify again
        // and lay its own spans over the custom ones.
        tvDes.setAutoLinkMask(0);
        tvDes.setText(ssb);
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
        return R.layout.activity_msgdetail;
    }
}
