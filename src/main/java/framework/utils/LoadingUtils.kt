package framework.utils

/** The loading helper of the framework module, com/bravinix/framework/utils/LoadingUtils.kt. */
typealias LoadingUtils = com.bravinix.framework.utils.LoadingUtils
