/*
 * Shows a paged list of announcements that can be narrowed by four filters chosen from a row of
 * top buttons. Tapping a button marks it selected and opens a grid dialog whose options come from
 * string-array resources or, for the first button, from a server request answered through the
 * activity's handler. Confirming or resetting in the dialog writes the choice into one filter
 * field picked by the selected index and forces a refresh. loadData sends those fields with the
 * page marker held in current. Signing up for an item and publishing a new one both first check a
 * stored verification flag.
 */
package com.mivivo.activity.tg;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tongquan.erqi.R;
import com.mivivo.activity.base.RefreshListActivity;
import com.mivivo.activity.base.ReycleViewScrollListener;
import com.mivivo.adapter.TopSelectAdapter;
import com.mivivo.adapter.tg.TongGaoListAdapter;
import com.mivivo.beans.tg.TgCityBean;
import com.mivivo.beans.tg.TgTopSelectBean;
import com.mivivo.beans.tg.TongGaoBaseBean;
import com.mivivo.beans.tg.TongGaoBean;
import com.mivivo.dialog.TopListGridDialog;
import com.mivivo.router.RouterParmas;
import com.mivivo.router.RouterUitl;
import com.mivivo.utils.AnimationUtils;
import com.mivivo.utils.FanSheUtils;
import com.mivivo.utils.TQUrlUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mode.libs.db.SpManager;
import mode.libs.dialog.CustomAlertDialog;
import mode.libs.dialog.CustomAlertDialogListener;
import mode.libs.network.HttpParams;
import mode.libs.utils.ToastUtils;

public class TongGaoListActivity extends RefreshListActivity {

    /**
     * vBaseLine is the strip under the top buttons, tinted while a filter dialog is open;
     * vBaseLineDialog is handed to the dialog's showDialog call.
     */
    private View vBaseLine,vBaseLineDialog;
    //所有的下拉按钮
    private RecyclerView rvTopButton;
    private TopSelectAdapter topSelectAdapter;
    /**
     * The switches in setGridData and showGridData read positions 0 to 3, so the order of this
     * list decides which filter each button controls.
     */
    private List topButtons;
    //所有的数据，通告列表
    private List beans;
    //发布通告按钮
    private ImageView ivPublish;
    /**
     * Created with 3 on the first button tap and reused for every later tap.
     */
    private TopListGridDialog topListGridDialog;

    /**
     * Option lists for positions 1 to 3, filled from string-array resources in initData.
     */
    private List<String> rolesList;
    private List<String> typeList;
    private List<String> fromList;

    /**
     * City options for position 0, replaced by each server reply in showCityResponse.
     */
    private List<TgCityBean> cityList;

    /**
     * Filter values sent by loadData; empty until a choice is confirmed, and set back to empty by
     * a reset.
     */
    private String paramJueSe = "";
    private String paramCity = "";
    private String paramType = "";
    private String pareamFrom = "";

    /**
     * Page marker sent as "current"; "0" asks for the first page, and loadResponse replaces it
     * with the value parsed from each non-empty page.
     */
    private String current = "0";

    /**
     * Index of the top button whose dialog is open, or -1 when none is; setGridData and
     * showGridData switch on it.
     */
    private int topSelectIndex = -1;

    @Override
    public int getLayout() {
        return R.layout.tq_erqi_activity_tonggao_list;
    }

    @Override
    public void initTitleView() {
        getTitleView().setVisibility(View.VISIBLE);
        getTitleView().setTitle("通告");
        getTitleView().showBottomLine();
    }

    @Override
    public void initView() {
        vBaseLine = findViewById(R.id.vBaseLine);
        vBaseLineDialog = findViewById(R.id.vBaseLineDialog);
        rvTopButton = (RecyclerView) findViewById(R.id.rvTopButton);
        ivPublish = (ImageView) findViewById(R.id.ivPublish);
        ivPublish.setOnClickListener(this);
    }

    @Override
    public void initData() {
        beans = new ArrayList();
        adapter = new TongGaoListAdapter(beans);
        initFragment(R.id.flTongGaoList, true, true);

        //点击整个条目，进入详情
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RouterParmas parmas = new RouterParmas();
                parmas.put("topicid",((TongGaoBean)beans.get(position)).getId());
                parmas.put("formType",0);
                RouterUitl.toActity(TongGaoListActivity.this,"tonggaoDetail",parmas);
            }
        });

        //点击报名，按钮。进行报名
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A result of 0 refuses signing up for one's own announcement, 2 continues to the
                // verification check, and any other result does nothing.
                int isSame = FanSheUtils.isSameUser(((TongGaoBean)beans.get(position)).getUserId(), TongGaoListActivity.this);
                if (isSame == 0){
                    ToastUtils.showToast("自己不能报名自己");
                }else if (isSame == 2){
                    // Only a verification value of 2 opens the sign-up route; 1 already showed an
                    // in-review toast inside isVarify, and anything else, such as the default 0,
                    // offers the verification dialog.
                    int isVarify = isVarify();
                    if (isVarify == 2){
                        RouterParmas parmas = new RouterParmas();
                        parmas.put("topicid",((TongGaoBean)beans.get(position)).getId());
                        RouterUitl.toActity(TongGaoListActivity.this,"tonggaoBM",parmas);
                    }else if (isVarify != 1){
                        openVarifyDialog();
                    }
                }
            }
        });

        //设置按钮的条目
        topButtons = TgTopSelectBean.getTgListTops();
        int gridNum = topButtons.size();
        //设置按钮个数
        rvTopButton.setLayoutManager(new GridLayoutManager(TongGaoListActivity.this,gridNum));
        topSelectAdapter = new TopSelectAdapter(topButtons);
        rvTopButton.setAdapter(topSelectAdapter);
        topSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the button that is already selected does nothing, so its dialog is not
                // opened again.
                if (topSelectIndex == position)
                    return;
                // Clears the previous button's highlight before marking the new one; at -1 there
                // is none to clear.
                if (topSelectIndex >= 0){
                    TgTopSelectBean oldbean = (TgTopSelectBean) topButtons.get(topSelectIndex);
                    oldbean.setSelect(false);
                }
                TgTopSelectBean bean = (TgTopSelectBean) topButtons.get(position);
                bean.setSelect(true);
                topSelectIndex = position;
                topSelectAdapter.notifyDataSetChanged();
                showSlectTopDialog(bean);
            }
        });

        //设置侧滑动隐藏发布按钮
        setOnScrollListener(new ReycleViewScrollListener(){
            @Override
            public void onScrollStateChanged(int newState) {
                // Shows the publish button each time scrolling stops; while the list moves it is
                // hidden, but only if it is currently visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    AnimationUtils.showAndHiddenAnimation(ivPublish, AnimationUtils.AnimationState.STATE_SHOW, 800);
                }else{
                    if(ivPublish.getVisibility() == View.VISIBLE){
                        AnimationUtils.showAndHiddenAnimation(ivPublish, AnimationUtils.AnimationState.STATE_HIDDEN,50);
                    }
                }
            }

            @Override
            public void onScrolled(int dx, int dy) {
            }
        });

        // Wrapping in ArrayList gives growable lists; Arrays.asList alone returns a fixed-size
        // view of the array.
        rolesList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.tg_role)));
        typeList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.tg_type)));
        fromList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.tg_from)));

    }

    //显示选择的结果
    private void showSlectTopDialog(final TgTopSelectBean bean) {
        // The dialog is built lazily on the first tap and kept for later taps.
        if (topListGridDialog == null){
            topListGridDialog = TopListGridDialog.instance(TongGaoListActivity.this,3);
        }
        // Tints the strip while the dialog is open; dismissing, confirming or a reset that changes
        // something set it back to white.
        vBaseLine.setBackgroundColor(getResources().getColor(R.color.tg_top_select_color));
        topListGridDialog.showDialog(TongGaoListActivity.this,vBaseLineDialog, new TopListGridDialog.BackListener() {
            @Override
            public void onDimiss() {
                // Closing without a choice clears the selection, so the next tap on the same
                // button opens the dialog again.
                topSelectIndex = -1;
                vBaseLine.setBackgroundColor(Color.WHITE);
                bean.setSelect(false);
                topSelectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onConfirm(int gridPosition, String paramResult) {
                // An empty choice leaves the filter, the label and the list unchanged.
                if (TextUtils.isEmpty(paramResult)){
                    return;
                }
                // Relies on topSelectIndex still naming the button that opened this dialog.
                TgTopSelectBean tempBean = (TgTopSelectBean) topButtons.get(topSelectIndex);
                // The button's label becomes the chosen text, so a picked city shows on the first
                // button.
                tempBean.setName(paramResult);
                //设置服务器需要的效果
                setGridData(paramResult);
                vBaseLine.setBackgroundColor(Color.WHITE);
                tempBean.setSelect(false);
                topSelectAdapter.notifyDataSetChanged();
                //刷新列表
                forceRefresh();
            }

            @Override
            public void onReset() {
                TgTopSelectBean tempBean = (TgTopSelectBean) topButtons.get(topSelectIndex);
                // If the label is still the default there is no filter to clear, so the reset
                // skips the refresh.
                if (tempBean.getName().equals(tempBean.getNormalName()))
                    return;
                tempBean.rest();
                //设置服务器需要的效果
                setGridData("");
                vBaseLine.setBackgroundColor(Color.WHITE);
                tempBean.setSelect(false);
                topSelectAdapter.notifyDataSetChanged();
                //刷新列表
                forceRefresh();
            }
        });
        //设置Gird中显示的数据
        showGridData();
    }

    @Override
    protected void onDestroy() {
        // Empties and drops the item list before the base class tears down.
        if (beans != null){
            beans.clear();
            beans = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A published announcement (request 1000) reloads the list from the first page.
        if (requestCode == 1000 && resultCode == RESULT_OK)
            forceRefresh();
    }

    @Override
    public void initStart(Handler handler, int requestCode) {
        // The first page is requested after the base class's own start handling.
        super.initStart(handler, requestCode);
        loadData(handler,requestCode);
    }

    @Override
    public void loadRefreshData(Handler handler, int requestCode) {
        // A refresh restarts from marker "0", while a load-more reuses the marker from the last
        // non-empty response.
        current = "0";
        loadData(handler,requestCode);
    }

    @Override
    public void loadMoreData(Handler handler, int requestCode) {
        loadData(handler,requestCode);
    }

    @Override
    public void loadResponse(boolean isRefresh, String response) {
        // The marker and the items are both parsed from the same response body.
        String currentString = TongGaoBaseBean.getPageResultCurrent(response);
        List tongGaoBeans = TongGaoBaseBean.getTongGaoList(response);
        // A refresh replaces the list; a load-more appends to it.
        if (isRefresh){
            beans.clear();
        }
        beans.addAll(tongGaoBeans);
        adapter.setNewData(beans);
        // An empty page keeps the old marker, so the next load-more asks for the same page again.
        if (tongGaoBeans != null && tongGaoBeans.size() > 0){
            current = currentString;
        }
    }

    @Override
    public void onMyClick(View v) {
        if (v.getId() == R.id.ivPublish){
            int varify = isVarify();
            // Same verification gate as sign-up; on 2 the publishing screen opens with request
            // code 1000, whose OK result refreshes this list.
            if (varify == 2){
                Intent intent = new Intent();
                intent.setClassName(this,"com.evlelor.interesting.market.controller.activity.PbTonggaoActivity");
                startActivityForResult(intent,1000);
            }else if (varify != 1){
                openVarifyDialog();
            }
        }
    }

    public int isVarify(){
        // Reads MM_IS_VERIFY from the "config" store, defaulting to 0 when unset; a value of 1
        // also shows an in-review toast, so callers act only on 2 or on other values.
        int isVarify = SpManager.getData(this, "config", "MM_IS_VERIFY", 0).intValue();
        if (isVarify == 1){
            ToastUtils.showToast("认证正在审核中...");
        }
        return isVarify;
    }



    public void openVarifyDialog(){
        // Asks the user to verify the account: "left" is the cancel button and only closes, while
        // "right" opens the verification screen with ISVIPCER false and then closes.
        final CustomAlertDialog applyDialog = new CustomAlertDialog(this);
        applyDialog.setTvTitle("温馨提示");
        applyDialog.setTvDes("你的账户还未认证，是否去认证？");
        applyDialog.setCancelable(true);
        applyDialog.setCanceledOnTouchOutside(true);
        applyDialog.setButton("取消", "确定", new CustomAlertDialogListener() {
            @Override
            public void click(String Tag, int requestCode) {
                if ("left".equals(Tag)){
                    applyDialog.dismiss();
                }else if ("right".equals(Tag)){
                    Intent intent = new Intent();
                    intent.setClassName(TongGaoListActivity.this,"com.evlelor.interesting.market.controller.activity.IdCerActivity");
                    intent.putExtra("ISVIPCER",false);
                    startActivity(intent);
                    applyDialog.dismiss();
                }
            }
        });
        applyDialog.show();
    }


    /**
     * 获取列表数据
     */
    public void loadData(Handler handler, int requestCode){
        // Sends the page marker, fixed type 2 and page size 10, plus all four filters; an unset
        // filter goes out as an empty string.
        HttpParams params = new HttpParams();
        params.add("current",current);
        params.add("type",2);
        params.add("pageSize",10);
        params.add("city",paramCity);
        params.add("announceRole",paramJueSe);
        params.add("announceType",paramType);
        params.add("topicType",pareamFrom);
        TQUrlUtils.post("app/unlimited/announce/list",params,handler,requestCode);
    }

    @Override
    public boolean getTitleTop() {
        return true;
    }

    /**
     * Message code the city request posts its reply under; hanlderMessage routes it to
     * showCityResponse.
     */
    private final int WHAT_TG_CITY = 100;

    @Override
    public void removeHandler() {
        // Removes any queued city reply before the base class cleans up the handler.
        handler.removeMessages(WHAT_TG_CITY);
        super.removeHandler();
    }

    @Override
    public void hanlderMessage(Message msg) {
        if (msg.what == WHAT_TG_CITY){
            showCityResponse((String) msg.obj);
        }
    }

    //设置服务器查询参数
    public void setGridData(String gridResult){
        // Maps the confirmed text to the filter for the selected position: 0 city, 1 role, 2 type,
        // 3 source. For position 3 the two announcement labels become server codes, so "官方通告"
        // sends topicType ANNOUNCE; any other text, including the empty reset value, passes
        // through.
        switch (topSelectIndex){
            case 0:
                paramCity = gridResult;
                break;
            case 1:
                paramJueSe = gridResult;
                break;
            case 2:
                paramType = gridResult;
                break;
            case 3:
                if ("商家通告".equals(gridResult)){
                    pareamFrom = "NOTICES";
                }else if ("官方通告".equals(gridResult)){
                    pareamFrom = "ANNOUNCE";
                }else
                    pareamFrom = gridResult;
                break;
        }
    }

    //设置Gird中需要显示的数据
    public void showGridData(){
        // Loads the options for the selected position into the dialog; -1 or any other index loads
        // nothing.
        switch (topSelectIndex){
            case 0:
                showCity();
                break;
            case 1:
                showRole();
                break;
            case 2:
                showType();
                break;
            case 3:
                showFrom();
                break;
        }
    }

    public void showCity(){
        if (cityList == null){
            cityList = new ArrayList<>();
        }
        // Clears stale cities and shows the empty list at once, then requests the list; the reply
        // comes back as WHAT_TG_CITY to hanlderMessage.
        cityList.clear();
        topListGridDialog.setDatas(cityList);
        TQUrlUtils.post("app/announce/queryCity", handler, WHAT_TG_CITY);
    }

    public void showCityResponse(String response){
        // A reply that arrives after the user switched buttons or closed the dialog is dropped, so
        // it cannot overwrite another button's options.
        if (topSelectIndex != 0)
            return;
        cityList = TgCityBean.getTgCityBeans(response);
        setDialogShowNum(cityList.size());
        topListGridDialog.setDatas(cityList);
    }

    public void showRole(){
        setDialogShowNum(rolesList.size());
        topListGridDialog.setDatas(rolesList);
    }

    public void  showType(){
        setDialogShowNum(typeList.size());
        topListGridDialog.setDatas(typeList);
    }

    public void showFrom(){
        setDialogShowNum(fromList.size());
        topListGridDialog.setDatas(fromList);
    }



    public void setDialogShowNum(int num){
        // Passes the smaller of num and 3: 2 cities give 2, and 7 roles give 3.
        if (num < 3){
            topListGridDialog.setShowNum(num);
        }else
            topListGridDialog.setShowNum(3);
    }

}
