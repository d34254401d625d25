/*
 * Shows one applicant's registration for a topic: name, phone, province plus city, and the
 * attached images. It is fetched by topicId and joinUserId. initData sets up the image grid and
 * starts loadData. The reply returns through the base handler as WHAT_TG_DETAIL, and
 * loadDataResponse fills the views from TgApplyDeatilInfo. tvTgBM opens a dialog to copy or dial
 * the applicant's phone, which does nothing until that reply has been parsed.
 */
package com.mivivo.activity.tg;

import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tongquan.erqi.R;
import com.mivivo.adapter.tg.TongGaoGridAdapter;
import com.mivivo.beans.tg.TgApplyDeatilInfo;
import com.mivivo.router.RouterParmas;
import com.mivivo.router.RouterUitl;
import com.mivivo.utils.TQUrlUtils;

import java.util.ArrayList;
import java.util.List;

import mode.libs.base.AppBaseActivity;
import mode.libs.dialog.CustomAlertDialog;
import mode.libs.dialog.CustomAlertDialogListener;
import mode.libs.network.HttpParams;
import mode.libs.utils.ModeLibsUtils;

/**
 * 通告的报名信息详细页
 */
public class TongGaoBMInfoActivity extends AppBaseActivity
{

    private TextView tvBmName;
    private TextView tvAddress;
    private TextView tvBmPhone;
    private TextView tvTgBM;
    private RecyclerView rvImage;
    private TongGaoGridAdapter adapter;
    /**
     * Shared by the adapter and the image viewer, and refilled in place on each reply.
     */
    private List showImages;
    //话题id
    private String topicId = "";
    /**
     * Identifies the applicant; it is sent together with topicId so the reply describes that one
     * registration.
     */
    private String joinUserId = "";
    /**
     * Null until the reply is parsed; toCallBussniess checks for this.
     */
    private TgApplyDeatilInfo applyDeatilInfo;

    @Override
    public int getLayout()
    {
        return R.layout.tq_erqi_activity_tonggao_bm_info;
    }

    @Override
    public boolean getTitleTop()
    {
        return true;
    }

    @Override
    public void initTitleView()
    {
        getTitleView().setVisibility(View.VISIBLE);
        getTitleView().setTitle("报名详情");
    }

    @Override
    public void initView()
    {
        tvBmName = (TextView) findViewById(R.id.tvBmName);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvBmPhone = (TextView) findViewById(R.id.tvBmPhone);
        tvTgBM = (TextView) findViewById(R.id.tvTgBM);
        rvImage = (RecyclerView) findViewById(R.id.rvImage);
        tvTgBM.setOnClickListener(this);
    }

    @Override
    public void initData()
    {
        showImages = new ArrayList<>();
        adapter = new TongGaoGridAdapter(showImages);
        rvImage.setAdapter(adapter);
        // getExtras() is dereferenced directly, so the launching intent must carry extras; missing
        // keys become "".
        topicId = getIntent().getExtras().getString("topicid", "");
        joinUserId = getIntent().getExtras().getString("joinUserId", "");
        // Tapping an image opens the "showImage" route with the full list, the tapped position and
        // long-click enabled.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                RouterParmas parmas = new RouterParmas();
                parmas.put("imageList", showImages);
                parmas.put("showIndex", position);
                parmas.put("longClick", true);
                RouterUitl.toActity(TongGaoBMInfoActivity.this, "showImage", parmas);
            }
        });
        loadData();
    }

    @Override
    public void onMyClick(View view)
    {
        if (view.getId() == R.id.tvTgBM)
        {
            toCallBussniess();
        }
    }

    @Override
    public void removeHandler()
    {
        // A pending reply is dropped before base cleanup, so it is not applied after teardown.
        handler.removeMessages(WHAT_TG_DETAIL);
        super.removeHandler();
    }

    private final int WHAT_TG_DETAIL = 100;

    @Override
    public void hanlderMessage(Message msg)
    {
        switch (msg.what)
        {
            case WHAT_TG_DETAIL:
                String obj = (String) msg.obj;
                loadDataResponse(obj);
                break;
        }
    }

    public void loadData()
    {
        HttpParams parmas = new HttpParams();
        parmas.add("topicId", topicId);
        // Both ids go in one request; an empty joinUserId is still sent.
        parmas.add("joinUserId", joinUserId);
        TQUrlUtils.post("app/announce/details", parmas, handler, WHAT_TG_DETAIL);
    }

    public void loadDataResponse(String jsonStr)
    {
        // The parser must return an object, since its getters are called without a check.
        applyDeatilInfo = TgApplyDeatilInfo.getApplyDetailInfo(jsonStr);
        tvBmName.setText(applyDeatilInfo.getUserName());
        tvBmPhone.setText(applyDeatilInfo.getUserMobile());
        // Only province and city are shown, joined with no separator.
        tvAddress.setText(applyDeatilInfo.getProvince() + applyDeatilInfo.getCity());
        // 图片填充
        if (applyDeatilInfo.getImageList() != null && applyDeatilInfo.getImageList().size() > 0)
        {
            // A non-empty list refills showImages in place and shows it in a five-column grid.
            rvImage.setVisibility(View.VISIBLE);
            showImages.clear();
            showImages.addAll(applyDeatilInfo.getImageList());
            rvImage.setLayoutManager(new GridLayoutManager(this, 5));
            adapter.setNewData(showImages);
        } else
        {
            // A null or empty list hides the grid.
            rvImage.setVisibility(View.GONE);
        }
    }

    /**
     * 点击立即联系后
     */
    public void toCallBussniess()
    {
        // The tap is ignored until the applicant details have loaded.
        if (applyDeatilInfo == null)
        {
            return;
        }
        // The dialog targets the applicant's phone, not the announcer's.
        final String phoneNum = applyDeatilInfo.getUserMobile();
        final CustomAlertDialog applyDialog = new CustomAlertDialog(this);
        applyDialog.setTvTitle("立即联系");
        applyDialog.setTvDes(applyDeatilInfo.getUserName() + "：" + phoneNum);
        applyDialog.setCancelable(true);
        applyDialog.setCanceledOnTouchOutside(true);
        applyDialog.setButton("复制", "拨打", new CustomAlertDialogListener()
        {
            @Override
            public void click(String isLeft, int position)
            {
                if ("left".equals(isLeft))
                {
                    applyDialog.dismiss();
                    ModeLibsUtils.copy(phoneNum);
                } else if ("right".equals(isLeft))
                {
                    // The dialog closes only when call reports success; otherwise it stays open
                    // for copying or another try.
                    if (ModeLibsUtils.call(TongGaoBMInfoActivity.this, phoneNum))
                    {
                        applyDialog.dismiss();
                    }
                }
            }
        });
        applyDialog.show();
    }
}
