/*
 * Dagger Factory binding for ErrorSnackBarHelper, through which the dependency graph requests the
 * error snackbar helper via get.
 */
package com.valsaro.feature.commerceinterface.error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ErrorSnackBarHelper_Factory implements Factory<ErrorSnackBarHelper> {
  @Override
  public final ErrorSnackBarHelper get() {
    throw null;
  }
}
