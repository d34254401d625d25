/*
 * A title bar that inflates R.layout.appbar into itself, finds its child views, then lets initView
 * wire the click areas and apply XML attributes. The attributes set the back area, title text and
 * colors, and the right-side text or icon. Taps on the back area and the right area go to two
 * optional callback interfaces. Those callbacks are looked up only when a tap happens, so
 * setOnbackClickListener and setOnRightTitleClickListener can be called at any time, and setTitle
 * can replace the title later.
 */
package com.evlelor.interesting.market.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlelor.interesting.market.R;
import com.zhy.autolayout.AutoLinearLayout;

public class AppTitleBar extends AutoLinearLayout {
    private FrameLayout bar, back_fl,more_rl;

    private TextView barTitle, rightTitle;

    private ImageView rightIcon;

    /**
     * Stays null until setOnbackClickListener is called; while it is null, back taps do nothing.
     */
    private OnbackClickListener OnbackClickListener;

    private OnRightTitleClickListener OnRightTitleClickListener;

    public AppTitleBar(Context context) {
        this(context, null);
    }

    public AppTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public AppTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because this view is passed as the root, the layout is attached as its children and the
        // returned view is this bar itself, so the lookups below search its own subtree.
        View view = inflate(context, R.layout.appbar, this);

        bar = view.findViewById(R.id.bar);
        barTitle = view.findViewById(R.id.bar_title);
        rightTitle = view.findViewById(R.id.righTitle);
        back_fl = view.findViewById(R.id.back_fl);
        more_rl = view.findViewById(R.id.more_rl);
        rightIcon=view.findViewById(R.id.rightIcon);
        // Must run after the lookups above, because initView dereferences every one of these child
        // fields.
        initView(attrs, context);

    }


    private void initView(AttributeSet attrs, final Context context) {
        // The listener field is read at tap time rather than captured here, so a listener
        // registered after construction still receives the tap.
        back_fl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnbackClickListener != null) {
                    OnbackClickListener.setOnbackClickListener();
                }
            }
        });

        more_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnRightTitleClickListener != null){
                    OnRightTitleClickListener.setOnRightTitleClickListener();
                }
            }
        });



        // Each read below goes by position in the AppTitleBar styleable array, so reordering that
        // array changes which attribute each index picks up.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppTitleBar);
        // The back area is shown unless the attribute at index 0 is explicitly false.
        boolean isHasBack = a.getBoolean(0, true);
        if (isHasBack) {
            back_fl.setVisibility(VISIBLE);
        } else {
            back_fl.setVisibility(GONE);
        }
        barTitle.setText(a.getString(2));
        // When the attribute is missing, the title_color resource is used for the text and white
        // for the bar background.
        barTitle.setTextColor(a.getColor(3, getResources().getColor(R.color.title_color)));
        bar.setBackgroundColor(a.getColor(4, getResources().getColor(R.color.white)));
        // The right area is hidden by default and is shown only when index 7 is true and a text or
        // an icon is supplied.
        boolean isHasRight = a.getBoolean(7,false);
        if (isHasRight){
            String right_title= a.getString(6);
            int rightIconResId=a.getResourceId(8,0);
            //如果右侧icon和右侧文字都不存在，就隐藏控件rl
            if (TextUtils.isEmpty(right_title)&&rightIconResId==0){
                more_rl.setVisibility(GONE);
            }else {
                more_rl.setVisibility(VISIBLE);
                // Text wins over the icon: if both index 6 text and an index 8 icon are set, only
                // the text is shown and the icon stays gone.
                if (!TextUtils.isEmpty(right_title)){
                    rightTitle.setVisibility(VISIBLE);
                    rightIcon.setVisibility(GONE);
                    rightTitle.setText(""+a.getString(6));
                    rightTitle.setTextColor(a.getColor(5, getResources().getColor(R.color.gray)));
                }else{
                    //说明右侧的是icon图标
                    rightTitle.setVisibility(GONE);
                    rightIcon.setVisibility(VISIBLE);
                    rightIcon.setImageResource(rightIconResId);
                }
            }

        }else{
            more_rl.setVisibility(GONE);
        }
        // Called after the last read; the TypedArray must not be used after this.
        a.recycle();

    }


    public void setTitle(String title) {
        barTitle.setText(title);
    }

    public void setOnbackClickListener(OnbackClickListener OnbackClickListener) {
        this.OnbackClickListener = OnbackClickListener;
    }

    public void setOnRightTitleClickListener(OnRightTitleClickListener OnRightTitleClickListener) {
        this.OnRightTitleClickListener = OnRightTitleClickListener;
    }

    /**
     * Despite its setter-like name, the single method is invoked as the back-tap event.
     */
    public interface OnbackClickListener {
        void setOnbackClickListener();
    }



    public interface OnRightTitleClickListener {
        void setOnRightTitleClickListener();
    }
}
