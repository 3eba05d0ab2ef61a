/*
 * Binds the fragment_common_faults_child layout. inflate builds the layout and passes its root to
 * bind. bind resolves the back image, the RecyclerView and the title text by id and stores them in
 * a new instance, or throws naming the first id it cannot find. getRoot returns the top
 * LinearLayout.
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

public final class FragmentCommonFaultsChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rvChildList;

  @NonNull
  public final TextView tvTitle;

  private FragmentCommonFaultsChildBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull RecyclerView rvChildList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvChildList = rvChildList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonFaultsChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root itself only when asked, so parent must be
   * non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentCommonFaultsChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_common_faults_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonFaultsChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order back button, list, title, and id keeps the last one tried. So
    // if both the list and the title are absent, the break happens at the list and the message
    // names rv_child_list.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rv_child_list;
      RecyclerView rvChildList = ViewBindings.findChildViewById(rootView, id);
      if (rvChildList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; only at this point are all three
      // views known to be non-null.
      return new FragmentCommonFaultsChildBinding((LinearLayout) rootView, btnBack, rvChildList,
          tvTitle);
    }
    // Builds the message from the resource name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
