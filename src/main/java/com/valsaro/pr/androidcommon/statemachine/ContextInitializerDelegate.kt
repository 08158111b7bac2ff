/*
 * Declares an empty generic interface bound to a state-machine context type.
 */
package com.valsaro.pr.androidcommon.statemachine

interface ContextInitializerDelegate<TContext : StateMachineContext>
