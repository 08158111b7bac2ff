package com.valsaro.pr.androidcommon.statemachine.annotated

/**
 * The StateMachine class executes a state machine based on Transition annotations
 * with a starting EnterState annotation.
 */
class StateMachine {

}
