package com.meldalio.tworld.cms.di;

import com.meldalio.tworld.cmsinterface.data.MqttSettings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for MqttSettings; the empty scope metadata means each get() call stands alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CmsModule_ProvidesMqttSettingsFactory implements Factory<MqttSettings> {
  @Override
  public MqttSettings get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
