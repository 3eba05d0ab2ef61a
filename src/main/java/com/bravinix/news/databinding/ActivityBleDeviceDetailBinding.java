/*
 * Binds the activity_ble_device_detail layout, whose root is a LinearLayout, to typed fields for a
 * ViewPager2, an indicator LinearLayout, a back ImageView, two content TextViews, and a
 * LinearLayout, an icon ImageView and a TextView for each of control, home and setting. Either
 * inflate overload builds the tree and passes its root to bind, which looks up all fourteen child
 * ids and only then calls the private constructor. If any id is not found, no binding is created
 * and a NullPointerException naming that id is thrown.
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
import androidx.viewpager2.widget.ViewPager2;

import com.bravinix.news.R;

@SuppressWarnings("all")
public final class ActivityBleDeviceDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView iconControl;

    @NonNull
    public final ImageView iconHome;

    @NonNull
    public final ImageView iconSetting;

    @NonNull
    public final LinearLayout indicator;

    @NonNull
    public final LinearLayout llControl;

    @NonNull
    public final LinearLayout llHome;

    @NonNull
    public final LinearLayout llSetting;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TextView tvContentName;

    @NonNull
    public final TextView tvContentStatus;

    @NonNull
    public final TextView tvControl;

    @NonNull
    public final TextView tvHome;

    @NonNull
    public final TextView tvSetting;

    /**
     * Fourteen view parameters in alphabetical field order; because the constructor is private,
     * instances come only from bind, where each argument has already been checked for null.
     */
    private ActivityBleDeviceDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnBack, @NonNull ImageView iconControl,
            @NonNull ImageView iconHome, @NonNull ImageView iconSetting,
            @NonNull LinearLayout indicator, @NonNull LinearLayout llControl,
            @NonNull LinearLayout llHome, @NonNull LinearLayout llSetting,
            @NonNull ViewPager2 pager, @NonNull TextView tvContentName,
            @NonNull TextView tvContentStatus, @NonNull TextView tvControl,
            @NonNull TextView tvHome, @NonNull TextView tvSetting) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.iconControl = iconControl;
        this.iconHome = iconHome;
        this.iconSetting = iconSetting;
        this.indicator = indicator;
        this.llControl = llControl;
        this.llHome = llHome;
        this.llSetting = llSetting;
        this.pager = pager;
        this.tvContentName = tvContentName;
        this.tvContentStatus = tvContentStatus;
        this.tvControl = tvControl;
        this.tvHome = tvHome;
        this.tvSetting = tvSetting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout instance that was passed to bind.
        return rootView;
    }

    @NonNull
    public static ActivityBleDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBleDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets parent contribute only layout parameters; the root is
        // added separately below, so the object built by bind wraps the inflated root rather than
        // the parent.
        View root = inflater.inflate(R.layout.activity_ble_device_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBleDeviceDetailBinding bind(@NonNull View rootView) {
        int id;
        // Fourteen lookups, any of which can end the block; if only tv_setting is absent, the
        // thirteen before it succeed and id is R.id.tv_setting at the break.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.icon_control;
            ImageView iconControl = ViewBindings.findChildViewById(rootView, id);
            if (iconControl == null) {
                break missingId;
            }

            id = R.id.icon_home;
            ImageView iconHome = ViewBindings.findChildViewById(rootView, id);
            if (iconHome == null) {
                break missingId;
            }

            id = R.id.icon_setting;
            ImageView iconSetting = ViewBindings.findChildViewById(rootView, id);
            if (iconSetting == null) {
                break missingId;
            }

            id = R.id.indicator;
            LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.ll_control;
            LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
            if (llControl == null) {
                break missingId;
            }

            id = R.id.ll_home;
            LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
            if (llHome == null) {
                break missingId;
            }

            id = R.id.ll_setting;
            LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
            if (llSetting == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tv_content_name;
            TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
            if (tvContentName == null) {
                break missingId;
            }

            id = R.id.tv_content_status;
            TextView tvContentStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvContentStatus == null) {
                break missingId;
            }

            id = R.id.tv_control;
            TextView tvControl = ViewBindings.findChildViewById(rootView, id);
            if (tvControl == null) {
                break missingId;
            }

            id = R.id.tv_home;
            TextView tvHome = ViewBindings.findChildViewById(rootView, id);
            if (tvHome == null) {
                break missingId;
            }

            id = R.id.tv_setting;
            TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvSetting == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null; the LinearLayout cast is
            // the one remaining way this call can fail.
            return new ActivityBleDeviceDetailBinding((LinearLayout) rootView, btnBack,
                    iconControl, iconHome, iconSetting, indicator, llControl, llHome, llSetting,
                    pager, tvContentName, tvContentStatus, tvControl, tvHome, tvSetting);
        }
        // getResourceName turns the leftover id into a readable name for the message; in the
        // tv_setting example the text ends with that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
