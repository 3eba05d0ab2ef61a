/*
 * Wraps the toolbar_transparent_dark layout: inflate builds the view tree and hands it to bind,
 * which looks up the toolbar child by ID and returns an object holding the AppBarLayout root and
 * that toolbar. bind can also be used on its own with a view tree that was already inflated, as
 * long as its root is an AppBarLayout.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarTransparentDarkBinding implements ViewBinding {
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    private ToolbarTransparentDarkBinding(@NonNull AppBarLayout rootView,
                                          @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public com.google.android.material.appbar.AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarTransparentDarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarTransparentDarkBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attachToParent is false lets the inflater build layout params
        // from the parent without attaching; attaching is done by hand below so the root is added
        // only once.
        View root = inflater.inflate(R.layout.toolbar_transparent_dark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarTransparentDarkBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not an AppBarLayout fails with
            // ClassCastException here.
            return new ToolbarTransparentDarkBinding((AppBarLayout) rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
