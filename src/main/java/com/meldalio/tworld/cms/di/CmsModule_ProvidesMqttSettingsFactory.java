/*
 * Derives MqttSettings from an ICmsRepository by calling CmsModule.providesMqttSettings. Unlike
 * the Singleton CmsModule bindings above, its metadata gives no scope or qualifier, so each get
 * resolves the repository and asks the module again rather than reusing earlier settings.
 */
package com.meldalio.tworld.cms.di;

import com.meldalio.tworld.cmsinterface.data.MqttSettings;
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CmsModule_ProvidesMqttSettingsFactory implements Factory<MqttSettings> {
  private final CmsModule module;

  private final Provider<ICmsRepository> cmsRepositoryProvider;

  public CmsModule_ProvidesMqttSettingsFactory(CmsModule module, Provider<ICmsRepository> cmsRepositoryProvider) {
    this.module = module;
    this.cmsRepositoryProvider = cmsRepositoryProvider;
  }

  @Override
  public MqttSettings get() {
    return providesMqttSettings(module, cmsRepositoryProvider.get());
  }

  public static CmsModule_ProvidesMqttSettingsFactory create(CmsModule module, Provider<ICmsRepository> cmsRepositoryProvider) {
    return new CmsModule_ProvidesMqttSettingsFactory(module, cmsRepositoryProvider);
  }

  public static MqttSettings providesMqttSettings(CmsModule instance, ICmsRepository cmsRepository) {
    // A null from the module raises a NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesMqttSettings(cmsRepository));
  }
}
