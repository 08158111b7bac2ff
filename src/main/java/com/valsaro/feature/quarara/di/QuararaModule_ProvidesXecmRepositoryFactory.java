/*
 * Implements Dagger's Factory for the IXecmRepository interface, letting a component inject that
 * interface type; the empty qualifier and scope metadata mean neither applies.
 */
package com.valsaro.feature.quarara.di;

import com.valsaro.feature.cobrowseinterface.repository.IXecmRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QuararaModule_ProvidesXecmRepositoryFactory implements Factory<IXecmRepository> {
  @Override
  public IXecmRepository get() {
    throw null;
  }
}
