/*
 * Binds the section-header layout, whose children are a text label and a separator view, to typed
 * fields. inflate builds the tree, and bind resolves both children or throws, naming the one it
 * could not find.
 */
package com.ralbevex.materialpopupmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbevex.materialpopupmenu.R;

public final class MpmSectionHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * This binding uses a plain TextView and View, unlike the Material views used by the item
     * bindings. bind looks them up by R.id.label and R.id.separator.
     */
    public final TextView label;

    public final View separator;

    private MpmSectionHeaderBinding(LinearLayout rootView, TextView label, View separator) {
        this.rootView = rootView;
        this.label = label;
        this.separator = separator;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MpmSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static MpmSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params. The root is attached separately, so the binding
        // is always built around the header root itself.
        View root = inflater.inflate(R.layout.mpm_section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpmSectionHeaderBinding bind(@NonNull View rootView) {
        int id = R.id.label;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.separator;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view != null) {
                return new MpmSectionHeaderBinding((LinearLayout) rootView, textView, view);
            }
        }
        // getResourceName turns the last searched id into its full resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
