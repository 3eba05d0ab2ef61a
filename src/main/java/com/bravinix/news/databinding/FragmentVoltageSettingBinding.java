/*
 * Binds the views of layout R.layout.fragment_voltage_setting to typed, final fields so callers
 * can reach them without their own findViewById calls. Either inflate overload inflates the layout
 * without attaching it, may add the result to a parent, and then hands the root to bind. bind
 * looks up every required id under that root in a fixed order. It throws at the first id it cannot
 * find, and otherwise passes all the views to the private constructor. Instances exist only
 * through inflate or bind, and once built they only hold these references and expose the root
 * through getRoot.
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
 * Each public field refers to a view inside the tree rooted at getRoot(), so holding a binding
 * after that tree is discarded keeps every referenced view reachable.
 */
public final class FragmentVoltageSettingBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts the view it receives to LinearLayout, so a layout whose
   * root is another class fails with ClassCastException, and only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is set once in the constructor from a successful lookup, so
   * it is never null on a binding that bind returned. The declared type must match the class used
   * in the layout, because bind casts the lookup result to this type.
   */
  @NonNull
  public final TextView acquisitionBoardNum1;

  @NonNull
  public final RoundedBackgroundView acquisitionBoardNum1Btn;

  @NonNull
  public final RoundedBackgroundView btnCurrentAcquisitionSwitch;

  @NonNull
  public final RoundedBackgroundView btnCurrentCalibration;

  @NonNull
  public final RoundedBackgroundView btnCurrentCalibrationZero;

  @NonNull
  public final RoundedBackgroundView btnHardwareAcceleratedShortCircuitProtection;

  @NonNull
  public final RoundedBackgroundView btnSamplingRes;

  @NonNull
  public final RoundedBackgroundView btnShortCircuitCurrent;

  @NonNull
  public final RoundedBackgroundView btnZeroDriftCurrent;

  @NonNull
  public final TextView chargingCurrentHighOneAlarm;

  /**
   * Although named like the Btn fields, this one is a TextView while
   * chargingCurrentHighTwoAlarmBtn is a RoundedBackgroundView, and fdCurrentHighOneAlarmBtn
   * follows the same split. Changing a view's class in the layout means changing the field type,
   * the constructor parameter and the local in bind together.
   */
  @NonNull
  public final TextView chargingCurrentHighOneAlarmBtn;

  @NonNull
  public final TextView chargingCurrentHighTwoAlarm;

  @NonNull
  public final RoundedBackgroundView chargingCurrentHighTwoAlarmBtn;

  @NonNull
  public final TextView currentAcquisitionSwitch;

  @NonNull
  public final TextView currentCalibration;

  @NonNull
  public final TextView currentCalibrationZero;

  @NonNull
  public final TextView differentialPressureHighTwoAlarm;

  @NonNull
  public final RoundedBackgroundView differentialPressureHighTwoAlarmBtn;

  @NonNull
  public final TextView fdCurrentHighOneAlarm;

  @NonNull
  public final TextView fdCurrentHighOneAlarmBtn;

  @NonNull
  public final TextView fdCurrentHighTwoAlarm;

  @NonNull
  public final RoundedBackgroundView fdCurrentHighTwoAlarmBtn;

  /**
   * The ll fields are typed as LinearLayout so callers get them without casting. If the layout
   * declares a different class for one of these ids, the lookup in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout llCurrentAcquisitionSwitch;

  @NonNull
  public final LinearLayout llCurrentCalibration;

  @NonNull
  public final LinearLayout llCurrentCalibrationZero;

  @NonNull
  public final LinearLayout llSamplingRes;

  @NonNull
  public final LinearLayout llZeroDriftCurrent;

  @NonNull
  public final TextView samplingRes;

  @NonNull
  public final TextView singleCellVoltageHighTwoAlarm;

  @NonNull
  public final RoundedBackgroundView singleCellVoltageHighTwoAlarmBtn;

  @NonNull
  public final TextView singleCellVoltageLowTwoAlarm;

  @NonNull
  public final RoundedBackgroundView singleCellVoltageLowTwoAlarmBtn;

  @NonNull
  public final TextView totalSingleCellVoltageHighTwoAlarm;

  @NonNull
  public final RoundedBackgroundView totalSingleCellVoltageHighTwoAlarmBtn;

  @NonNull
  public final TextView totalSingleCellVoltageLowTwoAlarm;

  @NonNull
  public final RoundedBackgroundView totalSingleCellVoltageLowTwoAlarmBtn;

  @NonNull
  public final TextView tvHardwareAcceleratedShortCircuitProtection;

  @NonNull
  public final TextView tvParameterSetting;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvSettingParameter;

  @NonNull
  public final TextView tvShortCircuitCurrent;

  @NonNull
  public final TextView zeroDriftCurrent;

  private FragmentVoltageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acquisitionBoardNum1, @NonNull RoundedBackgroundView acquisitionBoardNum1Btn,
      @NonNull RoundedBackgroundView btnCurrentAcquisitionSwitch,
      @NonNull RoundedBackgroundView btnCurrentCalibration,
      @NonNull RoundedBackgroundView btnCurrentCalibrationZero,
      @NonNull RoundedBackgroundView btnHardwareAcceleratedShortCircuitProtection,
      @NonNull RoundedBackgroundView btnSamplingRes,
      @NonNull RoundedBackgroundView btnShortCircuitCurrent,
      @NonNull RoundedBackgroundView btnZeroDriftCurrent,
      @NonNull TextView chargingCurrentHighOneAlarm, @NonNull TextView chargingCurrentHighOneAlarmBtn,
      @NonNull TextView chargingCurrentHighTwoAlarm,
      @NonNull RoundedBackgroundView chargingCurrentHighTwoAlarmBtn,
      @NonNull TextView currentAcquisitionSwitch, @NonNull TextView currentCalibration,
      @NonNull TextView currentCalibrationZero,
      @NonNull TextView differentialPressureHighTwoAlarm,
      @NonNull RoundedBackgroundView differentialPressureHighTwoAlarmBtn,
      @NonNull TextView fdCurrentHighOneAlarm, @NonNull TextView fdCurrentHighOneAlarmBtn,
      @NonNull TextView fdCurrentHighTwoAlarm,
      @NonNull RoundedBackgroundView fdCurrentHighTwoAlarmBtn,
      @NonNull LinearLayout llCurrentAcquisitionSwitch,
      @NonNull LinearLayout llCurrentCalibration, @NonNull LinearLayout llCurrentCalibrationZero,
      @NonNull LinearLayout llSamplingRes, @NonNull LinearLayout llZeroDriftCurrent,
      @NonNull TextView samplingRes, @NonNull TextView singleCellVoltageHighTwoAlarm,
      @NonNull RoundedBackgroundView singleCellVoltageHighTwoAlarmBtn,
      @NonNull TextView singleCellVoltageLowTwoAlarm,
      @NonNull RoundedBackgroundView singleCellVoltageLowTwoAlarmBtn,
      @NonNull TextView totalSingleCellVoltageHighTwoAlarm,
      @NonNull RoundedBackgroundView totalSingleCellVoltageHighTwoAlarmBtn,
      @NonNull TextView totalSingleCellVoltageLowTwoAlarm,
      @NonNull RoundedBackgroundView totalSingleCellVoltageLowTwoAlarmBtn,
      @NonNull TextView tvHardwareAcceleratedShortCircuitProtection,
      @NonNull TextView tvParameterSetting, @NonNull TextView tvProject,
      @NonNull TextView tvSettingParameter, @NonNull TextView tvShortCircuitCurrent,
      @NonNull TextView zeroDriftCurrent) {
    // Plain field stores whose order does not matter. Since all fields are final, each must be
    // assigned exactly once here or the class will not compile.
    this.rootView = rootView;
    this.acquisitionBoardNum1 = acquisitionBoardNum1;
    this.acquisitionBoardNum1Btn = acquisitionBoardNum1Btn;
    this.btnCurrentAcquisitionSwitch = btnCurrentAcquisitionSwitch;
    this.btnCurrentCalibration = btnCurrentCalibration;
    this.btnCurrentCalibrationZero = btnCurrentCalibrationZero;
    this.btnHardwareAcceleratedShortCircuitProtection = btnHardwareAcceleratedShortCircuitProtection;
    this.btnSamplingRes = btnSamplingRes;
    this.btnShortCircuitCurrent = btnShortCircuitCurrent;
    this.btnZeroDriftCurrent = btnZeroDriftCurrent;
    this.chargingCurrentHighOneAlarm = chargingCurrentHighOneAlarm;
    this.chargingCurrentHighOneAlarmBtn = chargingCurrentHighOneAlarmBtn;
    this.chargingCurrentHighTwoAlarm = chargingCurrentHighTwoAlarm;
    this.chargingCurrentHighTwoAlarmBtn = chargingCurrentHighTwoAlarmBtn;
    this.currentAcquisitionSwitch = currentAcquisitionSwitch;
    this.currentCalibration = currentCalibration;
    this.currentCalibrationZero = currentCalibrationZero;
    this.differentialPressureHighTwoAlarm = differentialPressureHighTwoAlarm;
    this.differentialPressureHighTwoAlarmBtn = differentialPressureHighTwoAlarmBtn;
    this.fdCurrentHighOneAlarm = fdCurrentHighOneAlarm;
    this.fdCurrentHighOneAlarmBtn = fdCurrentHighOneAlarmBtn;
    this.fdCurrentHighTwoAlarm = fdCurrentHighTwoAlarm;
    this.fdCurrentHighTwoAlarmBtn = fdCurrentHighTwoAlarmBtn;
    this.llCurrentAcquisitionSwitch = llCurrentAcquisitionSwitch;
    this.llCurrentCalibration = llCurrentCalibration;
    this.llCurrentCalibrationZero = llCurrentCalibrationZero;
    this.llSamplingRes = llSamplingRes;
    this.llZeroDriftCurrent = llZeroDriftCurrent;
    this.samplingRes = samplingRes;
    this.singleCellVoltageHighTwoAlarm = singleCellVoltageHighTwoAlarm;
    this.singleCellVoltageHighTwoAlarmBtn = singleCellVoltageHighTwoAlarmBtn;
    this.singleCellVoltageLowTwoAlarm = singleCellVoltageLowTwoAlarm;
    this.singleCellVoltageLowTwoAlarmBtn = singleCellVoltageLowTwoAlarmBtn;
    this.totalSingleCellVoltageHighTwoAlarm = totalSingleCellVoltageHighTwoAlarm;
    this.totalSingleCellVoltageHighTwoAlarmBtn = totalSingleCellVoltageHighTwoAlarmBtn;
    this.totalSingleCellVoltageLowTwoAlarm = totalSingleCellVoltageLowTwoAlarm;
    this.totalSingleCellVoltageLowTwoAlarmBtn = totalSingleCellVoltageLowTwoAlarmBtn;
    this.tvHardwareAcceleratedShortCircuitProtection = tvHardwareAcceleratedShortCircuitProtection;
    this.tvParameterSetting = tvParameterSetting;
    this.tvProject = tvProject;
    this.tvSettingParameter = tvSettingParameter;
    this.tvShortCircuitCurrent = tvShortCircuitCurrent;
    this.zeroDriftCurrent = zeroDriftCurrent;
  }

  /**
   * Returns the same LinearLayout on every call. The return type is narrower than the View
   * declared by ViewBinding, which is a covariant override, so callers holding this class need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. Because the inflater is given no parent, it builds no
   * LayoutParams for the root, so layout_width, layout_height and other layout_ attributes on the
   * root element are ignored by this inflation.
   */
  @NonNull
  public static FragmentVoltageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException. Passing a parent with false still lets the
   * inflater build LayoutParams of the parent's type for the root without adding it.
   */
  @NonNull
  public static FragmentVoltageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, even when attachToParent is true.
    // When asked to attach, LayoutInflater returns the parent itself, but bind needs the layout's
    // own root to cast and search. Adding the view separately below keeps the returned root the
    // LinearLayout.
    View root = inflater.inflate(R.layout.fragment_voltage_setting, parent, false);
    if (attachToParent) {
      // Appends the root as the parent's last child, using the LayoutParams the inflater built
      // from the parent given above.
      parent.addView(root);
    }
    // Any missing id surfaces here as the NullPointerException thrown by bind. If attachToParent
    // was true, the root has already been added to the parent by then and stays there.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or a LinearLayout holding the same ids. The ids are
   * searched below it through ViewBindings.findChildViewById. Passing a child view or a view of
   * another layout therefore ends in the NullPointerException below, or in ClassCastException when
   * a found view or the root has the wrong class.
   */
  @NonNull
  public static FragmentVoltageSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null, and the code after the block can turn it into a resource name.
    int id;
    // Each lookup below breaks out of this block on null, and the block's only normal exit is the
    // return at its end. Falling past its closing brace therefore always means some id was
    // missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one missing id is ever
      // reported. If both tv_project and zero_drift_current were absent, the message would name
      // tv_project, and zero_drift_current would be reported only after tv_project was restored.
      id = R.id.acquisition_board_num_1;
      TextView acquisitionBoardNum1 = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardNum1 == null) {
        break missingId;
      }

      id = R.id.acquisition_board_num_1_btn;
      RoundedBackgroundView acquisitionBoardNum1Btn = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardNum1Btn == null) {
        break missingId;
      }

      id = R.id.btn_current_acquisition_switch;
      RoundedBackgroundView btnCurrentAcquisitionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrentAcquisitionSwitch == null) {
        break missingId;
      }

      id = R.id.btn_current_calibration;
      RoundedBackgroundView btnCurrentCalibration = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrentCalibration == null) {
        break missingId;
      }

      id = R.id.btn_current_calibration_zero;
      RoundedBackgroundView btnCurrentCalibrationZero = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrentCalibrationZero == null) {
        break missingId;
      }

      id = R.id.btn_hardware_accelerated_short_circuit_protection;
      RoundedBackgroundView btnHardwareAcceleratedShortCircuitProtection = ViewBindings.findChildViewById(rootView, id);
      if (btnHardwareAcceleratedShortCircuitProtection == null) {
        break missingId;
      }

      id = R.id.btn_sampling_res;
      RoundedBackgroundView btnSamplingRes = ViewBindings.findChildViewById(rootView, id);
      if (btnSamplingRes == null) {
        break missingId;
      }

      id = R.id.btn_short_circuit_current;
      RoundedBackgroundView btnShortCircuitCurrent = ViewBindings.findChildViewById(rootView, id);
      if (btnShortCircuitCurrent == null) {
        break missingId;
      }

      id = R.id.btn_zero_drift_current;
      RoundedBackgroundView btnZeroDriftCurrent = ViewBindings.findChildViewById(rootView, id);
      if (btnZeroDriftCurrent == null) {
        break missingId;
      }

      // From here on some ids are written in camelCase rather than snake_case. The R.id constant
      // carries the layout's android:id name as written, so the name used here must match it
      // exactly.
      id = R.id.chargingCurrentHighOneAlarm;
      TextView chargingCurrentHighOneAlarm = ViewBindings.findChildViewById(rootView, id);
      if (chargingCurrentHighOneAlarm == null) {
        break missingId;
      }

      // Looked up as TextView, unlike chargingCurrentHighTwoAlarmBtn two steps below. If the
      // layout element is not a TextView or a subclass of it, this step fails with
      // ClassCastException instead of taking the break.
      id = R.id.chargingCurrentHighOneAlarmBtn;
      TextView chargingCurrentHighOneAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (chargingCurrentHighOneAlarmBtn == null) {
        break missingId;
      }

      id = R.id.chargingCurrentHighTwoAlarm;
      TextView chargingCurrentHighTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (chargingCurrentHighTwoAlarm == null) {
        break missingId;
      }

      id = R.id.chargingCurrentHighTwoAlarmBtn;
      RoundedBackgroundView chargingCurrentHighTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (chargingCurrentHighTwoAlarmBtn == null) {
        break missingId;
      }

      id = R.id.current_acquisition_switch;
      TextView currentAcquisitionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (currentAcquisitionSwitch == null) {
        break missingId;
      }

      id = R.id.current_calibration;
      TextView currentCalibration = ViewBindings.findChildViewById(rootView, id);
      if (currentCalibration == null) {
        break missingId;
      }

      id = R.id.current_calibration_zero;
      TextView currentCalibrationZero = ViewBindings.findChildViewById(rootView, id);
      if (currentCalibrationZero == null) {
        break missingId;
      }

      id = R.id.differentialPressureHighTwoAlarm;
      TextView differentialPressureHighTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (differentialPressureHighTwoAlarm == null) {
        break missingId;
      }

      id = R.id.differentialPressureHighTwoAlarmBtn;
      RoundedBackgroundView differentialPressureHighTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (differentialPressureHighTwoAlarmBtn == null) {
        break missingId;
      }

      id = R.id.fdCurrentHighOneAlarm;
      TextView fdCurrentHighOneAlarm = ViewBindings.findChildViewById(rootView, id);
      if (fdCurrentHighOneAlarm == null) {
        break missingId;
      }

      id = R.id.fdCurrentHighOneAlarmBtn;
      TextView fdCurrentHighOneAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (fdCurrentHighOneAlarmBtn == null) {
        break missingId;
      }

      id = R.id.fdCurrentHighTwoAlarm;
      TextView fdCurrentHighTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (fdCurrentHighTwoAlarm == null) {
        break missingId;
      }

      id = R.id.fdCurrentHighTwoAlarmBtn;
      RoundedBackgroundView fdCurrentHighTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (fdCurrentHighTwoAlarmBtn == null) {
        break missingId;
      }

      // The row containers are found the same way. A null at any step skips every lookup after it,
      // so the remaining views are never searched.
      id = R.id.ll_current_acquisition_switch;
      LinearLayout llCurrentAcquisitionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentAcquisitionSwitch == null) {
        break missingId;
      }

      id = R.id.ll_current_calibration;
      LinearLayout llCurrentCalibration = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentCalibration == null) {
        break missingId;
      }

      id = R.id.ll_current_calibration_zero;
      LinearLayout llCurrentCalibrationZero = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentCalibrationZero == null) {
        break missingId;
      }

      id = R.id.ll_sampling_res;
      LinearLayout llSamplingRes = ViewBindings.findChildViewById(rootView, id);
      if (llSamplingRes == null) {
        break missingId;
      }

      id = R.id.ll_zero_drift_current;
      LinearLayout llZeroDriftCurrent = ViewBindings.findChildViewById(rootView, id);
      if (llZeroDriftCurrent == null) {
        break missingId;
      }

      id = R.id.sampling_res;
      TextView samplingRes = ViewBindings.findChildViewById(rootView, id);
      if (samplingRes == null) {
        break missingId;
      }

      id = R.id.singleCellVoltageHighTwoAlarm;
      TextView singleCellVoltageHighTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (singleCellVoltageHighTwoAlarm == null) {
        break missingId;
      }

      id = R.id.singleCellVoltageHighTwoAlarmBtn;
      RoundedBackgroundView singleCellVoltageHighTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (singleCellVoltageHighTwoAlarmBtn == null) {
        break missingId;
      }

      id = R.id.singleCellVoltageLowTwoAlarm;
      TextView singleCellVoltageLowTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (singleCellVoltageLowTwoAlarm == null) {
        break missingId;
      }

      id = R.id.singleCellVoltageLowTwoAlarmBtn;
      RoundedBackgroundView singleCellVoltageLowTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (singleCellVoltageLowTwoAlarmBtn == null) {
        break missingId;
      }

      id = R.id.totalSingleCellVoltageHighTwoAlarm;
      TextView totalSingleCellVoltageHighTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (totalSingleCellVoltageHighTwoAlarm == null) {
        break missingId;
      }

      id = R.id.totalSingleCellVoltageHighTwoAlarmBtn;
      RoundedBackgroundView totalSingleCellVoltageHighTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (totalSingleCellVoltageHighTwoAlarmBtn == null) {
        break missingId;
      }

      id = R.id.totalSingleCellVoltageLowTwoAlarm;
      TextView totalSingleCellVoltageLowTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (totalSingleCellVoltageLowTwoAlarm == null) {
        break missingId;
      }

      id = R.id.totalSingleCellVoltageLowTwoAlarmBtn;
      RoundedBackgroundView totalSingleCellVoltageLowTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (totalSingleCellVoltageLowTwoAlarmBtn == null) {
        break missingId;
      }

      id = R.id.tv_hardware_accelerated_short_circuit_protection;
      TextView tvHardwareAcceleratedShortCircuitProtection = ViewBindings.findChildViewById(rootView, id);
      if (tvHardwareAcceleratedShortCircuitProtection == null) {
        break missingId;
      }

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

      id = R.id.tv_short_circuit_current;
      TextView tvShortCircuitCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvShortCircuitCurrent == null) {
        break missingId;
      }

      // Last lookup. A new required view needs its own step in this block, a field, a constructor
      // parameter and an argument in the return below, all added together.
      id = R.id.zero_drift_current;
      TextView zeroDriftCurrent = ViewBindings.findChildViewById(rootView, id);
      if (zeroDriftCurrent == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The cast of rootView is the last
      // check: a root of another class throws ClassCastException here, not the
      // NullPointerException used for missing ids. Arguments must follow the constructor's
      // parameter order exactly. Many neighbours share a type, so a swapped pair would still
      // compile and bind the wrong view to a field.
      return new FragmentVoltageSettingBinding((LinearLayout) rootView, acquisitionBoardNum1,
          acquisitionBoardNum1Btn, btnCurrentAcquisitionSwitch, btnCurrentCalibration,
          btnCurrentCalibrationZero, btnHardwareAcceleratedShortCircuitProtection, btnSamplingRes,
          btnShortCircuitCurrent, btnZeroDriftCurrent, chargingCurrentHighOneAlarm,
          chargingCurrentHighOneAlarmBtn, chargingCurrentHighTwoAlarm,
          chargingCurrentHighTwoAlarmBtn, currentAcquisitionSwitch, currentCalibration,
          currentCalibrationZero, differentialPressureHighTwoAlarm,
          differentialPressureHighTwoAlarmBtn, fdCurrentHighOneAlarm, fdCurrentHighOneAlarmBtn,
          fdCurrentHighTwoAlarm, fdCurrentHighTwoAlarmBtn, llCurrentAcquisitionSwitch,
          llCurrentCalibration, llCurrentCalibrationZero, llSamplingRes, llZeroDriftCurrent,
          samplingRes, singleCellVoltageHighTwoAlarm, singleCellVoltageHighTwoAlarmBtn,
          singleCellVoltageLowTwoAlarm, singleCellVoltageLowTwoAlarmBtn,
          totalSingleCellVoltageHighTwoAlarm, totalSingleCellVoltageHighTwoAlarmBtn,
          totalSingleCellVoltageLowTwoAlarm, totalSingleCellVoltageLowTwoAlarmBtn,
          tvHardwareAcceleratedShortCircuitProtection, tvParameterSetting, tvProject,
          tvSettingParameter, tvShortCircuitCurrent, zeroDriftCurrent);
    }
    // Only reached through a break, with id holding the lookup that failed. getResourceName turns
    // that int into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that carries the resource name, such as
    // "com.bravinix.news:id/tv_project". Callers that catch a different exception type will not see
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
