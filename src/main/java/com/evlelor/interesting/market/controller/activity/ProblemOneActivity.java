/*
 * Shows the title and answer of one question fetched from the server. The question id comes from
 * the PROBLEMID intent extra, which initView reads. initData then sends it in the problemDetail
 * request, and a successful callback fills the two text views. initView must run before initData,
 * or the request goes out with a null id.
 */
package com.evlelor.interesting.market.controller.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.ProbleDetilBean;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;

import retrofit2.Call;

public class ProblemOneActivity extends BaseActivity {


    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Null if the launching intent carried no PROBLEMID extra; it is passed unchanged to
     * problemDetail.
     */
    private String mId;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_proone;
    }

    @Override
    protected void initView() {
        mId = getIntent().getStringExtra("PROBLEMID");
    }

    @Override
    protected void initData() {
        mServiceClient.problemDetail(mId, new ServiceClient.MyCallBack<ProbleDetilBean>() {
            @Override
            public void onSuccess(ProbleDetilBean bean) {
                // Only a code of 0 fills the views; any other code shows the server's msg as a
                // toast and leaves the screen empty.
                if (bean.code == 0) {
                    initInfo(bean.getData().getQuestion());
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
            }

            @Override
            public void onFailure(Call<ProbleDetilBean> call, String message) {
                // A transport failure shows only the message; nothing retries the request.
                ToastUtils.showTextToast(message);
            }
        });
    }

    private void initInfo(ProbleDetilBean.DataBean.QuestionBean bean) {
        tvContent.setText(bean.getQuestionAnswer());
        tvTitle.setText(bean.getQuestionTitle());
    }

    @Override
    protected void initListener() {
        // The title bar's back action closes this screen without returning a result.
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });
    }


}
