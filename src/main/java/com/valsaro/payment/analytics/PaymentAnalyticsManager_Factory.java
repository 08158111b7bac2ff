/*
 * Dagger Factory for PaymentAnalyticsManager; get builds no instance, so any injection that
 * resolves through this factory fails when an instance is requested.
 */
package com.valsaro.payment.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentAnalyticsManager_Factory implements Factory<PaymentAnalyticsManager> {
    // Always throws a NullPointerException.
    @Override
    public PaymentAnalyticsManager get() {
        throw null;
    }
}
