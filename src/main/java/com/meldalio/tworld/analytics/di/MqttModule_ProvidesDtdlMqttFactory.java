/*
 * Dagger Factory typed to DtdlMqtt with no module or provider fields; get() throws
 * NullPointerException on every call, as throw null does.
 */
package com.meldalio.tworld.analytics.di;

import com.meldalio.oneapp.commons.mqtt.DtdlMqtt;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MqttModule_ProvidesDtdlMqttFactory implements Factory<DtdlMqtt> {
  @Override
  public final DtdlMqtt get() {
    throw null;
  }
}
