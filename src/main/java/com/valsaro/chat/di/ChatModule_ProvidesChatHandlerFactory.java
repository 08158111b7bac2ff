/*
 * A Dagger factory binding that supplies the IChatHandler interface type through Factory's get
 * method, so callers depend on the interface rather than a concrete class.
 */
package com.valsaro.chat.di;

import com.valsaro.chatinterface.IChatHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatModule_ProvidesChatHandlerFactory implements Factory<IChatHandler> {
  @Override
  public IChatHandler get() {
    throw null;
  }
}
