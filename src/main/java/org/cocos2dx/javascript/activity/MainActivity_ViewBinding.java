/*
 * Binds MainActivity's annotated view fields to views found under a source view. It also wires the
 * four tab containers so their clicks reach onViewClicked through a DebouncingOnClickListener. The
 * single-argument constructor uses the window's decor view as the source. unbind clears every
 * field and click listener and throws if it is called a second time.
 */
package org.cocos2dx.javascript.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.cocos2dx.javascript.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which is how a repeat unbind is detected.
   */
  private MainActivity target;

  /**
   * The four tab views are kept only so unbind can remove their click listeners.
   */
  private View homeTabView;

  private View plantingRecordTabView;

  private View studyTabView;

  private View squareTabView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view must already hold the layout, so binding has to follow setContentView, as it
    // does in showFaceA.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.homeImg = Utils.findRequiredViewAsType(source, R.id.home_img, "field 'homeImg'", ImageView.class);
    target.homeTv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'homeTv'", TextView.class);
    View view;
    // Each tab is looked up once, cast to LinearLayout for its field, kept for unbind and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tab_home, "field 'tabHome' and method 'onViewClicked'");
    target.tabHome = Utils.castView(view, R.id.tab_home, "field 'tabHome'", LinearLayout.class);
    homeTabView = view;
    // The debouncing listener filters rapid repeat clicks before passing the clicked view on.
    // onViewClicked switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.plantingRecordImg = Utils.findRequiredViewAsType(source, R.id.planting_record_img, "field 'plantingRecordImg'", ImageView.class);
    target.plantingRecordTv = Utils.findRequiredViewAsType(source, R.id.planting_record_tv, "field 'plantingRecordTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_planting_record, "field 'tabPlantingRecord' and method 'onViewClicked'");
    target.tabPlantingRecord = Utils.castView(view, R.id.tab_planting_record, "field 'tabPlantingRecord'", LinearLayout.class);
    plantingRecordTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.studyImg = Utils.findRequiredViewAsType(source, R.id.study_img, "field 'studyImg'", ImageView.class);
    target.studyTv = Utils.findRequiredViewAsType(source, R.id.study_tv, "field 'studyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_study, "field 'tabStudy' and method 'onViewClicked'");
    target.tabStudy = Utils.castView(view, R.id.tab_study, "field 'tabStudy'", LinearLayout.class);
    studyTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_square, "field 'tabSquare' and method 'onViewClicked'");
    target.tabSquare = Utils.castView(view, R.id.tab_square, "field 'tabSquare'", LinearLayout.class);
    squareTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.squareImg = Utils.findRequiredViewAsType(source, R.id.square_img, "field 'squareImg'", ImageView.class);
    target.squareTv = Utils.findRequiredViewAsType(source, R.id.square_tv, "field 'squareTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes any repeat call fail here, before it touches fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.homeImg = null;
    target.homeTv = null;
    target.tabHome = null;
    target.plantingRecordImg = null;
    target.plantingRecordTv = null;
    target.tabPlantingRecord = null;
    target.studyImg = null;
    target.studyTv = null;
    target.tabStudy = null;
    target.tabSquare = null;
    target.squareImg = null;
    target.squareTv = null;

    // Removing each listener drops that listener's reference to the activity before the view
    // reference is cleared.
    homeTabView.setOnClickListener(null);
    homeTabView = null;
    plantingRecordTabView.setOnClickListener(null);
    plantingRecordTabView = null;
    studyTabView.setOnClickListener(null);
    studyTabView = null;
    squareTabView.setOnClickListener(null);
    squareTabView = null;
  }
}
