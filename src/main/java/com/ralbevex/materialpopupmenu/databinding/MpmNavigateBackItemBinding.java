/*
 * Binds the navigate-back row layout: inflate turns R.layout.mpm_navigate_back_item into views,
 * and bind collects its icon and label. These use the mpm_popup_menu_item ids rather than the
 * shared icon and label ids of the other item layouts.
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

public final class MpmNavigateBackItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatImageView mpmPopupMenuItemIcon;

    public final MaterialTextView mpmPopupMenuItemLabel;

    private MpmNavigateBackItemBinding(LinearLayout rootView, AppCompatImageView mpmPopupMenuItemIcon, MaterialTextView mpmPopupMenuItemLabel) {
        this.rootView = rootView;
        this.mpmPopupMenuItemIcon = mpmPopupMenuItemIcon;
        this.mpmPopupMenuItemLabel = mpmPopupMenuItemLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MpmNavigateBackItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate with a null parent and attachToParent false, so the root gets no
        // parent layout params.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static MpmNavigateBackItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the item root itself. Attaching is then done by
        // addView, which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.mpm_navigate_back_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MpmNavigateBackItemBinding bind(@NonNull View rootView) {
        int id = R.id.mpm_popup_menu_item_icon;
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.mpm_popup_menu_item_label;
            MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new MpmNavigateBackItemBinding((LinearLayout) rootView, imageView, textView);
            }
        }
        // Reached when either lookup fails. id still holds the id that was searched last, so the
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
