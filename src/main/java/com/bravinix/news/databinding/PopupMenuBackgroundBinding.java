/*
 * Binds the popup_menu_background layout, whose only bound view is its LinearLayout root. It looks
 * up no children, so bind can fail only on a null or wrongly typed view.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravinix.news.R;

public final class PopupMenuBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopupMenuBackgroundBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_menu_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuBackgroundBinding bind(@NonNull View rootView) {
    // With no children to look up, a null view would otherwise slip through to the constructor, so
    // this check makes bind fail on null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any type other than LinearLayout throws ClassCastException here.
    return new PopupMenuBackgroundBinding((LinearLayout) rootView);
  }
}
