/*
 * Meets Dagger's MembersInjector contract for TMOIDIntroScreenViewModel; injectMembers takes the
 * instance and leaves it unchanged.
 */
package com.meldalio.tworld.hsi.introduction;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class TMOIDIntroScreenViewModel_MembersInjector implements MembersInjector<TMOIDIntroScreenViewModel> {
  @Override
  public void injectMembers(TMOIDIntroScreenViewModel instance) {
  }
}
