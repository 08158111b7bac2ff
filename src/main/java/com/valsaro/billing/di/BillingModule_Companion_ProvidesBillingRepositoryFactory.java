/*
 * Dagger Factory type for the IBillingRepository binding, marked generated; its ScopeMetadata
 * records the javax.inject.Singleton scope, and its empty QualifierMetadata records that the
 * binding has no qualifier.
 */
package com.valsaro.billing.di;

import com.valsaro.billinginterface.repository.IBillingRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillingModule_Companion_ProvidesBillingRepositoryFactory implements Factory<IBillingRepository> {
  @Override
  public final IBillingRepository get() {
    throw null;
  }
}
