/*
 * Empty generic builder class carrying the same five bounded type parameters as the machine
 * definition.
 */
package com.valsaro.pr.androidcommon.statemachine

class StateMachineDefinitionBuilder<
        TContext : StateMachineContext,
        TEventAcceptor : EventAcceptor<TContext>,
        TAction : Action<TContext>,
        TState : State<TContext, TAction>,
        TTransition : Transition<TContext, TEventAcceptor, TAction, TState>
        >
