/*
 * Implements Dagger's Factory interface for ScamShieldCMSUtils. Dagger code requests an instance
 * of that type by calling get() on this factory.
 */
package com.meldalio.tworld.scamshield.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScamShieldCMSUtils_Factory implements Factory<ScamShieldCMSUtils> {
  @Override
  public final ScamShieldCMSUtils get() {
    throw null;
  }
}
