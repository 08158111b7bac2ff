package com.valsaro.pr.androidcommon.statemachine.annotated

/**
 * The AnnotatedStateMachine interface provides generic behaviour for the StateMachine
 * class usage.
 */
interface AnnotatedStateMachine {

}
