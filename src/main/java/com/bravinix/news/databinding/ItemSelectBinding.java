/*
 * Wraps the item_select row so callers reach its icon, name text and root row through typed fields
 * instead of repeated lookups. Both inflate overloads build the view tree and hand it to bind.
 * bind checks the required children in a fixed order and either returns a filled binding or
 * throws, naming the first ID it could not find.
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

public final class ItemSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout select1;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so every instance comes through bind, which has already checked each child for null.
   */
  private ItemSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull LinearLayout select1, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.select1 = select1;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout parameters;
    // the view is attached separately below. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectBinding bind(@NonNull View rootView) {
    // id always holds the ID most recently looked up, so after a break it names the child that was
    // missing.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // select1 is the root view itself, so it needs no lookup or null check.
      LinearLayout select1 = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSelectBinding((LinearLayout) rootView, ivSelect, select1, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, so the message shows exactly which
    // layout child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
