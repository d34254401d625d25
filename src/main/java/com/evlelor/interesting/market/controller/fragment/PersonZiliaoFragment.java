/*
 * Loads one user's profile using PersonHomeActivity.userId and fills a read-only detail page with
 * gender, role label, verification state, working time, experience and styles. The role code
 * decides which rows show. Organization codes show city and address and hide gender and cysj_ll.
 * Other known codes, and unknown codes, do the reverse. The "CUS" code hides its own set of rows
 * and skips that choice. Page start and end are reported to the analytics agent on resume and
 * pause.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.PersonHomeActivity;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.PersonHomeBean;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class PersonZiliaoFragment extends BaseFragment {

    @BindView(R.id.id)
    TextView id;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.iscer)
    TextView iscer;
    @BindView(R.id.experience)
    TextView experience;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.style)
    TextView style;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;

    @BindView(R.id.ll_sex)
    LinearLayout ll_sex;
    @BindView(R.id.fg_ll)
    LinearLayout fg_ll;
    @BindView(R.id.ll_city)
    LinearLayout ll_city;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.hyjy)
    LinearLayout hyjy;
    @BindView(R.id.cysj_ll)
    LinearLayout cysj_ll;
    @BindView(R.id.hyjy_line)
    View hyjy_line;
    @BindView(R.id.cysj_line)
    View cysj_line;
    @BindView(R.id.nouse)
    TextView nouse;

    @BindView(R.id.dividerAddress)
    View dividerAddress;


    @Override
    protected int getViewId() {
        return R.layout.personziliao;
    }

    @Override
    protected void initView() {

    }

    /**
     * 获取信息
     */
    @Override
    protected void initData() {
        // Non-zero codes are ignored, so the views keep their layout defaults. Failures show a message.
        mServicelient.personHome(PersonHomeActivity.userId, new ServiceClient.MyCallBack<PersonHomeBean>() {
            @Override
            public void onSuccess(PersonHomeBean personHomeBean) {
                if (personHomeBean.code == 0) {
                    initInfo(personHomeBean.getData().getWrapper());
                }
            }

            @Override
            public void onFailure(Call<PersonHomeBean> call, String err) {
                // The fragment may be detached when the error arrives; getActivity() then returns
                // null and no toast is shown.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), err, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initInfo(PersonHomeBean.DataBean.WrapperBean wrapperBean) {
        // sex serves as the check that the views are still bound, so a response that arrives after
        // the view is gone changes nothing.
        if (sex == null) {
            return;
        }
        // Gender codes 0, 1 and 2 map to private, male and female; any other value leaves the text
        // as it was.
        switch (wrapperBean.getGender()) {
            case 0:
                sex.setText("保密");
                break;
            case 1:
                sex.setText("男");
                break;
            case 2:
                sex.setText("女");
                break;
        }
        String idStr = null;
        // showDate gates the whole visibility block below; only "CUS" sets it false, so that role
        // skips the organization-or-individual layout choice.
        boolean showDate = true;//false普通用户
        // Only the organization codes POC, TIC and PEC set this true; they show city and address
        // rows in place of gender and cysj_ll.
        boolean showPlaceStudio = false;//是否显示所属机构false 不显示，true显示
        // A switch on a String throws NullPointerException if getVerifyType returns null.
        switch (wrapperBean.getVerifyType()) {
            case "MC":
                showPlaceStudio = false;
                idStr = "模特";
                break;
            case "MAC":
                showPlaceStudio = false;
                idStr = "模特经纪人";
                break;
            case "DC":
                showPlaceStudio = false;
                idStr = "化妆师";
                break;
            case "PC":
                showPlaceStudio = false;
                idStr = "摄影师";
                break;
            case "POC":
                showPlaceStudio = true;
                idStr = "摄影公司";
                break;
            case "AEC":
                showPlaceStudio = false;
                idStr = "设计师";
                break;
            case "TIC":
                showPlaceStudio = true;
                idStr = "培训机构";
                break;
            case "PEC":
                showPlaceStudio = true;
                idStr = "摄影基地";
                break;
            case "VDO":
                showPlaceStudio = false;
                idStr = "视频制作";
                break;
            case "CUS":
                // This code hides hyjy, fg_ll, cysj_ll, their lines and the address divider
                // directly, and no other rows are changed for it.
                showDate = false;
                hyjy.setVisibility(View.GONE);
                fg_ll.setVisibility(View.GONE);
                hyjy_line.setVisibility(View.GONE);
                cysj_ll.setVisibility(View.GONE);
                cysj_line.setVisibility(View.GONE);
                dividerAddress.setVisibility(View.GONE);
                idStr = "普通用户";
                break;
            // Unknown codes keep showDate true and showPlaceStudio false, so they get the
            // individual layout, and the role text is left unchanged.
            default:
                break;
        }
        ///展示日期
        if (showDate) {
            ///展示城市
            if (showPlaceStudio) {
                ll_address.setVisibility(View.VISIBLE);
                fg_ll.setVisibility(View.VISIBLE);
                ll_city.setVisibility(View.VISIBLE);
                dividerAddress.setVisibility(View.VISIBLE);
                // Province and city are joined by a dot; for example, province "A" and city "B"
                // give "A.B".
                tv_city.setText(wrapperBean.getProvince() + "." + wrapperBean.getCity());
                tv_address.setText(wrapperBean.getAddress());
                ll_sex.setVisibility(View.GONE);
                cysj_ll.setVisibility(View.GONE);
            } else {
                ll_address.setVisibility(View.GONE);
                fg_ll.setVisibility(View.GONE);
                ll_city.setVisibility(View.GONE);
                dividerAddress.setVisibility(View.GONE);
                ll_sex.setVisibility(View.VISIBLE);
                cysj_ll.setVisibility(View.VISIBLE);
            }
        }
        // unknown verify types leave the text unchanged
        if (idStr != null) {
            id.setText(idStr);
        }
        // Status codes outside 0 to 3 leave the text unchanged.
        switch (wrapperBean.getIsVerify()) {
            ///认证状态 0-未认证 1-认证中 2-认证成功 3-被驳回
            case 0:
                iscer.setText("");
                break;
            case 1:
                iscer.setText("正在审核");
                break;
            case 2:
                iscer.setText("已认证");
                break;
            case 3:
                iscer.setText("认证失败");
                break;
        }
        time.setText(wrapperBean.getWorkingTime());
        experience.setText(wrapperBean.getExperience());
        // Styles are concatenated with no separator; for example, ["a", "b"] gives "ab", and an
        // empty list gives an empty string.
        String styles = "";
        for (int i = 0; i < wrapperBean.getStyleList().size(); i++) {
            styles += wrapperBean.getStyleList().get(i);
        }
        style.setText(styles);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visit is reported as
        // one page view.
        MobclickAgent.onPageStart("PersonZiliaoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PersonZiliaoFragment");
    }

    @Override
    protected void initListenner() {

    }
}
