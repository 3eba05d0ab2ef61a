/*
 * Shows a loading DialogFragment with a transparent, untitled window and a text hint that can be
 * changed. The back key is consumed, and outside touches cancel the dialog only if
 * setOnTouchOutside(true) runs before the view is created. show first removes any earlier
 * instance, while showAllowingStateLoss adds the fragment with a commit that tolerates saved
 * state.
 */
package com.welvatia.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

public class IOSLoadingDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    private boolean onTouchOutside = false;

    /**
     * Default hint. onCreateView copies whatever value is held here into the text view.
     */
    private String hintMsg = "正在加载";

    private TextView hintTextView;

    public IOSLoadingDialog setOnTouchOutside(boolean onTouchOutside) {
        this.onTouchOutside = onTouchOutside;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The removal is committed before super.show adds the fragment again. Any exception
            // from either call is printed and swallowed, so show can return without displaying
            // anything.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public IOSLoadingDialog setHintMsg(String hint) {
        // An empty hint is ignored and the previous text is kept. A null hint throws
        // NullPointerException from isEmpty.
        if (!hint.isEmpty()) {
            hintMsg = hint;
            if (hintTextView != null) {
                hintTextView.setText(hint);
            }
        }
        return this;
    }

    @SuppressLint("RestrictedApi,DiscouragedPrivateApi")
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        //反射修改mDismissed和mShownByMe变量
        try {
            Field mDismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(this, false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field mShownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Reflection failures are only printed, so the fragment is still added.
        // commitAllowingStateLoss lets this run after the host state is saved, where commit would
        // throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The flag is read only here, so setOnTouchOutside has no effect on a dialog whose view is
        // already created.
        dialog.setCanceledOnTouchOutside(onTouchOutside);
        View view = inflater.inflate(R.layout.ios_dialog_loading, container);
        hintTextView = view.findViewById(R.id.tv_ios_loading_dialog_hint);
        hintTextView.setText(hintMsg);
        dialog.setOnKeyListener(this);
        return view;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        //if key is back button, handle it and return true. do not cancel or dismiss
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
