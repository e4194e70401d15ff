/*
 * Binds PlantingRecordFragment's add button and record list from the inflated view and routes
 * add-button clicks through a debouncing listener to onViewClicked. On unbind it clears both
 * fields and the listener; a second unbind throws IllegalStateException.
 */
package org.cocos2dx.javascript.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.cocos2dx.javascript.R;

public class PlantingRecordFragment_ViewBinding implements Unbinder {
  private PlantingRecordFragment target;

  private View addFlView;

  @UiThread
  public PlantingRecordFragment_ViewBinding(final PlantingRecordFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.addFl, "field 'addFl' and method 'onViewClicked'");
    target.addFl = view;
    // A separate reference to the add view is kept because unbind nulls target.addFl but still
    // needs the view afterwards to remove its click listener.
    addFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordRv = Utils.findRequiredViewAsType(source, R.id.recordRv, "field 'recordRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlantingRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addFl = null;
    target.recordRv = null;

    addFlView.setOnClickListener(null);
    addFlView = null;
  }
}
