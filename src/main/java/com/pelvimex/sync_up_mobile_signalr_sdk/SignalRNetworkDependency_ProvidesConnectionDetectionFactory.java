/*
 * Dagger Factory typed to supply a SignalRServiceProvider; get() never returns one, as throwing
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
public final class SignalRNetworkDependency_ProvidesConnectionDetectionFactory implements Factory<SignalRServiceProvider> {
  @Override
  public SignalRServiceProvider get() {
    throw null;
  }
}
