/*
 * Dagger Factory that creates SelfCarePlansWidgetImpl through its no-argument constructor, so it
 * depends on no other bindings.
 */
package com.meldalio.tworld.selfcare.ui.plan;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelfCarePlansWidgetImpl_Factory implements Factory<SelfCarePlansWidgetImpl> {
  @Override
  public SelfCarePlansWidgetImpl get() {
    // A new widget is built on every call; nothing is cached between requests.
    return new SelfCarePlansWidgetImpl();
  }

  public static final class InstanceHolder {
  }
}
