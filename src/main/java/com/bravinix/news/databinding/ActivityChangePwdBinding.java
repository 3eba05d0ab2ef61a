/*
 * Binds the activity_change_pwd layout, a LinearLayout root holding a back ImageView, three
 * ClearableEditText fields, a RoundedBackgroundView named primary and a title TextView. inflate
 * inflates the layout and hands it to bind, which looks each id up, stops at the first one missing
 * and builds the binding only when all are present.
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

import view.RoundedBackgroundView;

public final class ActivityChangePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * ClearableEditText comes from a third-party library, so the layout must declare that class at
   * password_btn_1 for the typed lookup in bind to succeed; the same holds for the two fields
   * below.
   */
  @NonNull
  public final ClearableEditText passwordBtn1;

  @NonNull
  public final ClearableEditText passwordBtn2;

  @NonNull
  public final ClearableEditText passwordBtn3;

  /**
   * Typed as view.RoundedBackgroundView; bind requires exactly that class or a subclass at
   * R.id.primary.
   */
  @NonNull
  public final RoundedBackgroundView primary;

  @NonNull
  public final TextView tvTitle;

  private ActivityChangePwdBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ClearableEditText passwordBtn1, @NonNull ClearableEditText passwordBtn2,
      @NonNull ClearableEditText passwordBtn3, @NonNull RoundedBackgroundView primary,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.passwordBtn1 = passwordBtn1;
    this.passwordBtn2 = passwordBtn2;
    this.passwordBtn3 = passwordBtn3;
    this.primary = primary;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root gets no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind searches; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePwdBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Example: if btn_back and password_btn_1 are found but password_btn_2 is not, the break
    // leaves id at R.id.password_btn_2, and that name is reported.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.password_btn_1;
      ClearableEditText passwordBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (passwordBtn1 == null) {
        break missingId;
      }

      id = R.id.password_btn_2;
      ClearableEditText passwordBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (passwordBtn2 == null) {
        break missingId;
      }

      id = R.id.password_btn_3;
      ClearableEditText passwordBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (passwordBtn3 == null) {
        break missingId;
      }

      id = R.id.primary;
      RoundedBackgroundView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root element throws ClassCastException here
      // after all children passed.
      return new ActivityChangePwdBinding((LinearLayout) rootView, btnBack, passwordBtn1,
          passwordBtn2, passwordBtn3, primary, tvTitle);
    }
    // getResourceName gives the package:type/entry name of the failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
