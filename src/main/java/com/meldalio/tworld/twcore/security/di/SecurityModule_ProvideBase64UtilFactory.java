package com.meldalio.tworld.twcore.security.di;

import com.meldalio.tworld.twcore.security.Base64Util;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SecurityModule_ProvideBase64UtilFactory implements Factory<Base64Util> {
  private final SecurityModule module;

  public SecurityModule_ProvideBase64UtilFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public Base64Util get() {
    return provideBase64Util(module);
  }

  public static SecurityModule_ProvideBase64UtilFactory create(SecurityModule module) {
    return new SecurityModule_ProvideBase64UtilFactory(module);
  }

  public static Base64Util provideBase64Util(SecurityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBase64Util());
  }
}
