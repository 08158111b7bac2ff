/*
 * Dagger Factory for MqttAnalyticsHelper with no fields or providers; each get() call throws
 * NullPointerException, which is what throwing null does.
 */
package com.meldalio.tworld.analytics.mqtt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MqttAnalyticsHelper_Factory implements Factory<MqttAnalyticsHelper> {
  @Override
  public final MqttAnalyticsHelper get() {
    throw null;
  }
}
