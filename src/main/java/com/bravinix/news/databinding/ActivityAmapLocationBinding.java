/*
 * Gives typed access to the views of the activity_amap_location layout: an AMap MapView, a back
 * ImageView, and TextViews for address, deviceNo, navigation, refreshBtn, speed and uploadTime.
 * inflate builds the layout and passes its top view to bind, while bind can also wrap a view that
 * already exists. bind checks all eight children by id in a fixed order and fails on the first one
 * it cannot find, so a binding either holds every view or is never created.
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

import com.amap.api.maps.MapView;
import com.bravinix.news.R;

/**
 * The binding only keeps references; it does not drive the MapView or fill any of the text fields.
 */
public final class ActivityAmapLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final MapView amapView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView deviceNo;

  @NonNull
  public final TextView navigation;

  @NonNull
  public final TextView refreshBtn;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView uploadTime;

  private ActivityAmapLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView address, @NonNull MapView amapView, @NonNull ImageView btnBack, @NonNull TextView deviceNo, @NonNull TextView navigation, @NonNull TextView refreshBtn, @NonNull TextView speed, @NonNull TextView uploadTime) {
    this.rootView = rootView;
    this.address = address;
    this.amapView = amapView;
    this.btnBack = btnBack;
    this.deviceNo = deviceNo;
    this.navigation = navigation;
    this.refreshBtn = refreshBtn;
    this.speed = speed;
    this.uploadTime = uploadTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout handed to the constructor by bind.
    return rootView;
  }

  @NonNull
  public static ActivityAmapLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmapLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's own view; when attachToParent is true,
    // the non-null parent is needed to add it here.
    View root = inflater.inflate(R.layout.activity_amap_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmapLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before looking up, so a break leaves the id of the first missing child; if
    // both speed and upload_time are absent, only speed is reported.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.amap_view;
      // The MapView is found like any other child; only its declared type differs.
      MapView amapView = ViewBindings.findChildViewById(rootView, id);
      if (amapView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.device_no;
      TextView deviceNo = ViewBindings.findChildViewById(rootView, id);
      if (deviceNo == null) {
        break missingId;
      }

      id = R.id.navigation;
      TextView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      TextView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.upload_time;
      TextView uploadTime = ViewBindings.findChildViewById(rootView, id);
      if (uploadTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivityAmapLocationBinding((LinearLayout) rootView, address, amapView, btnBack, deviceNo, navigation, refreshBtn, speed, uploadTime);
    }
    // Builds the error from the resource name of the id left by the break, then throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
