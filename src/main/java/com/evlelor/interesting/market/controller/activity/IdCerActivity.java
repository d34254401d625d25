/*
 * Shows a menu of ten certification tiles and opens the matching certification screen when one is
 * tapped. Each tile first checks the isVipcer flag, then, on Android 6.0 and later, checks the
 * camera permission. If the permission is missing, the tile requests it with its own code from 100
 * to 109, and onRequestPermissionsResult opens the same screen once access is granted. Every child
 * screen is started with request code 1102. When a child returns result 101, this menu sets result
 * 100 and closes, so completion reaches its own caller.
 */
package com.evlelor.interesting.market.controller.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.util.PermissionCheck;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.zhy.autolayout.AutoLinearLayout;

public class IdCerActivity extends BaseActivity {
    @BindView(R.id.appBar)
    AppTitleBar appBar;
    @BindView(R.id.modelcer)
    AutoLinearLayout modelcer;
    @BindView(R.id.modelmcer)
    AutoLinearLayout modelmcer;
    @BindView(R.id.huazhuangcer)
    AutoLinearLayout huazhuangcer;
    @BindView(R.id.sheyingshicer)
    AutoLinearLayout sheyingshicer;
    @BindView(R.id.sheyingjigoucer)
    AutoLinearLayout sheyingjigoucer;
    @BindView(R.id.houqicer)
    AutoLinearLayout houqicer;
    @BindView(R.id.peixuncer)
    AutoLinearLayout peixuncer;
    @BindView(R.id.videocer)
    AutoLinearLayout videocer;
    @BindView(R.id.merchantscer)
    AutoLinearLayout merchantscer;
    @BindView(R.id.photoBasecer)
    AutoLinearLayout photoBasecer;
    /**
     * Gate read by every tile before anything else; when it is false, a tap only shows a toast
     * message. It is set in initView.
     */
    private boolean isVipcer;


    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_idcer;
    }

    @Override
    protected void initView() {
        // Each tile's click handler reads this flag, so it has to hold its value by the time the
        // user can tap a tile.
        isVipcer = true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The back action closes the menu without calling setResult, so the caller receives the
        // default cancelled result.
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });
        // Drawable alpha runs from 0 to 255, so 200 leaves these tile backgrounds about 78% opaque
        // (200/255). Only eight tiles are dimmed here; merchantscer and photoBasecer keep their
        // own background alpha.
        modelcer.getBackground().setAlpha(200);
        modelmcer.getBackground().setAlpha(200);
        huazhuangcer.getBackground().setAlpha(200);
        sheyingshicer.getBackground().setAlpha(200);
        houqicer.getBackground().setAlpha(200);
        peixuncer.getBackground().setAlpha(200);
        sheyingjigoucer.getBackground().setAlpha(200);
        videocer.getBackground().setAlpha(200);
        // Every tile follows the same pattern: the membership gate, then a runtime camera check on
        // API 23 (M) and later. requestPermissions exists only from that level, and older versions
        // grant manifest permissions at install time. Each tile sends a distinct request code so
        // that the result can reopen the right screen.
        modelcer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVipcer) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // When lacksPermissions returns false, the screen opens at once. Otherwise
                        // a request with code 100 is sent, and the screen opens later, from
                        // onRequestPermissionsResult, only if the camera is granted.
                        if (!PermissionCheck.lacksPermissions(mContext, Manifest.permission.CAMERA)) {
                            enterModelCerActivity();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                        }
                    } else {
                        enterModelCerActivity();
                    }
                } else
                    ToastUtils.showTextToast("您还没有办理会员");
            }
        });
        modelmcer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVipcer) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionCheck.lacksPermissions(mContext, Manifest.permission.CAMERA)) {
                            enterModelManagerCerActivity();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
                        }
                    } else {
                        enterModelManagerCerActivity();
                    }
                } else
                    ToastUtils.showTextToast("您还没有办理会员");

            }
        });
        huazhuangcer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVipcer) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionCheck.lacksPermissions(mContext, Manifest.permission.CAMERA)) {
                            enterHuazhuangCerActivity();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 102);
                        }
                    } else {
                        enterHuazhuangCerActivity();
                    }
                } else
                    ToastUtils.showTextToast("您还没有办理会员");

            }
        });
        sheyingshicer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVipcer) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionCheck.lacksPermissions(mContext, Manifest.permission.CAMERA)) {
                            enterSheyingshiCerActivity();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 103);
                        }
                    } else {
                        enterSheyingshiCerActivity();
                    }
                } else
                    ToastUtils.showTextToast("您还没有办理会员");
            }
        });
        sheyingjigoucer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVipcer) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionCheck.lacksPermissions(mContext, Manifest.permission.CAMERA)) {
                            // Both this tile and peixuncer open PeixunJigouActivity. The ISPEIXUN
                            // extra (false here, true for peixuncer) and the title string tell the
                            // two apart.
                            enterPeixunJigouActivity(false, "摄影公司");
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 104);
                        }
                    } else {
                        enterPeixunJigouActivity(false, "摄影公司");
                    }
                } else
                    ToastUtils.showTextToast("您还没有办理会员");
            }
        });
        houqicer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVipcer) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionCheck.lacksPermissions(mContext, Manifest.permission.CAMERA)) {
                            enterHouqiZhizuoActivity();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 105);
                        }
                    } else {
                        enterHouqiZhizuoActivity();
                    }
                } else
                    ToastUtils.showTextToast("您还没有办理会员");
            }
        });
        peixuncer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVipcer) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionCheck.lacksPermissions(mContext, Manifest.permission.CAMERA)) {
                            enterPeixunJigouActivity(true, "培训机构认证");
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 106);
                        }
                    } else {
                        enterPeixunJigouActivity(true, "培训机构认证");
                    }
                } else
                    ToastUtils.showTextToast("您还没有办理会员");
            }
        });
        photoBasecer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVipcer) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionCheck.lacksPermissions(mContext, Manifest.permission.CAMERA)) {
                            enterSheYingJiDiActivity("摄影基地认证");
                        } else {
                            // The request codes do not follow the order of the listeners: this
                            // tile uses 109, merchantscer 108 and videocer 107. Each code must
                            // stay paired with the case that opens the same screen in
                            // onRequestPermissionsResult.
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 109);
                        }
                    } else {
                        enterSheYingJiDiActivity("摄影基地认证");
                    }
                } else
                    ToastUtils.showTextToast("您还没有办理会员");
            }
        });
        merchantscer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVipcer) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionCheck.lacksPermissions(mContext, Manifest.permission.CAMERA)) {
                            enterMerchantsCerActivity();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 108);
                        }
                    } else {
                        enterMerchantsCerActivity();
                    }
                } else
                    ToastUtils.showTextToast("您还没有办理会员");
            }
        });
        videocer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVipcer) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!PermissionCheck.lacksPermissions(mContext, Manifest.permission.CAMERA)) {
                            enterVideoAuthActivity();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 107);
                        }
                    } else {
                        enterVideoAuthActivity();
                    }
                } else
                    ToastUtils.showTextToast("您还没有办理会员");
            }
        });
    }

    /**
     * Passes the title under the pageTitle extra. Like every launcher here, it starts the child
     * with request code 1102, which onActivityResult watches.
     */
    private void enterSheYingJiDiActivity(String pageTitle) {
        Intent intent = new Intent(mContext, SheYingJiDiActivity.class);
        intent.putExtra("pageTitle", pageTitle);
        startActivityForResult(intent, 1102);
    }

    /**
     * Packs the ISPEIXUN flag and the pageTitle text into the intent, so one activity serves both
     * the training and the photography-company tiles.
     */
    private void enterPeixunJigouActivity(boolean ispeixun, String pageTitle) {
        Intent intent = new Intent(mContext, PeixunJigouActivity.class);
        intent.putExtra("ISPEIXUN", ispeixun);
        intent.putExtra("pageTitle", pageTitle);
        startActivityForResult(intent, 1102);
    }

    /**
     * This launcher and the ones below pass no extras. All children share request code 1102, so
     * onActivityResult cannot tell which screen returned and treats them all alike.
     */
    private void enterVideoAuthActivity() {
        startActivityForResult(new Intent(mContext, PeixunVideoAuthActivity.class), 1102);

    }


    private void enterHouqiZhizuoActivity() {
        startActivityForResult(new Intent(mContext, HouqiZhizuoActivity.class), 1102);
    }

    private void enterSheyingshiCerActivity() {
        startActivityForResult(new Intent(mContext, SheyingshiCerActivity.class), 1102);
    }

    private void enterHuazhuangCerActivity() {
        startActivityForResult(new Intent(mContext, HuazhuangCerActivity.class), 1102);
    }

    private void enterModelManagerCerActivity() {
        startActivityForResult(new Intent(mContext, ModelManagerCerActivity.class), 1102);
    }

    private void enterMerchantsCerActivity() {
        startActivityForResult(new Intent(mContext, MerchantsCerActivity.class), 1102);
    }

    private void enterModelCerActivity() {
        startActivityForResult(new Intent(mContext, ModelCerActivity.class), 1102);
    }

    /**
     * Each code from 100 to 109 reopens the screen whose tile asked for it. Every request asks
     * only for CAMERA, so grantResults[0] is that permission's result. A denial, or a cancelled
     * request that comes back with no results, leaves the user on this screen with nothing opened.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Mapping an empty result array to -1 matches no case, so grantResults[0] is never read
        // from an empty array.
        switch (grantResults.length > 0 ? requestCode : -1) {
            case 100:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enterModelCerActivity();
                }
                break;
            case 101:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enterModelManagerCerActivity();
                }
                break;
            case 102:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enterHuazhuangCerActivity();
                }
                break;
            case 103:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enterSheyingshiCerActivity();
                }
                break;
            case 104:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enterPeixunJigouActivity(false, "摄影公司");
                }
                break;
            case 105:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enterHouqiZhizuoActivity();
                }
                break;
            case 106:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enterPeixunJigouActivity(true, "培训机构认证");
                }
                break;
            case 107:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enterVideoAuthActivity();
                }
                break;
            case 108:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enterMerchantsCerActivity();
                }
                break;
            case 109:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enterSheYingJiDiActivity("摄影基地认证");
                }
                break;
        }
        // The base class still receives every permission result, including codes this switch
        // ignores.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // For example, a child finishes and calls setResult(101). Request code 1102 matches, so
        // this menu sets result 100 and closes, handing completion to whoever opened it. Any other
        // result code, such as the default cancelled result, leaves the menu open.
        switch (requestCode) {
            // Code 1101 gets the same treatment, but it expects result 100 from the child instead
            // of 101.
            case 1101:
                if (resultCode == 100) {
                    setResult(100);
                    finish();
                }
                break;
            case 1102:
                if (resultCode == 101) {
                    setResult(100);
                    finish();
                }
                break;
        }
        // The base class is called after the switch, and also after finish() has been requested.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
