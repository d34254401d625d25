/*
 * Connects TopicDetailActivity's @BindView fields to views found by id, either in the activity's
 * window or under a given root view, and clears them again on unbind. Each lookup fails at once
 * with an exception naming the field if the id is absent or the view has the wrong type. unbind
 * may run only once per binding.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing under source or the view can't be cast to
    // the given class, quoting the field description in the message.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.zhutiAndTaolun = Utils.findRequiredViewAsType(source, R.id.zhuti_and_taolun, "field 'zhutiAndTaolun'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.sendTiezi = Utils.findRequiredViewAsType(source, R.id.sendTiezi, "field 'sendTiezi'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.publish_iv = Utils.findRequiredViewAsType(source, R.id.publish_iv, "field 'publish_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A second unbind throws; target is cleared first, so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Because these fields become null here, TopicDetailActivity's network callbacks check
    // refreshLayout for null before using it.
    target.bg = null;
    target.appBar = null;
    target.title = null;
    target.zhutiAndTaolun = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.sendTiezi = null;
    target.share = null;
    target.img = null;
    target.publish_iv = null;
  }
}
