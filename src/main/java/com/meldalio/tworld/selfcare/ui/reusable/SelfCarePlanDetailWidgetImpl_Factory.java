/*
 * Dagger Factory that builds SelfCarePlanDetailWidgetImpl through its no-argument constructor, so
 * it needs no other bindings.
 */
package com.meldalio.tworld.selfcare.ui.reusable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelfCarePlanDetailWidgetImpl_Factory implements Factory<SelfCarePlanDetailWidgetImpl> {
  @Override
  public SelfCarePlanDetailWidgetImpl get() {
    // Each call returns a fresh plan detail widget; nothing is cached, so two requests never share
    // one instance.
    return new SelfCarePlanDetailWidgetImpl();
  }

  public static final class InstanceHolder {
  }
}
