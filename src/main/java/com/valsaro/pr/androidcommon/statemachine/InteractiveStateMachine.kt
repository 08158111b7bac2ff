/*
 * Marker interface with no members; StateMachine implements it.
 */
package com.valsaro.pr.androidcommon.statemachine

interface InteractiveStateMachine
