package com.bravinix.news.dialog

/**
 * Adds nothing to BaseDialogFragment; it only serves as a shared abstract parent.
 */
abstract class BaseCommonDialogFragment : BaseDialogFragment()
