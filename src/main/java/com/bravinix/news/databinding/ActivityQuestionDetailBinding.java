/*
 * Wraps the question-detail layout: a back button, two LinearLayout containers and four text views
 * for the question, reason, measure and update time. inflate creates the tree, and bind resolves
 * all seven children by ID in the order of the constructor's parameters before building the
 * holder. A missing child aborts bind with a NullPointerException naming its ID, so the public
 * fields are never null.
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

public final class ActivityQuestionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout llMeasure;

  @NonNull
  public final LinearLayout llReason;

  @NonNull
  public final TextView tvMeasure;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvUpdateTime;

  private ActivityQuestionDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull LinearLayout llMeasure, @NonNull LinearLayout llReason, @NonNull TextView tvMeasure, @NonNull TextView tvQuestion, @NonNull TextView tvReason, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.llMeasure = llMeasure;
    this.llReason = llReason;
    this.tvMeasure = tvMeasure;
    this.tvQuestion = tvQuestion;
    this.tvReason = tvReason;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object bind received, typed as the LinearLayout it was cast to.
    return rootView;
  }

  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; use the three-argument form to get parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps attaching under this method's control;
    // attachToParent true demands a non-null parent.
    View root = inflater.inflate(R.layout.activity_question_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The seven lookups share one exit: e.g. if ll_measure and ll_reason exist but tv_measure does
    // not, the break leaves id at R.id.tv_measure and the last three lookups never run.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ll_measure;
      LinearLayout llMeasure = ViewBindings.findChildViewById(rootView, id);
      if (llMeasure == null) {
        break missingId;
      }

      id = R.id.ll_reason;
      LinearLayout llReason = ViewBindings.findChildViewById(rootView, id);
      if (llReason == null) {
        break missingId;
      }

      id = R.id.tv_measure;
      TextView tvMeasure = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasure == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null; the cast requires the layout root
      // to be a LinearLayout.
      return new ActivityQuestionDetailBinding((LinearLayout) rootView, btnBack, llMeasure, llReason, tvMeasure, tvQuestion, tvReason, tvUpdateTime);
    }
    // Turns the remembered int ID into its resource name so the exception text identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
