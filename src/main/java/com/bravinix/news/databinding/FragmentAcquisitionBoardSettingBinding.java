/*
 * Wraps the fragment_acquisition_board_setting layout: inflate builds it, and bind checks that 16
 * required TextViews exist and stores them in final fields. bind, called by either inflate
 * overload or on an existing root, is the only path to an instance. The first missing id ends bind
 * with a NullPointerException naming that id, so a binding never holds a null view.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

/**
 * getRoot returns the LinearLayout that bind was given.
 */
public final class FragmentAcquisitionBoardSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Num and Tem views come with a matching Btn view, e.g. acquisitionBoardTem2 with
   * acquisitionBoardTem2Btn. Even the Btn entries are plain TextView references here.
   */
  @NonNull
  public final TextView acquisitionBoardNum;

  @NonNull
  public final TextView acquisitionBoardNum1;

  @NonNull
  public final TextView acquisitionBoardNum1Btn;

  @NonNull
  public final TextView acquisitionBoardNum2;

  @NonNull
  public final TextView acquisitionBoardNum2Btn;

  @NonNull
  public final TextView acquisitionBoardNum3;

  @NonNull
  public final TextView acquisitionBoardNum3Btn;

  @NonNull
  public final TextView acquisitionBoardNumBtn;

  @NonNull
  public final TextView acquisitionBoardTem1;

  @NonNull
  public final TextView acquisitionBoardTem1Btn;

  @NonNull
  public final TextView acquisitionBoardTem2;

  @NonNull
  public final TextView acquisitionBoardTem2Btn;

  @NonNull
  public final TextView acquisitionBoardTem3;

  @NonNull
  public final TextView acquisitionBoardTem3Btn;

  /**
   * The slave board address pair ends the field list. Fields, constructor parameters and lookups
   * all follow one order sorted by name.
   */
  @NonNull
  public final TextView btnSlaveBoardAddress;

  @NonNull
  public final TextView tvSlaveBoardAddress;

  /**
   * Private, so only bind can call it, after all 16 non-null checks pass. Every parameter is a
   * TextView, so argument order in bind must match this list exactly, or views would be stored in
   * the wrong fields with no compile error.
   */
  private FragmentAcquisitionBoardSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acquisitionBoardNum, @NonNull TextView acquisitionBoardNum1,
      @NonNull TextView acquisitionBoardNum1Btn, @NonNull TextView acquisitionBoardNum2,
      @NonNull TextView acquisitionBoardNum2Btn, @NonNull TextView acquisitionBoardNum3,
      @NonNull TextView acquisitionBoardNum3Btn, @NonNull TextView acquisitionBoardNumBtn,
      @NonNull TextView acquisitionBoardTem1, @NonNull TextView acquisitionBoardTem1Btn,
      @NonNull TextView acquisitionBoardTem2, @NonNull TextView acquisitionBoardTem2Btn,
      @NonNull TextView acquisitionBoardTem3, @NonNull TextView acquisitionBoardTem3Btn,
      @NonNull TextView btnSlaveBoardAddress, @NonNull TextView tvSlaveBoardAddress) {
    this.rootView = rootView;
    this.acquisitionBoardNum = acquisitionBoardNum;
    this.acquisitionBoardNum1 = acquisitionBoardNum1;
    this.acquisitionBoardNum1Btn = acquisitionBoardNum1Btn;
    this.acquisitionBoardNum2 = acquisitionBoardNum2;
    this.acquisitionBoardNum2Btn = acquisitionBoardNum2Btn;
    this.acquisitionBoardNum3 = acquisitionBoardNum3;
    this.acquisitionBoardNum3Btn = acquisitionBoardNum3Btn;
    this.acquisitionBoardNumBtn = acquisitionBoardNumBtn;
    this.acquisitionBoardTem1 = acquisitionBoardTem1;
    this.acquisitionBoardTem1Btn = acquisitionBoardTem1Btn;
    this.acquisitionBoardTem2 = acquisitionBoardTem2;
    this.acquisitionBoardTem2Btn = acquisitionBoardTem2Btn;
    this.acquisitionBoardTem3 = acquisitionBoardTem3;
    this.acquisitionBoardTem3Btn = acquisitionBoardTem3Btn;
    this.btnSlaveBoardAddress = btnSlaveBoardAddress;
    this.tvSlaveBoardAddress = tvSlaveBoardAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcquisitionBoardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater applies no parent LayoutParams to the layout root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcquisitionBoardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root and not parent; parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_acquisition_board_setting, parent, false);
    // Attachment happens by hand and before bind, so a missing view throws after root is already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcquisitionBoardSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // holding the one that failed.
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById returns null and this first check breaks
      // out.
      id = R.id.acquisition_board_num;
      TextView acquisitionBoardNum = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardNum == null) {
        break missingId;
      }

      id = R.id.acquisition_board_num_1;
      TextView acquisitionBoardNum1 = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardNum1 == null) {
        break missingId;
      }

      id = R.id.acquisition_board_num_1_btn;
      TextView acquisitionBoardNum1Btn = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardNum1Btn == null) {
        break missingId;
      }

      id = R.id.acquisition_board_num_2;
      TextView acquisitionBoardNum2 = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardNum2 == null) {
        break missingId;
      }

      id = R.id.acquisition_board_num_2_btn;
      TextView acquisitionBoardNum2Btn = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardNum2Btn == null) {
        break missingId;
      }

      id = R.id.acquisition_board_num_3;
      TextView acquisitionBoardNum3 = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardNum3 == null) {
        break missingId;
      }

      id = R.id.acquisition_board_num_3_btn;
      TextView acquisitionBoardNum3Btn = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardNum3Btn == null) {
        break missingId;
      }

      // Name-sorted order is why acquisition_board_num_btn is checked after num_3_btn: the
      // character 3 sorts before B. A layout missing both num_2 and num_btn reports only num_2.
      id = R.id.acquisition_board_num_btn;
      TextView acquisitionBoardNumBtn = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardNumBtn == null) {
        break missingId;
      }

      id = R.id.acquisition_board_tem_1;
      TextView acquisitionBoardTem1 = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardTem1 == null) {
        break missingId;
      }

      id = R.id.acquisition_board_tem_1_btn;
      TextView acquisitionBoardTem1Btn = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardTem1Btn == null) {
        break missingId;
      }

      id = R.id.acquisition_board_tem_2;
      TextView acquisitionBoardTem2 = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardTem2 == null) {
        break missingId;
      }

      id = R.id.acquisition_board_tem_2_btn;
      TextView acquisitionBoardTem2Btn = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardTem2Btn == null) {
        break missingId;
      }

      id = R.id.acquisition_board_tem_3;
      TextView acquisitionBoardTem3 = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardTem3 == null) {
        break missingId;
      }

      id = R.id.acquisition_board_tem_3_btn;
      TextView acquisitionBoardTem3Btn = ViewBindings.findChildViewById(rootView, id);
      if (acquisitionBoardTem3Btn == null) {
        break missingId;
      }

      // The slave board address lookups come last; a failure here means all 14 earlier views were
      // found.
      id = R.id.btn_slave_board_address;
      TextView btnSlaveBoardAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnSlaveBoardAddress == null) {
        break missingId;
      }

      id = R.id.tv_slave_board_address;
      TextView tvSlaveBoardAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSlaveBoardAddress == null) {
        break missingId;
      }

      // Cast to LinearLayout; any other root type throws ClassCastException after all lookups
      // succeed.
      return new FragmentAcquisitionBoardSettingBinding((LinearLayout) rootView,
          acquisitionBoardNum, acquisitionBoardNum1, acquisitionBoardNum1Btn, acquisitionBoardNum2,
          acquisitionBoardNum2Btn, acquisitionBoardNum3, acquisitionBoardNum3Btn,
          acquisitionBoardNumBtn, acquisitionBoardTem1, acquisitionBoardTem1Btn,
          acquisitionBoardTem2, acquisitionBoardTem2Btn, acquisitionBoardTem3,
          acquisitionBoardTem3Btn, btnSlaveBoardAddress, tvSlaveBoardAddress);
    }
    // getResourceName throws Resources.NotFoundException for an id unknown to the resources;
    // otherwise the message carries the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
