/*
 * A Dagger Factory of Boolean whose get always returns Boolean.TRUE without reading any input or
 * state; the nested InstanceHolder class is empty.
 */
package com.meldalio.tworld.connect.tracker.what_are_you_tracking;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WhatAreYouTrackingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
