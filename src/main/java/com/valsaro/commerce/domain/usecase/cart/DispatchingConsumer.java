/*
 * RxJava Consumer that hands each emitted value, together with the stored Function1, to a static
 * handler on GetRequest2FAUseCase$invoke$1, so one class serves as both subscribe callbacks.
 */
package com.valsaro.commerce.domain.usecase.cart;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/* Forwards the consumed value to one of two handlers of GetRequest2FAUseCase, chosen by variant. */
public final class DispatchingConsumer implements Consumer {
    /**
     * Only 0 selects onSuccess; every other int, negatives included, falls to the default branch
     * and reaches onFailure.
     */
    public final int variant;
    /**
     * Passed unchanged to whichever handler runs; this class never invokes it itself.
     */
    public final Function1 callback;

    public DispatchingConsumer(Function1 function, int i) {
        variant = i;
        callback = function;
    }

    @Override
    public final void accept(Object obj) {
        int variant = this.variant;
        Function1 callback = this.callback;
        switch (variant) {
            case 0:
                GetRequest2FAUseCase$invoke$1.onSuccess(callback, obj);
                return;
            default:
                GetRequest2FAUseCase$invoke$1.onFailure(callback, obj);
                return;
        }
    }
}
