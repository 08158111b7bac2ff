/*
 * Dagger Factory that builds SelfCareMETabErrorWidgetImpl through its no-argument constructor, so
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
public final class SelfCareMETabErrorWidgetImpl_Factory implements Factory<SelfCareMETabErrorWidgetImpl> {
  @Override
  public SelfCareMETabErrorWidgetImpl get() {
    // Each call returns a fresh error widget; nothing is cached, so two requests never share one
    // instance.
    return new SelfCareMETabErrorWidgetImpl();
  }

  public static final class InstanceHolder {
  }
}
