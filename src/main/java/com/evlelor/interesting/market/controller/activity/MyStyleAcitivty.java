/*
 * Lets the user pick up to five style tags from a fixed list and returns them to the calling
 * screen as one comma-separated string. initData fills tags and hands them to the flow layout
 * through StyleTagAdapter. The right title button reads the selected indices, maps them back to
 * tag texts and finishes with RESULT_OK. Views are looked up with findViewById here rather than
 * through bindings.
 */
package com.evlelor.interesting.market.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.util.ToastUtils;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.evlelor.interesting.market.widge.flowlayout.FlowLayout;
import com.evlelor.interesting.market.widge.flowlayout.TagAdapter;
import com.evlelor.interesting.market.widge.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MyStyleAcitivty extends BaseActivity {


    private AppTitleBar appBar;

    private TagFlowLayout style_tfl;

    /**
     * The flow layout reports selections as positions in this list, so each index here must match
     * the adapter's order.
     */
    private List<String> tags;

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_mystyle;
    }

    @Override
    protected void initView() {
        //界面初始化
        style_tfl = (TagFlowLayout) findViewById(R.id.style_tfl);
        appBar = (AppTitleBar) findViewById(R.id.appBar);

    }


    @Override
    protected void initData() {
        //数据初始化
        tags = new ArrayList<>();
        // Twenty-four fixed tags, shown in this order.
        tags.add("民国风");
        tags.add("名媛");
        tags.add("休闲");
        tags.add("小清新");
        tags.add("OL");
        tags.add("学员");
        tags.add("韩版");
        tags.add("英伦");
        tags.add("复古");
        tags.add("欧美");
        tags.add("日系");
        tags.add("运动");
        tags.add("百搭");
        tags.add("民族");
        tags.add("中性");
        tags.add("田园");
        tags.add("街头");
        tags.add("简约");
        tags.add("波西米亚");
        tags.add("孕妇装");
        tags.add("老年装");
        tags.add("国潮");
        tags.add("汉服");
        tags.add("其他");
        StyleTagAdapter tagAdapter = new StyleTagAdapter(tags);
        style_tfl.setAdapter(tagAdapter);
        // Limits the selection to five tags.
        style_tfl.setMaxSelectCount(5);
    }

    @Override
    protected void initListener() {
        appBar.setOnbackClickListener(new AppTitleBar.OnbackClickListener() {
            @Override
            public void setOnbackClickListener() {
                finish();
            }
        });
        appBar.setOnRightTitleClickListener(new AppTitleBar.OnRightTitleClickListener() {
            @Override
            public void setOnRightTitleClickListener() {
                Set<Integer> selectedList = style_tfl.getSelectedList();
                // With nothing selected the user gets a prompt and the screen stays open without a
                // result.
                if (selectedList.size() <= 0) {
                    ToastUtils.showTextToast("请选择你的风格");
                } else {
                    List<String> styles = new ArrayList<>();
                    StringBuilder str = new StringBuilder();

                    // Indices are turned into tag texts in the order the selected set yields them.
                    for (Integer index : selectedList) {
                        styles.add(tags.get(index));
                    }


                    // A comma goes between items and none after the last; for example, selected 休闲
                    // and OL give "休闲,OL".
                    for (int i = 0; i < styles.size(); i++) {
                        if (i == styles.size()-1){
                            str.append(styles.get(i));
                        }else {
                            str.append(styles.get(i)).append(",");
                        }
                    }
                    //通过Intent返回数据

                    Intent intent = new Intent();
                    // The joined string is returned to the caller under the selectTags extra.
                    intent.putExtra("selectTags", str.toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }


    /**
     * Renders each tag as a TextView inflated from item_style_tag.
     */
    private class StyleTagAdapter extends TagAdapter<String> {

        StyleTagAdapter(List<String> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            // Inflated with attachToRoot false, so the flow layout adds the returned view itself.
            TextView tv = (TextView) LayoutInflater.from(MyStyleAcitivty.this).inflate(R.layout.item_style_tag, parent, false);
            tv.setText(s);
            return tv;
        }
    }
}
