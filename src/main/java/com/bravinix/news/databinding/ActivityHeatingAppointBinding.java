/*
 * Holds typed references to the activity_heating_appoint layout's views: a back ImageView, cancel,
 * duration and startTime TextViews, and primary as a RoundedBackgroundView. inflate builds the
 * layout and gives its top view to bind, and bind can also be used on a view that already exists.
 * bind finds all five children by id in a fixed order and fails on the first missing one, so any
 * binding it returns has every field set.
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
import view.RoundedBackgroundView;

/**
 * Holds no text or listeners itself; the fields only point at the views.
 */
public final class ActivityHeatingAppointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView duration;

  @NonNull
  public final RoundedBackgroundView primary;

  @NonNull
  public final TextView startTime;

  private ActivityHeatingAppointBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView cancel, @NonNull TextView duration, @NonNull RoundedBackgroundView primary, @NonNull TextView startTime) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cancel = cancel;
    this.duration = duration;
    this.primary = primary;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind passed to the constructor.
    return rootView;
  }

  @NonNull
  public static ActivityHeatingAppointBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeatingAppointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the layout view itself; adding it when attachToParent is true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_heating_appoint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeatingAppointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order, so with both duration and start_time missing the error names
    // duration.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.primary;
      RoundedBackgroundView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this layout's top view must be one.
      return new ActivityHeatingAppointBinding((LinearLayout) rootView, btnBack, cancel, duration, primary, startTime);
    }
    // id still holds the last lookup attempted, which is the missing one, and its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
