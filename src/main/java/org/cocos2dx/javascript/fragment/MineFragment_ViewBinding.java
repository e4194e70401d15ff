/*
 * Connects a MineFragment to its inflated layout. The constructor looks up the required ID label
 * and four row views, stores the label on the fragment, and gives each row a debouncing click
 * listener that forwards to onViewClicked. The row views are kept in fields so that unbind can
 * detach their listeners later. Unbind then clears the fragment's label reference and may run only
 * once.
 */
package org.cocos2dx.javascript.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.cocos2dx.javascript.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View suggessRl;

  private View aboutRl;

  private View userRl;

  private View personRl;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // The findRequired lookups throw if the ID is absent from the layout, naming the field or
    // method in the message, so a layout missing any of these views fails at bind time rather than
    // on a later click.
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.suggess_rl, "method 'onViewClicked'");
    suggessRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_rl, "method 'onViewClicked'");
    aboutRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_rl, "method 'onViewClicked'");
    userRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_rl, "method 'onViewClicked'");
    personRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Because target is nulled here first, a second unbind throws at this check instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userId = null;

    suggessRl.setOnClickListener(null);
    suggessRl = null;
    aboutRl.setOnClickListener(null);
    aboutRl = null;
    userRl.setOnClickListener(null);
    userRl = null;
    personRl.setOnClickListener(null);
    personRl = null;
  }
}
