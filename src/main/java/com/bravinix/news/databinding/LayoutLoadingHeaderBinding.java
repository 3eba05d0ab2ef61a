/*
 * Binds the layout_loading_header layout: an image view under a LinearLayout root that is also
 * exposed as llRoot. inflate builds the tree and bind checks it. bind looks up only ivLoad and
 * throws NullPointerException naming it when it is absent.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

public final class LayoutLoadingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * rootView and llRoot receive the same object from bind, so getRoot and llRoot always refer to
   * one view.
   */
  private LayoutLoadingHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoad,
      @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.ivLoad = ivLoad;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a null parent is fine unless attachToParent is true, when addView
    // fails.
    View root = inflater.inflate(R.layout.layout_loading_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any exception thrown here always names ivLoad.
      id = R.id.ivLoad;
      ImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      // llRoot is the root itself, so it needs no search; the cast fails with ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      return new LayoutLoadingHeaderBinding((LinearLayout) rootView, ivLoad, llRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
