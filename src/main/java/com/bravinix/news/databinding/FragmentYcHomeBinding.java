/*
 * Gives typed access to the views of the fragment_yc_home layout: a RelativeLayout root and 24
 * required descendants, held in final public fields. The two inflate methods build the view tree
 * from that layout and pass its root to bind, and bind can also be called on a tree that already
 * exists. bind looks up each child by ID in a fixed order. It calls the private constructor only
 * once every lookup has found a view, so each instance has all its fields set. A failed lookup
 * ends binding with a NullPointerException instead of returning a partly filled object.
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

/**
 * Instances hold no state beyond the view references taken at bind time. Because the fields are
 * final, they keep pointing at the original views even if the tree later has a child removed or
 * replaced.
 */
public final class FragmentYcHomeBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout; callers reach it through getRoot, which returns the
   * same object that bind was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alarmInfo;

  @NonNull
  public final LinearLayout alarmInfoContainer;

  @NonNull
  public final LinearLayout batteryInfoContainer;

  @NonNull
  public final TextView batteryNum;

  @NonNull
  public final TextView batteryType;

  @NonNull
  public final TextView bluetoothFirmwareNumberLabel;

  @NonNull
  public final TextView chargeTitle;

  @NonNull
  public final TextView chargerModelLabel;

  @NonNull
  public final TextView controlStatus;

  @NonNull
  public final TextView currentLabel;

  @NonNull
  public final TextView faultCode;

  @NonNull
  public final TextView hardwareVersionLabel;

  @NonNull
  public final TextView notFault;

  @NonNull
  public final LinearLayout openBtn;

  @NonNull
  public final LinearLayout platformVersionContainer;

  @NonNull
  public final TextView platformVersionLabel;

  @NonNull
  public final TextView powerLabel;

  @NonNull
  public final TextView snNumberLabel;

  @NonNull
  public final ImageView socBgImg;

  @NonNull
  public final TextView softwareVersionLabel;

  @NonNull
  public final TextView temperatureInfo;

  @NonNull
  public final LinearLayout temperatureInfoContainer;

  @NonNull
  public final TextView voltageLabel;

  @NonNull
  public final TextView ycSwtich;

  private FragmentYcHomeBinding(@NonNull RelativeLayout rootView, @NonNull TextView alarmInfo,
      @NonNull LinearLayout alarmInfoContainer, @NonNull LinearLayout batteryInfoContainer,
      @NonNull TextView batteryNum, @NonNull TextView batteryType,
      @NonNull TextView bluetoothFirmwareNumberLabel, @NonNull TextView chargeTitle,
      @NonNull TextView chargerModelLabel, @NonNull TextView controlStatus,
      @NonNull TextView currentLabel, @NonNull TextView faultCode,
      @NonNull TextView hardwareVersionLabel, @NonNull TextView notFault,
      @NonNull LinearLayout openBtn, @NonNull LinearLayout platformVersionContainer,
      @NonNull TextView platformVersionLabel, @NonNull TextView powerLabel,
      @NonNull TextView snNumberLabel, @NonNull ImageView socBgImg,
      @NonNull TextView softwareVersionLabel, @NonNull TextView temperatureInfo,
      @NonNull LinearLayout temperatureInfoContainer, @NonNull TextView voltageLabel,
      @NonNull TextView ycSwtich) {
    this.rootView = rootView;
    this.alarmInfo = alarmInfo;
    this.alarmInfoContainer = alarmInfoContainer;
    this.batteryInfoContainer = batteryInfoContainer;
    this.batteryNum = batteryNum;
    this.batteryType = batteryType;
    this.bluetoothFirmwareNumberLabel = bluetoothFirmwareNumberLabel;
    this.chargeTitle = chargeTitle;
    this.chargerModelLabel = chargerModelLabel;
    this.controlStatus = controlStatus;
    this.currentLabel = currentLabel;
    this.faultCode = faultCode;
    this.hardwareVersionLabel = hardwareVersionLabel;
    this.notFault = notFault;
    this.openBtn = openBtn;
    this.platformVersionContainer = platformVersionContainer;
    this.platformVersionLabel = platformVersionLabel;
    this.powerLabel = powerLabel;
    this.snNumberLabel = snNumberLabel;
    this.socBgImg = socBgImg;
    this.softwareVersionLabel = softwareVersionLabel;
    this.temperatureInfo = temperatureInfo;
    this.temperatureInfoContainer = temperatureInfoContainer;
    this.voltageLabel = voltageLabel;
    this.ycSwtich = ycSwtich;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach. The root then gets no layout params from
   * a container until something adds it to one.
   */
  @NonNull
  public static FragmentYcHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * to add the root.
   */
  @NonNull
  public static FragmentYcHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params for that container.
    // False is passed so the call returns the inflated root itself rather than the parent, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_yc_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing, the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be a RelativeLayout with all 24 IDs beneath it. The root itself
   * is not looked up, only cast.
   */
  @NonNull
  public static FragmentYcHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, and id still holds
    // the ID that failed. For example, if alarm_info and alarm_info_container are found but
    // battery_info_container is not, id equals R.id.battery_info_container at the break.
    missingId: {
      // The order of these lookups decides which ID is named when several are missing. Reordering
      // them changes the message but not which trees bind successfully.
      id = R.id.alarm_info;
      TextView alarmInfo = ViewBindings.findChildViewById(rootView, id);
      if (alarmInfo == null) {
        break missingId;
      }

      id = R.id.alarm_info_container;
      LinearLayout alarmInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (alarmInfoContainer == null) {
        break missingId;
      }

      id = R.id.battery_info_container;
      LinearLayout batteryInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (batteryInfoContainer == null) {
        break missingId;
      }

      id = R.id.battery_num;
      TextView batteryNum = ViewBindings.findChildViewById(rootView, id);
      if (batteryNum == null) {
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

      id = R.id.charge_title;
      TextView chargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (chargeTitle == null) {
        break missingId;
      }

      id = R.id.charger_model_label;
      TextView chargerModelLabel = ViewBindings.findChildViewById(rootView, id);
      if (chargerModelLabel == null) {
        break missingId;
      }

      id = R.id.control_status;
      TextView controlStatus = ViewBindings.findChildViewById(rootView, id);
      if (controlStatus == null) {
        break missingId;
      }

      id = R.id.current_label;
      TextView currentLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentLabel == null) {
        break missingId;
      }

      id = R.id.fault_code;
      TextView faultCode = ViewBindings.findChildViewById(rootView, id);
      if (faultCode == null) {
        break missingId;
      }

      id = R.id.hardware_version_label;
      TextView hardwareVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (hardwareVersionLabel == null) {
        break missingId;
      }

      id = R.id.not_fault;
      TextView notFault = ViewBindings.findChildViewById(rootView, id);
      if (notFault == null) {
        break missingId;
      }

      id = R.id.open_btn;
      LinearLayout openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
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

      id = R.id.power_label;
      TextView powerLabel = ViewBindings.findChildViewById(rootView, id);
      if (powerLabel == null) {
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

      id = R.id.software_version_label;
      TextView softwareVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (softwareVersionLabel == null) {
        break missingId;
      }

      id = R.id.temperature_info;
      TextView temperatureInfo = ViewBindings.findChildViewById(rootView, id);
      if (temperatureInfo == null) {
        break missingId;
      }

      id = R.id.temperature_info_container;
      LinearLayout temperatureInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (temperatureInfoContainer == null) {
        break missingId;
      }

      id = R.id.voltage_label;
      TextView voltageLabel = ViewBindings.findChildViewById(rootView, id);
      if (voltageLabel == null) {
        break missingId;
      }

      id = R.id.yc_swtich;
      TextView ycSwtich = ViewBindings.findChildViewById(rootView, id);
      if (ycSwtich == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned views. If rootView is not a RelativeLayout, this
      // cast throws ClassCastException rather than the NullPointerException below.
      return new FragmentYcHomeBinding((RelativeLayout) rootView, alarmInfo, alarmInfoContainer,
          batteryInfoContainer, batteryNum, batteryType, bluetoothFirmwareNumberLabel, chargeTitle,
          chargerModelLabel, controlStatus, currentLabel, faultCode, hardwareVersionLabel, notFault,
          openBtn, platformVersionContainer, platformVersionLabel, powerLabel, snNumberLabel,
          socBgImg, softwareVersionLabel, temperatureInfo, temperatureInfoContainer, voltageLabel,
          ycSwtich);
    }
    // getResourceName gives the full package:type/entry form, so the message names the missing
    // view's layout ID, for example "com.bravinix.news:id/yc_swtich".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps bind's @NonNull result. A caller that must
    // survive a mismatched layout has to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
