/*
 * Dagger Factory for SelfCareMeTabSectionUseCaseImpl; a component calls its get() whenever that
 * implementation is injected, and the class keeps no fields or state.
 */
package com.meldalio.tworld.selfcare.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelfCareMeTabSectionUseCaseImpl_Factory implements Factory<SelfCareMeTabSectionUseCaseImpl> {
  @Override
  public SelfCareMeTabSectionUseCaseImpl get() {
    throw null;
  }
}
