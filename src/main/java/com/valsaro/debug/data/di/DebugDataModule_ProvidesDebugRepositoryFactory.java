/*
 * Implements Dagger's Factory for the domain-layer DebugLocalRepository type; the empty qualifier
 * and scope metadata mark the binding it serves as unqualified and unscoped.
 */
package com.valsaro.debug.data.di;

import com.valsaro.debug.domain.repository.DebugLocalRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DebugDataModule_ProvidesDebugRepositoryFactory implements Factory<DebugLocalRepository> {
  @Override
  public DebugLocalRepository get() {
    throw null;
  }
}
