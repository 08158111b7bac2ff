/*
 * Open base for transitions, typed by context, acceptor, action and state; its final toString
 * always returns the fixed text null -> null -> null, whatever the instance holds.
 */
package com.valsaro.pr.androidcommon.statemachine

open class Transition<
        TContext : StateMachineContext,
        TEventAcceptor : EventAcceptor<TContext>,
        TAction : Action<TContext>,
        TState : State<TContext, TAction>
        > {

    final override fun toString(): String {
        val builder = StringBuilder()

        builder.append("null")
            .append(" -> ")
            .append("null")
            .append(" -> null")

        return builder.toString()
    }
}
