/*
 * Wraps the views of the activity_amap_track layout: an AMap MapView, an amapEmpty TextView,
 * beginTime and endTime TextViews and a back ImageView. inflate creates the layout and hands its
 * top view to bind; bind can also be called on a view that is already inflated. bind finds the
 * five children by id in order and throws as soon as one is missing.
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
 * Every public field is final and set once by the constructor, which only bind calls.
 */
public final class ActivityAmapTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amapEmpty;

  @NonNull
  public final MapView amapView;

  @NonNull
  public final TextView beginTime;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView endTime;

  private ActivityAmapTrackBinding(@NonNull LinearLayout rootView, @NonNull TextView amapEmpty, @NonNull MapView amapView, @NonNull TextView beginTime, @NonNull ImageView btnBack, @NonNull TextView endTime) {
    this.rootView = rootView;
    this.amapEmpty = amapEmpty;
    this.amapView = amapView;
    this.beginTime = beginTime;
    this.btnBack = btnBack;
    this.endTime = endTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed in by bind.
    return rootView;
  }

  @NonNull
  public static ActivityAmapTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmapTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own view; the view is added to parent afterwards
    // only when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_amap_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmapTrackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failing id.
    missingId: {
      id = R.id.amap_empty;
      TextView amapEmpty = ViewBindings.findChildViewById(rootView, id);
      if (amapEmpty == null) {
        break missingId;
      }

      id = R.id.amap_view;
      MapView amapView = ViewBindings.findChildViewById(rootView, id);
      if (amapView == null) {
        break missingId;
      }

      id = R.id.begin_time;
      TextView beginTime = ViewBindings.findChildViewById(rootView, id);
      if (beginTime == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new ActivityAmapTrackBinding((LinearLayout) rootView, amapEmpty, amapView, beginTime, btnBack, endTime);
    }
    // With amap_empty missing, id still holds R.id.amap_empty, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
