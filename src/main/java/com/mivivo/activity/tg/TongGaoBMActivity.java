/*
 * Collects a sign-up for a topic: the user enters a name and phone, picks a province, city and
 * district, and attaches up to five images, then submits everything in one POST. Image picks come
 * back through onActivityResult into mRealImgs. addShowImag rebuilds the thumbnail row from that
 * list after every change, so the same list drives both the display and the upload. clickBMTG runs
 * varify and posts to the join endpoint. The reply returns through the base handler as WHAT_TG_BM
 * and closes the screen.
 */
package com.mivivo.activity.tg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.tongquan.erqi.R;
import com.mivivo.utils.ErQiConfig;
import com.mivivo.utils.TQUrlUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import mode.libs.base.AppBaseActivity;
import mode.libs.images.ImageUtil;
import mode.libs.network.HttpParams;
import mode.libs.utils.ToastUtils;

public class TongGaoBMActivity extends AppBaseActivity
{

    private EditText etBmName;
    private TextView tvSelectAddress;
    private EditText etBmPhone;
    private TextView tvTgBM;

    private FrameLayout flTgImageUp;// 上传图片的布局
    private LinearLayout llShowImg;// 上传显示图片的父布局
    /**
     * Delete icons, kept in the same order as mRealImgs, so the icon at index i removes image i.
     */
    private List<ImageView> addImageDels;// 存储删除图片按钮
    /**
     * Thumbnail views, kept parallel to addImageDels and rebuilt together with it.
     */
    private List<ImageView> addImageDetails;// 存储图片详情对象
    /**
     * Image paths in display and upload order; this list alone decides how many of the
     * MAX_SELECT_IMG slots are used.
     */
    private List<String> mRealImgs;// 真实选择的图片
    private final int MAX_SELECT_IMG = 5;// 最大选择图片数量
    private int imgIndex = 0;// 当前图片的索引

    //选择城市三级联动
    private CityPickerView mCityPickerView;
    //选择的省份
    private String mProvince = "";
    //选择城市
    private String mCity = "";
    //选择区县
    private String mArea = "";
    //报名的话题id
    private String topicId = "";

    @Override
    public int getLayout()
    {
        return R.layout.tq_erqi_activity_tonggao_bm;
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
        getTitleView().setTitle("我要报名");
    }

    @Override
    public void initView()
    {
        etBmName = (EditText) findViewById(R.id.etBmName);
        tvSelectAddress = (TextView) findViewById(R.id.tvSelectAddress);
        etBmPhone = (EditText) findViewById(R.id.etBmPhone);
        tvTgBM = (TextView) findViewById(R.id.tvTgBM);
        flTgImageUp = (FrameLayout) findViewById(R.id.flTgImageUp);
        llShowImg = (LinearLayout) findViewById(R.id.llShowImg);
        flTgImageUp.setOnClickListener(this);
        tvTgBM.setOnClickListener(this);
        tvSelectAddress.setOnClickListener(this);
    }

    @Override
    public void initData()
    {
        mRealImgs = new ArrayList<>();
        mCityPickerView = new CityPickerView();
        mCityPickerView.init(this);
        // getExtras() returns null when the launching intent carries no extras, so callers must
        // always pass a bundle; a missing "topicid" leaves an empty topicId, which is still sent
        // on submit.
        topicId = getIntent().getExtras().getString("topicid", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {

        // Only request code 100 with RESULT_OK and a data intent is handled. A single camera path
        // takes precedence, and the album list is read only when that path is empty.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && null != data)
        {
            String cameraPath = data.getStringExtra(ErQiConfig.CameraPath);
            if (!TextUtils.isEmpty(cameraPath))
            {
                // A camera shot is appended after the images already chosen.
                mRealImgs.add(cameraPath);
                addShowImag();
            } else
            {
                ArrayList<String> imgs = data.getStringArrayListExtra("ALBUMLIST");
                if (imgs != null && imgs.size() > 0)
                {
                    // Album picks are appended in the order returned; the picker was limited to
                    // the free slots in selectImage.
                    mRealImgs.addAll(imgs);
                    addShowImag();
                }
            }
        }
        // The base implementation is called for every result, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMyClick(View view)
    {
        if (view.getId() == R.id.flTgImageUp)
        {
            selectImage();
        } else if (view.getId() == R.id.tvTgBM)
        {
            clickBMTG();
        } else if (view.getId() == R.id.tvSelectAddress)
        {
            selectCity();
        }
    }

    /**
     * 选择城市
     */
    private void selectCity()
    {

        // The picker is reconfigured and its listener set again on each tap before it is shown.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .setShowGAT(true)
                .build();
        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener()
        {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district)
            {
                // All three names are stored together, so province and area are filled whenever
                // the city is; varify relies on this by checking only mCity. The label shows just
                // the city.
                mProvince = province.getName();
                mCity = city.getName();
                mArea = district.getName();
                tvSelectAddress.setText(mCity);
            }
        });

        //显示
        mCityPickerView.showCityPicker();

    }

    /**
     * 选择图片
     */
    private void selectImage()
    {
        try
        {
            // The picker is looked up by class name at runtime. If the class or method cannot be
            // found or the call throws, the exception is printed and the tap does nothing.
            Class<?> className = Class.forName("com.evlelor.interesting.market.util.AppUtils");
            Method method = className.getMethod("showImgPickDialog", Context.class, int.class, String.class);
            // Static method, so the receiver is null. The second argument is the number of free
            // slots: with 2 images chosen, 5 − 2 = 3 more may be picked.
            method.invoke(null, this, MAX_SELECT_IMG - mRealImgs.size(), "1");
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 显示上传的图片
     */
    private void addShowImag()
    {
        // The row is rebuilt from scratch; removeAllViews also detaches flTgImageUp, which is
        // added back at the end when there is room.
        llShowImg.removeAllViews();
        if (addImageDetails == null)
        {
            addImageDetails = new ArrayList<>();
        }
        addImageDetails.clear();
        if (addImageDels == null)
        {
            addImageDels = new ArrayList<>();
        }
        addImageDels.clear();
        for (int i = 0; i < mRealImgs.size(); i++)
        {
            // Each thumbnail is inflated without a parent and added in mRealImgs order, so view
            // position matches list index.
            View view = LayoutInflater.from(this).inflate(R.layout.tq_erqi_img_show_new, null, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.img_show);
            ImageView ivDel = (ImageView) view.findViewById(R.id.iv_del);
            ImageUtil.showImage(this, mRealImgs.get(i), imageView);
            llShowImg.addView(view);
            addImageDels.add(ivDel);
            addImageDetails.add(imageView);
        }
        // The add tile goes after the thumbnails: with 4 images it takes the fifth place, and with
        // 5 it is left out so no further pick can start.
        if (mRealImgs.size() != MAX_SELECT_IMG)
        {
            llShowImg.addView(flTgImageUp);
        }

        for (int i = 0; i < addImageDels.size(); i++)
        {
            // The captured index stays correct because every removal rebuilds the whole row.
            // Removing index 1 from [a, b, c] gives [a, c], and c's delete icon is then bound to
            // 1.
            final int finalPosition = i;
            addImageDels.get(i).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mRealImgs.remove(finalPosition);
                    addShowImag();
                }
            });
            addImageDetails.get(i).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Records the position of the thumbnail last tapped.
                    imgIndex = finalPosition;
                }
            });
        }
    }


    @Override
    public void removeHandler()
    {
        // A pending WHAT_TG_BM reply is dropped before base cleanup, so it is not handled after
        // teardown.
        handler.removeMessages(WHAT_TG_BM);
        super.removeHandler();
    }

    /**
     * Passed to TQUrlUtils.post as the message code; hanlderMessage matches replies on it.
     */
    private final int WHAT_TG_BM = 100;

    @Override
    public void hanlderMessage(Message msg)
    {
        switch (msg.what)
        {
            case WHAT_TG_BM:
                // msg.obj is expected to hold the response body as a String.
                String obj = (String) msg.obj;
                clickBMTGResponse(obj);
                break;
        }
    }


    /**
     * 点击了提交按钮
     */
    public void clickBMTG()
    {
        // A null result means a check failed and its toast has already been shown, so nothing is
        // posted.
        HttpParams httpParams = varify();
        if (null == httpParams)
        {
            return;
        }
        // The request is asynchronous; the reply arrives later via handler with WHAT_TG_BM.
        TQUrlUtils.post("app/announceApply/join", httpParams, handler, WHAT_TG_BM);
    }

    /**
     * 验证参数
     *
     * @return
     */
    private HttpParams varify()
    {
        // The name is trimmed, so a name of only spaces counts as empty. The checks run in order
        // (name, phone, city, images), and the first failure shows its toast and returns null.
        String name = etBmName.getText().toString().trim();
        String phone = etBmPhone.getText().toString();
        if (TextUtils.isEmpty(name))
        {
            ToastUtils.showToast("请输入姓名");
            return null;
        } else if (TextUtils.isEmpty(phone))
        {
            ToastUtils.showToast("请输入联系方式");
            return null;
        } else if (TextUtils.isEmpty(mCity))
        {
            // The city check stands for the whole address, since onSelected sets province, city
            // and area together.
            ToastUtils.showToast("请选择城市");
            return null;
        } else if (null == mRealImgs || mRealImgs.size() == 0)
        {
            ToastUtils.showToast("请上传图片");
            return null;
        } else
        {
            HttpParams parmas = new HttpParams();
            parmas.add("topicId", topicId);
            parmas.add("userName", name);
            parmas.add("province", mProvince);
            parmas.add("city", mCity);
            parmas.add("area", mArea);
            parmas.add("userMobile", phone);
            // The whole path list is passed as a single parameter value.
            parmas.add("imageList", mRealImgs);
            return parmas;
        }
    }

    /**
     * 点击报名的相应
     *
     * @param jsonStr
     */
    public void clickBMTGResponse(String jsonStr)
    {
        // Every reply delivered for WHAT_TG_BM is treated as success: jsonStr is not read, the
        // toast is shown and the activity finishes.
        ToastUtils.showToast("报名成功,等待发布者与您联系");
        finish();

    }


}
