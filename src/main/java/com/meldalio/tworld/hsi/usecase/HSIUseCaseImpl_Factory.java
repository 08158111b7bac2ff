/*
 * Dagger factory contract for HSIUseCaseImpl that keeps no providers or fields; callers reach it
 * only through get().
 */
package com.meldalio.tworld.hsi.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIUseCaseImpl_Factory implements Factory<HSIUseCaseImpl> {
  @Override
  public HSIUseCaseImpl get() {
    throw null;
  }
}
