package com.bravinix.framework.base.activity

/** The framework's base activity, framework/base/activity/BaseActivity.kt. */
typealias BaseActivity = framework.base.activity.BaseActivity
