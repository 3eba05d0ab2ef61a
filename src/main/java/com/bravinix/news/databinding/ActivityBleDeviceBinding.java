/*
 * Binds the activity_ble_device layout, whose root is a LinearLayout, to typed fields for back and
 * scan ImageViews, a ClearableEditText search field, a RecyclerView, a SmartRefreshLayout, a
 * tab_header LinearLayout, and three LinearLayout buttons with three RoundedBackgroundView views
 * named single_unit, in_serie and in_parallel. Inflation goes from either inflate overload into
 * bind, and bind into the private constructor. bind requires all twelve child views; the first one
 * not found aborts with an exception that names it.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cielyang.android.clearableedittext.ClearableEditText;
import com.bravinix.news.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import view.RoundedBackgroundView;

@SuppressWarnings("all")
public final class ActivityBleDeviceBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, unlike the twelve child views, which are
     * public final fields.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnScan;

    @NonNull
    public final RoundedBackgroundView inParallel;

    @NonNull
    public final LinearLayout inParallelBtn;

    @NonNull
    public final RoundedBackgroundView inSerie;

    @NonNull
    public final LinearLayout inSerieBtn;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refresh;

    @NonNull
    public final RoundedBackgroundView singleUnit;

    @NonNull
    public final LinearLayout singleUnitBtn;

    @NonNull
    public final LinearLayout tabHeader;

    @NonNull
    public final ClearableEditText tvSearch;

    /**
     * Parameters follow the same order as the lookups in bind, which passes them by position, so
     * reordering them here needs the same change at the call in bind.
     */
    private ActivityBleDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
            @NonNull ImageView btnScan, @NonNull RoundedBackgroundView inParallel,
            @NonNull LinearLayout inParallelBtn, @NonNull RoundedBackgroundView inSerie,
            @NonNull LinearLayout inSerieBtn, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refresh, @NonNull RoundedBackgroundView singleUnit,
            @NonNull LinearLayout singleUnitBtn, @NonNull LinearLayout tabHeader,
            @NonNull ClearableEditText tvSearch) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnScan = btnScan;
        this.inParallel = inParallel;
        this.inParallelBtn = inParallelBtn;
        this.inSerie = inSerie;
        this.inSerieBtn = inSerieBtn;
        this.recyclerView = recyclerView;
        this.refresh = refresh;
        this.singleUnit = singleUnit;
        this.singleUnitBtn = singleUnitBtn;
        this.tabHeader = tabHeader;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // The root gets no layout parameters from a parent here; whatever container later receives
        // it has to supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBleDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching, so root is the LinearLayout that bind casts,
        // not the parent.
        View root = inflater.inflate(R.layout.activity_ble_device, parent, false);
        // A true flag with a null parent throws a NullPointerException here, before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBleDeviceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before its result is tested; if btn_back through in_serie are
        // found but in_serie_btn is absent, the block exits after six lookups and id is
        // R.id.in_serie_btn.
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

            id = R.id.in_parallel;
            RoundedBackgroundView inParallel = ViewBindings.findChildViewById(rootView, id);
            if (inParallel == null) {
                break missingId;
            }

            id = R.id.in_parallel_btn;
            LinearLayout inParallelBtn = ViewBindings.findChildViewById(rootView, id);
            if (inParallelBtn == null) {
                break missingId;
            }

            id = R.id.in_serie;
            RoundedBackgroundView inSerie = ViewBindings.findChildViewById(rootView, id);
            if (inSerie == null) {
                break missingId;
            }

            id = R.id.in_serie_btn;
            LinearLayout inSerieBtn = ViewBindings.findChildViewById(rootView, id);
            if (inSerieBtn == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh;
            SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.single_unit;
            RoundedBackgroundView singleUnit = ViewBindings.findChildViewById(rootView, id);
            if (singleUnit == null) {
                break missingId;
            }

            id = R.id.single_unit_btn;
            LinearLayout singleUnitBtn = ViewBindings.findChildViewById(rootView, id);
            if (singleUnitBtn == null) {
                break missingId;
            }

            id = R.id.tab_header;
            LinearLayout tabHeader = ViewBindings.findChildViewById(rootView, id);
            if (tabHeader == null) {
                break missingId;
            }

            id = R.id.tv_search;
            ClearableEditText tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            // The cast throws ClassCastException for a root of any other type, even after all
            // twelve lookups have succeeded.
            return new ActivityBleDeviceBinding((LinearLayout) rootView, btnBack, btnScan,
                    inParallel, inParallelBtn, inSerie, inSerieBtn, recyclerView, refresh,
                    singleUnit, singleUnitBtn, tabHeader, tvSearch);
        }
        // The error is built from the id left by the failing lookup, so the message names exactly
        // one view even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
