/*
 * Inflates or wraps the activity_login_operations layout and keeps six of its views in final
 * fields. inflate always goes through bind, which finds btn_back, password, phone_login, primary,
 * tv_title and user_name in that order. bind either returns a binding with all of them or throws,
 * naming the first one missing.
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

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.bravinix.news.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityLoginOperationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ClearableEditText password;

  /**
   * A TextView here, while the account-login binding binds its phone_login id as
   * RoundedBackgroundView; each binding casts to the class in its own layout, as primary also
   * shows by being a MaterialButton here.
   */
  @NonNull
  public final TextView phoneLogin;

  @NonNull
  public final MaterialButton primary;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ClearableEditText userName;

  private ActivityLoginOperationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ClearableEditText password,
      @NonNull TextView phoneLogin, @NonNull MaterialButton primary, @NonNull TextView tvTitle,
      @NonNull ClearableEditText userName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.password = password;
    this.phoneLogin = phoneLogin;
    this.primary = primary;
    this.tvTitle = tvTitle;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params; attaching is done below so that bind receives the
    // layout's root rather than parent.
    View root = inflater.inflate(R.layout.activity_login_operations, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginOperationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Because id is set before each lookup, a layout missing both password and user_name reports
    // password, the earlier one.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.password;
      ClearableEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone_login;
      TextView phoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneLogin == null) {
        break missingId;
      }

      id = R.id.primary;
      MaterialButton primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_name;
      ClearableEditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type fails here with a
      // ClassCastException after all lookups have passed.
      return new ActivityLoginOperationsBinding((LinearLayout) rootView, btnBack, password,
          phoneLogin, primary, tvTitle, userName);
    }
    // Resolves the failing id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
