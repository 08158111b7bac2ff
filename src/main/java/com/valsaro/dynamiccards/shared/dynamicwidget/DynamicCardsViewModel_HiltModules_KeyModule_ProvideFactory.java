/*
 * Dagger Factory of Boolean for the ViewModel key module; get returns Boolean.TRUE on every call,
 * and the nested InstanceHolder class is empty.
 */
package com.valsaro.dynamiccards.shared.dynamicwidget;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DynamicCardsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
