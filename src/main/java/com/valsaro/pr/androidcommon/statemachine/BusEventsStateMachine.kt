/*
 * Groups two bus event payloads that announce a machine's initialization and its stop, each with
 * an optional name.
 */
package com.valsaro.pr.androidcommon.statemachine

import com.valsaro.pr.androidcommon.eventbus.BusEventData

class BusEventsStateMachine {
    data class Initialized(val name: String?) : BusEventData

    data class Stopped(val name: String?): BusEventData
}
