/*
 * Binds the views of the hotspot-table layout to typed final fields: a back button, a
 * RecyclerView, a nested LinearLayout and a title. Both inflate overloads inflate the layout and
 * hand the root to bind, which resolves the four IDs in order and either returns a filled holder
 * or throws a NullPointerException for the first absent one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

public final class ActivityHotspotTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView listHotspot;

  @NonNull
  public final LinearLayout llHotspot;

  @NonNull
  public final TextView tvTitle;

  private ActivityHotspotTableBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull RecyclerView listHotspot, @NonNull LinearLayout llHotspot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.listHotspot = listHotspot;
    this.llHotspot = llHotspot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotspotTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout attributes are not turned
    // into layout params by any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotspotTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the view is added by hand below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hotspot_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotspotTableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go btn_back, list_hotspot, ll_hotspot, tv_title; a null at any step breaks out with
    // id still set to that step's ID, skipping the rest.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.list_hotspot;
      RecyclerView listHotspot = ViewBindings.findChildViewById(rootView, id);
      if (listHotspot == null) {
        break missingId;
      }

      id = R.id.ll_hotspot;
      LinearLayout llHotspot = ViewBindings.findChildViewById(rootView, id);
      if (llHotspot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new ActivityHotspotTableBinding((LinearLayout) rootView, btnBack, listHotspot, llHotspot, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
