/*
 * Dagger Factory typed to MqttConnectionHelper that holds no module instance or provider fields;
 * each get() call throws NullPointerException, the effect of throw null.
 */
package com.meldalio.tworld.analytics.di;

import com.meldalio.tworld.analytics.mqtt.MqttConnectionHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MqttModule_ProvidesMqttConnectionHelperFactory implements Factory<MqttConnectionHelper> {
  @Override
  public final MqttConnectionHelper get() {
    throw null;
  }
}
