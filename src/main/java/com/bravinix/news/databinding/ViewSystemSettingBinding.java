/*
 * Binds the view_system_setting layout, a LinearLayout row with an arrow image, a title and a
 * subtitle. Either inflate overload creates the tree and delegates to bind, which resolves the
 * three children by ID and wraps them with the root. The fields are final and set only in the
 * private constructor, so a binding keeps referring to the views found at bind time.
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

public final class ViewSystemSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTitle;

    private ViewSystemSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
                                     @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSystemSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created detached even when a parent is given; the parent only supplies
        // layout params, and the attach happens in the next step.
        View root = inflater.inflate(R.layout.view_system_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSystemSettingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order arrow, subtitle, title; the first that returns null ends the
        // block, leaving id pointing at that view for the error message.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ViewSystemSettingBinding((LinearLayout) rootView, ivArrow, tvSubtitle,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child is reported as a NullPointerException carrying the resource name rather
        // than by returning a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
