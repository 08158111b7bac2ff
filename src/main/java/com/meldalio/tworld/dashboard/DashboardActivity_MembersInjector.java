package com.meldalio.tworld.dashboard;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  /**
   * Does nothing, since DashboardActivity has no members to inject here.
   */
  @Override
  public void injectMembers(DashboardActivity instance) {
  }
}
