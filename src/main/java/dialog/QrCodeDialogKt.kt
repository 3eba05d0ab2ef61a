@file:JvmName("QrCodeDialogKt")

package dialog

import androidx.fragment.app.FragmentManager

/**
 * Same pattern as the other dialog builders: configure in the DSL block, then show under the class
 * TAG.
 */
inline fun FragmentManager.qrCodeDialog(dsl: QrCodeDialog.() -> Unit) =
    QrCodeDialog.newInstance().apply(dsl)
        .show(this, QrCodeDialog.TAG)
