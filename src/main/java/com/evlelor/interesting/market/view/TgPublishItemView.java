/*
 * Wraps an existing item view and finds its tvLeftName and tvRightShow text views once. Callers
 * then reach them, and the root, through getters.
 */
package com.evlelor.interesting.market.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evlelor.interesting.market.R;

/**
 * @Description 描述: TG 发布未来balabala
 */
public class TgPublishItemView {

    private TextView tvLeftName,tvRightShow;
    private View rootView;

    /**
     * The factory is the only way to create an instance, since the constructor is private.
     */
    public static TgPublishItemView getItemView(Context context,View itemBg){
        return new TgPublishItemView(context,itemBg);
    }


    private TgPublishItemView(Context context,View view){
        this.rootView=view;
        // Both lookups search the passed view, so it must contain these ids or the getters return
        // null.
        tvLeftName=view.findViewById(R.id.tvLeftName);
        tvRightShow=view.findViewById(R.id.tvRightShow);
    }

    public TextView getTvLeftName() {
        return tvLeftName;
    }

    public TextView getTvRightShow() {
        return tvRightShow;
    }

    public View getRootView() {
        return rootView;
    }
}
