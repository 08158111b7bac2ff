/*
 * Implements Dagger's Factory for ErrorSnackbarHelper; the dependency graph calls get() on each
 * injection, and the empty metadata annotations record no qualifier or scope.
 */
package com.meldalio.tworld.feature.discoverinterface.error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ErrorSnackbarHelper_Factory implements Factory<ErrorSnackbarHelper> {
  @Override
  public final ErrorSnackbarHelper get() {
    throw null;
  }
}
