/*
 * Builds a ProtocolDialog, applies the caller's configuration block, then shows it under its TAG.
 */
@file:JvmName("ProtocolDialogKt")

package dialog

import androidx.fragment.app.FragmentManager

inline fun FragmentManager.protocolDialog(dsl: ProtocolDialog.() -> Unit) =
    ProtocolDialog.newInstance().apply(dsl)
        .show(this, ProtocolDialog.TAG)
