/*
 * Wraps an inflated settings layout and exposes its views as typed fields, so callers reach them
 * without looking each one up by ID. Callers either inflate the layout resource through one of the
 * inflate overloads or hand an already inflated tree to bind. Both paths end in bind, which
 * resolves all 31 child views by ID and builds the object only when every one is found. If any
 * view is missing, bind throws at once, naming the ID it failed on. Once built, the instance only
 * holds references to views and never changes them.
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
 * Holds the root plus 14 RoundedBackgroundView and 17 TextView references, all final and all set
 * once by the private constructor, so instances can come only from bind or the inflate methods.
 */
public final class FragSingleVoltageBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out through getRoot; bind casts whatever view
   * it was given to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final view fields are read directly by callers; each is non-null because bind refuses
   * to construct the object while any lookup returns null.
   */
  @NonNull
  public final RoundedBackgroundView btnSingleOverDischarge1;

  @NonNull
  public final RoundedBackgroundView btnSingleOverDischarge2;

  @NonNull
  public final RoundedBackgroundView btnSingleOverDischarge2Delay;

  @NonNull
  public final RoundedBackgroundView btnSingleOverDischarge2Recovery;

  @NonNull
  public final RoundedBackgroundView btnSingleOverDischarge3;

  @NonNull
  public final RoundedBackgroundView btnSingleOverDischarge3Delay;

  @NonNull
  public final RoundedBackgroundView btnSingleOverDischarge3Recovery;

  @NonNull
  public final RoundedBackgroundView btnSingleOvercharge1;

  @NonNull
  public final RoundedBackgroundView btnSingleOvercharge2;

  @NonNull
  public final RoundedBackgroundView btnSingleOvercharge2Delay;

  @NonNull
  public final RoundedBackgroundView btnSingleOvercharge2Recovery;

  @NonNull
  public final RoundedBackgroundView btnSingleOvercharge3;

  @NonNull
  public final RoundedBackgroundView btnSingleOvercharge3Delay;

  @NonNull
  public final RoundedBackgroundView btnSingleOvercharge3Recovery;

  /**
   * The TextView fields below follow the same rule as the buttons above: bind supplies each from a
   * lookup by its matching R.id entry.
   */
  @NonNull
  public final TextView tvParameterSetting;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvSettingParameter;

  @NonNull
  public final TextView tvSingleOverDischarge1;

  @NonNull
  public final TextView tvSingleOverDischarge2;

  @NonNull
  public final TextView tvSingleOverDischarge2Delay;

  @NonNull
  public final TextView tvSingleOverDischarge2Recovery;

  @NonNull
  public final TextView tvSingleOverDischarge3;

  @NonNull
  public final TextView tvSingleOverDischarge3Delay;

  @NonNull
  public final TextView tvSingleOverDischarge3Recovery;

  @NonNull
  public final TextView tvSingleOvercharge1;

  @NonNull
  public final TextView tvSingleOvercharge2;

  @NonNull
  public final TextView tvSingleOvercharge2Delay;

  @NonNull
  public final TextView tvSingleOvercharge2Recovery;

  @NonNull
  public final TextView tvSingleOvercharge3;

  @NonNull
  public final TextView tvSingleOvercharge3Delay;

  @NonNull
  public final TextView tvSingleOvercharge3Recovery;

  /**
   * Takes every view already resolved; it is private so a caller cannot pass nulls or mismatched
   * views and skip the checks that bind performs.
   */
  private FragSingleVoltageBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedBackgroundView btnSingleOverDischarge1,
      @NonNull RoundedBackgroundView btnSingleOverDischarge2,
      @NonNull RoundedBackgroundView btnSingleOverDischarge2Delay,
      @NonNull RoundedBackgroundView btnSingleOverDischarge2Recovery,
      @NonNull RoundedBackgroundView btnSingleOverDischarge3,
      @NonNull RoundedBackgroundView btnSingleOverDischarge3Delay,
      @NonNull RoundedBackgroundView btnSingleOverDischarge3Recovery,
      @NonNull RoundedBackgroundView btnSingleOvercharge1,
      @NonNull RoundedBackgroundView btnSingleOvercharge2,
      @NonNull RoundedBackgroundView btnSingleOvercharge2Delay,
      @NonNull RoundedBackgroundView btnSingleOvercharge2Recovery,
      @NonNull RoundedBackgroundView btnSingleOvercharge3,
      @NonNull RoundedBackgroundView btnSingleOvercharge3Delay,
      @NonNull RoundedBackgroundView btnSingleOvercharge3Recovery,
      @NonNull TextView tvParameterSetting, @NonNull TextView tvProject,
      @NonNull TextView tvSettingParameter, @NonNull TextView tvSingleOverDischarge1,
      @NonNull TextView tvSingleOverDischarge2, @NonNull TextView tvSingleOverDischarge2Delay,
      @NonNull TextView tvSingleOverDischarge2Recovery, @NonNull TextView tvSingleOverDischarge3,
      @NonNull TextView tvSingleOverDischarge3Delay, @NonNull TextView tvSingleOverDischarge3Recovery,
      @NonNull TextView tvSingleOvercharge1, @NonNull TextView tvSingleOvercharge2,
      @NonNull TextView tvSingleOvercharge2Delay, @NonNull TextView tvSingleOvercharge2Recovery,
      @NonNull TextView tvSingleOvercharge3, @NonNull TextView tvSingleOvercharge3Delay,
      @NonNull TextView tvSingleOvercharge3Recovery) {
    // Plain field copies in the same order as the parameters; no view is touched, measured or
    // attached here.
    this.rootView = rootView;
    this.btnSingleOverDischarge1 = btnSingleOverDischarge1;
    this.btnSingleOverDischarge2 = btnSingleOverDischarge2;
    this.btnSingleOverDischarge2Delay = btnSingleOverDischarge2Delay;
    this.btnSingleOverDischarge2Recovery = btnSingleOverDischarge2Recovery;
    this.btnSingleOverDischarge3 = btnSingleOverDischarge3;
    this.btnSingleOverDischarge3Delay = btnSingleOverDischarge3Delay;
    this.btnSingleOverDischarge3Recovery = btnSingleOverDischarge3Recovery;
    this.btnSingleOvercharge1 = btnSingleOvercharge1;
    this.btnSingleOvercharge2 = btnSingleOvercharge2;
    this.btnSingleOvercharge2Delay = btnSingleOvercharge2Delay;
    this.btnSingleOvercharge2Recovery = btnSingleOvercharge2Recovery;
    this.btnSingleOvercharge3 = btnSingleOvercharge3;
    this.btnSingleOvercharge3Delay = btnSingleOvercharge3Delay;
    this.btnSingleOvercharge3Recovery = btnSingleOvercharge3Recovery;
    this.tvParameterSetting = tvParameterSetting;
    this.tvProject = tvProject;
    this.tvSettingParameter = tvSettingParameter;
    this.tvSingleOverDischarge1 = tvSingleOverDischarge1;
    this.tvSingleOverDischarge2 = tvSingleOverDischarge2;
    this.tvSingleOverDischarge2Delay = tvSingleOverDischarge2Delay;
    this.tvSingleOverDischarge2Recovery = tvSingleOverDischarge2Recovery;
    this.tvSingleOverDischarge3 = tvSingleOverDischarge3;
    this.tvSingleOverDischarge3Delay = tvSingleOverDischarge3Delay;
    this.tvSingleOverDischarge3Recovery = tvSingleOverDischarge3Recovery;
    this.tvSingleOvercharge1 = tvSingleOvercharge1;
    this.tvSingleOvercharge2 = tvSingleOvercharge2;
    this.tvSingleOvercharge2Delay = tvSingleOvercharge2Delay;
    this.tvSingleOvercharge2Recovery = tvSingleOvercharge2Recovery;
    this.tvSingleOvercharge3 = tvSingleOvercharge3;
    this.tvSingleOvercharge3Delay = tvSingleOvercharge3Delay;
    this.tvSingleOvercharge3Recovery = tvSingleOvercharge3Recovery;
  }

  /**
   * Satisfies the ViewBinding contract, returning the same LinearLayout passed to bind, which is
   * what a fragment or activity would set as its content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and without attaching, so layout parameters
   * from the root XML element are not resolved against any container.
   */
  @NonNull
  public static FragSingleVoltageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.frag_single_voltage and then binds it, optionally adding the result to
   * parent.
   */
  @NonNull
  public static FragSingleVoltageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the inflater's attach flag, so the returned View is the layout root
    // itself rather than parent; bind needs that root to find the children and cast it to
    // LinearLayout. Parent, when given, still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.frag_single_voltage, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup are kept separate so the same checks apply whether the tree was
    // inflated here or elsewhere.
    return bind(root);
  }

  /**
   * Resolves all views by ID from an existing tree. Each lookup searches below rootView; a result
   * must also be of the declared field type, or the assignment fails with a ClassCastException.
   */
  @NonNull
  public static FragSingleVoltageBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress, so the code after the labeled block knows exactly
    // which view was missing when a break lands there.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with a single
    // break, without nested ifs; reaching the end of the block normally means all 31 views were
    // found.
    missingId: {
      // Each step assigns id before the lookup, never after, so id is correct at the moment of a
      // break. Reordering these two lines would report the previous view's ID instead.
      id = R.id.btn_single_over_discharge_1;
      // ViewBindings.findChildViewById returns null when no descendant carries the ID, or when
      // rootView is not a ViewGroup at all; either case ends binding here.
      RoundedBackgroundView btnSingleOverDischarge1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleOverDischarge1 == null) {
        break missingId;
      }

      id = R.id.btn_single_over_discharge_2;
      RoundedBackgroundView btnSingleOverDischarge2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleOverDischarge2 == null) {
        break missingId;
      }

      id = R.id.btn_single_over_discharge_2_delay;
      RoundedBackgroundView btnSingleOverDischarge2Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleOverDischarge2Delay == null) {
        break missingId;
      }

      id = R.id.btn_single_over_discharge_2_recovery;
      RoundedBackgroundView btnSingleOverDischarge2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleOverDischarge2Recovery == null) {
        break missingId;
      }

      id = R.id.btn_single_over_discharge_3;
      RoundedBackgroundView btnSingleOverDischarge3 = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleOverDischarge3 == null) {
        break missingId;
      }

      id = R.id.btn_single_over_discharge_3_delay;
      RoundedBackgroundView btnSingleOverDischarge3Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleOverDischarge3Delay == null) {
        break missingId;
      }

      id = R.id.btn_single_over_discharge_3_recovery;
      RoundedBackgroundView btnSingleOverDischarge3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleOverDischarge3Recovery == null) {
        break missingId;
      }

      // Overcharge buttons follow the same pattern as the over discharge buttons, and lookups run
      // in field order, so the first missing ID in this sequence is the one reported.
      id = R.id.btn_single_overcharge_1;
      RoundedBackgroundView btnSingleOvercharge1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleOvercharge1 == null) {
        break missingId;
      }

      id = R.id.btn_single_overcharge_2;
      RoundedBackgroundView btnSingleOvercharge2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleOvercharge2 == null) {
        break missingId;
      }

      id = R.id.btn_single_overcharge_2_delay;
      RoundedBackgroundView btnSingleOvercharge2Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleOvercharge2Delay == null) {
        break missingId;
      }

      id = R.id.btn_single_overcharge_2_recovery;
      RoundedBackgroundView btnSingleOvercharge2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleOvercharge2Recovery == null) {
        break missingId;
      }

      id = R.id.btn_single_overcharge_3;
      RoundedBackgroundView btnSingleOvercharge3 = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleOvercharge3 == null) {
        break missingId;
      }

      id = R.id.btn_single_overcharge_3_delay;
      RoundedBackgroundView btnSingleOvercharge3Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleOvercharge3Delay == null) {
        break missingId;
      }

      id = R.id.btn_single_overcharge_3_recovery;
      RoundedBackgroundView btnSingleOvercharge3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleOvercharge3Recovery == null) {
        break missingId;
      }

      // Text views are checked after all 14 buttons, so a layout lacking both a button and a label
      // reports the button.
      id = R.id.tv_parameter_setting;
      TextView tvParameterSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvParameterSetting == null) {
        break missingId;
      }

      // For example, if only tv_project is absent, the 15 lookups before it succeed, id becomes
      // R.id.tv_project, the null check breaks out, and the exception names that ID.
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

      id = R.id.tv_single_over_discharge_1;
      TextView tvSingleOverDischarge1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleOverDischarge1 == null) {
        break missingId;
      }

      id = R.id.tv_single_over_discharge_2;
      TextView tvSingleOverDischarge2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleOverDischarge2 == null) {
        break missingId;
      }

      id = R.id.tv_single_over_discharge_2_delay;
      TextView tvSingleOverDischarge2Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleOverDischarge2Delay == null) {
        break missingId;
      }

      id = R.id.tv_single_over_discharge_2_recovery;
      TextView tvSingleOverDischarge2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleOverDischarge2Recovery == null) {
        break missingId;
      }

      id = R.id.tv_single_over_discharge_3;
      TextView tvSingleOverDischarge3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleOverDischarge3 == null) {
        break missingId;
      }

      id = R.id.tv_single_over_discharge_3_delay;
      TextView tvSingleOverDischarge3Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleOverDischarge3Delay == null) {
        break missingId;
      }

      id = R.id.tv_single_over_discharge_3_recovery;
      TextView tvSingleOverDischarge3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleOverDischarge3Recovery == null) {
        break missingId;
      }

      id = R.id.tv_single_overcharge_1;
      TextView tvSingleOvercharge1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleOvercharge1 == null) {
        break missingId;
      }

      id = R.id.tv_single_overcharge_2;
      TextView tvSingleOvercharge2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleOvercharge2 == null) {
        break missingId;
      }

      id = R.id.tv_single_overcharge_2_delay;
      TextView tvSingleOvercharge2Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleOvercharge2Delay == null) {
        break missingId;
      }

      id = R.id.tv_single_overcharge_2_recovery;
      TextView tvSingleOvercharge2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleOvercharge2Recovery == null) {
        break missingId;
      }

      id = R.id.tv_single_overcharge_3;
      TextView tvSingleOvercharge3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleOvercharge3 == null) {
        break missingId;
      }

      id = R.id.tv_single_overcharge_3_delay;
      TextView tvSingleOvercharge3Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleOvercharge3Delay == null) {
        break missingId;
      }

      // Last lookup; if this succeeds, every required view is non-null and construction below
      // cannot receive a null.
      id = R.id.tv_single_overcharge_3_recovery;
      TextView tvSingleOvercharge3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleOvercharge3Recovery == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type fails here with
      // a ClassCastException even after all children were found.
      return new FragSingleVoltageBinding((LinearLayout) rootView, btnSingleOverDischarge1,
          btnSingleOverDischarge2, btnSingleOverDischarge2Delay, btnSingleOverDischarge2Recovery,
          btnSingleOverDischarge3, btnSingleOverDischarge3Delay, btnSingleOverDischarge3Recovery,
          btnSingleOvercharge1, btnSingleOvercharge2, btnSingleOvercharge2Delay,
          btnSingleOvercharge2Recovery, btnSingleOvercharge3, btnSingleOvercharge3Delay,
          btnSingleOvercharge3Recovery, tvParameterSetting, tvProject, tvSettingParameter,
          tvSingleOverDischarge1, tvSingleOverDischarge2, tvSingleOverDischarge2Delay,
          tvSingleOverDischarge2Recovery, tvSingleOverDischarge3, tvSingleOverDischarge3Delay,
          tvSingleOverDischarge3Recovery, tvSingleOvercharge1, tvSingleOvercharge2,
          tvSingleOvercharge2Delay, tvSingleOvercharge2Recovery, tvSingleOvercharge3,
          tvSingleOvercharge3Delay, tvSingleOvercharge3Recovery);
    }
    // Reached only through a break, so id still holds the failed lookup's ID. getResourceName
    // turns it into the full package:type/entry name so the message identifies the view rather
    // than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Concatenates the name onto a fixed prefix and throws, so a caller never receives a partly
    // filled binding; no instance is created on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
