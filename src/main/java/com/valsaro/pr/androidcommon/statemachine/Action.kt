/*
 * Base for state-machine actions; their string form is always their own describe() text.
 */
package com.valsaro.pr.androidcommon.statemachine

abstract class Action<TContext : StateMachineContext> {

    abstract fun describe(): String

    final override fun toString(): String = describe()

}
