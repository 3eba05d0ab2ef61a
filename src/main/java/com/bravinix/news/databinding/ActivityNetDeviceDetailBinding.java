/*
 * Inflates or wraps the activity_net_device_detail layout and keeps 14 of its views in final
 * fields. These are a back button, a ViewPager2, an indicator LinearLayout, two content TextViews,
 * and three sets of LinearLayout, ImageView and TextView named home, control and setting. bind
 * looks up each id once in a fixed order and builds the binding only when every view is present;
 * otherwise it throws, naming the first missing id. The root must be a LinearLayout.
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

public final class ActivityNetDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView iconControl;

  @NonNull
  public final ImageView iconHome;

  @NonNull
  public final ImageView iconSetting;

  /**
   * A plain LinearLayout here, whereas the operation-device-detail binding binds its indicator id
   * as DslTabLayout; code shared between the two cannot assume one type.
   */
  @NonNull
  public final LinearLayout indicator;

  /**
   * The ll, icon and tv fields come in home, control and setting sets, but this class does not tie
   * them together; callers pair them.
   */
  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llSetting;

  /**
   * Only the ViewPager2 reference is kept; no adapter is set here.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final TextView tvContentStatus;

  @NonNull
  public final TextView tvControl;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvSetting;

  /**
   * Parameter order must match the call at the end of bind. Most parameters share the types
   * ImageView, LinearLayout or TextView, so a swap would still compile and bind the wrong views to
   * fields.
   */
  private ActivityNetDeviceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView iconControl, @NonNull ImageView iconHome,
      @NonNull ImageView iconSetting, @NonNull LinearLayout indicator,
      @NonNull LinearLayout llControl, @NonNull LinearLayout llHome,
      @NonNull LinearLayout llSetting, @NonNull ViewPager2 pager,
      @NonNull TextView tvContentName, @NonNull TextView tvContentStatus,
      @NonNull TextView tvControl, @NonNull TextView tvHome, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.iconControl = iconControl;
    this.iconHome = iconHome;
    this.iconSetting = iconSetting;
    this.indicator = indicator;
    this.llControl = llControl;
    this.llHome = llHome;
    this.llSetting = llSetting;
    this.pager = pager;
    this.tvContentName = tvContentName;
    this.tvContentStatus = tvContentStatus;
    this.tvControl = tvControl;
    this.tvHome = tvHome;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that bind gets the layout's own root; inflating with
    // true would return parent.
    View root = inflater.inflate(R.layout.activity_net_device_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetDeviceDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Lookups follow field order, so if icon_home and pager were both missing the message would
    // name icon_home.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.icon_control;
      ImageView iconControl = ViewBindings.findChildViewById(rootView, id);
      if (iconControl == null) {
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

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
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
      // A view with this id that is not a ViewPager2 fails the assignment with a
      // ClassCastException, not the missing-view message.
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

      id = R.id.tv_control;
      TextView tvControl = ViewBindings.findChildViewById(rootView, id);
      if (tvControl == null) {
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

      // Reached only after all 14 lookups succeed; the LinearLayout cast can still throw
      // ClassCastException for another root type.
      return new ActivityNetDeviceDetailBinding((LinearLayout) rootView, btnBack, iconControl,
          iconHome, iconSetting, indicator, llControl, llHome, llSetting, pager, tvContentName,
          tvContentStatus, tvControl, tvHome, tvSetting);
    }
    // Converts the failing id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
