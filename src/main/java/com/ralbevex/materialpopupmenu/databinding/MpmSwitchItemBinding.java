/*
 * Wraps the switch menu-item layout: inflate creates it, and bind finds the icon, the label and a
 * FrameLayout container. The binding exposes these as final fields and returns the LinearLayout
 * root from getRoot.
 */
package com.ralbevex.materialpopupmenu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.ralbevex.materialpopupmenu.R;

public final class MpmSwitchItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatImageView icon;

    public final MaterialTextView label;

    /**
     * The binding holds only this FrameLayout; bind looks up no switch widget.
     */
    public final FrameLayout switchContainer;

    private MpmSwitchItemBinding(LinearLayout rootView, AppCompatImageView icon, MaterialTextView label, FrameLayout switchContainer) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.switchContainer = switchContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MpmSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload that inflates without a parent, so layout_ attributes on the root
        // have no parent to resolve against.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static MpmSwitchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value as the inflated root. addView then attaches it
        // when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.mpm_switch_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpmSwitchItemBinding bind(@NonNull View rootView) {
        // Lookups run icon, label, then switch_container, each only after the previous one
        // succeeds. The first failure falls through with id set to that view.
        int id = R.id.icon;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.label;
            MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.switch_container;
                FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                if (frameLayout != null) {
                    return new MpmSwitchItemBinding((LinearLayout) rootView, imageView, textView, frameLayout);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
