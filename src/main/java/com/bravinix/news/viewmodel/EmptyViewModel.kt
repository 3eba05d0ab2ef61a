package com.bravinix.news.viewmodel

/**
 * View model of the screens that load nothing of their own; they only need the base members.
 */
class EmptyViewModel : BaseViewModel()
