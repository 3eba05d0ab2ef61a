/*
 * Binds the item_voltage row: an index label, an icon and a voltage label under a LinearLayout
 * root. Both inflate paths end in bind, which checks index_label, max_min_icon and voltage_label
 * in that order. If all are found, bind returns a binding holding them. Otherwise it throws
 * NullPointerException naming the first ID that could not be found.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

public final class ItemVoltageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indexLabel;

  @NonNull
  public final ImageView maxMinIcon;

  @NonNull
  public final TextView voltageLabel;

  /**
   * Private, so callers cannot build a binding from views that bind has not located and checked.
   */
  private ItemVoltageBinding(@NonNull LinearLayout rootView, @NonNull TextView indexLabel,
      @NonNull ImageView maxMinIcon, @NonNull TextView voltageLabel) {
    this.rootView = rootView;
    this.indexLabel = indexLabel;
    this.maxMinIcon = maxMinIcon;
    this.voltageLabel = voltageLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoltageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoltageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; attachToParent only decides whether addView
    // follows, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.item_voltage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoltageBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which ID is reported: with both max_min_icon and voltage_label
    // missing, the message names max_min_icon.
    missingId: {
      id = R.id.index_label;
      TextView indexLabel = ViewBindings.findChildViewById(rootView, id);
      if (indexLabel == null) {
        break missingId;
      }

      id = R.id.max_min_icon;
      ImageView maxMinIcon = ViewBindings.findChildViewById(rootView, id);
      if (maxMinIcon == null) {
        break missingId;
      }

      id = R.id.voltage_label;
      TextView voltageLabel = ViewBindings.findChildViewById(rootView, id);
      if (voltageLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so binding a view of another type throws
      // ClassCastException once the three children are found.
      return new ItemVoltageBinding((LinearLayout) rootView, indexLabel, maxMinIcon, voltageLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
