/*
 * Binds the ble_setting_item_tab_bar layout, whose LinearLayout root holds one required TextView,
 * content. Because there is only one view to find, bind checks it directly, without a labeled
 * block, and throws with its resource name when it is absent.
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

public final class BleSettingItemTabBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  private BleSettingItemTabBarBinding(@NonNull LinearLayout rootView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleSettingItemTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleSettingItemTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params; a true attachToParent then adds the root by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.ble_setting_item_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleSettingItemTabBarBinding bind(@NonNull View rootView) {
    // The search covers the views under rootView, and the result is cast to TextView at this
    // assignment.
    TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
    if (content == null) {
      String missingId = rootView.getResources().getResourceName(R.id.content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root itself to be a LinearLayout.
    return new BleSettingItemTabBarBinding((LinearLayout) rootView, content);
  }
}
