/*
 * Binds the item_wifi_list row: two image views, for security and signal, and a text view for the
 * name, under a LinearLayout root. Callers get a binding from inflate or from bind on an existing
 * view. bind checks securityIcon, signalIcon and wifiName in that order. It throws
 * NullPointerException naming the first one missing, so a row built from another layout fails at
 * the first ID it lacks.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

public final class ItemWifiListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView securityIcon;

  @NonNull
  public final ImageView signalIcon;

  @NonNull
  public final TextView wifiName;

  /**
   * Called only from bind once all three children are non-null.
   */
  private ItemWifiListBinding(@NonNull LinearLayout rootView, @NonNull ImageView securityIcon,
      @NonNull ImageView signalIcon, @NonNull TextView wifiName) {
    this.rootView = rootView;
    this.securityIcon = securityIcon;
    this.signalIcon = signalIcon;
    this.wifiName = wifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; when attachToParent is true the view is added to
    // parent afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiListBinding bind(@NonNull View rootView) {
    int id;
    // The search covers the descendants of rootView, and id tracks the current target so the error
    // path can name it.
    missingId: {
      id = R.id.securityIcon;
      ImageView securityIcon = ViewBindings.findChildViewById(rootView, id);
      if (securityIcon == null) {
        break missingId;
      }

      id = R.id.signalIcon;
      ImageView signalIcon = ViewBindings.findChildViewById(rootView, id);
      if (signalIcon == null) {
        break missingId;
      }

      id = R.id.wifiName;
      TextView wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      // With all three views found, the only remaining failure is a root that is not a
      // LinearLayout, which throws ClassCastException.
      return new ItemWifiListBinding((LinearLayout) rootView, securityIcon, signalIcon, wifiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
