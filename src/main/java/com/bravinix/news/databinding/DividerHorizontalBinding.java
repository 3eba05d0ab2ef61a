/*
 * Wraps the divider_horizontal layout in a typed holder. Both inflate overloads end in bind, which
 * null-checks the root and stores it twice, as the root and as dividerSmall, so the two fields
 * always hold the same view.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravinix.news.R;

public final class DividerHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerSmall;

  private DividerHorizontalBinding(@NonNull View rootView, @NonNull View dividerSmall) {
    this.rootView = rootView;
    this.dividerSmall = dividerSmall;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent but still returns
    // the root itself, which bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.divider_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerHorizontalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View dividerSmall = rootView;

    return new DividerHorizontalBinding((View) rootView, dividerSmall);
  }
}
