/*
 * Gives typed access to the views of the item_knowledge_label layout: two arrow ImageViews and a
 * title TextView under a LinearLayout root. The inflate overloads build the tree and delegate to
 * bind. Callers with an existing tree can call bind directly. bind returns only a binding whose
 * three references are all set.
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

public final class ItemKnowledgeLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowEnter;

  @NonNull
  public final TextView tvTitle;

  private ItemKnowledgeLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow, @NonNull ImageView ivArrowEnter, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivArrowEnter = ivArrowEnter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnowledgeLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnowledgeLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_knowledge_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnowledgeLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. If both arrows are absent, iv_arrow
      // is reported and iv_arrow_enter is never searched.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow_enter;
      ImageView ivArrowEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowEnter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ivArrow and ivArrowEnter are both ImageView, so swapping them here would compile but bind
      // each field to the other arrow.
      return new ItemKnowledgeLabelBinding((LinearLayout) rootView, ivArrow, ivArrowEnter, tvTitle);
    }
    // getResourceName converts the stored id into its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
