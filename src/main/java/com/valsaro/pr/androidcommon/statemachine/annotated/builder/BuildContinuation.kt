package com.valsaro.pr.androidcommon.statemachine.annotated.builder

import com.valsaro.pr.androidcommon.statemachine.InvalidStateMachineException
import com.valsaro.pr.androidcommon.statemachine.annotated.StateMachine

// Prevents users from directly calling build and constructing an invalid instance of the state machine
internal suspend fun StateMachineBuilder.build(): StateMachine = throw InvalidStateMachineException(
    "Must call withEventBus() before build()!"
)
