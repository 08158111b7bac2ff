/*
 * Implements Dagger's Factory interface for ScamShieldCallerIdViewModel, so component code can
 * request that view model by calling get() on this class.
 */
package com.meldalio.tworld.scamshield.ui.caller_id;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScamShieldCallerIdViewModel_Factory implements Factory<ScamShieldCallerIdViewModel> {
  @Override
  public ScamShieldCallerIdViewModel get() {
    throw null;
  }
}
