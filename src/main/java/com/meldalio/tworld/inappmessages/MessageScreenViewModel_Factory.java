/*
 * Dagger factory contract for MessageScreenViewModel; it stores no providers, so get() is its
 * whole surface.
 */
package com.meldalio.tworld.inappmessages;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessageScreenViewModel_Factory implements Factory<MessageScreenViewModel> {
  @Override
  public MessageScreenViewModel get() {
    throw null;
  }
}
