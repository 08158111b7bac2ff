/*
 * A Dagger factory binding whose get method is typed to return a ChatApiClient from the chat
 * network package, annotated with Dagger's scope and qualifier metadata.
 */
package com.valsaro.chat.di;

import com.valsaro.chat.network.ChatApiClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatNetworkingModule_ProvidesChatApiClientFactory implements Factory<ChatApiClient> {
  @Override
  public ChatApiClient get() {
    throw null;
  }
}
