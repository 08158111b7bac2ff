/*
 * Dagger Factory for SignalRServiceDataProvider; get() never returns an instance, because throwing
 * null raises a NullPointerException on each call.
 */
package com.pelvimex.sync_up_mobile_signalr_sdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SignalRServiceDataProvider_Factory implements Factory<SignalRServiceDataProvider> {
  @Override
  public SignalRServiceDataProvider get() {
    throw null;
  }
}
