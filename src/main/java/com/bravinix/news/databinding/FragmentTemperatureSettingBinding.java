/*
 * Gives typed access to the views of the fragment_temperature_setting layout, whose root is a
 * LinearLayout. The inflate overloads build the view tree from that layout and pass its root to
 * bind. bind looks up every required child by id, in a fixed order, and builds the binding only
 * when all of them are found. If any lookup comes back empty, bind throws with the resource name
 * of the first missing id, so a caller never receives a binding with a null field. Each field is
 * final and set once, so a binding instance refers to one view tree for its whole life.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

import view.RoundedBackgroundView;

/**
 * Holds one reference per view that bind requires. Most fields come in pairs: a TextView and a
 * RoundedBackgroundView with the same name plus a "Btn" suffix. The three "tv" fields have no
 * partner.
 */
public final class FragmentTemperatureSettingBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It holds the same object bind received, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Partner of acquisitionBoardTem1Btn, found by bind under acquisition_board_tem_1.
     */
    @NonNull
    public final TextView acquisitionBoardTem1;

    @NonNull
    public final RoundedBackgroundView acquisitionBoardTem1Btn;

    /**
     * Its name puts "btn" in front rather than "Btn" at the end, unlike the other button fields.
     * Its TextView counterpart by name is ntcSwitch.
     */
    @NonNull
    public final RoundedBackgroundView btnNtcSwitch;

    @NonNull
    public final TextView cdtemperatureHighTwoAlarm;

    @NonNull
    public final RoundedBackgroundView cdtemperatureHighTwoAlarmBtn;

    @NonNull
    public final TextView cdtemperatureLowTwoAlarm;

    @NonNull
    public final RoundedBackgroundView cdtemperatureLowTwoAlarmBtn;

    @NonNull
    public final TextView differentialTemperatureHighTwoAlarm;

    @NonNull
    public final RoundedBackgroundView differentialTemperatureHighTwoAlarmBtn;

    @NonNull
    public final TextView fanOpenTemperature;

    @NonNull
    public final RoundedBackgroundView fanOpenTemperatureBtn;

    @NonNull
    public final TextView fdtemperatureHighTwoAlarm;

    @NonNull
    public final RoundedBackgroundView fdtemperatureHighTwoAlarmBtn;

    @NonNull
    public final TextView fdtemperatureLowTwoAlarm;

    @NonNull
    public final RoundedBackgroundView fdtemperatureLowTwoAlarmBtn;

    @NonNull
    public final TextView heatingCloseTemperature;

    @NonNull
    public final RoundedBackgroundView heatingCloseTemperatureBtn;

    @NonNull
    public final TextView heatingOpenTemperature;

    @NonNull
    public final RoundedBackgroundView heatingOpenTemperatureBtn;

    /**
     * A TextView, not a switch widget, despite its name. It is looked up under ntc_switch.
     */
    @NonNull
    public final TextView ntcSwitch;

    /**
     * tvParameterSetting, tvProject and tvSettingParameter have no RoundedBackgroundView partner.
     */
    @NonNull
    public final TextView tvParameterSetting;

    @NonNull
    public final TextView tvProject;

    @NonNull
    public final TextView tvSettingParameter;

    /**
     * Private, so instances come only from bind, which calls this only after every lookup has
     * returned a non-null view.
     */
    private FragmentTemperatureSettingBinding(@NonNull LinearLayout rootView,
            @NonNull TextView acquisitionBoardTem1,
            @NonNull RoundedBackgroundView acquisitionBoardTem1Btn,
            @NonNull RoundedBackgroundView btnNtcSwitch,
            @NonNull TextView cdtemperatureHighTwoAlarm,
            @NonNull RoundedBackgroundView cdtemperatureHighTwoAlarmBtn,
            @NonNull TextView cdtemperatureLowTwoAlarm,
            @NonNull RoundedBackgroundView cdtemperatureLowTwoAlarmBtn,
            @NonNull TextView differentialTemperatureHighTwoAlarm,
            @NonNull RoundedBackgroundView differentialTemperatureHighTwoAlarmBtn,
            @NonNull TextView fanOpenTemperature,
            @NonNull RoundedBackgroundView fanOpenTemperatureBtn,
            @NonNull TextView fdtemperatureHighTwoAlarm,
            @NonNull RoundedBackgroundView fdtemperatureHighTwoAlarmBtn,
            @NonNull TextView fdtemperatureLowTwoAlarm,
            @NonNull RoundedBackgroundView fdtemperatureLowTwoAlarmBtn,
            @NonNull TextView heatingCloseTemperature,
            @NonNull RoundedBackgroundView heatingCloseTemperatureBtn,
            @NonNull TextView heatingOpenTemperature,
            @NonNull RoundedBackgroundView heatingOpenTemperatureBtn, @NonNull TextView ntcSwitch,
            @NonNull TextView tvParameterSetting, @NonNull TextView tvProject,
            @NonNull TextView tvSettingParameter) {
        // Plain assignments with no checks. Non-null values rest on bind having checked each one
        // before calling.
        this.rootView = rootView;
        this.acquisitionBoardTem1 = acquisitionBoardTem1;
        this.acquisitionBoardTem1Btn = acquisitionBoardTem1Btn;
        this.btnNtcSwitch = btnNtcSwitch;
        this.cdtemperatureHighTwoAlarm = cdtemperatureHighTwoAlarm;
        this.cdtemperatureHighTwoAlarmBtn = cdtemperatureHighTwoAlarmBtn;
        this.cdtemperatureLowTwoAlarm = cdtemperatureLowTwoAlarm;
        this.cdtemperatureLowTwoAlarmBtn = cdtemperatureLowTwoAlarmBtn;
        this.differentialTemperatureHighTwoAlarm = differentialTemperatureHighTwoAlarm;
        this.differentialTemperatureHighTwoAlarmBtn = differentialTemperatureHighTwoAlarmBtn;
        this.fanOpenTemperature = fanOpenTemperature;
        this.fanOpenTemperatureBtn = fanOpenTemperatureBtn;
        this.fdtemperatureHighTwoAlarm = fdtemperatureHighTwoAlarm;
        this.fdtemperatureHighTwoAlarmBtn = fdtemperatureHighTwoAlarmBtn;
        this.fdtemperatureLowTwoAlarm = fdtemperatureLowTwoAlarm;
        this.fdtemperatureLowTwoAlarmBtn = fdtemperatureLowTwoAlarmBtn;
        this.heatingCloseTemperature = heatingCloseTemperature;
        this.heatingCloseTemperatureBtn = heatingCloseTemperatureBtn;
        this.heatingOpenTemperature = heatingOpenTemperature;
        this.heatingOpenTemperatureBtn = heatingOpenTemperatureBtn;
        this.ntcSwitch = ntcSwitch;
        this.tvParameterSetting = tvParameterSetting;
        this.tvProject = tvProject;
        this.tvSettingParameter = tvSettingParameter;
    }

    /**
     * Returns the LinearLayout itself, not a parent it may have been attached to. A fragment can
     * hand this straight back as its content view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching. The returned root has no parent and must be added
     * to a container by the caller.
     */
    @NonNull
    public static FragmentTemperatureSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it supplies the layout parameters for the root even if attachToParent
     * is false. attachToParent true requires a non-null parent, because addView is then called on
     * it.
     */
    @NonNull
    public static FragmentTemperatureSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here. With true, LayoutInflater would return the parent rather than
        // the new layout root, and bind would then search and cast the wrong view. Attaching is
        // done by hand on the next lines instead.
        View root = inflater.inflate(R.layout.fragment_temperature_setting, parent, false);
        if (attachToParent) {
            // Runs only after the view tree is complete and before bind. A missing child still
            // throws from bind after the root has already been added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose children include every required id, whether it came from inflate or
     * from an existing hierarchy such as a fragment's view. rootView must be a LinearLayout, or
     * the cast in the return statement throws ClassCastException.
     */
    @NonNull
    public static FragmentTemperatureSettingBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first view that is missing.
        int id;
        // Labelled block: a successful run returns from inside it, so the code after it runs only
        // when a lookup breaks out. When that happens, id still holds the id that failed.
        missingId: {
            id = R.id.acquisition_board_tem_1;
            // findChildViewById returns null when no view with the id is found under rootView. The
            // declared TextView type is taken on trust, so a view of another type under this id
            // fails with ClassCastException, not with the missing-id error.
            TextView acquisitionBoardTem1 = ViewBindings.findChildViewById(rootView, id);
            if (acquisitionBoardTem1 == null) {
                break missingId;
            }

            // The lookups run in a fixed sequence, and that sequence decides which id is reported.
            // If both fan_open_temperature and tv_project are absent, fan_open_temperature is
            // checked first and so is the one named in the exception.
            id = R.id.acquisition_board_tem_1_btn;
            RoundedBackgroundView acquisitionBoardTem1Btn = ViewBindings.findChildViewById(rootView, id);
            if (acquisitionBoardTem1Btn == null) {
                break missingId;
            }

            // RoundedBackgroundView is taken from the project's view package. The same typed
            // lookup applies, so a plain View under btn_ntc_switch would fail on assignment.
            id = R.id.btn_ntc_switch;
            RoundedBackgroundView btnNtcSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnNtcSwitch == null) {
                break missingId;
            }

            id = R.id.cdtemperatureHighTwoAlarm;
            TextView cdtemperatureHighTwoAlarm = ViewBindings.findChildViewById(rootView, id);
            if (cdtemperatureHighTwoAlarm == null) {
                break missingId;
            }

            id = R.id.cdtemperatureHighTwoAlarmBtn;
            RoundedBackgroundView cdtemperatureHighTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
            if (cdtemperatureHighTwoAlarmBtn == null) {
                break missingId;
            }

            id = R.id.cdtemperatureLowTwoAlarm;
            TextView cdtemperatureLowTwoAlarm = ViewBindings.findChildViewById(rootView, id);
            if (cdtemperatureLowTwoAlarm == null) {
                break missingId;
            }

            id = R.id.cdtemperatureLowTwoAlarmBtn;
            RoundedBackgroundView cdtemperatureLowTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
            if (cdtemperatureLowTwoAlarmBtn == null) {
                break missingId;
            }

            id = R.id.differentialTemperatureHighTwoAlarm;
            TextView differentialTemperatureHighTwoAlarm = ViewBindings.findChildViewById(rootView, id);
            if (differentialTemperatureHighTwoAlarm == null) {
                break missingId;
            }

            id = R.id.differentialTemperatureHighTwoAlarmBtn;
            RoundedBackgroundView differentialTemperatureHighTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
            if (differentialTemperatureHighTwoAlarmBtn == null) {
                break missingId;
            }

            id = R.id.fan_open_temperature;
            TextView fanOpenTemperature = ViewBindings.findChildViewById(rootView, id);
            if (fanOpenTemperature == null) {
                break missingId;
            }

            id = R.id.fan_open_temperature_btn;
            RoundedBackgroundView fanOpenTemperatureBtn = ViewBindings.findChildViewById(rootView, id);
            if (fanOpenTemperatureBtn == null) {
                break missingId;
            }

            id = R.id.fdtemperatureHighTwoAlarm;
            TextView fdtemperatureHighTwoAlarm = ViewBindings.findChildViewById(rootView, id);
            if (fdtemperatureHighTwoAlarm == null) {
                break missingId;
            }

            id = R.id.fdtemperatureHighTwoAlarmBtn;
            RoundedBackgroundView fdtemperatureHighTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
            if (fdtemperatureHighTwoAlarmBtn == null) {
                break missingId;
            }

            id = R.id.fdtemperatureLowTwoAlarm;
            TextView fdtemperatureLowTwoAlarm = ViewBindings.findChildViewById(rootView, id);
            if (fdtemperatureLowTwoAlarm == null) {
                break missingId;
            }

            id = R.id.fdtemperatureLowTwoAlarmBtn;
            RoundedBackgroundView fdtemperatureLowTwoAlarmBtn = ViewBindings.findChildViewById(rootView, id);
            if (fdtemperatureLowTwoAlarmBtn == null) {
                break missingId;
            }

            id = R.id.heating_close_temperature;
            TextView heatingCloseTemperature = ViewBindings.findChildViewById(rootView, id);
            if (heatingCloseTemperature == null) {
                break missingId;
            }

            id = R.id.heating_close_temperature_btn;
            RoundedBackgroundView heatingCloseTemperatureBtn = ViewBindings.findChildViewById(rootView, id);
            if (heatingCloseTemperatureBtn == null) {
                break missingId;
            }

            id = R.id.heating_open_temperature;
            TextView heatingOpenTemperature = ViewBindings.findChildViewById(rootView, id);
            if (heatingOpenTemperature == null) {
                break missingId;
            }

            id = R.id.heating_open_temperature_btn;
            RoundedBackgroundView heatingOpenTemperatureBtn = ViewBindings.findChildViewById(rootView, id);
            if (heatingOpenTemperatureBtn == null) {
                break missingId;
            }

            // The ntc_switch id resolves to a TextView here, matching the field's declared type.
            id = R.id.ntc_switch;
            TextView ntcSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ntcSwitch == null) {
                break missingId;
            }

            id = R.id.tv_parameter_setting;
            TextView tvParameterSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvParameterSetting == null) {
                break missingId;
            }

            id = R.id.tv_project;
            TextView tvProject = ViewBindings.findChildViewById(rootView, id);
            if (tvProject == null) {
                break missingId;
            }

            // Last check. Once this passes, all twenty-three views are known to be non-null.
            id = R.id.tv_setting_parameter;
            TextView tvSettingParameter = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingParameter == null) {
                break missingId;
            }

            // The cast happens only after every child was found. A root of the wrong type
            // therefore still fails only when the layout is otherwise complete.
            return new FragmentTemperatureSettingBinding((LinearLayout) rootView,
                    acquisitionBoardTem1, acquisitionBoardTem1Btn, btnNtcSwitch,
                    cdtemperatureHighTwoAlarm, cdtemperatureHighTwoAlarmBtn, cdtemperatureLowTwoAlarm,
                    cdtemperatureLowTwoAlarmBtn, differentialTemperatureHighTwoAlarm,
                    differentialTemperatureHighTwoAlarmBtn, fanOpenTemperature, fanOpenTemperatureBtn,
                    fdtemperatureHighTwoAlarm, fdtemperatureHighTwoAlarmBtn, fdtemperatureLowTwoAlarm,
                    fdtemperatureLowTwoAlarmBtn, heatingCloseTemperature, heatingCloseTemperatureBtn,
                    heatingOpenTemperature, heatingOpenTemperatureBtn, ntcSwitch, tvParameterSetting,
                    tvProject, tvSettingParameter);
        }
        // Reached only through a break, with id set to the first missing view. getResourceName
        // gives the full name with package, type and entry, which makes the message easier to
        // trace than a raw integer id. It throws Resources.NotFoundException if the id has no name
        // in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException instead of returning null. Callers get either a fully bound
        // object or an exception, never a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
