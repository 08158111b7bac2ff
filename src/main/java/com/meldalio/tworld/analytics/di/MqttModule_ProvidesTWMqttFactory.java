/*
 * Dagger Factory typed to TWMqtt with no module or provider fields; every call to get() throws
 * NullPointerException, because it throws null.
 */
package com.meldalio.tworld.analytics.di;

import com.meldalio.tworld.analytics.mqtt.TWMqtt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MqttModule_ProvidesTWMqttFactory implements Factory<TWMqtt> {
  @Override
  public final TWMqtt get() {
    throw null;
  }
}
