/*
 * A Dagger factory binding whose get method is typed to return LPChatManager, marked with Dagger's
 * metadata annotations so a component can use it as a provider.
 */
package com.valsaro.chat.di;

import com.valsaro.chat.LPChatManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatModule_ProvideLPChatManagerFactory implements Factory<LPChatManager> {
  @Override
  public LPChatManager get() {
    throw null;
  }
}
