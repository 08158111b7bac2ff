/*
 * Declares a generic interface with no members, typed by a state-machine context.
 */
package com.valsaro.pr.androidcommon.statemachine

interface EventAcceptor<TContext : StateMachineContext>
