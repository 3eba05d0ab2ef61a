/*
 * Binds the ble_device_header_item layout, which has eight child views, six TextViews and two
 * LinearLayouts, under a LinearLayoutCompat root. Either inflate method inflates the layout and
 * hands the root to bind. bind finds every child by id and builds the object through the private
 * constructor only when none is missing; otherwise it throws, naming the first missing id.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

public final class BleDeviceHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView addNumber;

  @NonNull
  public final TextView batteryType;

  @NonNull
  public final TextView capacity;

  @NonNull
  public final LinearLayout detailData;

  @NonNull
  public final TextView electricity;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView soc;

  @NonNull
  public final TextView voltage;

  /**
   * Only reached from bind, which has already rejected a null for every argument.
   */
  private BleDeviceHeaderItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView addNumber, @NonNull TextView batteryType, @NonNull TextView capacity,
      @NonNull LinearLayout detailData, @NonNull TextView electricity,
      @NonNull LinearLayout headerContainer, @NonNull TextView soc, @NonNull TextView voltage) {
    this.rootView = rootView;
    this.addNumber = addNumber;
    this.batteryType = batteryType;
    this.capacity = capacity;
    this.detailData = detailData;
    this.electricity = electricity;
    this.headerContainer = headerContainer;
    this.soc = soc;
    this.voltage = voltage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BleDeviceHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and its XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleDeviceHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView call below, which keeps root pointing at the inflated layout.
    View root = inflater.inflate(R.layout.ble_device_header_item, parent, false);
    // Needs a non-null parent when true. The root is added before bind checks its children, so it
    // stays attached if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleDeviceHeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order, from add_number through voltage, decides which id is reported when more
    // than one view is absent. Example: with capacity and soc both missing, the block is left at
    // capacity and the message names capacity.
    missingId: {
      id = R.id.add_number;
      TextView addNumber = ViewBindings.findChildViewById(rootView, id);
      if (addNumber == null) {
        break missingId;
      }

      id = R.id.battery_type;
      TextView batteryType = ViewBindings.findChildViewById(rootView, id);
      if (batteryType == null) {
        break missingId;
      }

      id = R.id.capacity;
      TextView capacity = ViewBindings.findChildViewById(rootView, id);
      if (capacity == null) {
        break missingId;
      }

      id = R.id.detailData;
      LinearLayout detailData = ViewBindings.findChildViewById(rootView, id);
      if (detailData == null) {
        break missingId;
      }

      id = R.id.electricity;
      TextView electricity = ViewBindings.findChildViewById(rootView, id);
      if (electricity == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.soc;
      TextView soc = ViewBindings.findChildViewById(rootView, id);
      if (soc == null) {
        break missingId;
      }

      id = R.id.voltage;
      TextView voltage = ViewBindings.findChildViewById(rootView, id);
      if (voltage == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayoutCompat; the checks above cover only
      // its children.
      return new BleDeviceHeaderItemBinding((LinearLayoutCompat) rootView, addNumber, batteryType,
          capacity, detailData, electricity, headerContainer, soc, voltage);
    }
    // Turns the saved id into its full resource name for the message. The local and the label
    // share a name without clashing, because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
