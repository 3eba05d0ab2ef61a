/*
 * Inflates or wraps the activity_login_account layout and keeps 23 of its views in final fields,
 * each found once by id so callers use fields instead of repeated lookups. Both inflate overloads
 * end in bind, which looks up every id in a fixed order. bind either builds the binding with all
 * views present or throws, naming the first id it could not find. The root must be a LinearLayout,
 * and the private constructor is the only place fields are set, so a binding never changes which
 * views it points to.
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

public final class ActivityLoginAccountBinding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout; getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the four other ClearableEditText fields come from the same checked lookups as every
   * other view, so none is null once the binding exists.
   */
  @NonNull
  public final ClearableEditText account;

  @NonNull
  public final ImageView agreeImg;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ClearableEditText code;

  @NonNull
  public final ClearableEditText email;

  /**
   * Held as plain View, as is phoneLineBg, so only View members are reachable here without a cast.
   */
  @NonNull
  public final View emailLineBg;

  @NonNull
  public final RoundedBackgroundView emailLogin;

  @NonNull
  public final TextView forget;

  @NonNull
  public final TextView loginChangeType;

  @NonNull
  public final ClearableEditText password;

  @NonNull
  public final ClearableEditText phone;

  @NonNull
  public final View phoneLineBg;

  @NonNull
  public final RoundedBackgroundView phoneLogin;

  @NonNull
  public final RoundedBackgroundView primary;

  @NonNull
  public final TextView privacyXy;

  @NonNull
  public final TextView register;

  @NonNull
  public final RoundedBackgroundView sendCode;

  @NonNull
  public final LinearLayout sendCodeContainer;

  @NonNull
  public final TextView tvAndTemp;

  @NonNull
  public final TextView tvReadAgreeTemp;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView userXy;

  @NonNull
  public final LinearLayout wxLogin;

  /**
   * Only stores the references and checks nothing, so the non-null promise of every field rests on
   * bind finding each view before calling it.
   */
  private ActivityLoginAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ClearableEditText account, @NonNull ImageView agreeImg, @NonNull ImageView btnBack,
      @NonNull ClearableEditText code, @NonNull ClearableEditText email,
      @NonNull View emailLineBg, @NonNull RoundedBackgroundView emailLogin,
      @NonNull TextView forget, @NonNull TextView loginChangeType,
      @NonNull ClearableEditText password, @NonNull ClearableEditText phone,
      @NonNull View phoneLineBg, @NonNull RoundedBackgroundView phoneLogin,
      @NonNull RoundedBackgroundView primary, @NonNull TextView privacyXy,
      @NonNull TextView register, @NonNull RoundedBackgroundView sendCode,
      @NonNull LinearLayout sendCodeContainer, @NonNull TextView tvAndTemp,
      @NonNull TextView tvReadAgreeTemp, @NonNull TextView tvTitle, @NonNull TextView userXy,
      @NonNull LinearLayout wxLogin) {
    this.rootView = rootView;
    this.account = account;
    this.agreeImg = agreeImg;
    this.btnBack = btnBack;
    this.code = code;
    this.email = email;
    this.emailLineBg = emailLineBg;
    this.emailLogin = emailLogin;
    this.forget = forget;
    this.loginChangeType = loginChangeType;
    this.password = password;
    this.phone = phone;
    this.phoneLineBg = phoneLineBg;
    this.phoneLogin = phoneLogin;
    this.primary = primary;
    this.privacyXy = privacyXy;
    this.register = register;
    this.sendCode = sendCode;
    this.sendCodeContainer = sendCodeContainer;
    this.tvAndTemp = tvAndTemp;
    this.tvReadAgreeTemp = tvReadAgreeTemp;
    this.tvTitle = tvTitle;
    this.userXy = userXy;
    this.wxLogin = wxLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root without inflating again, so repeated calls give the same view.
    return rootView;
  }

  @NonNull
  public static ActivityLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the layout_
    // attributes on the root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent only to create layout params for the
    // root. Inflating with true would return parent instead of the layout's root, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_login_account, parent, false);
    // Asking to attach with a null parent fails on the addView call with a NullPointerException,
    // so a parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is added, so if a view is missing the exception comes with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Each step sets id before its lookup, so on a break id holds the id that failed. Lookups run
    // top to bottom, so if both account and wx_login were absent the message would name account.
    missingId: {
      id = R.id.account;
      // findChildViewById returns null when nothing under the root has this id. A view that has
      // the id but another class fails this assignment with a ClassCastException instead of
      // reaching the missing-view message.
      ClearableEditText account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.agreeImg;
      ImageView agreeImg = ViewBindings.findChildViewById(rootView, id);
      if (agreeImg == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.code;
      ClearableEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.email;
      ClearableEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_line_bg;
      View emailLineBg = ViewBindings.findChildViewById(rootView, id);
      if (emailLineBg == null) {
        break missingId;
      }

      id = R.id.email_login;
      RoundedBackgroundView emailLogin = ViewBindings.findChildViewById(rootView, id);
      if (emailLogin == null) {
        break missingId;
      }

      id = R.id.forget;
      TextView forget = ViewBindings.findChildViewById(rootView, id);
      if (forget == null) {
        break missingId;
      }

      id = R.id.login_change_type;
      TextView loginChangeType = ViewBindings.findChildViewById(rootView, id);
      if (loginChangeType == null) {
        break missingId;
      }

      id = R.id.password;
      ClearableEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      ClearableEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_line_bg;
      View phoneLineBg = ViewBindings.findChildViewById(rootView, id);
      if (phoneLineBg == null) {
        break missingId;
      }

      id = R.id.phone_login;
      RoundedBackgroundView phoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneLogin == null) {
        break missingId;
      }

      id = R.id.primary;
      RoundedBackgroundView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.privacy_xy;
      TextView privacyXy = ViewBindings.findChildViewById(rootView, id);
      if (privacyXy == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.send_code;
      RoundedBackgroundView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      id = R.id.send_code_container;
      LinearLayout sendCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeContainer == null) {
        break missingId;
      }

      id = R.id.tv_and_temp;
      TextView tvAndTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvAndTemp == null) {
        break missingId;
      }

      id = R.id.tv_read_agree_temp;
      TextView tvReadAgreeTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvReadAgreeTemp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_xy;
      TextView userXy = ViewBindings.findChildViewById(rootView, id);
      if (userXy == null) {
        break missingId;
      }

      id = R.id.wx_login;
      LinearLayout wxLogin = ViewBindings.findChildViewById(rootView, id);
      if (wxLogin == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed; a root that is not a LinearLayout fails this
      // cast with a ClassCastException.
      return new ActivityLoginAccountBinding((LinearLayout) rootView, account, agreeImg, btnBack,
          code, email, emailLineBg, emailLogin, forget, loginChangeType, password, phone,
          phoneLineBg, phoneLogin, primary, privacyXy, register, sendCode, sendCodeContainer,
          tvAndTemp, tvReadAgreeTemp, tvTitle, userXy, wxLogin);
    }
    // getResourceName turns the int id into its full name of the form package:id/entry, so the
    // message for R.id.btn_back ends in id/btn_back.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException though nothing was dereferenced; the resource name in the
    // message is what identifies the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
