/*
 * Dagger Factory typed to supply a SignalRConnectionProvider for the SignalR engine bindings;
 * get() never returns one, because throwing null raises a NullPointerException each time.
 */
package com.pelvimex.sync_up_mobile_signalr_sdk;

import com.pelvimex.sync_up_mobile_signalr_sdk.connection.SignalRConnectionProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SignalREngineProviders_ProvidesSignalREngineFactory implements Factory<SignalRConnectionProvider> {
  @Override
  public SignalRConnectionProvider get() {
    throw null;
  }
}
