/*
 * Gives typed access to the seven TextViews of the item_net_device layout under a LinearLayout
 * root. Both inflate overloads build the tree and call bind. Callers can also call bind on an
 * existing tree. bind looks up each id in field order and returns only when all seven are found.
 * Otherwise it throws a NullPointerException naming the first one absent.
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

public final class ItemNetDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRenew;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView enter;

  @NonNull
  public final TextView plate;

  @NonNull
  public final TextView plateName;

  @NonNull
  public final TextView terminalNo;

  @NonNull
  public final TextView unbinding;

  private ItemNetDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRenew, @NonNull TextView btnShare, @NonNull TextView enter, @NonNull TextView plate, @NonNull TextView plateName, @NonNull TextView terminalNo, @NonNull TextView unbinding) {
    this.rootView = rootView;
    this.btnRenew = btnRenew;
    this.btnShare = btnShare;
    this.enter = enter;
    this.plate = plate;
    this.plateName = plateName;
    this.terminalNo = terminalNo;
    this.unbinding = unbinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The root is added below and only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_net_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before searching, so a break leaves id at the first absent view. With
    // plate present but plate_name absent, plate_name is reported and terminal_no and unbinding
    // are skipped.
    missingId: {
      id = R.id.btn_renew;
      TextView btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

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

      id = R.id.plate_name;
      TextView plateName = ViewBindings.findChildViewById(rootView, id);
      if (plateName == null) {
        break missingId;
      }

      id = R.id.terminal_no;
      TextView terminalNo = ViewBindings.findChildViewById(rootView, id);
      if (terminalNo == null) {
        break missingId;
      }

      id = R.id.unbinding;
      TextView unbinding = ViewBindings.findChildViewById(rootView, id);
      if (unbinding == null) {
        break missingId;
      }

      // All seven arguments are TextView, so their order must match the constructor's parameter
      // order. A swap still compiles but connects fields to the wrong views. The root must also be
      // a LinearLayout, or the cast throws ClassCastException.
      return new ItemNetDeviceBinding((LinearLayout) rootView, btnRenew, btnShare, enter, plate, plateName, terminalNo, unbinding);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
