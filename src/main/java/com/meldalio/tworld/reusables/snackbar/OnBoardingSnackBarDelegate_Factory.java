/*
 * Dagger Factory that creates OnBoardingSnackBarDelegate through its no-argument constructor. The
 * binding is unscoped and nothing is cached, so two get() calls return two distinct delegates; the
 * nested InstanceHolder is empty.
 */
package com.meldalio.tworld.reusables.snackbar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnBoardingSnackBarDelegate_Factory implements Factory<OnBoardingSnackBarDelegate> {
  @Override
  public OnBoardingSnackBarDelegate get() {
    return new OnBoardingSnackBarDelegate();
  }

  public static final class InstanceHolder {
  }
}
