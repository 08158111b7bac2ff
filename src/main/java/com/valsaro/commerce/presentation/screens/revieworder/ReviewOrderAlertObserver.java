/*
 * Bridges Android lifecycle events to the review-order alert logic, carrying a fixed state and
 * handler into every call so the shared static handler knows which screen state and callback to
 * act on.
 */
package com.valsaro.commerce.presentation.screens.revieworder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

public final class ReviewOrderAlertObserver implements LifecycleEventObserver {
    public final ReviewOrderState state;
    /**
     * Raw Kotlin one-argument function type, so its parameter and result types are not checked
     * here.
     */
    public final Function1 handler;

    /**
     * Neither argument is checked for null; both are stored as given.
     */
    public ReviewOrderAlertObserver(ReviewOrderState state, Function1 handler) {
        this.state = state;
        this.handler = handler;
    }

    /**
     * Forwards each event without filtering, leaving the choice of which events matter to
     * handleAlertLifecycleEvent.
     */
    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        ReviewOrderAlertDisposableEffect.Companion.handleAlertLifecycleEvent(this.state, this.handler, lifecycleOwner, event);
    }
}
