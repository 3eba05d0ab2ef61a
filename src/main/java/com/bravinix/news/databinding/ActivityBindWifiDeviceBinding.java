/*
 * Maps the activity_bind_wifi_device layout onto fields for back and scan ImageViews, a pair
 * MaterialButton, a ClearAndPasswordEditText named password, and two TextViews, tvWillAddDev and
 * wifiName. Both inflate overloads build the tree from that layout and finish in bind, which is
 * the only caller of the private constructor. Every field is final and set once, so the views held
 * never change for the life of the binding.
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
import com.google.android.material.button.MaterialButton;

import view.ClearAndPasswordEditText;

@SuppressWarnings("all")
public final class ActivityBindWifiDeviceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnScan;

    @NonNull
    public final MaterialButton pair;

    @NonNull
    public final ClearAndPasswordEditText password;

    @NonNull
    public final TextView tvWillAddDev;

    @NonNull
    public final TextView wifiName;

    private ActivityBindWifiDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnBack, @NonNull ImageView btnScan, @NonNull MaterialButton pair,
            @NonNull ClearAndPasswordEditText password, @NonNull TextView tvWillAddDev,
            @NonNull TextView wifiName) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnScan = btnScan;
        this.pair = pair;
        this.password = password;
        this.tvWillAddDev = tvWillAddDev;
        this.wifiName = wifiName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The return type is narrowed from View to LinearLayout, so callers get the root without a
        // cast.
        return rootView;
    }

    @NonNull
    public static ActivityBindWifiDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindWifiDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attach is false, a non-null parent is used only to build layout parameters for
        // the root.
        View root = inflater.inflate(R.layout.activity_bind_wifi_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindWifiDeviceBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups run in field order; the first null result breaks out with id still set to
        // that view's id, and the lookups after it are skipped.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_scan;
            ImageView btnScan = ViewBindings.findChildViewById(rootView, id);
            if (btnScan == null) {
                break missingId;
            }

            id = R.id.pair;
            MaterialButton pair = ViewBindings.findChildViewById(rootView, id);
            if (pair == null) {
                break missingId;
            }

            id = R.id.password;
            ClearAndPasswordEditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.tvWillAddDev;
            TextView tvWillAddDev = ViewBindings.findChildViewById(rootView, id);
            if (tvWillAddDev == null) {
                break missingId;
            }

            id = R.id.wifi_name;
            TextView wifiName = ViewBindings.findChildViewById(rootView, id);
            if (wifiName == null) {
                break missingId;
            }

            return new ActivityBindWifiDeviceBinding((LinearLayout) rootView, btnBack, btnScan,
                    pair, password, tvWillAddDev, wifiName);
        }
        // Reached only through a break; the message joins a fixed prefix with the resource name of
        // the missing id, and a NullPointerException is thrown rather than a null binding
        // returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
