/*
 * Holds one state machine for a suspendable run step; visible only inside the module.
 */
package com.valsaro.pr.androidcommon.statemachine

internal class LoopRunner(val machine: StateMachine<*, *, *, *, *>)  {

    suspend fun run() {
        throw NullPointerException()
    }
}
