/*
 * Gives view-binding access to a layout whose root is a TopOn ATNativeView, which getRoot returns
 * unchanged.
 */
package com.drabetro.warmly.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.anythink.nativead.api.ATNativeView;

public final class ToponAdViewBinding implements ViewBinding {
  @NonNull
  private ATNativeView rootView;

  @Override
  @NonNull
  public ATNativeView getRoot() {
    return rootView;
  }

}
