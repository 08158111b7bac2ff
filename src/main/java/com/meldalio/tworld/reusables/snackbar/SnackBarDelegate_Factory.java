/*
 * Dagger Factory that creates SnackBarDelegate with its no-argument constructor. Nothing is
 * cached, so each get() returns a new delegate; the nested InstanceHolder class is empty.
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
public final class SnackBarDelegate_Factory implements Factory<SnackBarDelegate> {
  @Override
  public SnackBarDelegate get() {
    return new SnackBarDelegate();
  }

  public static final class InstanceHolder {
  }
}
