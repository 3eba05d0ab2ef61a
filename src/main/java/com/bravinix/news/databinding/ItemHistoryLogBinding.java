/*
 * Binds the item_history_log layout: a LinearLayout root with three required TextViews, tvIndex,
 * tvTime and tvTitle. inflate builds the tree and passes the root to bind. bind finds the three
 * children in that order and builds an instance only when all are present; otherwise it throws
 * naming the first ID not found.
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

public final class ItemHistoryLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, after each of the three views has been checked for null. tvIndex,
   * tvTime and tvTitle are all TextViews, so their order here must match bind's call.
   */
  private ItemHistoryLogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIndex,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvIndex = tvIndex;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflated root is returned while parent still shapes its layout
    // params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_history_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryLogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run tv_index, then tv_time, then tv_title. If only tv_time is missing, the break
    // comes at the second lookup and id is R.id.tv_time.
    missingId: {
      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemHistoryLogBinding((LinearLayout) rootView, tvIndex, tvTime, tvTitle);
    }
    // id names the first absent view, and the NullPointerException keeps bind from returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
