/*
 * A Dagger factory binding for ChatAnalyticsManager that implements Factory so a component can
 * request it through get, alongside Dagger's metadata annotations.
 */
package com.valsaro.chat.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatAnalyticsManager_Factory implements Factory<ChatAnalyticsManager> {
  @Override
  public ChatAnalyticsManager get() {
    throw null;
  }
}
