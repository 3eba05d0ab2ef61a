/*
 * Provides typed fields for the views of the activity_app_service layout: a back ImageView,
 * btnViewMore and tvTitle TextViews, three RecyclerViews for hotspot, knowledge and
 * knowledge-search lists, the llHotspot LinearLayout and an EditSearchView for search input.
 * Callers get a binding through inflate, which builds the layout and then calls bind, or through
 * bind on an existing view. bind looks up all eight children in a fixed order and returns a
 * binding only if none is missing; otherwise it throws naming the first absent id.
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
import com.bravinix.news.view.EditSearchView;

/**
 * The binding holds the views but sets no adapters, listeners or text; that is left to the caller.
 */
public final class ActivityAppServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnViewMore;

  @NonNull
  public final RecyclerView listHotspot;

  @NonNull
  public final RecyclerView listKnowledge;

  @NonNull
  public final RecyclerView listKnowledgeSearch;

  /**
   * A LinearLayout inside the layout, distinct from rootView, which is the layout's top view.
   */
  @NonNull
  public final LinearLayout llHotspot;

  @NonNull
  public final EditSearchView tvSearch;

  @NonNull
  public final TextView tvTitle;

  private ActivityAppServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnViewMore, @NonNull RecyclerView listHotspot, @NonNull RecyclerView listKnowledge, @NonNull RecyclerView listKnowledgeSearch, @NonNull LinearLayout llHotspot, @NonNull EditSearchView tvSearch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnViewMore = btnViewMore;
    this.listHotspot = listHotspot;
    this.listKnowledge = listKnowledge;
    this.listKnowledgeSearch = listKnowledgeSearch;
    this.llHotspot = llHotspot;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top LinearLayout given to the constructor.
    return rootView;
  }

  @NonNull
  public static ActivityAppServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout view itself; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_app_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Children are checked in the order the fields are declared, and the first null ends the
    // search with its id kept for the error.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_view_more;
      TextView btnViewMore = ViewBindings.findChildViewById(rootView, id);
      if (btnViewMore == null) {
        break missingId;
      }

      id = R.id.list_hotspot;
      RecyclerView listHotspot = ViewBindings.findChildViewById(rootView, id);
      if (listHotspot == null) {
        break missingId;
      }

      id = R.id.list_knowledge;
      RecyclerView listKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (listKnowledge == null) {
        break missingId;
      }

      id = R.id.list_knowledge_search;
      RecyclerView listKnowledgeSearch = ViewBindings.findChildViewById(rootView, id);
      if (listKnowledgeSearch == null) {
        break missingId;
      }

      id = R.id.ll_hotspot;
      // Looked up by id like the lists; an id matching only the root itself would not satisfy this
      // lookup, since the search runs among child views.
      LinearLayout llHotspot = ViewBindings.findChildViewById(rootView, id);
      if (llHotspot == null) {
        break missingId;
      }

      id = R.id.tv_search;
      EditSearchView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind expects that as the layout's top view.
      return new ActivityAppServiceBinding((LinearLayout) rootView, btnBack, btnViewMore, listHotspot, listKnowledge, listKnowledgeSearch, llHotspot, tvSearch, tvTitle);
    }
    // Turns the failing id into its resource name and throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
