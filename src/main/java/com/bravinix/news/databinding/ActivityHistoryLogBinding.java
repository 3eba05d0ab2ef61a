/*
 * Holds the views of the history-log layout so callers reach the back button, email button, list
 * and title directly. Each inflate overload ends in bind, which looks up all four children by ID
 * and either builds the holder or throws naming the first ID it could not find. Fields are set
 * once in the private constructor, so a holder never exists with one of these views absent.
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

public final class ActivityHistoryLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView emailBtn;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvTitle;

  private ActivityHistoryLogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView emailBtn, @NonNull RecyclerView list, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emailBtn = emailBtn;
    this.list = list;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can still build layout params from it, while
    // attaching is done by hand below; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_history_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID just searched: if btn_back is found but email_btn is not, the break
    // leaves id at R.id.email_btn, list and tv_title are never searched, and the exception names
    // email_btn.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.email_btn;
      ImageView emailBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailBtn == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityHistoryLogBinding((LinearLayout) rootView, btnBack, emailBtn, list, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
