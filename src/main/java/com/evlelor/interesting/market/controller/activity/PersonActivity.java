/*
 * Shows the signed-in user's profile as an editable form and saves it when the user leaves.
 * initView puts up a loading dialog. initData then fetches the user info, and initInfo fills the
 * form and the two visibility switches. The listeners keep mSex, avatarUrl, selectTags, isPhone
 * and isAdd in step with the user's choices. Avatar, sex and style are picked in other activities,
 * and their results arrive through onActivityResult. Both exits, the title bar's back button and
 * the system back key, send every field to upInfo and close only on a code 0 reply, unless the
 * info never loaded.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.qiniurecord.PermissionChecker;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.UpInfoBean;
import com.evlelor.interesting.market.model.bean.UserInfoBean;
import com.evlelor.interesting.market.util.ConstantUtils;
import com.evlelor.interesting.market.util.DialogUtils;
import com.evlelor.interesting.market.util.GlideUtils;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

import retrofit2.Call;

public class PersonActivity extends BaseActivity {

    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.goEnter)
    ImageView goEnter;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.rl_avater)
    AutoRelativeLayout rlAvater;
    @BindView(R.id.edt_nick)
    EditText edtNick;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    AutoRelativeLayout rlSex;
    @BindView(R.id.edt_signi)
    EditText edtSigni;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.rl_id)
    AutoRelativeLayout rlId;
    @BindView(R.id.rl_style)
    AutoRelativeLayout rl_style;
    @BindView(R.id.edt_workTime)
    EditText edtWorkTime;
    @BindView(R.id.edt_experience)
    EditText edtExperience;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.showMobile)
    ImageView showMobile;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.showAddress)
    ImageView showAddress;
    /**
     * isShow and isAddress hold the on/off state of the phone and address switches; true means the
     * field is visible.
     */
    private boolean isShow=true,isAddress=true;
    private int mSex=0;
    /**
     * avatarUrl stays null until an image is picked, so a save without a new pick sends null for
     * the avatar.
     */
    private String avatarUrl;
    /**
     * The flags sent to upInfo: 0 means shown and 1 means hidden. Every place that sets isShow or
     * isAddress also sets its flag to the opposite coding, so true always pairs with 0.
     */
    private int isPhone=0,isAdd=0;
    /**
     * Set once the user info has loaded into the form. Until then leaving does not save.
     */
    private boolean infoLoaded=false;
    /**
     * IMG, SEX and style are request codes that tell onActivityResult which child activity is
     * answering.
     */
    private static final int IMG=100;
    private static final int SEX=101;
    /**
     * selectTags stays null unless the style picker returns RESULT_OK with data.
     */
    private String selectTags;
    private static final int style=102;
    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_person;
    }

    @Override
    protected void initView() {
        // The dialog stays up until one of initData's callbacks closes it.
        DialogUtils.showDialog(mContext,"");
    }

    @Override
    protected void initData() {
        // On code 0 the form is filled and infoLoaded is set. On any other code, or on a failure,
        // the form stays unfilled and infoLoaded stays false, so leaving will not push empty
        // fields to the server. Every path closes the dialog.
        mServiceClient.userInfo(new ServiceClient.MyCallBack<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (userInfoBean.code==0){
                    initInfo(userInfoBean.getData().getInfo());
                    infoLoaded=true;
                }else {
                    ToastUtils.showTextToast(userInfoBean.msg);
                }
                DialogUtils.closeDialog();
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, String msg) {
                DialogUtils.closeDialog();
                ToastUtils.showTextToast(msg);
            }
        });
    }
    /**
     * Copies the server record into the form and sets the visibility flags from its secret values.
     */
    private void initInfo(UserInfoBean.DataBean.InfoBean infoBean){
        GlideUtils.loadCircleImageFromUrl(mContext,ivAvatar,infoBean.getAvatar());
        initSex(infoBean.getSex());
        edtSigni.setText(infoBean.getIntroduce());
        // Turns the position code into a display label. A code that matches no case leaves tvId
        // unchanged.
        switch (infoBean.getPosition()){
            case "MC":
                tvId.setText("模特");
                break;
            case "MAC":
                tvId.setText("模特经纪人");
                break;
            case "DC":
                tvId.setText("化妆师");
                break;
            case "PC":
                tvId.setText("摄影师");
                break;
            case "POC":
                tvId.setText("摄影机构认证");
                break;
            case "AEC":
                tvId.setText("设计师");
                break;
            case "TIC":
                tvId.setText("培训机构");
                break;
            case "CUS":
                tvId.setText("普通用户");
                break;
            case "VDO":
                tvId.setText("视频制作");
                break;
            case "PEC":
                tvId.setText("摄影基地");
                break;
            case "MTC":
                tvId.setText("商家");
                break;
        }
            edtNick.setText(infoBean.getNickName());
            edtWorkTime.setText(infoBean.getWorkingTime());
            edtExperience.setText(infoBean.getExperience());
            edtPhone.setText(infoBean.getMobile());
            editAddress.setText(infoBean.getAddress());
            // Any nonzero secret value counts as hidden. For example, getIsSecretMobile()
            // returning 1 gives isPhone=1 and isShow=false.
            if (infoBean.getIsSecretMobile()==0){
                isShow=true;
                isPhone=0;
            }else {
                isPhone=1;
                isShow=false;
            }
            if (infoBean.getIsSecretAddress()==0){
                isAddress=true;
                isAdd=0;
            }else {
                isAddress=false;
                isAdd=1;
            }

        // Only the hidden case changes visibility here. The shown case keeps the field's current
        // visibility and just sets the switch icon.
        if (isAddress){
            showAddress.setImageResource(R.drawable.on);
        }else {
            editAddress.setVisibility(View.GONE);
            showAddress.setImageResource(R.drawable.off);
        }
        if (isShow){
            showMobile.setImageResource(R.drawable.on);
        }else {
            edtPhone.setVisibility(View.GONE);
            showMobile.setImageResource(R.drawable.off);
        }
    }

    /**
     * Any value other than 0 or 1 falls to the last branch. For example, 5 gives mSex=2 with the
     * third label.
     */
    private void initSex(int sex) {
        if (sex==0){
            tvSex.setText("保密");
            mSex=0;
        }else if (sex==1){
            tvSex.setText("男");
            mSex=1;
        }else {
            mSex=2;
            tvSex.setText("女");
        }
    }

    @Override
    protected void initListener() {
        // Each tap flips isShow and then sets isPhone to match, so the flag sent on save follows
        // the last tap. GONE only hides the field: upInfo still sends its text, together with flag
        // 1.
        showMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShow=!isShow;
                if (isShow){
                    isPhone=0;
                    edtPhone.setVisibility(View.VISIBLE);
                    showMobile.setImageResource(R.drawable.on);
                }else {
                    isPhone=1;
                    edtPhone.setVisibility(View.GONE);
                    showMobile.setImageResource(R.drawable.off);
                }
            }
        });
        showAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isAddress=!isAddress;
                if (isAddress){
                    isAdd=0;
                    editAddress.setVisibility(View.VISIBLE);
                    showAddress.setImageResource(R.drawable.on);
                }else {
                    isAdd=1;
                    editAddress.setVisibility(View.GONE);
                    showAddress.setImageResource(R.drawable.off);
                }
            }
        });
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                // If the info never loaded, the activity finishes without saving. Otherwise it
                // finishes only when the save returns code 0. On an error code or a
                // failure it stays open so the user can retry.
                if (!infoLoaded){
                    finish();
                    return;
                }
                // This request has the same arguments as the one in onBackPressed, so both exits
                // send identical data.
                DialogUtils.showDialog(PersonActivity.this.mContext,"正在更新信息");
                // Text fields are trimmed before sending. mSex, isPhone, isAdd, avatarUrl and
                // selectTags carry the state kept by the other handlers.
                mServiceClient.upInfo(edtNick.getText().toString().trim(), avatarUrl, edtSigni.getText().toString().trim(),
                        mSex, edtWorkTime.getText().toString().trim(), edtExperience.getText().toString().trim(),
                        edtPhone.getText().toString().trim(), editAddress.getText().toString().trim(), isPhone,
                        isAdd, selectTags, new ServiceClient.MyCallBack<UpInfoBean>() {
                            @Override
                            public void onSuccess(UpInfoBean userInfoBean) {
                                if (userInfoBean.code==0){
                                    // finish() comes before closeDialog(). On a nonzero code the
                                    // message is shown and the screen stays open.
                                    finish();
                                }else {
                                    ToastUtils.showTextToast(userInfoBean.msg);
                                }
                                DialogUtils.closeDialog();
                            }

                            @Override
                            public void onFailure(Call<UpInfoBean> call, String msg) {
                                ToastUtils.showTextToast(msg);
                                DialogUtils.closeDialog();
                            }
                        });
            }
        });
        rlAvater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only when isPermissionOK passes. MyApplication.isSingle is set
                // true before launch and is reset to false only when the IMG result is RESULT_OK
                // with data.
                if (isPermissionOK()){
                    MyApplication.isSingle=true;
                    Intent avatarIntent=new Intent(mContext,ImgPickActivity.class);
                    startActivityForResult(avatarIntent,IMG);
                }
            }
        });
        rlSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterSexPickActivity();
            }
        });
        rl_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tags come back as the selectTags extra, handled in the style case
                // below.
                Intent intent=new Intent(PersonActivity.this,MyStyleAcitivty.class);
                startActivityForResult(intent,style);
            }
        });
    }

    private void enterSexPickActivity() {
        Intent sexIntent=new Intent(mContext,SexPickActivity.class);
        // Passes the current mSex so the picker starts from the value already shown.
        sexIntent.putExtra("SEX",mSex);
        startActivityForResult(sexIntent,SEX);
    }
    private boolean isPermissionOK() {
        boolean result = true;
        PermissionChecker checker = new PermissionChecker(this);
        // Below API level M the checker is not asked and result stays true. The toast shows only
        // when the check fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result = checker.checkPermission();
        }
        if (!result) {
            ToastUtils.showTextToast("需要获取权限");
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case IMG:
                // The camera path is read first and the album list second. If both are present,
                // the album's first entry wins because it is assigned last.
                if (resultCode==RESULT_OK&&data!=null){
                    String cameraPath=data.getStringExtra(ConstantUtils.CameraPath);
                    if (cameraPath!=null){
                        avatarUrl=cameraPath;
                        GlideUtils.loadCircleImageFromUrl(mContext,ivAvatar,avatarUrl);
                    }
                    ArrayList<String> albumLists=data.getStringArrayListExtra("ALBUMLIST");
                    if (albumLists!=null){
                        // Takes the first entry only; the list is read as holding at least one
                        // path.
                        avatarUrl=albumLists.get(0);
                        GlideUtils.loadCircleImageFromUrl(mContext,ivAvatar,avatarUrl);
                    }
                    MyApplication.isSingle=false;
                }
                break;
            case SEX:
                // -1 is the value of RESULT_OK. A missing SEX extra defaults to 0, which initSex
                // maps to its first label.
                if (resultCode==-1){
                    mSex=data.getIntExtra("SEX",0);
                    initSex(mSex);
                }
                break;
            case style:
                if (resultCode==RESULT_OK && data!=null){
                    selectTags=data.getStringExtra("selectTags");
                }
                break;
            default:break;
        }

        // super runs after this screen's own handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * super is not called, so back does not close the screen by itself. If the info never loaded,
     * the activity finishes without saving. Otherwise it closes only through finish() after a save
     * that returns code 0.
     */
    @Override
    public void onBackPressed() {
        if (!infoLoaded){
            finish();
            return;
        }
        DialogUtils.showDialog(PersonActivity.this.mContext,"正在更新信息");
        // Same call and callbacks as the title bar's back handler.
        mServiceClient.upInfo(edtNick.getText().toString().trim(), avatarUrl, edtSigni.getText().toString().trim(),
                mSex, edtWorkTime.getText().toString().trim(), edtExperience.getText().toString().trim(),
                edtPhone.getText().toString().trim(), editAddress.getText().toString().trim(), isPhone,
                isAdd, selectTags, new ServiceClient.MyCallBack<UpInfoBean>() {
                    @Override
                    public void onSuccess(UpInfoBean userInfoBean) {
                        if (userInfoBean.code==0){
                            finish();
                        }else {
                            ToastUtils.showTextToast(userInfoBean.msg);
                        }
                        DialogUtils.closeDialog();
                    }

                    @Override
                    public void onFailure(Call<UpInfoBean> call, String msg) {
                        ToastUtils.showTextToast(msg);
                        DialogUtils.closeDialog();
                    }
                });
    }
}
