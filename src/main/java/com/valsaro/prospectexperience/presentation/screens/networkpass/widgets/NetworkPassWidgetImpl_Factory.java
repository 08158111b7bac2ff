/*
 * Supplies NetworkPassWidgetImpl through Dagger's Factory interface: get() calls the no-argument
 * constructor, so each call returns a new instance and nothing is cached; InstanceHolder is empty.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.widgets;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkPassWidgetImpl_Factory implements Factory<NetworkPassWidgetImpl> {
  @Override
  public NetworkPassWidgetImpl get() {
    return new NetworkPassWidgetImpl();
  }

  public static final class InstanceHolder {
  }
}
