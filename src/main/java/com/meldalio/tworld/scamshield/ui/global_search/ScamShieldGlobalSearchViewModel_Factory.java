/*
 * Implements Dagger's Factory interface for ScamShieldGlobalSearchViewModel, so generated
 * component code can obtain that view model by calling get() on this class.
 */
package com.meldalio.tworld.scamshield.ui.global_search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScamShieldGlobalSearchViewModel_Factory implements Factory<ScamShieldGlobalSearchViewModel> {
  @Override
  public ScamShieldGlobalSearchViewModel get() {
    throw null;
  }
}
