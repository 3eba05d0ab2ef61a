/*
 * Collects the views of the fragment_iot_control_setting layout, whose root is a LinearLayout,
 * into one object so callers reach each child through a final field instead of repeated lookups.
 * Callers get an instance either from an inflate overload, which inflates the layout and passes
 * the root to bind, or by calling bind on a view tree built elsewhere. bind looks up all
 * thirty-four child ids in a fixed order. It then either builds the binding with every view found
 * or throws, so a returned object never holds a null field. The fields are set once in the private
 * constructor and never reassigned.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

import view.RoundedBackgroundView;

public final class FragmentIotControlSettingBinding implements ViewBinding {
  /**
   * The layout's root, kept private and reached through getRoot; bind supplies it by casting the
   * view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batteryTypeName;

  @NonNull
  public final RoundedBackgroundView batteryTypeNameBtn;

  @NonNull
  public final TextView bleNameLabel;

  @NonNull
  public final RoundedBackgroundView btnSetting;

  @NonNull
  public final RoundedBackgroundView btnShutdownMode;

  @NonNull
  public final RoundedBackgroundView btnSleepMode;

  /**
   * The cd and fd groups each hold a LinearLayout, an ImageView and a TextView under ids sharing a
   * prefix; bind looks up all three cd ids before any fd id.
   */
  @NonNull
  public final LinearLayout cdMosStatusConatainer;

  @NonNull
  public final ImageView cdMosStatusSwitch;

  @NonNull
  public final TextView cdMosStatusValue;

  @NonNull
  public final RoundedBackgroundView changePwdContainer;

  @NonNull
  public final LinearLayout fdMosStatusConatainer;

  @NonNull
  public final ImageView fdMosStatusSwitch;

  @NonNull
  public final TextView fdMosStatusValue;

  @NonNull
  public final RelativeLayout forceStartContainer;

  @NonNull
  public final RelativeLayout heatingStatusContainer;

  @NonNull
  public final TextView heatingStatusLabel;

  @NonNull
  public final TextView openForceStart;

  @NonNull
  public final TextView ratedCapacity;

  @NonNull
  public final RoundedBackgroundView ratedCapacityBtn;

  @NonNull
  public final RoundedBackgroundView restartBtn;

  @NonNull
  public final RoundedBackgroundView setNameBtn;

  /**
   * socSet, socSet0 and socSet100 are TextViews, and each has a RoundedBackgroundView field with a
   * Btn suffix; bind finds all six in the order socSet, socSet0, socSet0Btn, socSet100,
   * socSet100Btn, socSetBtn.
   */
  @NonNull
  public final TextView socSet;

  @NonNull
  public final TextView socSet0;

  @NonNull
  public final RoundedBackgroundView socSet0Btn;

  @NonNull
  public final TextView socSet100;

  @NonNull
  public final RoundedBackgroundView socSet100Btn;

  @NonNull
  public final RoundedBackgroundView socSetBtn;

  /**
   * Unlike the other Btn fields, which are all RoundedBackgroundView, uploadCloudBtn is a
   * LinearLayout; bind finds it under id uploadCloudBtn, while its ImageView uses
   * uploadCloudBtn_switch.
   */
  @NonNull
  public final LinearLayout uploadCloudBtn;

  @NonNull
  public final ImageView uploadCloudBtnSwitch;

  @NonNull
  public final TextView waitTime;

  /**
   * waitTime1Btn and waitTimeBtn are separate RoundedBackgroundView fields with their own ids;
   * bind checks waitTime1Btn first.
   */
  @NonNull
  public final RoundedBackgroundView waitTime1Btn;

  @NonNull
  public final RoundedBackgroundView waitTimeBtn;

  @NonNull
  public final RelativeLayout yueYueHeatingContainer;

  @NonNull
  public final TextView yueYueHeatingStatus;

  /**
   * Private, so bind is the only place an instance is created; it stores each argument unchanged
   * and does no null checks of its own, relying on bind to have rejected missing views first.
   */
  private FragmentIotControlSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batteryTypeName, @NonNull RoundedBackgroundView batteryTypeNameBtn,
      @NonNull TextView bleNameLabel, @NonNull RoundedBackgroundView btnSetting,
      @NonNull RoundedBackgroundView btnShutdownMode, @NonNull RoundedBackgroundView btnSleepMode,
      @NonNull LinearLayout cdMosStatusConatainer, @NonNull ImageView cdMosStatusSwitch,
      @NonNull TextView cdMosStatusValue, @NonNull RoundedBackgroundView changePwdContainer,
      @NonNull LinearLayout fdMosStatusConatainer, @NonNull ImageView fdMosStatusSwitch,
      @NonNull TextView fdMosStatusValue, @NonNull RelativeLayout forceStartContainer,
      @NonNull RelativeLayout heatingStatusContainer, @NonNull TextView heatingStatusLabel,
      @NonNull TextView openForceStart, @NonNull TextView ratedCapacity,
      @NonNull RoundedBackgroundView ratedCapacityBtn, @NonNull RoundedBackgroundView restartBtn,
      @NonNull RoundedBackgroundView setNameBtn, @NonNull TextView socSet, @NonNull TextView socSet0,
      @NonNull RoundedBackgroundView socSet0Btn, @NonNull TextView socSet100,
      @NonNull RoundedBackgroundView socSet100Btn, @NonNull RoundedBackgroundView socSetBtn,
      @NonNull LinearLayout uploadCloudBtn, @NonNull ImageView uploadCloudBtnSwitch,
      @NonNull TextView waitTime, @NonNull RoundedBackgroundView waitTime1Btn,
      @NonNull RoundedBackgroundView waitTimeBtn,
      @NonNull RelativeLayout yueYueHeatingContainer, @NonNull TextView yueYueHeatingStatus) {
    this.rootView = rootView;
    this.batteryTypeName = batteryTypeName;
    this.batteryTypeNameBtn = batteryTypeNameBtn;
    this.bleNameLabel = bleNameLabel;
    this.btnSetting = btnSetting;
    this.btnShutdownMode = btnShutdownMode;
    this.btnSleepMode = btnSleepMode;
    this.cdMosStatusConatainer = cdMosStatusConatainer;
    this.cdMosStatusSwitch = cdMosStatusSwitch;
    this.cdMosStatusValue = cdMosStatusValue;
    this.changePwdContainer = changePwdContainer;
    this.fdMosStatusConatainer = fdMosStatusConatainer;
    this.fdMosStatusSwitch = fdMosStatusSwitch;
    this.fdMosStatusValue = fdMosStatusValue;
    this.forceStartContainer = forceStartContainer;
    this.heatingStatusContainer = heatingStatusContainer;
    this.heatingStatusLabel = heatingStatusLabel;
    this.openForceStart = openForceStart;
    this.ratedCapacity = ratedCapacity;
    this.ratedCapacityBtn = ratedCapacityBtn;
    this.restartBtn = restartBtn;
    this.setNameBtn = setNameBtn;
    this.socSet = socSet;
    this.socSet0 = socSet0;
    this.socSet0Btn = socSet0Btn;
    this.socSet100 = socSet100;
    this.socSet100Btn = socSet100Btn;
    this.socSetBtn = socSetBtn;
    this.uploadCloudBtn = uploadCloudBtn;
    this.uploadCloudBtnSwitch = uploadCloudBtnSwitch;
    this.waitTime = waitTime;
    this.waitTime1Btn = waitTime1Btn;
    this.waitTimeBtn = waitTimeBtn;
    this.yueYueHeatingContainer = yueYueHeatingContainer;
    this.yueYueHeatingStatus = yueYueHeatingStatus;
  }

  /**
   * Returns the root that bind was given, the same instance on every call, for the caller to place
   * in or return as the view hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to turn into
   * LayoutParams and nothing is attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentIotControlSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets LayoutInflater build LayoutParams for the root from its layout_
   * attributes; attaching is always done by the explicit addView below, never by the inflater.
   */
  @NonNull
  public static FragmentIotControlSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflating with true would
    // return the parent rather than the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_iot_control_setting, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; the
    // view is added before bind runs, so if bind then throws, the inflated view is already in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains these ids, such as one inflated elsewhere; each id is
   * searched among rootView's descendants with ViewBindings.findChildViewById, which yields null
   * when nothing matches. A view found under an id but of another type than its local variable
   * fails the assignment's cast with ClassCastException, before any later id is tried.
   */
  @NonNull
  public static FragmentIotControlSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // id always holds the last id tried, so after a break it names exactly the missing view.
    // Lookups run in field order, so with two views missing only the earlier one is reported: if
    // both socSet and waitTime are absent, the message names socSet.
    missingId: {
      id = R.id.batteryTypeName;
      TextView batteryTypeName = ViewBindings.findChildViewById(rootView, id);
      if (batteryTypeName == null) {
        break missingId;
      }

      id = R.id.batteryTypeNameBtn;
      RoundedBackgroundView batteryTypeNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (batteryTypeNameBtn == null) {
        break missingId;
      }

      // The ids mix snake_case and camelCase while the fields are all camelCase, so when adding a
      // lookup copy the R.id name exactly rather than deriving it from the field name.
      id = R.id.ble_name_label;
      TextView bleNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (bleNameLabel == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      RoundedBackgroundView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_shutdown_mode;
      RoundedBackgroundView btnShutdownMode = ViewBindings.findChildViewById(rootView, id);
      if (btnShutdownMode == null) {
        break missingId;
      }

      id = R.id.btn_sleep_mode;
      RoundedBackgroundView btnSleepMode = ViewBindings.findChildViewById(rootView, id);
      if (btnSleepMode == null) {
        break missingId;
      }

      id = R.id.cd_mos_status_conatainer;
      LinearLayout cdMosStatusConatainer = ViewBindings.findChildViewById(rootView, id);
      if (cdMosStatusConatainer == null) {
        break missingId;
      }

      id = R.id.cd_mos_status_switch;
      ImageView cdMosStatusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cdMosStatusSwitch == null) {
        break missingId;
      }

      id = R.id.cd_mos_status_value;
      TextView cdMosStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (cdMosStatusValue == null) {
        break missingId;
      }

      id = R.id.changePwdContainer;
      RoundedBackgroundView changePwdContainer = ViewBindings.findChildViewById(rootView, id);
      if (changePwdContainer == null) {
        break missingId;
      }

      id = R.id.fd_mos_status_conatainer;
      LinearLayout fdMosStatusConatainer = ViewBindings.findChildViewById(rootView, id);
      if (fdMosStatusConatainer == null) {
        break missingId;
      }

      id = R.id.fd_mos_status_switch;
      ImageView fdMosStatusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fdMosStatusSwitch == null) {
        break missingId;
      }

      id = R.id.fd_mos_status_value;
      TextView fdMosStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (fdMosStatusValue == null) {
        break missingId;
      }

      id = R.id.force_start_container;
      RelativeLayout forceStartContainer = ViewBindings.findChildViewById(rootView, id);
      if (forceStartContainer == null) {
        break missingId;
      }

      id = R.id.heating_status_container;
      RelativeLayout heatingStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (heatingStatusContainer == null) {
        break missingId;
      }

      id = R.id.heating_status_label;
      TextView heatingStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (heatingStatusLabel == null) {
        break missingId;
      }

      id = R.id.open_force_start;
      TextView openForceStart = ViewBindings.findChildViewById(rootView, id);
      if (openForceStart == null) {
        break missingId;
      }

      id = R.id.ratedCapacity;
      TextView ratedCapacity = ViewBindings.findChildViewById(rootView, id);
      if (ratedCapacity == null) {
        break missingId;
      }

      id = R.id.ratedCapacityBtn;
      RoundedBackgroundView ratedCapacityBtn = ViewBindings.findChildViewById(rootView, id);
      if (ratedCapacityBtn == null) {
        break missingId;
      }

      id = R.id.restart_btn;
      RoundedBackgroundView restartBtn = ViewBindings.findChildViewById(rootView, id);
      if (restartBtn == null) {
        break missingId;
      }

      id = R.id.setNameBtn;
      RoundedBackgroundView setNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (setNameBtn == null) {
        break missingId;
      }

      id = R.id.socSet;
      TextView socSet = ViewBindings.findChildViewById(rootView, id);
      if (socSet == null) {
        break missingId;
      }

      id = R.id.socSet0;
      TextView socSet0 = ViewBindings.findChildViewById(rootView, id);
      if (socSet0 == null) {
        break missingId;
      }

      id = R.id.socSet0Btn;
      RoundedBackgroundView socSet0Btn = ViewBindings.findChildViewById(rootView, id);
      if (socSet0Btn == null) {
        break missingId;
      }

      id = R.id.socSet100;
      TextView socSet100 = ViewBindings.findChildViewById(rootView, id);
      if (socSet100 == null) {
        break missingId;
      }

      id = R.id.socSet100Btn;
      RoundedBackgroundView socSet100Btn = ViewBindings.findChildViewById(rootView, id);
      if (socSet100Btn == null) {
        break missingId;
      }

      id = R.id.socSetBtn;
      RoundedBackgroundView socSetBtn = ViewBindings.findChildViewById(rootView, id);
      if (socSetBtn == null) {
        break missingId;
      }

      id = R.id.uploadCloudBtn;
      LinearLayout uploadCloudBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadCloudBtn == null) {
        break missingId;
      }

      id = R.id.uploadCloudBtn_switch;
      ImageView uploadCloudBtnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (uploadCloudBtnSwitch == null) {
        break missingId;
      }

      id = R.id.waitTime;
      TextView waitTime = ViewBindings.findChildViewById(rootView, id);
      if (waitTime == null) {
        break missingId;
      }

      id = R.id.waitTime1Btn;
      RoundedBackgroundView waitTime1Btn = ViewBindings.findChildViewById(rootView, id);
      if (waitTime1Btn == null) {
        break missingId;
      }

      id = R.id.waitTimeBtn;
      RoundedBackgroundView waitTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (waitTimeBtn == null) {
        break missingId;
      }

      // The two yueYue ids are the last lookups, so their absence is only reported once every
      // earlier id has been found.
      id = R.id.yueYue_heating_container;
      RelativeLayout yueYueHeatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (yueYueHeatingContainer == null) {
        break missingId;
      }

      id = R.id.yueYue_heating_status;
      TextView yueYueHeatingStatus = ViewBindings.findChildViewById(rootView, id);
      if (yueYueHeatingStatus == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups succeeded; the LinearLayout cast happens here,
      // so a root of another type surfaces as ClassCastException only when every child was found,
      // otherwise the missing-view exception comes first.
      return new FragmentIotControlSettingBinding((LinearLayout) rootView, batteryTypeName,
          batteryTypeNameBtn, bleNameLabel, btnSetting, btnShutdownMode, btnSleepMode,
          cdMosStatusConatainer, cdMosStatusSwitch, cdMosStatusValue, changePwdContainer,
          fdMosStatusConatainer, fdMosStatusSwitch, fdMosStatusValue, forceStartContainer,
          heatingStatusContainer, heatingStatusLabel, openForceStart, ratedCapacity,
          ratedCapacityBtn, restartBtn, setNameBtn, socSet, socSet0, socSet0Btn, socSet100,
          socSet100Btn, socSetBtn, uploadCloudBtn, uploadCloudBtnSwitch, waitTime, waitTime1Btn,
          waitTimeBtn, yueYueHeatingContainer, yueYueHeatingStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id as declared in resources rather than a bare integer; it uses the root's Resources,
    // which must know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException with that name appended; no partial binding is returned, so
    // none of the views already found reach the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
