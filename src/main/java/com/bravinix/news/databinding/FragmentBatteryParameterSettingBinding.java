/*
 * Holds typed references to the views of the fragment_battery_parameter_setting layout, so callers
 * need no per-view lookups. A binding is created either through inflate, which builds the layout
 * and hands its root to bind, or straight through bind for a view tree that already exists. bind
 * finds each of the 34 child views by its R.id in a fixed order. Only when every one is present
 * does it call the private constructor, which stores them in final fields; otherwise it throws
 * with the resource name of the first missing id. getRoot then gives the top LinearLayout for
 * display.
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
 * Instances do not change after bind: every field is final and set once, and none can be null
 * because bind rejects a tree that lacks any of them.
 */
public final class FragmentBatteryParameterSettingBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot; bind casts its argument to LinearLayout,
   * so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batteryTypeName;

  @NonNull
  public final RoundedBackgroundView batteryTypeNameBtn;

  @NonNull
  public final RoundedBackgroundView btnCapacityLearn;

  @NonNull
  public final RoundedBackgroundView btnSlaveBoardAddress;

  @NonNull
  public final TextView communicationName;

  @NonNull
  public final RoundedBackgroundView communicationNameBtn;

  @NonNull
  public final TextView individualReferenceVoltage;

  /**
   * Unlike the other fields ending in Btn, this one is typed TextView, so the layout must declare
   * a TextView or a subclass under this id for the cast in bind to pass.
   */
  @NonNull
  public final TextView individualReferenceVoltageBtn;

  @NonNull
  public final TextView inverterManufacturerName;

  @NonNull
  public final RoundedBackgroundView inverterManufacturerNameBtn;

  /**
   * Typed as LinearLayout, like upgradeContainer, so the view under this id must be a LinearLayout
   * or a subclass of it.
   */
  @NonNull
  public final LinearLayout llSlaveBoardAddress;

  @NonNull
  public final TextView ratedCapacity;

  @NonNull
  public final RoundedBackgroundView ratedCapacityBtn;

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

  @NonNull
  public final TextView softwareUpdateVerison;

  @NonNull
  public final RoundedBackgroundView softwareUpdateVerisonBtn;

  @NonNull
  public final TextView threeAgreementName;

  @NonNull
  public final RoundedBackgroundView threeAgreementNameBtn;

  @NonNull
  public final TextView tvCapacityLearn;

  @NonNull
  public final TextView tvParameterSetting;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvSettingParameter;

  @NonNull
  public final TextView tvSlaveBoardAddress;

  @NonNull
  public final LinearLayout upgradeContainer;

  @NonNull
  public final TextView waitTime;

  /**
   * waitTime1Btn and waitTimeBtn are separate views with separate ids, and both must exist in the
   * layout.
   */
  @NonNull
  public final RoundedBackgroundView waitTime1Btn;

  @NonNull
  public final RoundedBackgroundView waitTimeBtn;

  @NonNull
  public final TextView yxtAgreementName;

  @NonNull
  public final RoundedBackgroundView yxtAgreementNameBtn;

  /**
   * Private, so bind is the only way to create an instance. bind passes the views in the same
   * order as these parameters, so adding a view means changing the field list, this signature, the
   * assignments and the call in bind together.
   */
  private FragmentBatteryParameterSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batteryTypeName, @NonNull RoundedBackgroundView batteryTypeNameBtn,
      @NonNull RoundedBackgroundView btnCapacityLearn,
      @NonNull RoundedBackgroundView btnSlaveBoardAddress, @NonNull TextView communicationName,
      @NonNull RoundedBackgroundView communicationNameBtn,
      @NonNull TextView individualReferenceVoltage,
      @NonNull TextView individualReferenceVoltageBtn, @NonNull TextView inverterManufacturerName,
      @NonNull RoundedBackgroundView inverterManufacturerNameBtn,
      @NonNull LinearLayout llSlaveBoardAddress, @NonNull TextView ratedCapacity,
      @NonNull RoundedBackgroundView ratedCapacityBtn, @NonNull TextView socSet,
      @NonNull TextView socSet0, @NonNull RoundedBackgroundView socSet0Btn,
      @NonNull TextView socSet100, @NonNull RoundedBackgroundView socSet100Btn,
      @NonNull RoundedBackgroundView socSetBtn, @NonNull TextView softwareUpdateVerison,
      @NonNull RoundedBackgroundView softwareUpdateVerisonBtn,
      @NonNull TextView threeAgreementName, @NonNull RoundedBackgroundView threeAgreementNameBtn,
      @NonNull TextView tvCapacityLearn, @NonNull TextView tvParameterSetting,
      @NonNull TextView tvProject, @NonNull TextView tvSettingParameter,
      @NonNull TextView tvSlaveBoardAddress, @NonNull LinearLayout upgradeContainer,
      @NonNull TextView waitTime, @NonNull RoundedBackgroundView waitTime1Btn,
      @NonNull RoundedBackgroundView waitTimeBtn, @NonNull TextView yxtAgreementName,
      @NonNull RoundedBackgroundView yxtAgreementNameBtn) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from bind having
    // rejected any missing view first.
    this.rootView = rootView;
    this.batteryTypeName = batteryTypeName;
    this.batteryTypeNameBtn = batteryTypeNameBtn;
    this.btnCapacityLearn = btnCapacityLearn;
    this.btnSlaveBoardAddress = btnSlaveBoardAddress;
    this.communicationName = communicationName;
    this.communicationNameBtn = communicationNameBtn;
    this.individualReferenceVoltage = individualReferenceVoltage;
    this.individualReferenceVoltageBtn = individualReferenceVoltageBtn;
    this.inverterManufacturerName = inverterManufacturerName;
    this.inverterManufacturerNameBtn = inverterManufacturerNameBtn;
    this.llSlaveBoardAddress = llSlaveBoardAddress;
    this.ratedCapacity = ratedCapacity;
    this.ratedCapacityBtn = ratedCapacityBtn;
    this.socSet = socSet;
    this.socSet0 = socSet0;
    this.socSet0Btn = socSet0Btn;
    this.socSet100 = socSet100;
    this.socSet100Btn = socSet100Btn;
    this.socSetBtn = socSetBtn;
    this.softwareUpdateVerison = softwareUpdateVerison;
    this.softwareUpdateVerisonBtn = softwareUpdateVerisonBtn;
    this.threeAgreementName = threeAgreementName;
    this.threeAgreementNameBtn = threeAgreementNameBtn;
    this.tvCapacityLearn = tvCapacityLearn;
    this.tvParameterSetting = tvParameterSetting;
    this.tvProject = tvProject;
    this.tvSettingParameter = tvSettingParameter;
    this.tvSlaveBoardAddress = tvSlaveBoardAddress;
    this.upgradeContainer = upgradeContainer;
    this.waitTime = waitTime;
    this.waitTime1Btn = waitTime1Btn;
    this.waitTimeBtn = waitTimeBtn;
    this.yxtAgreementName = yxtAgreementName;
    this.yxtAgreementNameBtn = yxtAgreementNameBtn;
  }

  /**
   * Satisfies ViewBinding by returning the same LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a parent and its layout_
   * attributes from the XML are not turned into layout params; use the three-argument form when
   * the root will sit in a known container.
   */
  @NonNull
  public static FragmentBatteryParameterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflater.inflate always gets false here, and when attachToParent is true the root is then
   * added by hand. A non-null parent still lets the inflater build layout params for the root. If
   * attachToParent is true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentBatteryParameterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_battery_parameter_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws after the root has already
    // been attached to parent.
    return bind(root);
  }

  /**
   * Searches the tree under rootView and returns a binding only if all 34 ids resolve; rootView
   * must also be a LinearLayout because of the final cast.
   */
  @NonNull
  public static FragmentBatteryParameterSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block turns each failed lookup into a jump past the return. id always holds the
    // id of the last lookup tried, so after a break it names the absent view. For example, if
    // every view up to socSet0 is found but socSet0 is not, the break leaves id equal to
    // R.id.socSet0, and the later views are never looked up.
    missingId: {
      id = R.id.batteryTypeName;
      // findChildViewById is generic, so its result is cast to the local's declared type. A view
      // of an unrelated class under this id fails with ClassCastException rather than taking the
      // missing-view path.
      TextView batteryTypeName = ViewBindings.findChildViewById(rootView, id);
      if (batteryTypeName == null) {
        break missingId;
      }

      id = R.id.batteryTypeNameBtn;
      RoundedBackgroundView batteryTypeNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (batteryTypeNameBtn == null) {
        break missingId;
      }

      // Layout ids in snake case map to camel-case fields, as btn_capacity_learn maps to
      // btnCapacityLearn. The pairing exists only in these statements, so renaming an id in the
      // layout means changing the R.id reference here.
      id = R.id.btn_capacity_learn;
      RoundedBackgroundView btnCapacityLearn = ViewBindings.findChildViewById(rootView, id);
      if (btnCapacityLearn == null) {
        break missingId;
      }

      id = R.id.btn_slave_board_address;
      RoundedBackgroundView btnSlaveBoardAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnSlaveBoardAddress == null) {
        break missingId;
      }

      id = R.id.communicationName;
      TextView communicationName = ViewBindings.findChildViewById(rootView, id);
      if (communicationName == null) {
        break missingId;
      }

      id = R.id.communicationNameBtn;
      RoundedBackgroundView communicationNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (communicationNameBtn == null) {
        break missingId;
      }

      id = R.id.individualReferenceVoltage;
      TextView individualReferenceVoltage = ViewBindings.findChildViewById(rootView, id);
      if (individualReferenceVoltage == null) {
        break missingId;
      }

      id = R.id.individualReferenceVoltageBtn;
      TextView individualReferenceVoltageBtn = ViewBindings.findChildViewById(rootView, id);
      if (individualReferenceVoltageBtn == null) {
        break missingId;
      }

      id = R.id.inverterManufacturerName;
      TextView inverterManufacturerName = ViewBindings.findChildViewById(rootView, id);
      if (inverterManufacturerName == null) {
        break missingId;
      }

      id = R.id.inverterManufacturerNameBtn;
      RoundedBackgroundView inverterManufacturerNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (inverterManufacturerNameBtn == null) {
        break missingId;
      }

      id = R.id.ll_slave_board_address;
      LinearLayout llSlaveBoardAddress = ViewBindings.findChildViewById(rootView, id);
      if (llSlaveBoardAddress == null) {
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

      id = R.id.softwareUpdateVerison;
      TextView softwareUpdateVerison = ViewBindings.findChildViewById(rootView, id);
      if (softwareUpdateVerison == null) {
        break missingId;
      }

      id = R.id.softwareUpdateVerisonBtn;
      RoundedBackgroundView softwareUpdateVerisonBtn = ViewBindings.findChildViewById(rootView, id);
      if (softwareUpdateVerisonBtn == null) {
        break missingId;
      }

      id = R.id.threeAgreementName;
      TextView threeAgreementName = ViewBindings.findChildViewById(rootView, id);
      if (threeAgreementName == null) {
        break missingId;
      }

      id = R.id.threeAgreementNameBtn;
      RoundedBackgroundView threeAgreementNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (threeAgreementNameBtn == null) {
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

      id = R.id.tv_slave_board_address;
      TextView tvSlaveBoardAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSlaveBoardAddress == null) {
        break missingId;
      }

      id = R.id.upgradeContainer;
      LinearLayout upgradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (upgradeContainer == null) {
        break missingId;
      }

      // Each check stops at the first absent view, so when several are missing only the earliest
      // in this order appears in the exception message.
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

      id = R.id.yxtAgreementName;
      TextView yxtAgreementName = ViewBindings.findChildViewById(rootView, id);
      if (yxtAgreementName == null) {
        break missingId;
      }

      id = R.id.yxtAgreementNameBtn;
      RoundedBackgroundView yxtAgreementNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (yxtAgreementNameBtn == null) {
        break missingId;
      }

      // Reached only after all lookups succeed, so every constructor argument is non-null. The
      // cast still throws ClassCastException if rootView is not a LinearLayout, even when all the
      // children were found.
      return new FragmentBatteryParameterSettingBinding((LinearLayout) rootView, batteryTypeName,
          batteryTypeNameBtn, btnCapacityLearn, btnSlaveBoardAddress, communicationName,
          communicationNameBtn, individualReferenceVoltage, individualReferenceVoltageBtn,
          inverterManufacturerName, inverterManufacturerNameBtn, llSlaveBoardAddress, ratedCapacity,
          ratedCapacityBtn, socSet, socSet0, socSet0Btn, socSet100, socSet100Btn, socSetBtn,
          softwareUpdateVerison, softwareUpdateVerisonBtn, threeAgreementName, threeAgreementNameBtn,
          tvCapacityLearn, tvParameterSetting, tvProject, tvSettingParameter, tvSlaveBoardAddress,
          upgradeContainer, waitTime, waitTime1Btn, waitTimeBtn, yxtAgreementName, yxtAgreementNameBtn);
    }
    // getResourceName turns the id left by the break into its full resource name (package, type
    // and entry) for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind; the message is the
    // fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
