/*
 * Dagger members injector for HSILandingTopAppBarViewModel whose injectMembers leaves the given
 * instance untouched, so no field or method injection happens.
 */
package com.meldalio.tworld.hsi.landing.top_bar;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class HSILandingTopAppBarViewModel_MembersInjector implements MembersInjector<HSILandingTopAppBarViewModel> {
  @Override
  public void injectMembers(HSILandingTopAppBarViewModel instance) {
  }
}
