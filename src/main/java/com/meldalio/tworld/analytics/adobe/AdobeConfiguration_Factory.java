/*
 * Dagger Factory for AdobeConfiguration holding no state; get() never returns an instance, because
 * throw null raises a NullPointerException on every call.
 */
package com.meldalio.tworld.analytics.adobe;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdobeConfiguration_Factory implements Factory<AdobeConfiguration> {
  @Override
  public final AdobeConfiguration get() {
    throw null;
  }
}
