/*
 * Gives typed access to the views of the frag_charge layout, whose root is a LinearLayout, without
 * repeated findViewById calls by callers. Either inflate overload builds the view tree from
 * R.layout.frag_charge and hands it to bind, which looks up every required child by ID in a fixed
 * order and passes them all to the private constructor. Once built, the binding holds final
 * references to the root and to 41 child views (19 RoundedBackgroundView and 22 TextView fields)
 * for the life of the object. If any required ID is absent, bind stops at the first missing one
 * and throws, so a binding never exists with a null view field.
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
 * Each instance is created only through inflate or bind, since the constructor is private; callers
 * hold the binding and read the public final view fields directly instead of searching the tree
 * themselves.
 */
public final class FragChargeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so the ViewBinding contract is met; it is the same
   * object passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The RoundedBackgroundView fields from here through btnChargeOvercurrent3Delay are filled from
   * the IDs that start with btn_charge_ in bind, one field per ID, and each is guaranteed non-null
   * because bind throws before construction if its lookup fails.
   */
  @NonNull
  public final RoundedBackgroundView btnChargeHighTemp1;

  @NonNull
  public final RoundedBackgroundView btnChargeHighTemp2;

  @NonNull
  public final RoundedBackgroundView btnChargeHighTemp2Delay;

  @NonNull
  public final RoundedBackgroundView btnChargeHighTemp2Recovery;

  @NonNull
  public final RoundedBackgroundView btnChargeHighTemp3;

  @NonNull
  public final RoundedBackgroundView btnChargeHighTemp3Delay;

  @NonNull
  public final RoundedBackgroundView btnChargeHighTemp3Recovery;

  @NonNull
  public final RoundedBackgroundView btnChargeLowTemp1;

  @NonNull
  public final RoundedBackgroundView btnChargeLowTemp2;

  @NonNull
  public final RoundedBackgroundView btnChargeLowTemp2Delay;

  @NonNull
  public final RoundedBackgroundView btnChargeLowTemp2Recovery;

  @NonNull
  public final RoundedBackgroundView btnChargeLowTemp3;

  @NonNull
  public final RoundedBackgroundView btnChargeLowTemp3Delay;

  @NonNull
  public final RoundedBackgroundView btnChargeLowTemp3Recovery;

  @NonNull
  public final RoundedBackgroundView btnChargeOvercurrent1;

  @NonNull
  public final RoundedBackgroundView btnChargeOvercurrent2;

  @NonNull
  public final RoundedBackgroundView btnChargeOvercurrent2Delay;

  @NonNull
  public final RoundedBackgroundView btnChargeOvercurrent3;

  @NonNull
  public final RoundedBackgroundView btnChargeOvercurrent3Delay;

  /**
   * The TextView fields from here through tvChargeOvercurrent3Delay are filled from the tv_charge_
   * IDs in bind, in the same pairing order as the RoundedBackgroundView fields above, and carry
   * the same non-null guarantee.
   */
  @NonNull
  public final TextView tvChargeHighTemp1;

  @NonNull
  public final TextView tvChargeHighTemp2;

  @NonNull
  public final TextView tvChargeHighTemp2Delay;

  @NonNull
  public final TextView tvChargeHighTemp2Recovery;

  @NonNull
  public final TextView tvChargeHighTemp3;

  @NonNull
  public final TextView tvChargeHighTemp3Delay;

  @NonNull
  public final TextView tvChargeHighTemp3Recovery;

  @NonNull
  public final TextView tvChargeLowTemp1;

  @NonNull
  public final TextView tvChargeLowTemp2;

  @NonNull
  public final TextView tvChargeLowTemp2Delay;

  @NonNull
  public final TextView tvChargeLowTemp2Recovery;

  @NonNull
  public final TextView tvChargeLowTemp3;

  @NonNull
  public final TextView tvChargeLowTemp3Delay;

  @NonNull
  public final TextView tvChargeLowTemp3Recovery;

  @NonNull
  public final TextView tvChargeOvercurrent1;

  @NonNull
  public final TextView tvChargeOvercurrent2;

  @NonNull
  public final TextView tvChargeOvercurrent2Delay;

  @NonNull
  public final TextView tvChargeOvercurrent3;

  @NonNull
  public final TextView tvChargeOvercurrent3Delay;

  /**
   * These three TextView fields come from tv_parameter_setting, tv_project and
   * tv_setting_parameter, the last three lookups bind performs before building the binding.
   */
  @NonNull
  public final TextView tvParameterSetting;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvSettingParameter;

  /**
   * Private so that the only path to an instance runs through bind's null checks; the parameter
   * order here must match the argument order in bind's final constructor call exactly, since many
   * parameters share a type and a swap would compile but wire the wrong view to a field.
   */
  private FragChargeBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedBackgroundView btnChargeHighTemp1,
      @NonNull RoundedBackgroundView btnChargeHighTemp2,
      @NonNull RoundedBackgroundView btnChargeHighTemp2Delay,
      @NonNull RoundedBackgroundView btnChargeHighTemp2Recovery,
      @NonNull RoundedBackgroundView btnChargeHighTemp3,
      @NonNull RoundedBackgroundView btnChargeHighTemp3Delay,
      @NonNull RoundedBackgroundView btnChargeHighTemp3Recovery,
      @NonNull RoundedBackgroundView btnChargeLowTemp1,
      @NonNull RoundedBackgroundView btnChargeLowTemp2,
      @NonNull RoundedBackgroundView btnChargeLowTemp2Delay,
      @NonNull RoundedBackgroundView btnChargeLowTemp2Recovery,
      @NonNull RoundedBackgroundView btnChargeLowTemp3,
      @NonNull RoundedBackgroundView btnChargeLowTemp3Delay,
      @NonNull RoundedBackgroundView btnChargeLowTemp3Recovery,
      @NonNull RoundedBackgroundView btnChargeOvercurrent1,
      @NonNull RoundedBackgroundView btnChargeOvercurrent2,
      @NonNull RoundedBackgroundView btnChargeOvercurrent2Delay,
      @NonNull RoundedBackgroundView btnChargeOvercurrent3,
      @NonNull RoundedBackgroundView btnChargeOvercurrent3Delay, @NonNull TextView tvChargeHighTemp1,
      @NonNull TextView tvChargeHighTemp2, @NonNull TextView tvChargeHighTemp2Delay,
      @NonNull TextView tvChargeHighTemp2Recovery, @NonNull TextView tvChargeHighTemp3,
      @NonNull TextView tvChargeHighTemp3Delay, @NonNull TextView tvChargeHighTemp3Recovery,
      @NonNull TextView tvChargeLowTemp1, @NonNull TextView tvChargeLowTemp2,
      @NonNull TextView tvChargeLowTemp2Delay, @NonNull TextView tvChargeLowTemp2Recovery,
      @NonNull TextView tvChargeLowTemp3, @NonNull TextView tvChargeLowTemp3Delay,
      @NonNull TextView tvChargeLowTemp3Recovery, @NonNull TextView tvChargeOvercurrent1,
      @NonNull TextView tvChargeOvercurrent2, @NonNull TextView tvChargeOvercurrent2Delay,
      @NonNull TextView tvChargeOvercurrent3, @NonNull TextView tvChargeOvercurrent3Delay,
      @NonNull TextView tvParameterSetting, @NonNull TextView tvProject,
      @NonNull TextView tvSettingParameter) {
    // Plain field assignment with no copying or validation; the references are the same View
    // objects that live in the inflated tree, so changes made through a field show on screen.
    this.rootView = rootView;
    this.btnChargeHighTemp1 = btnChargeHighTemp1;
    this.btnChargeHighTemp2 = btnChargeHighTemp2;
    this.btnChargeHighTemp2Delay = btnChargeHighTemp2Delay;
    this.btnChargeHighTemp2Recovery = btnChargeHighTemp2Recovery;
    this.btnChargeHighTemp3 = btnChargeHighTemp3;
    this.btnChargeHighTemp3Delay = btnChargeHighTemp3Delay;
    this.btnChargeHighTemp3Recovery = btnChargeHighTemp3Recovery;
    this.btnChargeLowTemp1 = btnChargeLowTemp1;
    this.btnChargeLowTemp2 = btnChargeLowTemp2;
    this.btnChargeLowTemp2Delay = btnChargeLowTemp2Delay;
    this.btnChargeLowTemp2Recovery = btnChargeLowTemp2Recovery;
    this.btnChargeLowTemp3 = btnChargeLowTemp3;
    this.btnChargeLowTemp3Delay = btnChargeLowTemp3Delay;
    this.btnChargeLowTemp3Recovery = btnChargeLowTemp3Recovery;
    this.btnChargeOvercurrent1 = btnChargeOvercurrent1;
    this.btnChargeOvercurrent2 = btnChargeOvercurrent2;
    this.btnChargeOvercurrent2Delay = btnChargeOvercurrent2Delay;
    this.btnChargeOvercurrent3 = btnChargeOvercurrent3;
    this.btnChargeOvercurrent3Delay = btnChargeOvercurrent3Delay;
    this.tvChargeHighTemp1 = tvChargeHighTemp1;
    this.tvChargeHighTemp2 = tvChargeHighTemp2;
    this.tvChargeHighTemp2Delay = tvChargeHighTemp2Delay;
    this.tvChargeHighTemp2Recovery = tvChargeHighTemp2Recovery;
    this.tvChargeHighTemp3 = tvChargeHighTemp3;
    this.tvChargeHighTemp3Delay = tvChargeHighTemp3Delay;
    this.tvChargeHighTemp3Recovery = tvChargeHighTemp3Recovery;
    this.tvChargeLowTemp1 = tvChargeLowTemp1;
    this.tvChargeLowTemp2 = tvChargeLowTemp2;
    this.tvChargeLowTemp2Delay = tvChargeLowTemp2Delay;
    this.tvChargeLowTemp2Recovery = tvChargeLowTemp2Recovery;
    this.tvChargeLowTemp3 = tvChargeLowTemp3;
    this.tvChargeLowTemp3Delay = tvChargeLowTemp3Delay;
    this.tvChargeLowTemp3Recovery = tvChargeLowTemp3Recovery;
    this.tvChargeOvercurrent1 = tvChargeOvercurrent1;
    this.tvChargeOvercurrent2 = tvChargeOvercurrent2;
    this.tvChargeOvercurrent2Delay = tvChargeOvercurrent2Delay;
    this.tvChargeOvercurrent3 = tvChargeOvercurrent3;
    this.tvChargeOvercurrent3Delay = tvChargeOvercurrent3Delay;
    this.tvParameterSetting = tvParameterSetting;
    this.tvProject = tvProject;
    this.tvSettingParameter = tvSettingParameter;
  }

  /**
   * Returns the LinearLayout stored at construction, which is what a Fragment or Activity would
   * hand to the framework as its content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The declared return type is narrowed to LinearLayout from the interface's View, so callers
    // get the concrete type without a cast.
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and no attachment; the resulting root has no
   * parent ViewGroup, so layout parameters from a container are not applied until the caller adds
   * it somewhere.
   */
  @NonNull
  public static FragChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false avoids the NullPointerException that the three-argument overload
    // would raise if attachToParent were true with a null parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.frag_charge and then binds it; when attachToParent is true the caller must
   * supply a non-null parent, because parent.addView is called on it directly.
   */
  @NonNull
  public static FragChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so that the
    // returned View is the layout root itself rather than the parent; the parent is still passed
    // so its layout parameters can be generated for the root.
    View root = inflater.inflate(R.layout.frag_charge, parent, false);
    // Attachment is done here by hand instead of by the inflater, which keeps root pointing at the
    // inflated LinearLayout that bind expects to cast.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child ID surfaces from bind as a NullPointerException; if attachment already
    // happened, the view stays attached to the parent even though no binding is returned.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by ID and builds the binding only when every lookup
   * succeeds; it can also be called on a tree the caller inflated by other means, as long as its
   * root is a LinearLayout holding all the IDs.
   */
  @NonNull
  public static FragChargeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is declared outside the labeled block so that
    // after a break the code below can still read which ID failed.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path, so control leaves it
    // either through the return at its end or by falling through to the throw below it.
    missingId: {
      // Lookups run in a fixed order, and the first ID whose view is missing is the one reported;
      // for example, if btn_charge_high_temp_1 is present but btn_charge_high_temp_2 is not, id
      // holds the second ID when the block is left and the later lookups never run.
      id = R.id.btn_charge_high_temp_1;
      // ViewBindings.findChildViewById searches rootView's descendants and returns null when no
      // view has the ID; the result is assigned through a generic type, so a view of a different
      // class under this ID would fail with a ClassCastException rather than a null.
      RoundedBackgroundView btnChargeHighTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeHighTemp1 == null) {
        break missingId;
      }

      id = R.id.btn_charge_high_temp_2;
      RoundedBackgroundView btnChargeHighTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeHighTemp2 == null) {
        break missingId;
      }

      id = R.id.btn_charge_high_temp_2_delay;
      RoundedBackgroundView btnChargeHighTemp2Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeHighTemp2Delay == null) {
        break missingId;
      }

      id = R.id.btn_charge_high_temp_2_recovery;
      RoundedBackgroundView btnChargeHighTemp2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeHighTemp2Recovery == null) {
        break missingId;
      }

      id = R.id.btn_charge_high_temp_3;
      RoundedBackgroundView btnChargeHighTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeHighTemp3 == null) {
        break missingId;
      }

      id = R.id.btn_charge_high_temp_3_delay;
      RoundedBackgroundView btnChargeHighTemp3Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeHighTemp3Delay == null) {
        break missingId;
      }

      id = R.id.btn_charge_high_temp_3_recovery;
      RoundedBackgroundView btnChargeHighTemp3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeHighTemp3Recovery == null) {
        break missingId;
      }

      id = R.id.btn_charge_low_temp_1;
      RoundedBackgroundView btnChargeLowTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeLowTemp1 == null) {
        break missingId;
      }

      id = R.id.btn_charge_low_temp_2;
      RoundedBackgroundView btnChargeLowTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeLowTemp2 == null) {
        break missingId;
      }

      id = R.id.btn_charge_low_temp_2_delay;
      RoundedBackgroundView btnChargeLowTemp2Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeLowTemp2Delay == null) {
        break missingId;
      }

      id = R.id.btn_charge_low_temp_2_recovery;
      RoundedBackgroundView btnChargeLowTemp2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeLowTemp2Recovery == null) {
        break missingId;
      }

      id = R.id.btn_charge_low_temp_3;
      RoundedBackgroundView btnChargeLowTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeLowTemp3 == null) {
        break missingId;
      }

      id = R.id.btn_charge_low_temp_3_delay;
      RoundedBackgroundView btnChargeLowTemp3Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeLowTemp3Delay == null) {
        break missingId;
      }

      id = R.id.btn_charge_low_temp_3_recovery;
      RoundedBackgroundView btnChargeLowTemp3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeLowTemp3Recovery == null) {
        break missingId;
      }

      id = R.id.btn_charge_overcurrent_1;
      RoundedBackgroundView btnChargeOvercurrent1 = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeOvercurrent1 == null) {
        break missingId;
      }

      id = R.id.btn_charge_overcurrent_2;
      RoundedBackgroundView btnChargeOvercurrent2 = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeOvercurrent2 == null) {
        break missingId;
      }

      id = R.id.btn_charge_overcurrent_2_delay;
      RoundedBackgroundView btnChargeOvercurrent2Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeOvercurrent2Delay == null) {
        break missingId;
      }

      id = R.id.btn_charge_overcurrent_3;
      RoundedBackgroundView btnChargeOvercurrent3 = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeOvercurrent3 == null) {
        break missingId;
      }

      id = R.id.btn_charge_overcurrent_3_delay;
      RoundedBackgroundView btnChargeOvercurrent3Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnChargeOvercurrent3Delay == null) {
        break missingId;
      }

      // The TextView lookups start here and follow the same pattern: each sets id first so that a
      // null result is reported under the right resource name.
      id = R.id.tv_charge_high_temp_1;
      TextView tvChargeHighTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeHighTemp1 == null) {
        break missingId;
      }

      id = R.id.tv_charge_high_temp_2;
      TextView tvChargeHighTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeHighTemp2 == null) {
        break missingId;
      }

      id = R.id.tv_charge_high_temp_2_delay;
      TextView tvChargeHighTemp2Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeHighTemp2Delay == null) {
        break missingId;
      }

      id = R.id.tv_charge_high_temp_2_recovery;
      TextView tvChargeHighTemp2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeHighTemp2Recovery == null) {
        break missingId;
      }

      id = R.id.tv_charge_high_temp_3;
      TextView tvChargeHighTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeHighTemp3 == null) {
        break missingId;
      }

      id = R.id.tv_charge_high_temp_3_delay;
      TextView tvChargeHighTemp3Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeHighTemp3Delay == null) {
        break missingId;
      }

      id = R.id.tv_charge_high_temp_3_recovery;
      TextView tvChargeHighTemp3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeHighTemp3Recovery == null) {
        break missingId;
      }

      id = R.id.tv_charge_low_temp_1;
      TextView tvChargeLowTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeLowTemp1 == null) {
        break missingId;
      }

      id = R.id.tv_charge_low_temp_2;
      TextView tvChargeLowTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeLowTemp2 == null) {
        break missingId;
      }

      id = R.id.tv_charge_low_temp_2_delay;
      TextView tvChargeLowTemp2Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeLowTemp2Delay == null) {
        break missingId;
      }

      id = R.id.tv_charge_low_temp_2_recovery;
      TextView tvChargeLowTemp2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeLowTemp2Recovery == null) {
        break missingId;
      }

      id = R.id.tv_charge_low_temp_3;
      TextView tvChargeLowTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeLowTemp3 == null) {
        break missingId;
      }

      id = R.id.tv_charge_low_temp_3_delay;
      TextView tvChargeLowTemp3Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeLowTemp3Delay == null) {
        break missingId;
      }

      id = R.id.tv_charge_low_temp_3_recovery;
      TextView tvChargeLowTemp3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeLowTemp3Recovery == null) {
        break missingId;
      }

      id = R.id.tv_charge_overcurrent_1;
      TextView tvChargeOvercurrent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeOvercurrent1 == null) {
        break missingId;
      }

      id = R.id.tv_charge_overcurrent_2;
      TextView tvChargeOvercurrent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeOvercurrent2 == null) {
        break missingId;
      }

      id = R.id.tv_charge_overcurrent_2_delay;
      TextView tvChargeOvercurrent2Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeOvercurrent2Delay == null) {
        break missingId;
      }

      id = R.id.tv_charge_overcurrent_3;
      TextView tvChargeOvercurrent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeOvercurrent3 == null) {
        break missingId;
      }

      id = R.id.tv_charge_overcurrent_3_delay;
      TextView tvChargeOvercurrent3Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeOvercurrent3Delay == null) {
        break missingId;
      }

      // The last three lookups are not part of the charge-prefixed series but are just as
      // mandatory; a layout without any of them makes bind throw.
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

      // Reached only when all 41 lookups returned non-null views; the cast of rootView to
      // LinearLayout throws ClassCastException if the tree passed to bind has a different root
      // type.
      return new FragChargeBinding((LinearLayout) rootView, btnChargeHighTemp1, btnChargeHighTemp2,
          btnChargeHighTemp2Delay, btnChargeHighTemp2Recovery, btnChargeHighTemp3,
          btnChargeHighTemp3Delay, btnChargeHighTemp3Recovery, btnChargeLowTemp1, btnChargeLowTemp2,
          btnChargeLowTemp2Delay, btnChargeLowTemp2Recovery, btnChargeLowTemp3,
          btnChargeLowTemp3Delay, btnChargeLowTemp3Recovery, btnChargeOvercurrent1,
          btnChargeOvercurrent2, btnChargeOvercurrent2Delay, btnChargeOvercurrent3,
          btnChargeOvercurrent3Delay, tvChargeHighTemp1, tvChargeHighTemp2, tvChargeHighTemp2Delay,
          tvChargeHighTemp2Recovery, tvChargeHighTemp3, tvChargeHighTemp3Delay,
          tvChargeHighTemp3Recovery, tvChargeLowTemp1, tvChargeLowTemp2, tvChargeLowTemp2Delay,
          tvChargeLowTemp2Recovery, tvChargeLowTemp3, tvChargeLowTemp3Delay, tvChargeLowTemp3Recovery,
          tvChargeOvercurrent1, tvChargeOvercurrent2, tvChargeOvercurrent2Delay, tvChargeOvercurrent3,
          tvChargeOvercurrent3Delay, tvParameterSetting, tvProject, tvSettingParameter);
    }
    // Turns the numeric ID of the failed lookup into its full resource name, in the
    // package:type/entry form that Resources.getResourceName returns, so the message names the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used to signal a missing required view; callers of either inflate
    // overload receive the same exception, since both delegate to bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
