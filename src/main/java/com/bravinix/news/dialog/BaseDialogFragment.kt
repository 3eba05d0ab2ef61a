package com.bravinix.news.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dialog.base.BaseFragmentDialog

/**
 * Dialog base of this package: [BaseFragmentDialog] (transparent window, safe show) whose content
 * hook is named getLayoutView here.
 */
abstract class BaseDialogFragment : BaseFragmentDialog() {

    /**
     * The dialog's content view; setView forwards to it, so subclasses implement only this.
     */
    protected abstract fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View

    override fun setView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = getLayoutView(inflater, container, savedInstanceState)
}
