/*
 * Base for the app's fragments. onCreateView inflates getViewId's layout, binds annotated views
 * and takes the shared ServiceClient. onViewCreated then calls initView, initData and
 * initListenner in that order, so every hook can use bound views and mServicelient. onDestroyView
 * releases the bindings. It also offers a status bar spacer view and a login launch for a result.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evlelor.interesting.market.MyApplication;
import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.activity.LoginActivity;
import com.evlelor.interesting.market.model.ServiceClient;

public abstract class BaseFragment extends Fragment {

    private Unbinder bind;
    public FragmentActivity mContext;
    protected ServiceClient mServicelient;
    private ViewGroup mView;
    protected View mStatusBarView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout params are not applied
        // from its parent.
        mView = (ViewGroup) inflater.inflate(getViewId(), null);
        mContext = getActivity();
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        // Views are bound here and unbound in onDestroyView.
        bind = ButterKnife.bind(this, mView);
        mServicelient = MyApplication.mServiceClient;
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here pairs with the bind in onCreateView.
        bind.unbind();
        mView = null;
        mStatusBarView = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: AlbumFragment's initListenner uses the adapter that its initView
        // creates.
        initView();
        initData();
        initListenner();
    }

    protected abstract int getViewId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListenner();

    public void setWhiteStateBar(){
        // Only on API 19 and above is the spacer added and painted white; older versions get no
        // spacer.
        if(Build.VERSION.SDK_INT >= 19){
            addStatusBar();
            mStatusBarView.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    public void enterLoginActivityHasMore(int requestCode) {
        // The result comes back to this fragment's onActivityResult with requestCode.
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), requestCode);
    }

    protected void addStatusBar() {
        // The spacer is created at most once per view; it is screen wide, as tall as the status
        // bar and inserted at index 0 of the root.
        if (mStatusBarView == null) {
            mStatusBarView = new View(getContext());
            int viewHeight = getStatusBarHeight(getActivity());
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(screenWidth, viewHeight);
            mStatusBarView.setLayoutParams(lp);
            mStatusBarView.requestLayout();
            if (mView != null) {
                mView.addView(mStatusBarView, 0);
            }
        }
    }

    /**
     * 获得状态栏的高度
     */
    public static int getStatusBarHeight(Activity activity) {
        // Reads the system status_bar_height dimension; a null activity gives 0.
        int statusHeight = 0;
        if (activity != null) {
            Resources resources = activity.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            statusHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }
}
