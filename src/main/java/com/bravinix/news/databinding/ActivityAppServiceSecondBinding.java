/*
 * Binds the activity_app_service_second layout, whose root is a LinearLayout, to typed references
 * for a back ImageView, a title TextView and a RecyclerView. Both inflate overloads build the view
 * tree and end in bind, and bind can also be called alone on a root that was inflated elsewhere.
 * bind resolves every child id before building the object, so an instance exists only when all
 * three views were found.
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

@SuppressWarnings("all")
public final class ActivityAppServiceSecondBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final RecyclerView listKnowledge;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that bind is the only way to create an instance, which keeps every NonNull field
     * true.
     */
    private ActivityAppServiceSecondBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnBack, @NonNull RecyclerView listKnowledge,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.listKnowledge = listKnowledge;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppServiceSecondBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppServiceSecondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here and the root is added by hand instead, so parent only supplies
        // layout parameters and the View returned is the LinearLayout root itself; passing true
        // with a null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_app_service_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppServiceSecondBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id looked up last, so leaving this block by break leaves it on the
        // first view that was missing.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.listKnowledge;
            RecyclerView listKnowledge = ViewBindings.findChildViewById(rootView, id);
            if (listKnowledge == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityAppServiceSecondBinding((LinearLayout) rootView, btnBack,
                    listKnowledge, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
