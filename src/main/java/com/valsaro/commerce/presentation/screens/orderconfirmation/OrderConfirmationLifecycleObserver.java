/*
 * Adapts Android lifecycle callbacks for the order confirmation screen. It holds a Compose
 * DisposableEffectScope and an event callback, and passes both, along with each incoming owner and
 * event, to a static handler on the screen content.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

public final class OrderConfirmationLifecycleObserver implements LifecycleEventObserver {

    /**
     * Callback passed on with every event; its raw Function1 type fixes neither argument nor
     * result type.
     */
    public final Function1 onEvent;
    public final DisposableEffectScope effectScope;

    public OrderConfirmationLifecycleObserver(DisposableEffectScope effectScope, Function1 onEvent) {
        this.effectScope = effectScope;
        this.onEvent = onEvent;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        OrderConfirmationScreenKt$OrderConfirmationScreenContent$2.handleLifecycleEvent(effectScope, onEvent, lifecycleOwner, event);
    }
}
