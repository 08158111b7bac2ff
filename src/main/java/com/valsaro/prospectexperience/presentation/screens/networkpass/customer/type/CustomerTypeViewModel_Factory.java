/*
 * Implements Dagger's Factory contract for CustomerTypeViewModel, so the dependency graph can ask
 * it for that view model through get(); it keeps no fields or providers.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.customer.type;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CustomerTypeViewModel_Factory implements Factory<CustomerTypeViewModel> {
  @Override
  public CustomerTypeViewModel get() {
    throw null;
  }
}
