/*
 * A Dagger factory binding for CommerceLocalStorage in its own package, implementing Factory's get
 * method and carrying Dagger's scope and qualifier metadata annotations.
 */
package com.valsaro.commerce.data.local;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommerceLocalStorage_Factory implements Factory<CommerceLocalStorage> {
  @Override
  public CommerceLocalStorage get() {
    throw null;
  }
}
