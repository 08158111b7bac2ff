package com.valsaro.pr.androidcommon.statemachine.annotated

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * BusEventCollector is a generic internal class for receiving events from the
 * EventBus.
 */
internal class BusEventCollector<T>() : FlowCollector<T> {
    /**
     * The cast throws ClassCastException for any emitted value that is not a BusEvent.
     */
    override suspend fun emit(value: T) {
        (value as BusEvent).run {

        }
    }
}
