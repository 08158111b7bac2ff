/*
 * Implements Dagger's Factory interface for ScamShieldReverseNumberLookupViewModel. Its get() is
 * the provider method that Dagger code calls to request that view model type.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScamShieldReverseNumberLookupViewModel_Factory implements Factory<ScamShieldReverseNumberLookupViewModel> {
  @Override
  public final ScamShieldReverseNumberLookupViewModel get() {
    throw null;
  }
}
