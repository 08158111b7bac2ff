/*
 * A Dagger factory binding for LpSdkHandler, exposed through Factory's get method and tagged with
 * Dagger's scope and qualifier metadata annotations.
 */
package com.valsaro.chat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LpSdkHandler_Factory implements Factory<LpSdkHandler> {
  @Override
  public LpSdkHandler get() {
    throw null;
  }
}
