/*
 * A Dagger factory binding that supplies the IChatRepository interface type through Factory's get
 * method, so callers depend on the interface rather than a concrete class.
 */
package com.valsaro.chat.di;

import com.valsaro.chatinterface.IChatRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatModule_ProvidesChatRepositoryFactory implements Factory<IChatRepository> {
  @Override
  public IChatRepository get() {
    throw null;
  }
}
