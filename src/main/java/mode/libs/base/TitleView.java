/*
 * Binds the title bar that AppBaseActivity inflates: a background row, a status-bar spacer, a back
 * button with its icon, a title text and a bottom divider line. The spacer is sized to the status
 * bar, so the rest of the bar sits below it in full-screen mode. A tap on the back button is
 * reported as the action "back" to the single TitleViewListener, which the activity maps to
 * clickBack.
 */
package mode.libs.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tongquan.lib.R;

import mode.libs.utils.ModeLibsUtils;

public class TitleView {
    private LinearLayout llTitleBg;
    private View vStatusBarHeight;
    private LinearLayout llBack;
    private ImageView ivBack;
    private TextView tvTitle;
    private View vSplitLine;

    public static TitleView getTitleView(Context context, View rootView) {
        return new TitleView(context, rootView);
    }

    private TitleView(Context context, View rootView) {
        llTitleBg = (LinearLayout) rootView.findViewById(R.id.llTitleBg);
        llBack = (LinearLayout) rootView.findViewById(R.id.llBack);
        tvTitle = (TextView) rootView.findViewById(R.id.tvTitle);
        ivBack = (ImageView) rootView.findViewById(R.id.ivBack);
        vStatusBarHeight = rootView.findViewById(R.id.vStatusBarHeight);
        vSplitLine = rootView.findViewById(R.id.vSplitLine);

        // This cast requires the spacer to sit directly in a LinearLayout. Its height is set in
        // code because the status bar height is only known at runtime.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vStatusBarHeight.getLayoutParams();
        params.height = ModeLibsUtils.getStatusBarHeight(context);
        vStatusBarHeight.setLayoutParams(params);
        llBack.setOnClickListener(clickListener);
    }

    public void setVisibility(int visibility) {
        llTitleBg.setVisibility(visibility);
    }

    public void setBackVisibility(int visibility) {
        llBack.setVisibility(visibility);
    }

    public void setBackImage(int res) {
        ivBack.setImageResource(res);
    }

    public void setBackGrounColor(int color) {
        llTitleBg.setBackgroundColor(color);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void showBottomLine() {
        vSplitLine.setVisibility(View.VISIBLE);
    }

    public void hideBottomLine() {
        vSplitLine.setVisibility(View.GONE);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a listener the tap does nothing, and setListener replaces any earlier
            // listener.
            if (v.getId() == R.id.llBack && listener != null) {
                listener.listener("back");
            }
        }
    };
    private TitleViewListener listener;

    public void setListener(TitleViewListener listener) {
        this.listener = listener;
    }
}
