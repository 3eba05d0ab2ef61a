/*
 * Wraps the fill layout, which exposes no named child views, so the holder keeps only its root.
 * Both inflate overloads end in bind, which just null-checks the root.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravinix.news.R;

public final class FillBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FillBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FillBinding((View) rootView);
  }
}
