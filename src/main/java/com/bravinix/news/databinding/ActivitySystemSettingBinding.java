/*
 * Gives typed access to the views of the activity_system_setting layout under a LinearLayout root:
 * a back ImageView, two TextViews (cancel_account and log_out_btn) and thirteen SystemSettingView
 * rows. Both inflate overloads build the tree and delegate to bind. Callers with an existing tree
 * can call bind directly. bind looks up all sixteen ids in alphabetical field order and returns an
 * instance only after every one is found. Otherwise it throws a NullPointerException that names
 * the first id it could not find.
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
import view.SystemSettingView;

public final class ActivitySystemSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SystemSettingView aboutUs;

  @NonNull
  public final SystemSettingView appService;

  @NonNull
  public final SystemSettingView appUseRemark;

  @NonNull
  public final SystemSettingView bmsUseGuide;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView cancelAccount;

  @NonNull
  public final TextView logOutBtn;

  @NonNull
  public final SystemSettingView multiLanguage;

  @NonNull
  public final SystemSettingView privacy;

  @NonNull
  public final SystemSettingView questionAnswer;

  @NonNull
  public final SystemSettingView skinSwitch;

  @NonNull
  public final SystemSettingView suggest;

  @NonNull
  public final SystemSettingView temperatureType;

  @NonNull
  public final SystemSettingView userXy;

  @NonNull
  public final SystemSettingView versionHistory;

  @NonNull
  public final SystemSettingView versionUs;

  private ActivitySystemSettingBinding(@NonNull LinearLayout rootView, @NonNull SystemSettingView aboutUs, @NonNull SystemSettingView appService, @NonNull SystemSettingView appUseRemark, @NonNull SystemSettingView bmsUseGuide, @NonNull ImageView btnBack, @NonNull TextView cancelAccount, @NonNull TextView logOutBtn, @NonNull SystemSettingView multiLanguage, @NonNull SystemSettingView privacy, @NonNull SystemSettingView questionAnswer, @NonNull SystemSettingView skinSwitch, @NonNull SystemSettingView suggest, @NonNull SystemSettingView temperatureType, @NonNull SystemSettingView userXy, @NonNull SystemSettingView versionHistory, @NonNull SystemSettingView versionUs) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.appService = appService;
    this.appUseRemark = appUseRemark;
    this.bmsUseGuide = bmsUseGuide;
    this.btnBack = btnBack;
    this.cancelAccount = cancelAccount;
    this.logOutBtn = logOutBtn;
    this.multiLanguage = multiLanguage;
    this.privacy = privacy;
    this.questionAnswer = questionAnswer;
    this.skinSwitch = skinSwitch;
    this.suggest = suggest;
    this.temperatureType = temperatureType;
    this.userXy = userXy;
    this.versionHistory = versionHistory;
    this.versionUs = versionUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the layout root as the returned view, so bind
    // always receives this layout's LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.activity_system_setting, parent, false);
    // Attachment is a separate step, so it happens only after inflation succeeds. It needs a
    // non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block keeps a single failure path. Each step writes id, searches, and breaks out
    // when the result is null, so the code after the block always sees the id of the view that is
    // absent. With about_us present but app_service absent, the exception names app_service, and
    // the later lookups are skipped.
    missingId: {
      id = R.id.about_us;
      SystemSettingView aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.app_service;
      SystemSettingView appService = ViewBindings.findChildViewById(rootView, id);
      if (appService == null) {
        break missingId;
      }

      id = R.id.app_use_remark;
      SystemSettingView appUseRemark = ViewBindings.findChildViewById(rootView, id);
      if (appUseRemark == null) {
        break missingId;
      }

      id = R.id.bms_use_guide;
      SystemSettingView bmsUseGuide = ViewBindings.findChildViewById(rootView, id);
      if (bmsUseGuide == null) {
        break missingId;
      }

      // The declared type of each local must match the real class of the view with that id.
      // findChildViewById returns its result cast to the requested type, so a mismatch, such as
      // btn_back not being an ImageView, fails at this assignment with ClassCastException.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cancel_account;
      TextView cancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccount == null) {
        break missingId;
      }

      id = R.id.log_out_btn;
      TextView logOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logOutBtn == null) {
        break missingId;
      }

      id = R.id.multi_language;
      SystemSettingView multiLanguage = ViewBindings.findChildViewById(rootView, id);
      if (multiLanguage == null) {
        break missingId;
      }

      id = R.id.privacy;
      SystemSettingView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.question_answer;
      SystemSettingView questionAnswer = ViewBindings.findChildViewById(rootView, id);
      if (questionAnswer == null) {
        break missingId;
      }

      id = R.id.skin_switch;
      SystemSettingView skinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (skinSwitch == null) {
        break missingId;
      }

      id = R.id.suggest;
      SystemSettingView suggest = ViewBindings.findChildViewById(rootView, id);
      if (suggest == null) {
        break missingId;
      }

      id = R.id.temperature_type;
      SystemSettingView temperatureType = ViewBindings.findChildViewById(rootView, id);
      if (temperatureType == null) {
        break missingId;
      }

      id = R.id.user_xy;
      SystemSettingView userXy = ViewBindings.findChildViewById(rootView, id);
      if (userXy == null) {
        break missingId;
      }

      id = R.id.version_history;
      SystemSettingView versionHistory = ViewBindings.findChildViewById(rootView, id);
      if (versionHistory == null) {
        break missingId;
      }

      id = R.id.version_us;
      SystemSettingView versionUs = ViewBindings.findChildViewById(rootView, id);
      if (versionUs == null) {
        break missingId;
      }

      // Fourteen parameters are SystemSettingView, so they must keep the same order as the
      // constructor's parameters. Swapping two of them still compiles but connects each field to
      // the wrong row.
      return new ActivitySystemSettingBinding((LinearLayout) rootView, aboutUs, appService, appUseRemark, bmsUseGuide, btnBack, cancelAccount, logOutBtn, multiLanguage, privacy, questionAnswer, skinSwitch, suggest, temperatureType, userXy, versionHistory, versionUs);
    }
    // getResourceName resolves the stored id through the root's Resources into its name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
