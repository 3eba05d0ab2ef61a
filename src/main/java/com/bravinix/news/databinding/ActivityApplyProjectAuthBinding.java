/*
 * Turns the activity_apply_project_auth layout into an object holding two ClearableEditText
 * inputs, a send_code TextView, a primary MaterialButton, a project_container LinearLayout, a back
 * ImageView and a title TextView. inflate builds the view tree from that layout resource and hands
 * its root to bind, which can also be called alone on a root created elsewhere. bind checks the
 * seven child ids in a fixed order and stops at the first one that is absent, so it never returns
 * a partly filled instance.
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

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.bravinix.news.R;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("all")
public final class ActivityApplyProjectAuthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ClearableEditText account;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ClearableEditText code;

    @NonNull
    public final MaterialButton primary;

    @NonNull
    public final LinearLayout projectContainer;

    @NonNull
    public final TextView sendCode;

    @NonNull
    public final TextView tvTitle;

    private ActivityApplyProjectAuthBinding(@NonNull LinearLayout rootView,
            @NonNull ClearableEditText account, @NonNull ImageView btnBack,
            @NonNull ClearableEditText code, @NonNull MaterialButton primary,
            @NonNull LinearLayout projectContainer, @NonNull TextView sendCode,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.account = account;
        this.btnBack = btnBack;
        this.code = code;
        this.primary = primary;
        this.projectContainer = projectContainer;
        this.sendCode = sendCode;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityApplyProjectAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApplyProjectAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_apply_project_auth, parent, false);
        // Attaching here rather than through inflater.inflate keeps the return value on the
        // inflated root; inflating with attach set to true would return the parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityApplyProjectAuthBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run account, btn_back, code, primary, project_container, send_code, tv_title; if
        // account and btn_back resolve but code does not, the block is exited with id still equal
        // to R.id.code and the later ids are never looked up.
        missingId: {
            id = R.id.account;
            ClearableEditText account = ViewBindings.findChildViewById(rootView, id);
            if (account == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.code;
            ClearableEditText code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            id = R.id.primary;
            MaterialButton primary = ViewBindings.findChildViewById(rootView, id);
            if (primary == null) {
                break missingId;
            }

            id = R.id.project_container;
            LinearLayout projectContainer = ViewBindings.findChildViewById(rootView, id);
            if (projectContainer == null) {
                break missingId;
            }

            id = R.id.send_code;
            TextView sendCode = ViewBindings.findChildViewById(rootView, id);
            if (sendCode == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a root of any other view type throws
            // ClassCastException even when every child was found.
            return new ActivityApplyProjectAuthBinding((LinearLayout) rootView, account, btnBack,
                    code, primary, projectContainer, sendCode, tvTitle);
        }
        // getResourceName gives the full name in package:type/entry form, so in the example above
        // the message names the code view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
