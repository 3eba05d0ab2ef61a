/*
 * Binds the dialog_connect_share layout, two LinearLayouts ll_cancel_share and ll_copy inside a
 * LinearLayout root. Inflation goes through bind, which builds the object only when both are found
 * and otherwise throws with the missing id's resource name.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

public final class DialogConnectShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCancelShare;

  @NonNull
  public final LinearLayout llCopy;

  private DialogConnectShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCancelShare, @NonNull LinearLayout llCopy) {
    this.rootView = rootView;
    this.llCancelShare = llCancelShare;
    this.llCopy = llCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching happens below so root is the layout itself, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_connect_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // ll_cancel_share is checked before ll_copy, so when both are absent the message names
    // ll_cancel_share.
    missingId: {
      id = R.id.ll_cancel_share;
      LinearLayout llCancelShare = ViewBindings.findChildViewById(rootView, id);
      if (llCancelShare == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; only its children were checked above.
      return new DialogConnectShareBinding((LinearLayout) rootView, llCancelShare, llCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
