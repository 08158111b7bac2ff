/*
 * Dagger MembersInjector for SignalRConnectionDataProvider; injectMembers sets no fields and
 * throws a RuntimeException for any object passed to it, null included.
 */
package com.pelvimex.sync_up_mobile_signalr_sdk.connection;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SignalRConnectionDataProvider_MembersInjector implements MembersInjector<SignalRConnectionDataProvider> {
  @Override
  public void injectMembers(SignalRConnectionDataProvider signalRConnectionDataProvider) {
    throw new RuntimeException();
  }
}
