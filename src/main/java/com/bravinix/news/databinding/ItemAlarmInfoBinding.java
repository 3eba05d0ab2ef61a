/*
 * Binds the item_alarm_info layout, a LinearLayout root with one required content_label TextView,
 * either by inflating the layout or by binding an existing tree.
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

public final class ItemAlarmInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentLabel;

  /**
   * Private, so bind, which checks contentLabel for null first, is the only caller.
   */
  private ItemAlarmInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView contentLabel) {
    this.rootView = rootView;
    this.contentLabel = contentLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the root, not parent, is returned. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_alarm_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // With a single lookup, a break here always means content_label was absent, and id holds
    // R.id.content_label.
    missingId: {
      id = R.id.content_label;
      TextView contentLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentLabel == null) {
        break missingId;
      }

      return new ItemAlarmInfoBinding((LinearLayout) rootView, contentLabel);
    }
    // The message carries the full resource name of content_label. Throwing keeps bind's result
    // non-null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
