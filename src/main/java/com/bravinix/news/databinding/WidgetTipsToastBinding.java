/*
 * Binds the widget_tips_toast layout, a FrameLayout around a single text view. inflate creates the
 * tree and passes it to bind, which finds the text by ID and returns it with the root, or throws
 * naming the ID if the text view is absent.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

public final class WidgetTipsToastBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tipToastTxt;

    private WidgetTipsToastBinding(@NonNull FrameLayout rootView, @NonNull TextView tipToastTxt) {
        this.rootView = rootView;
        this.tipToastTxt = tipToastTxt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetTipsToastBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetTipsToastBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_tips_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetTipsToastBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tip_toast_txt;
            // findChildViewById searches below the root for the ID and yields null when no view
            // there carries it.
            TextView tipToastTxt = ViewBindings.findChildViewById(rootView, id);
            if (tipToastTxt == null) {
                break missingId;
            }

            // The FrameLayout cast assumes the layout's root type; any other root throws
            // ClassCastException.
            return new WidgetTipsToastBinding((FrameLayout) rootView, tipToastTxt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
