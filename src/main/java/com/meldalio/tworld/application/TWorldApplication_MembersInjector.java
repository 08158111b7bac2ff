/*
 * MembersInjector for TWorldApplication whose injectMembers has an empty body, so any instance
 * passed in, even null, is left unchanged.
 */
package com.meldalio.tworld.application;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class TWorldApplication_MembersInjector implements MembersInjector<TWorldApplication> {
  @Override
  public void injectMembers(TWorldApplication instance) {
    // No members are injected here.
  }
}
