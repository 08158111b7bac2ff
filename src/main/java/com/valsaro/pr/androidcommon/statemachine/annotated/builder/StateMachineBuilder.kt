package com.valsaro.pr.androidcommon.statemachine.annotated.builder

/**
 * StateMachineBuilder constructs a StateMachine and gives the
 * option to subscribe to a EventBus.
 */
class StateMachineBuilder {
    /**
     * Empty companion, so extensions can target StateMachineBuilder.Companion.
     */
    companion object
}
