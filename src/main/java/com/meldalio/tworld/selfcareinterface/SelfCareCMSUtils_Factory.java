/*
 * Declares a Dagger Factory binding for SelfCareCMSUtils that holds no providers or state and
 * lists no qualifier or scope.
 */
package com.meldalio.tworld.selfcareinterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class SelfCareCMSUtils_Factory implements Factory<SelfCareCMSUtils> {
  @Override
  public final SelfCareCMSUtils get() {
    throw null;
  }
}
