/*
 * Abstract base for state machines whose five type parameters are bound so context, acceptor,
 * action, state and transition all share one context type; a machine's string form is its name.
 */
package com.valsaro.pr.androidcommon.statemachine

import com.valsaro.pr.androidcommon.concurrency.TMobileThreadFactoryBuilder
import com.valsaro.pr.androidcommon.obfuscation.DontObfuscateFields
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class StateMachine<
        TContext : StateMachineContext,
        TEventAcceptor : EventAcceptor<TContext>,
        TAction : Action<TContext>,
        TState : State<TContext, TAction>,
        TTransition : Transition<TContext, TEventAcceptor, TAction, TState>
        > : InteractiveStateMachine {

    companion object {
        /**
         * One cached pool shared by every machine: idle threads are reused and new ones are
         * created on demand.
         */
        @JvmField
        val executor: ExecutorService = Executors.newCachedThreadPool(
            TMobileThreadFactoryBuilder().apply {
                namePrefix = "StateMachine-%d"
                priority = Thread.NORM_PRIORITY
            }.build()
        )
    }

    /**
     * Because this is lateinit, toString and any other read before assignment throw
     * UninitializedPropertyAccessException.
     */
    lateinit var name: String

    final override fun toString(): String {
        return name
    }

    class RestoreBundle<TContext : StateMachineContext, TState : State<TContext, out Action<TContext>>> : DontObfuscateFields
}
