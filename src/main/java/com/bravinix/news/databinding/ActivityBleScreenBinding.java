/*
 * Wraps the views of the activity_ble_screen layout in one typed holder, so callers reach each
 * widget through a public final field instead of repeated id lookups. Both inflate overloads end
 * in bind, the only caller of the private constructor, so each instance comes from a lookup pass
 * in which every field was found. bind resolves the ids one after another and then casts the root
 * to LinearLayout, which getRoot hands back unchanged. A layout that lacks any listed id yields no
 * binding at all but a NullPointerException naming the first id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

public final class ActivityBleScreenBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind sets it by
   * casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bleNameLabel;

  @NonNull
  public final TextView bmsListTips;

  @NonNull
  public final TextView brightnessTitle;

  @NonNull
  public final TextView brightnessTitleBtn;

  @NonNull
  public final TextView broadcastTitle;

  @NonNull
  public final TextView broadcastTitleBtn;

  /**
   * Typed as ImageView, so bind's generic lookup demands an ImageView or subclass at btn_back; a
   * plain TextView there would throw ClassCastException.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnBacklightMode;

  @NonNull
  public final TextView btnProtectionBoardMode;

  @NonNull
  public final TextView buzzerTitle;

  @NonNull
  public final TextView buzzerTitleBtn;

  @NonNull
  public final TextView closeScreenTitle;

  @NonNull
  public final TextView closeScreenTitleBtn;

  @NonNull
  public final TextView connectDeviceName;

  @NonNull
  public final TextView connectedDeviceTips;

  @NonNull
  public final TextView deviceBtn1;

  @NonNull
  public final TextView deviceBtn2;

  @NonNull
  public final TextView deviceBtn3;

  @NonNull
  public final TextView deviceBtn4;

  @NonNull
  public final TextView disConnectbtn;

  /**
   * Bound as a LinearLayout container rather than a TextView, so the view at
   * ll_protection_board_mode must be a LinearLayout or subclass.
   */
  @NonNull
  public final LinearLayout llProtectionBoardMode;

  /**
   * Typed as the androidx RecyclerView, so the layout must declare that class (or a subclass) at
   * this id for bind's cast to succeed.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView setNameBtn;

  @NonNull
  public final TextView shutdownTitle;

  @NonNull
  public final TextView shutdownTitleBtn;

  @NonNull
  public final TextView tvBacklightMode;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final TextView tvContentStatus;

  @NonNull
  public final TextView tvFirmwareVersion;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView updateBtn;

  /**
   * Private, so instances exist only after bind has found every view; it stores the references as
   * given and checks none of them.
   */
  private ActivityBleScreenBinding(@NonNull LinearLayout rootView, @NonNull TextView bleNameLabel,
      @NonNull TextView bmsListTips, @NonNull TextView brightnessTitle,
      @NonNull TextView brightnessTitleBtn, @NonNull TextView broadcastTitle,
      @NonNull TextView broadcastTitleBtn, @NonNull ImageView btnBack,
      @NonNull TextView btnBacklightMode, @NonNull TextView btnProtectionBoardMode,
      @NonNull TextView buzzerTitle, @NonNull TextView buzzerTitleBtn,
      @NonNull TextView closeScreenTitle, @NonNull TextView closeScreenTitleBtn,
      @NonNull TextView connectDeviceName, @NonNull TextView connectedDeviceTips,
      @NonNull TextView deviceBtn1, @NonNull TextView deviceBtn2, @NonNull TextView deviceBtn3,
      @NonNull TextView deviceBtn4, @NonNull TextView disConnectbtn,
      @NonNull LinearLayout llProtectionBoardMode, @NonNull RecyclerView recyclerView,
      @NonNull TextView setNameBtn, @NonNull TextView shutdownTitle,
      @NonNull TextView shutdownTitleBtn, @NonNull TextView tvBacklightMode,
      @NonNull TextView tvContentName, @NonNull TextView tvContentStatus,
      @NonNull TextView tvFirmwareVersion, @NonNull TextView tvVersion,
      @NonNull TextView updateBtn) {
    // The assignments mirror the parameter list one to one; a field added here must also be passed
    // by bind in the same position.
    this.rootView = rootView;
    this.bleNameLabel = bleNameLabel;
    this.bmsListTips = bmsListTips;
    this.brightnessTitle = brightnessTitle;
    this.brightnessTitleBtn = brightnessTitleBtn;
    this.broadcastTitle = broadcastTitle;
    this.broadcastTitleBtn = broadcastTitleBtn;
    this.btnBack = btnBack;
    this.btnBacklightMode = btnBacklightMode;
    this.btnProtectionBoardMode = btnProtectionBoardMode;
    this.buzzerTitle = buzzerTitle;
    this.buzzerTitleBtn = buzzerTitleBtn;
    this.closeScreenTitle = closeScreenTitle;
    this.closeScreenTitleBtn = closeScreenTitleBtn;
    this.connectDeviceName = connectDeviceName;
    this.connectedDeviceTips = connectedDeviceTips;
    this.deviceBtn1 = deviceBtn1;
    this.deviceBtn2 = deviceBtn2;
    this.deviceBtn3 = deviceBtn3;
    this.deviceBtn4 = deviceBtn4;
    this.disConnectbtn = disConnectbtn;
    this.llProtectionBoardMode = llProtectionBoardMode;
    this.recyclerView = recyclerView;
    this.setNameBtn = setNameBtn;
    this.shutdownTitle = shutdownTitle;
    this.shutdownTitleBtn = shutdownTitleBtn;
    this.tvBacklightMode = tvBacklightMode;
    this.tvContentName = tvContentName;
    this.tvContentStatus = tvContentStatus;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvVersion = tvVersion;
    this.updateBtn = updateBtn;
  }

  /**
   * Overrides ViewBinding.getRoot with a LinearLayout return type, so callers get the root without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is inflated without layout params from a container and is not attached,
   * leaving the caller to place it.
   */
  @NonNull
  public static ActivityBleScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent given here only supplies layout params during inflation; attaching happens
   * afterwards. attachToParent true with a null parent reaches parent.addView and throws
   * NullPointerException, so a parent is required in that case.
   */
  @NonNull
  public static ActivityBleScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here makes inflate return the layout's own root rather than the parent, which is the
    // view bind must search beneath.
    View root = inflater.inflate(R.layout.activity_ble_screen, parent, false);
    // Adding the view after inflation gives the same attachment as attachToRoot true while keeping
    // the inflated root in hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is a LinearLayout holding every listed
   * id. Lookups run in the order below, and the first null stops the pass, so later ids are never
   * checked. Example: ble_name_label found, bms_list_tips not; id still holds R.id.bms_list_tips
   * at the break, and the message names it.
   */
  @NonNull
  public static ActivityBleScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Labeled block: every break leaves it, skipping the return, with id left at the lookup that
    // failed, so one error path serves all views.
    missingId: {
      id = R.id.ble_name_label;
      // findChildViewById returns a generic type inferred from the declaration, so an id bound to
      // a different widget class throws ClassCastException here rather than reporting a missing
      // view.
      TextView bleNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (bleNameLabel == null) {
        break missingId;
      }

      id = R.id.bms_list_tips;
      TextView bmsListTips = ViewBindings.findChildViewById(rootView, id);
      if (bmsListTips == null) {
        break missingId;
      }

      id = R.id.brightnessTitle;
      TextView brightnessTitle = ViewBindings.findChildViewById(rootView, id);
      if (brightnessTitle == null) {
        break missingId;
      }

      id = R.id.brightnessTitleBtn;
      TextView brightnessTitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (brightnessTitleBtn == null) {
        break missingId;
      }

      id = R.id.broadcastTitle;
      TextView broadcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (broadcastTitle == null) {
        break missingId;
      }

      id = R.id.broadcastTitleBtn;
      TextView broadcastTitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (broadcastTitleBtn == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_backlight_mode;
      TextView btnBacklightMode = ViewBindings.findChildViewById(rootView, id);
      if (btnBacklightMode == null) {
        break missingId;
      }

      id = R.id.btn_protection_board_mode;
      TextView btnProtectionBoardMode = ViewBindings.findChildViewById(rootView, id);
      if (btnProtectionBoardMode == null) {
        break missingId;
      }

      id = R.id.buzzerTitle;
      TextView buzzerTitle = ViewBindings.findChildViewById(rootView, id);
      if (buzzerTitle == null) {
        break missingId;
      }

      id = R.id.buzzerTitleBtn;
      TextView buzzerTitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (buzzerTitleBtn == null) {
        break missingId;
      }

      id = R.id.closeScreenTitle;
      TextView closeScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (closeScreenTitle == null) {
        break missingId;
      }

      id = R.id.closeScreenTitleBtn;
      TextView closeScreenTitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeScreenTitleBtn == null) {
        break missingId;
      }

      id = R.id.connect_device_name;
      TextView connectDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (connectDeviceName == null) {
        break missingId;
      }

      id = R.id.connected_device_tips;
      TextView connectedDeviceTips = ViewBindings.findChildViewById(rootView, id);
      if (connectedDeviceTips == null) {
        break missingId;
      }

      // The four device buttons sit under separate ids and are checked one by one; a layout with
      // only three fails at the first absent one.
      id = R.id.device_btn_1;
      TextView deviceBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtn1 == null) {
        break missingId;
      }

      id = R.id.device_btn_2;
      TextView deviceBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtn2 == null) {
        break missingId;
      }

      id = R.id.device_btn_3;
      TextView deviceBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtn3 == null) {
        break missingId;
      }

      id = R.id.device_btn_4;
      TextView deviceBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtn4 == null) {
        break missingId;
      }

      id = R.id.disConnectbtn;
      TextView disConnectbtn = ViewBindings.findChildViewById(rootView, id);
      if (disConnectbtn == null) {
        break missingId;
      }

      id = R.id.ll_protection_board_mode;
      LinearLayout llProtectionBoardMode = ViewBindings.findChildViewById(rootView, id);
      if (llProtectionBoardMode == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The same inferred cast applies: a view at recyclerView that is not an androidx
      // RecyclerView fails here with ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.setNameBtn;
      TextView setNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (setNameBtn == null) {
        break missingId;
      }

      id = R.id.shutdownTitle;
      TextView shutdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (shutdownTitle == null) {
        break missingId;
      }

      id = R.id.shutdownTitleBtn;
      TextView shutdownTitleBtn = ViewBindings.findChildViewById(rootView, id);
      if (shutdownTitleBtn == null) {
        break missingId;
      }

      id = R.id.tv_backlight_mode;
      TextView tvBacklightMode = ViewBindings.findChildViewById(rootView, id);
      if (tvBacklightMode == null) {
        break missingId;
      }

      id = R.id.tv_content_name;
      TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
      if (tvContentName == null) {
        break missingId;
      }

      id = R.id.tv_content_status;
      TextView tvContentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvContentStatus == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Last lookup; the constructor below runs only once this one passes.
      id = R.id.update_btn;
      TextView updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The cast needs the root element itself to be a
      // LinearLayout, or a ClassCastException is thrown here even with every child present.
      return new ActivityBleScreenBinding((LinearLayout) rootView, bleNameLabel, bmsListTips,
          brightnessTitle, brightnessTitleBtn, broadcastTitle, broadcastTitleBtn, btnBack,
          btnBacklightMode, btnProtectionBoardMode, buzzerTitle, buzzerTitleBtn, closeScreenTitle,
          closeScreenTitleBtn, connectDeviceName, connectedDeviceTips, deviceBtn1, deviceBtn2,
          deviceBtn3, deviceBtn4, disConnectbtn, llProtectionBoardMode, recyclerView, setNameBtn,
          shutdownTitle, shutdownTitleBtn, tvBacklightMode, tvContentName, tvContentStatus,
          tvFirmwareVersion, tvVersion, updateBtn);
    }
    // Turns the numeric id of the failed lookup back into its full resource name, in
    // package:type/entry form, so the message points at the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here at bind time means no binding ever holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
