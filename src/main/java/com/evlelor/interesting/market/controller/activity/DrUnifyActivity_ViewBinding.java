/*
 * Assigns DrUnifyActivity's app bar, list and refresh layout from the views with matching ids, and
 * sets those fields back to null on unbind.
 */
package com.evlelor.interesting.market.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlelor.interesting.market.R;
import com.evlelor.interesting.market.view.AppTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DrUnifyActivity_ViewBinding implements Unbinder {
  private DrUnifyActivity target;

  @UiThread
  public DrUnifyActivity_ViewBinding(DrUnifyActivity target) {
    // Searches the activity window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrUnifyActivity_ViewBinding(DrUnifyActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw IllegalStateException naming
    // the field.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrUnifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind() throw rather than null the fields twice.
    this.target = null;

    target.appBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
