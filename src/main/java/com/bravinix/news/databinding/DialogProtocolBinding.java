/*
 * Binds the dialog_protocol layout, which has two Buttons, btn_agree and btn_disagree, and a
 * WebView under a LinearLayout root. Either inflate method inflates the layout detached and then
 * passes the root to bind. bind returns an instance only when all three children are found, and
 * otherwise throws with the first missing id's resource name.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

public final class DialogProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnDisagree;

  @NonNull
  public final WebView webView;

  private DialogProtocolBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree,
      @NonNull Button btnDisagree, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; the addView below attaches the root and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProtocolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checked in the order btn_agree, btn_disagree, webView, so with both buttons missing the
    // message names btn_agree.
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      Button btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.webView;
      // The generic lookup is cast to WebView at this assignment, so another view class under this
      // id throws ClassCastException instead of breaking out.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout.
      return new DialogProtocolBinding((LinearLayout) rootView, btnAgree, btnDisagree, webView);
    }
    // The local and the label share a name without conflict, because labels have their own
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
