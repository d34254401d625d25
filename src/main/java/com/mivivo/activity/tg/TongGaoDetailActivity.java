/*
 * Shows one announcement's detail and lets the viewer sign up for it or get the publisher's
 * contact number. initData reads the announcement id and calls loadData, which posts the request
 * with WHAT_TG_DETAIL. hanlderMessage passes the reply to loadDataResponse, which stores
 * tgDetailBean and fills the banner, fields, publisher block and applicant grid. The profile,
 * sign-up and contact actions all read tgDetailBean and do nothing until it has loaded. Sign-up
 * and contact first reject the viewer's own announcement, then require the stored verification
 * flag to show approval.
 */
package com.mivivo.activity.tg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.tongquan.erqi.R;
import com.mivivo.adapter.tg.TongGaoGridAdapter;
import com.mivivo.beans.tg.TgDetailBean;
import com.mivivo.router.RouterParmas;
import com.mivivo.router.RouterUitl;
import com.mivivo.utils.FanSheUtils;
import com.mivivo.utils.TQUrlUtils;

import java.util.ArrayList;
import java.util.List;

import mode.libs.base.AppBaseActivity;
import mode.libs.db.SpManager;
import mode.libs.dialog.CustomAlertDialog;
import mode.libs.dialog.CustomAlertDialogListener;
import mode.libs.images.ImageUtil;
import mode.libs.network.HttpParams;
import mode.libs.utils.ModeLibsUtils;
import mode.libs.utils.ToastUtils;

//通告详情
public class TongGaoDetailActivity extends AppBaseActivity implements BGABanner.Delegate<ImageView, String>, BGABanner.Adapter<ImageView, String> {

    private TextView tvToZhuYe;//进入主页
    private TextView tvSeeMore;//查看更多
    private TextView tvTgBmNum;//0人报名
    private TextView tvTgDetailInfo;//内容详情
    private View vSplit;
    private TextView tvUserPos;//省份
    private TextView tvUserName;//用户名称
    private ImageView ivUserAvatar;//用户头像
    private TextView tvTgAddress;//报名地址
    private TextView tvTgPhtoTime;//摄影时间
    private TextView tvTgLimitTime;//结束时间
    private TextView tvTgPbTime;//开始时间
    private TextView tvTgPbType;//稿件类型
    private TextView tvTgRole;//角色
    private TextView tvPrice;//价格
    private TextView tvTgDetailTitle;//标题
    private BGABanner banner;
    private RecyclerView rvBmAvatar;
    private LinearLayout llToPersonInfo;
    private TextView tvTgBaoMing;
    private TextView tvTgLianXi;
    private TongGaoGridAdapter adapter;
    private int fromType = 0;
    private String topicId = "";
    private TgDetailBean tgDetailBean;
    /**
     * Full applicant list, assigned only when there are more than 14 applicants, which is also the
     * only case that shows tvSeeMore.
     */
    private List applyAll;
    /**
     * List backing the grid adapter: the first 14 applicants when there are more, otherwise all of
     * them.
     */
    private List applyShow;
    @Override
    public int getLayout() {
        return R.layout.tq_erqi_activity_tonggao_detail;
    }

    @Override
    public void initTitleView() {
        getTitleView().setVisibility(View.VISIBLE);
        getTitleView().setBackGrounColor(Color.TRANSPARENT);
        getTitleView().setTitle("");
    }

    @Override
    public void initView() {
        banner = (BGABanner) findViewById(R.id.banner);
        tvTgDetailTitle = (TextView) findViewById(R.id.tvTgDetailTitle);
        tvPrice = (TextView) findViewById(R.id.tvPrice);
        findViewById(R.id.iclPbTime);
        tvTgPbTime = (TextView) findViewById(R.id.tvTgPbTime);
        tvTgRole = (TextView) findViewById(R.id.tvTgRole);
        tvTgPbType = (TextView) findViewById(R.id.tvTgPbType);
        tvTgLimitTime = (TextView) findViewById(R.id.tvTgLimitTime);
        tvTgPhtoTime = (TextView) findViewById(R.id.tvTgPhtoTime);
        tvTgAddress = (TextView) findViewById(R.id.tvTgAddress);
        ivUserAvatar = (ImageView) findViewById(R.id.ivUserAvatar);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvUserPos = (TextView) findViewById(R.id.tvUserPos);
        vSplit = findViewById(R.id.vSplit);
        tvTgDetailInfo = (TextView) findViewById(R.id.tvTgDetailInfo);
        tvTgBmNum = (TextView) findViewById(R.id.tvTgBmNum);
        rvBmAvatar = (RecyclerView) findViewById(R.id.rvBmAvatar);
        tvSeeMore = (TextView) findViewById(R.id.tvSeeMore);
        llToPersonInfo =  (LinearLayout)findViewById(R.id.llToPersonInfo);
        tvTgBaoMing = (TextView)findViewById(R.id.tvTgBaoMing);
        tvTgLianXi =  (TextView)findViewById(R.id.tvTgLianXi);
        tvToZhuYe = (TextView) findViewById(R.id.tvToZhuYe);
        tvSeeMore.setOnClickListener(this);
        llToPersonInfo.setOnClickListener(this);
        tvTgBaoMing.setOnClickListener(this);
        tvTgLianXi.setOnClickListener(this);
    }

    @Override
    public void initData() {
        fromType = getIntent().getExtras().getInt("formType",0);
        topicId  = getIntent().getExtras().getString("topicid","");
        applyShow = new ArrayList();
        adapter  = new TongGaoGridAdapter(applyShow);
        rvBmAvatar.setAdapter(adapter);
        loadData();
    }

    @Override
    public void onMyClick(View v) {
        if(v.getId() ==R.id.tvSeeMore){//查看更多
            applyShow.clear();
            // Replaces the shown subset with the full list. This relies on tvSeeMore being visible
            // only after loadDataResponse has set applyAll.
            applyShow.addAll(applyAll);
            adapter.setNewData(applyShow);
            tvSeeMore.setVisibility(View.GONE);
        }else if(v.getId() ==R.id.llToPersonInfo){//进入主页
            Intent toIntetn = new Intent();
            toIntetn.setClassName(this,"com.evlelor.interesting.market.controller.activity.PersonHomeActivity");
            // Before the detail has loaded there is no user id to pass, so the tap is ignored.
            if(tgDetailBean == null){
                return;
            }
            toIntetn.putExtra("USERID",tgDetailBean.getUserId());
            startActivity(toIntetn);
        }else if(v.getId() ==R.id.tvTgBaoMing){//报名
            toApply();
        }else if(v.getId() ==R.id.tvTgLianXi){//联系商务
            toCallBussniess();
        }
    }

    @Override
    public boolean getTitleTop() {
        return false;
    }

    @Override
    public void removeHandler() {
        // Drops any pending detail reply before the base cleanup, so loadDataResponse isn't run
        // against a closing screen.
        handler.removeMessages(WHAT_TG_DETAIL);
        super.removeHandler();
    }

    @Override
    public void hanlderMessage(Message msg) {
        if(msg.what ==WHAT_TG_DETAIL){
            loadDataResponse((String) msg.obj);
        }
    }
    public  void loadData(){
        HttpParams params = new HttpParams();
        params.add("topicId",topicId);
        TQUrlUtils.post("app/unlimited/announce/details",params,handler,WHAT_TG_DETAIL);
    }
    public void loadDataResponse(String response){
         tgDetailBean = TgDetailBean.getTgDetailBean(response);
         // The banner replaces the plain divider only when there are images, and it autoplays only
         // with two or more; a single image stays still.
         if(tgDetailBean.getImageList()!=null && tgDetailBean.getImageList().size()>0){
             banner.setVisibility(View.VISIBLE);
             vSplit.setVisibility(View.GONE);
             banner.setDelegate(this);
             banner.setAdapter(this);
             banner.setAutoPlayAble(tgDetailBean.getImageList().size()>1);
             banner.setData(tgDetailBean.getImageList(),null);
         }else{
             banner.setVisibility(View.GONE);
             vSplit.setVisibility(View.VISIBLE);
         }
         tvTgDetailTitle.setText(tgDetailBean.getTitle());
         String price = tgDetailBean.getAnnouncePrice();
         if(TextUtils.isEmpty(price)){
             tvPrice.setVisibility(View.GONE);
         }else{
             tvPrice.setVisibility(View.VISIBLE);
             // The negotiable marker is shown after a "price" label and any other value after a
             // yuan sign, e.g. "200" becomes "￥200".
             if("面议".equals(price)){
                 tvPrice.setText("价格"+price);
             }else{
                 tvPrice.setText("￥"+price);
             }
         }
         tvTgRole.setText(tgDetailBean.getAnnounceRole());
         tvTgPbType.setText(tgDetailBean.getAnnounceType());
         String  startTime = tgDetailBean.getStartTime();
         String endTime =  tgDetailBean.getEndTime();
         String photoTime =  tgDetailBean.getAnnounceTime();
         // Each time string longer than 10 characters keeps only its first 10; shorter strings are
         // shown unchanged.
         if(startTime.length() >10){
             startTime =startTime.substring(0,10);
         }
         if(endTime.length() >10){
             endTime =endTime.substring(0,10);
         }
         if(photoTime.length() >10){
             photoTime =photoTime.substring(0,10);
         }
        tvTgPbTime.setText(startTime);
        tvTgLimitTime.setText(endTime);
        tvTgPhtoTime.setText(photoTime);
        tvTgAddress.setText(tgDetailBean.getProvince()+tgDetailBean.getCity()+tgDetailBean.getArea());
        ImageUtil.showRoundImage(this,tgDetailBean.getAvatar(),ivUserAvatar);
        tvUserName.setText(tgDetailBean.getNickName());
        // For the ANNOUNCE topic type the publisher's location and the home-page link are hidden,
        // and the publisher row is disabled so it can't open a profile.
        if("ANNOUNCE".equals(tgDetailBean.getTopicType())){
            tvUserPos.setVisibility(View.GONE);
            tvToZhuYe.setVisibility(View.GONE);
            llToPersonInfo.setEnabled(false);
        }else{
            tvToZhuYe.setVisibility(View.VISIBLE);
            llToPersonInfo.setEnabled(true);
            String userPos = "";
            // Location is the province followed by the city, each added only when non-empty; when
            // both are empty the label is hidden.
            if(!TextUtils.isEmpty(tgDetailBean.getUserProvince())){
                userPos = tgDetailBean.getUserProvince();
            }
            if(!TextUtils.isEmpty(tgDetailBean.getUserCity())){
                userPos = userPos+tgDetailBean.getUserCity();
            }
            if(TextUtils.isEmpty(userPos)){
                tvUserPos.setVisibility(View.GONE);
            }else{
                tvUserPos.setVisibility(View.VISIBLE);
                tvUserPos.setText(userPos);
            }
        }
         tvTgDetailInfo.setText(tgDetailBean.getContent());
         tvTgBmNum.setText("已报名"+tgDetailBean.getAnnounceNum()+"人");

        // With more than 14 applicants only the first 14 are shown (two rows of the 7-column grid)
        // and "see more" appears; e.g. 20 applicants show 14 and then all 20 after the tap.
        if(tgDetailBean.getApplyList().size() >14){
            applyAll = new ArrayList();
            applyAll.addAll(tgDetailBean.getApplyList());
            applyShow.addAll(tgDetailBean.getApplyList().subList(0,14));
            tvSeeMore.setVisibility(View.VISIBLE);
            rvBmAvatar.setLayoutManager(new GridLayoutManager(this,7));
        }else{
            applyShow.addAll(tgDetailBean.getApplyList());
            tvSeeMore.setVisibility(View.GONE);
            rvBmAvatar.setLayoutManager(new GridLayoutManager(this,7));
        }
        adapter.setNewData(applyShow);
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
        // Each banner page fits the whole image inside the view and loads it from the item's image
        // string.
        itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageUtil.showImage(this,model,itemView);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
        // Opens the image viewer on the full image list, starting at the tapped page, with
        // long-press enabled.
        RouterParmas parmas =new RouterParmas();
        parmas.put("imageList",tgDetailBean.getImageList());
        parmas.put("showIndex",position);
        parmas.put("longClick",true);
        RouterUitl.toActity(this,"showImage",parmas);
    }
    /**
     * Message id that pairs the detail request in loadData with its reply in hanlderMessage and
     * with removeHandler.
     */
    private final int WHAT_TG_DETAIL =100;

    /**
     * 报名
     */
    public void toApply(){
        if(tgDetailBean == null){
            return;
        }
        // Result 0 means the viewer published this announcement; only result 2 continues to the
        // verification check, and any other result does nothing.
        int result =  FanSheUtils.isSameUser(tgDetailBean.getUserId(),this);
        if(result==0){
            ToastUtils.showToast("自己不能报名自己");
            return;
        }else if(result ==2){
            int varify = isVarify();
            // Approved users go to the sign-up form for this announcement id. A pending status
            // gets only the toast from isVarify, and any other value opens the verification
            // prompt.
            if(varify ==2){
                RouterParmas parmas =new RouterParmas();
                parmas.put("topicid",tgDetailBean.getId());
              RouterUitl.toActity(this,"tonggaoBM",parmas);
            }else if(varify !=1){//审核中时不弹认证框
                openVarifyDialog();
                return;
            }
        }
    }

    /**
     * 打开认证
     */
    public void openVarifyDialog(){
        CustomAlertDialog applyDialog = new CustomAlertDialog(this);
        applyDialog.setTvTitle("温馨提示");
        applyDialog.setTvDes("你的账户还未认证，是否去认证？");
        applyDialog.setCancelable(true);
        applyDialog.setCanceledOnTouchOutside(true);
        applyDialog.setButton("取消","确定",new CustomAlertDialogListener() {
            @Override
            public void click(String which, int id) {
                // The left button only closes the dialog; the right one opens identity
                // verification with the ISVIPCER extra false and then closes it.
                if("left".equals(which)){
                    applyDialog.dismiss();
                }else if("right".equals(which)){
                    Intent toIntetn = new Intent();
                    toIntetn.setClassName(TongGaoDetailActivity.this,"com.evlelor.interesting.market.controller.activity.IdCerActivity");
                    toIntetn.putExtra("ISVIPCER",false);
                    startActivity(toIntetn);
                    applyDialog.dismiss();
                }
            }
        });
        applyDialog.show();
    }
    /**
     * 返回认证状态，2为通过，1为审核中
     */
    public int isVarify(){
        // Reads the stored flag under "config" / "MM_IS_VERIFY", defaulting to 0 when unset, so a
        // user with no stored status gets the verification prompt.
        int isVerify = SpManager.getData(this,"config","MM_IS_VERIFY",0);
        if(isVerify ==1){//审核中
            ToastUtils.showToast("认证正在审核中...");
        }
        return isVerify;
    }

    /**
     * 联系商务
     */
    public void toCallBussniess(){
        if(tgDetailBean == null){
            return;
        }
        // Uses the same own-announcement and verification rules as toApply, but shows the contact
        // dialog instead of opening sign-up.
        int result =  FanSheUtils.isSameUser(tgDetailBean.getUserId(),this);
        if(result==0){
            ToastUtils.showToast("自己不能联系自己");
            return;
        }else if(result ==2){
            int varify = isVarify();
            if(varify ==2){
                final String phoneNum =tgDetailBean.getAnnounceMobile();
                final CustomAlertDialog applyDialog = new CustomAlertDialog(this);
                applyDialog.setTvTitle("立即联系");
                // The dialog text is the contact name and number joined by a full-width colon, and
                // that same text is what the copy button places on the clipboard.
                applyDialog.setTvDes(tgDetailBean.getAnnounceName()+"："+phoneNum);
                applyDialog.setCancelable(true);
                applyDialog.setCanceledOnTouchOutside(true);
                applyDialog.setButton("复制","拨打",new CustomAlertDialogListener() {
                    @Override
                    public void click(String which, int id) {
                        if("left".equals(which)){
                            applyDialog.dismiss();
                            ModeLibsUtils.copy(tgDetailBean.getAnnounceName()+"："+phoneNum);
                        }else if("right".equals(which)){
                            // The dialog closes only when ModeLibsUtils.call returns true, so if
                            // dialing fails it stays open for the user to copy the number instead.
                            if( ModeLibsUtils.call(TongGaoDetailActivity.this,phoneNum)){
                                applyDialog.dismiss();
                            }
                        }
                    }
                });
                applyDialog.show();
            }else if(varify !=1){//审核中时不弹认证框
                openVarifyDialog();
                return;
            }
        }

    }
}
