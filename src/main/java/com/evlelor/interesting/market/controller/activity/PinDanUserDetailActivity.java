/*
 * Shows one join record's details. initView reads three intent extras: the pinDan id, the join id
 * and a user-type code. initData passes the two ids to mServiceClient.pindanUserDetail. When the
 * response code is 0, the callback fills the avatar, nickname, type label, content text and date,
 * then replaces the link spans in the content with PhoneClickableSpan instances. A non-zero code
 * or a failed call shows a toast instead, and the loading dialog is closed on every outcome.
 */
package com.evlelor.interesting.market.controller.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.PinDanUserDetailBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.util.PhoneClickableSpan;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PinDanUserDetailActivity extends BaseActivity {
    private static final int IMAGE_PICKERA = 100;
    private List<String> mImaList = new ArrayList<>();
    private int imgIndex = 0;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.user_nickname)
    TextView userNickname;
    @BindView(R.id.userType)
    TextView userType;
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    private String pinDanID;
    private String joinID;
    private String personType;
    private String type;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tvPindanTime)
    TextView tvPindanTime;

    @Override
    protected void initView() {
        // These three values are the only inputs to initData, so this has to run before it; a
        // missing extra leaves the field null.
        pinDanID = getIntent().getStringExtra("PINDAN_ID");
        joinID = getIntent().getStringExtra("PINDAN_USER_DETAIL_ID");
        type = getIntent().getStringExtra("PINDAN_USER_DETAIL_TYPE");
    }

    @Override
    protected void initData() {
        // The request is keyed by both pinDanID and joinID; the anonymous callback handles the
        // response.
        mServiceClient.pindanUserDetail(pinDanID, joinID, new ServiceClient.MyCallBack<PinDanUserDetailBean>() {
            @Override
            public void onSuccess(PinDanUserDetailBean bean) {
                // A code of 0 means success; any other code shows the server's msg and skips every
                // view update.
                if (bean.code == 0) {
                    GlideUtils.loadCircleImageFromUrl(mContext, img, bean.getData().getPinDanJoin().getJoinUserAvatar());
                    userNickname.setText(bean.getData().getPinDanJoin().getJoinUserNickName());
                    // The label comes from the type code passed in the intent, not from the
                    // response.
                    userType.setText(getUserType(type));
                    tv_info.setText(bean.getData().getPinDanJoin().getContent());
                    // This requires a create time of at least ten characters; for a 19-character
                    // value only its first 10 characters are kept after the prefix.
                    String time = "拼单时间:"+bean.getData().getPinDanJoin().getCreateTime().substring(0,10);
                    tvPindanTime.setText(time);
                    // Any URLSpans can only exist on the text the TextView stored in setText
                    // above. The builder is a copy of that text, and clearSpans strips every span
                    // from the copy, so only the spans re-added in the loop survive.
                    CharSequence text = tv_info.getText();
                    SpannableStringBuilder style = new SpannableStringBuilder(text);
                    style.clearSpans();
                    // A plain String result carries no spans, so the loop is skipped and the
                    // content is shown without clickable links.
                    if (text instanceof Spannable) {
                        int end = text.length();
                        Spannable sp = (Spannable) text;
                        URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                        for (URLSpan url : urls) {
                            PhoneClickableSpan myURLSpan = new PhoneClickableSpan(PinDanUserDetailActivity.this, url.getURL());
                            // The copy has the same characters as the original, so each URLSpan's
                            // start and end offsets are reused unchanged; EXCLUSIVE_INCLUSIVE lets
                            // the span grow over text inserted at its end.
                            style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    }
                    // The mask is cleared before setText so that the TextView does not linkify
                    // again and lay fresh URLSpans over the PhoneClickableSpans.
                    tv_info.setAutoLinkMask(0);
                    tv_info.setText(style);
                    // A transparent highlight hides the colour Android paints behind a pressed
                    // clickable span.
                    tv_info.setHighlightColor(getResources().getColor(android.R.color.transparent));
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
                // The dialog is closed here on both the success and the error-code branches, and
                // in onFailure as well.
                DialogUtils.closeDialog();
            }

            // The switch needs a non-null type: a null string throws NullPointerException, while
            // an unknown code keeps the default label. For example, "DC" returns its own label,
            // and "XYZ" falls through to the default.
            public String getUserType(String type) {
                String userType = "普通用户";
                switch (type) {
                    case "MC":  //模特
                        userType = "模特";
                        break;
                    case "MAC":  //模特经纪人
                        userType = "模特经纪人";
                        break;
                    case "DC":  //化妆师
                        userType = "化妆师";
                        break;
                    case "PC":  //摄影师
                        userType = "摄影师";
                        break;
                    case "POC":  //摄影公司
                        userType = "摄影公司";
                        break;
                    case "AEC":  //设计师
                        userType = "设计师";
                        break;


                    case "TIC":  //培训机构
                        userType = "培训机构";
                        break;

                    case "VDO":  //视频制作
                        userType = "视频制作";
                        break;

                    case "PEC":  //摄影基地
                        userType = "摄影基地";
                        break;

                    case "MTC":  //商家
                        userType = "商家";
                        break;

                }
                return userType;
            }

            @Override
            public void onFailure(Call<PinDanUserDetailBean> call, String errorMsg) {
                // A network or parsing failure shows errorMsg and leaves every view with its
                // layout content.
                ToastUtils.showTextToast(errorMsg);
                DialogUtils.closeDialog();
            }
        });
    }

    @Override
    protected void initListener() {
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                // The title bar's back action simply closes this screen.
                finish();
            }
        });

    }

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_pindan_user;
    }
}
