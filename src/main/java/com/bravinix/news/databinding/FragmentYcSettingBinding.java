/*
 * Gives typed access to the views of the fragment_yc_setting layout: a LinearLayout root and 19
 * required descendants, of which 16 are TextViews and 3 are LinearLayouts. Callers either inflate
 * the layout through one of the two inflate methods, which both end in bind, or call bind on a
 * tree they already hold. bind looks up the IDs one after another, stops at the first one that
 * finds nothing, and builds the object only after all 19 are found. Instances share no state; each
 * only holds the references bind found.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

/**
 * Every public field is final and set once by the constructor, so a binding stays tied to the tree
 * it was made from.
 */
public final class FragmentYcSettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batteryNum;

  @NonNull
  public final TextView batteryNumBtn;

  @NonNull
  public final TextView batteryType;

  @NonNull
  public final TextView batteryTypeBtn;

  @NonNull
  public final TextView bleNameReset;

  @NonNull
  public final TextView bleNameResetBtn;

  @NonNull
  public final TextView blindChargeTime;

  @NonNull
  public final TextView blindChargeTimeBtn;

  @NonNull
  public final LinearLayout changePwd;

  @NonNull
  public final LinearLayout llBlindChargeTime;

  @NonNull
  public final TextView lowCurrentLimitCharging;

  @NonNull
  public final TextView lowCurrentLimitChargingBtn;

  @NonNull
  public final TextView maxChargingCurrent;

  @NonNull
  public final TextView maxChargingCurrentBtn;

  @NonNull
  public final TextView maxChargingVoltage;

  @NonNull
  public final TextView maxChargingVoltageBtn;

  @NonNull
  public final LinearLayout restoreFactorySettings;

  @NonNull
  public final TextView softwareUpdateVerison;

  @NonNull
  public final TextView softwareUpdateVerisonBtn;

  /**
   * Only bind calls this, and only with views it has checked for null. The long run of TextView
   * parameters means the argument order in bind must match this list exactly, since the compiler
   * cannot catch a swap.
   */
  private FragmentYcSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView batteryNum,
      @NonNull TextView batteryNumBtn, @NonNull TextView batteryType,
      @NonNull TextView batteryTypeBtn, @NonNull TextView bleNameReset,
      @NonNull TextView bleNameResetBtn, @NonNull TextView blindChargeTime,
      @NonNull TextView blindChargeTimeBtn, @NonNull LinearLayout changePwd,
      @NonNull LinearLayout llBlindChargeTime, @NonNull TextView lowCurrentLimitCharging,
      @NonNull TextView lowCurrentLimitChargingBtn, @NonNull TextView maxChargingCurrent,
      @NonNull TextView maxChargingCurrentBtn, @NonNull TextView maxChargingVoltage,
      @NonNull TextView maxChargingVoltageBtn, @NonNull LinearLayout restoreFactorySettings,
      @NonNull TextView softwareUpdateVerison, @NonNull TextView softwareUpdateVerisonBtn) {
    this.rootView = rootView;
    this.batteryNum = batteryNum;
    this.batteryNumBtn = batteryNumBtn;
    this.batteryType = batteryType;
    this.batteryTypeBtn = batteryTypeBtn;
    this.bleNameReset = bleNameReset;
    this.bleNameResetBtn = bleNameResetBtn;
    this.blindChargeTime = blindChargeTime;
    this.blindChargeTimeBtn = blindChargeTimeBtn;
    this.changePwd = changePwd;
    this.llBlindChargeTime = llBlindChargeTime;
    this.lowCurrentLimitCharging = lowCurrentLimitCharging;
    this.lowCurrentLimitChargingBtn = lowCurrentLimitChargingBtn;
    this.maxChargingCurrent = maxChargingCurrent;
    this.maxChargingCurrentBtn = maxChargingCurrentBtn;
    this.maxChargingVoltage = maxChargingVoltage;
    this.maxChargingVoltageBtn = maxChargingVoltageBtn;
    this.restoreFactorySettings = restoreFactorySettings;
    this.softwareUpdateVerison = softwareUpdateVerison;
    this.softwareUpdateVerisonBtn = softwareUpdateVerisonBtn;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so no cast to LinearLayout is needed by callers.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach; the resulting root has no container layout params
   * until it is added somewhere.
   */
  @NonNull
  public static FragmentYcSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentYcSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that container while still
    // returning the root, not the parent. That returned root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_yc_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so a bind failure leaves the root already inside
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose descendants carry all 19 IDs; the root's own ID is never
   * checked.
   */
  @NonNull
  public static FragmentYcSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break from this block skips the constructor call and lands on the throw. At that point id
    // is the ID whose lookup returned null.
    missingId: {
      id = R.id.battery_num;
      TextView batteryNum = ViewBindings.findChildViewById(rootView, id);
      if (batteryNum == null) {
        break missingId;
      }

      id = R.id.battery_num_btn;
      TextView batteryNumBtn = ViewBindings.findChildViewById(rootView, id);
      if (batteryNumBtn == null) {
        break missingId;
      }

      id = R.id.battery_type;
      TextView batteryType = ViewBindings.findChildViewById(rootView, id);
      if (batteryType == null) {
        break missingId;
      }

      id = R.id.battery_type_btn;
      TextView batteryTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (batteryTypeBtn == null) {
        break missingId;
      }

      id = R.id.ble_name_reset;
      TextView bleNameReset = ViewBindings.findChildViewById(rootView, id);
      if (bleNameReset == null) {
        break missingId;
      }

      id = R.id.ble_name_reset_btn;
      TextView bleNameResetBtn = ViewBindings.findChildViewById(rootView, id);
      if (bleNameResetBtn == null) {
        break missingId;
      }

      id = R.id.blind_charge_time;
      TextView blindChargeTime = ViewBindings.findChildViewById(rootView, id);
      if (blindChargeTime == null) {
        break missingId;
      }

      id = R.id.blind_charge_time_btn;
      TextView blindChargeTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (blindChargeTimeBtn == null) {
        break missingId;
      }

      id = R.id.change_pwd;
      LinearLayout changePwd = ViewBindings.findChildViewById(rootView, id);
      if (changePwd == null) {
        break missingId;
      }

      // This and the other two LinearLayout lookups use the same call as the TextView ones. The
      // local variable's declared type picks the return type, so a view of another class under
      // this ID would fail on assignment rather than here returning null.
      id = R.id.ll_blind_charge_time;
      LinearLayout llBlindChargeTime = ViewBindings.findChildViewById(rootView, id);
      if (llBlindChargeTime == null) {
        break missingId;
      }

      id = R.id.low_current_limit_charging;
      TextView lowCurrentLimitCharging = ViewBindings.findChildViewById(rootView, id);
      if (lowCurrentLimitCharging == null) {
        break missingId;
      }

      id = R.id.low_current_limit_charging_btn;
      TextView lowCurrentLimitChargingBtn = ViewBindings.findChildViewById(rootView, id);
      if (lowCurrentLimitChargingBtn == null) {
        break missingId;
      }

      id = R.id.max_charging_current;
      TextView maxChargingCurrent = ViewBindings.findChildViewById(rootView, id);
      if (maxChargingCurrent == null) {
        break missingId;
      }

      id = R.id.max_charging_current_btn;
      TextView maxChargingCurrentBtn = ViewBindings.findChildViewById(rootView, id);
      if (maxChargingCurrentBtn == null) {
        break missingId;
      }

      id = R.id.max_charging_voltage;
      TextView maxChargingVoltage = ViewBindings.findChildViewById(rootView, id);
      if (maxChargingVoltage == null) {
        break missingId;
      }

      id = R.id.max_charging_voltage_btn;
      TextView maxChargingVoltageBtn = ViewBindings.findChildViewById(rootView, id);
      if (maxChargingVoltageBtn == null) {
        break missingId;
      }

      id = R.id.restore_factory_settings;
      LinearLayout restoreFactorySettings = ViewBindings.findChildViewById(rootView, id);
      if (restoreFactorySettings == null) {
        break missingId;
      }

      id = R.id.software_update_verison;
      TextView softwareUpdateVerison = ViewBindings.findChildViewById(rootView, id);
      if (softwareUpdateVerison == null) {
        break missingId;
      }

      id = R.id.software_update_verison_btn;
      TextView softwareUpdateVerisonBtn = ViewBindings.findChildViewById(rootView, id);
      if (softwareUpdateVerisonBtn == null) {
        break missingId;
      }

      // Runs only after every lookup above found a view. The cast to LinearLayout throws
      // ClassCastException if the root is some other kind of view.
      return new FragmentYcSettingBinding((LinearLayout) rootView, batteryNum, batteryNumBtn,
          batteryType, batteryTypeBtn, bleNameReset, bleNameResetBtn, blindChargeTime,
          blindChargeTimeBtn, changePwd, llBlindChargeTime, lowCurrentLimitCharging,
          lowCurrentLimitChargingBtn, maxChargingCurrent, maxChargingCurrentBtn, maxChargingVoltage,
          maxChargingVoltageBtn, restoreFactorySettings, softwareUpdateVerison,
          softwareUpdateVerisonBtn);
    }
    // id is the failed lookup's ID. For example, if battery_type_btn is absent after the first
    // three succeed, the name looked up here is the one for R.id.battery_type_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
