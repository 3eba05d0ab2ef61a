/*
 * Inflates or wraps the activity_operation_device_detail layout and keeps its DslTabLayout and
 * ViewPager2 in final fields. bind finds indicator, then viewpager, and throws with the resource
 * name of the first one missing.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.bravinix.news.R;

public final class ActivityOperationDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding does not link this tab layout to viewpager, so any syncing between them is up to
   * callers.
   */
  @NonNull
  public final DslTabLayout indicator;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityOperationDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull DslTabLayout indicator, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperationDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperationDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; bind must see the layout's root, which inflate would
    // replace with parent if told to attach.
    View root = inflater.inflate(R.layout.activity_operation_device_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperationDeviceDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.indicator;
      DslTabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed; another root type throws
      // ClassCastException.
      return new ActivityOperationDeviceDetailBinding((LinearLayout) rootView, indicator, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
