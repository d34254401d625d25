/*
 * Fragment counterpart of AppBaseActivity. onCreateView inflates getLayout, then calls preInit,
 * initView with the new view, and initData. Clicks, handler messages with what 999 and the
 * progress dialog work as they do in the activity.
 */
package mode.libs.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mode.libs.dialog.CustomProgressDialog;
import mode.libs.utils.ModeLibsConfig;

public class AppBaseFragment extends Fragment implements View.OnClickListener {

    private boolean isInitOver = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayout returns 0 by default, so every subclass must override it for this inflate to
        // succeed.
        View ret = inflater.inflate(getLayout(), container, false);
        preInit();
        initView(ret);
        initData();
        return ret;
    }

    public boolean isInitOver() {
        return isInitOver;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This flag is set on the first resume and never reset, so it shows that the fragment has
        // been shown at least once, not that it is resumed now.
        isInitOver = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        hideDialog();
        removeHandler();
        super.onDestroy();
    }

    public int getLayout() {
        return 0;
    }

    public void preInit() {
    }

    public void initView(View view) {
    }

    public void onMyClick(View v) {
    }

    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - ModeLibsConfig.clickTime > 800) {
            ModeLibsConfig.clickTime = System.currentTimeMillis();
            onMyClick(v);
        }
    }

    public void hanlderMessage(Message msg) {
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 999) {
                reqOnFinish();
            } else {
                hanlderMessage(msg);
            }
        }
    };

    private CustomProgressDialog progressDialog;

    public void showDialog() {
        if (progressDialog == null) {
            // The dialog is built from getContext, so showDialog needs the fragment to be
            // attached.
            progressDialog = new CustomProgressDialog(getContext());
        }
        progressDialog.show();
    }

    public void hideDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void reqOnFinish() {
        hideDialog();
    }

    public void removeHandler() {
        // Unlike the activity version, this clears only the field and does not remove queued
        // messages.
        handler = null;
    }
}
