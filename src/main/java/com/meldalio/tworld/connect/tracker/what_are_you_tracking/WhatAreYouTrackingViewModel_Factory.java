/*
 * Implements Dagger's Factory for WhatAreYouTrackingViewModel, yet get produces no instance and
 * throws NullPointerException on every call.
 */
package com.meldalio.tworld.connect.tracker.what_are_you_tracking;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WhatAreYouTrackingViewModel_Factory implements Factory<WhatAreYouTrackingViewModel> {
  @Override
  public WhatAreYouTrackingViewModel get() {
    throw new NullPointerException();
  }
}
