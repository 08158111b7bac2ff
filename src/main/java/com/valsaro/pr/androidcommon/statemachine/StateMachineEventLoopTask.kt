/*
 * A ThreadTask subclass that overrides only the task-name accessor.
 */
package com.valsaro.pr.androidcommon.statemachine

import com.valsaro.pr.androidcommon.statemachine.thread.ThreadTask

class StateMachineEventLoopTask : ThreadTask() {

    override fun getTaskName(): String {
        throw NullPointerException()
    }

}
