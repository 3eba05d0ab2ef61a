/*
 * Inflates or wraps the activity_multi_language layout and keeps its back button, title and
 * RecyclerView in final fields. All three are found by bind in one pass that throws on the first
 * missing id.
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

public final class ActivityMultiLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Only the RecyclerView widget is bound here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvTitle;

  private ActivityMultiLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull RecyclerView list, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.list = list;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always gets the layout's own root; with a null parent,
    // the root's layout_ attributes are ignored.
    View root = inflater.inflate(R.layout.activity_multi_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiLanguageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Lookup order is btn_back, list, tv_title, so when several are missing the message names the
    // first of these.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      // A root that is not a LinearLayout fails this cast with a ClassCastException.
      return new ActivityMultiLanguageBinding((LinearLayout) rootView, btnBack, list, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
