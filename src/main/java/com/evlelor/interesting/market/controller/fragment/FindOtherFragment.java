/*
 * Shows a paged, filterable feed of works fetched through
 * MyApplication.mServiceClient.souzuopin_new, drawn either as a two-column grid or as a vertical
 * list. Four tabs each open a drop-down PopupWindow anchored under allType: sort order, city,
 * style and type. Their choices are held in sortType, mCityName, mStyleId and leixingId, and every
 * request sends them. Paging uses a time cursor: a refresh sends current 0 and replaces the list,
 * and a load-more sends the earliest time of the last non-empty page and appends. initView must
 * run before initListenner and initData, because it creates both adapters and turns mIndex into
 * the keyWords that every request sends.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.ZuopinActivity_New;
import com.evlelor.interesting.market.controller.adapter.CityNewAdapter;
import com.evlelor.interesting.market.controller.adapter.StyleAdapter;
import com.evlelor.interesting.market.controller.adapter.TypeAdapter;
import com.evlelor.interesting.market.controller.adapter.ZuopinAdapter;
import com.evlelor.interesting.market.controller.adapter.ZuopinVerticalAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.CityOtherBean;
import com.evlelor.interesting.market.model.bean.SouzuopinBean;
import com.evlelor.interesting.market.model.bean.StyleBean;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.widge.NoScrollGrideLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Serves as both pull listeners of its SmartRefreshLayout; each one sets type and current and then
 * calls initData, so a request's mode is carried only by those two fields.
 */
public class FindOtherFragment extends BaseFragment implements OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.orientation)
    ImageView orientation;


    /**
     * Grid adapter; only the adapter currently attached to recyclerView is fed by initData, so the
     * other one keeps the list it last received.
     */
    private ZuopinAdapter adapter;
    private ZuopinVerticalAdapter verticalAdapter;
    /**
     * Values 1 to 4 choose currentType and keyWords in initView.
     */
    private int mIndex;


    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_fengge)
    TextView tvFengge;
    @BindView(R.id.tv_leixing)
    TextView tvLeixing;

    /**
     * Tab labels in tab order: 0 sort, 1 city, 2 style, 3 type; the same index selects the entry
     * in typeLists, lineRects and viewList and the popup in doPopupWindow.
     */
    private List<TextView> typeList;
    /**
     * Down and up arrows plus the closed and open label colors that the tab click handler swaps
     * between.
     */
    private Drawable bottomDrawable;
    private Drawable upDrawable;
    private int normalColor;
    private int selctorColor;

    @BindView(R.id.all)
    AutoLinearLayout all;
    @BindView(R.id.city)
    AutoLinearLayout city;
    @BindView(R.id.style)
    AutoLinearLayout style;
    @BindView(R.id.LL_type)
    AutoLinearLayout typel;
    @BindView(R.id.bootomline)
    View bootomline;


    private List<AutoLinearLayout> typeLists;

    private PopupWindow popupWindow;
    /**
     * These are static, so each instance's initView reassigns them for every instance;
     * notSelectColor is the label color the dismiss listeners restore.
     */
    public static Drawable styleSelDrawable;
    public static Drawable styleNotSelDrawable;
    public static int selectColor;
    public static int notSelectColor;
    /**
     * Dimming overlay, made visible whenever a popup opens and hidden again by every popup's
     * dismiss listener.
     */
    @BindView(R.id.vZheZhao)
    View vZheZhao;

    /**
     * Set from mIndex and compared against "AEC" in initData.
     */
    private String currentType;
    /**
     * Cursor sent as the first argument of souzuopin_new: 0 for a fresh first page, earlierTime
     * for the next older page.
     */
    private long current = 0;
    private int type = 0;          //0刷新,2上拉
    private String sortType = "";   //"" 综合, VIEWS 浏览量, LIKES 点赞, TIMES 最新
    /**
     * Row of the sort popup that shows the check mark, kept in step with sortType: 0 "", 1 VIEWS,
     * 2 LIKES, 3 TIMES.
     */
    private int sortIndex = 0;

    /**
     * City filter actually sent with requests; an empty string means no city filter.
     */
    public String mCityName ="";
    /**
     * City picked inside an open city popup; it reaches mCityName only through Confirm, so
     * dismissing the popup without confirming leaves the filter unchanged.
     */
    private String pendingCityName = "";
    /**
     * Style filter sent with requests; a popup pick clears it before adding, so the popup keeps it
     * at zero or one id.
     */
    public List<String> mStyleId = new ArrayList<>();
    /**
     * Type filter sent with requests; like mStyleId, a popup pick leaves it with at most one id.
     */
    public List<String> leixingId = new ArrayList<>();
    private int sex = 0;
    private int waimo = 0;

    /**
     * Updated only from non-empty pages, so after an empty load-more the next load-more sends the
     * same cursor again.
     */
    private long earlierTime;    //最早时间，用于加载更多
    /**
     * Starts false, so the feed first appears as a grid.
     */
    private boolean isVertical = false;

    /**
     * Sent to souzuopin_new, to TypeAdapter and to cityOther, so the tab index shapes both the
     * feed and the filter choices.
     */
    private String keyWords ="";

    @BindView(R.id.one)
    AutoRelativeLayout one;
    @BindView(R.id.two)
    AutoRelativeLayout two;
    @BindView(R.id.three)
    AutoRelativeLayout three;
    @BindView(R.id.four)
    AutoRelativeLayout four;

    @BindView(R.id.line_one)
    View lineOne;
    @BindView(R.id.line_two)
    View lineTwo;
    @BindView(R.id.line_three)
    View lineThree;
    @BindView(R.id.line_four)
    View lineFour;

    /**
     * Highlight boxes and underlines for the four tabs, in the same order as typeList.
     */
    private List<AutoRelativeLayout> lineRects = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();

    /**
     * mIndex is also stored as a Bundle argument, so a fragment the system recreates through the
     * no-argument constructor gets its mIndex back in initView.
     */
    public static FindOtherFragment getInstance(int mIndex) {
        // Assigning the field as well as the argument makes mIndex readable before initView runs.
        FindOtherFragment sf = new FindOtherFragment();
        sf.mIndex = mIndex;
        Bundle args = new Bundle();
        args.putInt("mIndex", mIndex);
        sf.setArguments(args);
        return sf;
    }


    @Override
    protected void initView() {

        // Builds the lists in tab order so that index i means the same tab in every list.
        lineRects.add(one);
        lineRects.add(two);
        lineRects.add(three);
        lineRects.add(four);
        viewList.add(lineOne);
        viewList.add(lineTwo);
        viewList.add(lineThree);
        viewList.add(lineFour);

        // Starts with no tab highlighted and no underline showing.
        for (int i = 0; i < lineRects.size(); i++) {
            lineRects.get(i).setBackgroundDrawable(null);
            viewList.get(i).setVisibility(View.GONE);
        }

        // The argument wins over the field, and the field is the fallback, so a fragment recreated
        // by the system with no field value still gets the right index.
        if (getArguments() != null) {
            mIndex = getArguments().getInt("mIndex", mIndex);
        }
        // Index 4 sets a currentType different from its keyWords; an index outside 1 to 4 leaves
        // both fields at their initial values.
        switch (mIndex) {
            case 1:
                this.currentType = "DC";
                keyWords = "DC";
                break;
            case 2:
                this.currentType = "PC";
                keyWords = "PC";
                break;
            case 3:
                this.currentType = "AEC";
                keyWords = "AEC";
                break;
            case 4:
                this.currentType = "FIND_VIDEO";
                keyWords = "VDO";
                break;
        }

        // Assigned on every initView, so the statics follow the resources of the fragment that
        // last ran it.
        styleSelDrawable = getResources().getDrawable(R.drawable.select_drawable);
        styleNotSelDrawable = getResources().getDrawable(R.drawable.city_bg);
        selectColor = getResources().getColor(R.color.city_select_color);
        notSelectColor = getResources().getColor(R.color.title_color);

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

        // Tab arrows and colors are resolved once here and reused by every click.
        bottomDrawable = getResources().getDrawable(R.drawable.bottom);
        upDrawable = getResources().getDrawable(R.drawable.up);
        normalColor = getResources().getColor(R.color.title_color);
        selctorColor = getResources().getColor(R.color.sociate_nav_color);

        // Both adapters are created up front so the orientation toggle can swap them without
        // losing either one's click listener.
        verticalAdapter = new ZuopinVerticalAdapter(mContext);
        adapter = new ZuopinAdapter(mContext);
        // Keeps up to 100 off-screen item views cached before they are recycled.
        recyclerView.setItemViewCacheSize(100);
        // Attaches the layout and adapter that match isVertical, so the adapter fed by initData is
        // the visible one.
        if (isVertical) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(verticalAdapter);
        } else {
            GridLayoutManager manager = new GridLayoutManager(mContext, 2);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void initData() {

        if(!mCityName.equals("")&&currentType.equals("AEC")){
            mCityName = "" + mCityName;
        }

        // Requests a page of 20 with the cursor, the mode and all current filters; the callback
        // below decides between replacing and appending.
        MyApplication.mServiceClient.souzuopin_new(current, type, 20, keyWords, sortType, mCityName, mStyleId, leixingId, new ServiceClient.MyCallBack<SouzuopinBean>() {


            @Override
            public void onSuccess(SouzuopinBean bean) {
                // A code of 0 means success; any other code shows the server's msg as a toast and
                // leaves the list unchanged.
                if (bean.code == 0) {
                    if (bean.getData().getPageResult().getRes().size() != 0) {
                        // type 0 replaces the active adapter's list and type 2 appends to it; no
                        // other value is ever assigned to type.
                        if (type == 0) {
                            if (isVertical) {
                                verticalAdapter.setDataList(bean.getData().getPageResult().getRes());
                            } else {
                                adapter.setDataList(bean.getData().getPageResult().getRes());
                            }

                        } else if (type == 2) {
                            if (isVertical) {
                                verticalAdapter.addDataList(bean.getData().getPageResult().getRes());
                            } else {
                                adapter.addDataList(bean.getData().getPageResult().getRes());
                            }

                        }
                        // Only a non-empty page moves the cursor forward.
                        initTime(bean.getData().getPageResult().getEarliest(), bean.getData().getPageResult().getLatest());

                    } else {
                        if (type == 0) {
                            if (isVertical) {
                                verticalAdapter.setDataList(bean.getData().getPageResult().getRes());
                            } else {
                                adapter.setDataList(bean.getData().getPageResult().getRes());
                            }
                        }
                    }

                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
                // Both finish calls run for either mode, so whichever indicator is active stops;
                // they also run after an error code.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }

            }


            @Override
            public void onFailure(Call<SouzuopinBean> call, String message) {
                // A failed request leaves the list and the cursor as they were, so pulling again
                // retries the same page.
                ToastUtils.showTextToast(message);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * earliest must be a decimal long string; otherwise Long.parseLong throws
     * NumberFormatException inside the success callback, before the refresh indicators are
     * stopped.
     */
    private void initTime(String earliest, String latest) {
        earlierTime = Long.parseLong(earliest);
        Long.parseLong(latest);
    }

    @Override
    protected void initListenner() {
        // Toggling view mode resets to a fresh first page, because the newly attached adapter may
        // hold an older or different list than the one that was on screen.
        orientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isVertical = !isVertical;
                if (isVertical) {
                    type = 0;
                    current = 0;
                    orientation.setImageResource(R.drawable.cirnot);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(verticalAdapter);
                    initData();
                } else {
                    type = 0;
                    current = 0;
                    orientation.setImageResource(R.drawable.cir);
                    GridLayoutManager manager = new GridLayoutManager(mContext, 2);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(adapter);
                    initData();
                }

            }
        });
        // The fragment handles both gestures itself through onRefresh and onLoadmore.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        // Both adapters open the same detail screen, passing the tapped item's id as the ZUOPINID
        // extra.
        adapter.setOnItemClickListener(new ZuopinAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String itemId) {
                Intent intent = new Intent(mContext, ZuopinActivity_New.class);
                intent.putExtra("ZUOPINID", itemId);
                startActivity(intent);
            }
        });
        verticalAdapter.setOnItemClickListener(new ZuopinVerticalAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String itemId) {
                Intent intent = new Intent(mContext, ZuopinActivity_New.class);
                intent.putExtra("ZUOPINID", itemId);
                startActivity(intent);
            }
        });


        // finalI captures the tab index for the listener, since the loop variable cannot be used
        // inside the anonymous class.
        for (int i = 0; i < typeList.size(); i++) {
            final int finalI = i;
            typeLists.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Highlights only the tapped tab and resets the other three, so at most one
                    // tab looks open at a time.
                    for (int i = 0; i < typeList.size(); i++) {
                        if (i == finalI) {
                            typeList.get(i).setTextColor(selctorColor);
                            typeLists.get(i).setBackgroundDrawable(null);
                            typeList.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                            bootomline.setVisibility(View.VISIBLE);
                            lineRects.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tiaojian));
                            viewList.get(i).setVisibility(View.VISIBLE);
                            // Runs inside the loop at the tapped index, so the popup opens after
                            // the earlier tabs have been reset and before the later ones are.
                            doPopupWindow(i);
                        } else {
                            typeList.get(i).setTextColor(normalColor);
                            typeList.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
                            lineRects.get(i).setBackgroundDrawable(null);
                            viewList.get(i).setVisibility(View.GONE);
                        }
                    }

                }
            });
        }
    }

    /**
     * Maps a tab index to its popup: 0 sort, 1 city, 2 style, 3 type; any other index opens
     * nothing.
     */
    private void doPopupWindow(int i) {
        switch (i) {
            case 0:
                showZonghePopup();
                break;
            case 1:
                showCityPopup();
                break;
            case 2:
                showFenggePopup();
                break;
            case 3:
                showTypePopup();
                break;
        }
    }

    /**
     * Every opening inflates a new popup and replaces the popupWindow field, so onDestroy can only
     * dismiss the most recently opened one.
     */
    private void showTypePopup() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_momote, null, false);
        // Focusable popup, full width and as tall as its content; a touch outside it dismisses it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // A tap on the popup's own root view closes it and resets the type tab's label.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                typeList.get(3).setTextColor(normalColor);
                typeList.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });

        final TextView confirmView = (TextView) view.findViewById(R.id.confirm);
        final TextView resetView = (TextView) view.findViewById(R.id.reset);
        final RecyclerView typeRecycler = (RecyclerView) view.findViewById(R.id.recyclerView);

        // The adapter is built with keyWords and starts from the current leixingId, so reopening
        // the popup shows the applied choice.
        final TypeAdapter adapter = new TypeAdapter(902, keyWords);
        adapter.setSelectLeiXings(leixingId);
        typeRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        typeRecycler.setAdapter(adapter);


        // Shared dismiss cleanup: restores the tab's label and arrow, clears every highlight box
        // and hides the bottom line and the overlay.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvLeixing.setTextColor(notSelectColor);
                tvLeixing.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                for (int i = 0; i < lineRects.size(); i++) {
                    lineRects.get(i).setBackgroundDrawable(null);
                }
                bootomline.setVisibility(View.GONE);
                vZheZhao.setVisibility(View.GONE);
            }
        });
        initType(adapter, typeRecycler, popupWindow, resetView, confirmView);
    }

    /**
     * Shows the popup and wires the selection, reset and confirm handlers; reset calls it again
     * with the same views.
     */
    private void initType(final TypeAdapter typeAdapter, final RecyclerView typeRecyclerView, final PopupWindow popupWindow, final TextView tvReset, final TextView tvConfirm) {

        popupWindow.showAsDropDown(allType);
        vZheZhao.setVisibility(View.VISIBLE);
        typeAdapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String itemId, int position, TextView textView, String typeId, ImageView imageView) {
                // Single choice: a new id replaces the list and tapping the id already chosen does
                // nothing, so it cannot be deselected here.
                if (!checkSelectType(typeId)) {
                    // Writes straight into the live filter, so a pick made without Confirm still
                    // applies to the next refresh or load-more.
                    leixingId.clear();
                    leixingId.add(typeId);
                    typeAdapter.setSelectLeiXings(leixingId);
                    typeAdapter.notifyDataSetChanged();
                }
            }
        });
        // Reset swaps in an empty list, re-runs initType on the same views, reloads the first page
        // without a type filter and closes the popup.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leixingId = new ArrayList<>();
                typeAdapter.setSelectLeiXings(leixingId);
                initType(typeAdapter, typeRecyclerView, popupWindow, tvReset, tvConfirm);
                refreshData();
                popupWindow.dismiss();

            }
        });

        // Confirm only closes and reloads; the pick is already in leixingId, and with nothing
        // picked a toast appears and the popup stays open.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leixingId.size() == 0) {
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                    return;
                }
                popupWindow.dismiss();
                refreshData();
            }
        });
    }


    /**
     * Builds the style popup the same way as the type popup, backed by StyleAdapter and mStyleId.
     */
    private void showFenggePopup() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fengge, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                typeList.get(2).setTextColor(normalColor);
                typeList.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });
        final RecyclerView styleRecycler = (RecyclerView) view.findViewById(R.id.recyclerView);
        final TextView confirmView = (TextView) view.findViewById(R.id.confirm);
        final TextView resetView = (TextView) view.findViewById(R.id.reset);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvFengge.setTextColor(notSelectColor);
                tvFengge.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                for (int i = 0; i < lineRects.size(); i++) {
                    lineRects.get(i).setBackgroundDrawable(null);
                }
                bootomline.setVisibility(View.GONE);
                vZheZhao.setVisibility(View.GONE);
            }
        });
        final StyleAdapter adapter = new StyleAdapter(902);
        adapter.setSelectTyles(mStyleId);
        // A three-column grid with scrolling turned off, so the style list cannot scroll inside
        // the popup.
        NoScrollGrideLayoutManager manager = new NoScrollGrideLayoutManager(mContext, 3);
        manager.setScrollEnabled(false);
        styleRecycler.setLayoutManager(manager);
        styleRecycler.setAdapter(adapter);


        initStyle(adapter, styleRecycler, popupWindow, resetView, confirmView);

    }

    /**
     * Fetches the style list on every call, including the call repeated by reset; the popup opens
     * before the list arrives, and the adapter fills on success.
     */
    private void initStyle(final StyleAdapter styleAdapter, final RecyclerView styleRecyclerview, final PopupWindow popupWindow, final TextView tvReset, final TextView tvConfirm) {

        MyApplication.mServiceClient.style(new ServiceClient.MyCallBack<StyleBean>() {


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
        vZheZhao.setVisibility(View.VISIBLE);
        styleAdapter.setOnItemClickListener(new StyleAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String itemId, int position, TextView textView, String styleId, ImageView imageView) {
                // Single choice as for types: a new style replaces mStyleId, and tapping the
                // chosen one again leaves it selected.
                if (!checkSelect(styleId)) {
                    mStyleId.clear();
                    mStyleId.add(styleId);
                    styleAdapter.setSelectTyles(mStyleId);
                    styleAdapter.notifyDataSetChanged();
                }


            }
        });
        // Reset clears the style filter, runs initStyle again, which fetches the styles again,
        // reloads the first page and closes the popup.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mStyleId = new ArrayList<>();
                styleAdapter.setSelectTyles(mStyleId);
                initStyle(styleAdapter, styleRecyclerview, popupWindow, tvReset, tvConfirm);
                refreshData();
                popupWindow.dismiss();

            }
        });

        // With no style chosen a toast appears and the popup stays open; otherwise the popup
        // closes and the first page reloads with the style filter already set.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mStyleId.size() == 0) {
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                    return;
                }
                popupWindow.dismiss();
                refreshData();
            }
        });
    }

    /**
     * Linear scan of mStyleId; true if any entry equals styleId, and false for an empty list.
     */
    private boolean checkSelect(String styleId) {
        boolean flage = false;
        for (int i = 0; i < mStyleId.size(); i++) {
            if (mStyleId.get(i).equals(styleId)) {
                flage = true;
            }

        }
        return flage;
    }
    /**
     * Same scan over leixingId; an empty list gives false, so the first pick is always taken.
     */
    private boolean checkSelectType(String typeId) {
        boolean flage = false;
        for (int i = 0; i < leixingId.size(); i++) {
            if (leixingId.get(i).equals(typeId)) {
                flage = true;
            }

        }
        return flage;
    }

    /**
     * Unlike the other popups, a touch outside does not dismiss it, so it closes through its root
     * view, Reset, Confirm or the back key.
     */
    private void showCityPopup() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_city, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                typeList.get(1).setTextColor(normalColor);
                typeList.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });
        final RecyclerView cityRecycler = (RecyclerView) view.findViewById(R.id.recyclerView);
        final TextView confirmView = (TextView) view.findViewById(R.id.confirm);
        final TextView resetView = (TextView) view.findViewById(R.id.reset);
        // The adapter starts with the applied city highlighted; selections are then kept in
        // pendingCityName.
        final CityNewAdapter adapter = new CityNewAdapter(100);
        adapter.setSelectCityName(mCityName);
        cityRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        cityRecycler.setAdapter(adapter);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCity.setTextColor(notSelectColor);
                tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                for (int i = 0; i < lineRects.size(); i++) {
                    lineRects.get(i).setBackgroundDrawable(null);
                }
                bootomline.setVisibility(View.GONE);
                vZheZhao.setVisibility(View.GONE);

            }
        });
        // initCity resets the pending choice and starts the city fetch; the overlay is shown only
        // afterwards.
        initCity(adapter, cityRecycler, popupWindow, resetView, confirmView);

        popupWindow.showAsDropDown(allType);
        vZheZhao.setVisibility(View.VISIBLE);

    }

    /**
     * Starts each opening from the applied city, loads the cities for keyWords, and wires pick,
     * reset and confirm.
     */
    private void initCity(final CityNewAdapter cityAdapter, final RecyclerView cityRecyclerView, final PopupWindow popupWindow, final TextView tvReset, final TextView tvConfirm) {
        cityRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        cityRecyclerView.setAdapter(cityAdapter);
        // Example: with mCityName "" the pending choice starts empty; tapping a city sets it, and
        // only Confirm copies it into mCityName.
        pendingCityName = mCityName;

        // The city list depends on keyWords and is fetched again each time the popup opens or is
        // reset.
        MyApplication.mServiceClient.cityOther(keyWords, new ServiceClient.MyCallBack<CityOtherBean>() {
            @Override
            public void onSuccess(CityOtherBean bean) {
                if (bean.code == 0) {
                    cityAdapter.setDataList(bean.getData().getResult());

                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
            }

            @Override
            public void onFailure(Call<CityOtherBean> call, String message) {
                ToastUtils.showTextToast(message);
            }
        });
        popupWindow.showAsDropDown(allType);

        // Picking a city only updates the pending value and the highlight; the feed is untouched
        // until Confirm.
        cityAdapter.setOnItemClickListener(new CityNewAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String itemId, String mCityName1, int position, TextView textView) {
                pendingCityName = mCityName1;
                cityAdapter.setSelectCityName(pendingCityName);
                cityAdapter.notifyDataSetChanged();
            }
        });
        // Reset clears the applied city, restores the tab label, reloads the first page unfiltered
        // and closes the popup.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCityName = "";
                cityAdapter.setSelectCityName(mCityName);
                initCity(cityAdapter, cityRecyclerView, popupWindow, tvReset, tvConfirm);
                tvCity.setText("城市");
                refreshData();
                popupWindow.dismiss();

            }
        });

        // With no pending city a toast appears; otherwise the choice becomes the filter and the
        // tab label before the reload.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pendingCityName.equals("")) {
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                    return;
                }
                mCityName = pendingCityName;
                tvCity.setText(mCityName);
                refreshData();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * The sort popup lives only in this method; each option row sets sortType and sortIndex
     * together, relabels the tab and reloads.
     */
    private void showZonghePopup() {
        List<ImageView> checkImages = new ArrayList<>();
        List<TextView> labelTexts = new ArrayList<>();


        View view = LayoutInflater.from(mContext).inflate(R.layout.item_zonghe, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                typeList.get(0).setTextColor(normalColor);
                typeList.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });
        RelativeLayout muLayout = (RelativeLayout) view.findViewById(R.id.multiple);
        RelativeLayout browseLayout = (RelativeLayout) view.findViewById(R.id.browse);
        RelativeLayout likeLayout = (RelativeLayout) view.findViewById(R.id.like);
        RelativeLayout orignalLayout = (RelativeLayout) view.findViewById(R.id.orignal);


        ImageView mulImage = (ImageView) view.findViewById(R.id.mul_dui);
        ImageView browseImage = (ImageView) view.findViewById(R.id.browse_dui);
        ImageView likeImage = (ImageView) view.findViewById(R.id.like_dui);
        ImageView orignalImage = (ImageView) view.findViewById(R.id.orignal_dui);

        TextView muTextView = (TextView) view.findViewById(R.id.tv_multiple);
        TextView browseTextView = (TextView) view.findViewById(R.id.tv_browse);
        TextView likeTextView = (TextView) view.findViewById(R.id.tv_like);
        TextView orignalTextView = (TextView) view.findViewById(R.id.tv_orignal);

        labelTexts.add(muTextView);
        labelTexts.add(browseTextView);
        labelTexts.add(likeTextView);
        labelTexts.add(orignalTextView);

        checkImages.add(mulImage);
        checkImages.add(browseImage);
        checkImages.add(likeImage);
        checkImages.add(orignalImage);

        // The check mark and accent color go to row sortIndex, so the applied sort order shows
        // when the popup opens.
        for (int i = 0; i < checkImages.size(); i++) {
            if (i == sortIndex) {
                checkImages.get(i).setVisibility(View.VISIBLE);
                labelTexts.get(i).setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                labelTexts.get(i).setTextColor(getResources().getColor(R.color.title_color));
                checkImages.get(i).setVisibility(View.GONE);

            }

        }


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvAll.setTextColor(notSelectColor);
                tvAll.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                for (int i = 0; i < lineRects.size(); i++) {
                    lineRects.get(i).setBackgroundDrawable(null);
                }
                bootomline.setVisibility(View.GONE);
                vZheZhao.setVisibility(View.GONE);
            }
        });
        // Dismissing first lets the dismiss listener reset the tab's color and arrow; the label
        // text is set afterwards, so it keeps the new sort name.
        muLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "";
                popupWindow.dismiss();
                sortIndex = 0;
                tvAll.setText("综合");
                refreshData();
            }
        });
        browseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "VIEWS";
                popupWindow.dismiss();
                sortIndex = 1;
                tvAll.setText("浏览量");
                refreshData();
            }
        });
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "LIKES";
                popupWindow.dismiss();
                sortIndex = 2;
                tvAll.setText("点赞");
                refreshData();
            }
        });
        orignalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortType = "TIMES";
                popupWindow.dismiss();
                sortIndex = 3;
                tvAll.setText("最新");
                refreshData();
            }
        });


        popupWindow.showAsDropDown(allType);
        vZheZhao.setVisibility(View.VISIBLE);

    }

    /**
     * Starts over from the first page with the current filters; called after every filter change.
     */
    private void refreshData() {
        type = 0;
        current = 0;
        initData();
    }


    /**
     * Asks for the page older than earlierTime and appends it.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        type = 2;
        current = earlierTime;
        initData();
    }

    /**
     * Pull-down has the same effect as refreshData.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        type = 0;
        current = 0;
        initData();

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_findother_new;
    }


    /**
     * Clears the paging state and every filter, and dismisses the last popup opened because it is
     * anchored to this fragment's views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        current = 0;
        type = 0;
        mCityName = "";
        mStyleId = new ArrayList<>();
        leixingId = new ArrayList<>();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

    }


    /**
     * Starts page-time tracking for analytics under a fixed page name; onPause ends it under the
     * same name.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FindOtherActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FindOtherActivity");
    }


    /**
     * Anchor view under which every popup drops down.
     */
    @BindView(R.id.all_type)
    com.zhy.autolayout.AutoRelativeLayout allType;
}
