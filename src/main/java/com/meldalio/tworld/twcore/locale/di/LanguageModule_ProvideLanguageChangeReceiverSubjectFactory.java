package com.meldalio.tworld.twcore.locale.di;

import com.meldalio.tworld.twcore.locale.LanguageChangeReceiverSubject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the LanguageChangeReceiverSubject binding provided by LanguageModule.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LanguageModule_ProvideLanguageChangeReceiverSubjectFactory implements Factory<LanguageChangeReceiverSubject> {
  @Override
  public LanguageChangeReceiverSubject get() {
    throw null;
  }
}
