/*
 * Gives typed access to the four labels of the item_temperature layout: two index labels and two
 * temperature labels, each in a left and right position, under a LinearLayout root. inflate
 * creates the tree and bind fills the binding. bind tries the labels in a fixed order (left index,
 * right index, left temperature, right temperature) and stops at the first one it cannot find. If,
 * say, temperature_left_label is missing, the exception names that ID, and the right temperature
 * label is never looked up.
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

public final class ItemTemperatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftIndexLabel;

  @NonNull
  public final TextView rightIndexLabel;

  @NonNull
  public final TextView temperatureLeftLabel;

  @NonNull
  public final TextView temperatureRightLabel;

  /**
   * Only bind calls this, after each label has passed its null check.
   */
  private ItemTemperatureBinding(@NonNull LinearLayout rootView, @NonNull TextView leftIndexLabel,
      @NonNull TextView rightIndexLabel, @NonNull TextView temperatureLeftLabel,
      @NonNull TextView temperatureRightLabel) {
    this.rootView = rootView;
    this.leftIndexLabel = leftIndexLabel;
    this.rightIndexLabel = rightIndexLabel;
    this.temperatureLeftLabel = temperatureLeftLabel;
    this.temperatureRightLabel = temperatureRightLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument to the inflater is always false; attachment is done by hand only when
    // attachToParent is true, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemperatureBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that the code after the block reports the ID that
    // broke out.
    missingId: {
      id = R.id.left_index_label;
      TextView leftIndexLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftIndexLabel == null) {
        break missingId;
      }

      id = R.id.right_index_label;
      TextView rightIndexLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightIndexLabel == null) {
        break missingId;
      }

      id = R.id.temperature_left_label;
      TextView temperatureLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLeftLabel == null) {
        break missingId;
      }

      id = R.id.temperature_right_label;
      TextView temperatureRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (temperatureRightLabel == null) {
        break missingId;
      }

      // rootView is cast only after all four labels are found, so a wrong root type shows up as
      // ClassCastException rather than a missing-view error.
      return new ItemTemperatureBinding((LinearLayout) rootView, leftIndexLabel, rightIndexLabel,
          temperatureLeftLabel, temperatureRightLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
