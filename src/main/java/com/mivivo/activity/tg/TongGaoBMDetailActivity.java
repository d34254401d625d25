/*
 * Shows the full details of one announcement, fetched by topic id. These are the title, role,
 * type, three dates, address, price, contact person and phone, description and an image grid.
 * initData reads the launch extras, sets up the grid and calls loadData. The POST reply returns
 * through the base handler as WHAT_TG_DETAIL, and loadDataResponse fills every view from the
 * parsed TgDetailBean. The contact dialog reads that same bean, so it does nothing until the first
 * reply arrives; launching with fromType 1 hides the contact button and the result area.
 */
package com.mivivo.activity.tg;

import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tongquan.erqi.R;
import com.mivivo.adapter.tg.TongGaoGridAdapter;
import com.mivivo.beans.tg.TgDetailBean;
import com.mivivo.router.RouterParmas;
import com.mivivo.router.RouterUitl;
import com.mivivo.utils.TQUrlUtils;

import java.util.ArrayList;
import java.util.List;

import mode.libs.base.AppBaseActivity;
import mode.libs.dialog.CustomAlertDialog;
import mode.libs.dialog.CustomAlertDialogListener;
import mode.libs.images.ImageUtil;
import mode.libs.network.HttpParams;
import mode.libs.utils.ModeLibsUtils;

/**
 * 通告报名的详情页面
 */
public class TongGaoBMDetailActivity extends AppBaseActivity implements BGABanner.Delegate<ImageView, String>, BGABanner.Adapter<ImageView, String>
{

    //话题的id
    private String topicId = "";
    // fromType为1时隐藏联系按钮和报名结果
    private int fromType = 0;

    /**
     * Null until the first reply is parsed; toCallBussniess returns early while it is null.
     */
    private TgDetailBean tgDetailBean;
    private TextView tvTgDetailTitle;
    private TextView tvTgPbTime;
    private TextView tvTgRole;
    private TextView tvTgPbType;
    private TextView tvTgLimitTime;
    private TextView tvTgPhtoTime;
    private TextView tvTgAddress;
    private TextView tvTgPrice;
    private TextView tvTgPeople;
    private TextView tvTgPhone;
    private TextView tvTgDetail;
    private TextView tvToCall;
    private RecyclerView rvBmImages;
    private TongGaoGridAdapter adapter;
    /**
     * The same list instance is handed to the adapter and to the image viewer, and it is refilled
     * in place rather than replaced.
     */
    private List showImages;
    private LinearLayout llBaoMingResult;


    @Override
    public int getLayout()
    {
        return R.layout.tq_erqi_activity_tonggao_bm_detail;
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
        getTitleView().setTitle("通告详情");
    }

    @Override
    public void initView()
    {
        tvTgDetailTitle = (TextView) findViewById(R.id.tvTgDetailTitle);
        findViewById(R.id.iclPbTime);
        tvTgPbTime = (TextView) findViewById(R.id.tvTgPbTime);
        tvTgRole = (TextView) findViewById(R.id.tvTgRole);
        tvTgPbType = (TextView) findViewById(R.id.tvTgPbType);
        tvTgLimitTime = (TextView) findViewById(R.id.tvTgLimitTime);
        tvTgPhtoTime = (TextView) findViewById(R.id.tvTgPhtoTime);
        tvTgAddress = (TextView) findViewById(R.id.tvTgAddress);
        tvTgPrice = (TextView) findViewById(R.id.tvTgPrice);
        tvTgPeople = (TextView) findViewById(R.id.tvTgPeople);
        tvTgPhone = (TextView) findViewById(R.id.tvTgPhone);
        tvTgDetail = (TextView) findViewById(R.id.tvTgDetail);
        rvBmImages = (RecyclerView) findViewById(R.id.rvBmImages);
        llBaoMingResult = (LinearLayout) findViewById(R.id.llBaoMingResult);
        tvToCall = (TextView) findViewById(R.id.tvToCall);
        tvToCall.setOnClickListener(this);
    }

    @Override
    public void initData()
    {
        // The launching intent must carry extras, because getExtras() is dereferenced directly;
        // missing keys fall back to "" and 0.
        topicId = getIntent().getExtras().getString("topicid", "");
        fromType = getIntent().getExtras().getInt("fromType", 0);
        // Visibility is set in both branches, so the layout's defaults do not matter.
        if (fromType == 1)
        {
            tvToCall.setVisibility(View.GONE);
            llBaoMingResult.setVisibility(View.GONE);
        } else
        {
            tvToCall.setVisibility(View.VISIBLE);
            llBaoMingResult.setVisibility(View.VISIBLE);
        }
        showImages = new ArrayList<>();
        adapter = new TongGaoGridAdapter(showImages);
        rvBmImages.setAdapter(adapter);
        // Tapping a grid image opens the "showImage" route with the full list, the tapped position
        // and the long-click flag set to true.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                RouterParmas parmas = new RouterParmas();
                parmas.put("imageList", showImages);
                parmas.put("showIndex", position);
                parmas.put("longClick", true);
                RouterUitl.toActity(TongGaoBMDetailActivity.this, "showImage", parmas);
            }
        });
        loadData();
    }

    @Override
    public void onMyClick(View view)
    {
        if (view.getId() == R.id.tvToCall)
        {
            toCallBussniess();
        }
    }

    @Override
    public void removeHandler()
    {
        // A pending detail reply is dropped before base cleanup, so it is not applied to views
        // after teardown.
        handler.removeMessages(WHAT_TG_DETAIL);
        super.removeHandler();
    }

    /**
     * Passed to TQUrlUtils.post as the message code and matched in hanlderMessage.
     */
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
        // Asynchronous; the views stay empty until the reply is handled.
        TQUrlUtils.post("app/unlimited/announce/details", parmas, handler, WHAT_TG_DETAIL);
    }

    public void loadDataResponse(String jsonStr)
    {
        // The parser must return a bean, and the three date getters must return non-null strings,
        // since length() is called on each below.
        tgDetailBean = TgDetailBean.getTgDetailBean(jsonStr);
        tvTgDetailTitle.setText(tgDetailBean.getTitle());
        tvTgRole.setText(tgDetailBean.getAnnounceRole());
        tvTgPbType.setText(tgDetailBean.getAnnounceType());
        String startTime = tgDetailBean.getStartTime();
        String endTime = tgDetailBean.getEndTime();
        String announceTime = tgDetailBean.getAnnounceTime();
        // Each date keeps at most its first 10 characters: a 19-character value is cut to 10, and
        // an 8-character value is left as is.
        startTime = startTime.length() > 10 ? startTime.substring(0, 10) : startTime;
        endTime = endTime.length() > 10 ? endTime.substring(0, 10) : endTime;
        announceTime = announceTime.length() > 10 ? announceTime.substring(0, 10) : announceTime;
        tvTgPbTime.setText(startTime);
        tvTgLimitTime.setText(endTime);
        tvTgPhtoTime.setText(announceTime);
        // Province, city and area are joined with no separator.
        tvTgAddress.setText(tgDetailBean.getProvince() + tgDetailBean.getCity() + tgDetailBean.getArea());
        tvTgPrice.setText(tgDetailBean.getAnnouncePrice());
        tvTgPeople.setText(tgDetailBean.getAnnounceName());
        tvTgPhone.setText(tgDetailBean.getAnnounceMobile());
        tvTgDetail.setText(tgDetailBean.getContent());
        // 图片填充
        if (tgDetailBean.getImageList() != null && tgDetailBean.getImageList().size() > 0)
        {
            // A non-empty list refills showImages in place and shows it in a five-column grid.
            rvBmImages.setVisibility(View.VISIBLE);
            showImages.clear();
            showImages.addAll(tgDetailBean.getImageList());
            // A new layout manager is set on each reply that has images.
            rvBmImages.setLayoutManager(new GridLayoutManager(this, 5));
            adapter.setNewData(showImages);
        } else
        {
            // A null or empty list hides the grid; any earlier contents of showImages are kept but
            // not shown.
            rvBmImages.setVisibility(View.GONE);
        }
    }


    /**
     * Banner taps have no effect on this screen.
     */
    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position)
    {

    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position)
    {
        // The model string is loaded as the image for that banner page.
        ImageUtil.showImage(this, model, itemView);
    }

    /**
     * 点击立即联系后
     */
    public void toCallBussniess()
    {
        // Before the detail reply arrives there is no phone to show, so the tap is ignored.
        if (tgDetailBean == null)
        {
            return;
        }
        final String phoneNum = tgDetailBean.getAnnounceMobile();
        final CustomAlertDialog applyDialog = new CustomAlertDialog(this);
        applyDialog.setTvTitle("立即联系");
        // The description shows the contact name and phone joined by a full-width colon.
        applyDialog.setTvDes(tgDetailBean.getAnnounceName() + "：" + phoneNum);
        applyDialog.setCancelable(true);
        applyDialog.setCanceledOnTouchOutside(true);
        applyDialog.setButton("复制", "拨打", new CustomAlertDialogListener()
        {
            @Override
            public void click(String isLeft, int position)
            {
                // The listener tells the buttons apart by "left" (copy) and "right" (dial); a copy
                // always closes the dialog first.
                if ("left".equals(isLeft))
                {
                    applyDialog.dismiss();
                    ModeLibsUtils.copy(phoneNum);
                } else if ("right".equals(isLeft))
                {
                    // The dialog closes only when call reports success; otherwise it stays open so
                    // the user can copy or try again.
                    if (ModeLibsUtils.call(TongGaoBMDetailActivity.this, phoneNum))
                    {
                        applyDialog.dismiss();
                    }
                }
            }
        });
        applyDialog.show();
    }
}
