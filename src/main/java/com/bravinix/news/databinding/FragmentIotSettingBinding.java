/*
 * Collects the views of the fragment_iot_setting layout into final fields: a LinearLayout root
 * holding two DslTabLayout views, a LinearLayout and a ViewPager2. The inflate overloads create
 * the tree, never letting the inflater attach it, and pass the root to bind. bind finds the four
 * children by id in field order and throws, naming the first absent one.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.bravinix.news.R;

public final class FragmentIotSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * indicator and indicator1 are separate DslTabLayout lookups in bind, so the layout must contain
   * both ids or binding fails.
   */
  @NonNull
  public final DslTabLayout indicator;

  @NonNull
  public final DslTabLayout indicator1;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final ViewPager2 pager;

  private FragmentIotSettingBinding(@NonNull LinearLayout rootView,
      @NonNull DslTabLayout indicator, @NonNull DslTabLayout indicator1,
      @NonNull LinearLayout llIndicator, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.indicator1 = indicator1;
    this.llIndicator = llIndicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIotSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIotSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root for bind; the parent, if given,
    // only supplies LayoutParams, and attachToParent true requires it to be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_iot_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIotSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // The break leaves id at the failed lookup, so the exception after the block names the first
    // missing view in the order indicator, indicator1, ll_indicator, pager.
    missingId: {
      id = R.id.indicator;
      DslTabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator1;
      DslTabLayout indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and is reached only
      // after all four children were found.
      return new FragmentIotSettingBinding((LinearLayout) rootView, indicator, indicator1,
          llIndicator, pager);
    }
    // Turns the id kept from the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
