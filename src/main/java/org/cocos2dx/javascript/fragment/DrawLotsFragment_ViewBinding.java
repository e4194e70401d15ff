/*
 * ButterKnife binding for DrawLotsFragment: the constructor finds the three annotated views in the
 * inflated layout and assigns them to the fragment's fields, and unbind sets them back to null.
 * findRequiredViewAsType fails when an id is missing or its view has another type, naming the
 * field in the message.
 */
package org.cocos2dx.javascript.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.cocos2dx.javascript.R;

public class DrawLotsFragment_ViewBinding implements Unbinder {
  private DrawLotsFragment target;

  @UiThread
  public DrawLotsFragment_ViewBinding(DrawLotsFragment target, View source) {
    this.target = target;

    target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.hometoprl = Utils.findRequiredViewAsType(source, R.id.home_top_rl, "field 'hometoprl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawLotsFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_indicator = null;
    target.viewpager = null;
    target.hometoprl = null;
  }
}
