/*
 * Binds the view_edit_search layout, a LinearLayout holding a search button text, a close image
 * and an edit field. inflate builds the tree and passes it to bind, which finds the three children
 * in a fixed order and either returns them all together with the root or throws if one is absent.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

public final class ViewEditSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnSearch;

    @NonNull
    public final ImageView close;

    @NonNull
    public final EditText edit;

    private ViewEditSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSearch,
                                  @NonNull ImageView close, @NonNull EditText edit) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.close = close;
        this.edit = edit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEditSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEditSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_edit_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEditSearchBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the shared error path; before
        // each search, id is set to the ID being looked up.
        missingId: {
            id = R.id.btn_search;
            TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.edit;
            EditText edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            // Reaching here means all three views were found; a root that is not a LinearLayout
            // throws ClassCastException on this cast.
            return new ViewEditSearchBinding((LinearLayout) rootView, btnSearch, close, edit);
        }
        // Only the first missing view is reported: if both close and edit are absent, the message
        // names close, since the block is left at that check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
