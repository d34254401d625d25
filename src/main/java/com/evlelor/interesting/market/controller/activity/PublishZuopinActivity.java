/*
 * Collects the fields for publishing a work listing, uploads its media to Qiniu cloud storage, and
 * sends everything in one mServiceClient.pbZuopin call. initView fills the lists, the static type
 * and style state, and the drawables that the listeners and dialogs read later. The main strip
 * holds up to five images or one video, and a second strip holds up to ten detail images. Picker
 * results arrive in onActivityResult, and each upload first fetches a token from ServiceClient,
 * then posts the file on a worker thread and redraws on the UI thread. The publish button checks
 * the fields in a fixed order and stops at the first one that is missing.
 */
package com.evlelor.interesting.market.controller.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.adapter.FenggeAdapter;
import com.evlelor.interesting.market.controller.adapter.LeixingAdapter;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.PbZuopinBean;
import com.evlelor.interesting.market.model.bean.QiniuTokenBean;
import com.evlelor.interesting.market.model.bean.StyleBean;
import com.evlelor.interesting.market.util.AppUtils;
import com.evlelor.interesting.market.util.ConstantUtils;
import com.evlelor.interesting.market.util.DataUtil;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.util.SpUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * mContext and mServiceClient are inherited from BaseActivity. initView, initListener, initData
 * and getViewId override its hooks.
 */
public class PublishZuopinActivity extends BaseActivity {

    /**
     * Request code for the detail-image picker. Results for the main image or video picker arrive
     * under the literal code 100 in onActivityResult.
     */
    private static final int IMAGE_PICKERA = 101;
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.pb_style)
    AutoRelativeLayout pbStyle;
    @BindView(R.id.pb_type)
    AutoRelativeLayout pbType;
    @BindView(R.id.edit_promiss)
    EditText editPromiss;
    /**
     * Tapping this view flips isSiliao, swaps the on/off drawable on its right side and hides or
     * shows the price field.
     */
    @BindView(R.id.siliaoOpen)
    TextView siliaoOpen;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.publish)
    TextView publish;
    @BindView(R.id.tvStyle)
    TextView tvStyle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_leimu)
    TextView tvLeimu;
    @BindView(R.id.pb_title)
    EditText pbTitle;
    @BindView(R.id.detail)
    EditText detail;
    /**
     * The add tile of the main strip. addImage copies its current width and height for every tile
     * and moves it to the end of showImg.
     */
    @BindView(R.id.img_up)
    AutoRelativeLayout imgUp;
    @BindView(R.id.showImg)
    AutoLinearLayout showImg;
    @BindView(R.id.detail_img)
    AutoLinearLayout detailImg;
    /**
     * The add tile of the detail strip. showDetailImg re-adds it after the images until there are
     * ten.
     */
    @BindView(R.id.add_detail_img)
    LinearLayout addDetailImg;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.pb_location)
    AutoRelativeLayout pbLocation;
    @BindView(R.id.pb_time)
    AutoRelativeLayout pbTime;
    /**
     * Its text doubles as a check at publish time: it must no longer equal the placeholder
     * compared there, so it needs a date from the picker.
     */
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * Paths of the main images, in display order. The first one is sent as the listing thumbnail.
     */
    private List<String> mRealImgs;
    /**
     * URLs of uploaded detail images, appended in the order the uploads finish.
     */
    private List<String> mDetailImgs = new ArrayList<>();
    /**
     * When true, publishing sends a fixed text in place of a price and does not read the price
     * field.
     */
    private boolean isSiliao = false;
    private Drawable onDrawable;
    private Drawable offDrawable;
    /**
     * Delete icons of the tiles currently drawn. It is rebuilt on every redraw, so index j matches
     * tile j.
     */
    private List<ImageView> imgdels = new ArrayList<>();
    /**
     * Index of the tile last tapped or deleted. It is only read inside the delete handler that
     * sets it.
     */
    private int imgIndex = 0;
    /**
     * Holds the single video tile built by addVideoImagView.
     */
    private List<View> upVideos = new ArrayList<>();
    /**
     * Remote video URL taken from the picker result. Any non-empty value satisfies the media check
     * when there are no images.
     */
    private String videoRealUrl = "";
    /**
     * URL of the uploaded video thumbnail. It becomes the listing thumbnail when there are no
     * images, and stays empty until uploadImg succeeds.
     */
    private String videoThumbPath = "";
    /**
     * Local path of the frame saved from the picked video, or of the video itself. A non-empty
     * value stops addVideoImagView from adding the add tile.
     */
    private String thumbPath = "";
    /**
     * Key of the chosen type, shared by the type dialog handlers; empty means nothing is chosen.
     * initView resets it, because as a static it would otherwise keep its value from an earlier
     * instance.
     */
    public static String mTypeKey = "";
    /**
     * Chosen style IDs. The item handler in initStyle clears the list before adding, so it holds
     * at most one ID. Reset replaces the list object instead of clearing it.
     */
    public static List<String> mStyleId;
    /**
     * Default province and city, sent unless the city picker or a location lookup overwrites them.
     */
    private String mProvice = "安徽";
    private String mCity = "合肥";
    /**
     * Filled from the price field or the fixed text only when publish is pressed.
     */
    private String mPrice = "";
    /**
     * The stored SHENFEN code, passed to LeixingAdapter so it can build the type list.
     */
    private String keyWords = "";
    /**
     * Public static, set in initView from resources; initType reads the not-selected pair when
     * styling a tapped type.
     */
    public static Drawable styleSelDrawable;
    public static Drawable styleNotSelDrawable;
    public static int selectColor;
    public static int notSelectColor;
    /**
     * Order matters here. mTypeKey is cleared before the switch, so only the TIC and PEC branches
     * can preload a stored type. Example: SHENFEN is "TIC" and MM_KILL_TYPE holds a key, so tvType
     * shows that key and the publish type check passes without the dialog, which isJiGou also
     * disables.
     */
    @Override
    protected void initView() {
        mStyleId = new ArrayList<>();
        styleSelDrawable = getResources().getDrawable(R.drawable.select_drawable);
        styleNotSelDrawable = getResources().getDrawable(R.drawable.city_bg);
        selectColor = getResources().getColor(R.color.city_select_color);
        notSelectColor = getResources().getColor(R.color.title_color);
        mRealImgs = new ArrayList<>();
        onDrawable = getResources().getDrawable(R.drawable.on);
        offDrawable = getResources().getDrawable(R.drawable.off);
        mTypeKey = "";
        keyWords = SpUtils.getString("SHENFEN", "");
        // Maps the stored code to the label shown in tvLeimu. An unknown or empty code leaves the
        // label as the layout set it.
        switch (SpUtils.getString("SHENFEN", "")) {
            case "MC":
                tvLeimu.setText("模特");
                break;
            case "MAC":
                tvLeimu.setText("模特经纪人");
                break;
            case "DC":
                tvLeimu.setText("化妆师");
                break;
            case "PC":
                tvLeimu.setText("摄影师");
                break;
            case "POC":
                tvLeimu.setText("摄影公司");
                break;
            case "AEC":
                tvLeimu.setText("设计师");
                break;
            case "TIC":
                tvLeimu.setText("培训机构");
                // For these two codes the type comes from preferences rather than the type dialog.
                mTypeKey = SpUtils.getString("MM_KILL_TYPE", "");
                break;
            case "PEC":
                tvLeimu.setText("摄影基地");
                mTypeKey = SpUtils.getString("MM_KILL_TYPE", "");
                break;
            case "MTC":
                tvLeimu.setText("商家");
                break;
            case "CUS":
                tvLeimu.setText("普通用户");
                break;
            case "VDO":
                tvLeimu.setText("视频制作");
                break;
            default:
                break;
        }
        // showAddress uses mCityPickerView, so the picker is created here before any location tap
        // can happen.
        initCityPicker();
        // The label shows the placeholder when no type is set, which covers every code except a
        // TIC or PEC user with a stored type.
        if (mTypeKey.equals("")) {
            tvType.setText("请选择");
        } else {
            tvType.setText(mTypeKey);
        }
    }

    /**
     * Created once in initView and reconfigured on each showAddress call.
     */
    private CityPickerView mCityPickerView;

    private void initCityPicker() {
        mCityPickerView = new CityPickerView();
        mCityPickerView.init(this);
    }

    /**
     * 显示地址选择器
     */
    private void showAddress() {
        // The config and listener are set again on every call. Each new listener replaces the
        // previous one, so only the latest selection handler runs.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .setShowGAT(true)//是否让用户选择港澳台地区
                .build();
        mCityPickerView.setConfig(cityConfig);

        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // The label shows province and city joined with no separator, and both fields are
                // overwritten for publishing. The district is ignored.
                tvLocation.setText(province.getName() + city.getName());
                mProvice = province.getName();
                mCity = city.getName();
            }
        });
        mCityPickerView.showCityPicker();
    }

    @Override
    protected void initListener() {
        // TIC and PEC users get no type dialog; their type was loaded from preferences in
        // initView.
        if (!isJiGou()) {
            pbType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPicTypeDialog();
                }
            });
        }

        pbStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPicStyleDialog();
            }
        });
        siliaoOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the price field alone is not enough; publish reads isSiliao to decide
                // whether the field is used at all.
                isSiliao = !isSiliao;
                if (isSiliao) {
                    siliaoOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, onDrawable, null);
                    price.setVisibility(View.GONE);
                } else {
                    siliaoOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, offDrawable, null);
                    price.setVisibility(View.VISIBLE);
                }
            }
        });
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });
        imgUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the room left out of five. Example: with three images shown, the picker
                // may return at most two more.
                showImgPickDialog(5 - mRealImgs.size(), null);
            }
        });
        addDetailImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Limits the picker to the room left out of ten, so seven uploaded images leave
                // three. Cropping is switched on for these picks, and the result comes back under
                // IMAGE_PICKERA.
                MyApplication.imagePicker.setSelectLimit(10 - mDetailImgs.size());
                MyApplication.imagePicker.setCrop(true);
                Intent intent = new Intent(mContext, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKERA);
            }
        });

        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in this order: title, type key, style, date, price (unless
                // isSiliao), then images or video, then the service promise. The first one that
                // fails shows its toast and nothing is sent.
                if (!pbTitle.getText().toString().trim().equals("")) {
                    if (!mTypeKey.equals("")) {
                        if (mStyleId.size() != 0) {
                            // Compares the date label with the placeholder text, so the date only
                            // counts once DataUtil's picker has written a date into tvTime.
                            if (!tvTime.getText().toString().trim().equals("请选择")) {
                                if (isSiliao) {
                                    mPrice = "面议";
                                } else {

                                    // A blank price ends the click here, before mPrice is touched.
                                    if (price.getText().toString().trim().equals("")) {
                                        ToastUtils.showTextToast("请输入价格");
                                        return;
                                    }
                                    mPrice = price.getText().toString().trim();
                                }
                                // Either at least one image or a non-empty video URL is needed. A
                                // video alone passes even if its thumbnail upload has not yet set
                                // videoThumbPath.
                                if (mRealImgs.size() == 0 && TextUtils.isEmpty(videoRealUrl)) {
                                    ToastUtils.showTextToast("请选择图片或者视频");
                                } else {
                                    // The first image wins as thumbnail. Otherwise the uploaded
                                    // video thumbnail URL is used, which is still empty if that
                                    // upload has not finished.
                                    String thumb = "";
                                    if (mRealImgs != null && mRealImgs.size() > 0) {
                                        thumb = mRealImgs.get(0);
                                    } else {
                                        thumb = videoThumbPath;
                                    }

                                    if (!editPromiss.getText().toString().trim().equals("")) {

                                        // With no images the video URL is sent. With images the
                                        // video argument is an empty string, so images take
                                        // precedence.
                                        if (mRealImgs.size() == 0) {
                                            mServiceClient.pbZuopin(pbTitle.getText().toString().trim(),
                                                    detail.getText().toString().trim(),
                                                    mStyleId,
                                                    mTypeKey,
                                                    mProvice,
                                                    mCity,
                                                    mPrice,
                                                    editPromiss.getText().toString().trim(),
                                                    mRealImgs,
                                                    videoRealUrl,
                                                    thumb,
                                                    mDetailImgs,
                                                    tvTime.getText().toString().trim(),
                                                    new ServiceClient.MyCallBack<PbZuopinBean>() {
                                                        @Override
                                                        public void onSuccess(PbZuopinBean json) {
                                                            // Code 0 means the listing was accepted and the
                                                            // screen closes. Any other code shows the server's
                                                            // message and keeps the form for another try.
                                                            if (json.code == 0) {
                                                                ToastUtils.showTextToast("发布成功");
                                                                finish();
                                                            } else {
                                                                ToastUtils.showTextToast(json.msg);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<PbZuopinBean> call, String msg) {
                                                            ToastUtils.showTextToast(msg);
                                                        }
                                                    });
                                        } else {
                                            // Same request as above, except that the video
                                            // argument is left empty because images are present.
                                            mServiceClient.pbZuopin(pbTitle.getText().toString().trim(),
                                                    detail.getText().toString().trim(),
                                                    mStyleId,
                                                    mTypeKey,
                                                    mProvice,
                                                    mCity,
                                                    mPrice,
                                                    editPromiss.getText().toString().trim(),
                                                    mRealImgs,
                                                    "",
                                                    thumb,
                                                    mDetailImgs,
                                                    tvTime.getText().toString().trim(),
                                                    new ServiceClient.MyCallBack<PbZuopinBean>() {
                                                        @Override
                                                        public void onSuccess(PbZuopinBean json) {
                                                            if (json.code == 0) {
                                                                ToastUtils.showTextToast("发布成功");
                                                                finish();
                                                            } else {
                                                                ToastUtils.showTextToast(json.msg);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(Call<PbZuopinBean> call, String msg) {
                                                            ToastUtils.showTextToast(msg);
                                                        }
                                                    });
                                        }

                                    } else {
                                        ToastUtils.showTextToast("请输入您的服务承诺，谢谢");
                                    }
                                }
                            } else {
                                ToastUtils.showTextToast("请选择时间");
                            }

                        } else {
                            ToastUtils.showTextToast("请选择风格");
                        }
                    } else {
                        ToastUtils.showTextToast("请选择类型");
                    }
                } else {
                    ToastUtils.showTextToast("请输入标题");
                }


            }
        });
        pbTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date picker writes the chosen day straight into tvTime, which is what the
                // publish check reads.
                DataUtil.showDateJustDayPickerDialog(PublishZuopinActivity.this, 0, tvTime, Calendar.getInstance());
            }
        });
        pbLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddress();
            }
        });
    }

    /**
     * Builds a bottom-anchored, full-width dialog for choosing the type. initType then shows the
     * dialog and wires the buttons.
     */
    private void showPicTypeDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        //填充对话框的布局

        View inflate = View.inflate(this, R.layout.type_dialog, null);
        AutoUtils.auto(inflate);
        //将布局安置到对话框中
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        dialogWindow.setGravity(Gravity.BOTTOM );
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView close = (ImageView) inflate.findViewById(R.id.close);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        TextView reset = (TextView) inflate.findViewById(R.id.reset);
        TextView confirm = (TextView) inflate.findViewById(R.id.confirm);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing keeps whatever key was tapped, even without confirm. The label shows
                // that key, or the placeholder if nothing was tapped.
                if (mTypeKey.equals("")) {
                    tvType.setText("请选择");
                } else {
                    tvType.setText(mTypeKey);
                }
                dialog.dismiss();
            }
        });
        // Outside taps do nothing, so the dialog closes only through close or confirm.
        dialog.setCanceledOnTouchOutside(false);
        // The adapter is built from the stored SHENFEN code, so the types offered depend on the
        // user's kind.
        LeixingAdapter leixingAdapter = new LeixingAdapter(keyWords);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(leixingAdapter);
        initType(leixingAdapter, recyclerView, dialog, reset, confirm);
    }

    /**
     * Shows the dialog and attaches the item, reset and confirm handlers. The item and reset
     * handlers call this method again, which sets the adapter anew so every row is rebound, and
     * re-registers the same handlers.
     */
    private void initType(LeixingAdapter typeAdapter, RecyclerView typeRecyclerview, Dialog dialog, TextView tvReset, TextView tvConfirm) {
        typeRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        typeRecyclerview.setAdapter(typeAdapter);
        dialog.show();
        typeAdapter.setOnItemClickListener(new LeixingAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String key, int position, TextView itemView, String typeId) {
                // The rows are rebound first, and the key is stored afterwards. The tapped row is
                // then given the not-selected drawable and colour read from the static fields.
                initType(typeAdapter, typeRecyclerview, dialog, tvReset, tvConfirm);
                mTypeKey = key;
                itemView.setBackground(styleNotSelDrawable);
                itemView.setTextColor(notSelectColor);

            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the choice and rebinds the rows. The dialog stays open, and confirm will
                // refuse until a new key is tapped.
                mTypeKey = "";
                initType(typeAdapter, typeRecyclerview, dialog, tvReset, tvConfirm);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm needs a key. With none it shows a prompt and leaves the dialog open;
                // with one it updates the label and dismisses.
                if (mTypeKey.equals("")) {
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                } else {
                    tvType.setText(mTypeKey);
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * Builds the style dialog the same way as the type dialog, but with FenggeAdapter and the
     * style_dialog layout.
     */
    private void showPicStyleDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        //填充对话框的布局

        View inflate = View.inflate(this, R.layout.style_dialog, null);
        AutoUtils.auto(inflate);
        //将布局安置到对话框中
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView close = (ImageView) inflate.findViewById(R.id.close);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        TextView reset = (TextView) inflate.findViewById(R.id.reset);
        TextView confirm = (TextView) inflate.findViewById(R.id.confirm);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label shows only whether a style is chosen, not which one.
                if (mStyleId.size() == 0) {
                    tvStyle.setText("请选择");
                } else {
                    tvStyle.setText("已选择");
                }
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        FenggeAdapter zuopinFenggeAdapter = new FenggeAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(zuopinFenggeAdapter);
        initStyle(zuopinFenggeAdapter, recyclerView, dialog, reset, confirm);
    }

    /**
     * Requests the style list from the server on every call, including after reset. The dialog is
     * shown at once and the rows fill in when the reply arrives. If the request fails, a toast is
     * shown and the rows are not filled.
     */
    private void initStyle(FenggeAdapter zuopinFenggeAdapter, RecyclerView recyclerView, Dialog dialog, TextView tvReset, TextView tvConfirm) {
        mServiceClient.style(new ServiceClient.MyCallBack<StyleBean>() {
            @Override
            public void onSuccess(StyleBean bean) {
                if (bean.code == 0) {
                    zuopinFenggeAdapter.setDataList(bean.getData().getStyles());
                } else {
                    ToastUtils.showTextToast(bean.msg);
                }
            }

            @Override
            public void onFailure(Call<StyleBean> call, String msg) {
                ToastUtils.showTextToast(msg);
            }
        });
        dialog.show();
        zuopinFenggeAdapter.setOnItemClickListener(new FenggeAdapter.OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String key, int position, TextView itemView, String styleId) {
                // Tapping the style already chosen does nothing. Any other style replaces the
                // current one. Example: with ["3"] chosen, tapping "5" leaves ["5"], and the rows
                // are redrawn.
                if (!checkSelect(styleId)) {
                    mStyleId.clear();
                    mStyleId.add(styleId);
                    zuopinFenggeAdapter.notifyDataSetChanged();
                }
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assigns a new empty list to the public static field rather than clearing it.
                // Code still holding the old list keeps its contents. The style list is then
                // fetched again.
                mStyleId = new ArrayList<>();
                initStyle(zuopinFenggeAdapter, recyclerView, dialog, tvReset, tvConfirm);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm needs at least one style. Without it the dialog stays open and a prompt
                // is shown.
                if (mStyleId.size() == 0) {
                    ToastUtils.showTextToast("您是不是忘了点什么？");
                } else {
                    tvStyle.setText("已选择");
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Linear scan with no early exit. It returns true if any stored ID equals styleId, and false
     * for an empty list.
     */
    private boolean checkSelect(String styleId) {
        boolean hasSet = false;
        for (int i = 0; i < mStyleId.size(); i++) {
            if (mStyleId.get(i).equals(styleId)) {
                hasSet = true;
            }
        }
        return hasSet;
    }

    /**
     * Fetches a fresh upload token for one detail image and hands it to uploadDetailImg. If the
     * token request fails, the shared progress dialog is closed and the message is shown.
     */
    private void upDetailImg(String path) {
        mServiceClient.qiniuToken(new ServiceClient.MyCallBack<QiniuTokenBean>() {
            @Override
            public void onSuccess(QiniuTokenBean bean) {
                if (bean.code == 0) {
                    uploadDetailImg(bean.getData().getUpToken(), path);
                } else {
                    closeUploadDialog();
                    ToastUtils.showTextToast(bean.msg);
                }
            }

            @Override
            public void onFailure(Call<QiniuTokenBean> call, String msg) {
                closeUploadDialog();
                ToastUtils.showTextToast(msg);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Code 100 carries the main image or video result. IMAGE_PICKERA carries detail images.
        // super runs afterwards for every code.
        switch (requestCode) {
            case 100:
                // A single result may carry a camera path, an album list and a video at once.
                // Images are added first, so a video in the same result is then rejected.
                if (resultCode == RESULT_OK && data != null) {
                    String cameraPath = data.getStringExtra(ConstantUtils.CameraPath);
                    if (cameraPath != null) {
                        mRealImgs.add(cameraPath);
                        addImage();
                    }
                    ArrayList<String> list = data.getStringArrayListExtra("ALBUMLIST");
                    if (list != null) {
                        // Appends every returned path, then rebuilds the strip once.
                        for (int i = 0; i < list.size(); i++) {
                            mRealImgs.add(list.get(i));
                        }
                        addImage();
                    }

                    String videoUrlPath = data.getStringExtra(ConstantUtils.VIDEOURL);
                    String videoLocalPath = data.getStringExtra("VIDEOLOCALPATH");
                    // A video is handled only when both its remote URL and its local path are
                    // present.
                    if (videoUrlPath != null && videoLocalPath != null) {
                        // A video is accepted only while the image list is empty. The break leaves
                        // the switch, so no thumbnail is uploaded, but super is still called.
                        if (mRealImgs.size() == 0) {
                            videoRealUrl = videoUrlPath;
                        } else {
                            ToastUtils.showTextToast("不能同时上传图片和视频哦");
                            break;
                        }
                        Bitmap videoBitmap = null;
                        // If extracting or saving the frame fails, thumbPath stays the video's
                        // own path and the video file itself is uploaded in its place.
                        thumbPath = videoLocalPath;
                        try {
                            // getVideoBitmap extracts a frame and saveBitmap stores it; the
                            // resulting path is what gets uploaded as the thumbnail.
                            videoBitmap = AppUtils.getVideoBitmap(videoLocalPath);
                            thumbPath = AppUtils.saveBitmap(mContext, videoBitmap);
                            if (thumbPath == null) thumbPath = videoLocalPath;
                        } catch (Exception e) {

                        }
                        // Copies the field into a local so the callback uploads the path chosen
                        // here, even if thumbPath changes before the token arrives.
                        String finalThumbPath = thumbPath;
                        // The thumbnail upload needs its own token. uploadImg stores the resulting
                        // URL in videoThumbPath and draws the video tile.
                        mServiceClient.qiniuToken(new ServiceClient.MyCallBack<QiniuTokenBean>() {
                            @Override
                            public void onSuccess(QiniuTokenBean bean) {
                                if (bean.code == 0) {
                                    if (finalThumbPath == null) {
                                        uploadImg(bean.getData().getUpToken(), videoLocalPath);
                                    } else {
                                        uploadImg(bean.getData().getUpToken(), finalThumbPath);
                                    }
                                } else {
                                    ToastUtils.showTextToast(bean.msg);
                                }
                            }


                            @Override
                            public void onFailure(Call<QiniuTokenBean> call, String msg) {
                                ToastUtils.showTextToast(msg);
                            }
                        });
                    }
                }
                break;
            case IMAGE_PICKERA:
                // 1004 is the result code the image picker library returns together with its
                // extra_result_items list.
                if (resultCode == 1004) {
                    if (data != null) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        if (images != null) {
                            // One progress dialog covers the whole batch. Each image gets its own
                            // token request and upload, and the first upload to finish closes the
                            // dialog.
                            DialogUtils.showDialog(mContext, "正在上传...");
                            for (int i = 0; i < images.size(); i++) {
                                upDetailImg(images.get(i).path);
                            }
                        }
                    } else {
                        // Shown when the picker returns the item code without any data.
                        Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Redraws the detail strip from mDetailImgs, one full-width image per URL. Height 391 and
     * margins of 10 go through AutoUtils.auto, which adapts them to the screen. The add tile is
     * re-appended at the end unless the count is exactly ten.
     */
    private void showDetailImg() {
        detailImg.removeAllViews();
        for (int i = 0; i < mDetailImgs.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = 391;
            params.leftMargin = 10;
            params.rightMargin = 10;
            params.bottomMargin = 10;
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(params);
            AutoUtils.auto(imageView);
            // GlideUtils loads each image from its URL, so only uploaded detail images are shown
            // here.
            GlideUtils.loadImageFromUrl(mContext, imageView, mDetailImgs.get(i));
            detailImg.addView(imageView);
        }
        if (mDetailImgs.size() != 10) {
            detailImg.addView(addDetailImg);
        }
    }

    /**
     * Uploads one detail image to Qiniu. Files over 1 MB are sent in 512 KB chunks. A null key
     * lets the service name the file, and the returned key is appended to a fixed base URL.
     */
    private void uploadDetailImg(String upToken, String path) {
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时（秒）
                .zone(FixedZone.zone0)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        UploadManager uploadManager = new UploadManager(config);
        // Each upload starts on its own worker thread. Several detail uploads can therefore finish
        // in any order, and that order sets the order of mDetailImgs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadManager.put(path, null, upToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String s, ResponseInfo info, JSONObject jsonObject) {
                        // On success the URL is added in the callback, and closing the dialog and
                        // redrawing are posted to the UI thread. On failure only the progress
                        // dialog is closed, and no URL is added.
                        if (info.isOK()) {
                            try {
                                String key = jsonObject.getString("key");

                                mDetailImgs.add("http://image.media.example/" + key);
                                PublishZuopinActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtils.closeDialog();
                                        showDetailImg();
                                    }
                                });
                            } catch (JSONException e) {
                                // A reply without a key is logged and treated like a failed
                                // upload.
                                e.printStackTrace();
                                closeUploadDialog();
                            }
                        } else {
                            closeUploadDialog();
                        }
                    }
                }, new UploadOptions(null, null, true, null, null));
            }
        }).start();
    }

    private void addImage() {
        // removeAllViews first detaches every tile, including imgUp when it sits in showImg, so
        // imgUp can be added again below.
        showImg.removeAllViews();
        List<View> imgs = new ArrayList<>();
        imgdels = new ArrayList<>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // One params object is shared by all tiles and imgUp, sized from imgUp's current measured
        // size. Before imgUp has been laid out this size is 0.
        params.width = imgUp.getWidth();
        params.height = imgUp.getHeight();
        params.leftMargin = 10;
        for (int i = 0; i < mRealImgs.size(); i++) {
            final View view = LayoutInflater.from(this).inflate(R.layout.img_show, null, false);
            AutoUtils.auto(view);
            final int finalI = i;
            view.setLayoutParams(params);
            ImageView img = (ImageView) view.findViewById(R.id.img_show);
            ImageView iv_del = (ImageView) view.findViewById(R.id.iv_del);
            imgs.add(view);
            imgdels.add(iv_del);
            // Each path is drawn as given, so the strip shows exactly what mRealImgs holds.
            GlideUtils.loadImageFromUrl(mContext, img, mRealImgs.get(finalI));
            showImg.addView(view);
        }
        // The add tile is hidden only at exactly five images.
        if (mRealImgs.size() != 5) {
            imgUp.setLayoutParams(params);
            showImg.addView(imgUp);
        }
        // Tapping a tile only records its index. Delete removes that path and rebuilds the strip,
        // which renumbers the rest. Example: deleting index 1 of [a, b, c] leaves [a, c], and c
        // becomes index 1.
        for (int j = 0; j < imgs.size(); j++) {
            final int finalJ = j;
            imgs.get(j).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imgIndex = finalJ;
                }
            });
            imgdels.get(j).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imgIndex = finalJ;
                    mRealImgs.remove(imgIndex);
                    addImage();
                }
            });
        }
    }

    /**
     * Uploads the video thumbnail (or the video file, when no frame could be saved) with the same
     * settings as detail images. Success stores the URL in videoThumbPath and draws the video tile
     * on the UI thread. Failure is only logged.
     */
    private void uploadImg(String token, String path) {
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时（秒）
                .zone(FixedZone.zone0)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        UploadManager uploadManager = new UploadManager(config);
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadManager.put(path, null, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String s, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            try {
                                String key = response.getString("key");
                                Log.d("keyvalue", key);
                                videoThumbPath = "http://image.media.example/" + key;
                                PublishZuopinActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        addVideoImagView();
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The log includes the key, the response info and the response body.
                            Log.i("qiniu", "Upload Fail");
                            Log.i("qiniu", s + ",\r\n " + info + ",\r\n " + response);
                        }
                    }
                }, new UploadOptions(null, null, true, null, null));
            }
        }).start();
    }

    /**
     * Replaces the strip with a single tile showing the uploaded thumbnail, sized like imgUp.
     */
    private void addVideoImagView() {
        showImg.removeAllViews();
        // New lists, so index 0 below refers to this tile alone.
        upVideos = new ArrayList<>();
        imgdels = new ArrayList<>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        params.width = imgUp.getWidth();
        params.height = imgUp.getHeight();
        params.leftMargin = 10;
        final View view = LayoutInflater.from(this).inflate(R.layout.img_show, null, false);
        AutoUtils.auto(view);
        view.setLayoutParams(params);
        ImageView img = (ImageView) view.findViewById(R.id.img_show);
        ImageView iv_del = (ImageView) view.findViewById(R.id.iv_del);
        upVideos.add(view);
        imgdels.add(iv_del);
        GlideUtils.loadImageFromUrl(mContext, img, videoThumbPath);
        showImg.addView(view);
        // thumbPath is set once a video is picked, so no add tile follows the video tile.
        if (thumbPath.equals("")) {
            imgUp.setLayoutParams(params);
            showImg.addView(imgUp);
        }

        // Delete drops the tile and the video, and rebuilds the strip with addImage, which draws
        // only mRealImgs.
        imgdels.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upVideos.remove(0);
                videoRealUrl = "";
                videoThumbPath = "";
                addImage();
            }
        });

    }

    /**
     * Reverse-geocodes the coordinates through a web API. Request errors are ignored. A reply with
     * status "OK" overwrites mProvice and mCity, and only the city is shown, unlike the city
     * picker, which shows province and city.
     */
    public void updateVersion(String latitude, String longitude) {
        String url = "http://api.map.baidu.com/geocoder?output=json&location=" + latitude + "," + longitude + "&key=YOUR_BAIDU_MAP_KEY";
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // Fully qualified because the city picker's CityBean is imported under the
                        // same simple name.
                        com.evlelor.interesting.market.model.bean.CityBean cityBean = gson.fromJson(response, com.evlelor.interesting.market.model.bean.CityBean.class);
                        if (cityBean.getStatus().equals("OK")) {
                            mProvice = cityBean.getResult().getAddressComponent().getProvince();
                            mCity = cityBean.getResult().getAddressComponent().getCity();
                            tvLocation.setText(mCity);
                        }
                    }
                });
    }

    /**
     * Prefers the network provider over GPS and returns quietly if neither is enabled. If a last
     * known fix exists it is geocoded at once, then updates are requested every 3000 ms or every 1
     * m of movement.
     */
    public void getLocation() {
        //获取地理位置管理器
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        //获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        String locationProvider;
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;//网络定位
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;//GPS定位
        } else {
            return;
        }

        // Returns only when both location permissions are missing, so either one is enough to
        // continue.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            showLocation(location);
        }
        // Each later fix reaches showLocation through locationListener and starts another
        // geocoding request.
        locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
    }

    /**
     * Only location changes are acted on. Status and provider changes are ignored.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            showLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Converts latitude and longitude to strings by appending an empty string and passes them to
     * updateVersion, which does the lookup and updates the fields.
     */
    private void showLocation(Location location) {
        String locationStr = "纬度：" + location.getLatitude() + "\n"
                + "经度：" + location.getLongitude();
        updateVersion(location.getLatitude() + "", location.getLongitude() + "");
    }

    /**
     * Nothing to load here; the style list is fetched when the style dialog opens.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_pbzuopin;
    }


    /**
     * True only for the stored codes TIC and PEC, the same two for which initView loads the type
     * from preferences. Example: "PEC" returns true, and "MC" or an empty code returns false.
     */
    public boolean isJiGou() {
        String userType = SpUtils.getString("SHENFEN", "");
        if ("TIC".equals(userType)) {
            return true;
        }
        if ("PEC".equals(userType)) {
            return true;
        }
        return false;
    }
}
