/*
 * Wraps the divider_small layout in a typed holder whose dividerSmall field is the root view
 * itself. Both inflate overloads end in bind, which only null-checks the root, so binding never
 * fails for a missing child.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravinix.news.R;

public final class DividerSmallBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerSmall;

  private DividerSmallBinding(@NonNull View rootView, @NonNull View dividerSmall) {
    this.rootView = rootView;
    this.dividerSmall = dividerSmall;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.divider_small, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly;
    // the one-argument inflate always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerSmallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View dividerSmall = rootView;

    return new DividerSmallBinding((View) rootView, dividerSmall);
  }
}
