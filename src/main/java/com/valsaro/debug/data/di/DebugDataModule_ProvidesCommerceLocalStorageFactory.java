/*
 * Implements Dagger's Factory for DebugLocalStorage, and get() is its Provider entry point; the
 * empty qualifier and scope metadata mark the binding as unqualified and unscoped.
 */
package com.valsaro.debug.data.di;

import com.valsaro.debug.data.local.DebugLocalStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DebugDataModule_ProvidesCommerceLocalStorageFactory implements Factory<DebugLocalStorage> {
  @Override
  public DebugLocalStorage get() {
    throw null;
  }
}
