/*
 * Flow collector that casts each emitted value to BusEvent; a non-null value of any other type
 * raises ClassCastException.
 */
package com.valsaro.pr.androidcommon.statemachine

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector2<T> : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val event = value as BusEvent
        throw NullPointerException()
    }
}
