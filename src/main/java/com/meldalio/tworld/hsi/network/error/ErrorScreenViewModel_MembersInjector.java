/*
 * Members-injection type for ErrorScreenViewModel, marked as generated; unlike the matching
 * factory it carries qualifier metadata but no scope metadata.
 */
package com.meldalio.tworld.hsi.network.error;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ErrorScreenViewModel_MembersInjector implements MembersInjector<ErrorScreenViewModel> {
  @Override
  public void injectMembers(ErrorScreenViewModel instance) {
    throw null;
  }
}
