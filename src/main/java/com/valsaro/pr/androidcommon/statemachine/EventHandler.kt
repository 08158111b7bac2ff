/*
 * Pairs one state machine with one bus event and holds both for a suspendable run step.
 */
package com.valsaro.pr.androidcommon.statemachine

import com.valsaro.pr.androidcommon.eventbus.BusEvent

internal class EventHandler(private var machine: StateMachine<*, *, *, *, *>, private var event: BusEvent) {


    suspend fun run() {
        throw NullPointerException()
    }


}
