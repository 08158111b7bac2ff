package com.valsaro.pr.androidcommon.statemachine.annotated

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus

/**
 * EventBusCollector is an internal class that collects the events of the
 * EventBus for the state machine.
 */
internal class EventBusCollector(private val bus: EventBus, private val machine: StateMachine) {
    suspend fun collect() {
        // Suspends the caller until the bus flow completes or the coroutine is cancelled.
        bus.busEventFlow().collect(BusEventCollector<BusEvent>())
    }
}
