/*
 * Wraps the frag_discharge layout and keeps a typed reference to each of its 41 views that have an
 * id, plus the root. The views are 19 RoundedBackgroundView fields and 22 TextView fields. Callers
 * reach the views through one of two paths: inflate(inflater), which hands off to
 * inflate(inflater, parent, attachToParent), or bind(View) on a view tree built elsewhere. Both
 * paths end in bind. bind looks up every view, then calls the private constructor, which stores
 * them in final public fields. If any view cannot be found, bind throws instead of returning a
 * partly filled object, so a binding a caller holds never has a null view field.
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
 * Each field is set once in the constructor and never reassigned, so one instance stays tied to
 * the single view tree passed to bind for its whole life. A second tree needs a second binding.
 */
public final class FragDischargeBinding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot. It is typed LinearLayout because bind casts
   * the root to that class before building the instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every btn field declared from here to the last Overcurrent entry has a tv field declared later
   * with the same name suffix. For example, btnDischargeHighTemp2Delay pairs with
   * tvDischargeHighTemp2Delay. The HighTemp and LowTemp groups each have seven suffixes, and the
   * Overcurrent group has five, with no Recovery entries.
   */
  @NonNull
  public final RoundedBackgroundView btnDischargeHighTemp1;

  @NonNull
  public final RoundedBackgroundView btnDischargeHighTemp2;

  @NonNull
  public final RoundedBackgroundView btnDischargeHighTemp2Delay;

  @NonNull
  public final RoundedBackgroundView btnDischargeHighTemp2Recovery;

  @NonNull
  public final RoundedBackgroundView btnDischargeHighTemp3;

  @NonNull
  public final RoundedBackgroundView btnDischargeHighTemp3Delay;

  @NonNull
  public final RoundedBackgroundView btnDischargeHighTemp3Recovery;

  @NonNull
  public final RoundedBackgroundView btnDischargeLowTemp1;

  @NonNull
  public final RoundedBackgroundView btnDischargeLowTemp2;

  @NonNull
  public final RoundedBackgroundView btnDischargeLowTemp2Delay;

  @NonNull
  public final RoundedBackgroundView btnDischargeLowTemp2Recovery;

  @NonNull
  public final RoundedBackgroundView btnDischargeLowTemp3;

  @NonNull
  public final RoundedBackgroundView btnDischargeLowTemp3Delay;

  @NonNull
  public final RoundedBackgroundView btnDischargeLowTemp3Recovery;

  @NonNull
  public final RoundedBackgroundView btnDischargeOvercurrent1;

  @NonNull
  public final RoundedBackgroundView btnDischargeOvercurrent2;

  @NonNull
  public final RoundedBackgroundView btnDischargeOvercurrent2Delay;

  @NonNull
  public final RoundedBackgroundView btnDischargeOvercurrent3;

  @NonNull
  public final RoundedBackgroundView btnDischargeOvercurrent3Delay;

  /**
   * The TextView fields repeat the 19 suffixes of the RoundedBackgroundView fields above, in the
   * same order. bind looks them up in that order too.
   */
  @NonNull
  public final TextView tvDischargeHighTemp1;

  @NonNull
  public final TextView tvDischargeHighTemp2;

  @NonNull
  public final TextView tvDischargeHighTemp2Delay;

  @NonNull
  public final TextView tvDischargeHighTemp2Recovery;

  @NonNull
  public final TextView tvDischargeHighTemp3;

  @NonNull
  public final TextView tvDischargeHighTemp3Delay;

  @NonNull
  public final TextView tvDischargeHighTemp3Recovery;

  @NonNull
  public final TextView tvDischargeLowTemp1;

  @NonNull
  public final TextView tvDischargeLowTemp2;

  @NonNull
  public final TextView tvDischargeLowTemp2Delay;

  @NonNull
  public final TextView tvDischargeLowTemp2Recovery;

  @NonNull
  public final TextView tvDischargeLowTemp3;

  @NonNull
  public final TextView tvDischargeLowTemp3Delay;

  @NonNull
  public final TextView tvDischargeLowTemp3Recovery;

  @NonNull
  public final TextView tvDischargeOvercurrent1;

  @NonNull
  public final TextView tvDischargeOvercurrent2;

  @NonNull
  public final TextView tvDischargeOvercurrent2Delay;

  @NonNull
  public final TextView tvDischargeOvercurrent3;

  @NonNull
  public final TextView tvDischargeOvercurrent3Delay;

  /**
   * These three TextViews are the only views with no RoundedBackgroundView field sharing their
   * suffix.
   */
  @NonNull
  public final TextView tvParameterSetting;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvSettingParameter;

  /**
   * This constructor is private, and bind is its only caller, after every lookup has returned
   * non-null. The parameter order must stay in step with the argument list at the return in bind.
   * Many neighbouring parameters share a type, so swapping two of them still compiles but would
   * wire the wrong view to a field.
   */
  private FragDischargeBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedBackgroundView btnDischargeHighTemp1,
      @NonNull RoundedBackgroundView btnDischargeHighTemp2,
      @NonNull RoundedBackgroundView btnDischargeHighTemp2Delay,
      @NonNull RoundedBackgroundView btnDischargeHighTemp2Recovery,
      @NonNull RoundedBackgroundView btnDischargeHighTemp3,
      @NonNull RoundedBackgroundView btnDischargeHighTemp3Delay,
      @NonNull RoundedBackgroundView btnDischargeHighTemp3Recovery,
      @NonNull RoundedBackgroundView btnDischargeLowTemp1,
      @NonNull RoundedBackgroundView btnDischargeLowTemp2,
      @NonNull RoundedBackgroundView btnDischargeLowTemp2Delay,
      @NonNull RoundedBackgroundView btnDischargeLowTemp2Recovery,
      @NonNull RoundedBackgroundView btnDischargeLowTemp3,
      @NonNull RoundedBackgroundView btnDischargeLowTemp3Delay,
      @NonNull RoundedBackgroundView btnDischargeLowTemp3Recovery,
      @NonNull RoundedBackgroundView btnDischargeOvercurrent1,
      @NonNull RoundedBackgroundView btnDischargeOvercurrent2,
      @NonNull RoundedBackgroundView btnDischargeOvercurrent2Delay,
      @NonNull RoundedBackgroundView btnDischargeOvercurrent3,
      @NonNull RoundedBackgroundView btnDischargeOvercurrent3Delay,
      @NonNull TextView tvDischargeHighTemp1, @NonNull TextView tvDischargeHighTemp2,
      @NonNull TextView tvDischargeHighTemp2Delay, @NonNull TextView tvDischargeHighTemp2Recovery,
      @NonNull TextView tvDischargeHighTemp3, @NonNull TextView tvDischargeHighTemp3Delay,
      @NonNull TextView tvDischargeHighTemp3Recovery, @NonNull TextView tvDischargeLowTemp1,
      @NonNull TextView tvDischargeLowTemp2, @NonNull TextView tvDischargeLowTemp2Delay,
      @NonNull TextView tvDischargeLowTemp2Recovery, @NonNull TextView tvDischargeLowTemp3,
      @NonNull TextView tvDischargeLowTemp3Delay, @NonNull TextView tvDischargeLowTemp3Recovery,
      @NonNull TextView tvDischargeOvercurrent1, @NonNull TextView tvDischargeOvercurrent2,
      @NonNull TextView tvDischargeOvercurrent2Delay, @NonNull TextView tvDischargeOvercurrent3,
      @NonNull TextView tvDischargeOvercurrent3Delay, @NonNull TextView tvParameterSetting,
      @NonNull TextView tvProject, @NonNull TextView tvSettingParameter) {
    // These are plain reference stores with no checks. The non-null guarantee rests entirely on
    // bind having rejected every missing view before this point.
    this.rootView = rootView;
    this.btnDischargeHighTemp1 = btnDischargeHighTemp1;
    this.btnDischargeHighTemp2 = btnDischargeHighTemp2;
    this.btnDischargeHighTemp2Delay = btnDischargeHighTemp2Delay;
    this.btnDischargeHighTemp2Recovery = btnDischargeHighTemp2Recovery;
    this.btnDischargeHighTemp3 = btnDischargeHighTemp3;
    this.btnDischargeHighTemp3Delay = btnDischargeHighTemp3Delay;
    this.btnDischargeHighTemp3Recovery = btnDischargeHighTemp3Recovery;
    this.btnDischargeLowTemp1 = btnDischargeLowTemp1;
    this.btnDischargeLowTemp2 = btnDischargeLowTemp2;
    this.btnDischargeLowTemp2Delay = btnDischargeLowTemp2Delay;
    this.btnDischargeLowTemp2Recovery = btnDischargeLowTemp2Recovery;
    this.btnDischargeLowTemp3 = btnDischargeLowTemp3;
    this.btnDischargeLowTemp3Delay = btnDischargeLowTemp3Delay;
    this.btnDischargeLowTemp3Recovery = btnDischargeLowTemp3Recovery;
    this.btnDischargeOvercurrent1 = btnDischargeOvercurrent1;
    this.btnDischargeOvercurrent2 = btnDischargeOvercurrent2;
    this.btnDischargeOvercurrent2Delay = btnDischargeOvercurrent2Delay;
    this.btnDischargeOvercurrent3 = btnDischargeOvercurrent3;
    this.btnDischargeOvercurrent3Delay = btnDischargeOvercurrent3Delay;
    this.tvDischargeHighTemp1 = tvDischargeHighTemp1;
    this.tvDischargeHighTemp2 = tvDischargeHighTemp2;
    this.tvDischargeHighTemp2Delay = tvDischargeHighTemp2Delay;
    this.tvDischargeHighTemp2Recovery = tvDischargeHighTemp2Recovery;
    this.tvDischargeHighTemp3 = tvDischargeHighTemp3;
    this.tvDischargeHighTemp3Delay = tvDischargeHighTemp3Delay;
    this.tvDischargeHighTemp3Recovery = tvDischargeHighTemp3Recovery;
    this.tvDischargeLowTemp1 = tvDischargeLowTemp1;
    this.tvDischargeLowTemp2 = tvDischargeLowTemp2;
    this.tvDischargeLowTemp2Delay = tvDischargeLowTemp2Delay;
    this.tvDischargeLowTemp2Recovery = tvDischargeLowTemp2Recovery;
    this.tvDischargeLowTemp3 = tvDischargeLowTemp3;
    this.tvDischargeLowTemp3Delay = tvDischargeLowTemp3Delay;
    this.tvDischargeLowTemp3Recovery = tvDischargeLowTemp3Recovery;
    this.tvDischargeOvercurrent1 = tvDischargeOvercurrent1;
    this.tvDischargeOvercurrent2 = tvDischargeOvercurrent2;
    this.tvDischargeOvercurrent2Delay = tvDischargeOvercurrent2Delay;
    this.tvDischargeOvercurrent3 = tvDischargeOvercurrent3;
    this.tvDischargeOvercurrent3Delay = tvDischargeOvercurrent3Delay;
    this.tvParameterSetting = tvParameterSetting;
    this.tvProject = tvProject;
    this.tvSettingParameter = tvSettingParameter;
  }

  /**
   * getRoot satisfies the ViewBinding interface. It returns the same LinearLayout that was passed
   * into bind, so a fragment can hand it back as its content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent and attachToParent false, so the new tree is not attached to any
   * hierarchy. The caller must add getRoot() somewhere, for example by returning it from a
   * fragment's view-creation callback.
   */
  @NonNull
  public static FragDischargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException. A parent may be supplied with attachToParent false; the inflater then
   * uses it only to build the root's layout parameters and does not attach the root.
   */
  @NonNull
  public static FragDischargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Attaching is
    // done by hand on the next lines, so the root view returned here stays the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.frag_discharge, parent, false);
    // The view is added to parent before bind runs. If bind then throws for a missing view, the
    // root stays attached to parent even though no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // The result depends only on the inflated tree. Any failure or cast error from bind reaches
    // the caller of inflate unchanged.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout holding all 41 ids as descendants, each of a
   * class assignable to its field's type. A missing id ends in the throw below. A view of the
   * wrong class under a right id fails with a ClassCastException at the lookup's assignment,
   * because findChildViewById is generic in its return type.
   */
  @NonNull
  public static FragDischargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labelled block can only be left in two ways: the return at its end, or a break when a
    // lookup yields null. So the statements after the block run only when some view is missing,
    // and at that moment id still holds the id of the lookup that failed.
    missingId: {
      // Lookups run strictly in this order and stop at the first null. When several views are
      // missing, only the earliest one is reported. For example, if both btn_discharge_high_temp_2
      // and tv_project are absent, the message names only btn_discharge_high_temp_2.
      id = R.id.btn_discharge_high_temp_1;
      RoundedBackgroundView btnDischargeHighTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDischargeHighTemp1 == null) {
        break missingId;
      }

      id = R.id.btn_discharge_high_temp_2;
      RoundedBackgroundView btnDischargeHighTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDischargeHighTemp2 == null) {
        break missingId;
      }

      id = R.id.btn_discharge_high_temp_2_delay;
      RoundedBackgroundView btnDischargeHighTemp2Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnDischargeHighTemp2Delay == null) {
        break missingId;
      }

      id = R.id.btn_discharge_high_temp_2_recovery;
      RoundedBackgroundView btnDischargeHighTemp2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnDischargeHighTemp2Recovery == null) {
        break missingId;
      }

      id = R.id.btn_discharge_high_temp_3;
      RoundedBackgroundView btnDischargeHighTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (btnDischargeHighTemp3 == null) {
        break missingId;
      }

      id = R.id.btn_discharge_high_temp_3_delay;
      RoundedBackgroundView btnDischargeHighTemp3Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnDischargeHighTemp3Delay == null) {
        break missingId;
      }

      id = R.id.btn_discharge_high_temp_3_recovery;
      RoundedBackgroundView btnDischargeHighTemp3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnDischargeHighTemp3Recovery == null) {
        break missingId;
      }

      // The LowTemp lookups follow the same seven-step pattern as the HighTemp ones above: 1, 2, 2
      // delay, 2 recovery, 3, 3 delay, 3 recovery.
      id = R.id.btn_discharge_low_temp_1;
      RoundedBackgroundView btnDischargeLowTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDischargeLowTemp1 == null) {
        break missingId;
      }

      id = R.id.btn_discharge_low_temp_2;
      RoundedBackgroundView btnDischargeLowTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDischargeLowTemp2 == null) {
        break missingId;
      }

      id = R.id.btn_discharge_low_temp_2_delay;
      RoundedBackgroundView btnDischargeLowTemp2Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnDischargeLowTemp2Delay == null) {
        break missingId;
      }

      id = R.id.btn_discharge_low_temp_2_recovery;
      RoundedBackgroundView btnDischargeLowTemp2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnDischargeLowTemp2Recovery == null) {
        break missingId;
      }

      id = R.id.btn_discharge_low_temp_3;
      RoundedBackgroundView btnDischargeLowTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (btnDischargeLowTemp3 == null) {
        break missingId;
      }

      id = R.id.btn_discharge_low_temp_3_delay;
      RoundedBackgroundView btnDischargeLowTemp3Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnDischargeLowTemp3Delay == null) {
        break missingId;
      }

      id = R.id.btn_discharge_low_temp_3_recovery;
      RoundedBackgroundView btnDischargeLowTemp3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnDischargeLowTemp3Recovery == null) {
        break missingId;
      }

      // The Overcurrent group has five ids and no recovery entries, which matches its five btn
      // fields.
      id = R.id.btn_discharge_overcurrent_1;
      RoundedBackgroundView btnDischargeOvercurrent1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDischargeOvercurrent1 == null) {
        break missingId;
      }

      id = R.id.btn_discharge_overcurrent_2;
      RoundedBackgroundView btnDischargeOvercurrent2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDischargeOvercurrent2 == null) {
        break missingId;
      }

      id = R.id.btn_discharge_overcurrent_2_delay;
      RoundedBackgroundView btnDischargeOvercurrent2Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnDischargeOvercurrent2Delay == null) {
        break missingId;
      }

      id = R.id.btn_discharge_overcurrent_3;
      RoundedBackgroundView btnDischargeOvercurrent3 = ViewBindings.findChildViewById(rootView, id);
      if (btnDischargeOvercurrent3 == null) {
        break missingId;
      }

      id = R.id.btn_discharge_overcurrent_3_delay;
      RoundedBackgroundView btnDischargeOvercurrent3Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnDischargeOvercurrent3Delay == null) {
        break missingId;
      }

      // From here the TextView lookups start over with the same suffix order used for the
      // RoundedBackgroundView lookups.
      id = R.id.tv_discharge_high_temp_1;
      TextView tvDischargeHighTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeHighTemp1 == null) {
        break missingId;
      }

      id = R.id.tv_discharge_high_temp_2;
      TextView tvDischargeHighTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeHighTemp2 == null) {
        break missingId;
      }

      id = R.id.tv_discharge_high_temp_2_delay;
      TextView tvDischargeHighTemp2Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeHighTemp2Delay == null) {
        break missingId;
      }

      id = R.id.tv_discharge_high_temp_2_recovery;
      TextView tvDischargeHighTemp2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeHighTemp2Recovery == null) {
        break missingId;
      }

      id = R.id.tv_discharge_high_temp_3;
      TextView tvDischargeHighTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeHighTemp3 == null) {
        break missingId;
      }

      id = R.id.tv_discharge_high_temp_3_delay;
      TextView tvDischargeHighTemp3Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeHighTemp3Delay == null) {
        break missingId;
      }

      id = R.id.tv_discharge_high_temp_3_recovery;
      TextView tvDischargeHighTemp3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeHighTemp3Recovery == null) {
        break missingId;
      }

      id = R.id.tv_discharge_low_temp_1;
      TextView tvDischargeLowTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeLowTemp1 == null) {
        break missingId;
      }

      id = R.id.tv_discharge_low_temp_2;
      TextView tvDischargeLowTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeLowTemp2 == null) {
        break missingId;
      }

      id = R.id.tv_discharge_low_temp_2_delay;
      TextView tvDischargeLowTemp2Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeLowTemp2Delay == null) {
        break missingId;
      }

      id = R.id.tv_discharge_low_temp_2_recovery;
      TextView tvDischargeLowTemp2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeLowTemp2Recovery == null) {
        break missingId;
      }

      id = R.id.tv_discharge_low_temp_3;
      TextView tvDischargeLowTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeLowTemp3 == null) {
        break missingId;
      }

      id = R.id.tv_discharge_low_temp_3_delay;
      TextView tvDischargeLowTemp3Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeLowTemp3Delay == null) {
        break missingId;
      }

      id = R.id.tv_discharge_low_temp_3_recovery;
      TextView tvDischargeLowTemp3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeLowTemp3Recovery == null) {
        break missingId;
      }

      id = R.id.tv_discharge_overcurrent_1;
      TextView tvDischargeOvercurrent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeOvercurrent1 == null) {
        break missingId;
      }

      id = R.id.tv_discharge_overcurrent_2;
      TextView tvDischargeOvercurrent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeOvercurrent2 == null) {
        break missingId;
      }

      id = R.id.tv_discharge_overcurrent_2_delay;
      TextView tvDischargeOvercurrent2Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeOvercurrent2Delay == null) {
        break missingId;
      }

      id = R.id.tv_discharge_overcurrent_3;
      TextView tvDischargeOvercurrent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeOvercurrent3 == null) {
        break missingId;
      }

      id = R.id.tv_discharge_overcurrent_3_delay;
      TextView tvDischargeOvercurrent3Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvDischargeOvercurrent3Delay == null) {
        break missingId;
      }

      // These are the last three lookups. A layout missing only one of these header texts still
      // fails only after all 38 earlier lookups have succeeded.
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

      // Control reaches this point only when all 41 locals are non-null. The cast to LinearLayout
      // throws ClassCastException if the layout's root is another ViewGroup type. The argument
      // order mirrors the constructor's parameter list.
      return new FragDischargeBinding((LinearLayout) rootView, btnDischargeHighTemp1,
          btnDischargeHighTemp2, btnDischargeHighTemp2Delay, btnDischargeHighTemp2Recovery,
          btnDischargeHighTemp3, btnDischargeHighTemp3Delay, btnDischargeHighTemp3Recovery,
          btnDischargeLowTemp1, btnDischargeLowTemp2, btnDischargeLowTemp2Delay,
          btnDischargeLowTemp2Recovery, btnDischargeLowTemp3, btnDischargeLowTemp3Delay,
          btnDischargeLowTemp3Recovery, btnDischargeOvercurrent1, btnDischargeOvercurrent2,
          btnDischargeOvercurrent2Delay, btnDischargeOvercurrent3, btnDischargeOvercurrent3Delay,
          tvDischargeHighTemp1, tvDischargeHighTemp2, tvDischargeHighTemp2Delay,
          tvDischargeHighTemp2Recovery, tvDischargeHighTemp3, tvDischargeHighTemp3Delay,
          tvDischargeHighTemp3Recovery, tvDischargeLowTemp1, tvDischargeLowTemp2,
          tvDischargeLowTemp2Delay, tvDischargeLowTemp2Recovery, tvDischargeLowTemp3,
          tvDischargeLowTemp3Delay, tvDischargeLowTemp3Recovery, tvDischargeOvercurrent1,
          tvDischargeOvercurrent2, tvDischargeOvercurrent2Delay, tvDischargeOvercurrent3,
          tvDischargeOvercurrent3Delay, tvParameterSetting, tvProject, tvSettingParameter);
    }
    // getResourceName turns the numeric id of the failed lookup into its full resource name, such
    // as com.bravinix.news:id/tv_project, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported by throwing, never by returning null, which is why both inflate methods
    // can promise a non-null result. String.concat appends the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
