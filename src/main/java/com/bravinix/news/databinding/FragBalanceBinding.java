/*
 * Turns an inflated frag_balance layout into a typed holder of its views. Both inflate methods
 * inflate the layout, attach it to the parent if asked, and hand the root to bind. bind looks up
 * nine child views by id in a fixed order and builds the holder. If any of them is missing it
 * throws instead, and getRoot later returns the LinearLayout at the top of the tree.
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

import view.RoundedBackgroundView;

/**
 * Instances are made only through bind, so every public view field is set once and is non-null.
 */
public final class FragBalanceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedBackgroundView btnCapacityLearn;

  @NonNull
  public final RoundedBackgroundView btnPassiveEqualizationVoltage;

  @NonNull
  public final RoundedBackgroundView btnPassiveEqualizationVoltageDiff;

  @NonNull
  public final TextView tvCapacityLearn;

  @NonNull
  public final TextView tvParameterSetting;

  @NonNull
  public final TextView tvPassiveEqualizationVoltage;

  @NonNull
  public final TextView tvPassiveEqualizationVoltageDiff;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvSettingParameter;

  /**
   * Private so that bind, after checking each lookup, is the only place instances come from.
   */
  private FragBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedBackgroundView btnCapacityLearn,
      @NonNull RoundedBackgroundView btnPassiveEqualizationVoltage,
      @NonNull RoundedBackgroundView btnPassiveEqualizationVoltageDiff,
      @NonNull TextView tvCapacityLearn, @NonNull TextView tvParameterSetting,
      @NonNull TextView tvPassiveEqualizationVoltage,
      @NonNull TextView tvPassiveEqualizationVoltageDiff, @NonNull TextView tvProject,
      @NonNull TextView tvSettingParameter) {
    this.rootView = rootView;
    this.btnCapacityLearn = btnCapacityLearn;
    this.btnPassiveEqualizationVoltage = btnPassiveEqualizationVoltage;
    this.btnPassiveEqualizationVoltageDiff = btnPassiveEqualizationVoltageDiff;
    this.tvCapacityLearn = tvCapacityLearn;
    this.tvParameterSetting = tvParameterSetting;
    this.tvPassiveEqualizationVoltage = tvPassiveEqualizationVoltage;
    this.tvPassiveEqualizationVoltageDiff = tvPassiveEqualizationVoltageDiff;
    this.tvProject = tvProject;
    this.tvSettingParameter = tvSettingParameter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the caller adds the
   * returned root to a hierarchy itself.
   */
  @NonNull
  public static FragBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so that inflate returns the layout's own root rather than the
    // parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.frag_balance, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBalanceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Any break out of this labeled block skips the return and falls to the error path below. For
    // example, if tv_capacity_learn is absent, the three button lookups succeed, id equals
    // R.id.tv_capacity_learn, and the later lookups never run.
    missingId: {
      id = R.id.btn_capacity_learn;
      RoundedBackgroundView btnCapacityLearn = ViewBindings.findChildViewById(rootView, id);
      if (btnCapacityLearn == null) {
        break missingId;
      }

      id = R.id.btn_passive_equalization_voltage;
      RoundedBackgroundView btnPassiveEqualizationVoltage = ViewBindings.findChildViewById(rootView, id);
      if (btnPassiveEqualizationVoltage == null) {
        break missingId;
      }

      id = R.id.btn_passive_equalization_voltage_diff;
      RoundedBackgroundView btnPassiveEqualizationVoltageDiff = ViewBindings.findChildViewById(rootView, id);
      if (btnPassiveEqualizationVoltageDiff == null) {
        break missingId;
      }

      id = R.id.tv_capacity_learn;
      TextView tvCapacityLearn = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacityLearn == null) {
        break missingId;
      }

      id = R.id.tv_parameter_setting;
      TextView tvParameterSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvParameterSetting == null) {
        break missingId;
      }

      id = R.id.tv_passive_equalization_voltage;
      TextView tvPassiveEqualizationVoltage = ViewBindings.findChildViewById(rootView, id);
      if (tvPassiveEqualizationVoltage == null) {
        break missingId;
      }

      id = R.id.tv_passive_equalization_voltage_diff;
      TextView tvPassiveEqualizationVoltageDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvPassiveEqualizationVoltageDiff == null) {
        break missingId;
      }

      id = R.id.tv_project;
      TextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_setting_parameter;
      TextView tvSettingParameter = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingParameter == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException even when all
      // nine views were found.
      return new FragBalanceBinding((LinearLayout) rootView, btnCapacityLearn,
          btnPassiveEqualizationVoltage, btnPassiveEqualizationVoltageDiff, tvCapacityLearn,
          tvParameterSetting, tvPassiveEqualizationVoltage, tvPassiveEqualizationVoltageDiff,
          tvProject, tvSettingParameter);
    }
    // getResourceName gives the full "package:type/entry" name, so the message is readable rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
