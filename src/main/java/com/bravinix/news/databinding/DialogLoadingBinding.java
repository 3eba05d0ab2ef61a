/*
 * Binds the dialog_loading layout: an ImageView ivImage, a LinearLayout toast and a TextView tvMsg
 * under a LinearLayout root. Each inflate path ends in bind, which returns an instance only when
 * all three children are found. Otherwise it throws with the first missing id's resource name.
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

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout toast;

  @NonNull
  public final TextView tvMsg;

  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout toast, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.toast = toast;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order ivImage, toast, tvMsg decides the reported id. Example: with toast and tvMsg both
    // missing, the message names toast.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.toast;
      // The lookup result is cast to LinearLayout at this assignment; a view of another class
      // under this id throws ClassCastException.
      LinearLayout toast = ViewBindings.findChildViewById(rootView, id);
      if (toast == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new DialogLoadingBinding((LinearLayout) rootView, ivImage, toast, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
