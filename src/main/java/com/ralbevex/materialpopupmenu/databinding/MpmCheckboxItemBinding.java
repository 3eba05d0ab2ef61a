/*
 * Wraps the views of the checkbox menu-item layout in typed fields: inflate builds the view tree
 * and hands the root to bind, which resolves the checkbox, icon and label children and fails fast
 * if any of them is absent.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.ralbevex.materialpopupmenu.R;

public final class MpmCheckboxItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final MaterialCheckBox checkbox;

    public final AppCompatImageView icon;

    public final MaterialTextView label;

    private MpmCheckboxItemBinding(LinearLayout rootView, MaterialCheckBox checkbox, AppCompatImageView icon, MaterialTextView label) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MpmCheckboxItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument form: no parent is used and nothing is attached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static MpmCheckboxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent only
        // supplies layout params. Attaching is done by the addView below, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.mpm_checkbox_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpmCheckboxItemBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so when a lookup returns null the exception
        // below names the first missing child. The checks run checkbox, then icon, then label.
        int id = R.id.checkbox;
        MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
        if (checkbox != null) {
            id = R.id.icon;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.label;
                MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // The cast assumes the layout root is a LinearLayout; any other root type
                    // throws ClassCastException.
                    return new MpmCheckboxItemBinding((LinearLayout) rootView, checkbox, imageView, textView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
