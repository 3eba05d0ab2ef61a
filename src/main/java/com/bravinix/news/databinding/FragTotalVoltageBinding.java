/*
 * Holds typed references to the views of the frag_total_voltage layout, so callers reach them
 * without their own id lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up 31 required children by id in a fixed order and passes them to the private
 * constructor; callers can also call bind directly on a root that is already inflated. Each
 * reference is final and set once, so the binding reflects the view tree only as it was at bind
 * time. A missing child ends bind with a NullPointerException naming that id, so no partly filled
 * binding is ever returned.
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
 * Implementing ViewBinding exposes the root through getRoot, typed here as LinearLayout by a
 * covariant override.
 */
public final class FragTotalVoltageBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind casts whatever view it is given to
   * LinearLayout, so a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of 14 RoundedBackgroundView fields: seven over-discharge and seven overcharge. Each
   * group has a base entry for 1, 2 and 3, plus Delay and Recovery entries for 2 and 3. Each is
   * located through ViewBindings.findChildViewById under the root.
   */
  @NonNull
  public final RoundedBackgroundView btnTotalOverDischarge1;

  @NonNull
  public final RoundedBackgroundView btnTotalOverDischarge2;

  @NonNull
  public final RoundedBackgroundView btnTotalOverDischarge2Delay;

  @NonNull
  public final RoundedBackgroundView btnTotalOverDischarge2Recovery;

  @NonNull
  public final RoundedBackgroundView btnTotalOverDischarge3;

  @NonNull
  public final RoundedBackgroundView btnTotalOverDischarge3Delay;

  @NonNull
  public final RoundedBackgroundView btnTotalOverDischarge3Recovery;

  @NonNull
  public final RoundedBackgroundView btnTotalOvercharge1;

  @NonNull
  public final RoundedBackgroundView btnTotalOvercharge2;

  @NonNull
  public final RoundedBackgroundView btnTotalOvercharge2Delay;

  @NonNull
  public final RoundedBackgroundView btnTotalOvercharge2Recovery;

  @NonNull
  public final RoundedBackgroundView btnTotalOvercharge3;

  @NonNull
  public final RoundedBackgroundView btnTotalOvercharge3Delay;

  @NonNull
  public final RoundedBackgroundView btnTotalOvercharge3Recovery;

  /**
   * Three TextViews with no btn counterpart. They sit between the button group and the text group,
   * both in the field list and in the lookup order.
   */
  @NonNull
  public final TextView tvParameterSetting;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvSettingParameter;

  /**
   * The remaining 14 TextViews match the 14 button fields one for one by name; for example,
   * tvTotalOvercharge2Delay pairs with btnTotalOvercharge2Delay. Nothing in this class links a
   * pair beyond the shared naming.
   */
  @NonNull
  public final TextView tvTotalOverDischarge1;

  @NonNull
  public final TextView tvTotalOverDischarge2;

  @NonNull
  public final TextView tvTotalOverDischarge2Delay;

  @NonNull
  public final TextView tvTotalOverDischarge2Recovery;

  @NonNull
  public final TextView tvTotalOverDischarge3;

  @NonNull
  public final TextView tvTotalOverDischarge3Delay;

  @NonNull
  public final TextView tvTotalOverDischarge3Recovery;

  @NonNull
  public final TextView tvTotalOvercharge1;

  @NonNull
  public final TextView tvTotalOvercharge2;

  @NonNull
  public final TextView tvTotalOvercharge2Delay;

  @NonNull
  public final TextView tvTotalOvercharge2Recovery;

  @NonNull
  public final TextView tvTotalOvercharge3;

  @NonNull
  public final TextView tvTotalOvercharge3Delay;

  @NonNull
  public final TextView tvTotalOvercharge3Recovery;

  /**
   * Private, so instances come only from bind, which passes each of the 32 arguments only after
   * checking it is not null. Argument order must match the call in bind exactly: most parameters
   * share a type, so two swapped arguments would still compile.
   */
  private FragTotalVoltageBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedBackgroundView btnTotalOverDischarge1,
      @NonNull RoundedBackgroundView btnTotalOverDischarge2,
      @NonNull RoundedBackgroundView btnTotalOverDischarge2Delay,
      @NonNull RoundedBackgroundView btnTotalOverDischarge2Recovery,
      @NonNull RoundedBackgroundView btnTotalOverDischarge3,
      @NonNull RoundedBackgroundView btnTotalOverDischarge3Delay,
      @NonNull RoundedBackgroundView btnTotalOverDischarge3Recovery,
      @NonNull RoundedBackgroundView btnTotalOvercharge1,
      @NonNull RoundedBackgroundView btnTotalOvercharge2,
      @NonNull RoundedBackgroundView btnTotalOvercharge2Delay,
      @NonNull RoundedBackgroundView btnTotalOvercharge2Recovery,
      @NonNull RoundedBackgroundView btnTotalOvercharge3,
      @NonNull RoundedBackgroundView btnTotalOvercharge3Delay,
      @NonNull RoundedBackgroundView btnTotalOvercharge3Recovery,
      @NonNull TextView tvParameterSetting, @NonNull TextView tvProject,
      @NonNull TextView tvSettingParameter, @NonNull TextView tvTotalOverDischarge1,
      @NonNull TextView tvTotalOverDischarge2, @NonNull TextView tvTotalOverDischarge2Delay,
      @NonNull TextView tvTotalOverDischarge2Recovery, @NonNull TextView tvTotalOverDischarge3,
      @NonNull TextView tvTotalOverDischarge3Delay, @NonNull TextView tvTotalOverDischarge3Recovery,
      @NonNull TextView tvTotalOvercharge1, @NonNull TextView tvTotalOvercharge2,
      @NonNull TextView tvTotalOvercharge2Delay, @NonNull TextView tvTotalOvercharge2Recovery,
      @NonNull TextView tvTotalOvercharge3, @NonNull TextView tvTotalOvercharge3Delay,
      @NonNull TextView tvTotalOvercharge3Recovery) {
    // Only assigns fields and touches no view, so building the binding has no side effects on the
    // tree.
    this.rootView = rootView;
    this.btnTotalOverDischarge1 = btnTotalOverDischarge1;
    this.btnTotalOverDischarge2 = btnTotalOverDischarge2;
    this.btnTotalOverDischarge2Delay = btnTotalOverDischarge2Delay;
    this.btnTotalOverDischarge2Recovery = btnTotalOverDischarge2Recovery;
    this.btnTotalOverDischarge3 = btnTotalOverDischarge3;
    this.btnTotalOverDischarge3Delay = btnTotalOverDischarge3Delay;
    this.btnTotalOverDischarge3Recovery = btnTotalOverDischarge3Recovery;
    this.btnTotalOvercharge1 = btnTotalOvercharge1;
    this.btnTotalOvercharge2 = btnTotalOvercharge2;
    this.btnTotalOvercharge2Delay = btnTotalOvercharge2Delay;
    this.btnTotalOvercharge2Recovery = btnTotalOvercharge2Recovery;
    this.btnTotalOvercharge3 = btnTotalOvercharge3;
    this.btnTotalOvercharge3Delay = btnTotalOvercharge3Delay;
    this.btnTotalOvercharge3Recovery = btnTotalOvercharge3Recovery;
    this.tvParameterSetting = tvParameterSetting;
    this.tvProject = tvProject;
    this.tvSettingParameter = tvSettingParameter;
    this.tvTotalOverDischarge1 = tvTotalOverDischarge1;
    this.tvTotalOverDischarge2 = tvTotalOverDischarge2;
    this.tvTotalOverDischarge2Delay = tvTotalOverDischarge2Delay;
    this.tvTotalOverDischarge2Recovery = tvTotalOverDischarge2Recovery;
    this.tvTotalOverDischarge3 = tvTotalOverDischarge3;
    this.tvTotalOverDischarge3Delay = tvTotalOverDischarge3Delay;
    this.tvTotalOverDischarge3Recovery = tvTotalOverDischarge3Recovery;
    this.tvTotalOvercharge1 = tvTotalOvercharge1;
    this.tvTotalOvercharge2 = tvTotalOvercharge2;
    this.tvTotalOvercharge2Delay = tvTotalOvercharge2Delay;
    this.tvTotalOvercharge2Recovery = tvTotalOvercharge2Recovery;
    this.tvTotalOvercharge3 = tvTotalOvercharge3;
    this.tvTotalOvercharge3Delay = tvTotalOvercharge3Delay;
    this.tvTotalOvercharge3Recovery = tvTotalOvercharge3Recovery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, after its cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragTotalVoltageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflater has no parent to build LayoutParams from, so
    // layout_ attributes on the XML root are not applied when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTotalVoltageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent
    // while still returning the layout root itself, not parent. Attachment is done by hand below.
    View root = inflater.inflate(R.layout.frag_total_voltage, parent, false);
    // When attachToParent is true, addView appends root as the last child of parent. bind does not
    // depend on whether this happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a required id is missing, the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragTotalVoltageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // A labeled block stands in for nested ifs. Each lookup first stores its id, so a break leaves
    // id holding exactly the id that failed. Control leaves the block without returning only
    // through such a break.
    missingId: {
      // Lookups follow field order. Example: if only btn_total_over_discharge_2 is absent, the
      // first lookup succeeds, then id becomes R.id.btn_total_over_discharge_2, its check breaks,
      // and later ids are never examined.
      id = R.id.btn_total_over_discharge_1;
      // findChildViewById searches the children of rootView through each child's findViewById; it
      // returns null when rootView is not a ViewGroup, so such a root breaks out on this first
      // check.
      RoundedBackgroundView btnTotalOverDischarge1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalOverDischarge1 == null) {
        break missingId;
      }

      id = R.id.btn_total_over_discharge_2;
      RoundedBackgroundView btnTotalOverDischarge2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalOverDischarge2 == null) {
        break missingId;
      }

      id = R.id.btn_total_over_discharge_2_delay;
      RoundedBackgroundView btnTotalOverDischarge2Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalOverDischarge2Delay == null) {
        break missingId;
      }

      id = R.id.btn_total_over_discharge_2_recovery;
      RoundedBackgroundView btnTotalOverDischarge2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalOverDischarge2Recovery == null) {
        break missingId;
      }

      id = R.id.btn_total_over_discharge_3;
      RoundedBackgroundView btnTotalOverDischarge3 = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalOverDischarge3 == null) {
        break missingId;
      }

      id = R.id.btn_total_over_discharge_3_delay;
      RoundedBackgroundView btnTotalOverDischarge3Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalOverDischarge3Delay == null) {
        break missingId;
      }

      id = R.id.btn_total_over_discharge_3_recovery;
      RoundedBackgroundView btnTotalOverDischarge3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalOverDischarge3Recovery == null) {
        break missingId;
      }

      // The overcharge buttons repeat the over-discharge pattern: base 1, then 2 with Delay and
      // Recovery, then 3 with Delay and Recovery.
      id = R.id.btn_total_overcharge_1;
      RoundedBackgroundView btnTotalOvercharge1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalOvercharge1 == null) {
        break missingId;
      }

      id = R.id.btn_total_overcharge_2;
      RoundedBackgroundView btnTotalOvercharge2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalOvercharge2 == null) {
        break missingId;
      }

      id = R.id.btn_total_overcharge_2_delay;
      RoundedBackgroundView btnTotalOvercharge2Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalOvercharge2Delay == null) {
        break missingId;
      }

      id = R.id.btn_total_overcharge_2_recovery;
      RoundedBackgroundView btnTotalOvercharge2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalOvercharge2Recovery == null) {
        break missingId;
      }

      id = R.id.btn_total_overcharge_3;
      RoundedBackgroundView btnTotalOvercharge3 = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalOvercharge3 == null) {
        break missingId;
      }

      id = R.id.btn_total_overcharge_3_delay;
      RoundedBackgroundView btnTotalOvercharge3Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalOvercharge3Delay == null) {
        break missingId;
      }

      id = R.id.btn_total_overcharge_3_recovery;
      RoundedBackgroundView btnTotalOvercharge3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalOvercharge3Recovery == null) {
        break missingId;
      }

      // Text lookups begin here with the same store-then-check pattern. A layout missing only
      // tv_project makes the exception name that id, even though every button was found.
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

      id = R.id.tv_total_over_discharge_1;
      TextView tvTotalOverDischarge1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOverDischarge1 == null) {
        break missingId;
      }

      id = R.id.tv_total_over_discharge_2;
      TextView tvTotalOverDischarge2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOverDischarge2 == null) {
        break missingId;
      }

      id = R.id.tv_total_over_discharge_2_delay;
      TextView tvTotalOverDischarge2Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOverDischarge2Delay == null) {
        break missingId;
      }

      id = R.id.tv_total_over_discharge_2_recovery;
      TextView tvTotalOverDischarge2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOverDischarge2Recovery == null) {
        break missingId;
      }

      id = R.id.tv_total_over_discharge_3;
      TextView tvTotalOverDischarge3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOverDischarge3 == null) {
        break missingId;
      }

      id = R.id.tv_total_over_discharge_3_delay;
      TextView tvTotalOverDischarge3Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOverDischarge3Delay == null) {
        break missingId;
      }

      id = R.id.tv_total_over_discharge_3_recovery;
      TextView tvTotalOverDischarge3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOverDischarge3Recovery == null) {
        break missingId;
      }

      id = R.id.tv_total_overcharge_1;
      TextView tvTotalOvercharge1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOvercharge1 == null) {
        break missingId;
      }

      id = R.id.tv_total_overcharge_2;
      TextView tvTotalOvercharge2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOvercharge2 == null) {
        break missingId;
      }

      id = R.id.tv_total_overcharge_2_delay;
      TextView tvTotalOvercharge2Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOvercharge2Delay == null) {
        break missingId;
      }

      id = R.id.tv_total_overcharge_2_recovery;
      TextView tvTotalOvercharge2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOvercharge2Recovery == null) {
        break missingId;
      }

      id = R.id.tv_total_overcharge_3;
      TextView tvTotalOvercharge3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOvercharge3 == null) {
        break missingId;
      }

      id = R.id.tv_total_overcharge_3_delay;
      TextView tvTotalOvercharge3Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOvercharge3Delay == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all 31 children were found.
      id = R.id.tv_total_overcharge_3_recovery;
      TextView tvTotalOvercharge3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOvercharge3Recovery == null) {
        break missingId;
      }

      // The cast is the only type check on rootView itself. The 31 locals are already proven
      // non-null, matching the @NonNull contract on every field.
      return new FragTotalVoltageBinding((LinearLayout) rootView, btnTotalOverDischarge1,
          btnTotalOverDischarge2, btnTotalOverDischarge2Delay, btnTotalOverDischarge2Recovery,
          btnTotalOverDischarge3, btnTotalOverDischarge3Delay, btnTotalOverDischarge3Recovery,
          btnTotalOvercharge1, btnTotalOvercharge2, btnTotalOvercharge2Delay,
          btnTotalOvercharge2Recovery, btnTotalOvercharge3, btnTotalOvercharge3Delay,
          btnTotalOvercharge3Recovery, tvParameterSetting, tvProject, tvSettingParameter,
          tvTotalOverDischarge1, tvTotalOverDischarge2, tvTotalOverDischarge2Delay,
          tvTotalOverDischarge2Recovery, tvTotalOverDischarge3, tvTotalOverDischarge3Delay,
          tvTotalOverDischarge3Recovery, tvTotalOvercharge1, tvTotalOvercharge2,
          tvTotalOvercharge2Delay, tvTotalOvercharge2Recovery, tvTotalOvercharge3,
          tvTotalOvercharge3Delay, tvTotalOvercharge3Recovery);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is absent from the resources, which would
    // replace the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only via a break. Reporting the name rather than the raw int makes the mismatch
    // between layout and binding readable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
