/*
 * Binds the item_scan_wifi_dev row layout: a LinearLayout root with the TextViews tvAdd and
 * tv_name. The inflate overloads inflate the layout unattached, add the root to the parent only on
 * request, and call bind. bind looks up both children in turn and throws with the name of the
 * first id missing from the layout.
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

public final class ItemScanWifiDevBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvName;

  private ItemScanWifiDevBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdd, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvAdd = tvAdd;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanWifiDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanWifiDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the row root, not the parent, for bind to search.
    // A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_scan_wifi_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanWifiDevBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its id first, so a break leaves id naming the missing view: tvAdd if
    // both are absent.
    missingId: {
      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemScanWifiDevBinding((LinearLayout) rootView, tvAdd, tvName);
    }
    // The stored id becomes its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
