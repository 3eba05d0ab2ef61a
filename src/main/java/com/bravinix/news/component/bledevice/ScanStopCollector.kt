package com.bravinix.news.component.bledevice

import kotlinx.coroutines.flow.FlowCollector

/** Collects Boolean values without acting on them. */
internal object ScanStopCollector : FlowCollector<Boolean> {
    /**
     * Used where a collector is required but the values are not needed.
     */
    override suspend fun emit(value: Boolean) = Unit
}
