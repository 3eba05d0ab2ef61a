/*
 * Binds the views of the fragment_iot_home layout to typed, final fields so callers reach each one
 * without repeated findViewById calls. A caller either inflates the layout through one of the two
 * inflate methods or hands an already inflated root to bind, and every path ends in bind. bind
 * looks up sixty-four child views by resource ID in a fixed alphabetical order and stops at the
 * first one that is absent, naming that ID in the exception. Only when all are found does it call
 * the private constructor, so an instance never holds a null view. The root itself must be a
 * ConstraintLayout, which getRoot hands back to the caller.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;
import com.bravinix.news.component.home.NestedRecyclerView;

public final class FragmentIotHomeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed as ConstraintLayout because bind casts the
   * root view to that class before constructing the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.alarm_info_container; like every public view field here it is final and
   * non-null once the binding exists, because bind refuses to construct an instance while any
   * lookup is missing.
   */
  @NonNull
  public final LinearLayout alarmInfoContainer;

  /**
   * Typed as the project's NestedRecyclerView rather than the plain RecyclerView used by
   * temperatureList, so the view under alarm_info_list must be a NestedRecyclerView for bind to
   * succeed.
   */
  @NonNull
  public final NestedRecyclerView alarmInfoList;

  @NonNull
  public final TextView alarmNumLabel;

  /**
   * balanceContainer, balanceLabel, balanceOtherContainer and balanceOtherLabel are four separate
   * lookups, so the layout must declare all four IDs or bind fails.
   */
  @NonNull
  public final LinearLayout balanceContainer;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final LinearLayout balanceOtherContainer;

  @NonNull
  public final TextView balanceOtherLabel;

  @NonNull
  public final TextView balancedCurrent;

  @NonNull
  public final TextView balancedCurrentValue;

  @NonNull
  public final TextView batteryCodeLabel;

  @NonNull
  public final LinearLayout batteryInfoContainer;

  @NonNull
  public final TextView batteryNumLabel;

  @NonNull
  public final TextView batteryType;

  @NonNull
  public final TextView bluetoothFirmwareNumberLabel;

  @NonNull
  public final TextView bmsHardwareVersionLabel;

  @NonNull
  public final TextView bmsSoftwareVersionLabel;

  @NonNull
  public final LinearLayout capacityContainer;

  @NonNull
  public final TextView capacityLabel;

  @NonNull
  public final TextView chargeTimeValue;

  /**
   * The field name mirrors the resource ID charging_contaoner as written, as do
   * chargingOtherContaoner and the disCharge containers below.
   */
  @NonNull
  public final LinearLayout chargingContaoner;

  @NonNull
  public final TextView chargingLabel;

  @NonNull
  public final LinearLayout chargingOtherContaoner;

  @NonNull
  public final TextView chargingOtherLabel;

  @NonNull
  public final TextView cycleNum;

  @NonNull
  public final TextView cycleNumValue;

  @NonNull
  public final LinearLayout deviceVersionContainer;

  @NonNull
  public final TextView deviceVersionLabel;

  @NonNull
  public final LinearLayout disChargeContaoner;

  @NonNull
  public final TextView disChargeLabel;

  @NonNull
  public final LinearLayout disChargeOtherContaoner;

  @NonNull
  public final TextView disChargeOtherLabel;

  @NonNull
  public final LinearLayout electricityContainer;

  @NonNull
  public final TextView electricityLabel;

  @NonNull
  public final TextView expandBtn;

  /**
   * Maps to expand_btn_2; the underscore before the digit is in the ID but not in the field name.
   */
  @NonNull
  public final TextView expandBtn2;

  /**
   * Held as a RelativeLayout rather than a button class, as is trackBtn; the lookup casts to
   * RelativeLayout, so the layout must declare a RelativeLayout or subclass under gps_btn.
   */
  @NonNull
  public final RelativeLayout gpsBtn;

  @NonNull
  public final LinearLayout heatingStatusContainer;

  @NonNull
  public final TextView heatingStatusLabel;

  /**
   * Bound from R.id.historyLog, the only ID here written in camelCase; the lookup uses it exactly
   * as declared.
   */
  @NonNull
  public final TextView historyLog;

  @NonNull
  public final TextView idleTimeValue;

  /**
   * Held as AppCompatImageView, while socBgImg is a plain ImageView; the declared type of each
   * field decides which cast bind applies.
   */
  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final LinearLayout llBalancedCurrent;

  @NonNull
  public final LinearLayout llChargeTime;

  @NonNull
  public final LinearLayout llGpsTrack;

  @NonNull
  public final LinearLayout llIdleTime;

  /**
   * A child of the root, not the root itself: the root is cast to ConstraintLayout, which
   * NestedScrollView is not, so these are always two different views.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout platformVersionContainer;

  @NonNull
  public final TextView platformVersionLabel;

  @NonNull
  public final TextView powerOnTimeLabel;

  @NonNull
  public final TextView snNumberLabel;

  @NonNull
  public final ImageView socBgImg;

  @NonNull
  public final TextView socLabel;

  @NonNull
  public final LinearLayout statusOtherConatiner;

  /**
   * statusOtherConatiner and statusZhConatiner are both required; bind fails if either ID is
   * absent from the layout.
   */
  @NonNull
  public final LinearLayout statusZhConatiner;

  @NonNull
  public final LinearLayout temperatureInfoContainer;

  /**
   * The only list held as plain RecyclerView; alarmInfoList and voltageList use
   * NestedRecyclerView.
   */
  @NonNull
  public final RecyclerView temperatureList;

  @NonNull
  public final TextView totalPowerOnTimeLabel;

  @NonNull
  public final RelativeLayout trackBtn;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final LinearLayout voltageContainer;

  @NonNull
  public final TextView voltageDif;

  @NonNull
  public final TextView voltageDifValue;

  @NonNull
  public final TextView voltageLabel;

  /**
   * Last in alphabetical order and the last lookup in bind, so voltage_list is named in a
   * missing-view error only when every other ID was found.
   */
  @NonNull
  public final NestedRecyclerView voltageList;

  /**
   * Private, so bind is the only way to create an instance; the parameters follow the same
   * alphabetical order as the fields and bind passes them by position, so adding a view means
   * inserting it at the matching place in the fields, parameters, assignments and the call in
   * bind.
   */
  private FragmentIotHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alarmInfoContainer, @NonNull NestedRecyclerView alarmInfoList,
      @NonNull TextView alarmNumLabel, @NonNull LinearLayout balanceContainer,
      @NonNull TextView balanceLabel, @NonNull LinearLayout balanceOtherContainer,
      @NonNull TextView balanceOtherLabel, @NonNull TextView balancedCurrent,
      @NonNull TextView balancedCurrentValue, @NonNull TextView batteryCodeLabel,
      @NonNull LinearLayout batteryInfoContainer, @NonNull TextView batteryNumLabel,
      @NonNull TextView batteryType, @NonNull TextView bluetoothFirmwareNumberLabel,
      @NonNull TextView bmsHardwareVersionLabel, @NonNull TextView bmsSoftwareVersionLabel,
      @NonNull LinearLayout capacityContainer, @NonNull TextView capacityLabel,
      @NonNull TextView chargeTimeValue, @NonNull LinearLayout chargingContaoner,
      @NonNull TextView chargingLabel, @NonNull LinearLayout chargingOtherContaoner,
      @NonNull TextView chargingOtherLabel, @NonNull TextView cycleNum,
      @NonNull TextView cycleNumValue, @NonNull LinearLayout deviceVersionContainer,
      @NonNull TextView deviceVersionLabel, @NonNull LinearLayout disChargeContaoner,
      @NonNull TextView disChargeLabel, @NonNull LinearLayout disChargeOtherContaoner,
      @NonNull TextView disChargeOtherLabel, @NonNull LinearLayout electricityContainer,
      @NonNull TextView electricityLabel, @NonNull TextView expandBtn,
      @NonNull TextView expandBtn2, @NonNull RelativeLayout gpsBtn,
      @NonNull LinearLayout heatingStatusContainer, @NonNull TextView heatingStatusLabel,
      @NonNull TextView historyLog, @NonNull TextView idleTimeValue,
      @NonNull AppCompatImageView ivRefresh, @NonNull LinearLayout llBalancedCurrent,
      @NonNull LinearLayout llChargeTime, @NonNull LinearLayout llGpsTrack,
      @NonNull LinearLayout llIdleTime, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout platformVersionContainer, @NonNull TextView platformVersionLabel,
      @NonNull TextView powerOnTimeLabel, @NonNull TextView snNumberLabel, @NonNull ImageView socBgImg,
      @NonNull TextView socLabel, @NonNull LinearLayout statusOtherConatiner,
      @NonNull LinearLayout statusZhConatiner, @NonNull LinearLayout temperatureInfoContainer,
      @NonNull RecyclerView temperatureList, @NonNull TextView totalPowerOnTimeLabel,
      @NonNull RelativeLayout trackBtn, @NonNull TextView tvAddress,
      @NonNull LinearLayout voltageContainer, @NonNull TextView voltageDif,
      @NonNull TextView voltageDifValue, @NonNull TextView voltageLabel,
      @NonNull NestedRecyclerView voltageList) {
    // Each assignment stores a reference to the view inside the inflated tree, so changes made
    // through a field act on the view on screen.
    this.rootView = rootView;
    this.alarmInfoContainer = alarmInfoContainer;
    this.alarmInfoList = alarmInfoList;
    this.alarmNumLabel = alarmNumLabel;
    this.balanceContainer = balanceContainer;
    this.balanceLabel = balanceLabel;
    this.balanceOtherContainer = balanceOtherContainer;
    this.balanceOtherLabel = balanceOtherLabel;
    this.balancedCurrent = balancedCurrent;
    this.balancedCurrentValue = balancedCurrentValue;
    this.batteryCodeLabel = batteryCodeLabel;
    this.batteryInfoContainer = batteryInfoContainer;
    this.batteryNumLabel = batteryNumLabel;
    this.batteryType = batteryType;
    this.bluetoothFirmwareNumberLabel = bluetoothFirmwareNumberLabel;
    this.bmsHardwareVersionLabel = bmsHardwareVersionLabel;
    this.bmsSoftwareVersionLabel = bmsSoftwareVersionLabel;
    this.capacityContainer = capacityContainer;
    this.capacityLabel = capacityLabel;
    this.chargeTimeValue = chargeTimeValue;
    this.chargingContaoner = chargingContaoner;
    this.chargingLabel = chargingLabel;
    this.chargingOtherContaoner = chargingOtherContaoner;
    this.chargingOtherLabel = chargingOtherLabel;
    this.cycleNum = cycleNum;
    this.cycleNumValue = cycleNumValue;
    this.deviceVersionContainer = deviceVersionContainer;
    this.deviceVersionLabel = deviceVersionLabel;
    this.disChargeContaoner = disChargeContaoner;
    this.disChargeLabel = disChargeLabel;
    this.disChargeOtherContaoner = disChargeOtherContaoner;
    this.disChargeOtherLabel = disChargeOtherLabel;
    this.electricityContainer = electricityContainer;
    this.electricityLabel = electricityLabel;
    this.expandBtn = expandBtn;
    this.expandBtn2 = expandBtn2;
    this.gpsBtn = gpsBtn;
    this.heatingStatusContainer = heatingStatusContainer;
    this.heatingStatusLabel = heatingStatusLabel;
    this.historyLog = historyLog;
    this.idleTimeValue = idleTimeValue;
    this.ivRefresh = ivRefresh;
    this.llBalancedCurrent = llBalancedCurrent;
    this.llChargeTime = llChargeTime;
    this.llGpsTrack = llGpsTrack;
    this.llIdleTime = llIdleTime;
    this.nestedScrollView = nestedScrollView;
    this.platformVersionContainer = platformVersionContainer;
    this.platformVersionLabel = platformVersionLabel;
    this.powerOnTimeLabel = powerOnTimeLabel;
    this.snNumberLabel = snNumberLabel;
    this.socBgImg = socBgImg;
    this.socLabel = socLabel;
    this.statusOtherConatiner = statusOtherConatiner;
    this.statusZhConatiner = statusZhConatiner;
    this.temperatureInfoContainer = temperatureInfoContainer;
    this.temperatureList = temperatureList;
    this.totalPowerOnTimeLabel = totalPowerOnTimeLabel;
    this.trackBtn = trackBtn;
    this.tvAddress = tvAddress;
    this.voltageContainer = voltageContainer;
    this.voltageDif = voltageDif;
    this.voltageDifValue = voltageDifValue;
    this.voltageLabel = voltageLabel;
    this.voltageList = voltageList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIotHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIotHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so inflate returns the layout's own root rather than the
    // parent; bind needs that root both to search from and to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_iot_home, parent, false);
    // Attachment happens here instead, after inflation; this branch dereferences parent, so
    // attachToParent true goes with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attachToParent is true the root is already in the parent by
    // the time a missing view is reported.
    return bind(root);
  }

  @NonNull
  public static FragmentIotHomeBinding bind(@NonNull View rootView) {
    // Declared before the block so that after a break it still holds the ID whose lookup failed,
    // which the lines after the block turn into the message.
    int id;
    // A labeled block used as a single exit: any null lookup breaks out to the error path, while
    // full success returns from inside, so the lines after the block run only on failure.
    missingId: {
      // Setting id before each lookup is what lets the error path name the failing view; a lookup
      // added without this assignment would be reported under the previous view's ID.
      id = R.id.alarm_info_container;
      // findChildViewById searches the root's children and their descendants and returns null when
      // none has the ID; its generic result is cast to the variable's type on assignment, so a
      // view of the wrong class throws ClassCastException here instead of breaking out.
      LinearLayout alarmInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (alarmInfoContainer == null) {
        break missingId;
      }

      id = R.id.alarm_info_list;
      // If the view under alarm_info_list is not a NestedRecyclerView, the cast on assignment
      // throws ClassCastException, not the missing-view error.
      NestedRecyclerView alarmInfoList = ViewBindings.findChildViewById(rootView, id);
      if (alarmInfoList == null) {
        break missingId;
      }

      id = R.id.alarm_num_label;
      TextView alarmNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (alarmNumLabel == null) {
        break missingId;
      }

      id = R.id.balance_container;
      LinearLayout balanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceContainer == null) {
        break missingId;
      }

      id = R.id.balance_label;
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.balance_other_container;
      LinearLayout balanceOtherContainer = ViewBindings.findChildViewById(rootView, id);
      if (balanceOtherContainer == null) {
        break missingId;
      }

      id = R.id.balance_other_label;
      TextView balanceOtherLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceOtherLabel == null) {
        break missingId;
      }

      id = R.id.balanced_current;
      TextView balancedCurrent = ViewBindings.findChildViewById(rootView, id);
      if (balancedCurrent == null) {
        break missingId;
      }

      id = R.id.balanced_current_value;
      TextView balancedCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (balancedCurrentValue == null) {
        break missingId;
      }

      id = R.id.battery_code_label;
      TextView batteryCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (batteryCodeLabel == null) {
        break missingId;
      }

      id = R.id.battery_info_container;
      LinearLayout batteryInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (batteryInfoContainer == null) {
        break missingId;
      }

      id = R.id.battery_num_label;
      TextView batteryNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (batteryNumLabel == null) {
        break missingId;
      }

      id = R.id.battery_type;
      TextView batteryType = ViewBindings.findChildViewById(rootView, id);
      if (batteryType == null) {
        break missingId;
      }

      id = R.id.bluetooth_firmware_number_label;
      TextView bluetoothFirmwareNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothFirmwareNumberLabel == null) {
        break missingId;
      }

      id = R.id.bms_hardware_version_label;
      TextView bmsHardwareVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (bmsHardwareVersionLabel == null) {
        break missingId;
      }

      id = R.id.bms_software_version_label;
      TextView bmsSoftwareVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (bmsSoftwareVersionLabel == null) {
        break missingId;
      }

      id = R.id.capacity_container;
      LinearLayout capacityContainer = ViewBindings.findChildViewById(rootView, id);
      if (capacityContainer == null) {
        break missingId;
      }

      id = R.id.capacity_label;
      TextView capacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (capacityLabel == null) {
        break missingId;
      }

      id = R.id.charge_time_value;
      TextView chargeTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (chargeTimeValue == null) {
        break missingId;
      }

      // Worked trace: for a layout lacking charging_contaoner, the lookups up to charge_time_value
      // succeed, this call returns null, id still holds R.id.charging_contaoner, and the thrown
      // message names that ID.
      id = R.id.charging_contaoner;
      LinearLayout chargingContaoner = ViewBindings.findChildViewById(rootView, id);
      if (chargingContaoner == null) {
        break missingId;
      }

      id = R.id.charging_label;
      TextView chargingLabel = ViewBindings.findChildViewById(rootView, id);
      if (chargingLabel == null) {
        break missingId;
      }

      id = R.id.charging_other_contaoner;
      LinearLayout chargingOtherContaoner = ViewBindings.findChildViewById(rootView, id);
      if (chargingOtherContaoner == null) {
        break missingId;
      }

      id = R.id.charging_other_label;
      TextView chargingOtherLabel = ViewBindings.findChildViewById(rootView, id);
      if (chargingOtherLabel == null) {
        break missingId;
      }

      id = R.id.cycle_num;
      TextView cycleNum = ViewBindings.findChildViewById(rootView, id);
      if (cycleNum == null) {
        break missingId;
      }

      id = R.id.cycle_num_value;
      TextView cycleNumValue = ViewBindings.findChildViewById(rootView, id);
      if (cycleNumValue == null) {
        break missingId;
      }

      id = R.id.device_version_container;
      LinearLayout deviceVersionContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceVersionContainer == null) {
        break missingId;
      }

      id = R.id.device_version_label;
      TextView deviceVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceVersionLabel == null) {
        break missingId;
      }

      id = R.id.dis_charge_contaoner;
      LinearLayout disChargeContaoner = ViewBindings.findChildViewById(rootView, id);
      if (disChargeContaoner == null) {
        break missingId;
      }

      id = R.id.dis_charge_label;
      TextView disChargeLabel = ViewBindings.findChildViewById(rootView, id);
      if (disChargeLabel == null) {
        break missingId;
      }

      id = R.id.dis_charge_other_contaoner;
      LinearLayout disChargeOtherContaoner = ViewBindings.findChildViewById(rootView, id);
      if (disChargeOtherContaoner == null) {
        break missingId;
      }

      id = R.id.dis_charge_other_label;
      TextView disChargeOtherLabel = ViewBindings.findChildViewById(rootView, id);
      if (disChargeOtherLabel == null) {
        break missingId;
      }

      id = R.id.electricity_container;
      LinearLayout electricityContainer = ViewBindings.findChildViewById(rootView, id);
      if (electricityContainer == null) {
        break missingId;
      }

      id = R.id.electricity_label;
      TextView electricityLabel = ViewBindings.findChildViewById(rootView, id);
      if (electricityLabel == null) {
        break missingId;
      }

      id = R.id.expand_btn;
      TextView expandBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn == null) {
        break missingId;
      }

      id = R.id.expand_btn_2;
      TextView expandBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn2 == null) {
        break missingId;
      }

      id = R.id.gps_btn;
      // Cast to RelativeLayout on assignment, so a different widget class declared under gps_btn
      // fails with ClassCastException rather than the missing-view message.
      RelativeLayout gpsBtn = ViewBindings.findChildViewById(rootView, id);
      if (gpsBtn == null) {
        break missingId;
      }

      id = R.id.heating_status_container;
      LinearLayout heatingStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (heatingStatusContainer == null) {
        break missingId;
      }

      id = R.id.heating_status_label;
      TextView heatingStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (heatingStatusLabel == null) {
        break missingId;
      }

      // The resource name reported on failure would end in historyLog, matching this camelCase ID.
      id = R.id.historyLog;
      TextView historyLog = ViewBindings.findChildViewById(rootView, id);
      if (historyLog == null) {
        break missingId;
      }

      id = R.id.idle_time_value;
      TextView idleTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (idleTimeValue == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      AppCompatImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_balanced_current;
      LinearLayout llBalancedCurrent = ViewBindings.findChildViewById(rootView, id);
      if (llBalancedCurrent == null) {
        break missingId;
      }

      id = R.id.ll_charge_time;
      LinearLayout llChargeTime = ViewBindings.findChildViewById(rootView, id);
      if (llChargeTime == null) {
        break missingId;
      }

      id = R.id.ll_gps_track;
      LinearLayout llGpsTrack = ViewBindings.findChildViewById(rootView, id);
      if (llGpsTrack == null) {
        break missingId;
      }

      id = R.id.ll_idle_time;
      LinearLayout llIdleTime = ViewBindings.findChildViewById(rootView, id);
      if (llIdleTime == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      // Views nested inside this scroll view are still found by the later lookups, because each
      // search from the root descends through every child's subtree.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.platform_version_container;
      LinearLayout platformVersionContainer = ViewBindings.findChildViewById(rootView, id);
      if (platformVersionContainer == null) {
        break missingId;
      }

      id = R.id.platform_version_label;
      TextView platformVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (platformVersionLabel == null) {
        break missingId;
      }

      id = R.id.power_on_time_label;
      TextView powerOnTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (powerOnTimeLabel == null) {
        break missingId;
      }

      id = R.id.sn_number_label;
      TextView snNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (snNumberLabel == null) {
        break missingId;
      }

      id = R.id.soc_bg_img;
      // AppCompatImageView extends ImageView, so either class satisfies this lookup, while
      // ivRefresh accepts only an AppCompatImageView or its subclass.
      ImageView socBgImg = ViewBindings.findChildViewById(rootView, id);
      if (socBgImg == null) {
        break missingId;
      }

      id = R.id.soc_label;
      TextView socLabel = ViewBindings.findChildViewById(rootView, id);
      if (socLabel == null) {
        break missingId;
      }

      id = R.id.status_other_conatiner;
      LinearLayout statusOtherConatiner = ViewBindings.findChildViewById(rootView, id);
      if (statusOtherConatiner == null) {
        break missingId;
      }

      id = R.id.status_zh_conatiner;
      LinearLayout statusZhConatiner = ViewBindings.findChildViewById(rootView, id);
      if (statusZhConatiner == null) {
        break missingId;
      }

      id = R.id.temperature_info_container;
      LinearLayout temperatureInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (temperatureInfoContainer == null) {
        break missingId;
      }

      id = R.id.temperature_list;
      // Cast to RecyclerView, the least specific list type among the three list fields.
      RecyclerView temperatureList = ViewBindings.findChildViewById(rootView, id);
      if (temperatureList == null) {
        break missingId;
      }

      id = R.id.total_power_on_time_label;
      TextView totalPowerOnTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPowerOnTimeLabel == null) {
        break missingId;
      }

      id = R.id.track_btn;
      RelativeLayout trackBtn = ViewBindings.findChildViewById(rootView, id);
      if (trackBtn == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.voltage_container;
      LinearLayout voltageContainer = ViewBindings.findChildViewById(rootView, id);
      if (voltageContainer == null) {
        break missingId;
      }

      id = R.id.voltage_dif;
      TextView voltageDif = ViewBindings.findChildViewById(rootView, id);
      if (voltageDif == null) {
        break missingId;
      }

      id = R.id.voltage_dif_value;
      TextView voltageDifValue = ViewBindings.findChildViewById(rootView, id);
      if (voltageDifValue == null) {
        break missingId;
      }

      id = R.id.voltage_label;
      TextView voltageLabel = ViewBindings.findChildViewById(rootView, id);
      if (voltageLabel == null) {
        break missingId;
      }

      id = R.id.voltage_list;
      // The final lookup; once it passes, every local view variable is non-null and control falls
      // through to the constructor call.
      NestedRecyclerView voltageList = ViewBindings.findChildViewById(rootView, id);
      if (voltageList == null) {
        break missingId;
      }

      // The root is cast here, after all children are found, so a root of another class throws
      // ClassCastException even when every ID is present; the arguments are positional and must
      // follow the constructor's order.
      return new FragmentIotHomeBinding((ConstraintLayout) rootView, alarmInfoContainer,
          alarmInfoList, alarmNumLabel, balanceContainer, balanceLabel, balanceOtherContainer,
          balanceOtherLabel, balancedCurrent, balancedCurrentValue, batteryCodeLabel,
          batteryInfoContainer, batteryNumLabel, batteryType, bluetoothFirmwareNumberLabel,
          bmsHardwareVersionLabel, bmsSoftwareVersionLabel, capacityContainer, capacityLabel,
          chargeTimeValue, chargingContaoner, chargingLabel, chargingOtherContaoner,
          chargingOtherLabel, cycleNum, cycleNumValue, deviceVersionContainer, deviceVersionLabel,
          disChargeContaoner, disChargeLabel, disChargeOtherContaoner, disChargeOtherLabel,
          electricityContainer, electricityLabel, expandBtn, expandBtn2, gpsBtn,
          heatingStatusContainer, heatingStatusLabel, historyLog, idleTimeValue, ivRefresh,
          llBalancedCurrent, llChargeTime, llGpsTrack, llIdleTime, nestedScrollView,
          platformVersionContainer, platformVersionLabel, powerOnTimeLabel, snNumberLabel, socBgImg,
          socLabel, statusOtherConatiner, statusZhConatiner, temperatureInfoContainer,
          temperatureList, totalPowerOnTimeLabel, trackBtn, tvAddress, voltageContainer,
          voltageDif, voltageDifValue, voltageLabel, voltageList);
    }
    // Reached only through a break; getResourceName turns the integer ID into its
    // package:type/entry name, for example com.bravinix.news:id/alarm_info_container when the
    // first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so inflate and bind need no throws clause, and
    // no binding object exists after a failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
