/*
 * Inflates or wraps the activity_net_device layout and keeps five of its views in final fields:
 * two ImageViews, a title TextView, a RecyclerView and a SmartRefreshLayout. bind looks them up in
 * field order and builds the binding only when all five exist. Otherwise it throws with the first
 * missing id's name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityNetDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView list;

  /**
   * Only the SmartRefreshLayout reference is stored; any refresh listeners must be set by callers.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView tvTitle;

  private ActivityNetDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAdd,
      @NonNull ImageView btnBack, @NonNull RecyclerView list,
      @NonNull SmartRefreshLayout refresh, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.list = list;
    this.refresh = refresh;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Inflating with true would make inflate return
    // parent, and bind would then look under and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_net_device, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the absent view,
    // e.g. refresh if btn_add, btn_back and list were found.
    missingId: {
      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five views are found; the cast needs a LinearLayout root or throws
      // ClassCastException.
      return new ActivityNetDeviceBinding((LinearLayout) rootView, btnAdd, btnBack, list, refresh,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
