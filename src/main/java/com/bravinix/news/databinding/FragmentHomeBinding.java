/*
 * Holds typed references to the views of the fragment_home layout, so callers can reach them
 * without repeated id lookups. The two static inflate overloads turn the layout resource into a
 * view tree and hand its root to bind. bind finds sixty child views by id in a fixed order and
 * stops at the first one that is absent. If all are found, it passes the root and the sixty views
 * to the private constructor. Because only bind calls that constructor, a returned binding never
 * holds a null view, and its root must be a LinearLayout because bind casts it to that type.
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
import com.bravinix.news.component.home.NestedRecyclerView;

/**
 * Implements ViewBinding so generic code can reach the top view through getRoot. Every view field
 * is final, so a binding keeps pointing at the one tree it was built from; inflating the layout
 * again needs a fresh binding from inflate or bind.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private so callers read it through getRoot. It is the same object
   * bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alarmInfoContainer;

  /**
   * Declared as RecyclerView, so the element with id alarm_info_list must be a RecyclerView or a
   * subclass of it. An element of an unrelated class makes bind fail with ClassCastException
   * rather than with the missing-view exception.
   */
  @NonNull
  public final RecyclerView alarmInfoList;

  @NonNull
  public final TextView alarmNumLabel;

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
  public final TextView cbBmsSoftwareVersionLabel;

  @NonNull
  public final TextView chargeTimeValue;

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

  @NonNull
  public final LinearLayout heatingStatusContainer;

  @NonNull
  public final TextView heatingStatusLabel;

  @NonNull
  public final TextView historyLog;

  @NonNull
  public final TextView idleTimeValue;

  @NonNull
  public final LinearLayout llBalancedCurrent;

  @NonNull
  public final LinearLayout llChargeTime;

  @NonNull
  public final LinearLayout llIdleTime;

  @NonNull
  public final LinearLayout llPowerOnTimeLabel;

  @NonNull
  public final LinearLayout llTotalPowerOnTimeLabel;

  @NonNull
  public final LinearLayout platformVersionContainer;

  @NonNull
  public final TextView platformVersionLabel;

  @NonNull
  public final TextView powerOnTimeLabel;

  @NonNull
  public final LinearLayout restartBtn;

  @NonNull
  public final TextView snNumberLabel;

  /**
   * The only ImageView in the binding, so the element with id soc_bg_img must be an ImageView or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final ImageView socBgImg;

  @NonNull
  public final TextView socLabel;

  @NonNull
  public final LinearLayout statusOtherConatiner;

  @NonNull
  public final LinearLayout statusZhConatiner;

  @NonNull
  public final LinearLayout temperatureInfoContainer;

  @NonNull
  public final RecyclerView temperatureList;

  @NonNull
  public final TextView totalPowerOnTimeLabel;

  @NonNull
  public final LinearLayout updateBtn;

  @NonNull
  public final LinearLayout voltageContainer;

  @NonNull
  public final TextView voltageDif;

  @NonNull
  public final TextView voltageDifValue;

  @NonNull
  public final TextView voltageLabel;

  /**
   * Typed as the app's NestedRecyclerView rather than plain RecyclerView. Callers get that subtype
   * without a cast, and the element with id voltage_list must be that class or a subclass of it.
   */
  @NonNull
  public final NestedRecyclerView voltageList;

  /**
   * Private, so bind is the only way to build an instance, and each argument has already passed
   * its null check there. Parameters are positional and must stay in the same order as the
   * arguments bind passes. Many neighbours share a type, so swapping two of them would still
   * compile but would bind the wrong views.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alarmInfoContainer, @NonNull RecyclerView alarmInfoList,
      @NonNull TextView alarmNumLabel, @NonNull LinearLayout balanceContainer,
      @NonNull TextView balanceLabel, @NonNull LinearLayout balanceOtherContainer,
      @NonNull TextView balanceOtherLabel, @NonNull TextView balancedCurrent,
      @NonNull TextView balancedCurrentValue, @NonNull TextView batteryCodeLabel,
      @NonNull LinearLayout batteryInfoContainer, @NonNull TextView batteryNumLabel,
      @NonNull TextView batteryType, @NonNull TextView bluetoothFirmwareNumberLabel,
      @NonNull TextView bmsHardwareVersionLabel, @NonNull TextView bmsSoftwareVersionLabel,
      @NonNull LinearLayout capacityContainer, @NonNull TextView capacityLabel,
      @NonNull TextView cbBmsSoftwareVersionLabel, @NonNull TextView chargeTimeValue,
      @NonNull LinearLayout chargingContaoner, @NonNull TextView chargingLabel,
      @NonNull LinearLayout chargingOtherContaoner, @NonNull TextView chargingOtherLabel,
      @NonNull TextView cycleNum, @NonNull TextView cycleNumValue,
      @NonNull LinearLayout disChargeContaoner, @NonNull TextView disChargeLabel,
      @NonNull LinearLayout disChargeOtherContaoner, @NonNull TextView disChargeOtherLabel,
      @NonNull LinearLayout electricityContainer, @NonNull TextView electricityLabel,
      @NonNull TextView expandBtn, @NonNull LinearLayout heatingStatusContainer,
      @NonNull TextView heatingStatusLabel, @NonNull TextView historyLog,
      @NonNull TextView idleTimeValue, @NonNull LinearLayout llBalancedCurrent,
      @NonNull LinearLayout llChargeTime, @NonNull LinearLayout llIdleTime,
      @NonNull LinearLayout llPowerOnTimeLabel, @NonNull LinearLayout llTotalPowerOnTimeLabel,
      @NonNull LinearLayout platformVersionContainer, @NonNull TextView platformVersionLabel,
      @NonNull TextView powerOnTimeLabel, @NonNull LinearLayout restartBtn,
      @NonNull TextView snNumberLabel, @NonNull ImageView socBgImg, @NonNull TextView socLabel,
      @NonNull LinearLayout statusOtherConatiner, @NonNull LinearLayout statusZhConatiner,
      @NonNull LinearLayout temperatureInfoContainer, @NonNull RecyclerView temperatureList,
      @NonNull TextView totalPowerOnTimeLabel, @NonNull LinearLayout updateBtn,
      @NonNull LinearLayout voltageContainer, @NonNull TextView voltageDif,
      @NonNull TextView voltageDifValue, @NonNull TextView voltageLabel,
      @NonNull NestedRecyclerView voltageList) {
    // Plain stores with no checks of their own. The @NonNull annotations guide tools and lint but
    // do not reject null at run time, so non-null values rest entirely on the checks in bind.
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
    this.cbBmsSoftwareVersionLabel = cbBmsSoftwareVersionLabel;
    this.chargeTimeValue = chargeTimeValue;
    this.chargingContaoner = chargingContaoner;
    this.chargingLabel = chargingLabel;
    this.chargingOtherContaoner = chargingOtherContaoner;
    this.chargingOtherLabel = chargingOtherLabel;
    this.cycleNum = cycleNum;
    this.cycleNumValue = cycleNumValue;
    this.disChargeContaoner = disChargeContaoner;
    this.disChargeLabel = disChargeLabel;
    this.disChargeOtherContaoner = disChargeOtherContaoner;
    this.disChargeOtherLabel = disChargeOtherLabel;
    this.electricityContainer = electricityContainer;
    this.electricityLabel = electricityLabel;
    this.expandBtn = expandBtn;
    this.heatingStatusContainer = heatingStatusContainer;
    this.heatingStatusLabel = heatingStatusLabel;
    this.historyLog = historyLog;
    this.idleTimeValue = idleTimeValue;
    this.llBalancedCurrent = llBalancedCurrent;
    this.llChargeTime = llChargeTime;
    this.llIdleTime = llIdleTime;
    this.llPowerOnTimeLabel = llPowerOnTimeLabel;
    this.llTotalPowerOnTimeLabel = llTotalPowerOnTimeLabel;
    this.platformVersionContainer = platformVersionContainer;
    this.platformVersionLabel = platformVersionLabel;
    this.powerOnTimeLabel = powerOnTimeLabel;
    this.restartBtn = restartBtn;
    this.snNumberLabel = snNumberLabel;
    this.socBgImg = socBgImg;
    this.socLabel = socLabel;
    this.statusOtherConatiner = statusOtherConatiner;
    this.statusZhConatiner = statusZhConatiner;
    this.temperatureInfoContainer = temperatureInfoContainer;
    this.temperatureList = temperatureList;
    this.totalPowerOnTimeLabel = totalPowerOnTimeLabel;
    this.updateBtn = updateBtn;
    this.voltageContainer = voltageContainer;
    this.voltageDif = voltageDif;
    this.voltageDifValue = voltageDifValue;
    this.voltageLabel = voltageLabel;
    this.voltageList = voltageList;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the LinearLayout root instead of plain
   * View, so callers get the concrete type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent by delegating with a null parent and attachToParent false. The
   * returned root is detached and must be added to a hierarchy by the caller.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_home and binds the result. A given parent is passed to LayoutInflater only
   * as the source of layout parameters for the root; attaching happens separately below. A caller
   * passing attachToParent true must also pass a non-null parent, because parent.addView is called
   * on it directly.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. With true, LayoutInflater would
    // return the parent instead of the inflated layout, and bind needs the layout's own root to
    // cast it and search under it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // The root is attached only on request. When attachToParent is false, parent serves nothing
    // beyond the inflate call above.
    if (attachToParent) {
      // Added after inflation, so the root handed to bind is the layout's own top view and is now
      // also a child of parent.
      parent.addView(root);
    }
    // Binding happens last, and the same lookups and checks apply whether or not the root was
    // attached to a parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout and that contains all sixty ids, including
   * a tree inflated elsewhere rather than through inflate. Each call builds a new binding, so two
   * calls on the same tree give two objects that refer to the same views.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // A labeled block lets each failed check use break missingId to jump past the return into the
    // exception code below. If no check breaks, control reaches the return at the block's end, so
    // the code after the block runs only after a break. The locals declared inside stay in scope
    // for the constructor call.
    missingId: {
      // id is assigned before every lookup, so when a check breaks, id still holds the id that
      // failed. For example, if alarm_info_container is absent, the break happens with id equal to
      // R.id.alarm_info_container, and the exception names that resource.
      id = R.id.alarm_info_container;
      // Returns null when no view with this id is found under rootView. The result type is
      // inferred from the declared local, so an element of the wrong class fails here with
      // ClassCastException before the null check runs.
      LinearLayout alarmInfoContainer = ViewBindings.findChildViewById(rootView, id);
      // Checks run in this order and stop at the first null. If several views are absent, only the
      // earliest in the sequence is reported, and fixing it may reveal the next one.
      if (alarmInfoContainer == null) {
        break missingId;
      }

      id = R.id.alarm_info_list;
      RecyclerView alarmInfoList = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.cb_bms_software_version_label;
      TextView cbBmsSoftwareVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (cbBmsSoftwareVersionLabel == null) {
        break missingId;
      }

      id = R.id.charge_time_value;
      TextView chargeTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (chargeTimeValue == null) {
        break missingId;
      }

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

      // This resource id is written historyLog rather than in the underscore form of its
      // neighbours. The resource name reported on failure therefore ends in historyLog.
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

      id = R.id.ll_idle_time;
      LinearLayout llIdleTime = ViewBindings.findChildViewById(rootView, id);
      if (llIdleTime == null) {
        break missingId;
      }

      id = R.id.ll_power_on_time_label;
      LinearLayout llPowerOnTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (llPowerOnTimeLabel == null) {
        break missingId;
      }

      id = R.id.ll_total_power_on_time_label;
      LinearLayout llTotalPowerOnTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (llTotalPowerOnTimeLabel == null) {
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

      // restart_btn here and update_btn below are bound as LinearLayout, so those layout elements
      // must be LinearLayouts or subclasses for the implicit cast to succeed.
      id = R.id.restart_btn;
      LinearLayout restartBtn = ViewBindings.findChildViewById(rootView, id);
      if (restartBtn == null) {
        break missingId;
      }

      id = R.id.sn_number_label;
      TextView snNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (snNumberLabel == null) {
        break missingId;
      }

      id = R.id.soc_bg_img;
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

      // temperature_list is a plain RecyclerView, while voltage_list below must be a
      // NestedRecyclerView. Changing either element's class in the layout means changing the
      // declared type here, in the field and in the constructor together.
      id = R.id.temperature_list;
      RecyclerView temperatureList = ViewBindings.findChildViewById(rootView, id);
      if (temperatureList == null) {
        break missingId;
      }

      id = R.id.total_power_on_time_label;
      TextView totalPowerOnTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalPowerOnTimeLabel == null) {
        break missingId;
      }

      id = R.id.update_btn;
      LinearLayout updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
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

      // Last lookup; getting past its check means all sixty views were found.
      id = R.id.voltage_list;
      NestedRecyclerView voltageList = ViewBindings.findChildViewById(rootView, id);
      if (voltageList == null) {
        break missingId;
      }

      // Reached only when no check broke. The cast of rootView to LinearLayout is not checked
      // earlier, so a tree whose root is any other view type makes bind throw ClassCastException
      // here, after all lookups have succeeded. Arguments follow the constructor's parameter order
      // exactly.
      return new FragmentHomeBinding((LinearLayout) rootView, alarmInfoContainer, alarmInfoList,
          alarmNumLabel, balanceContainer, balanceLabel, balanceOtherContainer, balanceOtherLabel,
          balancedCurrent, balancedCurrentValue, batteryCodeLabel, batteryInfoContainer,
          batteryNumLabel, batteryType, bluetoothFirmwareNumberLabel, bmsHardwareVersionLabel,
          bmsSoftwareVersionLabel, capacityContainer, capacityLabel, cbBmsSoftwareVersionLabel,
          chargeTimeValue, chargingContaoner, chargingLabel, chargingOtherContaoner,
          chargingOtherLabel, cycleNum, cycleNumValue, disChargeContaoner, disChargeLabel,
          disChargeOtherContaoner, disChargeOtherLabel, electricityContainer, electricityLabel,
          expandBtn, heatingStatusContainer, heatingStatusLabel, historyLog, idleTimeValue,
          llBalancedCurrent, llChargeTime, llIdleTime, llPowerOnTimeLabel, llTotalPowerOnTimeLabel,
          platformVersionContainer, platformVersionLabel, powerOnTimeLabel, restartBtn,
          snNumberLabel, socBgImg, socLabel, statusOtherConatiner, statusZhConatiner,
          temperatureInfoContainer, temperatureList, totalPowerOnTimeLabel, updateBtn,
          voltageContainer, voltageDif, voltageDifValue, voltageLabel, voltageList);
    }
    // Reached only through a break, with id holding the first missing id. getResourceName turns
    // that number into its full resource name of the form package:type/entry, ending in
    // id/voltage_list when that view was the first absent. The local reuses the label's name,
    // which is legal because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so a tree lacking any
    // required id fails when bind is called rather than later, when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
