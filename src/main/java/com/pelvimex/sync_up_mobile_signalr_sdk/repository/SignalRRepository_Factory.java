/*
 * Dagger Factory that supplies SignalRRepository through its no-argument constructor, with no
 * providers and no stored state.
 */
package com.pelvimex.sync_up_mobile_signalr_sdk.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SignalRRepository_Factory implements Factory<SignalRRepository> {
  /**
   * A new repository is returned on every call; nothing here caches or reuses one.
   */
  @Override
  public SignalRRepository get() {
    return new SignalRRepository();
  }

  public static final class InstanceHolder {
  }
}
