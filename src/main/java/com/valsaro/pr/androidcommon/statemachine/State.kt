/*
 * Open base class for states, typed by context and action; its final toString always returns the
 * text [null].
 */
package com.valsaro.pr.androidcommon.statemachine

open class State<TContext : StateMachineContext, TAction : Action<TContext>> {

    final override fun toString(): String {
        val builder = StringBuilder()

        builder.append("[null")
            .append("]")

        return builder.toString()
    }
}
