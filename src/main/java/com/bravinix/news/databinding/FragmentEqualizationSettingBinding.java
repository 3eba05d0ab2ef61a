/*
 * Binds the fragment_equalization_setting layout to typed fields. Both inflate overloads inflate
 * the layout and pass its root to bind. bind fetches thirteen child views by id in field order and
 * builds the instance through the private constructor. A missing view ends the lookup with a
 * NullPointerException naming that id, so any returned object has every field set. Five views are
 * RoundedBackgroundView, each paired with a TextView of the same base name; the remaining eight
 * are TextViews.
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

public final class FragmentEqualizationSettingBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout there and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activeBalanceSwitchName;

  /**
   * Typed as RoundedBackgroundView, so the layout must declare this id with that class or a
   * subclass; otherwise the assignment in bind fails with ClassCastException. The same holds for
   * the other four Btn fields.
   */
  @NonNull
  public final RoundedBackgroundView activeBalanceSwitchNameBtn;

  @NonNull
  public final TextView balancedElectric;

  @NonNull
  public final RoundedBackgroundView balancedElectricBtn;

  @NonNull
  public final TextView balancedOffVoltage;

  @NonNull
  public final RoundedBackgroundView balancedOffVoltageBtn;

  @NonNull
  public final TextView balancedPressure;

  @NonNull
  public final RoundedBackgroundView balancedPressureBtn;

  @NonNull
  public final TextView balancedVoltage;

  @NonNull
  public final RoundedBackgroundView balancedVoltageBtn;

  /**
   * The three tv fields are bound from snake-case ids: tv_parameter_setting, tv_project and
   * tv_setting_parameter.
   */
  @NonNull
  public final TextView tvParameterSetting;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvSettingParameter;

  /**
   * Private, so the only way to obtain an instance is bind, after it has found every view.
   */
  private FragmentEqualizationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activeBalanceSwitchName,
      @NonNull RoundedBackgroundView activeBalanceSwitchNameBtn,
      @NonNull TextView balancedElectric, @NonNull RoundedBackgroundView balancedElectricBtn,
      @NonNull TextView balancedOffVoltage, @NonNull RoundedBackgroundView balancedOffVoltageBtn,
      @NonNull TextView balancedPressure, @NonNull RoundedBackgroundView balancedPressureBtn,
      @NonNull TextView balancedVoltage, @NonNull RoundedBackgroundView balancedVoltageBtn,
      @NonNull TextView tvParameterSetting, @NonNull TextView tvProject,
      @NonNull TextView tvSettingParameter) {
    this.rootView = rootView;
    this.activeBalanceSwitchName = activeBalanceSwitchName;
    this.activeBalanceSwitchNameBtn = activeBalanceSwitchNameBtn;
    this.balancedElectric = balancedElectric;
    this.balancedElectricBtn = balancedElectricBtn;
    this.balancedOffVoltage = balancedOffVoltage;
    this.balancedOffVoltageBtn = balancedOffVoltageBtn;
    this.balancedPressure = balancedPressure;
    this.balancedPressureBtn = balancedPressureBtn;
    this.balancedVoltage = balancedVoltage;
    this.balancedVoltageBtn = balancedVoltageBtn;
    this.tvParameterSetting = tvParameterSetting;
    this.tvProject = tvProject;
    this.tvSettingParameter = tvSettingParameter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEqualizationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root receives no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEqualizationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout's root; a given parent only supplies layout
    // params at this point.
    View root = inflater.inflate(R.layout.fragment_equalization_setting, parent, false);
    if (attachToParent) {
      // Attaching separately keeps root pointing at the layout's root; this path needs a non-null
      // parent.
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws with the root already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEqualizationSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported below.
    int id;
    missingId: {
      // The id is stored before each lookup so it is correct at any break. For example, if the
      // first four views are found and balancedOffVoltage is missing, id holds
      // R.id.balancedOffVoltage and the message names it.
      id = R.id.activeBalanceSwitchName;
      TextView activeBalanceSwitchName = ViewBindings.findChildViewById(rootView, id);
      if (activeBalanceSwitchName == null) {
        break missingId;
      }

      id = R.id.activeBalanceSwitchNameBtn;
      RoundedBackgroundView activeBalanceSwitchNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (activeBalanceSwitchNameBtn == null) {
        break missingId;
      }

      id = R.id.balancedElectric;
      TextView balancedElectric = ViewBindings.findChildViewById(rootView, id);
      if (balancedElectric == null) {
        break missingId;
      }

      id = R.id.balancedElectricBtn;
      RoundedBackgroundView balancedElectricBtn = ViewBindings.findChildViewById(rootView, id);
      if (balancedElectricBtn == null) {
        break missingId;
      }

      id = R.id.balancedOffVoltage;
      TextView balancedOffVoltage = ViewBindings.findChildViewById(rootView, id);
      if (balancedOffVoltage == null) {
        break missingId;
      }

      id = R.id.balancedOffVoltageBtn;
      RoundedBackgroundView balancedOffVoltageBtn = ViewBindings.findChildViewById(rootView, id);
      if (balancedOffVoltageBtn == null) {
        break missingId;
      }

      id = R.id.balancedPressure;
      TextView balancedPressure = ViewBindings.findChildViewById(rootView, id);
      if (balancedPressure == null) {
        break missingId;
      }

      id = R.id.balancedPressureBtn;
      RoundedBackgroundView balancedPressureBtn = ViewBindings.findChildViewById(rootView, id);
      if (balancedPressureBtn == null) {
        break missingId;
      }

      id = R.id.balancedVoltage;
      TextView balancedVoltage = ViewBindings.findChildViewById(rootView, id);
      if (balancedVoltage == null) {
        break missingId;
      }

      id = R.id.balancedVoltageBtn;
      RoundedBackgroundView balancedVoltageBtn = ViewBindings.findChildViewById(rootView, id);
      if (balancedVoltageBtn == null) {
        break missingId;
      }

      // From here the ids switch to snake-case while the local names stay camel-case; keep the
      // pairs matched when editing the layout.
      id = R.id.tv_parameter_setting;
      TextView tvParameterSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvParameterSetting == null) {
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

      // Reached only when all thirteen lookups succeed; the root element of the layout must be a
      // LinearLayout for this cast to pass.
      return new FragmentEqualizationSettingBinding((LinearLayout) rootView, activeBalanceSwitchName,
          activeBalanceSwitchNameBtn, balancedElectric, balancedElectricBtn, balancedOffVoltage,
          balancedOffVoltageBtn, balancedPressure, balancedPressureBtn, balancedVoltage,
          balancedVoltageBtn, tvParameterSetting, tvProject, tvSettingParameter);
    }
    // Converts the id left by the break into its package:id/entry name, so the message points at
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
