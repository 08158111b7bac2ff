/*
 * Dagger Factory type for BillCardAlertMessageUseCases, marked generated, whose empty
 * QualifierMetadata and ScopeMetadata record that the binding has no qualifier and no scope.
 */
package com.valsaro.billing.alertlabel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillCardAlertMessageUseCases_Factory implements Factory<BillCardAlertMessageUseCases> {
  @Override
  public final BillCardAlertMessageUseCases get() {
    throw null;
  }
}
