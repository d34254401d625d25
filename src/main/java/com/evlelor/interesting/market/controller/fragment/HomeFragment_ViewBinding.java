/*
 * Binds a HomeFragment to the views of its inflated layout and later releases them. The
 * constructor resolves each field by id from the given root and assigns it directly into the
 * fragment. The fields include six itemFind layouts, the Banner with its point row, five video
 * image and text pairs, three tuijian image and text pairs, two recycler views, and the scroll and
 * refresh containers. unbind() nulls the same fields and forgets the fragment, so the fragment no
 * longer reaches any view from the old layout. Construction belongs on the UI thread after
 * inflation, and unbind() runs once.
 */
package com.evlelor.interesting.market.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind(). Its being null is the sole marker
   * that the bindings are gone.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // The fragment is stored before any lookup, and each field is assigned as soon as it is found.
    // If a later lookup throws, the fields set before it stay set on the fragment.
    this.target = target;

    // Each required lookup searches the subtree of source by id and throws IllegalStateException
    // if nothing is found or the class differs. For example, a layout without R.id.home_search
    // fails here with a message quoting field 'homeSearch'.
    target.homeSearch = Utils.findRequiredViewAsType(source, R.id.home_search, "field 'homeSearch'", LinearLayout.class);
    target.homeMessage = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'homeMessage'", ImageView.class);
    target.itemFindModel = Utils.findRequiredViewAsType(source, R.id.item_find_model, "field 'itemFindModel'", LinearLayout.class);
    target.itemFindPingdan = Utils.findRequiredViewAsType(source, R.id.item_find_pingdan, "field 'itemFindPingdan'", LinearLayout.class);
    target.itemFindHuazhuang = Utils.findRequiredViewAsType(source, R.id.item_find_huazhuang, "field 'itemFindHuazhuang'", LinearLayout.class);
    target.itemFindCamera = Utils.findRequiredViewAsType(source, R.id.item_find_camera, "field 'itemFindCamera'", LinearLayout.class);
    target.itemFindBacktime = Utils.findRequiredViewAsType(source, R.id.item_find_backtime, "field 'itemFindBacktime'", LinearLayout.class);
    target.itemFindVideo = Utils.findRequiredViewAsType(source, R.id.item_find_video, "field 'itemFindVideo'", LinearLayout.class);
    // The cast accepts only the library's Banner class or a subclass, so the layout must use that
    // widget under R.id.banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    // Each video image is bound right before its TextView. The five pairs mix camelCase ids
    // (videoImgOne) with underscore ids (tv_video_one_collect), so layout edits must match each
    // R.id exactly.
    target.videoImgOne = Utils.findRequiredViewAsType(source, R.id.videoImgOne, "field 'videoImgOne'", ImageView.class);
    target.tvVideoOneCollect = Utils.findRequiredViewAsType(source, R.id.tv_video_one_collect, "field 'tvVideoOneCollect'", TextView.class);
    target.videoImgTwo = Utils.findRequiredViewAsType(source, R.id.videoImgTwo, "field 'videoImgTwo'", ImageView.class);
    target.tvVideoTwoCollect = Utils.findRequiredViewAsType(source, R.id.tv_video_two_collect, "field 'tvVideoTwoCollect'", TextView.class);
    target.videoImgThree = Utils.findRequiredViewAsType(source, R.id.videoImgThree, "field 'videoImgThree'", ImageView.class);
    target.tvVideoThreeCollect = Utils.findRequiredViewAsType(source, R.id.tv_video_three_collect, "field 'tvVideoThreeCollect'", TextView.class);
    target.videoImgFour = Utils.findRequiredViewAsType(source, R.id.videoImgFour, "field 'videoImgFour'", ImageView.class);
    target.tvVideoFourCollect = Utils.findRequiredViewAsType(source, R.id.tv_video_four_collect, "field 'tvVideoFourCollect'", TextView.class);
    target.videoImgFive = Utils.findRequiredViewAsType(source, R.id.videoImgFive, "field 'videoImgFive'", ImageView.class);
    target.tvVideoFiveCollect = Utils.findRequiredViewAsType(source, R.id.tv_video_five_collect, "field 'tvVideoFiveCollect'", TextView.class);
    target.zuopinRecyclerview = Utils.findRequiredViewAsType(source, R.id.zuopinRecyclerview, "field 'zuopinRecyclerview'", RecyclerView.class);
    target.noteRecyclerview = Utils.findRequiredViewAsType(source, R.id.noteRecyclerview, "field 'noteRecyclerview'", RecyclerView.class);
    // scrollView and refreshLayout are found by id anywhere under source, so their nesting in the
    // layout does not matter to this lookup.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imgTuijianOne = Utils.findRequiredViewAsType(source, R.id.img_tuijian_one, "field 'imgTuijianOne'", ImageView.class);
    target.tvTuijianCollectOne = Utils.findRequiredViewAsType(source, R.id.tv_tuijian_collect_one, "field 'tvTuijianCollectOne'", TextView.class);
    target.imgTuijianTwo = Utils.findRequiredViewAsType(source, R.id.img_tuijian_two, "field 'imgTuijianTwo'", ImageView.class);
    target.tvTuijianCollectTwo = Utils.findRequiredViewAsType(source, R.id.tv_tuijian_collect_two, "field 'tvTuijianCollectTwo'", TextView.class);
    target.imgTuijianThree = Utils.findRequiredViewAsType(source, R.id.img_tuijian_three, "field 'imgTuijianThree'", ImageView.class);
    target.tvTuijianCollectThree = Utils.findRequiredViewAsType(source, R.id.tv_tuijian_collect_three, "field 'tvTuijianCollectThree'", TextView.class);
    // homeNewMeg is kept as a plain View, so no class check applies to it.
    target.homeNewMeg = Utils.findRequiredView(source, R.id.homeNewMeg, "field 'homeNewMeg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind() ends here with IllegalStateException, because this.target was already
    // cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the order they were set. The order has no effect, but a field left
    // out here would keep its view reachable from the fragment after the layout is gone.
    target.homeSearch = null;
    target.homeMessage = null;
    target.itemFindModel = null;
    target.itemFindPingdan = null;
    target.itemFindHuazhuang = null;
    target.itemFindCamera = null;
    target.itemFindBacktime = null;
    target.itemFindVideo = null;
    target.banner = null;
    target.llPoint = null;
    target.videoImgOne = null;
    target.tvVideoOneCollect = null;
    target.videoImgTwo = null;
    target.tvVideoTwoCollect = null;
    target.videoImgThree = null;
    target.tvVideoThreeCollect = null;
    target.videoImgFour = null;
    target.tvVideoFourCollect = null;
    target.videoImgFive = null;
    target.tvVideoFiveCollect = null;
    target.zuopinRecyclerview = null;
    target.noteRecyclerview = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.imgTuijianOne = null;
    target.tvTuijianCollectOne = null;
    target.imgTuijianTwo = null;
    target.tvTuijianCollectTwo = null;
    target.imgTuijianThree = null;
    target.tvTuijianCollectThree = null;
    target.homeNewMeg = null;
  }
}
