/*
 * Binds the dialog_qr_code layout, an ImageView iv_qr_code and three TextViews under a
 * LinearLayout root. Both inflate methods lead into bind, which checks each id in turn and builds
 * the object through the private constructor only when all four are present. A missing view makes
 * bind throw with its resource name.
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

public final class DialogQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvCopyText;

  @NonNull
  public final TextView tvDialogMessageCancel;

  @NonNull
  public final TextView tvInvitationCode;

  /**
   * Private, so bind is the only caller; it passes only non-null references.
   */
  private DialogQrCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQrCode,
      @NonNull TextView tvCopyText, @NonNull TextView tvDialogMessageCancel,
      @NonNull TextView tvInvitationCode) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.tvCopyText = tvCopyText;
    this.tvDialogMessageCancel = tvDialogMessageCancel;
    this.tvInvitationCode = tvInvitationCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so root is the layout itself; when attachToParent is true, the addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run from iv_qr_code to tv_invitation_code, and only the first absent view is named.
    // Example: with tv_copy_text and tv_invitation_code missing, the message names tv_copy_text.
    missingId: {
      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tv_copy_text;
      TextView tvCopyText = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message_cancel;
      TextView tvDialogMessageCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessageCancel == null) {
        break missingId;
      }

      id = R.id.tv_invitation_code;
      TextView tvInvitationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitationCode == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout.
      return new DialogQrCodeBinding((LinearLayout) rootView, ivQrCode, tvCopyText,
          tvDialogMessageCancel, tvInvitationCode);
    }
    // id holds the value set before the failed lookup, and getResourceName returns its full
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
