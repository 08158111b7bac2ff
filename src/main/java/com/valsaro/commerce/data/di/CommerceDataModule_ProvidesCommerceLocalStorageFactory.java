/*
 * A Dagger factory binding for CommerceLocalStorage, implementing Factory's get method and
 * carrying Dagger's scope and qualifier metadata so a component can use it as a provider.
 */
package com.valsaro.commerce.data.di;

import com.valsaro.commerce.data.local.CommerceLocalStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommerceDataModule_ProvidesCommerceLocalStorageFactory implements Factory<CommerceLocalStorage> {
  @Override
  public CommerceLocalStorage get() {
    throw null;
  }
}
