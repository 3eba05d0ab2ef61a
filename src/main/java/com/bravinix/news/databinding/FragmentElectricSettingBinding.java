/*
 * Binds the fragment_electric_setting layout to typed fields, so callers reach its views without
 * looking each one up again. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks up sixteen child views by id in a fixed order and passes them, with the root,
 * to the private constructor. The first absent view stops the lookup and raises a
 * NullPointerException naming that id, so a returned object has every field set. The instance
 * holds no other state; the views belong to the inflated hierarchy that getRoot returns.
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

public final class FragmentElectricSettingBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to LinearLayout by the cast in bind; it is reachable only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six chargingCurrentHigh fields come in pairs, a view and its Btn counterpart, and each is
   * bound from the R.id entry of the same name.
   */
  @NonNull
  public final TextView chargingCurrentHighOneAlarm;

  @NonNull
  public final TextView chargingCurrentHighOneAlarmBtn;

  @NonNull
  public final TextView chargingCurrentHighThreeAlarm;

  @NonNull
  public final TextView chargingCurrentHighThreeAlarmBtn;

  @NonNull
  public final TextView chargingCurrentHighTwoAlarm;

  @NonNull
  public final TextView chargingCurrentHighTwoAlarmBtn;

  /**
   * Unlike its neighbours this is a LinearLayout, so the layout must declare checkBtn with that
   * class or a subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout checkBtn;

  @NonNull
  public final TextView currentCalibration;

  @NonNull
  public final TextView currentCalibrationBtn;

  /**
   * The six fdCurrentHigh fields mirror the charging ones: a view plus a Btn view for One, Two and
   * Three, each looked up by an id of the same name.
   */
  @NonNull
  public final TextView fdCurrentHighOneAlarm;

  @NonNull
  public final TextView fdCurrentHighOneAlarmBtn;

  @NonNull
  public final TextView fdCurrentHighThreeAlarm;

  @NonNull
  public final TextView fdCurrentHighThreeAlarmBtn;

  @NonNull
  public final TextView fdCurrentHighTwoAlarm;

  @NonNull
  public final TextView fdCurrentHighTwoAlarmBtn;

  /**
   * Bound from R.id.project_mode; the field carries the camel-case form of that snake-case id.
   */
  @NonNull
  public final LinearLayout projectMode;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentElectricSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chargingCurrentHighOneAlarm,
      @NonNull TextView chargingCurrentHighOneAlarmBtn,
      @NonNull TextView chargingCurrentHighThreeAlarm,
      @NonNull TextView chargingCurrentHighThreeAlarmBtn,
      @NonNull TextView chargingCurrentHighTwoAlarm,
      @NonNull TextView chargingCurrentHighTwoAlarmBtn, @NonNull LinearLayout checkBtn,
      @NonNull TextView currentCalibration, @NonNull TextView currentCalibrationBtn,
      @NonNull TextView fdCurrentHighOneAlarm, @NonNull TextView fdCurrentHighOneAlarmBtn,
      @NonNull TextView fdCurrentHighThreeAlarm, @NonNull TextView fdCurrentHighThreeAlarmBtn,
      @NonNull TextView fdCurrentHighTwoAlarm, @NonNull TextView fdCurrentHighTwoAlarmBtn,
      @NonNull LinearLayout projectMode) {
    this.rootView = rootView;
    this.chargingCurrentHighOneAlarm = chargingCurrentHighOneAlarm;
    this.chargingCurrentHighOneAlarmBtn = chargingCurrentHighOneAlarmBtn;
    this.chargingCurrentHighThreeAlarm = chargingCurrentHighThreeAlarm;
    this.chargingCurrentHighThreeAlarmBtn = chargingCurrentHighThreeAlarmBtn;
    this.chargingCurrentHighTwoAlarm = chargingCurrentHighTwoAlarm;
    this.chargingCurrentHighTwoAlarmBtn = chargingCurrentHighTwoAlarmBtn;
    this.checkBtn = checkBtn;
    this.currentCalibration = currentCalibration;
    this.currentCalibrationBtn = currentCalibrationBtn;
    this.fdCurrentHighOneAlarm = fdCurrentHighOneAlarm;
    this.fdCurrentHighOneAlarmBtn = fdCurrentHighOneAlarmBtn;
    this.fdCurrentHighThreeAlarm = fdCurrentHighThreeAlarm;
    this.fdCurrentHighThreeAlarmBtn = fdCurrentHighThreeAlarmBtn;
    this.fdCurrentHighTwoAlarm = fdCurrentHighTwoAlarm;
    this.fdCurrentHighTwoAlarmBtn = fdCurrentHighTwoAlarmBtn;
    this.projectMode = projectMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElectricSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElectricSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent; a
    // non-null parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_electric_setting, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the return value the layout's root; this branch needs a non-null
      // parent.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentElectricSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported below.
    int id;
    missingId: {
      // Each step first stores the id, then looks it up. If chargingCurrentHighOneAlarm is found
      // but chargingCurrentHighOneAlarmBtn is not, id still holds
      // R.id.chargingCurrentHighOneAlarmBtn at the break, and that is the name the exception
      // reports.
      id = R.id.chargingCurrentHighOneAlarm;
      TextView chargingCurrentHighOneAlarm = ViewBindings.findChildViewById(rootView, id);
      if (chargingCurrentHighOneAlarm == null) {
        break missingId;
      }

      id = R.id.chargingCurrentHighOneAlarmBtn;
      TextView chargingCurrentHighOneAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (chargingCurrentHighOneAlarmBtn == null) {
        break missingId;
      }

      id = R.id.chargingCurrentHighThreeAlarm;
      TextView chargingCurrentHighThreeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (chargingCurrentHighThreeAlarm == null) {
        break missingId;
      }

      id = R.id.chargingCurrentHighThreeAlarmBtn;
      TextView chargingCurrentHighThreeAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (chargingCurrentHighThreeAlarmBtn == null) {
        break missingId;
      }

      id = R.id.chargingCurrentHighTwoAlarm;
      TextView chargingCurrentHighTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (chargingCurrentHighTwoAlarm == null) {
        break missingId;
      }

      id = R.id.chargingCurrentHighTwoAlarmBtn;
      TextView chargingCurrentHighTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (chargingCurrentHighTwoAlarmBtn == null) {
        break missingId;
      }

      // The lookup type follows the field: checkBtn and projectMode are fetched as LinearLayout,
      // the other fourteen as TextView.
      id = R.id.checkBtn;
      LinearLayout checkBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBtn == null) {
        break missingId;
      }

      id = R.id.currentCalibration;
      TextView currentCalibration = ViewBindings.findChildViewById(rootView, id);
      if (currentCalibration == null) {
        break missingId;
      }

      id = R.id.currentCalibrationBtn;
      TextView currentCalibrationBtn = ViewBindings.findChildViewById(rootView, id);
      if (currentCalibrationBtn == null) {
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

      id = R.id.fdCurrentHighThreeAlarm;
      TextView fdCurrentHighThreeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (fdCurrentHighThreeAlarm == null) {
        break missingId;
      }

      id = R.id.fdCurrentHighThreeAlarmBtn;
      TextView fdCurrentHighThreeAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (fdCurrentHighThreeAlarmBtn == null) {
        break missingId;
      }

      id = R.id.fdCurrentHighTwoAlarm;
      TextView fdCurrentHighTwoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (fdCurrentHighTwoAlarm == null) {
        break missingId;
      }

      id = R.id.fdCurrentHighTwoAlarmBtn;
      TextView fdCurrentHighTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (fdCurrentHighTwoAlarmBtn == null) {
        break missingId;
      }

      // The resource id is snake-case here while the field is camel-case; renaming the id in the
      // layout means changing this line as well.
      id = R.id.project_mode;
      LinearLayout projectMode = ViewBindings.findChildViewById(rootView, id);
      if (projectMode == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast requires the layout's root
      // element to be a LinearLayout, or it throws ClassCastException.
      return new FragmentElectricSettingBinding((LinearLayout) rootView, chargingCurrentHighOneAlarm,
          chargingCurrentHighOneAlarmBtn, chargingCurrentHighThreeAlarm,
          chargingCurrentHighThreeAlarmBtn, chargingCurrentHighTwoAlarm,
          chargingCurrentHighTwoAlarmBtn, checkBtn, currentCalibration, currentCalibrationBtn,
          fdCurrentHighOneAlarm, fdCurrentHighOneAlarmBtn, fdCurrentHighThreeAlarm,
          fdCurrentHighThreeAlarmBtn, fdCurrentHighTwoAlarm, fdCurrentHighTwoAlarmBtn,
          projectMode);
    }
    // getResourceName turns the numeric id held at the break into a readable name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
