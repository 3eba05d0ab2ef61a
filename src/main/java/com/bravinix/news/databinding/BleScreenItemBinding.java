/*
 * Binds the ble_screen_item layout, an ImageView btnConnect and a TextView tvName under a
 * LinearLayoutCompat root. Both inflate methods end in bind, which returns an instance only when
 * both children are found and otherwise throws with the missing id's resource name.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

public final class BleScreenItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnConnect;

  @NonNull
  public final TextView tvName;

  private BleScreenItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView btnConnect, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BleScreenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleScreenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so root is always the inflated layout; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ble_screen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleScreenItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // btnConnect is checked first, so when both views are missing, the message names btnConnect.
    missingId: {
      id = R.id.btnConnect;
      ImageView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayoutCompat.
      return new BleScreenItemBinding((LinearLayoutCompat) rootView, btnConnect, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
