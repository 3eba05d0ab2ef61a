/*
 * Gives typed access to the plain menu-item layout: inflate creates the tree from
 * R.layout.mpm_item and passes the root to bind, which finds the icon, label and nested icon
 * children and returns them in one immutable holder.
 */
package com.ralbevex.materialpopupmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.ralbevex.materialpopupmenu.R;

public final class MpmItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatImageView icon;

    public final MaterialTextView label;

    /**
     * Second image view, looked up by R.id.nested_icon. All three child fields are final and are
     * set only by the private constructor.
     */
    public final AppCompatImageView nestedIcon;

    private MpmItemBinding(LinearLayout rootView, AppCompatImageView icon, MaterialTextView label, AppCompatImageView nestedIcon) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.nestedIcon = nestedIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MpmItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static MpmItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is passed only for layout params. attachToRoot stays false and the
        // root is added by hand, so the returned binding holds the item root, not the parent.
        View root = inflater.inflate(R.layout.mpm_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpmItemBinding bind(@NonNull View rootView) {
        // Lookups are nested in the order icon, label, nested icon. The first null stops the
        // chain, and its id, still stored in id, is turned into a resource name for the error.
        int id = R.id.icon;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.label;
            MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.nested_icon;
                AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
                if (imageView2 != null) {
                    return new MpmItemBinding((LinearLayout) rootView, imageView, textView, imageView2);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
