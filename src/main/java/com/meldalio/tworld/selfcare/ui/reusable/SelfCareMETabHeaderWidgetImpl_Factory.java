/*
 * Dagger Factory that builds SelfCareMETabHeaderWidgetImpl through its no-argument constructor, so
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
public final class SelfCareMETabHeaderWidgetImpl_Factory implements Factory<SelfCareMETabHeaderWidgetImpl> {
  @Override
  public SelfCareMETabHeaderWidgetImpl get() {
    // Each call returns a fresh header widget; nothing is cached, so two requests never share one
    // instance.
    return new SelfCareMETabHeaderWidgetImpl();
  }

  public static final class InstanceHolder {
  }
}
