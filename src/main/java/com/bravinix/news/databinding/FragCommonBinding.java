/*
 * Connects the frag_common layout to a typed object whose public fields hold its text views and
 * RoundedBackgroundView controls. The inflate overloads build the view tree from
 * R.layout.frag_common and pass its root to bind. bind looks up every required id below that root
 * in a fixed order. It throws on the first id it cannot find; otherwise it hands all the found
 * views to the private constructor. Callers then read the fields directly and use getRoot as the
 * layout's top view. The class keeps no state beyond these final references, so a binding object
 * reflects the tree it was bound to and nothing later.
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
 * Instances come only from bind, because the constructor is private, so every object has already
 * passed the null check for all 42 views.
 */
public final class FragCommonBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to LinearLayout; kept private and exposed through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is the view whose id is the snake-case or camel-case id turned into camel
   * case, e.g. R.id.acquisition_board_num_1_btn becomes acquisitionBoardNum1Btn; renaming an id in
   * the layout renames the field and breaks callers that use it.
   */
  @NonNull
  public final TextView acquisitionBoardNum;

  @NonNull
  public final TextView acquisitionBoardNum1;

  /**
   * Fields typed RoundedBackgroundView receive a lookup result that Java checks against that type
   * on assignment in bind, so an id pointing at a different view class fails there with a
   * ClassCastException.
   */
  @NonNull
  public final RoundedBackgroundView acquisitionBoardNum1Btn;

  @NonNull
  public final TextView acquisitionBoardNum2;

  @NonNull
  public final RoundedBackgroundView acquisitionBoardNum2Btn;

  @NonNull
  public final TextView acquisitionBoardNum3;

  @NonNull
  public final RoundedBackgroundView acquisitionBoardNum3Btn;

  /**
   * Declared after the numbered fields because the fields follow alphabetical order of names, not
   * layout order; acquisitionBoardNumBtn sorts after acquisitionBoardNum3Btn.
   */
  @NonNull
  public final RoundedBackgroundView acquisitionBoardNumBtn;

  @NonNull
  public final TextView acquisitionBoardTem1;

  @NonNull
  public final RoundedBackgroundView acquisitionBoardTem1Btn;

  @NonNull
  public final TextView acquisitionBoardTem2;

  @NonNull
  public final RoundedBackgroundView acquisitionBoardTem2Btn;

  @NonNull
  public final TextView acquisitionBoardTem3;

  @NonNull
  public final RoundedBackgroundView acquisitionBoardTem3Btn;

  @NonNull
  public final TextView batteryTypeName;

  @NonNull
  public final RoundedBackgroundView batteryTypeNameBtn;

  /**
   * The one control whose name starts with btn rather than ending in Btn; it comes from
   * R.id.btn_actual_capacity and sorts among the b names, apart from tvActualCapacity.
   */
  @NonNull
  public final RoundedBackgroundView btnActualCapacity;

  @NonNull
  public final TextView communicationName;

  @NonNull
  public final RoundedBackgroundView communicationNameBtn;

  @NonNull
  public final TextView fanOpenTemperature;

  @NonNull
  public final RoundedBackgroundView fanOpenTemperatureBtn;

  @NonNull
  public final TextView heatingCloseTemperature;

  @NonNull
  public final RoundedBackgroundView heatingCloseTemperatureBtn;

  @NonNull
  public final TextView heatingOpenTemperature;

  @NonNull
  public final RoundedBackgroundView heatingOpenTemperatureBtn;

  @NonNull
  public final TextView inverterManufacturerName;

  @NonNull
  public final RoundedBackgroundView inverterManufacturerNameBtn;

  @NonNull
  public final TextView ratedCapacity;

  @NonNull
  public final RoundedBackgroundView ratedCapacityBtn;

  @NonNull
  public final TextView socSet;

  @NonNull
  public final RoundedBackgroundView socSetBtn;

  @NonNull
  public final TextView threeAgreementName;

  @NonNull
  public final RoundedBackgroundView threeAgreementNameBtn;

  @NonNull
  public final TextView tvActualCapacity;

  /**
   * This text view and the next two have no matching RoundedBackgroundView field; they are bound
   * and checked like the others.
   */
  @NonNull
  public final TextView tvParameterSetting;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvSettingParameter;

  @NonNull
  public final TextView waitTime;

  /**
   * waitTime1Btn and waitTimeBtn come from separate ids, and both are required; there is no
   * waitTime1 text view.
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
   * The many TextView and RoundedBackgroundView parameters share types, so if two arguments are
   * swapped at the call in bind the code still compiles but each field points at the other view;
   * keep this order and the order of the call in step.
   */
  private FragCommonBinding(@NonNull LinearLayout rootView, @NonNull TextView acquisitionBoardNum,
      @NonNull TextView acquisitionBoardNum1, @NonNull RoundedBackgroundView acquisitionBoardNum1Btn,
      @NonNull TextView acquisitionBoardNum2, @NonNull RoundedBackgroundView acquisitionBoardNum2Btn,
      @NonNull TextView acquisitionBoardNum3, @NonNull RoundedBackgroundView acquisitionBoardNum3Btn,
      @NonNull RoundedBackgroundView acquisitionBoardNumBtn, @NonNull TextView acquisitionBoardTem1,
      @NonNull RoundedBackgroundView acquisitionBoardTem1Btn, @NonNull TextView acquisitionBoardTem2,
      @NonNull RoundedBackgroundView acquisitionBoardTem2Btn, @NonNull TextView acquisitionBoardTem3,
      @NonNull RoundedBackgroundView acquisitionBoardTem3Btn, @NonNull TextView batteryTypeName,
      @NonNull RoundedBackgroundView batteryTypeNameBtn,
      @NonNull RoundedBackgroundView btnActualCapacity, @NonNull TextView communicationName,
      @NonNull RoundedBackgroundView communicationNameBtn, @NonNull TextView fanOpenTemperature,
      @NonNull RoundedBackgroundView fanOpenTemperatureBtn,
      @NonNull TextView heatingCloseTemperature,
      @NonNull RoundedBackgroundView heatingCloseTemperatureBtn,
      @NonNull TextView heatingOpenTemperature,
      @NonNull RoundedBackgroundView heatingOpenTemperatureBtn,
      @NonNull TextView inverterManufacturerName,
      @NonNull RoundedBackgroundView inverterManufacturerNameBtn, @NonNull TextView ratedCapacity,
      @NonNull RoundedBackgroundView ratedCapacityBtn, @NonNull TextView socSet,
      @NonNull RoundedBackgroundView socSetBtn, @NonNull TextView threeAgreementName,
      @NonNull RoundedBackgroundView threeAgreementNameBtn, @NonNull TextView tvActualCapacity,
      @NonNull TextView tvParameterSetting, @NonNull TextView tvProject,
      @NonNull TextView tvSettingParameter, @NonNull TextView waitTime,
      @NonNull RoundedBackgroundView waitTime1Btn, @NonNull RoundedBackgroundView waitTimeBtn,
      @NonNull TextView yxtAgreementName, @NonNull RoundedBackgroundView yxtAgreementNameBtn) {
    // No checks here: bind has already rejected any null view before calling.
    this.rootView = rootView;
    this.acquisitionBoardNum = acquisitionBoardNum;
    this.acquisitionBoardNum1 = acquisitionBoardNum1;
    this.acquisitionBoardNum1Btn = acquisitionBoardNum1Btn;
    this.acquisitionBoardNum2 = acquisitionBoardNum2;
    this.acquisitionBoardNum2Btn = acquisitionBoardNum2Btn;
    this.acquisitionBoardNum3 = acquisitionBoardNum3;
    this.acquisitionBoardNum3Btn = acquisitionBoardNum3Btn;
    this.acquisitionBoardNumBtn = acquisitionBoardNumBtn;
    this.acquisitionBoardTem1 = acquisitionBoardTem1;
    this.acquisitionBoardTem1Btn = acquisitionBoardTem1Btn;
    this.acquisitionBoardTem2 = acquisitionBoardTem2;
    this.acquisitionBoardTem2Btn = acquisitionBoardTem2Btn;
    this.acquisitionBoardTem3 = acquisitionBoardTem3;
    this.acquisitionBoardTem3Btn = acquisitionBoardTem3Btn;
    this.batteryTypeName = batteryTypeName;
    this.batteryTypeNameBtn = batteryTypeNameBtn;
    this.btnActualCapacity = btnActualCapacity;
    this.communicationName = communicationName;
    this.communicationNameBtn = communicationNameBtn;
    this.fanOpenTemperature = fanOpenTemperature;
    this.fanOpenTemperatureBtn = fanOpenTemperatureBtn;
    this.heatingCloseTemperature = heatingCloseTemperature;
    this.heatingCloseTemperatureBtn = heatingCloseTemperatureBtn;
    this.heatingOpenTemperature = heatingOpenTemperature;
    this.heatingOpenTemperatureBtn = heatingOpenTemperatureBtn;
    this.inverterManufacturerName = inverterManufacturerName;
    this.inverterManufacturerNameBtn = inverterManufacturerNameBtn;
    this.ratedCapacity = ratedCapacity;
    this.ratedCapacityBtn = ratedCapacityBtn;
    this.socSet = socSet;
    this.socSetBtn = socSetBtn;
    this.threeAgreementName = threeAgreementName;
    this.threeAgreementNameBtn = threeAgreementNameBtn;
    this.tvActualCapacity = tvActualCapacity;
    this.tvParameterSetting = tvParameterSetting;
    this.tvProject = tvProject;
    this.tvSettingParameter = tvSettingParameter;
    this.waitTime = waitTime;
    this.waitTime1Btn = waitTime1Btn;
    this.waitTimeBtn = waitTimeBtn;
    this.yxtAgreementName = yxtAgreementName;
    this.yxtAgreementNameBtn = yxtAgreementNameBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout root that was passed to bind, not a copy, so adding it to a parent or
    // changing it affects the same tree the fields live in.
    return rootView;
  }

  @NonNull
  public static FragCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root receives no layout parameters from a
    // parent and must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that the returned View is the layout root rather than
    // the parent; passing the parent still lets the inflater build layout parameters for the root
    // from it. bind later casts this root to LinearLayout, which would fail if the parent were
    // returned.
    View root = inflater.inflate(R.layout.frag_common, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it here;
    // the root is added before bind runs, so a missing view still throws after the root is already
    // in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id checks happen in bind, so a layout missing a view fails on inflate and not on later
    // use of a field.
    return bind(root);
  }

  @NonNull
  public static FragCommonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A labeled block stands in for a chain of nested ifs: any break jumps past the return to the
    // error path below, and the normal path leaves through the return, so the code after the block
    // runs only when a lookup came back null.
    missingId: {
      // id is set before each lookup so that, on a break, it names the lookup that failed. For
      // example, if acquisition_board_num is found but acquisition_board_num_1 is absent, the
      // break at the second check leaves id as R.id.acquisition_board_num_1 and no later id is
      // tried.
      id = R.id.acquisition_board_num;
      // ViewBindings.findChildViewById searches below rootView and returns null when nothing
      // matches; its generic result is checked against TextView on this assignment.
      TextView acquisitionBoardNum = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardNum == null) {
        break missingId;
      }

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

      id = R.id.acquisition_board_num_2;
      TextView acquisitionBoardNum2 = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardNum2 == null) {
        break missingId;
      }

      id = R.id.acquisition_board_num_2_btn;
      RoundedBackgroundView acquisitionBoardNum2Btn = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardNum2Btn == null) {
        break missingId;
      }

      id = R.id.acquisition_board_num_3;
      TextView acquisitionBoardNum3 = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardNum3 == null) {
        break missingId;
      }

      id = R.id.acquisition_board_num_3_btn;
      RoundedBackgroundView acquisitionBoardNum3Btn = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardNum3Btn == null) {
        break missingId;
      }

      id = R.id.acquisition_board_num_btn;
      RoundedBackgroundView acquisitionBoardNumBtn = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardNumBtn == null) {
        break missingId;
      }

      id = R.id.acquisition_board_tem_1;
      TextView acquisitionBoardTem1 = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardTem1 == null) {
        break missingId;
      }

      id = R.id.acquisition_board_tem_1_btn;
      RoundedBackgroundView acquisitionBoardTem1Btn = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardTem1Btn == null) {
        break missingId;
      }

      id = R.id.acquisition_board_tem_2;
      TextView acquisitionBoardTem2 = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardTem2 == null) {
        break missingId;
      }

      id = R.id.acquisition_board_tem_2_btn;
      RoundedBackgroundView acquisitionBoardTem2Btn = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardTem2Btn == null) {
        break missingId;
      }

      id = R.id.acquisition_board_tem_3;
      TextView acquisitionBoardTem3 = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardTem3 == null) {
        break missingId;
      }

      id = R.id.acquisition_board_tem_3_btn;
      RoundedBackgroundView acquisitionBoardTem3Btn = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardTem3Btn == null) {
        break missingId;
      }

      // From here the ids are camel case, such as batteryTypeName, and the fields keep the same
      // spelling; lookup and null handling are the same as for the snake-case ids above.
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

      // This control is looked up in alphabetical order of its field name, between
      // batteryTypeNameBtn and communicationName, as with every other lookup; the order only
      // decides which missing id is reported first.
      id = R.id.btn_actual_capacity;
      RoundedBackgroundView btnActualCapacity = ViewBindings.findChildViewById(rootView, id);
      if (btnActualCapacity == null) {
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

      id = R.id.fan_open_temperature;
      TextView fanOpenTemperature = ViewBindings.findChildViewById(rootView, id);
      if (fanOpenTemperature == null) {
        break missingId;
      }

      id = R.id.fan_open_temperature_btn;
      RoundedBackgroundView fanOpenTemperatureBtn = ViewBindings.findChildViewById(rootView, id);
      if (fanOpenTemperatureBtn == null) {
        break missingId;
      }

      id = R.id.heating_close_temperature;
      TextView heatingCloseTemperature = ViewBindings.findChildViewById(rootView, id);
      if (heatingCloseTemperature == null) {
        break missingId;
      }

      id = R.id.heating_close_temperature_btn;
      RoundedBackgroundView heatingCloseTemperatureBtn = ViewBindings.findChildViewById(rootView, id);
      if (heatingCloseTemperatureBtn == null) {
        break missingId;
      }

      id = R.id.heating_open_temperature;
      TextView heatingOpenTemperature = ViewBindings.findChildViewById(rootView, id);
      if (heatingOpenTemperature == null) {
        break missingId;
      }

      id = R.id.heating_open_temperature_btn;
      RoundedBackgroundView heatingOpenTemperatureBtn = ViewBindings.findChildViewById(rootView, id);
      if (heatingOpenTemperatureBtn == null) {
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

      // Each id is a pair of a text view and its control except where the field list shows
      // otherwise; both halves must be present or bind fails at whichever comes first in this
      // order.
      id = R.id.socSet;
      TextView socSet = ViewBindings.findChildViewById(rootView, id);
      if (socSet == null) {
        break missingId;
      }

      id = R.id.socSetBtn;
      RoundedBackgroundView socSetBtn = ViewBindings.findChildViewById(rootView, id);
      if (socSetBtn == null) {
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

      id = R.id.tv_actual_capacity;
      TextView tvActualCapacity = ViewBindings.findChildViewById(rootView, id);
      if (tvActualCapacity == null) {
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

      id = R.id.waitTime;
      TextView waitTime = ViewBindings.findChildViewById(rootView, id);
      if (waitTime == null) {
        break missingId;
      }

      // waitTime1Btn is checked before waitTimeBtn because lookups follow field-name order, where
      // the digit sorts before B.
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

      // Last required lookup; reaching the return below means all 42 views were found.
      id = R.id.yxtAgreementNameBtn;
      RoundedBackgroundView yxtAgreementNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (yxtAgreementNameBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here even though every child view was found. Arguments must match the
      // constructor's parameter order one for one.
      return new FragCommonBinding((LinearLayout) rootView, acquisitionBoardNum,
          acquisitionBoardNum1, acquisitionBoardNum1Btn, acquisitionBoardNum2,
          acquisitionBoardNum2Btn, acquisitionBoardNum3, acquisitionBoardNum3Btn,
          acquisitionBoardNumBtn, acquisitionBoardTem1, acquisitionBoardTem1Btn,
          acquisitionBoardTem2, acquisitionBoardTem2Btn, acquisitionBoardTem3,
          acquisitionBoardTem3Btn, batteryTypeName, batteryTypeNameBtn, btnActualCapacity,
          communicationName, communicationNameBtn, fanOpenTemperature, fanOpenTemperatureBtn,
          heatingCloseTemperature, heatingCloseTemperatureBtn, heatingOpenTemperature,
          heatingOpenTemperatureBtn, inverterManufacturerName, inverterManufacturerNameBtn,
          ratedCapacity, ratedCapacityBtn, socSet, socSetBtn, threeAgreementName,
          threeAgreementNameBtn, tvActualCapacity, tvParameterSetting, tvProject,
          tvSettingParameter, waitTime, waitTime1Btn, waitTimeBtn, yxtAgreementName,
          yxtAgreementNameBtn);
    }
    // Reached only through a break; id still holds the value of the failed lookup. getResourceName
    // gives a package-qualified name in the form package:id/entry, e.g. one ending in
    // :id/acquisition_board_num_1, which is more useful in a crash report than the raw integer.
    // The local String missingId does not clash with the block label, since Java keeps labels and
    // variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object exists when this throws, and nothing here catches it, so the caller of
    // inflate or bind receives the exception directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
