/*
 * Members injector for HSIMoreViewModel; injectMembers has an empty body, so it sets no field and
 * leaves any instance untouched.
 */
package com.meldalio.tworld.hsi.more.more;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HSIMoreViewModel_MembersInjector implements MembersInjector<HSIMoreViewModel> {
  @Override
  public void injectMembers(HSIMoreViewModel instance) {
  }
}
