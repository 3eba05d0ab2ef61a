/*
 * Binds the register-account layout's eleven child views: a back button, four clearable text
 * fields for code, email, password and phone, two plain line views, three RoundedBackgroundView
 * views and a send-code text view. inflate inflates the layout and passes the root to bind, and
 * bind can also wrap a tree built elsewhere. bind searches the IDs one at a time in the
 * constructor's order and either returns a holder with every field set or throws naming the first
 * ID not found. The holder keeps no state beyond these final references.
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
import com.cielyang.android.clearableedittext.ClearableEditText;
import view.RoundedBackgroundView;

public final class ActivityRegisterAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ClearableEditText code;

  @NonNull
  public final ClearableEditText email;

  /**
   * Declared as plain View, so any view class with this ID passes the lookup.
   */
  @NonNull
  public final View emailLineBg;

  @NonNull
  public final RoundedBackgroundView emailLogin;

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
  public final TextView sendCode;

  private ActivityRegisterAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull ClearableEditText code, @NonNull ClearableEditText email, @NonNull View emailLineBg, @NonNull RoundedBackgroundView emailLogin, @NonNull ClearableEditText password, @NonNull ClearableEditText phone, @NonNull View phoneLineBg, @NonNull RoundedBackgroundView phoneLogin, @NonNull RoundedBackgroundView primary, @NonNull TextView sendCode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.code = code;
    this.email = email;
    this.emailLineBg = emailLineBg;
    this.emailLogin = emailLogin;
    this.password = password;
    this.phone = phone;
    this.phoneLineBg = phoneLineBg;
    this.phoneLogin = phoneLogin;
    this.primary = primary;
    this.sendCode = sendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast to LinearLayout; the holder does not re-inflate or re-check
    // it.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params, but attaching is deferred to addView below, which
    // throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each of the eleven lookups, so when a lookup returns null the break
    // leaves exactly that view's ID; e.g. a layout with btn_back, code and email but no
    // email_line_bg stops at the fourth lookup and the message names email_line_bg.
    missingId: {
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

      id = R.id.send_code;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      // Only reachable when every lookup succeeded; the cast fails with a ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityRegisterAccountBinding((LinearLayout) rootView, btnBack, code, email, emailLineBg, emailLogin, password, phone, phoneLineBg, phoneLogin, primary, sendCode);
    }
    // Resolves the int ID to a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
