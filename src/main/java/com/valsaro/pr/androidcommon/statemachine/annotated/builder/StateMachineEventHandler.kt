package com.valsaro.pr.androidcommon.statemachine.annotated.builder

/**
 * StateMachineEventHandler handles external transition instructions from the EventBus
 * and is applied underneath a state machine.
 */
class StateMachineEventHandler()
