/*
 * Creates a ConnectShareDialog, runs the caller's configuration block on it, then shows it under
 * its TAG.
 */
@file:JvmName("ConnectShareDialogKt")

package dialog

import androidx.fragment.app.FragmentManager

inline fun FragmentManager.connectShareDialog(dsl: ConnectShareDialog.() -> Unit) =
    ConnectShareDialog.newInstance().apply(dsl)
        .show(this, ConnectShareDialog.TAG)
