/*
 * Holds typed references to the views of the fragment_control_setting layout, so callers can reach
 * them without repeated lookups. Either inflate method builds the view tree from the layout and
 * hands its root to bind. bind finds each required child by id and stops with a
 * NullPointerException naming the first id it cannot find; otherwise it passes the found views to
 * the private constructor. Because that constructor is reached only through bind, an instance
 * exists only when all thirty-nine child views were found, and getRoot returns the LinearLayout
 * the lookups ran under.
 */
package com.bravinix.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravinix.news.R;

import view.RoundedBackgroundView;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the root through
 * getRoot. Every public field is final and is set once, in the constructor.
 */
public final class FragmentControlSettingBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind fills it by casting the view it was given to
     * LinearLayout, so a root of another type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView activationTime;

    @NonNull
    public final TextView batteryTypeName;

    @NonNull
    public final RoundedBackgroundView batteryTypeNameBtn;

    /**
     * Found under R.id.ble_name_label. Several ids in bind use snake_case while the fields use
     * camelCase, so search the layout by the id written in bind, not by the field name.
     */
    @NonNull
    public final TextView bleNameLabel;

    @NonNull
    public final RoundedBackgroundView btnSetting;

    @NonNull
    public final RoundedBackgroundView btnShutdownMode;

    @NonNull
    public final RoundedBackgroundView btnSleepMode;

    /**
     * Grouped with cdMosStatusSwitch and cdMosStatusValue, all three looked up by ids with the
     * cd_mos_status_ prefix. The container id is spelled conatainer exactly as here, so a spelling
     * change has to be made in the layout and in bind together.
     */
    @NonNull
    public final LinearLayout cdMosStatusConatainer;

    @NonNull
    public final ImageView cdMosStatusSwitch;

    @NonNull
    public final TextView cdMosStatusValue;

    @NonNull
    public final RoundedBackgroundView changePwdContainer;

    @NonNull
    public final TextView expireTime;

    /**
     * Mirrors the cdMos group: fdMosStatusSwitch and fdMosStatusValue come from ids with the
     * fd_mos_status_ prefix, and this container uses the same conatainer spelling.
     */
    @NonNull
    public final LinearLayout fdMosStatusConatainer;

    @NonNull
    public final ImageView fdMosStatusSwitch;

    @NonNull
    public final TextView fdMosStatusValue;

    @NonNull
    public final RelativeLayout forceStartContainer;

    @NonNull
    public final RelativeLayout heatingStatusContainer;

    @NonNull
    public final TextView heatingStatusLabel;

    /**
     * Found under R.id.ll_activate_time, while activationTime, a separate TextView, comes from
     * R.id.activationTime.
     */
    @NonNull
    public final LinearLayout llActivateTime;

    @NonNull
    public final TextView openForceStart;

    @NonNull
    public final TextView ratedCapacity;

    @NonNull
    public final RoundedBackgroundView ratedCapacityBtn;

    @NonNull
    public final RoundedBackgroundView restartBtn;

    /**
     * Unlike the fields ending in Btn that are RoundedBackgroundView, this one and uploadCloudBtn
     * are typed LinearLayout. If the layout changes the view class, the typed assignment in bind
     * fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout restoreBMSBtn;

    @NonNull
    public final RoundedBackgroundView setNameBtn;

    /**
     * socSet, socSet0 and socSet100 each have a matching field with the Btn suffix. The TextView
     * and its RoundedBackgroundView are looked up separately, so either can be missing on its own.
     */
    @NonNull
    public final TextView socSet;

    @NonNull
    public final TextView socSet0;

    @NonNull
    public final RoundedBackgroundView socSet0Btn;

    @NonNull
    public final TextView socSet100;

    @NonNull
    public final RoundedBackgroundView socSet100Btn;

    @NonNull
    public final RoundedBackgroundView socSetBtn;

    @NonNull
    public final LinearLayout uploadCloudBtn;

    /**
     * Looked up by R.id.uploadCloudBtn_switch, which mixes the two naming styles; uploadCloudValue
     * likewise comes from R.id.uploadCloud_value.
     */
    @NonNull
    public final ImageView uploadCloudBtnSwitch;

    @NonNull
    public final TextView uploadCloudValue;

    @NonNull
    public final TextView waitTime;

    /**
     * waitTime has two RoundedBackgroundView partners, this one and waitTimeBtn, found under
     * R.id.waitTime1Btn and R.id.waitTimeBtn.
     */
    @NonNull
    public final RoundedBackgroundView waitTime1Btn;

    @NonNull
    public final RoundedBackgroundView waitTimeBtn;

    /**
     * Found under R.id.yueYue_heating_container, and yueYueHeatingStatus under
     * R.id.yueYue_heating_status.
     */
    @NonNull
    public final RelativeLayout yueYueHeatingContainer;

    @NonNull
    public final TextView yueYueHeatingStatus;

    private FragmentControlSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView activationTime,
            @NonNull TextView batteryTypeName, @NonNull RoundedBackgroundView batteryTypeNameBtn,
            @NonNull TextView bleNameLabel, @NonNull RoundedBackgroundView btnSetting,
            @NonNull RoundedBackgroundView btnShutdownMode, @NonNull RoundedBackgroundView btnSleepMode,
            @NonNull LinearLayout cdMosStatusConatainer, @NonNull ImageView cdMosStatusSwitch,
            @NonNull TextView cdMosStatusValue, @NonNull RoundedBackgroundView changePwdContainer,
            @NonNull TextView expireTime, @NonNull LinearLayout fdMosStatusConatainer,
            @NonNull ImageView fdMosStatusSwitch, @NonNull TextView fdMosStatusValue,
            @NonNull RelativeLayout forceStartContainer, @NonNull RelativeLayout heatingStatusContainer,
            @NonNull TextView heatingStatusLabel, @NonNull LinearLayout llActivateTime,
            @NonNull TextView openForceStart, @NonNull TextView ratedCapacity,
            @NonNull RoundedBackgroundView ratedCapacityBtn, @NonNull RoundedBackgroundView restartBtn,
            @NonNull LinearLayout restoreBMSBtn, @NonNull RoundedBackgroundView setNameBtn, @NonNull TextView socSet,
            @NonNull TextView socSet0, @NonNull RoundedBackgroundView socSet0Btn, @NonNull TextView socSet100,
            @NonNull RoundedBackgroundView socSet100Btn, @NonNull RoundedBackgroundView socSetBtn,
            @NonNull LinearLayout uploadCloudBtn, @NonNull ImageView uploadCloudBtnSwitch,
            @NonNull TextView uploadCloudValue, @NonNull TextView waitTime,
            @NonNull RoundedBackgroundView waitTime1Btn, @NonNull RoundedBackgroundView waitTimeBtn,
            @NonNull RelativeLayout yueYueHeatingContainer, @NonNull TextView yueYueHeatingStatus) {
        // Plain assignments with no checks of their own; they rely on bind having already rejected
        // any missing view.
        this.rootView = rootView;
        this.activationTime = activationTime;
        this.batteryTypeName = batteryTypeName;
        this.batteryTypeNameBtn = batteryTypeNameBtn;
        this.bleNameLabel = bleNameLabel;
        this.btnSetting = btnSetting;
        this.btnShutdownMode = btnShutdownMode;
        this.btnSleepMode = btnSleepMode;
        this.cdMosStatusConatainer = cdMosStatusConatainer;
        this.cdMosStatusSwitch = cdMosStatusSwitch;
        this.cdMosStatusValue = cdMosStatusValue;
        this.changePwdContainer = changePwdContainer;
        this.expireTime = expireTime;
        this.fdMosStatusConatainer = fdMosStatusConatainer;
        this.fdMosStatusSwitch = fdMosStatusSwitch;
        this.fdMosStatusValue = fdMosStatusValue;
        this.forceStartContainer = forceStartContainer;
        this.heatingStatusContainer = heatingStatusContainer;
        this.heatingStatusLabel = heatingStatusLabel;
        this.llActivateTime = llActivateTime;
        this.openForceStart = openForceStart;
        this.ratedCapacity = ratedCapacity;
        this.ratedCapacityBtn = ratedCapacityBtn;
        this.restartBtn = restartBtn;
        this.restoreBMSBtn = restoreBMSBtn;
        this.setNameBtn = setNameBtn;
        this.socSet = socSet;
        this.socSet0 = socSet0;
        this.socSet0Btn = socSet0Btn;
        this.socSet100 = socSet100;
        this.socSet100Btn = socSet100Btn;
        this.socSetBtn = socSetBtn;
        this.uploadCloudBtn = uploadCloudBtn;
        this.uploadCloudBtnSwitch = uploadCloudBtnSwitch;
        this.uploadCloudValue = uploadCloudValue;
        this.waitTime = waitTime;
        this.waitTime1Btn = waitTime1Btn;
        this.waitTimeBtn = waitTimeBtn;
        this.yueYueHeatingContainer = yueYueHeatingContainer;
        this.yueYueHeatingStatus = yueYueHeatingStatus;
    }

    /**
     * Returns the same LinearLayout that was passed to bind, already typed as LinearLayout so
     * callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut that inflates with no parent. Without a parent the inflater has no container to
     * build the root's layout params from, so the root element's layout attributes are not applied
     * until it is added somewhere with params.
     */
    @NonNull
    public static FragmentControlSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentControlSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so that LayoutInflater returns the layout's own
        // root rather than the parent, which is what bind casts to LinearLayout. A non-null parent
        // still supplies layout params for that root.
        View root = inflater.inflate(R.layout.fragment_control_setting, parent, false);
        // Attaching by hand after inflation gives the same tree as attaching during inflation. A
        // true flag with a null parent fails here with NullPointerException, so callers must pass
        // a parent whenever they ask to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a lookup fails the new root has already been added
        // to the parent.
        return bind(root);
    }

    /**
     * Also works on a view tree inflated elsewhere, as long as the tree holds this layout's ids.
     * The lookups run in field order, so the first absent id in that order decides the error
     * message.
     */
    @NonNull
    public static FragmentControlSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is declared outside the labelled block so its last value survives the break. Each
        // step writes id before its lookup, which is why the value left behind always names the
        // view that was not found.
        missingId: {
            // Each lookup searches the views under rootView, and a null result means that id is
            // not in the tree. The whole binding is then abandoned rather than returning a partly
            // filled object.
            id = R.id.activationTime;
            TextView activationTime = ViewBindings.findChildViewById(rootView, id);
            if (activationTime == null) {
                break missingId;
            }

            id = R.id.batteryTypeName;
            TextView batteryTypeName = ViewBindings.findChildViewById(rootView, id);
            if (batteryTypeName == null) {
                break missingId;
            }

            id = R.id.batteryTypeNameBtn;
            RoundedBackgroundView batteryTypeNameBtn = ViewBindings.findChildViewById(rootView, id);
            if (batteryTypeNameBtn == null) {
                break missingId;
            }

            id = R.id.ble_name_label;
            TextView bleNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (bleNameLabel == null) {
                break missingId;
            }

            id = R.id.btn_setting;
            RoundedBackgroundView btnSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnSetting == null) {
                break missingId;
            }

            id = R.id.btn_shutdown_mode;
            RoundedBackgroundView btnShutdownMode = ViewBindings.findChildViewById(rootView, id);
            if (btnShutdownMode == null) {
                break missingId;
            }

            id = R.id.btn_sleep_mode;
            RoundedBackgroundView btnSleepMode = ViewBindings.findChildViewById(rootView, id);
            if (btnSleepMode == null) {
                break missingId;
            }

            id = R.id.cd_mos_status_conatainer;
            LinearLayout cdMosStatusConatainer = ViewBindings.findChildViewById(rootView, id);
            if (cdMosStatusConatainer == null) {
                break missingId;
            }

            id = R.id.cd_mos_status_switch;
            ImageView cdMosStatusSwitch = ViewBindings.findChildViewById(rootView, id);
            if (cdMosStatusSwitch == null) {
                break missingId;
            }

            id = R.id.cd_mos_status_value;
            TextView cdMosStatusValue = ViewBindings.findChildViewById(rootView, id);
            if (cdMosStatusValue == null) {
                break missingId;
            }

            id = R.id.changePwdContainer;
            RoundedBackgroundView changePwdContainer = ViewBindings.findChildViewById(rootView, id);
            if (changePwdContainer == null) {
                break missingId;
            }

            id = R.id.expireTime;
            TextView expireTime = ViewBindings.findChildViewById(rootView, id);
            if (expireTime == null) {
                break missingId;
            }

            id = R.id.fd_mos_status_conatainer;
            LinearLayout fdMosStatusConatainer = ViewBindings.findChildViewById(rootView, id);
            if (fdMosStatusConatainer == null) {
                break missingId;
            }

            id = R.id.fd_mos_status_switch;
            ImageView fdMosStatusSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fdMosStatusSwitch == null) {
                break missingId;
            }

            id = R.id.fd_mos_status_value;
            TextView fdMosStatusValue = ViewBindings.findChildViewById(rootView, id);
            if (fdMosStatusValue == null) {
                break missingId;
            }

            id = R.id.force_start_container;
            RelativeLayout forceStartContainer = ViewBindings.findChildViewById(rootView, id);
            if (forceStartContainer == null) {
                break missingId;
            }

            id = R.id.heating_status_container;
            RelativeLayout heatingStatusContainer = ViewBindings.findChildViewById(rootView, id);
            if (heatingStatusContainer == null) {
                break missingId;
            }

            id = R.id.heating_status_label;
            TextView heatingStatusLabel = ViewBindings.findChildViewById(rootView, id);
            if (heatingStatusLabel == null) {
                break missingId;
            }

            id = R.id.ll_activate_time;
            LinearLayout llActivateTime = ViewBindings.findChildViewById(rootView, id);
            if (llActivateTime == null) {
                break missingId;
            }

            id = R.id.open_force_start;
            TextView openForceStart = ViewBindings.findChildViewById(rootView, id);
            if (openForceStart == null) {
                break missingId;
            }

            id = R.id.ratedCapacity;
            TextView ratedCapacity = ViewBindings.findChildViewById(rootView, id);
            if (ratedCapacity == null) {
                break missingId;
            }

            id = R.id.ratedCapacityBtn;
            RoundedBackgroundView ratedCapacityBtn = ViewBindings.findChildViewById(rootView, id);
            if (ratedCapacityBtn == null) {
                break missingId;
            }

            id = R.id.restart_btn;
            RoundedBackgroundView restartBtn = ViewBindings.findChildViewById(rootView, id);
            if (restartBtn == null) {
                break missingId;
            }

            id = R.id.restoreBMSBtn;
            LinearLayout restoreBMSBtn = ViewBindings.findChildViewById(rootView, id);
            if (restoreBMSBtn == null) {
                break missingId;
            }

            id = R.id.setNameBtn;
            RoundedBackgroundView setNameBtn = ViewBindings.findChildViewById(rootView, id);
            if (setNameBtn == null) {
                break missingId;
            }

            id = R.id.socSet;
            TextView socSet = ViewBindings.findChildViewById(rootView, id);
            if (socSet == null) {
                break missingId;
            }

            id = R.id.socSet0;
            TextView socSet0 = ViewBindings.findChildViewById(rootView, id);
            if (socSet0 == null) {
                break missingId;
            }

            id = R.id.socSet0Btn;
            RoundedBackgroundView socSet0Btn = ViewBindings.findChildViewById(rootView, id);
            if (socSet0Btn == null) {
                break missingId;
            }

            id = R.id.socSet100;
            TextView socSet100 = ViewBindings.findChildViewById(rootView, id);
            if (socSet100 == null) {
                break missingId;
            }

            id = R.id.socSet100Btn;
            RoundedBackgroundView socSet100Btn = ViewBindings.findChildViewById(rootView, id);
            if (socSet100Btn == null) {
                break missingId;
            }

            id = R.id.socSetBtn;
            RoundedBackgroundView socSetBtn = ViewBindings.findChildViewById(rootView, id);
            if (socSetBtn == null) {
                break missingId;
            }

            id = R.id.uploadCloudBtn;
            LinearLayout uploadCloudBtn = ViewBindings.findChildViewById(rootView, id);
            if (uploadCloudBtn == null) {
                break missingId;
            }

            id = R.id.uploadCloudBtn_switch;
            ImageView uploadCloudBtnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (uploadCloudBtnSwitch == null) {
                break missingId;
            }

            id = R.id.uploadCloud_value;
            TextView uploadCloudValue = ViewBindings.findChildViewById(rootView, id);
            if (uploadCloudValue == null) {
                break missingId;
            }

            id = R.id.waitTime;
            TextView waitTime = ViewBindings.findChildViewById(rootView, id);
            if (waitTime == null) {
                break missingId;
            }

            id = R.id.waitTime1Btn;
            RoundedBackgroundView waitTime1Btn = ViewBindings.findChildViewById(rootView, id);
            if (waitTime1Btn == null) {
                break missingId;
            }

            id = R.id.waitTimeBtn;
            RoundedBackgroundView waitTimeBtn = ViewBindings.findChildViewById(rootView, id);
            if (waitTimeBtn == null) {
                break missingId;
            }

            id = R.id.yueYue_heating_container;
            RelativeLayout yueYueHeatingContainer = ViewBindings.findChildViewById(rootView, id);
            if (yueYueHeatingContainer == null) {
                break missingId;
            }

            // Last required lookup; control reaches the constructor call below only when this one
            // also succeeds.
            id = R.id.yueYue_heating_status;
            TextView yueYueHeatingStatus = ViewBindings.findChildViewById(rootView, id);
            if (yueYueHeatingStatus == null) {
                break missingId;
            }

            // rootView is cast only here, after every child was found. A root that is not a
            // LinearLayout therefore surfaces as ClassCastException rather than the missing-view
            // error.
            return new FragmentControlSettingBinding((LinearLayout) rootView, activationTime, batteryTypeName,
                    batteryTypeNameBtn, bleNameLabel, btnSetting, btnShutdownMode, btnSleepMode,
                    cdMosStatusConatainer, cdMosStatusSwitch, cdMosStatusValue, changePwdContainer, expireTime,
                    fdMosStatusConatainer, fdMosStatusSwitch, fdMosStatusValue, forceStartContainer,
                    heatingStatusContainer, heatingStatusLabel, llActivateTime, openForceStart, ratedCapacity,
                    ratedCapacityBtn, restartBtn, restoreBMSBtn, setNameBtn, socSet, socSet0, socSet0Btn, socSet100,
                    socSet100Btn, socSetBtn, uploadCloudBtn, uploadCloudBtnSwitch, uploadCloudValue, waitTime,
                    waitTime1Btn, waitTimeBtn, yueYueHeatingContainer, yueYueHeatingStatus);
        }
        // Reached only by a break. getResourceName turns the numeric id into package:type/entry
        // form. Example: if activationTime is found but batteryTypeName is not, id still holds
        // R.id.batteryTypeName and the message ends with <package>:id/batteryTypeName.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, which keeps the @NonNull return of bind and of both
        // inflate methods true.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
