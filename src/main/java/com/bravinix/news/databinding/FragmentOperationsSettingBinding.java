/*
 * Collects the views of the fragment_operations_setting layout into final fields: a LinearLayout
 * root with one DslTabLayout, a LinearLayout and a ViewPager2. The inflate overloads build the
 * tree without letting the inflater attach it and pass the root to bind. bind checks the three ids
 * in order and returns a complete binding or throws, naming the first missing id.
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

public final class FragmentOperationsSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DslTabLayout indicator;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final ViewPager2 pager;

  private FragmentOperationsSettingBinding(@NonNull LinearLayout rootView,
      @NonNull DslTabLayout indicator, @NonNull LinearLayout llIndicator,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.llIndicator = llIndicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOperationsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOperationsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout root that bind expects;
    // attaching happens only through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_operations_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOperationsSettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // id keeps the last id tried, so a missing pager is reported only after indicator and
    // ll_indicator were both found.
    missingId: {
      id = R.id.indicator;
      DslTabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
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

      // Constructed only when all three lookups succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentOperationsSettingBinding((LinearLayout) rootView, indicator, llIndicator,
          pager);
    }
    // Resolves the failed id to its resource name, so the message reads as the declared id rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
