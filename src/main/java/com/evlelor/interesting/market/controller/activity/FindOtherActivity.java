/*
 * Shows a paged, filterable list of works for one category picked by the launching intent, with a
 * sort tab and city, style and type filters, each opening a dropdown popup. Filter state lives in
 * fields (sortType, mCityName, mStyleId, leixingId), and every change funnels through refreshData
 * or the refresh and load-more callbacks into initData. initData sends one search request and
 * fills whichever adapter is attached, grid or single column. Paging uses a cursor: 0 fetches the
 * first page, and load more sends the earliest value of the last non-empty page. The filter fields
 * are static, shared by all instances and cleared in onDestroy.
 */
package com.evlelor.interesting.market.controller.activity;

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
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.CityAdapter;
import com.evlelor.interesting.market.controller.adapter.StyleAdapter;
import com.evlelor.interesting.market.controller.adapter.TypeAdapter;
import com.evlelor.interesting.market.controller.adapter.ZuopinAdapter;
import com.evlelor.interesting.market.controller.adapter.ZuopinVerticalAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.SouzuopinBean;
import com.evlelor.interesting.market.model.bean.StyleBean;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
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
 * 按类别查找作品，支持综合排序、城市、风格、类型筛选
 */
public class FindOtherActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {

    /**
     * Toggles between the two-column grid and the single-column list; its icon is swapped on each
     * click.
     */
    @BindView(R.id.orientation)
    ImageView orientation;
    @BindView(R.id.appBar)
    AppTitleBar appBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Container of the fourth tab (type); typeLists holds it at index 3.
     */
    @BindView(R.id.LL_type)
    AutoLinearLayout typel;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_fengge)
    TextView tvFengge;
    @BindView(R.id.tv_leixing)
    TextView tvLeixing;
    @BindView(R.id.line_one)
    View lineOne;
    @BindView(R.id.line_two)
    View lineTwo;
    @BindView(R.id.line_three)
    View lineThree;
    @BindView(R.id.line_four)
    View lineFour;

    /**
     * Tab backgrounds; lineRects keeps them in tab order so index i matches typeList, typeLists
     * and viewList.
     */
    @BindView(R.id.one)
    AutoRelativeLayout one;
    @BindView(R.id.two)
    AutoRelativeLayout two;
    @BindView(R.id.three)
    AutoRelativeLayout three;
    @BindView(R.id.four)
    AutoRelativeLayout four;
    @BindView(R.id.all)
    AutoLinearLayout all;
    @BindView(R.id.city)
    AutoLinearLayout city;
    @BindView(R.id.style)
    AutoLinearLayout style;
    /**
     * Anchor view below which every popup is shown with showAsDropDown.
     */
    @BindView(R.id.all_type)
    AutoRelativeLayout allType;
    /**
     * Shown when a tab is clicked and hidden again by every popup's dismiss listener.
     */
    @BindView(R.id.bootomline)
    View bootomline;
    /**
     * Holds only the most recently built popup, because each show*Popup call replaces it;
     * onDestroy can dismiss only this one.
     */
    private PopupWindow popupWindow;
    /**
     * Tab labels in the order sort, city, style, type; the click loop in initListener indexes the
     * four parallel lists with the same i, so their order and sizes must match.
     */
    private List<TextView> typeList;

    /**
     * Static city filter, where an empty string means no city; initData may append a suffix before
     * sending it, and onDestroy resets it.
     */
    public static String mCityName = "";
    /**
     * Read from the SEARCHINDEX extra; 1 to 4 each set a title and currentType, and any other
     * value, including the default 0, sets neither.
     */
    private int mIndex;

    /**
     * Static text color for unselected chips and tabs, read by the popup handlers.
     */
    public static int notSelectColor;

    private List<AutoLinearLayout> typeLists;
    private List<AutoRelativeLayout> lineRects = new ArrayList<AutoRelativeLayout>();
    private List<View> viewList = new ArrayList<View>();
    private Drawable bottomDrawable, upDrawable;
    private int normalColor;
    private int selctorColor;
    private ZuopinAdapter adapter;
    private ZuopinVerticalAdapter verticalAdapter;
    /**
     * Cursor sent as the first search argument: 0 for a first page, earlierTime when loading more.
     */
    private long current = 0;
    private int type = 0;//0 刷新，2 加载更多
    /**
     * Number of items asked for in every request.
     */
    private int mPageSize = 20;
    /**
     * Set by initTime from the last non-empty page; earlierTime becomes the cursor in onLoadmore.
     */
    private long earlierTime;
    private long latestTime;
    /**
     * Sort key sent to the server: empty for the combined order, or VIEWS, LIKES or TIMES;
     * sortIndex 0 to 3 follows the same order and marks the checked row in the sort popup.
     */
    private String sortType = "";
    private int sortIndex = 0;
    private List<TextView> mCityTextviews = new ArrayList<>();
    /**
     * Incremented by each initData call; a callback whose captured number differs is dropped. For
     * example, a refresh sends seq 1 and a sort change then sends seq 2, so a late reply to 1 is
     * ignored.
     */
    private int requestSeq = 0;
    public static Drawable styleSelDrawable;
    public static Drawable styleNotSelDrawable;
    /**
     * Static list of selected style values, changed on each chip tap and replaced with a new empty
     * list on reset or onDestroy.
     */
    public static List<String> mStyleId = new ArrayList<>();
    public static int selectColor;
    /**
     * Static list of selected type values, kept the same way as mStyleId.
     */
    public static List<String> leixingId = new ArrayList<>();
    /**
     * Sent with every request; nothing in this class assigns sex or waimo, so both stay at 0.
     */
    private int sex = 0;
    private int waimo = 0;
    /**
     * Category code chosen from mIndex; it is sent with each request and also decides the city
     * suffix rule in initData.
     */
    private String currentType;
    /**
     * False means the two-column grid with adapter, and true means the vertical list with
     * verticalAdapter. Callbacks read it when the reply arrives to choose which adapter gets the
     * data.
     */
    private boolean isVertical = false;

    @Override
    protected int getViewId( Bundle savedInstanceState ) {
        return R.layout.activity_findother;
    }

    @Override
    protected void initView() {
        // Builds the parallel tab lists so one index addresses the same tab everywhere; the loop
        // then clears every highlight so no tab starts selected.
        lineRects.add(one);
        lineRects.add(two);
        lineRects.add(three);
        lineRects.add(four);


        viewList.add(lineOne);
        viewList.add(lineTwo);
        viewList.add(lineThree);
        viewList.add(lineFour);
        for( int i = 0 ; i < lineRects.size() ; i++ ) {
            lineRects.get(i).setBackgroundDrawable(null);
            viewList.get(i).setVisibility(View.GONE);
        }
        mIndex = getIntent().getIntExtra("SEARCHINDEX", 0);


        // With no matching case, the title and currentType keep their earlier values, and
        // currentType stays null.
        switch( mIndex ) {
            case 1:
                appBar.setTitle("找化妆");
                currentType = "DC";
                break;
            case 2:
                appBar.setTitle("找摄影");
                currentType = "PC";
                break;
            case 3:
                appBar.setTitle("找设计");
                currentType = "AEC";
                break;
            case 4:
                appBar.setTitle("找视频");
                currentType = "FIND_VIDEO";
                break;
        }
        // Cached in static fields so the popup chip handlers can reuse them without reloading
        // resources on every tap.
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

        // Arrow drawables for closed (bottom) and open (up) tabs, plus the label colors for those
        // two states.
        bottomDrawable = getResources().getDrawable(R.drawable.bottom);
        upDrawable = getResources().getDrawable(R.drawable.up);
        normalColor = getResources().getColor(R.color.title_color);
        selctorColor = getResources().getColor(R.color.sociate_nav_color);

        // Both adapters are created once; only one is attached at a time, and the orientation
        // toggle swaps them.
        verticalAdapter = new ZuopinVerticalAdapter(mContext);
        adapter = new ZuopinAdapter(mContext);
        // Keeps up to 100 off-screen item views cached so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(100);
        // isVertical is still false here, so the grid branch runs; both branches attach the grid
        // adapter.
        if( isVertical ) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        } else {
            GridLayoutManager manager = new GridLayoutManager(mContext, 2);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }

    }


    @Override
    protected void initData() {
        String cityName = mCityName;
        if( !cityName.equals("") ) {
            if( currentType.equals("AEC") ) {
                cityName = "" + cityName;
            } else {
                cityName = cityName + "市";
            }
        }
        // Captured by the callbacks so a reply can be matched with the newest request.
        final int seq = ++requestSeq;
        mServiceClient.souzuopin(current, type, mPageSize, currentType, sortType, cityName, mStyleId, leixingId, sex, waimo, new ServiceClient.MyCallBack<SouzuopinBean>() {
            @Override
            public void onSuccess( SouzuopinBean bean ) {
                if( seq != requestSeq ) {
                    return;
                }
                // A code of 0 means success; any other code only shows the server message, and the
                // list and cursor stay unchanged.
                if( bean.code == 0 ) {
                    // On a non-empty page, type 0 replaces the list and type 2 appends to it; the
                    // page bounds are then stored so the next load more continues from them.
                    if( bean.getData().getPageResult().getRes().size() != 0 ) {
                        if( type == 0 ) {
                            if( isVertical ) {
                                verticalAdapter.setDataList(bean.getData().getPageResult().getRes());
                            } else {
                                adapter.setDataList(bean.getData().getPageResult().getRes());
                            }
                        } else if( type == 2 ) {
                            if( isVertical ) {
                                verticalAdapter.addDataList(bean.getData().getPageResult().getRes());
                            } else {
                                adapter.addDataList(bean.getData().getPageResult().getRes());
                            }
                        }
                        initTime(bean.getData().getPageResult().getEarliest(), bean.getData().getPageResult().getLatest());
                    } else {
                        if( type == 0 ) {
                            if( isVertical ) {
                                verticalAdapter.setDataList(bean.getData().getPageResult().getRes());
                            } else {
                                adapter.setDataList(bean.getData().getPageResult().getRes());
                            }
                        }

                    }
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
                // Both finish calls run whichever gesture started the request, so any active
                // indicator stops; a dropped stale reply returns before this point.
                if( refreshLayout != null ) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void onFailure( Call<SouzuopinBean> call, String message ) {
                ToastUtils.showTextToast(message);
                if( refreshLayout != null ) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    /**
     * The server sends both bounds as strings that must be decimal longs; Long.parseLong throws
     * NumberFormatException on null or non-numeric text, here inside the success callback.
     */
    private void initTime( String earliest, String latest ) {
        earlierTime = Long.parseLong(earliest);
        latestTime = Long.parseLong(latest);
    }


    @Override
    protected void initListener() {
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });
        orientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Each toggle swaps the layout manager and adapter and reloads the first page,
                // because the newly attached adapter may still hold an older list.
                isVertical = !isVertical;
                if( isVertical ) {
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
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Both adapters open the same detail screen and pass the clicked work's id as ZUOPINID.
        adapter.setOnItemClickListener(new ZuopinAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener( String id ) {
                Intent intent = new Intent(mContext, ZuopinActivity_New.class);
                intent.putExtra("ZUOPINID", id);
                startActivity(intent);
            }
        });
        verticalAdapter.setOnItemClickListener(new ZuopinVerticalAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener( String id ) {
                Intent intent = new Intent(mContext, ZuopinActivity_New.class);
                intent.putExtra("ZUOPINID", id);
                startActivity(intent);
            }
        });
        // For each tab, a click highlights that tab (color, up arrow, background, underline) and
        // resets the other three. Only the clicked index reaches doPopupWindow, so exactly one
        // popup opens per click.
        for( int i = 0 ; i < typeList.size() ; i++ ) {
            final int finalI = i;
            typeLists.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    for( int j = 0 ; j < typeList.size() ; j++ ) {
                        if( j == finalI ) {
                            typeList.get(j).setTextColor(selctorColor);
                            typeLists.get(j).setBackgroundDrawable(null);
                            typeList.get(j).setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                            bootomline.setVisibility(View.VISIBLE);
                            lineRects.get(j).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tiaojian));
                            viewList.get(j).setVisibility(View.VISIBLE);
                            doPopupWindow(j);

                        } else {
                            typeList.get(j).setTextColor(normalColor);
                            typeList.get(j).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
                            lineRects.get(j).setBackgroundDrawable(null);
                            viewList.get(j).setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Maps tab index 0 to 3 to the sort, city, style and type popups; other values open nothing.
     */
    private void doPopupWindow( int i ) {
        switch( i ) {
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

    /***
     * 类型popup
     */
    private void showTypePopup() {
        // AutoUtils.auto scales the inflated views for the screen. The popup is full width and
        // focusable, and outside touches dismiss it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_type_momote, null, false);
        AutoUtils.auto(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // A tap on the popup root, outside any child that handles its own clicks, closes it and
        // resets the type tab label.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                popupWindow.dismiss();
                typeList.get(3).setTextColor(normalColor);
                typeList.get(3).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });
        TextView tvConfirm = (TextView) view.findViewById(R.id.confirm);
        TextView tvReset = (TextView) view.findViewById(R.id.reset);
        RecyclerView typeRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        TypeAdapter adapter = new TypeAdapter(100);
        typeRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        typeRecyclerView.setAdapter(adapter);
        // Any dismissal, whether by confirm, reset, root tap or outside touch, restores the type
        // tab arrow and color and clears every tab background and the bottom line.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvLeixing.setTextColor(notSelectColor);
                tvLeixing.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                for( int i = 0 ; i < lineRects.size() ; i++ ) {
                    lineRects.get(i).setBackgroundDrawable(null);
                }
                bootomline.setVisibility(View.GONE);
            }
        });
        initType(adapter, typeRecyclerView, popupWindow, tvReset, tvConfirm);
    }

    /**
     * Shows the popup and wires the chip, reset and confirm handlers. A chip tap toggles the value
     * in leixingId at once, so a selection stays in effect even when the popup is closed without
     * confirm. Reset swaps in a new empty list, calls initType again, reloads and dismisses.
     * Confirm needs at least one value; with none it only toasts and the popup stays open.
     */
    private void initType( final TypeAdapter typeAdapter, RecyclerView typeRecyclerview, final PopupWindow popupWindow, TextView tvReset, final TextView tvConfirm ) {
        popupWindow.showAsDropDown(allType);
        typeAdapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener( String id, int postion, TextView textview, String zuopinType, ImageView icon ) {
                // checkSelectType decides whether this tap removes or adds the value, and the chip
                // look is updated to match.
                if( checkSelectType(zuopinType) ) {
                    textview.setBackground(styleNotSelDrawable);
                    textview.setTextColor(notSelectColor);
                    icon.setVisibility(View.GONE);
                    for( int i = 0 ; i < leixingId.size() ; i++ ) {
                        if( leixingId.get(i).equals(zuopinType) ) {
                            leixingId.remove(i);
                        }
                    }
                } else {
                    textview.setBackground(styleSelDrawable);
                    textview.setTextColor(selectColor);
                    icon.setVisibility(View.VISIBLE);
                    leixingId.add(zuopinType);
                }

            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                leixingId = new ArrayList<>();
                initType(typeAdapter, typeRecyclerview, popupWindow, tvReset, tvConfirm);
                refreshData();
                popupWindow.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if( leixingId.size() == 0 ) {
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                } else {
                    popupWindow.dismiss();
                    refreshData();
                }
            }
        });
    }

    /***
     * 风格popup
     */
    private void showFenggePopup() {
        // Builds the style popup the same way as the type popup; the style choices themselves are
        // fetched by initStyle.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fengge, null, false);
        AutoUtils.auto(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                popupWindow.dismiss();
                typeList.get(2).setTextColor(normalColor);
                typeList.get(2).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });
        RecyclerView styleRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        TextView tvConfirm = (TextView) view.findViewById(R.id.confirm);
        TextView tvReset = (TextView) view.findViewById(R.id.reset);
        // Any dismissal restores the style tab arrow and color and clears every tab background and
        // the bottom line.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvFengge.setTextColor(notSelectColor);
                tvFengge.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                for( int i = 0 ; i < lineRects.size() ; i++ ) {
                    lineRects.get(i).setBackgroundDrawable(null);
                }
                bootomline.setVisibility(View.GONE);
            }
        });

        StyleAdapter adapter = new StyleAdapter(100);
        styleRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        styleRecyclerView.setAdapter(adapter);
        initStyle(adapter, styleRecyclerView, popupWindow, tvReset, tvConfirm);
    }

    /**
     * Requests the style list from the server each time it runs and fills the adapter when the
     * reply arrives, so the popup can show before its chips do. Chip taps toggle values in
     * mStyleId right away. Reset clears the list, calls initStyle again (fetching again), reloads
     * and dismisses. Confirm needs at least one style selected.
     */
    private void initStyle( final StyleAdapter styleAdapter, RecyclerView styleRecyclerview, final PopupWindow popupWindow, TextView tvReset, final TextView tvConfirm ) {
        mServiceClient.style(new ServiceClient.MyCallBack<StyleBean>() {
            @Override
            public void onSuccess( StyleBean bean ) {
                if( bean.code == 0 ) {
                    styleAdapter.setDataList(bean.getData().getStyles());
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
            }

            @Override
            public void onFailure( Call<StyleBean> call, String message ) {
                ToastUtils.showTextToast(message);
            }
        });
        popupWindow.showAsDropDown(allType);
        styleAdapter.setOnItemClickListener(new StyleAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener( String id, int postion, TextView textview, String zuopinStyle, ImageView icon ) {
                if( checkSelect(zuopinStyle) ) {
                    textview.setBackground(styleNotSelDrawable);
                    textview.setTextColor(notSelectColor);
                    icon.setVisibility(View.GONE);
                    for( int i = 0 ; i < mStyleId.size() ; i++ ) {
                        if( mStyleId.get(i).equals(zuopinStyle) ) {
                            mStyleId.remove(i);
                        }
                    }
                } else {
                    textview.setBackground(styleSelDrawable);
                    textview.setTextColor(selectColor);
                    icon.setVisibility(View.VISIBLE);
                    mStyleId.add(zuopinStyle);
                }

            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                mStyleId = new ArrayList<String>();
                initStyle(styleAdapter, styleRecyclerview, popupWindow, tvReset, tvConfirm);
                refreshData();
                popupWindow.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if( mStyleId.size() == 0 ) {
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                } else {
                    popupWindow.dismiss();
                    refreshData();
                }
            }
        });
    }


    /**
     * Linear scan of mStyleId; returns true if any entry equals the value, and false on an empty
     * list.
     */
    private boolean checkSelect( String zuopinStyle ) {
        boolean isSelect = false;
        for( int i = 0 ; i < mStyleId.size() ; i++ ) {
            if( mStyleId.get(i).equals(zuopinStyle) ) {
                isSelect = true;
            }
        }
        return isSelect;
    }

    /**
     * Same scan over leixingId, used by the type popup.
     */
    private boolean checkSelectType( String zuopinStyle ) {
        boolean isSelect = false;
        for( int i = 0 ; i < leixingId.size() ; i++ ) {
            if( leixingId.get(i).equals(zuopinStyle) ) {
                isSelect = true;
            }
        }
        return isSelect;
    }

    /***
     * 城市popup
     */
    private void showCityPopup() {
        // The city popup differs from the others in that setOutsideTouchable is false; it is
        // dismissed by the root tap, reset, confirm, or the focusable window's own handling.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_city, null, false);
        AutoUtils.auto(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                popupWindow.dismiss();
                typeList.get(1).setTextColor(normalColor);
                typeList.get(1).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });
        RecyclerView cityRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        TextView tvConfirm = (TextView) view.findViewById(R.id.confirm);
        TextView tvReset = (TextView) view.findViewById(R.id.reset);
        CityAdapter adapter = new CityAdapter(100);
        cityRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        cityRecyclerView.setAdapter(adapter);
        // Any dismissal restores the city tab arrow and color, but not its text, and clears every
        // tab background and the bottom line.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCity.setTextColor(notSelectColor);
                tvCity.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                for( int i = 0 ; i < lineRects.size() ; i++ ) {
                    lineRects.get(i).setBackgroundDrawable(null);
                }
                bootomline.setVisibility(View.GONE);
            }
        });
        initCity(adapter, cityRecyclerView, popupWindow, tvReset, tvConfirm);
        popupWindow.showAsDropDown(allType);

    }

    /**
     * Attaches the adapter, shows the popup and wires its handlers. A city tap stores the tapped
     * id in the static mCityName immediately and calls initCity again. Confirm needs a non-empty
     * city, shows it as the tab text and reloads. Reset empties the city, restores the tab text to
     * 城市 and reloads.
     */
    private void initCity( final CityAdapter cityAdapter, RecyclerView cityRecyclerview, final PopupWindow popupWindow, TextView tvReset, final TextView tvConfirm ) {
        cityRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        cityRecyclerview.setAdapter(cityAdapter);
        popupWindow.showAsDropDown(allType);
        cityAdapter.setOnItemClickListener(new CityAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener( String id, int postion, TextView textview ) {
                initCity(cityAdapter, cityRecyclerview, popupWindow, tvReset, tvConfirm);
                mCityName = id;
                textview.setBackground(styleNotSelDrawable);
                textview.setTextColor(notSelectColor);
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                mCityName = "";
                initCity(cityAdapter, cityRecyclerview, popupWindow, tvReset, tvConfirm);
                tvCity.setText("城市");

                refreshData();
                popupWindow.dismiss();

            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if( mCityName.equals("") ) {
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
     * Builds the sort popup with four rows held in matching icon and text lists; the loop checks
     * the row at sortIndex. Each row sets sortType and sortIndex to the same pair (0 and empty, 1
     * and VIEWS, 2 and LIKES, 3 and TIMES), relabels the tab and reloads the first page.
     */
    private void showZonghePopup() {
        List<ImageView> iconList = new ArrayList<>();
        List<TextView> textList = new ArrayList<>();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_zonghe, null, false);
        AutoUtils.auto(view);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                popupWindow.dismiss();
                typeList.get(0).setTextColor(normalColor);
                typeList.get(0).setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
            }
        });
        AutoRelativeLayout multipleLayout = (AutoRelativeLayout) view.findViewById(R.id.multiple);
        AutoRelativeLayout browseLayout = (AutoRelativeLayout) view.findViewById(R.id.browse);
        AutoRelativeLayout likeLayout = (AutoRelativeLayout) view.findViewById(R.id.like);
        AutoRelativeLayout originalLayout = (AutoRelativeLayout) view.findViewById(R.id.orignal);
        ImageView mulIcon = (ImageView) view.findViewById(R.id.mul_dui);
        ImageView browseIcon = (ImageView) view.findViewById(R.id.browse_dui);
        ImageView likeIcon = (ImageView) view.findViewById(R.id.like_dui);
        ImageView originalIcon = (ImageView) view.findViewById(R.id.orignal_dui);
        TextView tvMultiple = (TextView) view.findViewById(R.id.tv_multiple);
        TextView tvBrowse = (TextView) view.findViewById(R.id.tv_browse);
        TextView tvLike = (TextView) view.findViewById(R.id.tv_like);
        TextView tvOrignal = (TextView) view.findViewById(R.id.tv_orignal);
        textList.add(tvMultiple);
        textList.add(tvBrowse);
        textList.add(tvLike);
        textList.add(tvOrignal);
        iconList.add(mulIcon);
        iconList.add(browseIcon);
        iconList.add(likeIcon);
        iconList.add(originalIcon);
        for( int i = 0 ; i < iconList.size() ; i++ ) {
            if( i == sortIndex ) {
                iconList.get(i).setVisibility(View.VISIBLE);
                textList.get(i).setTextColor(getResources().getColor(R.color.colorAccent));
            } else {
                textList.get(i).setTextColor(getResources().getColor(R.color.title_color));
                iconList.get(i).setVisibility(View.GONE);
            }
        }
        // Any dismissal restores the sort tab arrow and color; the text set by a row click stays.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvAll.setTextColor(notSelectColor);
                tvAll.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.bottom), null);
                for( int i = 0 ; i < lineRects.size() ; i++ ) {
                    lineRects.get(i).setBackgroundDrawable(null);
                }
                bootomline.setVisibility(View.GONE);
            }
        });
        multipleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                sortType = "";
                popupWindow.dismiss();
                sortIndex = 0;
                tvAll.setText("综合");
                refreshData();
            }
        });
        browseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                sortType = "VIEWS";
                popupWindow.dismiss();
                sortIndex = 1;
                tvAll.setText("浏览量");
                refreshData();
            }
        });
        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                sortType = "LIKES";
                popupWindow.dismiss();
                sortIndex = 2;
                tvAll.setText("点赞");
                refreshData();
            }
        });
        originalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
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
     * Shared by every filter change: it restarts from the first page so the result replaces the
     * list.
     */
    private void refreshData() {
        type = 0;
        current = 0;
        initData();
    }


    @Override
    public void onLoadmore( RefreshLayout refreshLayout ) {
        type = 2;
        current = earlierTime;
        initData();
    }

    @Override
    public void onRefresh( RefreshLayout refreshLayout ) {
        type = 0;
        current = 0;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        current = 0;
        type = 0;
        mCityName = "";
        mStyleId = new ArrayList<>();
        leixingId = new ArrayList<>();
        if( popupWindow != null ) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FindOtherActivity"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FindOtherActivity");
    }
}
