/*
 * Shows a paged list of works fetched through the service client, as a two-column grid or a
 * one-column list, with four header tabs that filter it by sort order, city, style and type. Each
 * tab opens a drop-down popup whose choices are written into fields: sortType, mCityName,
 * mStyleId, leixingId, sex and waimo. Confirming or resetting calls refreshData, which resets the
 * paging cursor and calls initData. initData sends every filter and the cursor in one request,
 * then replaces or appends the active adapter's data depending on type. Pull-to-refresh starts
 * again from cursor 0, while load-more passes the earliest time recorded from the last non-empty
 * page.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.ZuopinActivity_New;
import com.evlelor.interesting.market.controller.adapter.CityAdapter;
import com.evlelor.interesting.market.controller.adapter.StyleAdapter;
import com.evlelor.interesting.market.controller.adapter.TypeAdapter;
import com.evlelor.interesting.market.controller.adapter.ZuopinAdapter;
import com.evlelor.interesting.market.controller.adapter.ZuopinVerticalAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.SouzuopinBean;
import com.evlelor.interesting.market.model.bean.StyleBean;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The fragment handles the refresh layout's refresh and load-more callbacks itself; initListenner
 * registers this instance for both, and both end in initData.
 */
public class MoteFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {

        /**
         * The four tab containers (all, city, style, typel) and their labels (tvAll, tvCity,
         * tvFengge, tvLeixing) are paired by index in typeLists and typeList, which initView
         * builds: 0 is sort, 1 city, 2 style, 3 type. doPopupWindow uses the same numbering.
         */
        @BindView(R.id.all)
        AutoLinearLayout all;
        @BindView(R.id.tv_all)
        TextView tvAll;
        @BindView(R.id.city)
        AutoLinearLayout city;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.style)
        AutoLinearLayout style;
        @BindView(R.id.tv_fengge)
        TextView tvFengge;
        /**
         * Anchor view for every filter popup; each show path calls showAsDropDown on it, so all
         * four popups open in the same place under the header.
         */
        @BindView(R.id.all_type)
        AutoLinearLayout allType;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        /**
         * Static filter state, shared by every instance of this fragment and cleared in
         * onDestroy, so a fragment created again starts with the defaults its headers show.
         */
        public static String mCityName = "";
        /**
         * Selected type ids, toggled by the type popup's chips and sent with every request. Reset
         * and onDestroy replace it with a new empty list instead of clearing it in place.
         */
        public static List<String> leixingId = new ArrayList<>();

        @BindView(R.id.refreshLayout)
        SmartRefreshLayout refreshLayout;
        @BindView(R.id.type)
        AutoLinearLayout typel;
        @BindView(R.id.tv_leixing)
        TextView tvLeixing;
        /**
         * Grid/list toggle. Its image is swapped between cir and cirnot to follow isVertical.
         */
        @BindView(R.id.orientation)
        ImageView orientation;
        /**
         * Paging cursor sent with each request. It is 0 for a first page and earlierTime for
         * load-more, so it only moves forward after a non-empty page has been parsed.
         */
        private long current = 0;
        /**
         * initData reads type when the response arrives, not when the request is sent. The
         * sequence check keeps this consistent, because every assignment to type is followed by a
         * new initData call, which makes older responses stale.
         */
        private int type = 0;//0的代表首次加载或刷新，2的代表加载更多
        /**
         * Incremented by each initData call; only the response to the latest call is applied.
         */
        private int mRequestSeq = 0;
        /**
         * Page size sent with each request: 20 items per page, in both the grid and the list.
         */
        private int mPageSize = 20;
        /**
         * The most recently built filter popup. Each show method overwrites it with a new
         * PopupWindow, the backdrop click handlers dismiss through it, and onDestroy dismisses
         * only this one.
         */
        private PopupWindow popupWindow;
        /**
         * One of "", "VIEWS", "LIKES" or "TIMES", set by the rows of the sort popup. The empty
         * string is the starting value and is also what the first row sets.
         */
        private String sortType = "";//排序方式
        /**
         * Index 0 to 3 of the sort row whose check mark the sort popup shows. The row click
         * handler sets it together with sortType, so the two stay in step.
         */
        private int sortIndex = 0;//dui 的显示
        private List<TextView> mCityTextviews = new ArrayList<>();
        /**
         * Chip backgrounds and text colours for selected and unselected items. They are loaded in
         * initView and are static, so the last created instance overwrites them for all instances.
         */
        public static Drawable styleSelDrawable;//风格选择
        public static Drawable styleNotSelDrawable;//风格选择
        public static int selectColor;
        public static int notSelectColor;
        /**
         * Tab arrows: upDrawable marks the tab whose popup is open, and bottomDrawable marks the
         * others.
         */
        private Drawable bottomDrawable;
        private Drawable upDrawable;
        private List<TextView> typeList;
        private List<AutoLinearLayout> typeLists;
        /**
         * normalColor and notSelectColor come from the same colour resource, so the tab reset done
         * in onDismiss and the one done in the tab click loop give the same colour.
         */
        private int normalColor;
        private int selctorColor;

        /**
         * Time bounds of the last non-empty page, parsed in initTime. onLoadmore uses earlierTime
         * as the next cursor; it stays 0 until a non-empty page has arrived.
         */
        private long earlierTime;
        private long latestTime;
        /**
         * 0 for no limit, 1 when the male button is checked, 2 for female. The radio listeners in
         * initType write it, and every request reads it.
         */
        private int sex = 0;//全部
        /**
         * 1 when isnt is checked and 2 when is is checked. The radio listeners in initType write
         * it.
         */
        private int waimo = 0;//混血筛选，0 为不限
        /**
         * Chooses the layout manager and which adapter initData fills. It starts false, so the
         * grid with ZuopinAdapter shows first.
         */
        private boolean isVertical = false;
        /**
         * Selected style ids, toggled by the style popup chips and sent with every request. Like
         * the other list filters it is static, so all instances share it.
         */
        public static List<String> mStyleId = new ArrayList<>();
        /**
         * Both adapters exist for the whole life of the fragment. Only the one that matches
         * isVertical is attached and updated, so switching modes needs a reload.
         */
        private ZuopinVerticalAdapter verticalAdapter;
        private ZuopinAdapter adapter;

        @Override
        protected int getViewId() {
                return R.layout.fragment_mote;

        }

        /**
         * Caches the shared drawables and colours, builds the index-paired tab lists, creates both
         * adapters and attaches the one for the current orientation. initListenner dereferences
         * typeList, typeLists and both adapters, so it needs this method to have run first.
         */
        @Override
        protected void initView() {
                styleSelDrawable = getResources().getDrawable(R.drawable.select_drawable);
                styleNotSelDrawable = getResources().getDrawable(R.drawable.city_bg);
                selectColor = getResources().getColor(R.color.city_select_color);
                notSelectColor = getResources().getColor(R.color.title_color);

                // The order of adds matters: entry i of typeList must be the label inside entry i
                // of typeLists, and i must match the case numbers in doPopupWindow.
                typeList = new ArrayList<>();
                typeList.add(tvAll);
                typeList.add(tvCity);
                typeList.add(tvFengge);
                typeList.add(tvLeixing);
                typeLists = new ArrayList<>();
                typeLists.add(all);
                typeLists.add(city);
                typeLists.add(style);
                typeLists.add(typel);
                bottomDrawable = getResources().getDrawable(R.drawable.bottom);
                upDrawable = getResources().getDrawable(R.drawable.up);
                normalColor = getResources().getColor(R.color.title_color);
                selctorColor = getResources().getColor(R.color.sociate_nav_color);

                verticalAdapter = new ZuopinVerticalAdapter(getActivity());
                adapter = new ZuopinAdapter(getActivity());
                // On a new instance isVertical is false, so this takes the grid branch: a
                // two-column GridLayoutManager with ZuopinAdapter.
                if (isVertical) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        recyclerView.setAdapter(verticalAdapter);
                } else {
                        GridLayoutManager mCurrentLayoutManager = new GridLayoutManager(getActivity(), 2);
                        recyclerView.setLayoutManager(mCurrentLayoutManager);
                        recyclerView.setAdapter(adapter);
                }

        }

        /**
         * Shows a progress dialog and sends one search request with the cursor, type, page size, a
         * fixed string, sortType and every filter. When type is 0 the callback replaces the list;
         * when type is 2 it appends. It then stops both refresh indicators and closes the dialog,
         * whether or not the response was applied.
         */
        @Override
        protected void initData() {
                DialogUtils.showDialog(getActivity(),"请稍后...");
                // The callback compares against this captured number. Example: a pull refresh
                // sends 1 and a sort tap sends 2 before 1 returns, so response 1 is skipped and
                // only response 2 changes the list.
                final int requestSeq = ++mRequestSeq;
                mServicelient.souzuopin(current, type, mPageSize, "MC", sortType, mCityName, mStyleId, leixingId,sex,waimo, new ServiceClient.MyCallBack<SouzuopinBean>() {
                        @Override
                        public void onSuccess(SouzuopinBean bean) {
                                if (requestSeq != mRequestSeq) {
                                        // A newer request has been sent; its response fills the list.
                                } else if (bean.code == 0) {
                                       // Non-empty page: the result replaces the list (type 0) or
                                       // is appended (type 2), and then the page's time bounds are
                                       // stored for the next load-more.
                                       if(bean.getData().getPageResult().getRes().size()!=0){
                                               if(type==0){
                                                       if (isVertical) {
                                                               verticalAdapter.setDataList(bean.getData().getPageResult().getRes());
                                                       }else{
                                                               adapter.setDataList(bean.getData().getPageResult().getRes());
                                                       }
                                               }else  if(type==2){
                                                       if (isVertical) {
                                                               verticalAdapter.addDataList(bean.getData().getPageResult().getRes());
                                                       }else{
                                                               adapter.addDataList(bean.getData().getPageResult().getRes());
                                                       }
                                               }

                                               //记录分页用的时间
                                              initTime(bean.getData().getPageResult().getEarliest(),bean.getData().getPageResult().getLatest());
                                       }else {
                                               // Empty page: on a fresh load the empty result
                                               // replaces the list, so it clears. On load-more
                                               // nothing changes and the cursor keeps its value, so
                                               // another load-more sends the same cursor again.
                                               if(type==0){
                                                       if (isVertical) {
                                                               verticalAdapter.setDataList(bean.getData().getPageResult().getRes());
                                                       }else{
                                                               adapter.setDataList(bean.getData().getPageResult().getRes());
                                                       }
                                               }
                                       }
                                } else {
                                        // A non-zero code shows the server message as a toast. The
                                        // list, the cursor and the time bounds stay as they were.
                                        ToastUtils.showTextToast(bean.msg);
                                }
                                // Both indicators are finished because this one callback serves
                                // refresh, load-more and popup-triggered reloads. The null check
                                // guards the bound view reference.
                                if (refreshLayout != null) {
                                        refreshLayout.finishRefresh();
                                        refreshLayout.finishLoadmore();
                                }
                                DialogUtils.closeDialog();
                        }

                        @Override
                        public void onFailure(Call<SouzuopinBean> call, String message) {
                                ToastUtils.showTextToast(message);
                                if (refreshLayout != null) {
                                        refreshLayout.finishRefresh();
                                        refreshLayout.finishLoadmore();
                                }
                                DialogUtils.closeDialog();
                        }
                });
        }

        //记录分页用的时间
        private void initTime(String earliest, String latest) {
                // Long.parseLong throws NumberFormatException for a null or non-decimal string,
                // and the exception propagates out of onSuccess. Both values come from the same
                // page result as the items.
                earlierTime = Long.parseLong(earliest);
                latestTime = Long.parseLong(latest);

        }

        /**
         * Wires the layout toggle, the refresh and load-more gestures, the item clicks of both
         * adapters and the four header tabs.
         */
        @Override
        protected void initListenner() {

                //切换列表、网格布局
                orientation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Each toggle swaps the layout manager and the adapter, then
                                // resets type and current and reloads. initData fills only the
                                // adapter of the current mode, so the other one may still hold an
                                // older result.
                                isVertical = !isVertical;
                                if (isVertical) {
                                        type=0;
                                        current=0;
                                        orientation.setImageResource(R.drawable.cirnot);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                        recyclerView.setAdapter(verticalAdapter);
                                        initData();
                                } else {
                                        type=0;
                                        current=0;
                                        orientation.setImageResource(R.drawable.cir);
                                        GridLayoutManager mCurrentLayoutManager = new GridLayoutManager(getActivity(), 2);
                                        recyclerView.setLayoutManager(mCurrentLayoutManager);
                                        recyclerView.setAdapter(adapter);
                                        initData();
                                }
                        }
                });
                refreshLayout.setOnRefreshListener(this);
                refreshLayout.setOnLoadmoreListener(this);
                // Both adapters open the same detail screen and pass the clicked id under the
                // extra key ZUOPINID.
                adapter.setOnItemClickListener(new ZuopinAdapter.OnItemClickListener() {
                        @Override
                        public void setOnItemClickListener(String zuopinid) {
                                Intent intent = new Intent(getActivity(), ZuopinActivity_New.class);
                                intent.putExtra("ZUOPINID", zuopinid);
                                startActivity(intent);
                        }
                });

                verticalAdapter.setOnItemClickListener(new ZuopinVerticalAdapter.OnItemClickListener() {
                        @Override
                        public void setOnItemClickListener(String zuopinid) {
                                Intent intent = new Intent(getActivity(), ZuopinActivity_New.class);
                                intent.putExtra("ZUOPINID", zuopinid);
                                startActivity(intent);
                        }
                });

                // position is copied into a final local so that each listener keeps its own tab
                // index. A tap highlights that tab with the up arrow, resets the other three and
                // opens the tapped tab's popup.
                for (int i = 0; i < typeList.size(); i++) {
                        final int position = i;
                        typeLists.get(i).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        // The inner loop reuses the name i for its own counter.
                                        // doPopupWindow is called once per tap, for the entry that
                                        // equals position.
                                        for (int i = 0; i < typeList.size(); i++) {
                                                if (i == position) {
                                                        typeList.get(i).setTextColor(selctorColor);
                                                        typeList.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                                                        doPopupWindow(i);
                                                } else {
                                                        typeList.get(i).setTextColor(normalColor);
                                                        typeList.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
                                                }
                                        }
                                }
                        });
                }
        }

        /**
         * Maps a tab index to its popup: 0 sort, 1 city, 2 style, 3 type. Any other index opens
         * nothing.
         */
        private void doPopupWindow(int i) {
                switch (i) {
                        case 1:
                                showCityPopup();
                                break;
                        case 2:
                                showFenggePopup();
                                break;
                        case 0:
                                showZonghePopup();
                                break;
                        case 3:
                                showTypePopup();
                                break;
                }

        }


        /**
         * Builds a new type popup on each tap: a grid of type chips, the sex buttons and the
         * is/isnt/no-limit buttons. It then hands them to initType, which shows the popup and
         * binds all handlers.
         */
        private void showTypePopup() {
                //种类（类别）
                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_type, null, false);
                AutoUtils.auto(contentView);
                // The window is focusable and outside touches are enabled, so a tap outside it
                // dismisses it and runs the dismiss listener.
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                // A click on the content view itself acts as a backdrop tap: it dismisses the
                // popup and returns tab 3 to its normal colour and arrow.
                contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                popupWindow.dismiss();
                                typeList.get(3).setTextColor(normalColor);
                                typeList.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
                        }
                });
                TextView confirm = (TextView) contentView.findViewById(R.id.confirm);
                TextView reset = (TextView) contentView.findViewById(R.id.reset);
                RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
                RadioGroup sexGroup= (RadioGroup) contentView.findViewById(R.id.sexGroup);
                RadioButton female= (RadioButton) contentView.findViewById(R.id.female);
                RadioButton male= (RadioButton) contentView.findViewById(R.id.male);
                RadioButton  sexNoLimit= (RadioButton) contentView.findViewById(R.id.sexNoLimit);
                RadioButton is= (RadioButton) contentView.findViewById(R.id.is);
                RadioButton isnt= (RadioButton) contentView.findViewById(R.id.isnt);
                RadioButton hunxieNoLimit= (RadioButton) contentView.findViewById(R.id.hunxie_NoLimit);
                // Type chips are laid out three per row.
                TypeAdapter typeAdapter = new TypeAdapter(0);
                GridLayoutManager mCurrentLayoutManager = new GridLayoutManager(getActivity(), 3);
                recyclerView.setLayoutManager(mCurrentLayoutManager);
                recyclerView.setAdapter(typeAdapter);
                // Every way of closing (confirm, reset, backdrop or outside tap) ends here and
                // returns the type tab to the unselected colour and the down arrow.
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                                tvLeixing.setTextColor(notSelectColor);
                                tvLeixing.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                        }
                });
                initType(typeAdapter, recyclerView, popupWindow, reset, confirm,male,female,sexNoLimit,is,isnt,hunxieNoLimit);
        }

        /**
         * Shows the popup, then binds the chip, reset, confirm and radio handlers, and finally
         * checks the radio buttons that match sex and waimo. Reset calls it again on the same
         * views; each setter replaces the earlier listener, so handlers do not pile up.
         */
        private void initType(TypeAdapter typeAdapter, RecyclerView recyclerView, PopupWindow popupWindow, TextView reset, TextView confirm, RadioButton male,
                              RadioButton female, RadioButton sexNoLimit, RadioButton is, RadioButton isnt, RadioButton hunxieNoLimit) {

                popupWindow.showAsDropDown(allType);
                typeAdapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {
                        @Override
                        public void setOnItemClickListener(String typeName, int position, TextView view, String leixingId, ImageView image) {
                                // Toggle: a selected id is removed and its chip styled as
                                // unselected; any other id is added and highlighted. Example:
                                // tapping the same chip twice adds its id and then removes it.
                                if (checkSelectType(leixingId)) {
                                        view.setBackground(styleNotSelDrawable);
                                        view.setTextColor(notSelectColor);
                                        for (int i = 0; i < MoteFragment.leixingId.size(); i++) {
                                                if (MoteFragment.leixingId.get(i).equals(leixingId)) {
                                                        MoteFragment.leixingId.remove(i);
                                                }
                                        }
                                } else {
                                        view.setBackground(styleSelDrawable);
                                        view.setTextColor(selectColor);
                                        MoteFragment.leixingId.add(leixingId);
                                }
                        }
                });
                reset.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Reset clears the type ids, sex and waimo. initType runs again on
                                // the same views before the refresh.
                                MoteFragment.leixingId = new ArrayList<String>();
                                sex = 0;
                                waimo = 0;
                                initType(typeAdapter, recyclerView, popupWindow, reset, confirm,male,female,sexNoLimit,is,isnt,hunxieNoLimit);
                                refreshData();
                                popupWindow.dismiss();
                        }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Confirm needs at least one type id. With none it shows a hint
                                // and leaves the popup open, even if sex or waimo was changed.
                                if (MoteFragment.leixingId.size()==0) {
                                        ToastUtils.showTextToast("您是不是忘了点什么？");
                                } else {
                                        popupWindow.dismiss();
                                        refreshData();
                                }
                        }
                });
                //性别选择
                female.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Only the button that becomes checked writes sex. When the group
                                // unchecks the previous button, that callback sees false and
                                // changes nothing.
                                if(isChecked){
                                        sex=2;
                                }
                        }
                });
                sexNoLimit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked){
                                        sex=0;
                                }
                        }
                });
                male.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked){
                                        sex=1;
                                }
                        }
                });
                // The listeners are set before this sync, so setChecked fires them again and they
                // write back the same value. Example: after reset sex is 0, sexNoLimit is checked,
                // and sex stays 0.
                switch (sex){
                        case 0:
                                sexNoLimit.setChecked(true);
                                male.setChecked(false);
                                female.setChecked(false);
                                break;
                        case 1:
                                sexNoLimit.setChecked(false);
                                male.setChecked(true);
                                female.setChecked(false);
                                break;
                        case 2:
                                sexNoLimit.setChecked(false);
                                male.setChecked(false);
                                female.setChecked(true);
                                break;

                }
                //混血选择
                is.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked){
                                        waimo=2;
                                }
                        }
                });
                hunxieNoLimit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked){
                                        waimo=0;
                                }
                        }
                });
                isnt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if(isChecked){
                                        waimo=1;
                                }
                        }
                });
                // The same sync for waimo: 0 checks hunxieNoLimit, 1 checks isnt and 2 checks is.
                // Any other value leaves the buttons as they were inflated.
                switch (waimo){
                        case 0:
                                is.setChecked(false);
                                isnt.setChecked(false);
                                hunxieNoLimit.setChecked(true);
                                break;
                        case 1:
                                is.setChecked(false);
                                isnt.setChecked(true);
                                hunxieNoLimit.setChecked(false);
                                break;
                        case 2:
                                is.setChecked(true);
                                isnt.setChecked(false);
                                hunxieNoLimit.setChecked(false);

                }
        }

        /**
         * Linear scan of the static type list using equals, without an early return. It returns
         * true if any entry matches, and false for an empty list.
         */
        private boolean checkSelectType(String leixingId) {
                boolean isExist = false;
                for (int i = 0; i < MoteFragment.leixingId.size(); i++) {
                        if (MoteFragment.leixingId.get(i).equals(leixingId)) {
                                isExist = true;
                        }
                }
                return isExist;
        }

        /**
         * Builds a new style popup with a three-column chip grid. initStyle then requests the
         * styles, shows the popup and binds its handlers.
         */
        private void showFenggePopup() {

                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_fengge, null, false);
                AutoUtils.auto(contentView);
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                popupWindow.dismiss();
                                typeList.get(2).setTextColor(normalColor);
                                typeList.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
                        }
                });
                RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);

                TextView confirm = (TextView) contentView.findViewById(R.id.confirm);
                TextView reset = (TextView) contentView.findViewById(R.id.reset);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                                tvFengge.setTextColor(notSelectColor);
                                tvFengge.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                        }
                });
                StyleAdapter styleAdapter = new StyleAdapter(0);
                GridLayoutManager mCurrentLayoutManager = new GridLayoutManager(getActivity(), 3);
                recyclerView.setLayoutManager(mCurrentLayoutManager);
                recyclerView.setAdapter(styleAdapter);
                initStyle(styleAdapter, recyclerView, popupWindow, reset, confirm);

        }

        /**
         * The style request starts and the popup shows at once, so the grid stays empty until
         * onSuccess calls setDataList. A failure or a non-zero code only shows a toast, and the
         * popup stays open and empty.
         */
        private void initStyle(StyleAdapter styleAdapter, RecyclerView recyclerView, PopupWindow popupWindow, TextView reset, TextView confirm) {
                mServicelient.style(new ServiceClient.MyCallBack<StyleBean>() {
                        @Override
                        public void onSuccess(StyleBean bean) {

                                if (bean.code == 0) {
                                        styleAdapter.setDataList(bean.getData().getStyles());
                                } else {
                                        ToastUtils.showTextToast(bean.msg);
                                }
                        }

                        @Override
                        public void onFailure(Call<StyleBean> call, String message) {
                                ToastUtils.showTextToast(message);
                        }
                });
                popupWindow.showAsDropDown(allType);
                styleAdapter.setOnItemClickListener(new StyleAdapter.OnItemClickListener() {
                        @Override
                        public void setOnItemClickListener(String styleName, int position, TextView view, String styleId, ImageView image) {
                                // Same toggle as the type chips, but on mStyleId: a selected id is
                                // removed and unstyled, any other id is added and highlighted.
                                if (checkSelect(styleId)) {
                                        view.setBackground(styleNotSelDrawable);
                                        view.setTextColor(notSelectColor);
                                        for (int i = 0; i < mStyleId.size(); i++) {
                                                if (mStyleId.get(i).equals(styleId)) {
                                                        mStyleId.remove(i);
                                                }
                                        }
                                } else {
                                        view.setBackground(styleSelDrawable);
                                        view.setTextColor(selectColor);
                                        mStyleId.add(styleId);
                                }
                        }
                });
                // Reset empties the style ids, runs initStyle again (which requests the styles and
                // shows the popup again), then reloads the list and dismisses.
                reset.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                mStyleId = new ArrayList<String>();
                                initStyle(styleAdapter, recyclerView, popupWindow, reset, confirm);
                                refreshData();
                                popupWindow.dismiss();
                        }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // As in the type popup, confirm needs at least one style id;
                                // otherwise it shows the hint and stays open.
                                if (mStyleId.size()==0) {
                                        ToastUtils.showTextToast("您是不是忘了点什么？");
                                } else {
                                        popupWindow.dismiss();
                                        refreshData();
                                }
                        }
                });
        }

        /**
         * Linear scan of mStyleId using equals; it is true if any entry matches and false when
         * nothing is selected.
         */
        private boolean checkSelect(String styleId) {
                boolean isExist = false;
                for (int i = 0; i < mStyleId.size(); i++) {
                        if (mStyleId.get(i).equals(styleId)) {
                                isExist = true;
                        }
                }
                return isExist;
        }

        /**
         * Builds the city popup. Unlike the other three it sets outside touch to false, so the
         * backdrop view, reset and confirm are the ways it closes.
         */
        private void showCityPopup() {

                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_city, null, false);
                AutoUtils.auto(contentView);
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(false);
                contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                popupWindow.dismiss();
                                typeList.get(1).setTextColor(normalColor);
                                typeList.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
                        }
                });
                RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
                TextView confirm = (TextView) contentView.findViewById(R.id.confirm);
                TextView reset = (TextView) contentView.findViewById(R.id.reset);

                CityAdapter cityAdapter = new CityAdapter(0);
                GridLayoutManager mCurrentLayoutManager = new GridLayoutManager(getActivity(), 3);
                recyclerView.setLayoutManager(mCurrentLayoutManager);
                recyclerView.setAdapter(cityAdapter);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                                tvCity.setTextColor(notSelectColor);
                                tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                        }
                });

                initCity(cityAdapter, recyclerView, popupWindow, reset, confirm);
                popupWindow.showAsDropDown(allType);
        }

        /**
         * Gives the grid a new three-column layout and reattaches the adapter, shows the popup and
         * binds the handlers. A chip tap runs initCity again, which rebinds the grid, before it
         * stores the name.
         */
        private void initCity(CityAdapter cityAdapter, RecyclerView recyclerView, PopupWindow popupWindow, TextView reset, TextView confirm) {
                GridLayoutManager mCurrentLayoutManager = new GridLayoutManager(getActivity(), 3);
                recyclerView.setLayoutManager(mCurrentLayoutManager);
                recyclerView.setAdapter(cityAdapter);
                popupWindow.showAsDropDown(allType);
                cityAdapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
                        @Override
                        public void setOnItemClickListener(String cityName, int position, TextView view) {
                                initCity(cityAdapter, recyclerView, popupWindow, reset, confirm);
                                // The city is stored as soon as a chip is tapped. Confirm only
                                // copies it into the tab label and reloads, so closing through the
                                // backdrop keeps the new city for the next request.
                                mCityName = cityName;
                                view.setBackground(styleNotSelDrawable);
                                view.setTextColor(notSelectColor);

                        }
                });
                reset.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Reset restores the empty city and the tab's default text, then
                                // reloads the list with no city filter.
                                mCityName = "";
                                initCity(cityAdapter, recyclerView, popupWindow, reset, confirm);
                                tvCity.setText("城市");
                                refreshData();
                                popupWindow.dismiss();
                        }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // An empty name means no city has been chosen. Confirm then only
                                // shows the hint and the popup stays open.
                                if (mCityName.equals("")) {
                                        ToastUtils.showTextToast("您是不是忘了点什么？");
                                } else {
                                        tvCity.setText(mCityName);
                                        refreshData();
                                        popupWindow.dismiss();
                                }

                        }
                });
        }

        /**
         * Sort popup with four rows, each with a check mark image; only the mark at sortIndex is
         * visible. Tapping a row sets sortType, sortIndex and the tab label together, dismisses
         * and reloads, with no confirm step.
         */
        private void showZonghePopup() {
                List<ImageView> checkList = new ArrayList<>();//dui 的集合
                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_zonghe, null, false);
                AutoUtils.auto(contentView);
                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOutsideTouchable(true);
                contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                popupWindow.dismiss();
                                typeList.get(0).setTextColor(normalColor);
                                typeList.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
                        }
                });
                AutoRelativeLayout multiple = (AutoRelativeLayout) contentView.findViewById(R.id.multiple);
                AutoRelativeLayout browse = (AutoRelativeLayout) contentView.findViewById(R.id.browse);
                AutoRelativeLayout like = (AutoRelativeLayout) contentView.findViewById(R.id.like);
                AutoRelativeLayout orignal = (AutoRelativeLayout) contentView.findViewById(R.id.orignal);
                ImageView dui = (ImageView) contentView.findViewById(R.id.mul_dui);
                ImageView browseDui = (ImageView) contentView.findViewById(R.id.browse_dui);
                ImageView likeDui = (ImageView) contentView.findViewById(R.id.like_dui);
                ImageView orignalDui = (ImageView) contentView.findViewById(R.id.orignal_dui);
                checkList.add(dui);
                checkList.add(browseDui);
                checkList.add(likeDui);
                checkList.add(orignalDui);
                //默认显示
                for (int i = 0; i < checkList.size(); i++) {
                        // Example: after the like row has been chosen, sortIndex is 2, so only
                        // like_dui shows the next time the popup opens.
                        if (i == sortIndex) {
                                checkList.get(i).setVisibility(View.VISIBLE);
                        } else {
                                checkList.get(i).setVisibility(View.GONE);
                        }
                }
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                                tvAll.setTextColor(notSelectColor);
                                tvAll.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                        }
                });
                // The order of checkList must match the index each row sets: multiple 0, browse 1,
                // like 2, orignal 3.
                multiple.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                sortType = "";
                                popupWindow.dismiss();
                                sortIndex = 0;
                                tvAll.setText("综合");
                                refreshData();
                        }
                });
                browse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                sortType = "VIEWS";
                                popupWindow.dismiss();
                                sortIndex = 1;
                                tvAll.setText("浏览量");
                                refreshData();
                        }
                });
                like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                sortType = "LIKES";
                                popupWindow.dismiss();
                                sortIndex = 2;
                                tvAll.setText("点赞");
                                refreshData();
                        }
                });
                orignal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                sortType = "TIMES";
                                popupWindow.dismiss();
                                sortIndex = 3;
                                tvAll.setText("最新");
                                refreshData();
                        }
                });
                popupWindow.showAsDropDown(allType);
        }

        /**
         * Starts paging again with the current filters: type 0 makes initData replace the list,
         * and cursor 0 asks for the first page.
         */
        private void refreshData() {
                type=0;
                current=0;
                initData();
        }

        /**
         * Load-more: type 2 makes initData append, and the cursor is the earliest time of the last
         * non-empty page.
         */
        @Override
        public void onLoadmore(RefreshLayout refreshLayout) {
                type=2;
                current=earlierTime;
                initData();
        }

        /**
         * Same reset as refreshData, called by the pull-to-refresh gesture.
         */
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
                type=0;
                current=0;
                initData();
        }

        /**
         * Also dismisses the last popup built, which the popupWindow field still holds.
         */
        @Override
        public void onDestroy() {
                super.onDestroy();
                // Resets paging and the static city and type filters.
                current = 0;
                type = 0;
                mCityName = "";
                leixingId = new ArrayList<>();
                if (popupWindow != null) {
                        popupWindow.dismiss();
                }
        }

        /**
         * Pairs with onPause to report the start and end of this page to the analytics library
         * under the fixed name "MoteFragment".
         */
        @Override
        public void onResume() {
                super.onResume();
                MobclickAgent.onPageStart("MoteFragment");
        }

        @Override
        public void onPause() {
                super.onPause();
                MobclickAgent.onPageEnd("MoteFragment");
        }
}
