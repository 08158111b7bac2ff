/*
 * Implements Dagger's Factory for AddALineAnalyticManager, the object a component calls get() on
 * whenever that manager type is injected.
 */
package com.valsaro.feature.commerce.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty metadata annotations record that this binding carries no qualifier and no scope.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AddALineAnalyticManager_Factory implements Factory<AddALineAnalyticManager> {
  @Override
  public AddALineAnalyticManager get() {
    throw null;
  }
}
