/*
 * Dagger factory that obtains the singleton-scoped LanguageChangeReceiverSubject from a
 * LanguageModule instance. get forwards to the static provider method, which calls the module and
 * passes the result through checkNotNullFromProvides, so a module returning null fails at
 * injection time instead of later.
 */
package com.meldalio.tworld.twcore.locale.di;

import com.meldalio.tworld.twcore.locale.LanguageChangeReceiverSubject;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope lets the component wrap this factory so the subject is created once, while
 * get on its own calls the module again each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LanguageModule_ProvideLanguageChangeReceiverSubjectFactory implements Factory<LanguageChangeReceiverSubject> {
  private final LanguageModule module;

  public LanguageModule_ProvideLanguageChangeReceiverSubjectFactory(LanguageModule module) {
    this.module = module;
  }

  @Override
  public LanguageChangeReceiverSubject get() {
    return provideLanguageChangeReceiverSubject(module);
  }

  public static LanguageModule_ProvideLanguageChangeReceiverSubjectFactory create(LanguageModule module) {
    return new LanguageModule_ProvideLanguageChangeReceiverSubjectFactory(module);
  }

  public static LanguageChangeReceiverSubject provideLanguageChangeReceiverSubject(LanguageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLanguageChangeReceiverSubject());
  }
}
