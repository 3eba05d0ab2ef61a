/*
 * Holds typed references to the views of the activity_add_net_device layout: btnBack and scanBtn
 * as ImageViews, deviceCode and nickname as ClearableEditTexts, and primary as a
 * RoundedBackgroundView. Callers either inflate the layout, which hands the new view to bind, or
 * pass an existing view to bind directly. bind looks up each of the five children by id and
 * returns a binding only when every one is present.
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
import com.cielyang.android.clearableedittext.ClearableEditText;
import view.RoundedBackgroundView;

/**
 * Instances come only from bind, so every public field is set and non-null for the binding's
 * lifetime.
 */
public final class ActivityAddNetDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ClearableEditText deviceCode;

  @NonNull
  public final ClearableEditText nickname;

  @NonNull
  public final RoundedBackgroundView primary;

  @NonNull
  public final ImageView scanBtn;

  private ActivityAddNetDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull ClearableEditText deviceCode, @NonNull ClearableEditText nickname, @NonNull RoundedBackgroundView primary, @NonNull ImageView scanBtn) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.deviceCode = deviceCode;
    this.nickname = nickname;
    this.primary = primary;
    this.scanBtn = scanBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, which is the layout's top view.
    return rootView;
  }

  @NonNull
  public static ActivityAddNetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNetDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the returned view is the layout's own root
    // rather than the parent. A given parent still supplies layout params, and attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_add_net_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNetDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first missing view, leaving its id in id for the
    // error below.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.device_code;
      ClearableEditText deviceCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceCode == null) {
        break missingId;
      }

      id = R.id.nickname;
      ClearableEditText nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.primary;
      RoundedBackgroundView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      ImageView scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind needs a view whose top element is a
      // LinearLayout.
      return new ActivityAddNetDeviceBinding((LinearLayout) rootView, btnBack, deviceCode, nickname, primary, scanBtn);
    }
    // Reached only through a break; with device_code absent, the message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
