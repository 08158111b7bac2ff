/*
 * Dagger Factory for DebugLocalStorage in its own package; the empty qualifier and scope metadata
 * mark an unqualified, unscoped binding.
 */
package com.valsaro.debug.data.local;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DebugLocalStorage_Factory implements Factory<DebugLocalStorage> {
  @Override
  public DebugLocalStorage get() {
    throw null;
  }
}
