package com.evlelor.interesting.market.controller.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.CollectActivity;
import com.evlelor.interesting.market.controller.activity.FasActiivity;
import com.evlelor.interesting.market.controller.activity.FocusActiivity;
import com.evlelor.interesting.market.controller.activity.GetYuYueActivity;
import com.evlelor.interesting.market.controller.activity.MyMsgActiivty;
import com.evlelor.interesting.market.controller.activity.MyPrepareActivity;
import com.evlelor.interesting.market.controller.activity.MyZuopinAtivity;
import com.evlelor.interesting.market.controller.activity.MypbPindanActivity;
import com.evlelor.interesting.market.controller.activity.PersonActivity;
import com.evlelor.interesting.market.controller.activity.SettingActivity;
import com.evlelor.interesting.market.controller.activity.TieziActivity;
import com.evlelor.interesting.market.controller.activity.UploadCoverActivity;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.MessageCountBean;
import com.evlelor.interesting.market.model.bean.MinerBean;
import com.evlelor.interesting.market.model.bean.MyYhjMessageReadBean;
import com.evlelor.interesting.market.util.ActivityUtils;
import com.evlelor.interesting.market.util.AppUtils;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.util.ShareUtils;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.CustomerAmItemView;
import com.mivivo.router.RouterTypes;
import com.mivivo.router.RouterUitl;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import retrofit2.Call;

/**
 * The Mine tab: the profile and member state from app/ucenter, the unread counts, and one row a
 * screen of the user's own things. The profile answer is also stored for the screens that read it
 * later (verification, identity type, member state, mobile, user id).
 */
public class MinerFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.am_icon_bg)
    ImageView amIconBg;
    @BindView(R.id.am_avater)
    ImageView amAvater;
    @BindView(R.id.am_nick)
    TextView amNick;
    @BindView(R.id.focus_num)
    TextView focusNum;
    @BindView(R.id.fas_num)
    TextView fasNum;
    @BindView(R.id.zan_num)
    TextView zanNum;
    @BindView(R.id.am_sign)
    TextView amSign;
    @BindView(R.id.shenfenRenzheng)
    CustomerAmItemView shenfenRenzheng;
    @BindView(R.id.myMsg)
    CustomerAmItemView myMsg;
    @BindView(R.id.myYuYue)
    CustomerAmItemView myYuYue;
    @BindView(R.id.myPindan)
    CustomerAmItemView myPindan;
    @BindView(R.id.myApplyTG)
    CustomerAmItemView myApplyTG;
    @BindView(R.id.myPublishTG)
    CustomerAmItemView myPublishTG;
    @BindView(R.id.myYhj)
    CustomerAmItemView myYhj;
    @BindView(R.id.tiezi)
    CustomerAmItemView tiezi;
    @BindView(R.id.myFocus)
    CustomerAmItemView myFocus;
    @BindView(R.id.myCollect)
    CustomerAmItemView myCollect;
    @BindView(R.id.ziliao)
    CustomerAmItemView ziliao;
    @BindView(R.id.myInvite)
    CustomerAmItemView myInvite;
    @BindView(R.id.hotLine)
    CustomerAmItemView hotLine;
    @BindView(R.id.setting)
    CustomerAmItemView setting;
    @BindView(R.id.mySheQuFM)
    CustomerAmItemView mySheQuFM;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cer_zuopin)
    LinearLayout cerZuopin;
    @BindView(R.id.cer_yuyue)
    LinearLayout cerYuyue;
    @BindView(R.id.cer_pindan)
    LinearLayout cerPindan;
    @BindView(R.id.had_cer)
    LinearLayout hadCer;
    @BindView(R.id.focus)
    LinearLayout focus;
    @BindView(R.id.fas)
    LinearLayout fas;
    @BindView(R.id.vip_ll)
    LinearLayout vip_ll;
    @BindView(R.id.tvYuYueNum)
    TextView tvYuYueNum;
    @BindView(R.id.tvPinDanNum)
    TextView tvPinDanNum;
    @BindView(R.id.vMyYhj)
    View vMyYhj;

    private HomeFragment homeFragment;

    @Override
    protected int getViewId() {
        return R.layout.fragment_miner;
    }

    @Override
    protected void initView() {
        setWhiteStateBar();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListenner() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                doHomeRequest();
                getAllMessageCount();
            }
        });
        for (View view : new View[]{amAvater, shenfenRenzheng, myMsg, myYuYue, myPindan, myApplyTG, myPublishTG,
                myYhj, tiezi, myFocus, myCollect, ziliao, myInvite, hotLine, setting, mySheQuFM,
                cerZuopin, cerYuyue, cerPindan, focus, fas, vip_ll}) {
            view.setOnClickListener(this);
        }
        // the coupon categories: nothing else starts YouHuiJuanActivity
        getView().findViewById(R.id.yhjCenter).setOnClickListener(this);
    }

    /**
     * The home tab's message badge follows the unread count that this tab gets.
     */
    public void setHomeFragment(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * 请求个人信息
     */
    public void doHomeRequest() {
        if (!AppUtils.isLogin() || mServicelient == null) {
            return;
        }
        mServicelient.miner(new ServiceClient.MyCallBack<MinerBean>() {
            @Override
            public void onSuccess(MinerBean bean) {
                // the views are unbound once the fragment is destroyed
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                if (bean.code == 0 && bean.getData() != null) {
                    showInfo(bean.getData());
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
            }

            @Override
            public void onFailure(Call<MinerBean> call, String msg) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                ToastUtils.showTextToast(msg);
            }
        });
    }

    private void showInfo(MinerBean.DataBean data) {
        MinerBean.DataBean.MemberBean member = data.getMember();
        // 商家认证的会员状态在crStatus，其他认证在mrStatus
        MyApplication.isShangjia = "MTC".equals(data.getIdentity());
        SpUtils.putString("CURRENTUSERID", String.valueOf(data.getId()));
        SpUtils.putString("MOBILE", data.getMobile());
        SpUtils.putString("SHENFEN", data.getIdentity());
        SpUtils.putString("MM_KILL_TYPE", data.getKillType());
        SpUtils.putInt("MM_IS_VERIFY", data.getIsVerify());
        if (member != null) {
            SpUtils.putInt("mrstatus", member.getMrStatus());
            SpUtils.putInt("TIMESTATUS", MyApplication.isShangjia ? member.getCrStatus() : member.getMrStatus());
            SpUtils.putString("ENDTIME", MyApplication.isShangjia ? member.getCrEndTime() : member.getMrEndTime());
        }
        amNick.setText(data.getNickName());
        amSign.setText(data.getSignature());
        focusNum.setText(String.valueOf(data.getFocusNum()));
        fasNum.setText(String.valueOf(data.getFansNum()));
        zanNum.setText(String.valueOf(data.getLikeNum()));
        GlideUtils.loadCircleImageFromUrl(mContext, amAvater, data.getAvatar());
        GlideUtils.loadImageFromUrl_Blur(mContext, amIconBg, data.getAvatar());
        switch (data.getIsVerify()) {
            case 1:
                shenfenRenzheng.setRightTitle("审核中");
                break;
            case 2:
                shenfenRenzheng.setRightTitle("已认证");
                break;
            default:
                shenfenRenzheng.setRightTitle("未认证");
                break;
        }
        hadCer.setVisibility(data.getIsVerify() == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * 未读消息数
     */
    public void messaeCount() {
        if (!AppUtils.isLogin() || mServicelient == null) {
            return;
        }
        mServicelient.messaeCount(new ServiceClient.MyCallBack<MessageCountBean>() {
            @Override
            public void onSuccess(MessageCountBean bean) {
                if (bean.code == 0 && myMsg != null) {
                    myMsg.setRightTitle(bean.getData() > 0 ? String.valueOf(bean.getData()) : "");
                    if (homeFragment != null) {
                        homeFragment.setHomeMessageCouunt(bean.getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageCountBean> call, String msg) {
            }
        });
    }

    /**
     * 消息、预约、拼单、优惠券、通告的未读数
     */
    public void getAllMessageCount() {
        if (!AppUtils.isLogin() || mServicelient == null) {
            return;
        }
        messaeCount();
        mServicelient.yuyueCount(new ServiceClient.MyCallBack<MessageCountBean>() {
            @Override
            public void onSuccess(MessageCountBean bean) {
                showCount(tvYuYueNum, bean);
            }

            @Override
            public void onFailure(Call<MessageCountBean> call, String msg) {
            }
        });
        mServicelient.pindanCount(new ServiceClient.MyCallBack<MessageCountBean>() {
            @Override
            public void onSuccess(MessageCountBean bean) {
                showCount(tvPinDanNum, bean);
            }

            @Override
            public void onFailure(Call<MessageCountBean> call, String msg) {
            }
        });
        mServicelient.myYhjCount(new ServiceClient.MyCallBack<MyYhjMessageReadBean>() {
            @Override
            public void onSuccess(MyYhjMessageReadBean bean) {
                if (bean.code == 0 && vMyYhj != null) {
                    vMyYhj.setVisibility(bean.getData() > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(Call<MyYhjMessageReadBean> call, String msg) {
            }
        });
        mServicelient.myFaBuTgCount(new ServiceClient.MyCallBack<MessageCountBean>() {
            @Override
            public void onSuccess(MessageCountBean bean) {
                if (bean.code == 0 && myPublishTG != null) {
                    myPublishTG.setRightTitle(bean.getData() > 0 ? String.valueOf(bean.getData()) : "");
                }
            }

            @Override
            public void onFailure(Call<MessageCountBean> call, String msg) {
            }
        });
    }

    private void showCount(TextView view, MessageCountBean bean) {
        if (bean.code == 0 && view != null) {
            view.setText(String.valueOf(bean.getData()));
            view.setVisibility(bean.getData() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shenfenRenzheng:
                ActivityUtils.enterIdCerActivity(mContext, false);
                break;
            case R.id.myMsg:
                startActivity(new Intent(mContext, MyMsgActiivty.class));
                break;
            case R.id.myYuYue:
                startActivity(new Intent(mContext, MyPrepareActivity.class));
                break;
            case R.id.cer_yuyue:
                startActivity(new Intent(mContext, GetYuYueActivity.class));
                break;
            case R.id.myPindan:
            case R.id.cer_pindan:
                startActivity(new Intent(mContext, MypbPindanActivity.class));
                break;
            case R.id.cer_zuopin:
                startActivity(new Intent(mContext, MyZuopinAtivity.class));
                break;
            case R.id.myApplyTG:
                RouterUitl.toActity(mContext, RouterTypes.ROUTER_TONGGAO_WOBM);
                break;
            case R.id.myPublishTG:
                RouterUitl.toActity(mContext, RouterTypes.ROUTER_TONGGAO_WOFB);
                break;
            case R.id.myYhj:
                RouterUitl.toActity(mContext, RouterTypes.ROUTER_YOUHUIJUAN_MINE);
                break;
            case R.id.yhjCenter:
                RouterUitl.toActity(mContext, RouterTypes.ROUTER_YOUHUIJUAN);
                break;
            case R.id.tiezi:
                startActivity(new Intent(mContext, TieziActivity.class));
                break;
            case R.id.myFocus:
            case R.id.focus:
                startActivity(new Intent(mContext, FocusActiivity.class));
                break;
            case R.id.mySheQuFM:
                startActivity(new Intent(mContext, UploadCoverActivity.class));
                break;
            case R.id.fas:
                startActivity(new Intent(mContext, FasActiivity.class));
                break;
            case R.id.myCollect:
                startActivity(new Intent(mContext, CollectActivity.class));
                break;
            case R.id.am_avater:
            case R.id.ziliao:
                startActivityForResult(new Intent(mContext, PersonActivity.class), 100);
                break;
            case R.id.myInvite:
                ShareUtils.shareWx(mContext, getString(R.string.invite_share));
                break;
            case R.id.hotLine:
                AppUtils.startCallPhone(mContext, "tel:" + getString(R.string.hot_line));
                break;
            case R.id.setting:
                startActivity(new Intent(mContext, SettingActivity.class));
                break;
            case R.id.vip_ll:
                ActivityUtils.enterVipActivity(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            doHomeRequest();
        }
    }
}
