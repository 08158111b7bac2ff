/*
 * Members-injection type for HSIOverviewViewModel, marked as generated; it carries qualifier
 * metadata but, unlike the factory, no scope metadata.
 */
package com.meldalio.tworld.hsi.overview;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HSIOverviewViewModel_MembersInjector implements MembersInjector<HSIOverviewViewModel> {
  @Override
  public void injectMembers(HSIOverviewViewModel instance) {
    throw null;
  }
}
