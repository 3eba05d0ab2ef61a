/*
 * Gives typed access to the nine child views of the ble_device_item layout, under a
 * LinearLayoutCompat root. The inflate methods lead into bind, which resolves each id in turn and
 * builds the object through the private constructor once all nine are found. A missing view makes
 * bind throw with that id's resource name, so no partly bound instance is ever returned.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;
import com.google.android.material.button.MaterialButton;

public final class BleDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnConnect;

  /**
   * A separate view from the ImageView btnConnect; bind looks each up under its own id, so the
   * layout must contain both.
   */
  @NonNull
  public final MaterialButton btnConnect1;

  @NonNull
  public final TextView capacity;

  @NonNull
  public final LinearLayout detailData;

  @NonNull
  public final TextView electricity;

  @NonNull
  public final ImageView enterBtn;

  @NonNull
  public final ImageView ivRssi;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView voltage;

  /**
   * Private and unchecked; bind has already ensured that none of the ten references is null.
   */
  private BleDeviceItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView btnConnect, @NonNull MaterialButton btnConnect1,
      @NonNull TextView capacity, @NonNull LinearLayout detailData, @NonNull TextView electricity,
      @NonNull ImageView enterBtn, @NonNull ImageView ivRssi, @NonNull TextView tvName,
      @NonNull TextView voltage) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnConnect1 = btnConnect1;
    this.capacity = capacity;
    this.detailData = detailData;
    this.electricity = electricity;
    this.enterBtn = enterBtn;
    this.ivRssi = ivRssi;
    this.tvName = tvName;
    this.voltage = voltage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BleDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching is requested, so root is the layout itself; the
    // optional parent only shapes its layout params.
    View root = inflater.inflate(R.layout.ble_device_item, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException, before any
    // child is checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleDeviceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run from btnConnect to voltage, and only the first absent view is named. Example:
    // with enter_btn and tvName missing, the message names enter_btn.
    missingId: {
      id = R.id.btnConnect;
      ImageView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btnConnect1;
      // findChildViewById is generic, so the assignment casts to MaterialButton; a view of another
      // class under this id throws ClassCastException here instead of breaking out.
      MaterialButton btnConnect1 = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect1 == null) {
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

      id = R.id.enter_btn;
      ImageView enterBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterBtn == null) {
        break missingId;
      }

      id = R.id.iv_rssi;
      ImageView ivRssi = ViewBindings.findChildViewById(rootView, id);
      if (ivRssi == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.voltage;
      TextView voltage = ViewBindings.findChildViewById(rootView, id);
      if (voltage == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayoutCompat.
      return new BleDeviceItemBinding((LinearLayoutCompat) rootView, btnConnect, btnConnect1,
          capacity, detailData, electricity, enterBtn, ivRssi, tvName, voltage);
    }
    // id is whatever was set before the failed lookup; the local and the label share a name
    // legally, since labels have a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
