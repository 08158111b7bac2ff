package com.meldalio.tworld.twcore.security.di;

import com.meldalio.tworld.twcore.security.Base64Util;
import com.meldalio.tworld.twcore.security.CipherTool;
import com.meldalio.tworld.twcoreinterface.data.IEnvironment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SecurityModule_ProvideCipherToolFactory implements Factory<CipherTool> {
  private final SecurityModule module;

  private final Provider<Base64Util> base64UtilProvider;

  private final Provider<IEnvironment> environmentProvider;

  public SecurityModule_ProvideCipherToolFactory(SecurityModule module, Provider<Base64Util> base64UtilProvider, Provider<IEnvironment> environmentProvider) {
    this.module = module;
    this.base64UtilProvider = base64UtilProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public CipherTool get() {
    return provideCipherTool(module, base64UtilProvider.get(), environmentProvider.get());
  }

  public static SecurityModule_ProvideCipherToolFactory create(SecurityModule module, Provider<Base64Util> base64UtilProvider, Provider<IEnvironment> environmentProvider) {
    return new SecurityModule_ProvideCipherToolFactory(module, base64UtilProvider, environmentProvider);
  }

  public static CipherTool provideCipherTool(SecurityModule instance, Base64Util base64Util, IEnvironment environment) {
    return Preconditions.checkNotNullFromProvides(instance.provideCipherTool(base64Util, environment));
  }
}
