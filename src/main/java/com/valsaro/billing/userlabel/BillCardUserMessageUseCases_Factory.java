/*
 * A Dagger factory binding for BillCardUserMessageUseCases, reached through the Factory
 * interface's get method and carrying Dagger's scope and qualifier metadata annotations.
 */
package com.valsaro.billing.userlabel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BillCardUserMessageUseCases_Factory
    implements Factory<BillCardUserMessageUseCases> {
  @Override
  public BillCardUserMessageUseCases get() {
    throw null;
  }
}
