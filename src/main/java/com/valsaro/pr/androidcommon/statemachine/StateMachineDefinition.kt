/*
 * Empty generic class whose bounds tie context, acceptor, action, state and transition to one
 * shared context type.
 */
package com.valsaro.pr.androidcommon.statemachine

class StateMachineDefinition<
        TContext : StateMachineContext,
        TEventAcceptor : EventAcceptor<TContext>,
        TAction : Action<TContext>,
        TState : State<TContext, TAction>,
        TTransition : Transition<TContext, TEventAcceptor, TAction, TState>
        >
