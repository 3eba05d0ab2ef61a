/*
 * Binds the item_wifi_device layout, whose root is a LinearLayoutCompat holding a detailData
 * container and four text views: enter, plate, terminalNo and unbinding. inflate creates the tree
 * and passes it to bind. bind checks the five children in that order and throws
 * NullPointerException naming the first missing ID. getRoot returns the LinearLayoutCompat type,
 * so callers holding this binding need no cast to use that root.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

/**
 * Holds references only; which actions the enter and unbinding views trigger is wired up by
 * whatever code uses the binding.
 */
public final class ItemWifiDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A plain LinearLayout found by ID, distinct from the LinearLayoutCompat root.
   */
  @NonNull
  public final LinearLayout detailData;

  @NonNull
  public final TextView enter;

  @NonNull
  public final TextView plate;

  @NonNull
  public final TextView terminalNo;

  @NonNull
  public final TextView unbinding;

  private ItemWifiDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout detailData, @NonNull TextView enter, @NonNull TextView plate,
      @NonNull TextView terminalNo, @NonNull TextView unbinding) {
    this.rootView = rootView;
    this.detailData = detailData;
    this.enter = enter;
    this.plate = plate;
    this.terminalNo = terminalNo;
    this.unbinding = unbinding;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout parameters; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_wifi_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups share one exit: a null at any step breaks here with id naming that step's view,
    // so later views are not looked up.
    missingId: {
      id = R.id.detailData;
      LinearLayout detailData = ViewBindings.findChildViewById(rootView, id);
      if (detailData == null) {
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

      id = R.id.terminalNo;
      TextView terminalNo = ViewBindings.findChildViewById(rootView, id);
      if (terminalNo == null) {
        break missingId;
      }

      id = R.id.unbinding;
      TextView unbinding = ViewBindings.findChildViewById(rootView, id);
      if (unbinding == null) {
        break missingId;
      }

      // The cast is to LinearLayoutCompat, so the root of any view passed to bind must be that
      // type or a subclass, or ClassCastException follows.
      return new ItemWifiDeviceBinding((LinearLayoutCompat) rootView, detailData, enter, plate,
          terminalNo, unbinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
