/*
 * Binds the frag_ambient_mos layout, whose root is a LinearLayout, to a holder of thirty-one typed
 * child views: fourteen RoundedBackgroundView instances and seventeen TextView instances. The
 * inflate overloads build the view tree and hand its root to bind, which looks up every child by
 * ID in a fixed order and only then calls the private constructor. Construction happens only after
 * every lookup succeeds, so any instance a caller holds has all fields set. A missing ID aborts
 * bind with a NullPointerException naming that resource.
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
 * Implements ViewBinding and meets its getRoot contract with a covariant LinearLayout return.
 */
public final class FragAmbientMosBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final so callers read the views directly; each holds whatever view bind found under
   * the matching btn_ ID, typed as RoundedBackgroundView.
   */
  @NonNull
  public final RoundedBackgroundView btnAmbientTempHigh1;

  @NonNull
  public final RoundedBackgroundView btnAmbientTempHigh2;

  @NonNull
  public final RoundedBackgroundView btnAmbientTempHigh2Delay;

  @NonNull
  public final RoundedBackgroundView btnAmbientTempHigh2Recovery;

  @NonNull
  public final RoundedBackgroundView btnAmbientTempHigh3;

  @NonNull
  public final RoundedBackgroundView btnAmbientTempHigh3Delay;

  @NonNull
  public final RoundedBackgroundView btnAmbientTempHigh3Recovery;

  @NonNull
  public final RoundedBackgroundView btnMosTempHigh1;

  @NonNull
  public final RoundedBackgroundView btnMosTempHigh2;

  @NonNull
  public final RoundedBackgroundView btnMosTempHigh2Delay;

  @NonNull
  public final RoundedBackgroundView btnMosTempHigh2Recovery;

  @NonNull
  public final RoundedBackgroundView btnMosTempHigh3;

  @NonNull
  public final RoundedBackgroundView btnMosTempHigh3Delay;

  @NonNull
  public final RoundedBackgroundView btnMosTempHigh3Recovery;

  /**
   * Each TextView field holds the view found under the tv_ ID of the same name in snake case, e.g.
   * tvMosTempHigh2Delay comes from R.id.tv_mos_temp_high_2_delay.
   */
  @NonNull
  public final TextView tvAmbientTempHigh1;

  @NonNull
  public final TextView tvAmbientTempHigh2;

  @NonNull
  public final TextView tvAmbientTempHigh2Delay;

  @NonNull
  public final TextView tvAmbientTempHigh2Recovery;

  @NonNull
  public final TextView tvAmbientTempHigh3;

  @NonNull
  public final TextView tvAmbientTempHigh3Delay;

  @NonNull
  public final TextView tvAmbientTempHigh3Recovery;

  @NonNull
  public final TextView tvMosTempHigh1;

  @NonNull
  public final TextView tvMosTempHigh2;

  @NonNull
  public final TextView tvMosTempHigh2Delay;

  @NonNull
  public final TextView tvMosTempHigh2Recovery;

  @NonNull
  public final TextView tvMosTempHigh3;

  @NonNull
  public final TextView tvMosTempHigh3Delay;

  @NonNull
  public final TextView tvMosTempHigh3Recovery;

  /**
   * These three TextView fields have no btn counterpart, unlike the fourteen tv fields above,
   * which each pair by name with a btn field.
   */
  @NonNull
  public final TextView tvParameterSetting;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvSettingParameter;

  /**
   * Private, so the only way to get an instance is through bind, which ensures every argument is
   * non-null before calling here.
   */
  private FragAmbientMosBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedBackgroundView btnAmbientTempHigh1,
      @NonNull RoundedBackgroundView btnAmbientTempHigh2,
      @NonNull RoundedBackgroundView btnAmbientTempHigh2Delay,
      @NonNull RoundedBackgroundView btnAmbientTempHigh2Recovery,
      @NonNull RoundedBackgroundView btnAmbientTempHigh3,
      @NonNull RoundedBackgroundView btnAmbientTempHigh3Delay,
      @NonNull RoundedBackgroundView btnAmbientTempHigh3Recovery,
      @NonNull RoundedBackgroundView btnMosTempHigh1,
      @NonNull RoundedBackgroundView btnMosTempHigh2,
      @NonNull RoundedBackgroundView btnMosTempHigh2Delay,
      @NonNull RoundedBackgroundView btnMosTempHigh2Recovery,
      @NonNull RoundedBackgroundView btnMosTempHigh3,
      @NonNull RoundedBackgroundView btnMosTempHigh3Delay,
      @NonNull RoundedBackgroundView btnMosTempHigh3Recovery,
      @NonNull TextView tvAmbientTempHigh1, @NonNull TextView tvAmbientTempHigh2,
      @NonNull TextView tvAmbientTempHigh2Delay, @NonNull TextView tvAmbientTempHigh2Recovery,
      @NonNull TextView tvAmbientTempHigh3, @NonNull TextView tvAmbientTempHigh3Delay,
      @NonNull TextView tvAmbientTempHigh3Recovery, @NonNull TextView tvMosTempHigh1,
      @NonNull TextView tvMosTempHigh2, @NonNull TextView tvMosTempHigh2Delay,
      @NonNull TextView tvMosTempHigh2Recovery, @NonNull TextView tvMosTempHigh3,
      @NonNull TextView tvMosTempHigh3Delay, @NonNull TextView tvMosTempHigh3Recovery,
      @NonNull TextView tvParameterSetting, @NonNull TextView tvProject,
      @NonNull TextView tvSettingParameter) {
    this.rootView = rootView;
    this.btnAmbientTempHigh1 = btnAmbientTempHigh1;
    this.btnAmbientTempHigh2 = btnAmbientTempHigh2;
    this.btnAmbientTempHigh2Delay = btnAmbientTempHigh2Delay;
    this.btnAmbientTempHigh2Recovery = btnAmbientTempHigh2Recovery;
    this.btnAmbientTempHigh3 = btnAmbientTempHigh3;
    this.btnAmbientTempHigh3Delay = btnAmbientTempHigh3Delay;
    this.btnAmbientTempHigh3Recovery = btnAmbientTempHigh3Recovery;
    this.btnMosTempHigh1 = btnMosTempHigh1;
    this.btnMosTempHigh2 = btnMosTempHigh2;
    this.btnMosTempHigh2Delay = btnMosTempHigh2Delay;
    this.btnMosTempHigh2Recovery = btnMosTempHigh2Recovery;
    this.btnMosTempHigh3 = btnMosTempHigh3;
    this.btnMosTempHigh3Delay = btnMosTempHigh3Delay;
    this.btnMosTempHigh3Recovery = btnMosTempHigh3Recovery;
    this.tvAmbientTempHigh1 = tvAmbientTempHigh1;
    this.tvAmbientTempHigh2 = tvAmbientTempHigh2;
    this.tvAmbientTempHigh2Delay = tvAmbientTempHigh2Delay;
    this.tvAmbientTempHigh2Recovery = tvAmbientTempHigh2Recovery;
    this.tvAmbientTempHigh3 = tvAmbientTempHigh3;
    this.tvAmbientTempHigh3Delay = tvAmbientTempHigh3Delay;
    this.tvAmbientTempHigh3Recovery = tvAmbientTempHigh3Recovery;
    this.tvMosTempHigh1 = tvMosTempHigh1;
    this.tvMosTempHigh2 = tvMosTempHigh2;
    this.tvMosTempHigh2Delay = tvMosTempHigh2Delay;
    this.tvMosTempHigh2Recovery = tvMosTempHigh2Recovery;
    this.tvMosTempHigh3 = tvMosTempHigh3;
    this.tvMosTempHigh3Delay = tvMosTempHigh3Delay;
    this.tvMosTempHigh3Recovery = tvMosTempHigh3Recovery;
    this.tvParameterSetting = tvParameterSetting;
    this.tvProject = tvProject;
    this.tvSettingParameter = tvSettingParameter;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, so callers need no cast to use
    // LinearLayout methods.
    return rootView;
  }

  @NonNull
  public static FragAmbientMosBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root gets no parent layout params and is not attached
    // anywhere; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAmbientMosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when attachToParent is true: with true, LayoutInflater
    // would return parent instead of the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.frag_ambient_mos, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when all thirty-one lookups succeed; otherwise throws NullPointerException, and a
   * root that is not a LinearLayout throws ClassCastException at the final cast.
   */
  @NonNull
  public static FragAmbientMosBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID in `id`; the first missing view breaks out and is reported by name.
    int id;
    // This block can never finish normally: it either returns a binding or is left by break, so
    // the code after it runs only when a view is missing.
    missingId: {
      // Lookups run in this fixed order, so when several IDs are absent only the first in this
      // sequence is reported, e.g. if both btn_mos_temp_high_1 and tv_project are missing, the
      // message names btn_mos_temp_high_1.
      id = R.id.btn_ambient_temp_high_1;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view with this ID but of another class would throw ClassCastException here
      // rather than yield null.
      RoundedBackgroundView btnAmbientTempHigh1 = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this ID was found under rootView; break leaves id holding
      // this lookup's ID for the message below.
      if (btnAmbientTempHigh1 == null) {
        break missingId;
      }

      id = R.id.btn_ambient_temp_high_2;
      RoundedBackgroundView btnAmbientTempHigh2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAmbientTempHigh2 == null) {
        break missingId;
      }

      id = R.id.btn_ambient_temp_high_2_delay;
      RoundedBackgroundView btnAmbientTempHigh2Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnAmbientTempHigh2Delay == null) {
        break missingId;
      }

      id = R.id.btn_ambient_temp_high_2_recovery;
      RoundedBackgroundView btnAmbientTempHigh2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnAmbientTempHigh2Recovery == null) {
        break missingId;
      }

      id = R.id.btn_ambient_temp_high_3;
      RoundedBackgroundView btnAmbientTempHigh3 = ViewBindings.findChildViewById(rootView, id);
      if (btnAmbientTempHigh3 == null) {
        break missingId;
      }

      id = R.id.btn_ambient_temp_high_3_delay;
      RoundedBackgroundView btnAmbientTempHigh3Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnAmbientTempHigh3Delay == null) {
        break missingId;
      }

      id = R.id.btn_ambient_temp_high_3_recovery;
      RoundedBackgroundView btnAmbientTempHigh3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnAmbientTempHigh3Recovery == null) {
        break missingId;
      }

      // The MOS group repeats the ambient pattern of seven IDs, and a missing one is reported by
      // its own name.
      id = R.id.btn_mos_temp_high_1;
      RoundedBackgroundView btnMosTempHigh1 = ViewBindings.findChildViewById(rootView, id);
      if (btnMosTempHigh1 == null) {
        break missingId;
      }

      id = R.id.btn_mos_temp_high_2;
      RoundedBackgroundView btnMosTempHigh2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMosTempHigh2 == null) {
        break missingId;
      }

      id = R.id.btn_mos_temp_high_2_delay;
      RoundedBackgroundView btnMosTempHigh2Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnMosTempHigh2Delay == null) {
        break missingId;
      }

      id = R.id.btn_mos_temp_high_2_recovery;
      RoundedBackgroundView btnMosTempHigh2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnMosTempHigh2Recovery == null) {
        break missingId;
      }

      id = R.id.btn_mos_temp_high_3;
      RoundedBackgroundView btnMosTempHigh3 = ViewBindings.findChildViewById(rootView, id);
      if (btnMosTempHigh3 == null) {
        break missingId;
      }

      id = R.id.btn_mos_temp_high_3_delay;
      RoundedBackgroundView btnMosTempHigh3Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnMosTempHigh3Delay == null) {
        break missingId;
      }

      id = R.id.btn_mos_temp_high_3_recovery;
      RoundedBackgroundView btnMosTempHigh3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnMosTempHigh3Recovery == null) {
        break missingId;
      }

      // The TextView lookups start here, in the same ambient-then-MOS order as the
      // RoundedBackgroundView lookups above.
      id = R.id.tv_ambient_temp_high_1;
      TextView tvAmbientTempHigh1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmbientTempHigh1 == null) {
        break missingId;
      }

      id = R.id.tv_ambient_temp_high_2;
      TextView tvAmbientTempHigh2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmbientTempHigh2 == null) {
        break missingId;
      }

      id = R.id.tv_ambient_temp_high_2_delay;
      TextView tvAmbientTempHigh2Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvAmbientTempHigh2Delay == null) {
        break missingId;
      }

      id = R.id.tv_ambient_temp_high_2_recovery;
      TextView tvAmbientTempHigh2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvAmbientTempHigh2Recovery == null) {
        break missingId;
      }

      id = R.id.tv_ambient_temp_high_3;
      TextView tvAmbientTempHigh3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAmbientTempHigh3 == null) {
        break missingId;
      }

      id = R.id.tv_ambient_temp_high_3_delay;
      TextView tvAmbientTempHigh3Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvAmbientTempHigh3Delay == null) {
        break missingId;
      }

      id = R.id.tv_ambient_temp_high_3_recovery;
      TextView tvAmbientTempHigh3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvAmbientTempHigh3Recovery == null) {
        break missingId;
      }

      id = R.id.tv_mos_temp_high_1;
      TextView tvMosTempHigh1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMosTempHigh1 == null) {
        break missingId;
      }

      id = R.id.tv_mos_temp_high_2;
      TextView tvMosTempHigh2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMosTempHigh2 == null) {
        break missingId;
      }

      id = R.id.tv_mos_temp_high_2_delay;
      TextView tvMosTempHigh2Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvMosTempHigh2Delay == null) {
        break missingId;
      }

      id = R.id.tv_mos_temp_high_2_recovery;
      TextView tvMosTempHigh2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvMosTempHigh2Recovery == null) {
        break missingId;
      }

      id = R.id.tv_mos_temp_high_3;
      TextView tvMosTempHigh3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMosTempHigh3 == null) {
        break missingId;
      }

      id = R.id.tv_mos_temp_high_3_delay;
      TextView tvMosTempHigh3Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvMosTempHigh3Delay == null) {
        break missingId;
      }

      id = R.id.tv_mos_temp_high_3_recovery;
      TextView tvMosTempHigh3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvMosTempHigh3Recovery == null) {
        break missingId;
      }

      // The last three lookups cover the views with no btn counterpart; they still gate
      // construction like every other lookup.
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

      // Last lookup: if tv_setting_parameter is the only absent ID, all thirty lookups before it
      // still run before the failure is reported.
      id = R.id.tv_setting_parameter;
      TextView tvSettingParameter = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingParameter == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so all thirty-one arguments are non-null. The
      // order here must match the constructor's parameter order exactly, since many share a type
      // and a swap would still compile.
      return new FragAmbientMosBinding((LinearLayout) rootView, btnAmbientTempHigh1,
          btnAmbientTempHigh2, btnAmbientTempHigh2Delay, btnAmbientTempHigh2Recovery,
          btnAmbientTempHigh3, btnAmbientTempHigh3Delay, btnAmbientTempHigh3Recovery,
          btnMosTempHigh1, btnMosTempHigh2, btnMosTempHigh2Delay, btnMosTempHigh2Recovery,
          btnMosTempHigh3, btnMosTempHigh3Delay, btnMosTempHigh3Recovery, tvAmbientTempHigh1,
          tvAmbientTempHigh2, tvAmbientTempHigh2Delay, tvAmbientTempHigh2Recovery,
          tvAmbientTempHigh3, tvAmbientTempHigh3Delay, tvAmbientTempHigh3Recovery, tvMosTempHigh1,
          tvMosTempHigh2, tvMosTempHigh2Delay, tvMosTempHigh2Recovery, tvMosTempHigh3,
          tvMosTempHigh3Delay, tvMosTempHigh3Recovery, tvParameterSetting, tvProject,
          tvSettingParameter);
    }
    // Runs only after a break. getResourceName turns the numeric ID into a name of the form
    // package:id/tv_project, and throws Resources.NotFoundException if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, so a layout edit that drops or renames one of
    // these IDs shows up here the first time the layout is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
