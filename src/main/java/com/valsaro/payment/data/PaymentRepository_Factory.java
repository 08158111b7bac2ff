/*
 * Dagger Factory for PaymentRepository; get builds no instance, so resolving a PaymentRepository
 * through it fails on request.
 */
package com.valsaro.payment.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentRepository_Factory implements Factory<PaymentRepository> {
    // Always throws a NullPointerException.
    @Override
    public PaymentRepository get() {
        throw null;
    }
}
