/*
 * Binds the item_operations_device row layout: a LinearLayout root with the three TextViews enter,
 * plate and terminal_no found by id. Both inflate overloads inflate the layout, attach the root to
 * the parent only when asked, and pass the root to bind. bind looks up each child and fails with
 * the resource name of the first id it cannot find.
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

public final class ItemOperationsDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView enter;

  @NonNull
  public final TextView plate;

  @NonNull
  public final TextView terminalNo;

  private ItemOperationsDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView enter, @NonNull TextView plate, @NonNull TextView terminalNo) {
    this.rootView = rootView;
    this.enter = enter;
    this.plate = plate;
    this.terminalNo = terminalNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationsDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationsDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so bind gets the row's own root. inflate(...,
    // parent, true) would return the parent instead. The parent, when given, still supplies the
    // row's layout params.
    View root = inflater.inflate(R.layout.item_operations_device, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationsDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so leaving the block through break leaves id
    // naming the first missing view. The checks run in the order enter, plate, terminal_no.
    missingId: {
      id = R.id.enter;
      TextView enter = ViewBindings.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.plate;
      TextView plate = ViewBindings.findChildViewById(rootView, id);
      if (plate == null) {
        break missingId;
      }

      id = R.id.terminal_no;
      TextView terminalNo = ViewBindings.findChildViewById(rootView, id);
      if (terminalNo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ItemOperationsDeviceBinding((LinearLayout) rootView, enter, plate, terminalNo);
    }
    // getResourceName turns the stored id into its full package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
