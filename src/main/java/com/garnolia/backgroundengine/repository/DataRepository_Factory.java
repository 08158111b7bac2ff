/*
 * Dagger factory for DataRepository; because get() calls the no-argument constructor on every
 * call, each request receives a distinct, newly built DataRepository.
 */
package com.garnolia.backgroundengine.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DataRepository_Factory implements Factory<DataRepository> {
  @Override
  public final DataRepository get() {
    return new DataRepository();
  }

  public static final class InstanceHolder {
  }
}
