/*
 * Binds the activity_choose_mode layout, whose root is a FrameLayout rather than a LinearLayout,
 * to typed public final fields for its containers, text views and images. The inflate overloads
 * inflate the layout and pass it to bind, the sole path to the private constructor. bind checks
 * each id in a fixed order, and the first one it cannot find ends the call with a
 * NullPointerException carrying that id's resource name. getRoot returns the same FrameLayout that
 * bind cast from its argument.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

public final class ActivityChooseModeBinding implements ViewBinding {
  /**
   * A FrameLayout here, unlike the other bindings in this package, so getRoot's return type and
   * bind's cast both depend on the layout's root element.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView agreeImg;

  @NonNull
  public final LinearLayout bleContainer;

  /**
   * Although named like a button, it is bound as a LinearLayout, so the view at btn_login_out must
   * be a LinearLayout or subclass; scanBtn below follows the same rule.
   */
  @NonNull
  public final LinearLayout btnLoginOut;

  /**
   * One of two ImageView fields, along with agreeImg; bind demands an ImageView at
   * btn_maintenance.
   */
  @NonNull
  public final ImageView btnMaintenance;

  @NonNull
  public final LinearLayout chargeContainer;

  @NonNull
  public final LinearLayout gpsContainer;

  @NonNull
  public final LinearLayout llOperationMode;

  @NonNull
  public final TextView privacyXy;

  @NonNull
  public final LinearLayout scanBtn;

  @NonNull
  public final LinearLayout screenContainer;

  @NonNull
  public final LinearLayout setting;

  @NonNull
  public final TextView tvAndTemp;

  @NonNull
  public final TextView tvAppVersionTemp;

  @NonNull
  public final TextView tvReadAgreeTemp;

  @NonNull
  public final TextView userXy;

  @NonNull
  public final TextView version;

  @NonNull
  public final LinearLayout wifiContainer;

  /**
   * Private so that only bind, after every lookup succeeds, can build an instance; arguments are
   * stored without checks in declared order.
   */
  private ActivityChooseModeBinding(@NonNull FrameLayout rootView, @NonNull ImageView agreeImg,
      @NonNull LinearLayout bleContainer, @NonNull LinearLayout btnLoginOut,
      @NonNull ImageView btnMaintenance, @NonNull LinearLayout chargeContainer,
      @NonNull LinearLayout gpsContainer, @NonNull LinearLayout llOperationMode,
      @NonNull TextView privacyXy, @NonNull LinearLayout scanBtn,
      @NonNull LinearLayout screenContainer, @NonNull LinearLayout setting,
      @NonNull TextView tvAndTemp, @NonNull TextView tvAppVersionTemp,
      @NonNull TextView tvReadAgreeTemp, @NonNull TextView userXy, @NonNull TextView version,
      @NonNull LinearLayout wifiContainer) {
    this.rootView = rootView;
    this.agreeImg = agreeImg;
    this.bleContainer = bleContainer;
    this.btnLoginOut = btnLoginOut;
    this.btnMaintenance = btnMaintenance;
    this.chargeContainer = chargeContainer;
    this.gpsContainer = gpsContainer;
    this.llOperationMode = llOperationMode;
    this.privacyXy = privacyXy;
    this.scanBtn = scanBtn;
    this.screenContainer = screenContainer;
    this.setting = setting;
    this.tvAndTemp = tvAndTemp;
    this.tvAppVersionTemp = tvAppVersionTemp;
    this.tvReadAgreeTemp = tvReadAgreeTemp;
    this.userXy = userXy;
    this.version = version;
    this.wifiContainer = wifiContainer;
  }

  /**
   * Returns the FrameLayout root so a caller can place the whole screen without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the inflated root has no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attaching, when asked, is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose root is a FrameLayout containing all listed ids, whether or not it came
   * from inflate. Lookup order decides which id is reported: if agreeImg and ble_container are
   * present but btn_login_out is not, the message names btn_login_out, and the ids after it are
   * never checked.
   */
  @NonNull
  public static ActivityChooseModeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break exits this block past the return, leaving id at the lookup that came back null
    // for the error path below.
    missingId: {
      id = R.id.agreeImg;
      // The generic lookup casts to the declared type, so a view of another class at this id
      // throws ClassCastException instead of the missing-view error.
      ImageView agreeImg = ViewBindings.findChildViewById(rootView, id);
      if (agreeImg == null) {
        break missingId;
      }

      id = R.id.ble_container;
      LinearLayout bleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bleContainer == null) {
        break missingId;
      }

      id = R.id.btn_login_out;
      LinearLayout btnLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOut == null) {
        break missingId;
      }

      id = R.id.btn_maintenance;
      ImageView btnMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (btnMaintenance == null) {
        break missingId;
      }

      id = R.id.charge_container;
      LinearLayout chargeContainer = ViewBindings.findChildViewById(rootView, id);
      if (chargeContainer == null) {
        break missingId;
      }

      id = R.id.gps_container;
      LinearLayout gpsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gpsContainer == null) {
        break missingId;
      }

      id = R.id.ll_operation_mode;
      LinearLayout llOperationMode = ViewBindings.findChildViewById(rootView, id);
      if (llOperationMode == null) {
        break missingId;
      }

      id = R.id.privacy_xy;
      TextView privacyXy = ViewBindings.findChildViewById(rootView, id);
      if (privacyXy == null) {
        break missingId;
      }

      // scanBtn is looked up as a LinearLayout despite its name; a Button at this id would fail
      // the inferred cast.
      id = R.id.scanBtn;
      LinearLayout scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.screen_container;
      LinearLayout screenContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenContainer == null) {
        break missingId;
      }

      id = R.id.setting;
      LinearLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.tv_and_temp;
      TextView tvAndTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvAndTemp == null) {
        break missingId;
      }

      id = R.id.tv_app_version_temp;
      TextView tvAppVersionTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionTemp == null) {
        break missingId;
      }

      id = R.id.tv_read_agree_temp;
      TextView tvReadAgreeTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvReadAgreeTemp == null) {
        break missingId;
      }

      id = R.id.user_xy;
      TextView userXy = ViewBindings.findChildViewById(rootView, id);
      if (userXy == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.wifi_container;
      LinearLayout wifiContainer = ViewBindings.findChildViewById(rootView, id);
      if (wifiContainer == null) {
        break missingId;
      }

      // Runs only after every lookup is non-null; casting rootView to FrameLayout throws
      // ClassCastException if the layout root is some other view type.
      return new ActivityChooseModeBinding((FrameLayout) rootView, agreeImg, bleContainer,
          btnLoginOut, btnMaintenance, chargeContainer, gpsContainer, llOperationMode, privacyXy,
          scanBtn, screenContainer, setting, tvAndTemp, tvAppVersionTemp, tvReadAgreeTemp,
          userXy, version, wifiContainer);
    }
    // getResourceName maps the numeric id of the failed lookup back to its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown here so a missing view fails at bind time instead of leaving a field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
