/*
 * Holds the renew layout's root and its back button, the only child it looks up. inflate creates
 * the tree, and bind checks for btn_back, returning a holder when found and otherwise throwing
 * with that ID's resource name.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

public final class ActivityRenewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  private ActivityRenewBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack) {
    this.rootView = rootView;
    this.btnBack = btnBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater; it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_renew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one lookup the labelled block has a single exit path, and a root lacking btn_back
    // always yields a message naming btn_back.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ActivityRenewBinding((LinearLayout) rootView, btnBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
