/*
 * Implements Dagger's Factory contract for CustomerTypeVIewModel, exposing get() as the point
 * where a component requests that type; the scope and qualifier metadata annotations carry no
 * values.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CustomerTypeVIewModel_Factory implements Factory<CustomerTypeVIewModel> {
  @Override
  public CustomerTypeVIewModel get() {
    throw null;
  }
}
