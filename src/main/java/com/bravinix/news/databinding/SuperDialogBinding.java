/*
 * Binds the super_dialog layout: title and message text, an EditText input, and cancel and confirm
 * text views under a LinearLayout root. inflate creates the tree and bind fills the binding. bind
 * checks cancel, confirm, input, message and title in that order. It throws NullPointerException
 * naming the first absent ID, so a dialog layout lacking input fails even when its title and
 * message are present.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

public final class SuperDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * The input field is an EditText, so callers can read typed text from it; the other four
   * children are plain TextViews.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after checking all five children; the fields are final and cannot be
   * swapped later.
   */
  private SuperDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull EditText input, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.input = input;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; when attachToParent is true, addView attaches it afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.super_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each of the five lookups breaks out on null with id set to its own ID, so exactly one ID is
    // reported, the first missing in order.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens last, so a layout with all children but a non-LinearLayout root
      // throws ClassCastException.
      return new SuperDialogBinding((LinearLayout) rootView, cancel, confirm, input, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
