/*
 * Binds the item_version_history layout, exposing three text views under a LinearLayout root.
 * Their names point to a create time, update content and version. Callers either inflate a fresh
 * tree or call bind on an existing one. bind checks tv_createTime, then tv_updateContent, then
 * tv_version, and throws NullPointerException naming the first missing ID.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

public final class ItemVersionHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvVersion;

  /**
   * Stores the views as found; the fields are final, so a binding stays tied to one view tree for
   * its whole life.
   */
  private ItemVersionHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCreateTime,
      @NonNull TextView tvUpdateContent, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvCreateTime = tvCreateTime;
    this.tvUpdateContent = tvUpdateContent;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVersionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVersionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used only for layout parameters; the view joins it only
    // through the explicit addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_version_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVersionHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block, skipping the constructor and
    // reaching the throw with id still set to the failing ID.
    missingId: {
      id = R.id.tv_createTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_updateContent;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ItemVersionHistoryBinding((LinearLayout) rootView, tvCreateTime, tvUpdateContent,
          tvVersion);
    }
    // The resource name is resolved only on failure, through the root view's own Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
