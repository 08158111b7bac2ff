/*
 * Dagger Factory that builds SelfCareDevicesWidgetImpl through its no-argument constructor, so it
 * needs no other bindings.
 */
package com.meldalio.tworld.selfcare.ui.devices;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelfCareDevicesWidgetImpl_Factory implements Factory<SelfCareDevicesWidgetImpl> {
  @Override
  public SelfCareDevicesWidgetImpl get() {
    // Each call creates a new widget; nothing is cached, so two requests never share one instance.
    return new SelfCareDevicesWidgetImpl();
  }

  public static final class InstanceHolder {
  }
}
