/*
 * Drives a screen with four category entries, a join button, a count of today's participants and a
 * short announcement list loaded through ServiceClient. initView builds TongGaoListAdapter over
 * the beans list. initData runs whenever the fragment becomes visible or a request-code-200 result
 * arrives; it fetches one page using current, type and mPageSize, turns the result into JSON with
 * Gson and hands it to setShowData, which refills beans in place. Taps on the category entries and
 * the join button check AppUtils.isLogin first; when logged out they pass a request code to
 * enterLoginActivityHasMore, and onActivityResult matches that code to finish the same navigation
 * on RESULT_OK. List taps go through RouterUitl to a detail or sign-up page; sign-up is gated by a
 * same-user check and a verification state read from SpManager.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.BeDarenActivity;
import com.evlelor.interesting.market.controller.activity.DrUnifyActivity;
import com.evlelor.interesting.market.controller.activity.GxActivity;
import com.evlelor.interesting.market.controller.activity.PzActivity;
import com.evlelor.interesting.market.controller.activity.ShActivity;
import com.evlelor.interesting.market.controller.activity.TdActivity;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.TodayPeopleNumBean;
import com.evlelor.interesting.market.model.bean.TonggaoDaRenBean;
import com.evlelor.interesting.market.util.AppUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.widge.CustomLinearLayoutManager;
import com.mivivo.adapter.tg.TongGaoListAdapter;
import com.mivivo.beans.tg.TongGaoBaseBean;
import com.mivivo.beans.tg.TongGaoBean;
import com.mivivo.router.RouterParmas;
import com.mivivo.router.RouterUitl;
import com.mivivo.utils.FanSheUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import mode.libs.db.SpManager;
import mode.libs.dialog.CustomAlertDialog;
import mode.libs.dialog.CustomAlertDialogListener;

import retrofit2.Call;

public class DarenFragment extends BaseFragment {

    /**
     * Each of the four category layouts maps to a fixed type string passed to enterDr: dapeiDaren
     * "1", paizhaoDaren "2", gaoxiaoDaren "3", shenghuodaren "4". The same mapping is repeated in
     * onActivityResult, so the two places must change together.
     */
    @BindView(R.id.dapeiDaren)
    RelativeLayout dapeiDaren;
    @BindView(R.id.paizhaoDaren)
    RelativeLayout paizhaoDaren;
    @BindView(R.id.gaoxiaoDaren)
    RelativeLayout gaoxiaoDaren;
    @BindView(R.id.shenghuodaren)
    RelativeLayout shenghuodaren;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toDaren)
    ImageView toDaren;
    @BindView(R.id.tvTodayPeople)
    TextView tvTodayPeople;
    @BindView(R.id.tvTgShowMore)
    TextView tvTgShowMore;

    /**
     * The adapter is built over the same list object that setShowData later clears and refills, so
     * beans.get(position) in the click handlers reads the row the adapter shows.
     */
    private TongGaoListAdapter adapter;
    /**
     * Raw list whose elements the click handlers cast to TongGaoBean; anything else put here would
     * fail with ClassCastException on tap.
     */
    private List beans;
    private long earlierTime;//最早时间,毫秒
    /**
     * These three are passed unchanged to tonggaoAreaNew as the time, type and page-size
     * arguments; onDestroy writes the same starting values back.
     */
    private long current=0;//当前使用的时间,毫秒
    private int type=0;
    private int mPageSize =5;


    /**
     * Request codes for the logged-out paths; onActivityResult switches on the same values to
     * resume the tap that triggered the login, so each must stay distinct from each other and from
     * 200.
     */
    private static final int TODARENLOGIN = 100;
    private static final int DAPEILOGIN=101;
    private static final int PAIZHAOLOGIN=102;
    private static final int GAOXIAOLOGIN=103;
    private static final int SHENGHUOLOGIN=104;

    @Override
    protected int getViewId() {
        return R.layout.fragment_daren;
    }

    @Override
    protected void initView() {
        beans = new ArrayList();
        adapter = new TongGaoListAdapter(beans);//通告适配器
        CustomLinearLayoutManager manager=new CustomLinearLayoutManager(getActivity());
        // Scrolling is turned off on the layout manager, so the list only shows as many rows as
        // the fetched page holds (mPageSize, 5 by default).
        manager.setScrollEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);


    }

    /**
     * Sends one list request and also refreshes today's count on every call. A non-zero code shows
     * the server's msg, and a failed call shows the failure text; in both cases the list keeps its
     * old rows.
     */
    @Override
    protected void initData() {

        mServicelient.tonggaoAreaNew("", current, type, mPageSize, new ServiceClient.MyCallBack<TonggaoDaRenBean>() {
            @Override
            public void onSuccess(TonggaoDaRenBean bean) {
                if (bean.code == 0) {
                    // The res payload arrives as an untyped Object, so it is serialised back to a
                    // JSON string because setShowData's parser takes a string.
                    Object res = bean.getData().getResult().getRes();
                    String jsonStr =  new Gson().toJson(res);
                    // earliest is stored only when parsing produced a list; a null parse leaves
                    // both the rows and earlierTime as they were.
                    if (setShowData(jsonStr)) {
                        initTime(bean.getData().getResult().getEarliest());
                    }
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
            }

            @Override
            public void onFailure(Call<TonggaoDaRenBean> call, String msg) {
                ToastUtils.showTextToast(msg);
            }
        });

        //获取当日参与人数
        initTodayPeopleNums();


    }

    /**
     * 获取当日参与人数
     */
    public void initTodayPeopleNums(){
        //获取当日参与人数
        mServicelient.getPeopleNumToday(new ServiceClient.MyCallBack<TodayPeopleNumBean>() {

            @Override
            public void onSuccess(TodayPeopleNumBean bean) {


                if (bean.code == 0) {

                    // For example, an account value of 12 gives "今日参与：12人".
                    String str = "今日参与：" + bean.getData().getAccount() + "人";
                    tvTodayPeople.setText(str);
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
            }

            @Override
            public void onFailure(Call<TodayPeopleNumBean> call, String msg) {
                ToastUtils.showTextToast(msg);

            }
        });

    }


    /**
     * 获取最早时间
     * @param time
     */
    private void initTime(String time){
        // A null or non-numeric earliest makes Long.parseLong throw NumberFormatException.
        earlierTime=Long.parseLong(time);

    }


    /**
     * Each logged-in tap navigates at once. A logged-out tap starts the login path with its own
     * request code, and onActivityResult repeats the navigation.
     */
    @Override
    protected void initListenner() {

        dapeiDaren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AppUtils.isLogin()){
                    enterDr("1");

                }else {
                    enterLoginActivityHasMore(DAPEILOGIN);
                }

            }
        });
        paizhaoDaren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AppUtils.isLogin()){
                    enterDr("2");

                }else {
                    enterLoginActivityHasMore(PAIZHAOLOGIN);
                }
            }
        });
        gaoxiaoDaren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AppUtils.isLogin()){
                    enterDr("3");
                }else {
                    enterLoginActivityHasMore(GAOXIAOLOGIN);
                }
            }
        });
        shenghuodaren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        if(AppUtils.isLogin()){
                            enterDr("4");
                        }else {
                            enterLoginActivityHasMore(SHENGHUOLOGIN);
                        }
            }
        });
        toDaren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this logged-in path also refetches the participant count; the RESULT_OK
                // path in onActivityResult opens BeDarenActivity without refreshing it.
                if(AppUtils.isLogin()){
                    enterBeDarenActivity();
                    initTodayPeopleNums();
                }else {
                    enterLoginActivityHasMore(TODARENLOGIN);
                }
             }
        });

        tvTgShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterUitl.toActity(getActivity(), "tonggaoList");
            }
        });

        //通告列表点击跳转详情
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail page receives the row's id as topicid together with formType 0.
                RouterParmas routerParmas = new RouterParmas();
                routerParmas.put("topicid", ((TongGaoBean) beans.get(position)).getId());
                routerParmas.put("formType", 0);
                RouterUitl.toActity(getActivity(), "tonggaoDetail", routerParmas);
            }
        });

        //通告列表点击报名跳转
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                //0 自己发布的通告，2 可以报名
                int result= FanSheUtils.isSameUser(((TongGaoBean) beans.get(position)).getUserId(),getActivity());
                // Per the comment above, 0 means the user's own post and only shows a toast; 2
                // allows sign-up; any other result does nothing.
                if (result==0){
                    mode.libs.utils.ToastUtils.showToast("自己不能报名自己");
                } else if (result==2){
                    // isVarify already shows the under-review toast for state 1, so this branch
                    // takes no action in that case. State 2 routes to "tonggaoBM", and every other
                    // value, including 0, opens the verification dialog.
                    int isVirify=isVarify();
                    if (isVirify== 2) {
                        TongGaoBean bean = (TongGaoBean) beans.get(position);
                        RouterParmas routerParmas = new RouterParmas();
                        routerParmas.put("topicid", bean.getId());
                        RouterUitl.toActity(getActivity(), "tonggaoBM", routerParmas);
                    } else if (isVirify != 1) {
                        openVarifyDialog();
                     }

                }

            }
        });


    }

    /**
     * 判断是否通过认证 已认证不需要再次认证
     * @return 1 审核中 2 已认证 0没认证
     */
    public int isVarify(){
        // Reads MM_IS_VERIFY from the "config" store and falls back to 0 when nothing is saved, so
        // a user with no stored state counts as unverified.
        int isverify= SpManager.getData(getActivity(), "config", "MM_IS_VERIFY", 0).intValue();
        // The toast is a side effect of this check, so callers that get 1 need no message of their
        // own.
        if(isverify==1){
            mode.libs.utils.ToastUtils.showToast("认证正在审核中...");

        }
        return isverify;
    }

    /*
   认证 dialog
    * */
    public void openVarifyDialog() {
        // The dialog can be dismissed with back or an outside tap. The left button only dismisses
        // it, and the right one opens the verification screen first.
        CustomAlertDialog applyDialog = new CustomAlertDialog(getActivity());
        applyDialog.setTvTitle("温馨提示");
        applyDialog.setTvDes("你的账户还未认证，是否去认证？");
        applyDialog.setCancelable(true);
        applyDialog.setCanceledOnTouchOutside(true);
        applyDialog.setButton("取消", "确定", new CustomAlertDialogListener() {
            @Override
            public void click(String type, int index) {
                if ("left".equals(type)) {
                    applyDialog.dismiss();
                } else if ("right".equals(type)) {
                    Intent intent = new Intent();
                    // The target activity is named by a string, so renaming or moving that class
                    // will not be caught at compile time.
                    intent.setClassName(getActivity(), "com.evlelor.interesting.market.controller.activity.IdCerActivity");
                    intent.putExtra("ISVIPCER", false);
                    startActivity(intent);
                    applyDialog.dismiss();

                }
            }
        });
        applyDialog.show();
    }

    private void enterShActivity(){
        Intent intent = new Intent(getActivity(), ShActivity.class);
        startActivity(intent);
    }
    public void enterGxActivity(){
        Intent intent = new Intent(getActivity(), GxActivity.class);
        startActivity(intent);
    }

    private void enterPaizhaoActivity(){
        Intent intent = new Intent(getActivity(), PzActivity.class);
        startActivity(intent);
    }
    private void enterDapeiDarenActivity(){
        Intent intent = new Intent(getActivity(), TdActivity.class);
        startActivity(intent);
    }

    /**
     * type carries the category as a string, "1" to "4", in the "type" extra.
     */
    private void enterDr(String type){
        Intent intent = new Intent(getActivity(), DrUnifyActivity.class);
        intent.putExtra("type",type);

        startActivity(intent);
    }
    private void enterBeDarenActivity(){
        Intent  intent = new Intent(getActivity(), BeDarenActivity.class);
        startActivity(intent);
    }




    /**
     * For codes 100–104, only RESULT_OK resumes navigation, so a cancelled login leaves the user
     * on this screen. Unknown codes fall through, and super runs after the switch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case TODARENLOGIN:
                if(resultCode==Activity.RESULT_OK){
                    enterBeDarenActivity();
                }

                break;

            case DAPEILOGIN:
                if(resultCode==Activity.RESULT_OK){
                    enterDr("1");
                }

                break;
            case PAIZHAOLOGIN:
                if(resultCode==Activity.RESULT_OK){
                    enterDr("2");
                }

                break;
            case GAOXIAOLOGIN:
                if(resultCode==Activity.RESULT_OK){
                    enterDr("3");
                }

                break;
            case SHENGHUOLOGIN:
                if(resultCode==Activity.RESULT_OK){
                    enterDr("4");
                }
                break;
            // Code 200 reloads the list and returns to the top whatever the resultCode is.
            case  200:

                initData();
                recyclerView.scrollToPosition(0);
                break;

        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Returns the request parameters to their starting values.
        current=0;
        type=0;
        mPageSize=5;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Start and end use the same page name, "DarenFragment", which pairs the two analytics
        // calls for this page.
        MobclickAgent.onPageStart("DarenFragment");
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DarenFragment");
    }

    /**
     * Returns false only when the parser gives null, leaving the rows untouched. An empty list
     * returns true and clears the screen; for example, three parsed items replace all current rows
     * with exactly those three.
     */
    public boolean setShowData(String res) {
        List list = TongGaoBaseBean.getTongGaoListInDaRen(res);
        if(list==null){
            return false;
        }
        beans.clear();
        beans.addAll(list);
        adapter.setNewData(beans);
        return true;
    }

    /**
     * 控制viewpager下的fragment获取数据
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change to visible triggers a fetch, so every switch to this page reloads the list
        // and the count; hiding it does nothing.
        if (isVisibleToUser) {
            initData();
        }

    }
}
