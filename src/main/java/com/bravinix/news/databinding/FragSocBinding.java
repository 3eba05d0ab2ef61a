/*
 * Binds the views of the frag_soc layout to typed fields: a LinearLayout root, eleven
 * RoundedBackgroundView children and fourteen TextView children. The one-argument inflate passes a
 * null parent to the three-argument inflate. That method inflates the layout, optionally adds it
 * to the parent, then hands the inflated view to bind. bind looks up every child by id in a fixed
 * order and builds the instance only when all are found. Otherwise it throws, naming the first id
 * that was absent. Once built, an instance only exposes its final references and keeps no other
 * state.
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
 * Instances can only come from bind, because the constructor is private, so every object of this
 * class refers to one fully resolved view tree.
 */
public final class FragSocBinding implements ViewBinding {
  /**
   * This is the top view of the inflated layout, returned by getRoot. bind casts the view it
   * receives to LinearLayout, so the layout's root element must stay a LinearLayout or bind fails
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The eleven button fields share name suffixes with eleven of the TextView fields below, each
   * resolved from its own id in the same layout.
   */
  @NonNull
  public final RoundedBackgroundView btnSocLow1;

  @NonNull
  public final RoundedBackgroundView btnSocLow2;

  @NonNull
  public final RoundedBackgroundView btnSocLow2Delay;

  @NonNull
  public final RoundedBackgroundView btnSocLow2Recovery;

  @NonNull
  public final RoundedBackgroundView btnSocLow3;

  @NonNull
  public final RoundedBackgroundView btnSocLow3Delay;

  @NonNull
  public final RoundedBackgroundView btnSocLow3Recovery;

  @NonNull
  public final RoundedBackgroundView btnSocSet0;

  @NonNull
  public final RoundedBackgroundView btnSocSet0Delay;

  @NonNull
  public final RoundedBackgroundView btnSocSet100;

  @NonNull
  public final RoundedBackgroundView btnSocSet100Delay;

  /**
   * These three TextViews have no button with a matching suffix; like every other field here, they
   * are required and never null after bind.
   */
  @NonNull
  public final TextView tvParameterSetting;

  @NonNull
  public final TextView tvProject;

  @NonNull
  public final TextView tvSettingParameter;

  @NonNull
  public final TextView tvSocLow1;

  @NonNull
  public final TextView tvSocLow2;

  @NonNull
  public final TextView tvSocLow2Delay;

  @NonNull
  public final TextView tvSocLow2Recovery;

  @NonNull
  public final TextView tvSocLow3;

  @NonNull
  public final TextView tvSocLow3Delay;

  @NonNull
  public final TextView tvSocLow3Recovery;

  @NonNull
  public final TextView tvSocSet0;

  @NonNull
  public final TextView tvSocSet0Delay;

  @NonNull
  public final TextView tvSocSet100;

  @NonNull
  public final TextView tvSocSet100Delay;

  private FragSocBinding(@NonNull LinearLayout rootView, @NonNull RoundedBackgroundView btnSocLow1,
      @NonNull RoundedBackgroundView btnSocLow2, @NonNull RoundedBackgroundView btnSocLow2Delay,
      @NonNull RoundedBackgroundView btnSocLow2Recovery, @NonNull RoundedBackgroundView btnSocLow3,
      @NonNull RoundedBackgroundView btnSocLow3Delay,
      @NonNull RoundedBackgroundView btnSocLow3Recovery, @NonNull RoundedBackgroundView btnSocSet0,
      @NonNull RoundedBackgroundView btnSocSet0Delay, @NonNull RoundedBackgroundView btnSocSet100,
      @NonNull RoundedBackgroundView btnSocSet100Delay, @NonNull TextView tvParameterSetting,
      @NonNull TextView tvProject, @NonNull TextView tvSettingParameter,
      @NonNull TextView tvSocLow1, @NonNull TextView tvSocLow2, @NonNull TextView tvSocLow2Delay,
      @NonNull TextView tvSocLow2Recovery, @NonNull TextView tvSocLow3,
      @NonNull TextView tvSocLow3Delay, @NonNull TextView tvSocLow3Recovery,
      @NonNull TextView tvSocSet0, @NonNull TextView tvSocSet0Delay,
      @NonNull TextView tvSocSet100, @NonNull TextView tvSocSet100Delay) {
    this.rootView = rootView;
    this.btnSocLow1 = btnSocLow1;
    this.btnSocLow2 = btnSocLow2;
    this.btnSocLow2Delay = btnSocLow2Delay;
    this.btnSocLow2Recovery = btnSocLow2Recovery;
    this.btnSocLow3 = btnSocLow3;
    this.btnSocLow3Delay = btnSocLow3Delay;
    this.btnSocLow3Recovery = btnSocLow3Recovery;
    this.btnSocSet0 = btnSocSet0;
    this.btnSocSet0Delay = btnSocSet0Delay;
    this.btnSocSet100 = btnSocSet100;
    this.btnSocSet100Delay = btnSocSet100Delay;
    this.tvParameterSetting = tvParameterSetting;
    this.tvProject = tvProject;
    this.tvSettingParameter = tvSettingParameter;
    this.tvSocLow1 = tvSocLow1;
    this.tvSocLow2 = tvSocLow2;
    this.tvSocLow2Delay = tvSocLow2Delay;
    this.tvSocLow2Recovery = tvSocLow2Recovery;
    this.tvSocLow3 = tvSocLow3;
    this.tvSocLow3Delay = tvSocLow3Delay;
    this.tvSocLow3Recovery = tvSocLow3Recovery;
    this.tvSocSet0 = tvSocSet0;
    this.tvSocSet0Delay = tvSocSet0Delay;
    this.tvSocSet100 = tvSocSet100;
    this.tvSocSet100Delay = tvSocSet100Delay;
  }

  /**
   * Returns the same view passed to bind, typed as LinearLayout rather than the plain View the
   * interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for the root, so the
   * root's own layout width and height attributes are not applied until the view is added
   * somewhere.
   */
  @NonNull
  public static FragSocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so the inflater returns the layout's own root; with true it
    // would return the parent instead. Passing the parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.frag_soc, parent, false);
    // A true flag with a null parent reaches addView on null and throws a NullPointerException, so
    // callers must supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required id fails the same way whether
    // inflated or bound directly.
    return bind(root);
  }

  /**
   * Accepts any view holding the frag_soc ids, such as one inflated elsewhere. The lookups run in
   * the order the fields are declared, and the first failure ends the walk. For example, if
   * btn_soc_low_2 is absent, id still holds that value when the break runs, the message names it,
   * and no later id is checked.
   */
  @NonNull
  public static FragSocBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return at its end and falls through to the error
    // path, so reaching the code after the block always means some lookup returned null.
    missingId: {
      id = R.id.btn_soc_low_1;
      // The lookup searches beneath rootView and returns null rather than throwing when nothing
      // matches, which is why each result is checked before moving on.
      RoundedBackgroundView btnSocLow1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSocLow1 == null) {
        break missingId;
      }

      id = R.id.btn_soc_low_2;
      RoundedBackgroundView btnSocLow2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSocLow2 == null) {
        break missingId;
      }

      id = R.id.btn_soc_low_2_delay;
      RoundedBackgroundView btnSocLow2Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnSocLow2Delay == null) {
        break missingId;
      }

      id = R.id.btn_soc_low_2_recovery;
      RoundedBackgroundView btnSocLow2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnSocLow2Recovery == null) {
        break missingId;
      }

      id = R.id.btn_soc_low_3;
      RoundedBackgroundView btnSocLow3 = ViewBindings.findChildViewById(rootView, id);
      if (btnSocLow3 == null) {
        break missingId;
      }

      id = R.id.btn_soc_low_3_delay;
      RoundedBackgroundView btnSocLow3Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnSocLow3Delay == null) {
        break missingId;
      }

      id = R.id.btn_soc_low_3_recovery;
      RoundedBackgroundView btnSocLow3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (btnSocLow3Recovery == null) {
        break missingId;
      }

      id = R.id.btn_soc_set_0;
      RoundedBackgroundView btnSocSet0 = ViewBindings.findChildViewById(rootView, id);
      if (btnSocSet0 == null) {
        break missingId;
      }

      id = R.id.btn_soc_set_0_delay;
      RoundedBackgroundView btnSocSet0Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnSocSet0Delay == null) {
        break missingId;
      }

      id = R.id.btn_soc_set_100;
      RoundedBackgroundView btnSocSet100 = ViewBindings.findChildViewById(rootView, id);
      if (btnSocSet100 == null) {
        break missingId;
      }

      id = R.id.btn_soc_set_100_delay;
      RoundedBackgroundView btnSocSet100Delay = ViewBindings.findChildViewById(rootView, id);
      if (btnSocSet100Delay == null) {
        break missingId;
      }

      id = R.id.tv_parameter_setting;
      // TextView lookups follow the same pattern as the buttons; the assignment to id just before
      // each lookup is what lets the message report the right view.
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

      id = R.id.tv_soc_low_1;
      TextView tvSocLow1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSocLow1 == null) {
        break missingId;
      }

      id = R.id.tv_soc_low_2;
      TextView tvSocLow2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSocLow2 == null) {
        break missingId;
      }

      id = R.id.tv_soc_low_2_delay;
      TextView tvSocLow2Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvSocLow2Delay == null) {
        break missingId;
      }

      id = R.id.tv_soc_low_2_recovery;
      TextView tvSocLow2Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvSocLow2Recovery == null) {
        break missingId;
      }

      id = R.id.tv_soc_low_3;
      TextView tvSocLow3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSocLow3 == null) {
        break missingId;
      }

      id = R.id.tv_soc_low_3_delay;
      TextView tvSocLow3Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvSocLow3Delay == null) {
        break missingId;
      }

      id = R.id.tv_soc_low_3_recovery;
      TextView tvSocLow3Recovery = ViewBindings.findChildViewById(rootView, id);
      if (tvSocLow3Recovery == null) {
        break missingId;
      }

      id = R.id.tv_soc_set_0;
      TextView tvSocSet0 = ViewBindings.findChildViewById(rootView, id);
      if (tvSocSet0 == null) {
        break missingId;
      }

      id = R.id.tv_soc_set_0_delay;
      TextView tvSocSet0Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvSocSet0Delay == null) {
        break missingId;
      }

      id = R.id.tv_soc_set_100;
      TextView tvSocSet100 = ViewBindings.findChildViewById(rootView, id);
      if (tvSocSet100 == null) {
        break missingId;
      }

      id = R.id.tv_soc_set_100_delay;
      TextView tvSocSet100Delay = ViewBindings.findChildViewById(rootView, id);
      if (tvSocSet100Delay == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; the cast relies on the layout's root
      // being a LinearLayout.
      return new FragSocBinding((LinearLayout) rootView, btnSocLow1, btnSocLow2, btnSocLow2Delay,
          btnSocLow2Recovery, btnSocLow3, btnSocLow3Delay, btnSocLow3Recovery, btnSocSet0,
          btnSocSet0Delay, btnSocSet100, btnSocSet100Delay, tvParameterSetting, tvProject,
          tvSettingParameter, tvSocLow1, tvSocLow2, tvSocLow2Delay, tvSocLow2Recovery, tvSocLow3,
          tvSocLow3Delay, tvSocLow3Recovery, tvSocSet0, tvSocSet0Delay, tvSocSet100,
          tvSocSet100Delay);
    }
    // Converts the numeric id still held from the failed step into its full resource name, so the
    // error reads as a layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with some views unset; code that
    // catches this gets no object at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
