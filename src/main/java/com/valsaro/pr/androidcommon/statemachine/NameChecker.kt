/*
 * Prints the running thread's name beside the machine's name to standard output.
 */
package com.valsaro.pr.androidcommon.statemachine

internal class NameChecker(private val machine: StateMachine<*, *, *, *, *>) {

    suspend fun run() {
        // machine.name must already be set, since the lateinit read throws otherwise.
        println(
            "Checker Thread NAME:" + Thread.currentThread()
                .getName() + "?? new name: " + machine.name
        )
    }

}
