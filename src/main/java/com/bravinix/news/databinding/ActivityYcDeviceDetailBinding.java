/*
 * Holds direct references to the eleven child views of the activity_yc_device_detail layout, under
 * a LinearLayout root. Both inflate methods end in bind, which looks up every child by id and only
 * then calls the private constructor. If any child is missing, bind throws with that id's resource
 * name instead of building an object, so every instance has all its fields set.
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
import androidx.viewpager2.widget.ViewPager2;

import com.bravinix.news.R;

public final class ActivityYcDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView iconHome;

  @NonNull
  public final ImageView iconSetting;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final TextView tvContentStatus;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvSetting;

  /**
   * Private, so bind is the only way to build an instance; it stores the references as given and
   * checks nothing itself.
   */
  private ActivityYcDeviceDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView iconHome, @NonNull ImageView iconSetting,
      @NonNull LinearLayout indicator, @NonNull LinearLayout llHome,
      @NonNull LinearLayout llSetting, @NonNull ViewPager2 pager,
      @NonNull TextView tvContentName, @NonNull TextView tvContentStatus,
      @NonNull TextView tvHome, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.iconHome = iconHome;
    this.iconSetting = iconSetting;
    this.indicator = indicator;
    this.llHome = llHome;
    this.llSetting = llSetting;
    this.pager = pager;
    this.tvContentName = tvContentName;
    this.tvContentStatus = tvContentStatus;
    this.tvHome = tvHome;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYcDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root that takes no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYcDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. A given parent only supplies layout params, and
    // attaching is done by hand below, so root is the inflated layout and never the parent, which
    // inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_yc_device_detail, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing, the root stays attached when the
    // exception leaves.
    return bind(root);
  }

  @NonNull
  public static ActivityYcDeviceDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run from btn_back to tv_setting, and only the first absent view is reported. Example:
    // with icon_home and pager both missing, the block is left at the icon_home check and the
    // message names icon_home.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.icon_home;
      ImageView iconHome = ViewBindings.findChildViewById(rootView, id);
      if (iconHome == null) {
        break missingId;
      }

      id = R.id.icon_setting;
      ImageView iconSetting = ViewBindings.findChildViewById(rootView, id);
      if (iconSetting == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ll_home;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tv_content_name;
      TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContentName == null) {
        break missingId;
      }

      id = R.id.tv_content_status;
      TextView tvContentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvContentStatus == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast then needs the root itself to
      // be a LinearLayout.
      return new ActivityYcDeviceDetailBinding((LinearLayout) rootView, btnBack, iconHome,
          iconSetting, indicator, llHome, llSetting, pager, tvContentName, tvContentStatus, tvHome,
          tvSetting);
    }
    // id still holds the value set before the failing lookup, and getResourceName gives its full
    // package:type/entry name. The local shares its name with the label, which Java allows because
    // labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
