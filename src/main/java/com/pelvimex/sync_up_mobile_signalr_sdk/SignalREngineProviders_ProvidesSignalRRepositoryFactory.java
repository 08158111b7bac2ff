/*
 * Dagger Factory that supplies a SignalRRepository built with its no-argument constructor; it
 * needs no providers and holds no state.
 */
package com.pelvimex.sync_up_mobile_signalr_sdk;

import com.pelvimex.sync_up_mobile_signalr_sdk.repository.SignalRRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SignalREngineProviders_ProvidesSignalRRepositoryFactory implements Factory<SignalRRepository> {
  /**
   * Each call builds a fresh repository, so callers share no instance through this factory.
   */
  @Override
  public SignalRRepository get() {
    return new SignalRRepository();
  }

  public static final class InstanceHolder {
  }
}
