/*
 * Wraps the frag_pressure_temp layout so callers reach its views through typed fields instead of
 * repeated id lookups. A caller either inflates the layout through one of the two inflate methods,
 * both of which end in bind, or passes an existing view straight to bind. bind looks up fourteen
 * RoundedBackgroundView children and seventeen TextView children in a fixed order. It stops at the
 * first one that is absent and reports that view's resource name. Only when all thirty-one are
 * found does it pass them to the private constructor, and the resulting object holds final
 * references that never change.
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
 * Instances come only from bind, the sole caller of the private constructor, so any binding a
 * caller holds has every field set to a view that was found.
 */
public final class FragPressureTempBinding implements ViewBinding {
  /**
   * Kept private and typed LinearLayout because bind casts the passed view to that class; callers
   * reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Buttons fall into two groups of seven, pressure and temperature; in each group diff 1 stands
   * alone, while diff 2 and diff 3 each also have a Delay and a Recovery variant.
   */
  @NonNull
  public final RoundedBackgroundView btnPressureDiff1;

  @NonNull
  public final RoundedBackgroundView btnPressureDiff2;

  @NonNull
  public final RoundedBackgroundView btnPressureDiff2Delay;

  @NonNull
  public final RoundedBackgroundView btnPressureDiff2Recovery;

  @NonNull
  public final RoundedBackgroundView btnPressureDiff3;

  @NonNull
  public final RoundedBackgroundView btnPressureDiff3Delay;

  @NonNull
  public final RoundedBackgroundView btnPressureDiff3Recovery;

  @NonNull
  public final RoundedBackgroundView btnTempDiff1;

  @NonNull
  public final RoundedBackgroundView btnTempDiff2;

  @NonNull
  public final RoundedBackgroundView btnTempDiff2Delay;

  @NonNull
  public final RoundedBackgroundView btnTempDiff2Recovery;

  @NonNull
  public final RoundedBackgroundView btnTempDiff3;

  @NonNull
  public final RoundedBackgroundView btnTempDiff3Delay;

  @NonNull
  public final RoundedBackgroundView btnTempDiff3Recovery;

  /**
   * tvParameterSetting, tvProject and tvSettingParameter are the three TextViews with no button
   * field of the same suffix; the other fourteen mirror the button names one for one.
   */
  @NonNull
  public final TextView tvParameterSetting;

  @NonNull
  public final TextView tvPressureDiff1;

  @NonNull
  public final TextView tvPressureDiff2;

  @NonNull
  public final TextView tvPressureDiff2Delay;

  @NonNull
  public final TextView tvPressureDiff2Recovery;

  @NonNull
  public final TextView tvPressureDiff3;

  @NonNull
  public final TextView tvPressureDiff3Delay;

  @NonNull
  public final TextView tvPressureDiff3Recovery;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvSettingParameter;

  @NonNull
  public final TextView tvTempDiff1;

  @NonNull
  public final TextView tvTempDiff2;

  @NonNull
  public final TextView tvTempDiff2Delay;

  @NonNull
  public final TextView tvTempDiff2Recovery;

  @NonNull
  public final TextView tvTempDiff3;

  @NonNull
  public final TextView tvTempDiff3Delay;

  @NonNull
  public final TextView tvTempDiff3Recovery;

  private FragPressureTempBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedBackgroundView btnPressureDiff1,
      @NonNull RoundedBackgroundView btnPressureDiff2,
      @NonNull RoundedBackgroundView btnPressureDiff2Delay,
      @NonNull RoundedBackgroundView btnPressureDiff2Recovery,
      @NonNull RoundedBackgroundView btnPressureDiff3,
      @NonNull RoundedBackgroundView btnPressureDiff3Delay,
      @NonNull RoundedBackgroundView btnPressureDiff3Recovery,
      @NonNull RoundedBackgroundView btnTempDiff1, @NonNull RoundedBackgroundView btnTempDiff2,
      @NonNull RoundedBackgroundView btnTempDiff2Delay,
      @NonNull RoundedBackgroundView btnTempDiff2Recovery,
      @NonNull RoundedBackgroundView btnTempDiff3,
      @NonNull RoundedBackgroundView btnTempDiff3Delay,
      @NonNull RoundedBackgroundView btnTempDiff3Recovery, @NonNull TextView tvParameterSetting,
      @NonNull TextView tvPressureDiff1, @NonNull TextView tvPressureDiff2,
      @NonNull TextView tvPressureDiff2Delay, @NonNull TextView tvPressureDiff2Recovery,
      @NonNull TextView tvPressureDiff3, @NonNull TextView tvPressureDiff3Delay,
      @NonNull TextView tvPressureDiff3Recovery, @NonNull TextView tvProject,
      @NonNull TextView tvSettingParameter, @NonNull TextView tvTempDiff1,
      @NonNull TextView tvTempDiff2, @NonNull TextView tvTempDiff2Delay,
      @NonNull TextView tvTempDiff2Recovery, @NonNull TextView tvTempDiff3,
      @NonNull TextView tvTempDiff3Delay, @NonNull TextView tvTempDiff3Recovery) {
    this.rootView = rootView;
    this.btnPressureDiff1 = btnPressureDiff1;
    this.btnPressureDiff2 = btnPressureDiff2;
    this.btnPressureDiff2Delay = btnPressureDiff2Delay;
    this.btnPressureDiff2Recovery = btnPressureDiff2Recovery;
    this.btnPressureDiff3 = btnPressureDiff3;
    this.btnPressureDiff3Delay = btnPressureDiff3Delay;
    this.btnPressureDiff3Recovery = btnPressureDiff3Recovery;
    this.btnTempDiff1 = btnTempDiff1;
    this.btnTempDiff2 = btnTempDiff2;
    this.btnTempDiff2Delay = btnTempDiff2Delay;
    this.btnTempDiff2Recovery = btnTempDiff2Recovery;
    this.btnTempDiff3 = btnTempDiff3;
    this.btnTempDiff3Delay = btnTempDiff3Delay;
    this.btnTempDiff3Recovery = btnTempDiff3Recovery;
    this.tvParameterSetting = tvParameterSetting;
    this.tvPressureDiff1 = tvPressureDiff1;
    this.tvPressureDiff2 = tvPressureDiff2;
    this.tvPressureDiff2Delay = tvPressureDiff2Delay;
    this.tvPressureDiff2Recovery = tvPressureDiff2Recovery;
    this.tvPressureDiff3 = tvPressureDiff3;
    this.tvPressureDiff3Delay = tvPressureDiff3Delay;
    this.tvPressureDiff3Recovery = tvPressureDiff3Recovery;
    this.tvProject = tvProject;
    this.tvSettingParameter = tvSettingParameter;
    this.tvTempDiff1 = tvTempDiff1;
    this.tvTempDiff2 = tvTempDiff2;
    this.tvTempDiff2Delay = tvTempDiff2Delay;
    this.tvTempDiff2Recovery = tvTempDiff2Recovery;
    this.tvTempDiff3 = tvTempDiff3;
    this.tvTempDiff3Delay = tvTempDiff3Delay;
    this.tvTempDiff3Recovery = tvTempDiff3Recovery;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout parameters from, so the root's
   * layout_ attributes from the XML are not turned into parameters until the view is added
   * somewhere.
   */
  @NonNull
  public static FragPressureTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies the layout parameters for the root even if attachToParent is
   * false; parent must be non-null whenever attachToParent is true, because it is dereferenced
   * then.
   */
  @NonNull
  public static FragPressureTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false because LayoutInflater returns the parent rather than the
    // new view when it attaches; bind needs the layout's own root, so attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.frag_pressure_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is absent, bind throws after the new view may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, such as one inflated elsewhere; rootView
   * must be a LinearLayout, or the cast before the constructor call throws ClassCastException.
   */
  @NonNull
  public static FragPressureTempBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first null, so with both btn_temp_diff_1 and
    // tv_project absent only btn_temp_diff_1 is reported, and adding it back exposes tv_project on
    // the next run.
    missingId: {
      id = R.id.btn_pressure_diff_1;
      // findChildViewById gives null when no view under rootView carries the id; a view that
      // carries the id but is of another class fails the assignment's implicit cast with
      // ClassCastException instead of taking the missing-view path.
      RoundedBackgroundView btnPressureDiff1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPressureDiff1 == null) {
        break missingId;
      }

      id = R.id.btn_pressure_diff_2;
      RoundedBackgroundView btnPressureDiff2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPressureDiff2 == null) {
        break missingId;
      }

      id = R.id.btn_pressure_diff_2_delay;
      RoundedBackgroundView btnPressureDiff2Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnPressureDiff2Delay == null) {
        break missingId;
      }

      id = R.id.btn_pressure_diff_2_recovery;
      RoundedBackgroundView btnPressureDiff2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnPressureDiff2Recovery == null) {
        break missingId;
      }

      id = R.id.btn_pressure_diff_3;
      RoundedBackgroundView btnPressureDiff3 = ViewBindings.findChildViewById(rootView, id);
      if (btnPressureDiff3 == null) {
        break missingId;
      }

      id = R.id.btn_pressure_diff_3_delay;
      RoundedBackgroundView btnPressureDiff3Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnPressureDiff3Delay == null) {
        break missingId;
      }

      id = R.id.btn_pressure_diff_3_recovery;
      RoundedBackgroundView btnPressureDiff3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnPressureDiff3Recovery == null) {
        break missingId;
      }

      id = R.id.btn_temp_diff_1;
      RoundedBackgroundView btnTempDiff1 = ViewBindings.findChildViewById(rootView, id);
      if (btnTempDiff1 == null) {
        break missingId;
      }

      id = R.id.btn_temp_diff_2;
      RoundedBackgroundView btnTempDiff2 = ViewBindings.findChildViewById(rootView, id);
      if (btnTempDiff2 == null) {
        break missingId;
      }

      id = R.id.btn_temp_diff_2_delay;
      RoundedBackgroundView btnTempDiff2Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnTempDiff2Delay == null) {
        break missingId;
      }

      id = R.id.btn_temp_diff_2_recovery;
      RoundedBackgroundView btnTempDiff2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnTempDiff2Recovery == null) {
        break missingId;
      }

      id = R.id.btn_temp_diff_3;
      RoundedBackgroundView btnTempDiff3 = ViewBindings.findChildViewById(rootView, id);
      if (btnTempDiff3 == null) {
        break missingId;
      }

      id = R.id.btn_temp_diff_3_delay;
      RoundedBackgroundView btnTempDiff3Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnTempDiff3Delay == null) {
        break missingId;
      }

      id = R.id.btn_temp_diff_3_recovery;
      RoundedBackgroundView btnTempDiff3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnTempDiff3Recovery == null) {
        break missingId;
      }

      // From here the lookups switch to TextView; setting id before each search keeps it naming
      // the view that was just tried, which the error message depends on.
      id = R.id.tv_parameter_setting;
      TextView tvParameterSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvParameterSetting == null) {
        break missingId;
      }

      id = R.id.tv_pressure_diff_1;
      TextView tvPressureDiff1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureDiff1 == null) {
        break missingId;
      }

      id = R.id.tv_pressure_diff_2;
      TextView tvPressureDiff2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureDiff2 == null) {
        break missingId;
      }

      id = R.id.tv_pressure_diff_2_delay;
      TextView tvPressureDiff2Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureDiff2Delay == null) {
        break missingId;
      }

      id = R.id.tv_pressure_diff_2_recovery;
      TextView tvPressureDiff2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureDiff2Recovery == null) {
        break missingId;
      }

      id = R.id.tv_pressure_diff_3;
      TextView tvPressureDiff3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureDiff3 == null) {
        break missingId;
      }

      id = R.id.tv_pressure_diff_3_delay;
      TextView tvPressureDiff3Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureDiff3Delay == null) {
        break missingId;
      }

      id = R.id.tv_pressure_diff_3_recovery;
      TextView tvPressureDiff3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureDiff3Recovery == null) {
        break missingId;
      }

      // The lookups follow the alphabetical order of the field names, which is why tv_project and
      // tv_setting_parameter fall between the pressure and temperature text views; the order only
      // affects which missing id is reported first.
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

      id = R.id.tv_temp_diff_1;
      TextView tvTempDiff1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempDiff1 == null) {
        break missingId;
      }

      id = R.id.tv_temp_diff_2;
      TextView tvTempDiff2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempDiff2 == null) {
        break missingId;
      }

      id = R.id.tv_temp_diff_2_delay;
      TextView tvTempDiff2Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvTempDiff2Delay == null) {
        break missingId;
      }

      id = R.id.tv_temp_diff_2_recovery;
      TextView tvTempDiff2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvTempDiff2Recovery == null) {
        break missingId;
      }

      id = R.id.tv_temp_diff_3;
      TextView tvTempDiff3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTempDiff3 == null) {
        break missingId;
      }

      id = R.id.tv_temp_diff_3_delay;
      TextView tvTempDiff3Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvTempDiff3Delay == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, all thirty-one views exist and control reaches
      // the return rather than the throw.
      id = R.id.tv_temp_diff_3_recovery;
      TextView tvTempDiff3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvTempDiff3Recovery == null) {
        break missingId;
      }

      // The cast applies to rootView itself, which no lookup returned, so its type is checked only
      // here.
      return new FragPressureTempBinding((LinearLayout) rootView, btnPressureDiff1,
          btnPressureDiff2, btnPressureDiff2Delay, btnPressureDiff2Recovery, btnPressureDiff3,
          btnPressureDiff3Delay, btnPressureDiff3Recovery, btnTempDiff1, btnTempDiff2,
          btnTempDiff2Delay, btnTempDiff2Recovery, btnTempDiff3, btnTempDiff3Delay,
          btnTempDiff3Recovery, tvParameterSetting, tvPressureDiff1, tvPressureDiff2,
          tvPressureDiff2Delay, tvPressureDiff2Recovery, tvPressureDiff3, tvPressureDiff3Delay,
          tvPressureDiff3Recovery, tvProject, tvSettingParameter, tvTempDiff1, tvTempDiff2,
          tvTempDiff2Delay, tvTempDiff2Recovery, tvTempDiff3, tvTempDiff3Delay,
          tvTempDiff3Recovery);
    }
    // Reached only through a break; getResourceName turns the numeric id into package:type/entry
    // form, so a missing tv_project gives a message ending in id/tv_project.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so bind, declared @NonNull, never hands a partial binding
    // to a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
