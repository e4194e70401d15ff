/*
 * Connects AddMemoActivity to its layout. back and successTv are stored both on the activity and
 * here and routed to onViewClicked, while the two EditTexts are only looked up. unbind clears the
 * activity fields and the listeners, and may run only once.
 */
package org.cocos2dx.javascript.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.cocos2dx.javascript.R;

public class AddMemoActivity_ViewBinding implements Unbinder {
  private AddMemoActivity target;

  private View backView;

  private View successTvView;

  @UiThread
  public AddMemoActivity_ViewBinding(AddMemoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemoActivity_ViewBinding(final AddMemoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // back is both a bound field and a click target, so it is kept in two places.
    target.back = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.titleEt, "field 'titleEt'", EditText.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.contentEt, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.successTv, "field 'successTv' and method 'onViewClicked'");
    target.successTv = view;
    successTvView = view;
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
    AddMemoActivity target = this.target;
    // target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleEt = null;
    target.contentEt = null;
    target.successTv = null;

    // Removing the listeners stops the views from holding the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    successTvView.setOnClickListener(null);
    successTvView = null;
  }
}
