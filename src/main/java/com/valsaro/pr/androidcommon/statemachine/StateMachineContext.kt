package com.valsaro.pr.androidcommon.statemachine

/**
 * The data a state machine's actions and transitions share.
 */
interface StateMachineContext
