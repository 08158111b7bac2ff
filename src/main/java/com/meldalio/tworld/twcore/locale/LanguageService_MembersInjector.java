/*
 * Dagger members injector type for LanguageService, which sets injected members on an existing
 * instance rather than constructing one.
 */
package com.meldalio.tworld.twcore.locale;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LanguageService_MembersInjector implements MembersInjector<LanguageService> {
  @Override
  public void injectMembers(LanguageService instance) {
    throw null;
  }
}
