/*
 * Dagger Factory type for ErrorScreenViewModel, marked DaggerGenerated and annotated with empty
 * scope and qualifier metadata.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.errorscreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorScreenViewModel_Factory implements Factory<ErrorScreenViewModel> {
  @Override
  public ErrorScreenViewModel get() {
    throw null;
  }

}
