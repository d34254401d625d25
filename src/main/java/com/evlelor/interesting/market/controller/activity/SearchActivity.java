/*
 * Runs a search screen with two states. While the input is blank, it shows up to five hot search
 * terms fetched from the server. Once text is entered, it hides them, shows three result tabs and
 * makes all three result fragments reload. initView builds the fragments, reusing any that the
 * FragmentManager restored under the tags "one" to "three". initData loads the hot terms, and
 * initListener wires clicks and text changes; its listeners index into lists that initView fills,
 * so initView must have run first. The trimmed input is kept in the static searchStr field.
 */
package com.evlelor.interesting.market.controller.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.controller.fragment.SearchAuthorFragment;
import com.evlelor.interesting.market.controller.fragment.SearchTieziFragment;
import com.evlelor.interesting.market.controller.fragment.SearchZuopinFragment;
import com.evlelor.interesting.market.model.ServiceClient;
import com.evlelor.interesting.market.model.bean.HotBean;
import com.evlelor.interesting.market.util.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.zuopin_search)
    AutoLinearLayout zuopinSearch;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.zuopin)
    TextView zuopin;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.tiezi)
    TextView tiezi;
    @BindView(R.id.one)
    TextView one;
    @BindView(R.id.two)
    TextView two;
    @BindView(R.id.three)
    TextView three;
    @BindView(R.id.four)
    TextView four;
    @BindView(R.id.five)
    TextView five;
    @BindView(R.id.hot)
    AutoLinearLayout hot;
    @BindView(R.id.edtContent)
    EditText edtContent;
    @BindView(R.id.search_content)
    FrameLayout searchContent;
    @BindView(R.id.tabs)
    AutoLinearLayout tabs;
    @BindView(R.id.llOne)
    AutoLinearLayout llOne;
    @BindView(R.id.llTwo)
    AutoLinearLayout llTwo;
    @BindView(R.id.llThree)
    AutoLinearLayout llThree;
    @BindView(R.id.llFour)
    AutoLinearLayout llFour;
    @BindView(R.id.llFive)
    AutoLinearLayout llFive;
    @BindView(R.id.edtRecycle)
    ImageView edtRecycle;
/**
 * The five hot-term labels in display order; label i belongs to row mItems.get(i).
 */
private List<TextView> hotText = new ArrayList<>();
    /**
     * Ids of the loaded hot terms, appended by initHot in the same order as the labels it fills.
     */
    private List<String> hotId = new ArrayList<>();

    /**
     * indicate drawable
     */
    private Drawable indicateDrawable;
    /**
     * The three tab labels; position i selects mFragments.get(i), so this order must match the
     * fragment and tag order.
     */
    private List<TextView> navigations = new ArrayList<>();
    private SearchTieziFragment searchTieziFragment;
    private SearchAuthorFragment searchAuthorFragment;
    private SearchZuopinFragment searchZuopinFragment;
    private FragmentManager fm;
    /**
     * Fragments for tabs 0 to 2, in the same order as mTags and navigations.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tags each fragment is added under. They let initView find fragments the FragmentManager
     * recreated after the activity was rebuilt, instead of adding second copies.
     */
    private List<String> mTags = new ArrayList<>();
    /**
     * Clickable rows around the hot-term labels; a row is hidden when there is no term for it.
     */
    private List<AutoLinearLayout> mItems = new ArrayList<>();
    /**
     * Current trimmed search text, or "" while the input is blank. It is static, so it can be read
     * without a reference to this activity and outlives any one instance.
     */
    public static String searchStr = "";

    @Override
    protected int getViewId(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        hotText.add(one);
        hotText.add(two);
        hotText.add(three);
        hotText.add(four);
        hotText.add(five);
        mItems.add(llOne);
        mItems.add(llTwo);
        mItems.add(llThree);
        mItems.add(llFour);
        mItems.add(llFive);
        // Indicator drawn under the selected tab only.
        indicateDrawable = getResources().getDrawable(R.drawable.indicate);
        navigations.add(zuopin);
        navigations.add(author);
        navigations.add(tiezi);
        mTags.add("one");
        mTags.add("two");
        mTags.add("three");
        searchZuopinFragment = new SearchZuopinFragment();
        searchAuthorFragment = new SearchAuthorFragment();
        searchTieziFragment = new SearchTieziFragment();
        fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // For each tag, take the fragment the FragmentManager already holds under it, or else the
        // new instance made above. Only fragments not yet added are put in the transaction.
        for (int i = 0; i < mTags.size(); i++) {
            if (fm.findFragmentByTag(mTags.get(i)) != null) {
                mFragments.add(i, fm.findFragmentByTag(mTags.get(i)));
            } else {
                switch (i) {
                    case 0:
                        mFragments.add(searchZuopinFragment);
                        break;
                    case 1:
                        mFragments.add(searchAuthorFragment);
                        break;
                    case 2:
                        mFragments.add(searchTieziFragment);
                        break;
                    default:
                        break;
                }
            }
            if (!mFragments.get(i).isAdded()) {
                transaction.add(R.id.search_content, mFragments.get(i), mTags.get(i));
            }
        }
        // Point the typed fields at the fragments actually in use, so refreshData reaches restored
        // instances rather than the unused new ones.
        searchZuopinFragment = (SearchZuopinFragment) mFragments.get(0);
        searchAuthorFragment = (SearchAuthorFragment) mFragments.get(1);
        searchTieziFragment = (SearchTieziFragment) mFragments.get(2);
        // Tab 0 starts selected, with the highlight colour and indicator; the other tabs get the
        // plain colour and no drawable.
        for (int i = 0; i < mTags.size(); i++) {
            if (i == 0) {
                navigations.get(i).setTextColor(getResources().getColor(R.color.sociate_nav_color));
                navigations.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, null, indicateDrawable);
            } else {
                navigations.get(i).setTextColor(getResources().getColor(R.color.title_color));
                navigations.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
        // Hiding every fragment and then showing tab 0 in the same commit leaves exactly one
        // fragment visible at start.
        for (int i = 0; i < mFragments.size(); i++) {
            transaction.hide(mFragments.get(i));
        }
        transaction.show(mFragments.get(0)).commit();
    }

    @Override
    protected void initData() {
        // Code 0 means success. Any other code shows the server's message as a toast, and a failed
        // call shows its error text.
        mServiceClient.hot(new ServiceClient.MyCallBack<HotBean>() {
            @Override
            public void onSuccess(HotBean value) {
                if (value.code == 0){
                    initHot(value.getData().getSearchList());
                }else {
                    ToastUtils.showTextToast(value.msg);
                }
            }

            @Override
            public void onFailure(Call<HotBean> call, String errorLog) {
                ToastUtils.showTextToast(errorLog);
            }
        });
    }

    /**
     * Fills the five fixed rows from the list: row i shows item i when the list has one, and is
     * otherwise GONE. For example, with 3 items rows 0 to 2 are visible and rows 3 and 4 are
     * hidden. Items past the fifth are ignored.
     */
    private void initHot(List<HotBean.DataBean.SearchListBean> list) {
        for (int i = 0; i < 5; i++) {
            if (i < list.size()) {
                mItems.get(i).setVisibility(View.VISIBLE);
                hotText.get(i).setText(list.get(i).getSearchContent());
                hotId.add(list.get(i).getId());
            } else {
                mItems.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener() {
        // Clearing the text fires the watcher below, which switches back to the hot-term view.
        edtRecycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edtContent.setText("");
            }
        });
        // Tapping a hot row copies its label into the input. That change fires the text watcher,
        // which starts a search for the term.
        for (int i = 0;i<hotText.size();i++){
            final int position =i;
            mItems.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    edtContent.setText(hotText.get(position).getText().toString().trim());
                }
            });
        }

        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blank input, after trimming, brings back the hot terms and hides the clear
                // button and the tabs.
                if (edtContent.getText().toString().trim().equals("")) {
                    edtRecycle.setVisibility(View.GONE);
                    hot.setVisibility(View.VISIBLE);
                    tabs.setVisibility(View.GONE);
                    searchStr = edtContent.getText().toString().trim();
                } else {
                    // Non-blank input switches to the results view and reloads all three fragments
                    // on every change, so each keystroke triggers a refresh. searchStr is updated
                    // before refreshData runs.
                    hot.setVisibility(View.GONE);
                    tabs.setVisibility(View.VISIBLE);
                    searchStr = edtContent.getText().toString().trim();
                    edtRecycle.setVisibility(View.VISIBLE);
                    refreshData();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each tab click recolours all tabs, moves the indicator to the clicked one and shows only
        // its fragment.
        for (int i = 0; i < mFragments.size(); i++) {
            final int position = i;
            navigations.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < mFragments.size(); i++) {
                        if (i == position) {
                            navigations.get(i).setTextColor(getResources().getColor(R.color.sociate_nav_color));
                            navigations.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, null, indicateDrawable);
                            showFragment(i);
                        } else {
                            navigations.get(i).setTextColor(getResources().getColor(R.color.title_color));
                            navigations.get(i).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * For each of the three fragments, sets current and type to 0 and then calls initInfo. This
     * happens for all of them, whichever tab is visible.
     */
    private void refreshData() {
        searchZuopinFragment.current = 0L;
        searchZuopinFragment.type = 0;
        searchZuopinFragment.initInfo();
        searchAuthorFragment.current = 0L;
        searchAuthorFragment.type = 0;
        searchAuthorFragment.initInfo();
        searchTieziFragment.current = 0L;
        searchTieziFragment.type = 0;
        searchTieziFragment.initInfo();
    }

    /**
     * Hides every fragment and shows the one at index in a single transaction; index must be
     * between 0 and mFragments.size() - 1.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            transaction.hide(mFragments.get(i));
        }
        transaction.show(mFragments.get(index)).commit();
    }
}
