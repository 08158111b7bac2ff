/*
 * Dagger Factory for ActivityLifecycleHandler whose get() never returns an instance, since
 * throwing null raises a NullPointerException on every call.
 */
package com.pelvimex.authenticator.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityLifecycleHandler_Factory implements Factory<ActivityLifecycleHandler> {
  @Override
  public ActivityLifecycleHandler get() {
    throw null;
  }
}
