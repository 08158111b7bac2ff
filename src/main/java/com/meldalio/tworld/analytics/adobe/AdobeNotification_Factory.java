/*
 * Dagger Factory for AdobeNotification with no fields; each get() call ends in a
 * NullPointerException, the result of throwing null.
 */
package com.meldalio.tworld.analytics.adobe;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdobeNotification_Factory implements Factory<AdobeNotification> {
  @Override
  public AdobeNotification get() {
    throw null;
  }
}
