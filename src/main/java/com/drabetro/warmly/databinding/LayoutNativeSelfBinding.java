/*
 * Gives view-binding access to a layout whose root is a RelativeLayout, which getRoot returns
 * unchanged.
 */
package com.drabetro.warmly.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutNativeSelfBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
